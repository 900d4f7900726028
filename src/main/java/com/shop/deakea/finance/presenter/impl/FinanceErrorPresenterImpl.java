/*
 * Loads the error order list page by page into mFinanceOrderList, the list instance given to the
 * adapter in the constructor. Each request asks ApiDataFactory for LIMIT rows of page mPage, with
 * this presenter as the callback. onSuccess ends the load and hands the reply to
 * resolveFinancialOrderData, which parses it on an IO thread and updates the rows on the main
 * thread. Page one replaces the rows and later pages append to them, while onFail and parse errors
 * roll mPage back.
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
import com.shop.deakea.finance.presenter.FinanceErrorPresenter;
import com.shop.deakea.finance.view.IFinanceErrorOrderView;
import com.shop.deakea.network.ApiDataFactory;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务错误订单
 *
 */

public class FinanceErrorPresenterImpl extends BasePresenter<IFinanceErrorOrderView> implements FinanceErrorPresenter {

    /**
     * Tag sent with each request and handed back to onSuccess and onFail; it is the only tag this
     * presenter uses.
     */
    private static final int FINANCIAL_ORDER_REQUEST = 101;
    /**
     * Rows asked for per page.
     */
    private static final int LIMIT = 10;

    /**
     * Page of the latest request; the reply handler reads it again to choose between replacing and
     * appending rows.
     */
    private int mPage = 1;
    private List<FinanceOrderInfo> mFinanceOrderList = new ArrayList<>();
    private FinanceOrderAdapter mFinancialAdapter;

    public FinanceErrorPresenterImpl(Context context, IFinanceErrorOrderView view) {
        super(context, view);
        // The adapter is built on mFinanceOrderList itself, so the list is only cleared and
        // refilled, never reassigned.
        mFinancialAdapter = new FinanceOrderAdapter(mFinanceOrderList, context, 1);
        view.setFinanceOrderAdapter(mFinancialAdapter);

    }


    @Override
    public void getErrorOrderList(String storeId) {
        mPage = 1;
        ApiDataFactory.getErrorOrderList(FINANCIAL_ORDER_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void refreshErrorOrderList(String storeId) {
        mPage = 1;
        ApiDataFactory.getErrorOrderList(FINANCIAL_ORDER_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void loadMoreErrorOrderList(String storeId) {
        // The page is raised before the reply arrives; onFail rolls it back when the load-more
        // fails.
        mPage++;
        ApiDataFactory.getErrorOrderList(FINANCIAL_ORDER_REQUEST, mPage, LIMIT, this);
    }


    @Override
    public void onSuccess(int code, Object data) {
        super.onSuccess(code, data);
        view.onLoadFinished();
        // A null reply leaves both the rows and the page unchanged.
        if (data != null) {
            resolveFinancialOrderData(ApiCache.gson.toJson(data));
        }

    }

    @Override
    public void onFail(int code, int errorCode, String message) {
        super.onFail(code, errorCode, message);
        // Undoes the load-more bump so a retry asks for the same page, and page one is never
        // lowered. Example: page 2 fails, mPage goes back to 1, and the next load-more requests
        // page 2 again.
        if (mPage > 1) {
            mPage--;
        }
        view.onLoadFinished();
    }

    // 解析获取到的账单账单
    @SuppressLint("CheckResult")
    private void resolveFinancialOrderData(String json) {
        // The reply is written to JSON and read as a ListResponseModel, then its records are
        // written back and read as a FinanceOrderInfo list. A null list becomes an empty one, and
        // any thrown error goes to onFail, which rolls the page back as a network failure would.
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
                    if (financeOrderList.size() > 0) {
                        // Example: page 1 with 10 rows replaces the list, and a page 2 reply of 4
                        // rows then makes 14.
                        if (mPage == 1) {
                            mFinanceOrderList.clear();
                            mFinanceOrderList.addAll(financeOrderList);
                        } else {
                            mFinanceOrderList.addAll(financeOrderList);
                        }
                        mFinancialAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page one clears the old rows; an empty later page shows the
                        // "no more data" warning.
                        if (mPage > 1) {
                            Toasty.warning(context, "没有更多数据了").show();
                        } else {
                            mFinanceOrderList.clear();
                            mFinancialAdapter.notifyDataSetChanged();
                        }
                    }

                    view.onLoadFinished();

                }, throwable -> onFail(FINANCIAL_ORDER_REQUEST, 0, throwable.toString()));


    }

}
