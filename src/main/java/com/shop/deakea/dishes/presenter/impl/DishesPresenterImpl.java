/*
 * Loads the orders for dish preparation and posts confirmations through ApiDataFactory, telling
 * the replies apart by request id. The presenter owns the order list that it shares with the
 * adapter it builds, and the constructor hands that adapter to the view at once. A list reply is
 * turned back into JSON and parsed into OrderInfo objects on an io thread, then swapped into the
 * shared list on the main thread. A confirmation reply reaches the view as true or false.
 */
package com.shop.deakea.dishes.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.dishes.adapter.DishesAdapter;
import com.shop.deakea.dishes.presenter.DishesPresenter;
import com.shop.deakea.dishes.view.IDishesView;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.bean.OrderInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DishesPresenterImpl extends BasePresenter<IDishesView> implements DishesPresenter {
    /**
     * Each call is tagged with one of these ids and passes this presenter as its callback, so
     * onSuccess and onFail can route the reply.
     */
    private static final int DISHES_LIST_REQUEST = 10;
    private static final int DISHES_READY_REQUEST = 11;

    private DishesAdapter mDishesAdapter;
    private List<OrderInfo> mOrderList;

    public DishesPresenterImpl(Context context, IDishesView view) {
        super(context, view);
        // The same list instance is given to the adapter, and it is changed only in resolveOrder,
        // on the main thread.
        mOrderList = new ArrayList<>();
        mDishesAdapter = new DishesAdapter(context, mOrderList);
        view.setDishesAdapter(mDishesAdapter);
    }

    @Override
    public void getConfirmOrderList(String storeId) {
        ApiDataFactory.getConfirmOrderList(DISHES_LIST_REQUEST, storeId, this);
    }

    @Override
    public void readyOrder(String orderNo) {
        ApiDataFactory.readyOrder(DISHES_READY_REQUEST, orderNo, this);
    }

    @Override
    public void onSuccess(int requestId, Object object) {
        super.onSuccess(requestId, object);
        // A null payload is dropped for both requests, so a confirmation that succeeds with a null
        // body reports neither success nor failure to the view.
        if (object != null) {
            switch (requestId) {
                case DISHES_LIST_REQUEST:
                    // The payload arrives as a plain Object, and the round trip through JSON turns
                    // it into a typed list of OrderInfo.
                    resolveOrder(ApiCache.gson.toJson(object));
                    break;
                case DISHES_READY_REQUEST:
                    view.onReadyOrderResult(true);
                    break;
            }
        }
    }

    @Override
    public void onFail(int requestId, int errCode, String errMsg) {
        super.onFail(requestId, errCode, errMsg);
        // A failed list request reaches only the superclass, so the list on screen stays as it
        // was.
        if (requestId == DISHES_READY_REQUEST) {
            view.onReadyOrderResult(false);
        }
    }

    @SuppressLint("CheckResult")
    private void resolveOrder(String orderStr) {
        Flowable.just(orderStr).subscribeOn(Schedulers.io()).flatMap((Function<String, Flowable<List<OrderInfo>>>) s -> {
            List<OrderInfo> data = ApiCache.gson.fromJson(s, new TypeToken<List<OrderInfo>>() {
            }.getType());
            // Gson returns null for JSON null or empty input, so an empty list is used instead,
            // which then shows the empty view.
            if (data == null) {
                return Flowable.just(new ArrayList<>());
            }
            return Flowable.just(data);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(items -> {
            // The clear and refill run on the main thread before the notify, because the adapter
            // reads this same list while drawing.
            mOrderList.clear();
            mOrderList.addAll(items);
            mDishesAdapter.notifyDataSetChanged();
            view.onEmptyView(mOrderList.size() == 0);
        });
    }
}
