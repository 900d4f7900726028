/*
 * Drives the paged list of orders waiting to be prepared, filtered by store id, and the action
 * that marks one of them ready. ApiDataFactory calls back into this presenter, and the request
 * code decides the branch. The presenter owns the list and adapter that it hands to the view at
 * construction. List responses are decoded on an io thread and then merged on the main thread,
 * with mPage deciding between replacing and appending. A successful ready action only reports
 * back; reloading the list is left to the view.
 */
package com.shop.deakea.manage.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.common.ListResponseModel;
import com.shop.deakea.manage.adapter.ProcessOrderAdapter;
import com.shop.deakea.manage.presenter.ToReadyOrderPresenter;
import com.shop.deakea.manage.view.IToReadyOrderView;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.bean.OrderInfo;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ToReadyOrderPresenterImpl extends BasePresenter<IToReadyOrderView> implements ToReadyOrderPresenter {

    /**
     * Codes that tag each request so the shared callbacks can route each response.
     */
    private final static int PROCESS_LIST_REQUEST = 102;
    private final static int FOOD_READY_REQUEST = 103;
    private final static int LIMIT = 7;
    private int mPage = 1;
    private ProcessOrderAdapter mProcessOrderAdapter;
    /**
     * Shared in place with the adapter. It is cleared and refilled rather than replaced, so the
     * adapter always sees the current rows.
     */
    private List<OrderInfo> mOrderInfoList = new ArrayList<>();

    /**
     * Calls view.setProcessOrderAdapter during construction, so the view's widgets must already be
     * bound.
     */
    public ToReadyOrderPresenterImpl(Context context, IToReadyOrderView view) {
        super(context, view);
        mProcessOrderAdapter = new ProcessOrderAdapter(mOrderInfoList, context);
        view.setProcessOrderAdapter(mProcessOrderAdapter);
    }

    @Override
    public void readyOrder(String id) {
        ApiDataFactory.readyOrder(FOOD_READY_REQUEST, id, this);
    }

    @Override
    public void getToReadyOrder(String storeId) {
        mPage = 1;
        // The page is reset to 1 so the next result replaces the list, and the store id is sent
        // with the request.
        ApiDataFactory.getToReadyOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, storeId, this);
    }

    @Override
    public void onRefresh(String storeId) {
        mPage = 1;
        ApiDataFactory.getToReadyOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, storeId, this);
    }

    @Override
    public void onLoadMore(String storeId) {
        // Incremented before the request, so an empty later page leaves mPage one past the last
        // real page until the next refresh; a failed load rolls it back in onFail.
        mPage++;
        ApiDataFactory.getToReadyOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, storeId, this);
    }

    @Override
    public void onSuccess(int requestCode, Object baseResponseModel) {
        super.onSuccess(requestCode, baseResponseModel);
        if (requestCode == PROCESS_LIST_REQUEST) {
            String listData = ApiCache.gson.toJson(baseResponseModel);
            resolveOrderData(listData);
        } else if (requestCode == FOOD_READY_REQUEST) {
            // Success carries no message; the view decides how to refresh.
            view.onReadyOrderResult(true, "");

        }
    }

    @Override
    public void onFail(int requestCode, int errCode, String message) {
        super.onFail(requestCode, errCode, message);
        if (requestCode == FOOD_READY_REQUEST) {
            // Two error codes have their message reformatted by ApiCache before display; any other
            // code shows the message unchanged.
            if (errCode != ApiDataFactory.HTTP_ERROR_REQUEST && errCode != ApiDataFactory.AUTH_TIME_OUT) {
                view.onReadyOrderResult(false, message);
            } else {
                String subMsg = ApiCache.getInstance().fomartErrorMsg(message);
                view.onReadyOrderResult(false, subMsg);
            }
        } else if (requestCode == PROCESS_LIST_REQUEST) {
            // Gives back a load-more's page so the next attempt asks for the same page again.
            if (mPage > 1) {
                mPage--;
            }
            view.onLoadFinished();
            // A failed list load also shows the empty view, whichever page was requested, while
            // rows already loaded stay in the adapter.
            view.onEmptyData(true);
        }

    }

    @SuppressLint("CheckResult")
    private void resolveOrderData(String orderListData) {
        // Decoding runs on the io scheduler: the Object is round-tripped through ListResponseModel
        // to its records, which are then parsed as List<OrderInfo> via TypeToken. Any error on the
        // way reaches onFail as a list failure with errCode 0.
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
                    // A null parse, for example when records are absent, is swapped for an empty
                    // list because RxJava 2 rejects null items.
                    if (orderInfos == null) {
                        return Flowable.just(new ArrayList<OrderInfo>());
                    }
                    return Flowable.just(orderInfos);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderInfos -> {
                    // Runs on the main thread. With LIMIT 7, a refresh returning 7 rows replaces
                    // the list; a load-more returning 2 rows brings it to 9; another load-more
                    // returning none only shows a warning toast.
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
                        if (mPage > 1) {
                            Toasty.warning(context, "没有更多数据了").show();
                        } else {
                            // Only an empty first page clears the rows and shows the empty view.
                            mOrderInfoList.clear();
                            mProcessOrderAdapter.notifyDataSetChanged();
                            view.onEmptyData(true);
                        }
                    }
                    // Ends whichever spinner is running, for both empty and non-empty results.
                    view.onLoadFinished();

                }, throwable -> onFail(PROCESS_LIST_REQUEST, 0, throwable.toString()));

    }
}
