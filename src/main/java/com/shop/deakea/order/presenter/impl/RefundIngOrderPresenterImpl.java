/*
 * Drives the in-progress refund order screen: it requests pages of refund orders, parses them off
 * the main thread, and submits refund actions. The constructor builds the adapter over
 * mOrderInfoList and hands it to the view, so every later page load changes that same list in
 * place and then notifies the adapter. onSuccess and onFail match the requester code to route list
 * results through resolveOrderData and refund results to onRefundResult. Page 1 requests replace
 * the list, while load-more requests append to it.
 */
package com.shop.deakea.order.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.common.ListResponseModel;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.adapter.RefundIngOrderAdapter;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.bean.params.RefundReasonParams;
import com.shop.deakea.order.presenter.RefundIngOrderPresenter;
import com.shop.deakea.order.view.IRefundIngView;

import org.reactivestreams.Publisher;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RefundIngOrderPresenterImpl extends BasePresenter<IRefundIngView> implements RefundIngOrderPresenter {

    /**
     * These tags are passed with each ApiDataFactory call, and onSuccess and onFail compare
     * requester against them, so the two values must stay distinct.
     */
    private static final int REFUND_LIST_REQUEST = 101;
    private static final int REFUND_ACTION_REQUEST = 102;

    /**
     * Page size sent with every list request. mPage counts pages from 1 and is the only paging
     * state, and it is read again when a result arrives to choose between replacing and appending.
     */
    private static final int limit = 7;
    private int mPage = 1;
    private int mTotal;
    private RefundIngOrderAdapter mRefundIngOrderAdapter;
    private List<OrderListInfoV> mOrderInfoList = new ArrayList<>();

    public RefundIngOrderPresenterImpl(Context context, IRefundIngView view) {
        super(context, view);

        this.mRefundIngOrderAdapter = new RefundIngOrderAdapter(mOrderInfoList, context);
        view.setRefundIngOrderAdapter(mRefundIngOrderAdapter);
    }

    // 获取退款列表信息
    @Override
    public void getRefundIngListOrder() {
        // Resetting to 1 makes resolveOrderData replace the shown rows rather than append to them.
        mPage = 1;
        ApiDataFactory.getRefundIngListOrder(REFUND_LIST_REQUEST, mPage, limit, this);
    }

    // 刷新退款列表信息
    @Override
    public void onRefreshRefundIngListOrder() {
        // This sends the same request as getRefundIngListOrder, so a pull-to-refresh discards
        // earlier pages when its result arrives.
        mPage = 1;
        ApiDataFactory.getRefundIngListOrder(REFUND_LIST_REQUEST, mPage, limit, this);
    }

    // 加载退款列表信息
    @Override
    public void onLoadMoreIngListOrder() {
        // The page is advanced before the request; onFail rolls it back on failure, but an empty
        // page leaves it advanced.
        mPage++;
        ApiDataFactory.getRefundIngListOrder(REFUND_LIST_REQUEST, mPage, limit, this);
    }

    // 退款操作
    @Override
    public void refundOrder(RefundReasonParams reasonParams) {
        // A refund outcome is only reported to the view; the list is not reloaded here.
        ApiDataFactory.refundOrder(REFUND_ACTION_REQUEST, reasonParams, this);
    }

    @Override
    public void onSuccess(int requester, Object resultData) {
        super.onSuccess(requester, resultData);

        // 退款列表信息
        if(requester == REFUND_LIST_REQUEST) {
            // A null body on a list request leaves the list untouched and only ends the loading
            // state.
            if(resultData != null) {
                // The response object is turned back into JSON so that resolveOrderData can
                // reparse it as ListResponseModel on an I/O thread.
                String listData = ApiCache.gson.toJson(resultData);
                resolveOrderData(listData);
            } else {
                view.onLoadFinished();
            }
        } else if(requester == REFUND_ACTION_REQUEST){
            view.onRefundResult(true,"");
        }
    }

    @Override
    public void onFail(int requester, int errorCode, String errorMsg) {
        super.onFail(requester, errorCode, errorMsg);

        if(requester == REFUND_ACTION_REQUEST) {
            view.onRefundResult(false,errorMsg);
        } else if(requester == REFUND_LIST_REQUEST) {
            // A failed list load only ends the loading state and gives a load-more's page back; the
            // current list stays as shown.
            if(mPage > 1) {
                // Example: a load-more for page 2 fails, mPage drops back to 1, and the next
                // load-more asks for page 2 again.
                mPage--;
            }
            view.onLoadFinished();
        }
    }

    /**
     * 处理订单列表信息
     * @param listData
     */
    @SuppressLint("CheckResult")
    private void resolveOrderData(String listData) {
        // Parsing runs in three steps on an I/O thread: JSON to ListResponseModel, its records
        // back to JSON, then to OrderListInfoV rows. Only the final list is applied on the main
        // thread.
        Flowable.just(listData).subscribeOn(Schedulers.io())
                .flatMap(new Function<String, Publisher<ListResponseModel>>() {
                    @Override
                    public Publisher<ListResponseModel> apply(String s) throws Exception {
                        ListResponseModel data = ApiCache.gson.fromJson(s, ListResponseModel.class);
                        return Flowable.just(data);
                    }
                }).flatMap(new Function<ListResponseModel, Publisher<String>>() {
            @Override
            public Publisher<String> apply(ListResponseModel listResponseModel) throws Exception {
                String data = ApiCache.gson.toJson(listResponseModel.getRecords());
                // The total is taken before the records are parsed, so the count updates even when
                // the page holds no rows.
                mTotal = listResponseModel.getTotal();
                view.setOrderCount(mTotal);
                return Flowable.just(data);
            }
        }).flatMap(new Function<String, Publisher<List<OrderListInfoV>>>() {
            @Override
            public Publisher<List<OrderListInfoV>> apply(String s) throws Exception {
                Type type = new TypeToken<List<OrderListInfoV>>(){}.getType();
                List<OrderListInfoV> result = ApiCache.gson.fromJson(s, type);

                // A null records field parses to null, so an empty list is passed on instead and
                // the subscriber treats it as an empty page.
                if(result == null) {
                    return Flowable.just(new ArrayList<OrderListInfoV>());
                } else {
                    return Flowable.just(result);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<OrderListInfoV>>() {
                    @Override
                    public void accept(List<OrderListInfoV> orderListInfoVS) throws Exception {
                        if(orderListInfoVS.size() > 0) {
                            // Page 1 replaces everything shown, and later pages append to the rows
                            // already loaded.
                            if(mPage == 1) {
                                mOrderInfoList.clear();
                                mOrderInfoList.addAll(orderListInfoVS);
                            } else {
                                mOrderInfoList.addAll(orderListInfoVS);
                            }

                            mRefundIngOrderAdapter.notifyDataSetChanged();
                            view.onEmptyData(false);
                        } else {
                            // An empty later page keeps the rows and only warns that there is no
                            // more data. An empty first page clears the list and shows the empty
                            // state.
                            if(mPage > 1) {
                                Toasty.warning(context, "没有更多数据了").show();
                            } else {
                                mOrderInfoList.clear();
                                mRefundIngOrderAdapter.notifyDataSetChanged();
                                view.onEmptyData(true);
                            }
                        }

                        // This is reached on both the rows and no-rows paths, so the loading
                        // indicator always ends after a parsed page.
                        view.onLoadFinished();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A parse or mapping error is treated as a failed list request, so the
                        // page rollback and onLoadFinished in onFail apply to it too.
                        onFail(REFUND_LIST_REQUEST, 0, throwable.toString());
                    }
                });
    }
}
