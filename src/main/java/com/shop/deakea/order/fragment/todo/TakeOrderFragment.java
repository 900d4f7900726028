/*
 * Hosts two tabs of new orders, self-pickup and canteen, as two TakeSelfChildFragment pages in a
 * ViewPager. Tapping a header and swiping a page both end in enableSelfOrderView or
 * enableCanteenOrderView, which move the pager and restyle the two headers together, so they stay
 * in step. Outside callers set the count badges through setSelfOrderCount and
 * setCanteenOrderCount, and ask for a self-tab reload through refreshNewOrder.
 */
package com.shop.deakea.order.fragment.todo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.shop.deakea.R;
import com.shop.deakea.base.BaseFragment;
import com.shop.deakea.base.MainPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TakeOrderFragment extends BaseFragment {

    @BindView(R.id.text_self_order)
    TextView mTextSelfOrderNew;
    @BindView(R.id.text_self_count)
    TextView mTextSelfCount;
    @BindView(R.id.text_canteen_order)
    TextView mTextCanteenOrder;
    @BindView(R.id.text_canteen_count)
    TextView mTextCanteenCount;
    @BindView(R.id.child_order_pager)
    ViewPager mViewPager;

    /**
     * Kept from the bind call so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Both tabs use the same child fragment class and differ only in the "SELF" or "CANTEEN" type
     * passed to getInstance.
     */
    private TakeSelfChildFragment mSelfOrderFragment;
    private TakeSelfChildFragment mCanteenOrderFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_take_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViewPager();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static TakeOrderFragment getInstance() {
        TakeOrderFragment fragment = new TakeOrderFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        mSelfOrderFragment = TakeSelfChildFragment.getInstance("SELF");
        mCanteenOrderFragment = TakeSelfChildFragment.getInstance("CANTEEN");
        // List order fixes the page indices: 0 is self-pickup and 1 is canteen, matching the cases
        // in onPageSelected.
        fragmentList.add(mSelfOrderFragment);
        fragmentList.add(mCanteenOrderFragment);
        // Marks the self tab as selected from the start, matching the pager's first page.
        enableSelfOrderView();
        // The child fragment manager makes the two pages belong to this fragment rather than to
        // the activity.
        mViewPager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), fragmentList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe restyles the headers; the setCurrentItem inside the enable methods
                // targets the page already shown, so onPageSelected is not fired again.
                switch (position) {
                    case 0:
                        enableSelfOrderView();
                        break;
                    case 1:
                        enableCanteenOrderView();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only the self-pickup page is told to reload; the canteen page is left as it is.
     */
    public void refreshNewOrder() {
        if (mSelfOrderFragment != null) {
            mSelfOrderFragment.refreshOrder();
        }
    }

    /**
     * Both headers share this handler and are told apart by view id.
     */
    @OnClick({R.id.text_canteen_order, R.id.text_self_order})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.text_self_order:
                enableSelfOrderView();
                break;
            case R.id.text_canteen_order:
                enableCanteenOrderView();
                break;
            default:
                break;
        }
    }

    /**
     * The selected header gets bold text in the main text color, and the other gets normal text in
     * the tab text color; enableCanteenOrderView is the mirror image.
     */
    private void enableSelfOrderView() {
        mViewPager.setCurrentItem(0);
        mTextSelfOrderNew.setSelected(true);
        mTextSelfOrderNew.setTypeface(Typeface.DEFAULT_BOLD);
        mTextCanteenOrder.setSelected(false);
        mTextCanteenOrder.setTypeface(Typeface.DEFAULT);
        mTextSelfOrderNew.setTextColor(ContextCompat.getColor(mActivity, R.color.main_text_color));
        mTextCanteenOrder.setTextColor(ContextCompat.getColor(mActivity, R.color.main_tab_text_color));
    }

    private void enableCanteenOrderView() {
        mViewPager.setCurrentItem(1);
        mTextSelfOrderNew.setSelected(false);
        mTextSelfOrderNew.setTypeface(Typeface.DEFAULT);
        mTextCanteenOrder.setSelected(true);
        mTextCanteenOrder.setTypeface(Typeface.DEFAULT_BOLD);
        mTextCanteenOrder.setTextColor(ContextCompat.getColor(mActivity, R.color.main_text_color));
        mTextSelfOrderNew.setTextColor(ContextCompat.getColor(mActivity, R.color.main_tab_text_color));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setSelfOrderCount(int selfOrderCount) {
        // A count of 3 shows "3"; 0 or any negative count hides the badge. INVISIBLE keeps its
        // space, so the header layout does not shift.
        if (selfOrderCount > 0) {
            mTextSelfCount.setVisibility(View.VISIBLE);
            mTextSelfCount.setText(String.valueOf(selfOrderCount));
        } else {
            mTextSelfCount.setVisibility(View.INVISIBLE);
        }
    }

    public void setCanteenOrderCount(int canteenOrderCount) {
        if (canteenOrderCount > 0) {
            mTextCanteenCount.setVisibility(View.VISIBLE);
            mTextCanteenCount.setText(String.valueOf(canteenOrderCount));
        } else {
            mTextCanteenCount.setVisibility(View.INVISIBLE);
        }
    }


}
