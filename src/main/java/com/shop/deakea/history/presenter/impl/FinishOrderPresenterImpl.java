/*
 * Pages through finished orders seven at a time for a view that receives a FinishOrderAdapter
 * built over this presenter's row list. getFinishOrderList and onRefresh both request page 1,
 * onLoadMore requests the next page, and replies return through onSuccess or onFail with request
 * code 102. The reply is re-serialized and parsed on an io thread. The rows are then replaced or
 * appended on the main thread, depending on mPage. A failed request or parse ends loading and
 * gives back a load-more's page.
 */
package com.shop.deakea.history.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.common.ListResponseModel;
import com.shop.deakea.history.adapter.FinishOrderAdapter;
import com.shop.deakea.history.presenter.FinishOrderListPresenter;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.view.IFinishOrderListView;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FinishOrderPresenterImpl extends BasePresenter<IFinishOrderListView> implements FinishOrderListPresenter {
    /**
     * Tag sent with each request; onSuccess parses only replies that carry it.
     */
    private static final int FINISH_LIST_REQUEST = 102;
    private static final int LIMIT = 7;
    /**
     * Last requested page, starting at 1; it is read again when the reply arrives to choose
     * between replacing and appending.
     */
    private int mPage = 1;
    /**
     * Backing rows for mFinishOrderAdapter, kept as one list and edited in place with clear and
     * addAll.
     */
    private List<OrderListInfoV> mOrderInfoList = new ArrayList<>();
    private FinishOrderAdapter mFinishOrderAdapter;

    /**
     * The adapter is built and set on the view before any request can be made, so replies always
     * have an adapter to notify.
     */
    public FinishOrderPresenterImpl(Context context, IFinishOrderListView view) {
        super(context, view);
        mFinishOrderAdapter = new FinishOrderAdapter(mOrderInfoList, context);
        view.setFinishOrderAdapter(mFinishOrderAdapter);
    }

    @Override
    public void getFinishOrderList() {
        mPage = 1;
        ApiDataFactory.getFinishOrderList(FINISH_LIST_REQUEST, mPage, LIMIT, this);
    }

    /**
     * Identical to getFinishOrderList: page 1 again, so the next reply replaces every row.
     */
    @Override
    public void onRefresh() {
        mPage = 1;
        ApiDataFactory.getFinishOrderList(FINISH_LIST_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void onLoadMore() {
        // mPage goes up before the request; onFail rolls it back on failure, an empty page keeps
        // it.
        this.mPage = mPage + 1;
        ApiDataFactory.getFinishOrderList(FINISH_LIST_REQUEST, mPage, LIMIT, this);
    }

    /**
     * Runs the base handling first, then, for this presenter's tag only, turns data back into a
     * JSON string for resolveOrderData.
     */
    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        if (requestCode == FINISH_LIST_REQUEST) {
            String response = ApiCache.gson.toJson(data);
            resolveOrderData(response);
        }
    }

    /**
     * Called by the network layer and by resolveOrderData's error handler. Example: onLoadMore
     * moves mPage from 1 to 2, the request fails, and mPage drops back to 1, so a retry asks for
     * page 2 again.
     */
    @Override
    public void onFail(int requestCode, int errorCode, String data) {
        super.onFail(requestCode, errorCode, data);
        // Failure stops the loading indicator and gives a failed load-more's page back; the shown
        // rows stay.
        if (mPage > 1) {
            mPage--;
        }
        view.onLoadFinished();
    }

    /**
     * Parses off the main thread: reply JSON to ListResponseModel, getRecords back to JSON, then
     * to a List of OrderListInfoV using a TypeToken for the generic type. The annotation silences
     * the lint check on the unstored Disposable.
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
                        // A records value of JSON null yields a null list, which is swapped for an
                        // empty one so the handler sees zero rows.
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
                        // Runs on the main thread. Rows on page 1 replace the list and rows on a
                        // later page are appended; zero rows are handled below.
                        if (list.size() > 0) {
                            if (mPage == 1) {
                                mOrderInfoList.clear();
                                mOrderInfoList.addAll(list);
                            } else {
                                mOrderInfoList.addAll(list);
                            }
                            mFinishOrderAdapter.notifyDataSetChanged();
                            view.onEmptyData(false);
                        } else {
                            // Past page 1, zero rows show a warning toast and leave the rows as
                            // they were; on page 1, zero rows clear the list and show the empty
                            // state.
                            if (mPage > 1) {
                                Toasty.warning(context, "没有更多数据了").show();
                            } else {
                                mOrderInfoList.clear();
                                mFinishOrderAdapter.notifyDataSetChanged();
                                view.onEmptyData(true);
                            }
                        }
                        // Loading ends after every delivered result, empty or not.
                        view.onLoadFinished();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Passes errorCode 0 and the throwable text, so parse errors get the same
                        // page rollback as network errors.
                        onFail(FINISH_LIST_REQUEST, 0, throwable.toString());
                    }
                });
    }
}
