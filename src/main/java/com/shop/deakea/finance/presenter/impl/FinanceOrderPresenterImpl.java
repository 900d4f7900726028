/*
 * Backs two lists for one bill date: a paged list of all orders and an unpaged list of leaved
 * orders. Each list instance is shared with its own FinanceOrderAdapter, and both adapters are
 * handed to the view in the constructor. Requests go out through ApiDataFactory with a tag, and
 * onSuccess and onFail branch on that tag. Order pages are parsed on an IO thread and then replace
 * (page one) or extend (later pages) mFinanceOrderList on the main thread, while the leaved reply
 * always replaces mLeavedOrderList whole. Both paths report through the same view.onEmpty, so
 * whichever reply is handled last sets the empty state.
 */
package com.shop.deakea.finance.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.common.ListResponseModel;
import com.shop.deakea.finance.adapter.FinanceOrderAdapter;
import com.shop.deakea.finance.bean.FinanceOrderInfo;
import com.shop.deakea.finance.presenter.FinanceOrderPresenter;
import com.shop.deakea.finance.view.IFinanceOrderView;
import com.shop.deakea.network.ApiDataFactory;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务订单
 *
 */

public class FinanceOrderPresenterImpl extends BasePresenter<IFinanceOrderView> implements FinanceOrderPresenter {

    /**
     * Tags for the two requests; onSuccess and onFail tell replies apart only by these values, so
     * they must differ.
     */
    private static final int FINANCIAL_REQUEST = 101;
    private static final int LEAVED_REQUEST = 102;
    private static final int LIMIT = 10;

    /**
     * Page of the all-orders list only; leaved orders are not paged.
     */
    private int mPage = 1;
    private List<FinanceOrderInfo> mFinanceOrderList = new ArrayList<>();
    private List<FinanceOrderInfo> mLeavedOrderList = new ArrayList<>();
    private FinanceOrderAdapter mFinancialAdapter;
    private FinanceOrderAdapter mLeavedAdapter;

    public FinanceOrderPresenterImpl(Context context, IFinanceOrderView view) {
        super(context, view);
        // Each adapter keeps the list it is built with, so neither list field is ever reassigned,
        // only cleared and refilled.
        mFinancialAdapter = new FinanceOrderAdapter(mFinanceOrderList, context, 1);
        mLeavedAdapter = new FinanceOrderAdapter(mLeavedOrderList, context, 2);
        view.setFinanceOrderAdapter(mFinancialAdapter);
        view.setLeavedOrderAdapter(mLeavedAdapter);

    }


    @Override
    public void financialBillAllOrder(String storeId, String billDate) {
        mPage = 1;
        ApiDataFactory.financialBillAllOrder(FINANCIAL_REQUEST, storeId, billDate, mPage, LIMIT, this);
    }

    @Override
    public void onRefreshFinancialBillAllOrder(String storeId, String billDate) {
        mPage = 1;
        ApiDataFactory.financialBillAllOrder(FINANCIAL_REQUEST, storeId, billDate, mPage, LIMIT, this);
    }

    @Override
    public void onLoadMoreFinancialBillAllOrder(String storeId, String billDate) {
        // Raised before the reply comes back; onFail undoes it when the load-more fails.
        mPage++;
        ApiDataFactory.financialBillAllOrder(FINANCIAL_REQUEST, storeId, billDate, mPage, LIMIT, this);
    }

    @Override
    public void leavedOrders(String storeId, String billDate) {
        // Not tied to mPage; the reply replaces the whole leaved list.
        ApiDataFactory.leavedOrders(LEAVED_REQUEST, storeId, billDate, this);
    }


    @Override
    public void onSuccess(int code, Object data) {
        super.onSuccess(code, data);
        // A null reply is ignored, so the lists keep their previous rows; a null order page still
        // ends the load.
        if (code == LEAVED_REQUEST) {
            if (data != null) {
                resolveLeavedOrder(ApiCache.gson.toJson(data));
            }
        } else if (code == FINANCIAL_REQUEST) {
            if (data != null) {
                resolveFinancialOrderData(ApiCache.gson.toJson(data));
            } else {
                view.onLoadFinished();
            }
        }
    }

    @Override
    public void onFail(int code, int errorCode, String message) {
        super.onFail(code, errorCode, message);
        // Only an all-orders failure rolls the page back, and never below 1, while a leaved
        // failure leaves mPage alone. The load is ended for either tag.
        if (code == FINANCIAL_REQUEST && mPage > 1) {
            mPage--;
        }
        view.onLoadFinished();
    }

    // 财务订单
    @SuppressLint("CheckResult")
    private void resolveFinancialOrderData(String json) {
        // Same path as the error order list: the reply is read as a ListResponseModel, and its
        // records are re-serialized and read as FinanceOrderInfo. A null list becomes empty, and a
        // thrown error goes to onFail as an all-orders failure, which undoes a load-more.
        Flowable.just(json)
                .subscribeOn(Schedulers.io())
                .flatMap(s -> Flowable.just(ApiCache.gson.fromJson(s, ListResponseModel.class)))
                .flatMap(listResponseModel -> Flowable.just(ApiCache.gson.toJson(listResponseModel.getRecords())))
                .flatMap(s -> {
                    List<FinanceOrderInfo> tempList = ApiCache.gson.fromJson(s, new TypeToken<List<FinanceOrderInfo>>() {
                    }.getType());
                    if (tempList == null) {
                        return Flowable.just(new ArrayList<FinanceOrderInfo>());
                    } else {
                        return Flowable.just(tempList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(financeOrderList -> {
                    // Example: a page 1 of 10 rows replaces the list and clears the empty state.
                    // An empty page 1 turns the empty state on but leaves the old rows in the
                    // list, and an empty page 2 only shows the warning.
                    if (financeOrderList.size() > 0) {
                        if (mPage == 1) {
                            mFinanceOrderList.clear();
                            mFinanceOrderList.addAll(financeOrderList);
                        } else {
                            mFinanceOrderList.addAll(financeOrderList);
                        }
                        mFinancialAdapter.notifyDataSetChanged();
                        view.onEmpty(false);
                    } else {
                        if (mPage > 1) {
                            Toasty.warning(context, "没有更多数据了").show();
                        } else {
                            view.onEmpty(true);
                        }
                    }
                    // Reached in every branch, after the list has changed.
                    view.onLoadFinished();

                }, throwable -> onFail(FINANCIAL_REQUEST, 0, throwable.toString()));
    }

    // 挂起订单
    @SuppressLint("CheckResult")
    private void resolveLeavedOrder(String json) {
        // The reply is read straight as a FinanceOrderInfo list, without the ListResponseModel
        // wrapper that the paged request uses.
        Flowable.just(json)
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    List<FinanceOrderInfo> tempList = ApiCache.gson.fromJson(s, new TypeToken<List<FinanceOrderInfo>>() {
                    }.getType());
                    if (tempList == null) {
                        return Flowable.just(new ArrayList<FinanceOrderInfo>());
                    } else {
                        return Flowable.just(tempList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(leavedOrderList -> {
                    // Replaced whole each time, so repeated leavedOrders calls never duplicate
                    // rows, and an empty reply clears the list and turns the empty state on. This
                    // path does not call onLoadFinished; for this tag only onFail does.
                    mLeavedOrderList.clear();
                    mLeavedOrderList.addAll(leavedOrderList);
                    mLeavedAdapter.notifyDataSetChanged();
                    view.onEmpty(leavedOrderList.isEmpty());
                }, throwable -> onFail(LEAVED_REQUEST, 0, throwable.toString()));
    }


}
