package com.shop.deakea.common;

/**
 * Receives the answer to a request made through ApiDataFactory; requestCode is the value the
 * request was made with, so one receiver can tell several requests apart.
 */
public interface IPresenter {

    /**
     * The request succeeded; data is the envelope's result (or the raw body for login).
     */
    void onSuccess(int requestCode, Object data);

    void onSuccess(int requestCode, String data);

    /**
     * The request failed with the HTTP code (500 for transport errors) and the error message.
     */
    void onFail(int requestCode, int code, String message);
}
