/*
 * Shows the shop's delivery orders as four swipeable pages under a tab strip, one page per
 * delivery stage, and keeps those pages current. onCreateView binds the views, registers a local
 * broadcast receiver and then builds the pager, and onDestroyView unregisters the receiver.
 * initViews creates one DeliveryChildOrderFragment per stage key, passes them to a pager adapter,
 * links the TabLayout to the pager and gives every tab a custom layout that holds a title and a
 * count badge. A finish or cancel broadcast makes all four pages reload. The public count setters
 * address tabs by the fixed indexes 0 to 3, so they depend on initViews having built the tabs
 * first.
 */
package com.shop.deakea.order.fragment.todo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseFragment;
import com.shop.deakea.base.MainPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeliveryOrderFragment extends BaseFragment {

    @BindView(R.id.tab_parents)
    TabLayout tabParents;
    @BindView(R.id.child_order_pager)
    ViewPager mViewPager;

    /**
     * Titles are matched to tabs by position, so their order must follow the order in which
     * initViews adds the child fragments. The title loop runs over this array's length, so the
     * pager must have at least this many pages.
     */
    private static final String[] titleArray = {"待骑手接单", "待取货", "待配送", "配送中"};
    /**
     * The pages are kept as fields, and not only inside the adapter's list, so that the refresh
     * receiver can call each stage page directly.
     */
    private DeliveryChildOrderFragment mToConfirmFragment;
    private DeliveryChildOrderFragment mToTakeFragment;
    private DeliveryChildOrderFragment mSelfDeliveryFragment;
    private DeliveryChildOrderFragment mToDeliveryFragment;
    private OrderRefreshReceiver mRefreshReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_manage, container, false);
        // Binding has to come first because registerReceiver is followed by initViews, which uses
        // tabParents and mViewPager at once.
        ButterKnife.bind(this, view);
        // The receiver is registered once per created view and is removed in onDestroyView.
        registerReceiver();
        initViews();
        return view;
    }

    /**
     * The factory attaches an empty argument bundle, so the fragment takes no options.
     */
    public static DeliveryOrderFragment getInstance() {
        Bundle args = new Bundle();
        DeliveryOrderFragment orderFragment = new DeliveryOrderFragment();
        orderFragment.setArguments(args);
        return orderFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Every page is the same fragment type, and the stage key it receives tells it which
        // orders to list.
        mToConfirmFragment = DeliveryChildOrderFragment.getInstance("ORDER_BEE_TO_CONFIRM");
        mToTakeFragment = DeliveryChildOrderFragment.getInstance("ORDER_BEE_TO_TAKE");
        mSelfDeliveryFragment = DeliveryChildOrderFragment.getInstance("ORDER_BEE_SELF_DELIVERY");
        mToDeliveryFragment = DeliveryChildOrderFragment.getInstance("ORDER_BEE_TO_DELIVERY");
        fragmentList.add(mToConfirmFragment);
        fragmentList.add(mToTakeFragment);
        fragmentList.add(mSelfDeliveryFragment);
        fragmentList.add(mToDeliveryFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(mainPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, four here, and the getTabAt calls
        // below rely on that.
        tabParents.setupWithViewPager(mViewPager);
        // 设置好标题
        for (int i = 0; i < titleArray.length; i++) {
            TabLayout.Tab tab = tabParents.getTabAt(i);
            // The custom layout replaces the default tab view. Its title and count text views are
            // found by id later, in the selection listener and in the count setters.
            tab.setCustomView(R.layout.tab_customer_layout);
            TextView tabHostText = tab.getCustomView().findViewById(R.id.tab_host_text);
            tabHostText.setText(titleArray[i]);
        }

        tabParents.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView mTabView = tab.getCustomView().findViewById(R.id.tab_host_text);
                    // A selected tab is shown bold in the accent colour, and onTabUnselected
                    // restores the default colour and normal weight.
                    mTabView.setTextColor(getResources().getColor(R.color.colorAccent));
                    mTabView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                int position = tab.getPosition();
                // Tapping a tab moves the pager to the matching page.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView mTabView = tab.getCustomView().findViewById(R.id.tab_host_text);
                    mTabView.setTextColor(getResources().getColor(R.color.title_tab_default_color));
                    mTabView.setTypeface(Typeface.DEFAULT);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // This listener handles the other direction: swiping the pager moves the tab selection,
        // which also fires the listener above and restyles the titles.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabParents));
        mViewPager.setCurrentItem(0);
        // A limit of 3 keeps up to three pages alive on each side of the current one. With four
        // pages, every page stays alive, so swiping does not rebuild any of them and the receiver
        // can refresh all of them.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void registerReceiver() {
        mRefreshReceiver = new OrderRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ORDER_FINISH_ACTION");
        filter.addAction("ORDER_CANCEL_ACTION");
        // Only broadcasts sent through the local manager in this process arrive here, and only the
        // finish and cancel actions match.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mRefreshReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onCreateView, so the receiver stops
        // calling into the pages once this view is gone.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mRefreshReceiver);
    }

    /**
     * 设置 待接单 订单数
     *
     * @param orderCount 订单总数
     */
    public void setToConfirmOrderCount(int orderCount) {
        // Tab 0 is the first page. A count above zero shows the badge with the number, so 5 shows
        // "5". A count of 0 or below sets the badge to GONE, which hides it and frees its space.
        TabLayout.Tab tab = tabParents.getTabAt(0);
        if (tab.getCustomView() != null) {
            TextView mCountView = tab.getCustomView().findViewById(R.id.tab_host_count_text);
            if (orderCount > 0) {
                mCountView.setVisibility(View.VISIBLE);
                mCountView.setText(String.valueOf(orderCount));
            } else {
                mCountView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置 待取货 订单数
     *
     * @param orderCount 订单总数
     */
    public void setToTakeOrderCount(int orderCount) {
        // The same badge rule, applied to tab index 1.
        TabLayout.Tab tab = tabParents.getTabAt(1);
        if (tab.getCustomView() != null) {
            TextView mCountView = tab.getCustomView().findViewById(R.id.tab_host_count_text);
            if (orderCount > 0) {
                mCountView.setVisibility(View.VISIBLE);
                mCountView.setText(String.valueOf(orderCount));
            } else {
                mCountView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置 自送订单 数
     *
     * @param orderCount 订单总数
     */
    public void setSelfOrderCount(int orderCount) {
        // The same badge rule, applied to tab index 2.
        TabLayout.Tab tab = tabParents.getTabAt(2);
        if (tab.getCustomView() != null) {
            TextView mCountView = tab.getCustomView().findViewById(R.id.tab_host_count_text);
            if (orderCount > 0) {
                mCountView.setVisibility(View.VISIBLE);
                mCountView.setText(String.valueOf(orderCount));
            } else {
                mCountView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置 待配送 订单数
     *
     * @param orderCount 订单总数
     */
    public void setToDeliveryOrderCount(int orderCount) {
        // The same badge rule, applied to tab index 3.
        TabLayout.Tab tab = tabParents.getTabAt(3);
        if (tab.getCustomView() != null) {
            TextView mCountView = tab.getCustomView().findViewById(R.id.tab_host_count_text);
            if (orderCount > 0) {
                mCountView.setVisibility(View.VISIBLE);
                mCountView.setText(String.valueOf(orderCount));
            } else {
                mCountView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 接收平台订单状态变更的广播
     */
    private class OrderRefreshReceiver extends BroadcastReceiver {
        /**
         * Reloads the four stages, and with them their counts, for either registered action.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // The four fields are assigned in initViews, which runs on the main thread right after
            // registration. Local broadcasts are delivered on that same thread, so the fields are
            // already set by the time this runs.
            mToConfirmFragment.refreshOrder();
            mToTakeFragment.refreshOrder();
            mSelfDeliveryFragment.refreshOrder();
            mToDeliveryFragment.refreshOrder();
        }
    }
}
