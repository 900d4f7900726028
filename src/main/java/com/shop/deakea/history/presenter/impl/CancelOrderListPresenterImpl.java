/*
 * Pages through cancelled orders seven rows at a time, into a list that backs the adapter given to
 * the view. Loading and refreshing request page 1, load-more requests the next page, and replies
 * come back with request code 102. onSuccess turns the reply back into JSON, and resolveOrderData
 * parses it on an io thread and applies the rows on the main thread, where mPage decides whether
 * to replace or append. Network and parse failures both end in onFail.
 */
package com.shop.deakea.history.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.common.ListResponseModel;
import com.shop.deakea.history.adapter.CancelOrderAdapter;
import com.shop.deakea.history.presenter.CancelOrderListPresenter;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.view.ICancelOrderListView;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderListPresenterImpl extends BasePresenter<ICancelOrderListView> implements CancelOrderListPresenter {
    /**
     * Tag sent with each request; onSuccess parses only replies that carry it.
     */
    private static final int CANCEL_LIST_REQUEST = 102;
    private static final int LIMIT = 7;
    /**
     * Page last requested, starting at 1; the result handler reads its value when the reply
     * arrives, not when the request was sent.
     */
    private int mPage = 1;
    /**
     * Rows behind mCancelOrderAdapter, changed only in place with clear and addAll, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<OrderListInfoV> mOrderInfoList = new ArrayList<>();
    private CancelOrderAdapter mCancelOrderAdapter;

    /**
     * The adapter is set on the view before any request can be made, so every reply has an adapter
     * to notify.
     */
    public CancelOrderListPresenterImpl(Context context, ICancelOrderListView view) {
        super(context, view);
        mCancelOrderAdapter = new CancelOrderAdapter(mOrderInfoList, context);
        view.setCancelOrderAdapter(mCancelOrderAdapter);
    }

    @Override
    public void getCancelOrderList(String storeId) {
        // storeId is not sent with the request; only the page and the limit are.
        mPage = 1;
        ApiDataFactory.getCancelOrderList(CANCEL_LIST_REQUEST, mPage, LIMIT, this);
    }

    /**
     * Same request as getCancelOrderList, and it also ignores storeId; resetting to page 1 makes
     * the reply replace the rows.
     */
    @Override
    public void onRefresh(String storeId) {
        mPage = 1;
        ApiDataFactory.getCancelOrderList(CANCEL_LIST_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void onLoadMore(String storeId) {
        // The page is advanced before the request; an empty load-more leaves it advanced, and
        // onFail rolls back a failed one.
        this.mPage = mPage + 1;
        ApiDataFactory.getCancelOrderList(CANCEL_LIST_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        if (requestCode == CANCEL_LIST_REQUEST) {
            String response = ApiCache.gson.toJson(data);
            resolveOrderData(response);
        }
    }

    /**
     * Example: page 2 is shown, load-more asks for page 3 and fails, mPage returns to 2, so the
     * next load-more asks for page 3 again.
     */
    @Override
    public void onFail(int requestCode, int errorCode, String data) {
        super.onFail(requestCode, errorCode, data);
        // Ends the loading indicator on failure; the list is left as it was and a failed load-more
        // gives its page back.
        if (mPage > 1) {
            mPage--;
        }
        view.onLoadFinished();
    }

    /**
     * Parses in three steps on the io scheduler: reply JSON to ListResponseModel, getRecords back
     * to JSON, then to a List of OrderListInfoV through a TypeToken.
     */
    @SuppressLint("CheckResult")
    private void resolveOrderData(String data) {
        Flowable.just(data)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, Flowable<ListResponseModel>>() {
                    @Override
                    public Flowable<ListResponseModel> apply(@io.reactivex.annotations.NonNull String body) throws Exception {
                        ListResponseModel listResponseModel = ApiCache.gson.fromJson(body, ListResponseModel.class);
                        return Flowable.just(listResponseModel);
                    }
                })
                .flatMap(new Function<ListResponseModel, Flowable<String>>() {
                    @Override
                    public Flowable<String> apply(@io.reactivex.annotations.NonNull ListResponseModel listResponseModel) throws Exception {
                        String recordsJson = ApiCache.gson.toJson(listResponseModel.getRecords());
                        return Flowable.just(recordsJson);
                    }
                })
                .flatMap(new Function<String, Flowable<List<OrderListInfoV>>>() {
                    @Override
                    public Flowable<List<OrderListInfoV>> apply(@io.reactivex.annotations.NonNull String recordsJson) throws Exception {
                        List<OrderListInfoV> list = ApiCache.gson.fromJson(recordsJson, new TypeToken<List<OrderListInfoV>>() {
                        }.getType());
                        // A records value of JSON null gives a null list here; it becomes an empty
                        // list so the handler sees zero rows.
                        if (list == null) {
                            return Flowable.just(new ArrayList<>());
                        }
                        return Flowable.just(list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<OrderListInfoV>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull List<OrderListInfoV> list) throws Exception {
                        if (list.size() > 0) {
                            // Runs on the main thread. Page 1 replaces all rows and later pages
                            // append, so seven-row pages grow the list to 7, 14, 21.
                            if (mPage == 1) {
                                mOrderInfoList.clear();
                                mOrderInfoList.addAll(list);
                            } else {
                                mOrderInfoList.addAll(list);
                            }
                            mCancelOrderAdapter.notifyDataSetChanged();
                            view.onEmptyData(false);
                        } else {
                            // Zero rows past page 1 keep the list and show a warning toast; zero
                            // rows on page 1 clear the list and show the empty state.
                            if (mPage > 1) {
                                Toasty.warning(context, "没有更多数据了").show();
                            } else {
                                mOrderInfoList.clear();
                                mCancelOrderAdapter.notifyDataSetChanged();
                                view.onEmptyData(true);
                            }
                        }
                        view.onLoadFinished();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Parse errors take the network failure path with errorCode 0, so they
                        // also roll back the page.
                        onFail(CANCEL_LIST_REQUEST, 0, throwable.toString());
                    }
                });
    }
}
