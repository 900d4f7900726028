package com.shop.deakea.common;

import android.content.Context;

import com.example.commonlibrary.util.LogUtil;

/**
 * Base of the presenters: holds the context and the view it reports to. Subclasses handle the
 * answers and call these through super.
 */
public class BasePresenter<V> implements IPresenter {

    private static final String TAG = "BasePresenter";

    protected Context context;
    protected V view;

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
    }

    @Override
    public void onSuccess(int requestCode, String data) {
    }

    @Override
    public void onFail(int requestCode, int code, String message) {
        LogUtil.d(TAG, getClass().getSimpleName() + " request " + requestCode + " failed: " + code + " " + message);
    }
}
