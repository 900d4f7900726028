/*
 * Fetches the store's form summary and hands it to the view as a FormInfoV. The reply object is
 * turned back into JSON on the calling thread, parsed on an IO thread, and delivered on the main
 * thread. A failed request shows a warning toast with the server's message.
 */
package com.shop.deakea.form.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.form.bean.FormInfoV;
import com.shop.deakea.form.presenter.FormPresenter;
import com.shop.deakea.form.view.IFormView;
import com.shop.deakea.network.ApiDataFactory;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FormPresenterImpl extends BasePresenter<IFormView> implements FormPresenter {

    private static final int FORM_REQUEST = 0x0D;

    public FormPresenterImpl(Context context, IFormView view) {
        super(context, view);
    }

    @Override
    public void getStoreForm() {
        ApiDataFactory.getStoreForm(FORM_REQUEST, this);
    }

    @Override
    public void onSuccess(int requestId, Object object) {
        super.onSuccess(requestId, object);
        if (requestId == FORM_REQUEST){
            // A null body serializes to the text null and parses back to null, which resolveForm
            // replaces with an empty FormInfoV.
            String json = ApiCache.gson.toJson(object);
            resolveForm(json);
        }
    }

    @Override
    public void onFail(int requestId, int code, String errMsg) {
        super.onFail(requestId, code, errMsg);
        if (requestId == FORM_REQUEST){
            Toasty.warning(context, errMsg).show();
        }
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void resolveForm(String json){
        Flowable.just(json)
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    FormInfoV info = ApiCache.gson.fromJson(s, FormInfoV.class);
                    if (info == null){
                        return Flowable.just(new FormInfoV());
                    }
                    return Flowable.just(info);
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(v -> view.setFormInfo(v));
    }
}
