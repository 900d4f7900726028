/*
 * Loads two independent things for the balance screen: whether the store can withdraw, and the
 * store's form summary. Both requests report to the shared onSuccess/onFail and are told apart by
 * their ids. The form body is re-serialized with Gson and parsed into FormInfoV off the main
 * thread, then handed to the view on the main thread.
 */
package com.shop.deakea.form.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.form.bean.FormInfoV;
import com.shop.deakea.form.presenter.BalancePresenter;
import com.shop.deakea.form.view.IBalanceView;
import com.shop.deakea.network.ApiDataFactory;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BalancePresenterImpl extends BasePresenter<IBalanceView> implements BalancePresenter {

    private static final int IS_WALLET_REQUEST = 0x0B;
    private static final int BALANCE_REQUEST = 0x0D;

    public BalancePresenterImpl(Context context, IBalanceView view) {
        super(context, view);
    }

    @Override
    public void isStoreWallet() {
        ApiDataFactory.isStoreWallet(IS_WALLET_REQUEST, this);
    }

    @Override
    public void getStoreForm() {
        ApiDataFactory.getStoreForm(BALANCE_REQUEST, this);
    }

    @Override
    public void onSuccess(int requestId, Object object) {
        super.onSuccess(requestId, object);
        // A missing answer counts as false, so setIsCanTakeMoney never receives null.
        if (requestId == IS_WALLET_REQUEST){
            if (object != null) {
                Boolean isWallet = (Boolean) object;
                view.setIsCanTakeMoney(isWallet);
            }else {
                view.setIsCanTakeMoney(false);
            }
        } else if (requestId == BALANCE_REQUEST){
            // Gson writes a null body as the text null, which parses back to null; resolveForm
            // then swaps in an empty FormInfoV, so the view gets an object rather than null.
            String json = ApiCache.gson.toJson(object);
            resolveForm(json);
        }
    }

    @Override
    public void onFail(int requestId, int code, String errMsg) {
        super.onFail(requestId, code, errMsg);
        // Only the wallet check has a failure path, and it falls back to false; a failed form
        // request leaves the view as it is.
        if (requestId == IS_WALLET_REQUEST){
            view.setIsCanTakeMoney(false);
        }
    }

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
