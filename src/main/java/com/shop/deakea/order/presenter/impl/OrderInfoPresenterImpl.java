/*
 * Fetches one order's detail by its order number, and ends the view's loading state on any reply.
 * A non-null result is parsed on an io thread into an OrderListInfoV, which is delivered to the
 * view on the main thread.
 */
package com.shop.deakea.order.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.presenter.OrderInfoPresenter;
import com.shop.deakea.order.view.IOrderInfoView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class OrderInfoPresenterImpl extends BasePresenter<IOrderInfoView> implements OrderInfoPresenter {

    /**
     * The only request code this presenter sends, so onSuccess and onFail never check it.
     */
    private static final int ORDER_INFO_REQUEST = 101;

    public OrderInfoPresenterImpl(Context context, IOrderInfoView view) {
        super(context, view);
    }

    @Override
    public void getOrderInfo(String orderNo) {
        ApiDataFactory.getOrderDetail(ORDER_INFO_REQUEST, orderNo, this);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // Loading ends before parsing starts, so the indicator stops even if no detail is set; a
        // null result stops here with nothing shown.
        view.onLoadFinished();
        if (result != null) {
            // The reply is serialised back to JSON so that Gson can rebuild it as the typed
            // OrderListInfoV.
            resolveOrderInfo(ApiCache.gson.toJson(result));
        }
    }

    @Override
    public void onFail(int requestCode, int code, String message) {
        super.onFail(requestCode, code, message);
        view.onLoadFinished();
    }

    @SuppressLint("CheckResult")
    private void resolveOrderInfo(String json) {
        Flowable.just(json).subscribeOn(Schedulers.io())
                .flatMap(new Function<String, Publisher<OrderListInfoV>>() {
                    @Override
                    public Publisher<OrderListInfoV> apply(String s) throws Exception {
                        return Flowable
                                .just(ApiCache.gson.fromJson(s, OrderListInfoV.class));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderListInfoV>() {
                    @Override
                    public void accept(OrderListInfoV orderListInfo) throws Exception {
                        // This runs on the main thread because of observeOn, so the view can
                        // update its widgets directly.
                        view.setOrderInfo(orderListInfo);
                    }
                });
    }
}
