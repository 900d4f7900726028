/*
 * Loads refunded orders ten per page into a list that backs the RefundedAdapter given to the view.
 * refreshRefundedListOrder and getRefundedListOrder both start from page 1, and
 * loadMoreRefundedListOrder asks for the next page, all with request code 101. onSuccess ends the
 * loading indicator as soon as a reply arrives. resolveOrderData then parses the reply on an io
 * thread and updates the rows on the main thread. onFail is reached from the network or from a
 * parse error; it steps a load-more back and ends loading.
 */
package com.shop.deakea.history.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.common.ListResponseModel;
import com.shop.deakea.history.adapter.RefundedAdapter;
import com.shop.deakea.history.presenter.RefundedPresenter;
import com.shop.deakea.history.view.IRefundedView;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.bean.newest.OrderListInfoV;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RefundedPresenterImpl extends BasePresenter<IRefundedView> implements RefundedPresenter {
    /**
     * Rows per request; it is static and not final, so all instances share one value.
     */
    private static int LIMIT = 10;
    private int mPage = 1;
    /**
     * Tag sent with each request and passed to onFail by the parse error handler; onSuccess here
     * parses every reply whatever its code.
     */
    private static int REFUNDED_LIST_REQUEST = 101;
    private RefundedAdapter mRefundedAdapter;
    /**
     * Rows behind mRefundedAdapter, changed only in place.
     */
    private List<OrderListInfoV> mOrderInfoList = new ArrayList<>();

    /**
     * The adapter exists and is set on the view before any request is sent.
     */
    public RefundedPresenterImpl(Context context, IRefundedView view) {
        super(context, view);
        mRefundedAdapter = new RefundedAdapter(mOrderInfoList, context);
        view.setRefundedAdapter(mRefundedAdapter);
    }

    /**
     * Same as getRefundedListOrder: back to page 1, so the reply replaces the rows.
     */
    @Override
    public void refreshRefundedListOrder() {
        mPage = 1;
        ApiDataFactory.getRefundedListOrder(REFUNDED_LIST_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void getRefundedListOrder() {
        mPage = 1;
        ApiDataFactory.getRefundedListOrder(REFUNDED_LIST_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void loadMoreRefundedListOrder() {
        // The page counter moves forward before the request is sent; onFail moves it back if the
        // request fails.
        mPage = mPage + 1;
        ApiDataFactory.getRefundedListOrder(REFUNDED_LIST_REQUEST, mPage, LIMIT, this);
    }

    /**
     * Every reply is parsed whatever its requestCode, and loading is ended here before parsing
     * starts; the rows change later on the main thread.
     */
    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        view.onLoadFinished();
        String response = ApiCache.gson.toJson(data);
        resolveOrderData(response);
    }

    /**
     * Also called by the parse error handler; in that case onSuccess has already called
     * onLoadFinished, so the view receives it twice. Example: mPage is 3 after a load-more, the
     * request fails, and mPage becomes 2.
     */
    @Override
    public void onFail(int requestCode, int errorCode, String data) {
        super.onFail(requestCode, errorCode, data);
        // On failure the rows are kept, a failed load-more's page is given back and loading ends.
        if (mPage > 1) {
            mPage--;
        }
        view.onLoadFinished();
    }

    /**
     * Parses on the io scheduler: reply JSON to ListResponseModel, its records back to JSON, then
     * to a List of OrderListInfoV through a TypeToken. The Disposable returned by subscribe is not
     * kept.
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
                        // A JSON null for the records yields null here, which becomes an empty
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
                        // Runs on the main thread and does not end loading, since onSuccess
                        // already did. Rows on page 1 replace everything; later pages append, so
                        // the list holds 10, then 20, then 30.
                        if (list.size() > 0) {
                            if (mPage == 1) {
                                mOrderInfoList.clear();
                                mOrderInfoList.addAll(list);
                            } else {
                                mOrderInfoList.addAll(list);
                            }
                            mRefundedAdapter.notifyDataSetChanged();
                            view.onEmptyData(false);
                        } else {
                            // Zero rows past page 1 keep the list, leave mPage advanced and show a
                            // warning toast; zero rows on page 1 clear the list and show the empty
                            // state.
                            if (mPage > 1) {
                                Toasty.warning(context, "没有更多数据了").show();
                            } else {
                                mOrderInfoList.clear();
                                mRefundedAdapter.notifyDataSetChanged();
                                view.onEmptyData(true);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Parse errors reach onFail with errorCode 0 and the throwable text, so
                        // they roll back the page like network errors.
                        onFail(REFUNDED_LIST_REQUEST, 0, throwable.toString());
                    }
                });
    }
}
