/*
 * Loads the finished-order list seven records a page into a list shared with a FinishOrderAdapter,
 * and reports to an IFinishOrderListView. getFinishOrderList and onRefresh request page 1 and
 * onLoadMore the following page, all through ApiDataFactory with this presenter as callback.
 * Successful responses are parsed into OrderInfo records and merged according to mPage. Failures
 * roll back a load-more page and end the loading indicators.
 */
package com.shop.deakea.manage.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.common.ListResponseModel;
import com.shop.deakea.manage.adapter.FinishOrderAdapter;
import com.shop.deakea.manage.presenter.FinishOrderListPresenter;
import com.shop.deakea.manage.view.IFinishOrderListView;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.bean.OrderInfo;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FinishOrderPresenterImpl extends BasePresenter<IFinishOrderListView> implements FinishOrderListPresenter {

    /**
     * Request tag checked in onSuccess before the response is parsed.
     */
    private static final int FINISH_LIST_REQUEST = 102;

    /**
     * Page last requested, starting at 1; the first load and refresh reset it.
     */
    private int mPage = 1;

    private static final int LIMIT = 7;
    /**
     * Shared with the adapter, so updates happen in place before notifyDataSetChanged.
     */
    private List<OrderInfo> mOrderInfoList = new ArrayList<>();

    private FinishOrderAdapter mFinishOrderAdapter;

    public FinishOrderPresenterImpl(Context context, IFinishOrderListView view) {
        super(context, view);
        mFinishOrderAdapter = new FinishOrderAdapter(mOrderInfoList, context);
        view.setFinishOrderAdapter(mFinishOrderAdapter);
    }

    @Override
    public void getFinishOrderList(String storeId) {
        mPage = 1;
        ApiDataFactory.getFinishOrderList(FINISH_LIST_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void onRefresh(String storeId) {
        mPage = 1;
        ApiDataFactory.getFinishOrderList(FINISH_LIST_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void onLoadMore(String storeId) {
        // Incremented before the request; a failed load rolls it back in onFail.
        mPage += 1;
        ApiDataFactory.getFinishOrderList(FINISH_LIST_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        if (requestCode == FINISH_LIST_REQUEST) {
            resolveOrderData(ApiCache.gson.toJson(data));
        }
    }

    @Override
    public void onFail(int requestCode, int httpCode, String message) {
        super.onFail(requestCode, httpCode, message);
        // Only load-more pages are rolled back: page 1 stays 1, and a failed page 3 returns mPage
        // to 2.
        if (mPage > 1) {
            mPage -= 1;
        }
        view.onLoadFinished();
    }

    @SuppressLint("CheckResult")
    private void resolveOrderData(String result) {
        // Parsing and mapping run on an I/O thread; only the subscriber touches the list and view,
        // on the main thread.
        Flowable.just(result).subscribeOn(Schedulers.io())
                .flatMap((Function<String, Flowable<ListResponseModel>>) s -> Flowable.just(ApiCache.gson.fromJson(s, ListResponseModel.class)))
                .flatMap((Function<ListResponseModel, Flowable<String>>) listResponseModel -> Flowable.just(ApiCache.gson.toJson(listResponseModel.getRecords())))
                .flatMap((Function<String, Flowable<List<OrderInfo>>>) s -> {
                    List<OrderInfo> list = ApiCache.gson.fromJson(s, new TypeToken<List<OrderInfo>>(){}.getType());
                    // A null result from Gson becomes an empty list so the checks below see no
                    // data rather than failing.
                    if (list == null) {
                        return Flowable.just(new ArrayList<>());
                    }
                    return Flowable.just(list);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderInfoList -> {
                    if (orderInfoList.size() > 0) {
                        // A refresh returning 5 records replaces whatever was shown, while page 2
                        // returning 5 adds to the first 7 for 12.
                        if (mPage == 1) {
                            mOrderInfoList.clear();
                            mOrderInfoList.addAll(orderInfoList);
                        }else {
                            mOrderInfoList.addAll(orderInfoList);
                        }
                        mFinishOrderAdapter.notifyDataSetChanged();
                        view.onEmptyData(false);

                    }else {
                        // No records on a later page gives a warning toast only and leaves the
                        // list unchanged; no records on page 1 empties the list and shows the
                        // empty view.
                        if (mPage > 1) {
                            Toasty.warning(context, "没有更多数据了").show();
                        }else {
                            mOrderInfoList.clear();
                            mFinishOrderAdapter.notifyDataSetChanged();
                            view.onEmptyData(true);
                        }
                    }
                    // The spinners stop after every successful result, empty or not.
                    view.onLoadFinished();
                }, throwable -> onFail(FINISH_LIST_REQUEST, 0, throwable.toString()));
    }
}
