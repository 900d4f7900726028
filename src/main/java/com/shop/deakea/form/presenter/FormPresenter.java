package com.shop.deakea.form.presenter;

/**
 * Presenter that loads the store's form summary and nothing else.
 */
public interface FormPresenter {

    /**
     * get store form info
     */
    void getStoreForm();
}
