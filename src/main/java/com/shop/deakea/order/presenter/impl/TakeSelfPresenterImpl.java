/*
 * Drives the self-pickup order screen for two list sources, store pickup and canteen orders, and
 * also handles pickup confirmation and receipt printing. Both list kinds share the ORDER_REQUEST
 * tag, the mPage counter and mOrderList, which the constructor hands to the adapter. Each get or
 * refresh resets to page 1 and replaces the list, while load-more appends. List responses pass
 * through resolveOrder, which parses off the main thread and applies rows on the main thread.
 * Confirm and print outcomes go straight to the view.
 */
package com.shop.deakea.order.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.common.ListResponseModel;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.adapter.SelfOrderAdapter;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.presenter.TakeSelfPresenter;
import com.shop.deakea.order.view.ITakeSelfView;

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

public class TakeSelfPresenterImpl extends BasePresenter<ITakeSelfView> implements TakeSelfPresenter {

    /**
     * These tags are matched against requester in onSuccess and onFail. Both list kinds share
     * ORDER_REQUEST, so their results cannot be told apart there.
     */
    private static final int ORDER_REQUEST = 10;
    private static final int ORDER_CONFIRM = 11;
    private static final int PRINTER_ORDER_CODE = 12;

    private static final int LIMIT = 10;
    private int mPage = 1;
    private SelfOrderAdapter mSelfOrderAdapter;
    /**
     * This list is shared with the adapter built in the constructor. Rows are only changed in
     * place, and each change is followed by notifyDataSetChanged.
     */
    private List<OrderListInfoV> mOrderList = new ArrayList<>();

    public TakeSelfPresenterImpl(Context context, ITakeSelfView view) {
        super(context, view);

        mSelfOrderAdapter = new SelfOrderAdapter(context, mOrderList);
        view.setSelfOrderAdapter(mSelfOrderAdapter);
    }

    // 获取门店取货的订单列表
    @Override
    public void getTakeSelfOrder() {
        // Page 1 makes the result replace whichever list, store or canteen, is currently shown.
        mPage = 1;
        ApiDataFactory.getTakeSelfOrder(ORDER_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void refreshTakeSelfOrder() {
        mPage = 1;
        ApiDataFactory.getTakeSelfOrder(ORDER_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void loadMoreTakeSelfOrder() {
        // The page is advanced before the request; onFail rolls it back on failure, but an empty
        // page leaves it advanced.
        mPage++;
        ApiDataFactory.getTakeSelfOrder(ORDER_REQUEST, mPage, LIMIT, this);
    }

    // 确认自取订单取货
    @Override
    public void confirmSelfFinish(String orderNo) {
        ApiDataFactory.confirmSelfFinish(ORDER_CONFIRM, orderNo, this);
    }

    @Override
    public void getCanteenOrderList() {
        mPage = 1;
        ApiDataFactory.getCanteenOrderList(ORDER_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void refreshCanteenOrder() {
        mPage = 1;
        ApiDataFactory.getCanteenOrderList(ORDER_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void loadMoreCanteenOrder() {
        // This shares mPage with the store-pickup list, so a canteen load-more must follow
        // getCanteenOrderList or refreshCanteenOrder, or it continues the other list's page count.
        // The rollback in onFail also covers it, because it uses ORDER_REQUEST.
        mPage++;
        ApiDataFactory.getCanteenOrderList(ORDER_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void printerOrder(String orderNo) {
        ApiDataFactory.printerOrder(PRINTER_ORDER_CODE, orderNo, this);
    }

    @Override
    public void onSuccess(int requester, Object resultData) {
        super.onSuccess(requester, resultData);

        // 门店自取或者食堂自取订单信息
        if(requester == ORDER_REQUEST) {
            // The response object is serialized back to JSON so that resolveOrder can reparse it
            // as ListResponseModel.
            String json = ApiCache.gson.toJson(resultData);
            resolveOrder(json);
        } else if(requester == ORDER_CONFIRM) {    // 订单取货
            // Success carries an empty message, and the list is not reloaded here.
            view.onConfirmSelfFinish(true, "");
        } else if(requester == PRINTER_ORDER_CODE) {    // 打印小票
            view.onPrinterSuccess();
        }
    }

    @Override
    public void onFail(int requester, int errorCode, String errorMsg) {
        super.onFail(requester, errorCode, errorMsg);

        // This runs for every failure, including confirm and print, so any loading indicator ends.
        view.onLoadFinish();
        if(requester == ORDER_CONFIRM) {
            view.onConfirmSelfFinish(false, errorMsg);
        } else {
            // A failed load-more gives its page back, so the next one asks for it again.
            if (requester == ORDER_REQUEST && mPage > 1) {
                mPage--;
            }
            // Failed list loads and failed prints both arrive here as a load error carrying the
            // server message.
            view.onLoadError(errorMsg);
        }
    }

    /**
     * 处理接口数据
     * @param json
     */
    @SuppressLint("CheckResult")
    private void resolveOrder(String json) {
        // Three parse steps run on an I/O thread: JSON to ListResponseModel, whose total goes to
        // the view at once, then records to JSON, then to OrderListInfoV rows.
        Flowable.just(json).subscribeOn(Schedulers.io())
                .flatMap(new Function<String, Publisher<ListResponseModel>>() {
                    @Override
                    public Publisher<ListResponseModel> apply(String s) throws Exception {
                        ListResponseModel data = ApiCache.gson.fromJson(s, ListResponseModel.class);
                        view.setOrderTotalCount(data.getTotal());
                        return Flowable.just(data);
                    }
                })
                .flatMap(new Function<ListResponseModel, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(ListResponseModel listResponseModel) throws Exception {
                        String data = ApiCache.gson.toJson(listResponseModel.getRecords());
                        return Flowable.just(data);
                    }
                }).flatMap(new Function<String, Publisher<List<OrderListInfoV>>>() {
            @Override
            public Publisher<List<OrderListInfoV>> apply(String s) throws Exception {
                Type type = new TypeToken<List<OrderListInfoV>>(){}.getType();
                List<OrderListInfoV> data = ApiCache.gson.fromJson(s, type);

                // Null records become an empty list, which the subscriber treats as an empty page.
                if(data == null) {
                    return Flowable.just(new ArrayList<OrderListInfoV>());
                } else {
                    return Flowable.just(data);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<OrderListInfoV>>() {
                    @Override
                    public void accept(List<OrderListInfoV> orderListInfoVS) throws Exception {
                        if(orderListInfoVS.size() > 0) {
                            // Page 1 replaces the rows, and later pages append.
                            if(mPage == 1) {
                                mOrderList.clear();
                                mOrderList.addAll(orderListInfoVS);
                            } else {
                                mOrderList.addAll(orderListInfoVS);
                            }

                            mSelfOrderAdapter.notifyDataSetChanged();
                            view.onEmptyView(false);
                        } else {
                            // Example: page 3 comes back empty, so up to 20 rows from pages 1 and
                            // 2 stay and a no-more-data warning appears. An empty page 1 instead
                            // clears the list and shows the empty view.
                            if(mPage > 1) {
                                Toasty.warning(context, "没有更多数据了").show();
                            } else {
                                mOrderList.clear();
                                mSelfOrderAdapter.notifyDataSetChanged();
                                view.onEmptyView(true);
                            }
                        }

                        view.onLoadFinish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Parse errors take the failed-list path, so the page rollback,
                        // onLoadFinish and onLoadError all run.
                        onFail(ORDER_REQUEST, 0, throwable.toString());
                    }
                });
    }
}
