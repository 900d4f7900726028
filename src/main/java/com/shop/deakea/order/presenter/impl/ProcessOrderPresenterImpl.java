/*
 * Keeps one paged list of orders for a screen, where an order type string picks which
 * ApiDataFactory list call is made. It also moves single orders through pickup, cooking and
 * delivery steps, or prints them. Every call passes this presenter as the callback, and onSuccess
 * and onFail branch on the request code. List replies are parsed on an io thread and merged on the
 * main thread into a list shared with the adapter: page 1 replaces it, later pages append. For the
 * two delivery types, the first load also fetches a delivery config; its time limit is stored in
 * ApiCache, and the adapter is then redrawn.
 */
package com.shop.deakea.order.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.common.ListResponseModel;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.adapter.ProcessOrderAdapter;
import com.shop.deakea.order.bean.DeliveryConfig;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.presenter.ProcessOrderPresenter;
import com.shop.deakea.order.view.IProcessOrderView;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProcessOrderPresenterImpl extends BasePresenter<IProcessOrderView> implements ProcessOrderPresenter {

    /**
     * Request codes that route each reply in onSuccess and onFail.
     */
    private static final int PRINTER_ORDER_CODE = 101;
    private static final int PROCESS_LIST_REQUEST = 102;
    private static final int FOOD_READY_REQUEST = 103;
    private static final int CONFIRM_TAKE_REQUEST = 105;
    private static final int CONFIRM_COOKING_FINISH_REQUEST = 106;
    private static final int DELIVERY_TAKE_ORDER_REQUEST = 107;
    private static final int DELIVERY_COMPLETE_REQUEST = 108;
    private static final int DELIVERY_CONFIG_CODE = 109;

    /**
     * Page size sent with every list call, whatever the order type.
     */
    private static final int LIMIT = 7;

    private ProcessOrderAdapter mProcessOrderAdapter;

    /**
     * Page last requested. It is read when a reply is merged: page 1 replaces the rows, anything
     * above 1 appends to them.
     */
    private int mPage = 1;
    /**
     * Shared with the adapter, which was built around this instance, so it is only cleared and
     * appended to, never reassigned.
     */
    private List<OrderListInfoV> mOrderInfoList = new ArrayList<>();

    /**
     * orderType here only goes to the adapter; each list method takes its own type argument, which
     * picks the request on its own.
     */
    public ProcessOrderPresenterImpl(Context context, IProcessOrderView view, String orderType) {
        super(context, view);
        mProcessOrderAdapter = new ProcessOrderAdapter(mOrderInfoList, context, orderType);
        view.setProcessOrderAdapter(mProcessOrderAdapter);
    }

    @Override
    public void getProcessOrderList(String orderType) {
        mPage = 1;
        // The type string selects the endpoint. A type matching none of the four sends nothing, so
        // this presenter never ends the view's loading state for it.
        if (TextUtils.equals(orderType, "ORDER_BEE_TO_CONFIRM")) {
            ApiDataFactory.getToConfirmOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, this);
        } else if (TextUtils.equals(orderType, "ORDER_BEE_TO_TAKE")) {
            ApiDataFactory.getTakingOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, this);
        } else if (TextUtils.equals(orderType, "ORDER_BEE_TO_DELIVERY")) {
            // Only the two delivery types fetch the config, and only on a first load; onRefresh
            // and onLoadMore do not fetch it again.
            ApiDataFactory.getDeliveryOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, this);
            // 获取送达的配置，存储到缓存
            getDeliveryConfig();
        } else if (TextUtils.equals(orderType, "ORDER_BEE_SELF_DELIVERY")) {
            ApiDataFactory.getConfirmedOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, this);
            // 获取送达的配置，存储到缓存
            getDeliveryConfig();
        }
    }

    /**
     * Public, so it can be called apart from a list load. Its reply goes to resolveConfig, and
     * onFail skips its failure without telling the view.
     */
    public void getDeliveryConfig() {
        ApiDataFactory.getDeliveryConfig(DELIVERY_CONFIG_CODE, this);
    }

    @Override
    public void onRefresh(String orderType) {
        // Same type dispatch as getProcessOrderList, without the config fetch; page 1 makes the
        // reply replace the rows.
        mPage = 1;
        if (TextUtils.equals(orderType, "ORDER_BEE_TO_CONFIRM")) {
            ApiDataFactory.getToConfirmOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, this);
        } else if (TextUtils.equals(orderType, "ORDER_BEE_TO_TAKE")) {
            ApiDataFactory.getTakingOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, this);
        } else if (TextUtils.equals(orderType, "ORDER_BEE_TO_DELIVERY")) {
            ApiDataFactory.getDeliveryOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, this);
        } else if (TextUtils.equals(orderType, "ORDER_BEE_SELF_DELIVERY")) {
            ApiDataFactory.getConfirmedOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, this);
        }
    }

    @Override
    public void onLoadMore(String orderType) {
        // The page is raised before the reply; onFail rolls it back on failure, but an empty page
        // leaves it raised.
        mPage++;
        if (TextUtils.equals(orderType, "ORDER_BEE_TO_CONFIRM")) {
            ApiDataFactory.getToConfirmOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, this);
        } else if (TextUtils.equals(orderType, "ORDER_BEE_TO_TAKE")) {
            ApiDataFactory.getTakingOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, this);
        } else if (TextUtils.equals(orderType, "ORDER_BEE_TO_DELIVERY")) {
            ApiDataFactory.getDeliveryOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, this);
        } else if (TextUtils.equals(orderType, "ORDER_BEE_SELF_DELIVERY")) {
            ApiDataFactory.getConfirmedOrderList(PROCESS_LIST_REQUEST, mPage, LIMIT, this);
        }
    }

    @Override
    public void confirmSelfFinish(String orderNo) {
        // This and the three step actions below all report through onConfirmSelfFinish. They
        // differ only in request code and in the message passed to the view.
        ApiDataFactory.confirmSelfFinish(CONFIRM_TAKE_REQUEST, orderNo,this);
    }

    @Override
    public void confirmCookingFinish(String orderNo) {
        ApiDataFactory.confirmCookingFinish(CONFIRM_COOKING_FINISH_REQUEST, orderNo, this);
    }

    @Override
    public void deliveryTakeOrder(String orderNo) {
        ApiDataFactory.deliveryTakeOrder(DELIVERY_TAKE_ORDER_REQUEST, orderNo, this);
    }

    @Override
    public void deliveryComplete(String orderNo) {
        ApiDataFactory.deliveryComplete(DELIVERY_COMPLETE_REQUEST, orderNo, this);
    }

    @Override
    public void printerOrder(String orderNo) {
        ApiDataFactory.printerOrder(PRINTER_ORDER_CODE, orderNo, this);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (requestCode == PROCESS_LIST_REQUEST) {
            resolveOrderData(ApiCache.gson.toJson(result));
        } else if (requestCode == FOOD_READY_REQUEST) {
            view.onReadyOrderResult(true, "");
        } else if (requestCode == CONFIRM_TAKE_REQUEST) {
            // Self-pickup confirmation passes an empty message; the cooking, delivery pickup and
            // delivery completion branches below each pass their own fixed text.
            view.onConfirmSelfFinish(true, "");
        } else if (requestCode == PRINTER_ORDER_CODE) {
            view.onPrinterSuccess();
        } else if (requestCode == CONFIRM_COOKING_FINISH_REQUEST) {
            view.onConfirmSelfFinish(true, "确认完成");
        } else if (requestCode == DELIVERY_TAKE_ORDER_REQUEST) {
            view.onConfirmSelfFinish(true, "提交成功");
        } else if (requestCode == DELIVERY_COMPLETE_REQUEST) {
            view.onConfirmSelfFinish(true, "确认完成");
        } else if (requestCode == DELIVERY_CONFIG_CODE) {
            resolveConfig(ApiCache.gson.toJson(result));
        }
    }

    @Override
    public void onFail(int requestCode, int code, String message) {
        super.onFail(requestCode, code, message);
        if (requestCode == FOOD_READY_REQUEST) {
            view.onReadyOrderResult(false, message);
        } else if (requestCode == PROCESS_LIST_REQUEST) {
            // A failed list load gives back the page raised by onLoadMore, and ends loading
            // without showing an error.
            if (mPage > 1) {
                mPage--;
            }
            view.onLoadFinished();
        } else if (requestCode == CONFIRM_TAKE_REQUEST) {
            view.onConfirmSelfFinish(false, message);
        } else if (requestCode == CONFIRM_COOKING_FINISH_REQUEST) {
            view.onConfirmSelfFinish(false, message);
        } else if (requestCode == DELIVERY_TAKE_ORDER_REQUEST) {
            view.onConfirmSelfFinish(false, message);
        } else if (requestCode == DELIVERY_COMPLETE_REQUEST) {
            view.onConfirmSelfFinish(false, message);
        } else if (requestCode != DELIVERY_CONFIG_CODE) {
            view.onLoadError(message);
        }
    }

    @SuppressLint("CheckResult")
    private void resolveOrderData(String json) {
        Flowable.just(json).subscribeOn(Schedulers.io())
                .flatMap((Function<String, Flowable<ListResponseModel>>) s -> {
                    ListResponseModel listResponseModel = ApiCache.gson
                            .fromJson(s, ListResponseModel.class);
                    // The total reaches the view before the records are parsed, so the count
                    // updates even for an empty page.
                    view.setProcessTotalCount(listResponseModel.getTotal());
                    return Flowable.just(listResponseModel);
                })
                .flatMap((Function<ListResponseModel, Flowable<String>>) listResponseModel ->
                        Flowable.just(ApiCache.gson.toJson(listResponseModel.getRecords())))
                .flatMap((Function<String, Flowable<List<OrderListInfoV>>>) s -> {
                    // Records are serialised again and parsed with a TypeToken, so the items are
                    // typed OrderListInfoV; null records become an empty list.
                    List<OrderListInfoV> orderInfoLs = ApiCache
                            .gson.fromJson(s, new TypeToken<List<OrderListInfoV>>(){}.getType());
                    if (orderInfoLs == null) {
                        return Flowable.just(new ArrayList<>());
                    }
                    return Flowable.just(orderInfoLs);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderInfoLs -> {
                    // Worked case at 7 per page: page 1 brings 7 rows and replaces the list, and
                    // page 2 brings 2, giving 9. Page 3 then brings none, so only a no-more-data
                    // warning shows and mPage stays at 3.
                    if (orderInfoLs.size() > 0) {
                        if (mPage == 1) {
                            mOrderInfoList.clear();
                            mOrderInfoList.addAll(orderInfoLs);
                        } else {
                            mOrderInfoList.addAll(orderInfoLs);
                        }
                        mProcessOrderAdapter.notifyDataSetChanged();
                        view.onEmptyData(false);
                    } else {
                        // An empty first page clears stale rows and shows the empty state; an
                        // empty later page keeps the existing rows.
                        if (mPage > 1) {
                            Toasty.warning(context, "没有更多数据了").show();
                        } else {
                            mOrderInfoList.clear();
                            mProcessOrderAdapter.notifyDataSetChanged();
                            view.onEmptyData(true);
                        }
                    }
                    // Loading ends after every merged reply. A parse or merge error goes to onFail
                    // as a list failure, which rolls back the page and also ends loading.
                    view.onLoadFinished();
                }, throwable -> onFail(PROCESS_LIST_REQUEST, 0, throwable.toString()));
    }

    @SuppressLint("CheckResult")
    private void resolveConfig(String json) {
        Flowable.just(json).subscribeOn(Schedulers.io())
                .flatMap((Function<String, Flowable<DeliveryConfig>>) s -> {
                    // A null parse falls back to a default DeliveryConfig, so a limit is still
                    // stored.
                    DeliveryConfig config = ApiCache.gson.fromJson(s, DeliveryConfig.class);
                    return Flowable.just(config == null? new DeliveryConfig() : config);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deliveryConfig -> {
                    // The limit is kept under the deliveryTimeLimit key in the ApiCache singleton,
                    // not in this presenter. Errors in this step go to onFail, which ignores the
                    // config code.
                    ApiCache.getInstance().putInt("deliveryTimeLimit", deliveryConfig.getDeliveryTimeLimit());
                    // Rows bound before the limit arrived are bound again with it.
                    mProcessOrderAdapter.notifyDataSetChanged();
                }, throwable -> onFail(DELIVERY_CONFIG_CODE, 0, throwable.toString()));
    }

}
