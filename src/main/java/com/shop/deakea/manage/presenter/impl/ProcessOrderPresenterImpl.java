/*
 * Drives a paged list of in-process orders and two single actions for a view: marking an order
 * ready and querying a financial flag. Every request goes through ApiDataFactory with this
 * presenter as its callback, and the request code picks the branch in onSuccess or onFail. The
 * presenter owns the list and its adapter. List responses are decoded off the main thread and then
 * merged into that list on the main thread, with mPage deciding whether new rows replace or extend
 * it.
 */
package com.shop.deakea.manage.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.common.ListResponseModel;
import com.shop.deakea.manage.adapter.ProcessOrderAdapter;
import com.shop.deakea.manage.presenter.ProcessOrderPresenter;
import com.shop.deakea.manage.view.IProcessOrderView;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.bean.OrderInfo;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProcessOrderPresenterImpl extends BasePresenter<IProcessOrderView> implements ProcessOrderPresenter {

    /**
     * Request codes tag each ApiDataFactory call so the shared onSuccess and onFail callbacks can
     * tell which response arrived.
     */
    private final static int PROCESS_LIST_REQUEST = 102;
    private final static int FOOD_READY_REQUEST = 103;
    private final static int FIND_FINANCE_REQUEST = 104;
    /**
     * Page size sent with every list request, alongside the 1-based mPage.
     */
    private final static int LIMIT = 7;
    private int mPage = 1;
    private ProcessOrderAdapter mProcessOrderAdapter;
    /**
     * This list is shared by reference with the adapter, so it is changed in place and never
     * reassigned. Replacing it would leave the adapter pointing at stale rows.
     */
    private List<OrderInfo> mOrderInfoList = new ArrayList<>();

    /**
     * The adapter is built and handed to the view here, before any request is sent, so the view's
     * list widget must already exist when this constructor runs.
     */
    public ProcessOrderPresenterImpl(Context context, IProcessOrderView view) {
        super(context, view);
        mProcessOrderAdapter = new ProcessOrderAdapter(mOrderInfoList, context);
        view.setProcessOrderAdapter(mProcessOrderAdapter);
    }

    @Override
    public void readyOrder(String id) {
        ApiDataFactory.readyOrder(FOOD_READY_REQUEST, id, this);
    }

    @Override
    public void getProcessOrderList(String storeId) {
        // Resetting to page 1 makes resolveOrderData replace the list instead of appending to it.
        mPage = 1;
        ApiDataFactory.getProcessOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void onRefresh(String storeId) {
        // Pull-to-refresh sends the same request as the first load and always restarts from page
        // 1.
        mPage = 1;
        ApiDataFactory.getProcessOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void onLoadMore(String storeId) {
        // The page is bumped before the response arrives; a failed load rolls it back in onFail.
        // An empty later page leaves mPage past the last real page, so further load-more calls
        // keep asking beyond the end until a refresh resets it.
        mPage++;
        ApiDataFactory.getProcessOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void findFinancial(String storeId) {
        ApiDataFactory.findFinancial(FIND_FINANCE_REQUEST, this);
    }

    @Override
    public void onSuccess(int requestCode, Object baseResponseModel) {
        // The base class handling runs first, then the request code picks the branch.
        super.onSuccess(requestCode, baseResponseModel);
        if (requestCode == PROCESS_LIST_REQUEST) {
            // The response arrives as a plain Object, so it is serialized back to JSON and
            // re-parsed into typed models in resolveOrderData.
            String listData = ApiCache.gson.toJson(baseResponseModel);
            resolveOrderData(listData);
        } else if (requestCode == FOOD_READY_REQUEST) {
            // An empty message marks success; the view only needs the flag.
            view.onReadyOrderResult(true, "");

        } else if (requestCode == FIND_FINANCE_REQUEST) {
            // The null check guards the unboxing cast, which would throw on a null response; a
            // null result simply produces no callback.
            if (baseResponseModel != null) {
                view.onFindFinanceResult((boolean) baseResponseModel);
            }
        }
    }

    @Override
    public void onFail(int requestCode, int errCode, String message) {
        super.onFail(requestCode, errCode, message);
        if (requestCode == FOOD_READY_REQUEST) {
            // Error codes other than HTTP_ERROR_REQUEST and AUTH_TIME_OUT show the message
            // unchanged; those two codes are first reformatted by ApiCache.
            if (errCode != ApiDataFactory.HTTP_ERROR_REQUEST && errCode != ApiDataFactory.AUTH_TIME_OUT) {
                view.onReadyOrderResult(false, message);
            } else {
                String subMsg = ApiCache.getInstance().fomartErrorMsg(message);
                view.onReadyOrderResult(false, subMsg);
            }
        } else if (requestCode == PROCESS_LIST_REQUEST) {
            // A failed list load stops the refresh spinners and gives a load-more's page back. The
            // list and the empty view stay as they were.
            if (mPage > 1) {
                mPage--;
            }
            view.onLoadFinished();
        }

    }

    /**
     * CheckResult is suppressed because the returned Disposable is not kept; Flowable.just emits
     * one item and then completes.
     */
    @SuppressLint("CheckResult")
    private void resolveOrderData(String orderListData) {
        // The JSON is parsed to ListResponseModel on the io scheduler, its records are serialized
        // again, and that JSON is parsed as List<OrderInfo>. The TypeToken carries the generic
        // element type that a plain class literal would lose. Any error thrown along the way
        // reaches onFail as a list failure with errCode 0.
        Flowable.just(orderListData)
                .subscribeOn(Schedulers.io())
                .flatMap(orderList -> Flowable.just(ApiCache.gson.fromJson(orderList, ListResponseModel.class)))
                .flatMap(listResponseModel -> {
                    Object objData = listResponseModel.getRecords();
                    String listData = ApiCache.gson.toJson(objData);
                    return Flowable.just(listData);
                })
                .flatMap(listData -> {
                    Type type = new TypeToken<List<OrderInfo>>() {
                    }.getType();
                    List<OrderInfo> orderInfos = ApiCache.gson.fromJson(listData, type);
                    // RxJava 2 does not allow null items, so a null parse becomes an empty list,
                    // which the subscriber treats as an empty page.
                    if (orderInfos == null) {
                        return Flowable.just(new ArrayList<OrderInfo>());
                    }
                    return Flowable.just(orderInfos);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderInfos -> {
                    // Runs on the main thread, where the list and adapter may be touched. Example
                    // with LIMIT 7: page 1 with 5 rows replaces the list with those 5; load-more
                    // page 2 with 3 rows appends to make 8; an empty page 3 only shows the toast
                    // and keeps the 8 rows.
                    if (orderInfos.size() > 0) {
                        if (mPage == 1) {
                            mOrderInfoList.clear();
                            mOrderInfoList.addAll(orderInfos);
                        } else {
                            mOrderInfoList.addAll(orderInfos);
                        }
                        mProcessOrderAdapter.notifyDataSetChanged();
                        view.onEmptyData(false);
                    } else {
                        // An empty first page clears old rows and shows the empty view, while an
                        // empty later page keeps what is already shown.
                        if (mPage > 1) {
                            Toasty.warning(context, "没有更多数据了").show();
                        } else {
                            mOrderInfoList.clear();
                            mProcessOrderAdapter.notifyDataSetChanged();
                            view.onEmptyData(true);
                        }
                    }
                    // Called for every successful list outcome, so both the refresh spinner and
                    // the load-more spinner stop.
                    view.onLoadFinished();

                }, throwable -> onFail(PROCESS_LIST_REQUEST, 0, throwable.toString()));

    }
}
