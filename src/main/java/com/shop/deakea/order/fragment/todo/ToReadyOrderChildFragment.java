/*
 * Shows the to-ready order list for the logged-in store and lets the user confirm an order as
 * ready. It creates ToReadyOrderPresenterImpl after binding its views, acts as that presenter's
 * view, and forwards pull-to-refresh and load-more gestures to it. Each resume reloads page 1 when
 * a user is logged in; otherwise it shows a login prompt. A local broadcast receiver reloads the
 * list when an outside ready event arrives. A successful ready action reloads the list and sends a
 * local broadcast of its own.
 */
package com.shop.deakea.order.fragment.todo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseFragment;
import com.shop.deakea.login.LoginActivity;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.manage.adapter.ProcessOrderAdapter;
import com.shop.deakea.manage.presenter.ToReadyOrderPresenter;
import com.shop.deakea.manage.presenter.impl.ToReadyOrderPresenterImpl;
import com.shop.deakea.manage.view.IToReadyOrderView;
import com.shop.deakea.order.bean.OrderInfo;
import com.shop.deakea.widget.ApplyMsgDialog;

public class ToReadyOrderChildFragment extends BaseFragment implements IToReadyOrderView, ProcessOrderAdapter.FoodReadyItemClickListener {

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.list_order_view)
    ListView mOrderListView;
    @BindView(R.id.linear_empty_view)
    LinearLayout mLinearEmptyView;

    @BindView(R.id.relative_empty_login)
    RelativeLayout mRelativeEmptyLogin;

    private ToReadyOrderPresenter mToReadyOrderPresenter;
    /**
     * Set from the logged-in user in onResume or refreshOrder and null until then; the refresh
     * gestures pass whatever value it holds.
     */
    private String mStoreId;
    private ReadyOrderReceiver mReadyOrderReceiver;

    public static ToReadyOrderChildFragment getInstance() {
        ToReadyOrderChildFragment fragment = new ToReadyOrderChildFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before the presenter is created, because the presenter's constructor
        // calls setProcessOrderAdapter on mOrderListView. initViews likewise needs mRefreshLayout
        // to be bound.
        View view = inflater.inflate(R.layout.fragment_process_child, container, false);
        ButterKnife.bind(this, view);
        mToReadyOrderPresenter = new ToReadyOrderPresenterImpl(getActivity(), this);
        initViews();
        // Registered here and removed in onDestroyView, so the receiver lives as long as the view
        // does.
        registerReadyReceiver();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from page 1 on every resume, so returning to the screen drops any
        // extra pages that were loaded. With no logged-in user, no request is made and the login
        // prompt replaces the list.
        if (UserAuthInfo.getUserAuthInfo() != null) {
            mStoreId = UserAuthInfo.getUserAuthInfo().getXUserId();
            if (mToReadyOrderPresenter != null) {
                mToReadyOrderPresenter.getToReadyOrder(mStoreId);
            }
            mRelativeEmptyLogin.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mRelativeEmptyLogin.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A public reload for outside callers. It does nothing when no user is logged in and, unlike
     * onResume, leaves the login prompt's visibility as it is.
     */
    public void refreshOrder(){
        if (UserAuthInfo.getUserAuthInfo() != null) {
            mStoreId = UserAuthInfo.getUserAuthInfo().getXUserId();
            if (mToReadyOrderPresenter != null) {
                mToReadyOrderPresenter.getToReadyOrder(mStoreId);
            }
        }
    }

    private void initViews() {
        // Gestures are forwarded with the current mStoreId; the presenter ends both animations
        // through onLoadFinished.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mToReadyOrderPresenter.onRefresh(mStoreId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mToReadyOrderPresenter.onLoadMore(mStoreId);
            }
        });
    }

    @Override
    public void onReadyOrderResult(boolean success, String message) {
        // The progress dialog opened in foodReadyAction is closed for both outcomes.
        dismissProgressDialog();
        if (success) {
            showSuccess("配菜完成");
            // Reloads page 1 so the list reflects the change, then sends a local broadcast so any
            // receiver registered for that action can update.
            mToReadyOrderPresenter.getToReadyOrder(mStoreId);

            Intent intent = new Intent();
            intent.setAction("process_ready_order_action");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        } else {
            showWarning(message);
        }
    }

    @Override
    public void setProcessOrderAdapter(ProcessOrderAdapter processOrderAdapter) {
        // The listener is set before the adapter is attached, so item actions report to
        // foodReadyAction.
        processOrderAdapter.setFoodReadyItemClickListener(this);
        mOrderListView.setAdapter(processOrderAdapter);
    }

    @Override
    public void onEmptyData(boolean isEmpty) {
        if (isEmpty) {
            mLinearEmptyView.setVisibility(View.VISIBLE);
        } else {
            mLinearEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFinished() {
        // Both animations are finished because the presenter uses one callback for refresh and
        // load-more alike.
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void foodReadyAction(OrderInfo orderInfo) {
        // The request is sent only after the user confirms, and readyOrder receives the order
        // number. Cancel leaves everything unchanged.
        ApplyMsgDialog dialog = new ApplyMsgDialog(getActivity(), new ApplyMsgDialog.DialogClickListener() {
            @Override
            public void actionConfirm() {
                showProgressDialog("配菜确认中", true);
                mToReadyOrderPresenter.readyOrder(orderInfo.getOrder_no());
            }

            @Override
            public void actionCancel() {

            }
        });
        dialog.initViews("", "是否配菜完成", "确定", "取消");
        dialog.show();
    }

    @OnClick({R.id.btn_login})
    public void onViewClick() {
        // Opens the login screen; onResume then reloads the list once the user returns logged in.
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onCreateView, so recreating the view
        // does not leave an earlier receiver registered.
        unRegisterReadyReceiver();
    }


    private void registerReadyReceiver() {
        if (getActivity() == null) {
            return;
        }
        mReadyOrderReceiver = new ReadyOrderReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ready_order_action");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReadyOrderReceiver, intentFilter);
    }

    private void unRegisterReadyReceiver() {
        // This field is null only when getActivity() was null at registration, in which case
        // nothing was registered.
        if (mReadyOrderReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReadyOrderReceiver);
        }

    }

    /**
     * Listens for the local ready_order_action broadcast and reloads page 1 with the current
     * mStoreId.
     */
    private class ReadyOrderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checked even though the intent filter already limits delivery to this action.
            if (intent.getAction().equals("ready_order_action")) {
                if (mToReadyOrderPresenter != null) {
                    mToReadyOrderPresenter.getToReadyOrder(mStoreId);
                }
            }
        }
    }
}
