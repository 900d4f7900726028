/*
 * Loads a store's trading-flow records page by page into a list shown through TradingFlowAdapter.
 * The three public entry points request a page of LIMIT records from ApiDataFactory, passing this
 * presenter to receive the result. onSuccess ends the view's loading state and hands the response
 * to resolveData, which parses it on an IO thread and then replaces or extends mTradingFlowList on
 * the main thread. mPage is the shared cursor: the entry points set it, onFail rolls back a failed
 * load-more, and resolveData reads it to choose between replacing and appending.
 */
package com.shop.deakea.form.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.common.ListResponseModel;
import com.shop.deakea.form.adapter.TradingFlowAdapter;
import com.shop.deakea.form.bean.TradingFlowInfo;
import com.shop.deakea.form.presenter.TradingFlowPresenter;
import com.shop.deakea.form.view.ITradingFlow;
import com.shop.deakea.network.ApiDataFactory;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TradingFlowPresenterImpl extends BasePresenter<ITradingFlow> implements TradingFlowPresenter {

    /**
     * One-based page cursor: reset to 1 by a first load or refresh, and raised by 1 on each
     * load-more.
     */
    private int mPage = 1;
    /**
     * Page size sent with every request.
     */
    private static int LIMIT = 10;
    /**
     * onSuccess and onFail only act on results that carry this request code.
     */
    private static int TRADING_LIST_REQUEST = 101;
    private TradingFlowAdapter mTradingFlowAdapter;
    /**
     * Handed to the adapter in the constructor and afterwards only changed in place with clear and
     * addAll, each time followed by notifyDataSetChanged.
     */
    private List<TradingFlowInfo> mTradingFlowList = new ArrayList<>();
    /**
     * Sent unchanged as the type argument of every request.
     */
    private static String TYPE = "OUT";

    public TradingFlowPresenterImpl(Context context, ITradingFlow iView) {
        super(context, iView);
        // The view gets its adapter straight away, so the list is attached before any data
        // arrives.
        mTradingFlowAdapter = new TradingFlowAdapter(context, mTradingFlowList);
        iView.setTradingFlowAdapter(mTradingFlowAdapter);
    }

    @Override
    public void getStoreTradingFlow() {
        // Same request as refreshStoreTradingFlow; resetting to page 1 makes resolveData replace
        // the list instead of appending.
        mPage = 1;
        ApiDataFactory.getStoreTradingFlow(TRADING_LIST_REQUEST, TYPE, mPage, LIMIT, this);
    }

    @Override
    public void refreshStoreTradingFlow() {
        mPage = 1;
        ApiDataFactory.getStoreTradingFlow(TRADING_LIST_REQUEST, TYPE, mPage, LIMIT, this);
    }

    @Override
    public void loadMoreStoreTradingFlow() {
        // The page is advanced before the request; an empty answer leaves it advanced, a failure
        // rolls it back in onFail.
        mPage++;
        ApiDataFactory.getStoreTradingFlow(TRADING_LIST_REQUEST, TYPE, mPage, LIMIT, this);
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        super.onSuccess(requestCode, response);
        // Called before parsing, so the loading indicator stops as soon as the response arrives,
        // while the list itself changes later on the main thread.
        view.onLoadFinished();
        if (requestCode == TRADING_LIST_REQUEST) {
            // The response arrives typed as Object, so it is turned back into JSON here and parsed
            // again with concrete types in resolveData.
            String responseData = ApiCache.gson.toJson(response);
            resolveData(responseData);
        }
    }

    @Override
    public void onFail(int requestCode, int code, String msg) {
        super.onFail(requestCode, code, msg);
        // Rolls back only above page 1. For example, a load-more that moved 2 to 3 and then failed
        // returns to 2, while a failing first page stays at 1.
        if (requestCode == TRADING_LIST_REQUEST && mPage > 1) {
            mPage--;
        }
        view.onLoadFinished();
    }

    @SuppressLint("CheckResult")
    private void resolveData(String tradingInfoJson) {
        // Parsing runs on an IO thread in three steps: the JSON becomes a ListResponseModel, its
        // records are written back out as JSON, and that JSON is parsed into typed TradingFlowInfo
        // objects.
        Flowable.just(tradingInfoJson).subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    ListResponseModel responseModel = ApiCache.gson.fromJson(s, ListResponseModel.class);
                    return Flowable.just(responseModel);
                })
                .flatMap(listResponseModel -> Flowable.just(ApiCache.gson.toJson(listResponseModel.getRecords())))
                .flatMap(s -> {
                    List<TradingFlowInfo> tradingFlowInfos = ApiCache.gson.fromJson(s,
                            new TypeToken<List<TradingFlowInfo>>() {
                            }.getType());
                    // RxJava 2 rejects null in Flowable.just. When the records are absent, Gson
                    // turns them into "null" and parses that back to null, so the null is swapped
                    // for an empty list, which then takes the empty branch below.
                    if (tradingFlowInfos == null) {
                        tradingFlowInfos = new ArrayList<>();
                        return Flowable.just(tradingFlowInfos);
                    }
                    return Flowable.just(tradingFlowInfos);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tradingFlowInfos -> {
                    // Example: on page 1 with 10 records the list is replaced by them; on page 2
                    // with 10 more they are appended, giving 20 rows.
                    if (tradingFlowInfos.size() > 0) {
                        if (mPage == 1) {
                            mTradingFlowList.clear();
                            mTradingFlowList.addAll(tradingFlowInfos);
                        } else {
                            mTradingFlowList.addAll(tradingFlowInfos);
                        }
                        mTradingFlowAdapter.notifyDataSetChanged();
                        view.onEmptyData(false);
                    } else {
                        // An empty page after the first shows a warning toast and leaves the list
                        // as it was. An empty first page clears the list and shows the empty view.
                        if (mPage > 1) {
                            Toasty.warning(context, "没有更多数据了").show();
                        } else {
                            mTradingFlowList.clear();
                            mTradingFlowAdapter.notifyDataSetChanged();
                            view.onEmptyData(true);
                        }
                    }
                }, throwable -> onFail(TRADING_LIST_REQUEST, 0, throwable.toString()));
    }
}
