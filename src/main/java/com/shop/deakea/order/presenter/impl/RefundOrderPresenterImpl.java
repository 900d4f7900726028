/*
 * Submits a refund request for one order and reports the outcome to the view. On success the view
 * gets true with a fixed message, and on failure it gets false with the error text. Callbacks
 * tagged with other requester codes reach only BasePresenter.
 */
package com.shop.deakea.order.presenter.impl;

import android.content.Context;

import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.bean.params.RefundReasonParams;
import com.shop.deakea.order.presenter.RefundOrderPresenter;
import com.shop.deakea.order.view.IRefundOrderView;

public class RefundOrderPresenterImpl extends BasePresenter<IRefundOrderView> implements RefundOrderPresenter {

    /**
     * This tag is matched against requester in both callbacks.
     */
    private static final int REFUND_ORDER_REQUEST = 101;

    public RefundOrderPresenterImpl(Context context, IRefundOrderView view) {
        super(context, view);
    }

    @Override
    public void refundOrder(RefundReasonParams reasonParams) {
        ApiDataFactory.refundOrder(REFUND_ORDER_REQUEST, reasonParams, this);
    }

    @Override
    public void onSuccess(int requester, Object resultData) {
        super.onSuccess(requester, resultData);

        if(requester == REFUND_ORDER_REQUEST) {
            view.onRefundResult(true, "提交成功");
        }
    }

    @Override
    public void onFail(int requester, int errorCode, String errorMsg) {
        super.onFail(requester, errorCode, errorMsg);

        if(requester == REFUND_ORDER_REQUEST) {
            view.onRefundResult(false, errorMsg);
        }
    }
}
