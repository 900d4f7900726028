/*
 * Lets the user pick one cancellation reason from a list and cancel the order whose number arrives
 * in the intent extra "orderNo". On creation it asks CancelOrderPresenter for the reasons, and the
 * presenter hands back the adapter through setOrderCancelReasonAdapter and the list through
 * setReasonList. A row tap stores that reason's description in mReason and marks only the matching
 * rows as checked. The confirm button, after a yes/no NotationDialog, sends the order number and
 * reason to cancelOrder. The outcome comes back in onCancelOrderResult, which closes the screen on
 * success and stays open with a warning otherwise.
 */
package com.shop.deakea.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.order.adapter.OrderCancelReasonAdapter;
import com.shop.deakea.order.bean.ReasonInfo;
import com.shop.deakea.order.presenter.CancelOrderPresenter;
import com.shop.deakea.order.presenter.impl.CancelOrderPresenterImpl;
import com.shop.deakea.order.view.ICancelOrderView;
import com.shop.deakea.widget.NotationDialog;

import java.util.List;

/**
 * 取消订单
 */
public class CancelOrderActivity extends BaseActivity implements ICancelOrderView {

    @BindView(R.id.list_reason_view)
    ListView mReasonListView;

    /**
     * Starts empty so the confirm button refuses to go on until a row has been tapped.
     */
    private String mReason="";
    private CancelOrderPresenter cancelOrderPresenter;
    private OrderCancelReasonAdapter mOrderCancelReasonAdapter;
    private List<ReasonInfo> mReasonInfoList;

    private String mOrderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order, true);
        initStatusBarColor();
        // Binding has to come before initViews, which attaches a listener to mReasonListView and
        // would otherwise meet a null field.
        ButterKnife.bind(this);
        initToolBar(true);
        mTitle.setText("请选择取消订单原因");
        mOrderNo = getIntent().getStringExtra("orderNo");
        cancelOrderPresenter = new CancelOrderPresenterImpl(this, this);
        cancelOrderPresenter.getCancelOrderReasons();
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mReasonListView.setOnItemClickListener((parent, view, position, id) -> {
            // The list arrives asynchronously through setReasonList, so taps before it is set are
            // ignored; the adapter from setOrderCancelReasonAdapter is assumed present whenever
            // the list is.
            if (mReasonInfoList != null){
                ReasonInfo reasonInfo = mReasonInfoList.get(position);
                mReason = reasonInfo.getDesc();
                for (ReasonInfo info : mReasonInfoList) {
                    // Matching by id rather than by position checks every row sharing the tapped
                    // id and unchecks all others, giving single selection.
                    if (reasonInfo.getId() == info.getId()){
                        info.setChecked(true);
                    }else {
                        info.setChecked(false);
                    }
                }
                mOrderCancelReasonAdapter.notifyDataSetChanged();
            }
        });
    }
    @OnClick({ R.id.btn_confirm})
    public void onViewClick(View view) {
        if (TextUtils.isEmpty(mReason)){
            showWarning("请选择取消订单原因");
            return;
        }
        // The cancel request and its progress dialog run only from the dialog's confirm callback,
        // so dismissing with "否" sends nothing.
        NotationDialog dialog = new NotationDialog(this, () -> {
            showProgressDialog("订单取消中",true);
            cancelOrderPresenter.cancelOrder(mOrderNo,mReason);
        });
        dialog.initViews("提示", "确认是否取消接单？", "是", "否");
        dialog.show();
    }

    @Override
    public void onCancelOrderResult(boolean res, String msg) {
        dismissProgressDialog();
        if (res){
            showSuccess(msg);
            finish();
        }else {
            showWarning(msg);
        }
    }


    @Override
    public void setOrderCancelReasonAdapter(OrderCancelReasonAdapter orderCancelReasonAdapter) {
        this.mOrderCancelReasonAdapter = orderCancelReasonAdapter;
        mReasonListView.setAdapter(orderCancelReasonAdapter);
    }

    @Override
    public void setReasonList(List<ReasonInfo> infoList) {
        this.mReasonInfoList = infoList;
    }
}
