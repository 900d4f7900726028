/*
 * Sends an order refusal with a chosen reason, and fetches the list of cancel reasons. Both go
 * through ApiDataFactory with this presenter as the callback. Replies come back through onSuccess
 * and onFail, tagged with the request code that was passed out, and the code picks the branch. A
 * reason list is turned into numbered ReasonInfo items on an io thread. The items are then handed,
 * on the main thread, to a new adapter and to the view. Only a cancel failure is reported to the
 * view; a failed reason fetch leaves the view untouched here.
 */
package com.shop.deakea.order.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.adapter.OrderCancelReasonAdapter;
import com.shop.deakea.order.bean.ReasonInfo;
import com.shop.deakea.order.bean.params.OrderCancelReasonParams;
import com.shop.deakea.order.presenter.CancelOrderPresenter;
import com.shop.deakea.order.view.ICancelOrderView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderPresenterImpl extends BasePresenter<ICancelOrderView> implements CancelOrderPresenter {


    /**
     * Request codes that tag each call, so the shared onSuccess and onFail can tell the two
     * replies apart.
     */
    private static final int ORDER_CANCEL = 101;
    private static final int ORDER_CANCEL_REASON = 102;

    public CancelOrderPresenterImpl(Context context, ICancelOrderView view) {
        super(context, view);
    }

    @Override
    public void cancelOrder(String orderNo, String reason) {
        OrderCancelReasonParams cancelReasonParams = new OrderCancelReasonParams();
        cancelReasonParams.setOrderNo(orderNo);
        cancelReasonParams.setUnconfirmReason(reason);
        ApiDataFactory.refuseOrder(ORDER_CANCEL, cancelReasonParams, this);
    }

    @Override
    public void getCancelOrderReasons() {
        ApiDataFactory.getCancelOrderReasons(ORDER_CANCEL_REASON, this);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        switch (requestCode) {
            case ORDER_CANCEL:
                view.onCancelOrderResult(true, "订单已取消");
                break;
            case ORDER_CANCEL_REASON:
                // A null reason list returns here without telling the view, so the view keeps
                // whatever reasons it had.
                if (result == null) {
                    return;
                }
                List<String> reasons = (List<String>) result;
                resolveReasonStr(reasons);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int requestCode, int code, String message) {
        super.onFail(requestCode, code, message);
        if (requestCode == ORDER_CANCEL) {
            view.onCancelOrderResult(false, message);
        }
    }

    @SuppressLint("CheckResult")
    private void resolveReasonStr(List<String> reasons) {
        Flowable.just(reasons).subscribeOn(Schedulers.io())
                .flatMap((Function<List<String>, Flowable<List<ReasonInfo>>>) strings -> {
                    List<ReasonInfo> reasonList = new ArrayList<>();
                    if (strings.size() > 0) {
                        // Each reason's id is its position in the reply, so a reply of two strings
                        // gives ids 0 and 1. An empty reply still yields an empty list, which is
                        // sent to the view.
                        for (int i = 0; i < strings.size(); i++) {
                            String reason = strings.get(i);
                            ReasonInfo reasonInfo = new ReasonInfo();
                            reasonInfo.setDesc(reason);
                            reasonInfo.setId(i);
                            reasonList.add(reasonInfo);
                        }
                    }
                    return Flowable.just(reasonList);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reasonInfoList -> {
                    // A fresh adapter is built for every reply, and the view is given both that
                    // adapter and the same list instance.
                    OrderCancelReasonAdapter adapter = new OrderCancelReasonAdapter(context, reasonInfoList);
                    view.setOrderCancelReasonAdapter(adapter);
                    view.setReasonList(reasonInfoList);
                });
    }
}
