/*
 * Fetches cancelled orders seven per page and keeps them in one list that a CancelOrderAdapter
 * displays, reporting list state to an ICancelOrderListView. getCancelOrderList and onRefresh
 * request page 1, and onLoadMore requests the next page, with this presenter receiving the result.
 * onSuccess passes the data to resolveOrderData, which parses it on an I/O thread and then updates
 * the list and view on the main thread according to mPage. Failures from the request or from
 * parsing both end in onFail.
 */
package com.shop.deakea.manage.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.common.ListResponseModel;
import com.shop.deakea.manage.adapter.CancelOrderAdapter;
import com.shop.deakea.manage.presenter.CancelOrderListPresenter;
import com.shop.deakea.manage.view.ICancelOrderListView;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.bean.OrderInfo;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderListPresenterImpl extends BasePresenter<ICancelOrderListView> implements CancelOrderListPresenter{

    /**
     * Tags this list's requests so onSuccess handles only their results.
     */
    private static final int CANCEL_LIST_REQUEST = 102;

    /**
     * 1-based page last requested; the result handler uses it to decide whether records replace or
     * extend the list.
     */
    private int mPage = 1;

    private static final int LIMIT = 7;
    /**
     * The same list instance backs the adapter, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<OrderInfo> mOrderInfoList = new ArrayList<>();

    private CancelOrderAdapter mCancelOrderAdapter;

    public CancelOrderListPresenterImpl(Context context, ICancelOrderListView view) {
        super(context, view);
        // The adapter is handed to the view at construction, before any data arrives.
        mCancelOrderAdapter = new CancelOrderAdapter(mOrderInfoList, context);
        view.setCancelOrderAdapter(mCancelOrderAdapter);
    }

    @Override
    public void getCancelOrderList(String storeId) {
        mPage = 1;
        ApiDataFactory.getCancelOrderList(CANCEL_LIST_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void onRefresh(String storeId) {
        mPage = 1;
        ApiDataFactory.getCancelOrderList(CANCEL_LIST_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void onLoadMore(String storeId) {
        // mPage is advanced before the request; a failed load rolls it back in onFail.
        mPage += 1;
        ApiDataFactory.getCancelOrderList(CANCEL_LIST_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        if (requestCode == CANCEL_LIST_REQUEST) {
            // The response is turned back into JSON so it can be read as a ListResponseModel off
            // the main thread.
            resolveOrderData(ApiCache.gson.toJson(data));
        }
    }

    @Override
    public void onFail(int requestCode, int httpCode, String message) {
        super.onFail(requestCode, httpCode, message);
        // Stops the refresh spinners when a load fails; list contents stay as they were, and a
        // failed load-more gives its page back so the next one asks for it again.
        if (mPage > 1) {
            mPage -= 1;
        }
        view.onLoadFinished();
    }

    @SuppressLint("CheckResult")
    private void resolveOrderData(String result) {
        Flowable.just(result).subscribeOn(Schedulers.io())
                .flatMap((Function<String, Flowable<ListResponseModel>>) s -> Flowable.just(ApiCache.gson.fromJson(s, ListResponseModel.class)))
                .flatMap((Function<ListResponseModel, Flowable<String>>) listResponseModel -> Flowable.just(ApiCache.gson.toJson(listResponseModel.getRecords())))
                .flatMap((Function<String, Flowable<List<OrderInfo>>>) s -> {
                    List<OrderInfo> list = ApiCache.gson.fromJson(s, new TypeToken<List<OrderInfo>>(){}.getType());
                    // Missing records come back from Gson as null; an empty list lets the size
                    // check below treat that as no data.
                    if (list == null) {
                        return Flowable.just(new ArrayList<>());
                    }
                    return Flowable.just(list);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderInfoList -> {
                    if (orderInfoList.size() > 0) {
                        // Page 1 replaces the list and later pages append: with 14 items shown, a
                        // refresh returning 7 leaves 7.
                        if (mPage == 1) {
                            mOrderInfoList.clear();
                            mOrderInfoList.addAll(orderInfoList);
                        }else {
                            mOrderInfoList.addAll(orderInfoList);
                        }
                        mCancelOrderAdapter.notifyDataSetChanged();
                        view.onEmptyData(false);

                    }else {
                        // An empty later page keeps the list and only warns that there is no more
                        // data; an empty first page clears it and shows the empty view.
                        if (mPage > 1) {
                            Toasty.warning(context, "没有更多数据了").show();
                        }else {
                            mOrderInfoList.clear();
                            mCancelOrderAdapter.notifyDataSetChanged();
                            view.onEmptyData(true);
                        }
                    }
                    view.onLoadFinished();
                }, throwable -> onFail(CANCEL_LIST_REQUEST, 0, throwable.toString()));
    }
}
