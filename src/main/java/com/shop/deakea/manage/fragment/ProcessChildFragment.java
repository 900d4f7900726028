/*
 * Shows the orders being processed for the signed-in store, or a login prompt when no user is
 * signed in. A ProcessOrderPresenter is created in onCreateView and fetches the data. It calls
 * back through the IProcessOrderView methods to hand over its adapter, toggle the empty view and
 * stop the refresh spinners. Tapping an item's ready action opens a confirmation dialog that asks
 * the presenter to mark that order ready. A local receiver, registered with the view and removed
 * in onDestroyView, reloads the list when the process-ready action is broadcast.
 */
package com.shop.deakea.manage.fragment;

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
import com.shop.deakea.finance.FinanceActivity;
import com.shop.deakea.login.LoginActivity;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.main.MainActivity;
import com.shop.deakea.manage.adapter.ProcessOrderAdapter;
import com.shop.deakea.manage.presenter.ProcessOrderPresenter;
import com.shop.deakea.manage.presenter.impl.ProcessOrderPresenterImpl;
import com.shop.deakea.manage.view.IProcessOrderView;
import com.shop.deakea.order.bean.OrderInfo;
import com.shop.deakea.widget.ApplyMsgDialog;

public class ProcessChildFragment extends BaseFragment implements IProcessOrderView, ProcessOrderAdapter.FoodReadyItemClickListener {

    /**
     * Created in onCreateView with the host activity as context; the null checks in onResume,
     * refreshOrder and the receiver guard any call made before that point.
     */
    private ProcessOrderPresenter mProcessOrderPresenter;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.list_order_view)
    ListView mOrderListView;
    @BindView(R.id.linear_empty_view)
    LinearLayout mLinearEmptyView;
    @BindView(R.id.relative_empty_login)
    RelativeLayout mRelativeEmptyLogin;
    /**
     * Taken from the signed-in user's XUserId in onResume or refreshOrder. Pull-to-refresh,
     * load-more and the receiver reuse it, and it stays null while no user is signed in.
     */
    private String mStoreId;
    private ReadyOrderReceiver mReadyOrderReceiver;

    public ProcessChildFragment() {

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_process_child, container, false);
        // Views must be bound before initViews, which sets the listener on mRefreshLayout, and
        // before any presenter callback touches the list or empty views.
        ButterKnife.bind(this, view);
        mProcessOrderPresenter = new ProcessOrderPresenterImpl(getActivity(), this);
        initViews();
        // Registered once per created view and removed in onDestroyView, so a recreated view does
        // not leave an extra receiver behind.
        registerReadyReceiver();
        return view;

    }
    /**
     * Returns a new fragment with an empty argument bundle.
     */
    public static ProcessChildFragment getInstance() {
        ProcessChildFragment fragment = new ProcessChildFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rechecks the login state. With a user, the finance check and the first page
        // are requested and the list is shown; without one, only the login prompt is visible.
        if (UserAuthInfo.getUserAuthInfo() != null) {
            mStoreId = UserAuthInfo.getUserAuthInfo().getXUserId();
            if (mProcessOrderPresenter != null) {
                mProcessOrderPresenter.findFinancial(mStoreId);
                mProcessOrderPresenter.getProcessOrderList(mStoreId);
            }
            mRelativeEmptyLogin.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }else {
            mRelativeEmptyLogin.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Reloads the first page for the current user without the finance check or any visibility
     * change; it does nothing when no user is signed in.
     */
    public void refreshOrder() {
        if (UserAuthInfo.getUserAuthInfo() != null) {
            mStoreId = UserAuthInfo.getUserAuthInfo().getXUserId();
            if (mProcessOrderPresenter != null) {
                mProcessOrderPresenter.getProcessOrderList(mStoreId);
            }
        }
    }
    private void initViews() {
        // Pull-down asks the presenter for the first page again and pull-up for the next page,
        // both with the store id set on the last resume or refresh.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mProcessOrderPresenter.onRefresh(mStoreId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mProcessOrderPresenter.onLoadMore(mStoreId);
            }
        });
    }
    @Override
    public void onReadyOrderResult(boolean result, String message) {
        // Closes the progress dialog opened when the user confirmed in foodReadyAction, on success
        // and failure alike.
        dismissProgressDialog();
        if (result) {
            showSuccess("配菜完成");
            // On success the list is reloaded and a ready_order_action broadcast goes to other
            // local receivers; this fragment listens for a different action, so it does not reload
            // twice.
            mProcessOrderPresenter.getProcessOrderList(mStoreId);
            Intent intent = new Intent();
            intent.setAction("ready_order_action");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }else {
            showWarning(message);
        }

    }

    @Override
    public void setProcessOrderAdapter(ProcessOrderAdapter adapter) {
        // The listener is set before the adapter is attached so item ready taps reach
        // foodReadyAction.
        adapter.setFoodReadyItemClickListener(this);
        mOrderListView.setAdapter(adapter);
    }

    @Override
    public void onEmptyData(boolean isEmpty) {
        if (isEmpty) {
            mLinearEmptyView.setVisibility(View.VISIBLE);
        }else {
            mLinearEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFinished() {
        // Both gestures are ended, since this callback does not say which one started the load.
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void onFindFinanceResult(boolean isFinish) {
        // false opens the modal reconciliation dialog; true does nothing.
        if (!isFinish) {
            showFinanceDialog();
        }
    }

    @Override
    public void foodReadyAction(OrderInfo orderInfo) {
        // The order number is read only when the user confirms; cancelling sends no request.
        ApplyMsgDialog dialog = new ApplyMsgDialog(getActivity(), new ApplyMsgDialog.DialogClickListener() {
            @Override
            public void actionConfirm() {
                showProgressDialog("配菜确认中", true);
                mProcessOrderPresenter.readyOrder(orderInfo.getOrder_no());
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
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
    private void showFinanceDialog() {
        ApplyMsgDialog dialog = new ApplyMsgDialog(getActivity(), new ApplyMsgDialog.DialogClickListener() {
            @Override
            public void actionConfirm() {
                //进入财务结算页面
                startActivity(new Intent(getParentFragment().getActivity(), FinanceActivity.class));
            }

            @Override
            public void actionCancel() {
                //关闭主页面
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        dialog.initViews("", "您昨日的账目还未与平台进行对账，\n无法正常营业，请完成对账！", "前往对账", "退出");
        // Back presses and outside taps cannot dismiss the dialog, so the user must either go to
        // reconciliation or exit.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterReadyReceiver();
    }
    private void registerReadyReceiver() {
        // Without an activity no receiver is created, which leaves mReadyOrderReceiver null so
        // unRegisterReadyReceiver skips the call.
        if (getActivity() == null) {
            return;
        }
        mReadyOrderReceiver = new ReadyOrderReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("process_ready_order_action");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReadyOrderReceiver, filter);

    }
    private void unRegisterReadyReceiver() {
        if (mReadyOrderReceiver !=  null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReadyOrderReceiver);
        }
    }
    /**
     * Reloads the first page with the current store id when process_ready_order_action is
     * broadcast locally.
     */
    private class ReadyOrderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("process_ready_order_action")) {
                if (mProcessOrderPresenter != null) {
                    mProcessOrderPresenter.getProcessOrderList(mStoreId);
                }
            }
        }
    }
}
