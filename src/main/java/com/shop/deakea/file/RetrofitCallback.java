package com.shop.deakea.file;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of an upload: every response goes to onSuccess (which checks it), transport errors to
 * onFailure, and the body's write progress to onLoading.
 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // HTTP error statuses arrive here too, so onSuccess must check response.isSuccessful().
        // Subclasses still implement onFailure.
        onSuccess(call, response);
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * progress of total bytes have been sent.
     */
    public void onLoading(long total, long progress) {
    }
}
