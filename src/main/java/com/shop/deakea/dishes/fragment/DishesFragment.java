/*
 * Shows the orders waiting for dish preparation and lets staff confirm an order as prepared. The
 * fragment binds its views, then builds the presenter, which immediately hands back the adapter
 * through setDishesAdapter, and it reloads the list on every resume. A confirm press opens a
 * yes/no dialog, and a yes sends the order number to the presenter. The presenter's result either
 * reloads the list or shows a warning toast. Requests are sent only while a user auth record
 * exists.
 */
package com.shop.deakea.dishes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shop.deakea.R;
import com.shop.deakea.dishes.adapter.DishesAdapter;
import com.shop.deakea.dishes.presenter.DishesPresenter;
import com.shop.deakea.dishes.presenter.impl.DishesPresenterImpl;
import com.shop.deakea.dishes.view.IDishesView;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.order.bean.OrderInfo;
import com.shop.deakea.widget.NotationDialog;

import es.dmoral.toasty.Toasty;

public class DishesFragment extends Fragment implements IDishesView, DishesAdapter.OrderFinishListener {
    @BindView(R.id.list_order)
    ListView mListOrderView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.linear_empty_view)
    LinearLayout mLinearEmptyView;

    /**
     * Kept so onDestroyView can clear the bound view fields.
     */
    private Unbinder unbinder;
    private DishesPresenter mDishesPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dishes, container, false);
        unbinder = ButterKnife.bind(this, view);
        mTitle.setText("配菜列表");
        // Must come after the bind, because the presenter constructor calls setDishesAdapter at
        // once, which uses mListOrderView.
        mDishesPresenter = new DishesPresenterImpl(getActivity(), this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again every time the fragment resumes, not only when it is first
        // created.
        refreshOrder();
    }

    public static DishesFragment getInstance() {
        DishesFragment fragment = new DishesFragment();
        Bundle bundle = new Bundle();
        // The arguments bundle is empty and nothing here reads it.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null when onCreateView never ran, for example if the view was not
        // created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setDishesAdapter(DishesAdapter dishesAdapter) {
        mListOrderView.setAdapter(dishesAdapter);
        // Registers this fragment so confirm presses from any row reach onItemFinishOrder.
        dishesAdapter.setOrderFinishListener(this);
    }

    @Override
    public void onReadyOrderResult(boolean result) {
        if (result) {
            // On success the whole list is reloaded from the server rather than the confirmed row
            // being removed locally.
            refreshOrder();
        } else {
            Toasty.warning(getActivity(), "配菜确认失败").show();
        }
    }

    @Override
    public void onEmptyView(boolean empty) {
        if (empty) {
            mLinearEmptyView.setVisibility(View.VISIBLE);
        } else {
            mLinearEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemFinishOrder(OrderInfo item) {
        // Nothing is sent when the dialog opens; the request is made only inside the callback
        // given to the dialog.
        NotationDialog dialog = new NotationDialog(getActivity(), () -> {
            // The presenter and auth record are checked again when the callback runs, not when the
            // dialog was opened.
            if (mDishesPresenter != null && UserAuthInfo.getUserAuthInfo() != null) {
                mDishesPresenter.readyOrder(item.getOrder_no());
            }
        });
        dialog.initViews("提示", "确认是否配菜完成？", "是", "否");
        dialog.show();
    }

    public void refreshOrder() {
        if (mDishesPresenter != null && UserAuthInfo.getUserAuthInfo() != null) {
            // The current user's id is passed where the presenter expects a store id.
            mDishesPresenter.getConfirmOrderList(UserAuthInfo.getUserAuthInfo().getXUserId());
        }
    }
}
