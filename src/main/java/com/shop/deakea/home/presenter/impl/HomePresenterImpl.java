/*
 * Turns home-screen actions into API calls and routes their callbacks back to an IHomeView. Each
 * public method hands ApiDataFactory a fixed request code with this presenter as the callback, and
 * onSuccess and onFail branch on that code. Results are turned back into JSON with ApiCache.gson,
 * parsed into typed beans on an IO thread, then delivered to the view on the main thread. Every
 * failure ends the view's loading state. An AUTH_TIME_OUT failure also has its message parsed to
 * choose between a login-timeout warning and the server's own message.
 */
package com.shop.deakea.home.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.common.ResponseModel;
import com.shop.deakea.home.bean.StoreParamsInfo;
import com.shop.deakea.home.bean.TodayFormInfo;
import com.shop.deakea.home.presenter.HomePresenter;
import com.shop.deakea.home.view.IHomeView;
import com.shop.deakea.network.ApiDataFactory;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class HomePresenterImpl extends BasePresenter<IHomeView> implements HomePresenter {

    /**
     * Request codes tag each call so the shared onSuccess and onFail callbacks can tell them
     * apart, so they must stay distinct from one another.
     */
    private static final int STORE_REQUEST = 10;
    /**
     * Saving and selling-state requests have no branch in onSuccess, so a success for either only
     * reaches BasePresenter.onSuccess.
     */
    private static final int STORE_SAVE = 11;
    private static final int STORE_STATISTIC = 12;
    private static final int STORE_STATE_SETTING = 13;
    private static final int STORE_MATERIEL_CODE = 14;

    public HomePresenterImpl(Context context, IHomeView view) {
        super(context, view);
    }

    @Override
    public void getStoreInfo(String storeId) {
        ApiDataFactory.getStoreInfo(STORE_REQUEST, storeId, this);
    }

    @Override
    public void saveStoreInfo(StoreParamsInfo params) {
        ApiDataFactory.saveStoreInfo(STORE_SAVE, params, this);
    }

    @Override
    public void statisticHome(String storeId) {
        ApiDataFactory.statisticHome(STORE_STATISTIC, this);
    }

    @Override
    public void switchSellState(boolean storeOpen) {
        ApiDataFactory.switchSellState(STORE_STATE_SETTING, storeOpen, this);
    }

    @Override
    public void getMaterielStock(String storeId) {
        ApiDataFactory.getMaterielStock(STORE_MATERIEL_CODE, storeId, this);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The base class sees every result first; the branches below act only on store info,
        // statistics and materiel stock.
        super.onSuccess(requestCode, result);
        if (requestCode == STORE_REQUEST) {
            if (result != null) {
                // The untyped result is written back to JSON so that resolveInfo can parse it as
                // StoreParamsInfo off the main thread.
                resolveInfo(ApiCache.gson.toJson(result));
            }
        } else if (requestCode == STORE_STATISTIC) {
            if (result != null) {
                // loadFinished is called once parsing finishes; a null result ends loading here.
                resolveHomeForm(ApiCache.gson.toJson(result));
            } else {
                view.loadFinished();
            }
        } else if (requestCode == STORE_MATERIEL_CODE) {
            if (result != null) {
                // The value is passed on as its String.valueOf text, whatever object type it
                // arrived as.
                view.setMaterielNotation(String.valueOf(result));
            } else {
                view.setMaterielNotation(null);
            }
        }
    }

    @Override
    public void onFail(int requestCode, int errorCode, String errorMsg) {
        super.onFail(requestCode, errorCode, errorMsg);
        // Only an AUTH_TIME_OUT failure has its errorMsg parsed; every failure, that one included,
        // ends loading on the next line.
        if (errorCode == ApiDataFactory.AUTH_TIME_OUT) {
            resolveFail(errorMsg);
        }
        // Runs synchronously, before resolveFail's asynchronous warning appears.
        view.loadFinished();
    }

    /**
     * 获取销售情况统计
     */
    @SuppressLint("CheckResult")
    private void resolveHomeForm(String data) {
        // Parsing runs on an IO thread. If Gson returns null, RxJava 2's Flowable.just throws
        // inside flatMap, and the error branch ends loading without setting any data.
        Flowable.just(data).subscribeOn(Schedulers.io())
                .flatMap((Function<String, Flowable<TodayFormInfo>>) s -> {
                    return Flowable.just(ApiCache.gson.fromJson(s, TodayFormInfo.class));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(todayFormInfo -> {
                    // Loading ends before the data is set; a parse error ends it too.
                    view.loadFinished();
                    view.setTodayFormInfo(todayFormInfo);
                }, throwable -> view.loadFinished());
    }

    /**
     * 解析失败信息
     */
    @SuppressLint("CheckResult")
    private void resolveFail(String errorMsg) {
        Flowable.just(errorMsg).subscribeOn(Schedulers.io())
                .flatMap((Function<String, Flowable<ResponseModel>>) s -> {
                    // errorMsg is parsed as a JSON ResponseModel; malformed JSON makes Gson throw,
                    // which lands in the error branch and calls loadFinished.
                    return Flowable.just(ApiCache.gson.fromJson(s, ResponseModel.class));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> {
                    // TextUtils.equals is null-safe, so a missing error code falls through to the
                    // generic warning below.
                    if (TextUtils.equals(responseModel.getErrorCode(), ApiDataFactory.TOKEN_TIME_OUT)) {
                        Toasty.warning(context, context.getString(R.string.token_time_out)).show();
                        // The warning is shown first, then the view handles the expired login.
                        view.onLoginTimeOut();
                    } else {
                        Toasty.warning(context, responseModel.getErrorMessage()).show();
                    }
                }, throwable -> view.loadFinished());
    }

    /**
     * 获取到店铺通行参数
     */
    @SuppressLint("CheckResult")
    private void resolveInfo(String data) {
        Flowable.just(data).subscribeOn(Schedulers.io())
                .flatMap((Function<String, Flowable<StoreParamsInfo>>) s -> {
                    // Gson can yield null here, for example for an empty string, and Flowable.just
                    // rejects null in RxJava 2, which is why the fallback below exists.
                    StoreParamsInfo info = ApiCache.gson.fromJson(s, StoreParamsInfo.class);
                    if (info != null) {
                        return Flowable.just(info);
                    }
                    // The fallback bean is built from a freshly obtained, unwritten Parcel that is
                    // recycled straight afterwards, so the parcel must not be used again after
                    // recycle().
                    Parcel parcel = Parcel.obtain();
                    StoreParamsInfo empty = new StoreParamsInfo(parcel);
                    parcel.recycle();
                    return Flowable.just(empty);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(storeParamsInfo -> view.setSellerInfo(storeParamsInfo),
                        throwable -> view.loadFinished());
    }
}
