/*
 * Keeps one paged list of unconfirmed orders, backing an adapter that is handed to the view at
 * construction; it also confirms, prints and runs a finance lookup. Loading, refreshing and
 * load-more send a page number and a page size through ApiDataFactory, with this presenter as the
 * callback. onSuccess and onFail sort the replies by request code. A list reply is parsed on an io
 * thread into a total plus records, then merged on the main thread: page 1 replaces the list,
 * later pages append. mPage is read when a reply is merged, not when its request was sent, so the
 * merge follows whatever page is current at that moment.
 */
package com.shop.deakea.order.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.common.ListResponseModel;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.adapter.NewOrderAdapter;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.presenter.NewOrderPresenter;
import com.shop.deakea.order.view.INewOrderView;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewOrderPresenterImpl extends BasePresenter<INewOrderView> implements NewOrderPresenter {

    /**
     * Page size sent with every list request; it happens to equal ORDER_REQUEST, but the two are
     * used for unrelated purposes.
     */
    private static final int LIMIT = 10;
    /**
     * Request codes that onSuccess and onFail switch on to route each reply.
     */
    private static final int ORDER_REQUEST = 10;
    private static final int ORDER_CONFIRM = 11;
    private static final int FIND_FINANCE_REQUEST = 12;
    private static final int PRINTER_ORDER_REQUEST = 13;
    private NewOrderAdapter mNewOrderAdapter;

    /**
     * Page last requested, starting at 1. When a reply is merged, page 1 means replace the list
     * and any higher page means append.
     */
    private int mPage = 1;
    /**
     * Backing list shared with the adapter, which was built around this instance, so it is only
     * cleared and appended to, never reassigned.
     */
    private List<OrderListInfoV> mOrderList = new ArrayList<>();

    public NewOrderPresenterImpl(Context context, INewOrderView view) {
        super(context, view);
        // The adapter is created and given to the view here, so the view holds it before any load
        // is sent.
        mNewOrderAdapter = new NewOrderAdapter(context, mOrderList);
        view.setOrderAdapter(mNewOrderAdapter);
    }

    @Override
    public void getUnConfirmOrderList() {
        // First load and refresh both reset to page 1, so the reply replaces the list instead of
        // being appended to it.
        mPage = 1;
        ApiDataFactory.getUnConfirmOrderList(ORDER_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void refreshUnConfirmOrderList() {
        // Same request as getUnConfirmOrderList.
        mPage = 1;
        ApiDataFactory.getUnConfirmOrderList(ORDER_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void loadMoreUnConfirmOrderList() {
        // The page is raised before the reply arrives; onFail lowers it again on failure, but an
        // empty page leaves it raised, so the next load-more asks for the page after it.
        mPage++;
        ApiDataFactory.getUnConfirmOrderList(ORDER_REQUEST, mPage, LIMIT, this);
    }

    @Override
    public void confirmOrder(String orderNo) {
        ApiDataFactory.confirmOrder(ORDER_CONFIRM, orderNo, this);
    }

    @Override
    public void printerOrder(String orderNo) {
        ApiDataFactory.printerOrder(PRINTER_ORDER_REQUEST, orderNo, this);
    }

    @Override
    public void findFinancial() {
        ApiDataFactory.findFinancial(FIND_FINANCE_REQUEST, this);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        switch (requestCode) {
            case ORDER_REQUEST:
                // A null list reply only ends the loading state; the rows shown stay as they were.
                if (result == null) {
                    view.onLoadFinish();
                    return;
                }
                // The reply object is serialised back to JSON so that it can be parsed into the
                // typed ListResponseModel and its records.
                resolveOrder(ApiCache.gson.toJson(result));
                break;
            case ORDER_CONFIRM:
                view.onConfirmResult(true, "");
                break;
            case FIND_FINANCE_REQUEST:
                if (result != null) {
                    // The cast expects a Boolean reply; a null reply sends nothing to the view.
                    view.onFindFinanceResult((Boolean) result);
                }
                break;
            case PRINTER_ORDER_REQUEST:
                // Printing reports success only here; a print failure falls to the onLoadError
                // branch of onFail.
                view.onPrinterSuccess();
                break;
        }
    }

    @Override
    public void onFail(int requestCode, int code, String message) {
        super.onFail(requestCode, code, message);
        if (requestCode == ORDER_CONFIRM) {
            view.onConfirmResult(false, message);
        } else if (requestCode == ORDER_REQUEST) {
            // A failed list load ends the loading state and shows no error; a failed load-more
            // gives its page back.
            if (mPage > 1) {
                mPage--;
            }
            view.onLoadFinish();
        } else {
            // Finance and print failures land here and show their message as a load error.
            view.onLoadError(message);
        }
    }

    @SuppressLint("CheckResult")
    private void resolveOrder(String jsonStr) {
        Flowable.just(jsonStr).subscribeOn(Schedulers.io())
                .flatMap((Function<String, Flowable<ListResponseModel>>) s -> {
                    ListResponseModel listResponseModel = ApiCache.gson
                            .fromJson(s, ListResponseModel.class);
                    // The total reaches the view before the records are parsed, so the count
                    // updates even when the page is empty.
                    view.setOrderTotal(listResponseModel.getTotal());
                    return Flowable.just(listResponseModel);
                })
                .flatMap((Function<ListResponseModel, Flowable<String>>) listResponseModel ->
                        Flowable.just(ApiCache.gson.toJson(listResponseModel.getRecords())))
                .flatMap((Function<String, Flowable<List<OrderListInfoV>>>) s -> {
                    // Records are serialised again and parsed with a TypeToken, so Gson builds
                    // OrderListInfoV items and not generic maps. Null records become an empty
                    // list.
                    List<OrderListInfoV> orderList = ApiCache.gson
                            .fromJson(s, new TypeToken<List<OrderListInfoV>>(){}.getType());
                    if (orderList == null) {
                        return Flowable.just(new ArrayList<>());
                    }
                    return Flowable.just(orderList);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orders -> {
                    // Worked case: page 1 returns 10 orders, and the list is replaced by them.
                    // Load-more then asks for page 2, which returns 3, and the list grows to 13
                    // rows.
                    if (orders.size() > 0) {
                        if (mPage == 1) {
                            mOrderList.clear();
                            mOrderList.addAll(orders);
                        } else {
                            mOrderList.addAll(orders);
                        }
                        mNewOrderAdapter.notifyDataSetChanged();
                        view.onEmptyView(false);
                    } else {
                        // An empty later page only warns that there is no more data and keeps the
                        // rows. An empty page 1 clears the list and shows the empty view.
                        if (mPage > 1) {
                            Toasty.warning(context, "没有更多数据了").show();
                        } else {
                            mOrderList.clear();
                            mNewOrderAdapter.notifyDataSetChanged();
                            view.onEmptyView(true);
                        }
                    }
                    // Loading ends after every merged reply. A parse or merge error is routed
                    // through onFail as a list failure, which also ends loading and gives back the
                    // page.
                    view.onLoadFinish();
                }, throwable -> onFail(ORDER_REQUEST, 0, throwable.toString()));
    }
}
