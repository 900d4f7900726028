/*
 * Builds the four pages of the main screen's ViewPager and passes page changes on to the view.
 * init stores the FragmentManager and calls initPager, which creates the fragments, lists them in
 * a fixed order and gives IMainView an adapter over that list. The page listener passes on only
 * onPageSelected, so the index the view gets matches the list order.
 */
package com.shop.deakea.main.presenter.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.shop.deakea.base.MainPagerAdapter;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.home.StoreFragment;
import com.shop.deakea.main.presenter.MainPresenter;
import com.shop.deakea.main.view.IMainView;
import com.shop.deakea.order.fragment.todo.DeliveryOrderFragment;
import com.shop.deakea.order.fragment.todo.NewOrderChildFragment;
import com.shop.deakea.order.fragment.todo.TakeOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPresenterImpl extends BasePresenter<IMainView> implements MainPresenter{

    private FragmentManager mFragmentManager;

    /**
     * The position of each fragment in this list is its page index in the adapter.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private NewOrderChildFragment mTodoOrderFragment;

    private DeliveryOrderFragment mDeliveryOrderFragment;

    private TakeOrderFragment mTakeOrderFragment;

    public MainPresenterImpl(Context context, IMainView view) {
        super(context, view);
    }

    @Override
    public void init(FragmentManager fragmentManager) {
        // If fragmentManager is null, initPager returns early, no adapter is set and both getters
        // keep returning null.
        mFragmentManager = fragmentManager;
        initPager();
    }

    @Override
    public NewOrderChildFragment getOrderFragment() {
        return mTodoOrderFragment;
    }

    @Override
    public DeliveryOrderFragment getOrderManageFragment() {
        return mDeliveryOrderFragment;
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // view is the IMainView held by BasePresenter; it gets the list index, for example 2
            // for the delivery order page.
            view.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public ViewPager.OnPageChangeListener getPageChangeListener() {
        return mPageChangeListener;
    }

    private void initPager() {
        if (mFragmentManager == null)
            return;
        StoreFragment storeFragment = StoreFragment.getInstance();
        mTodoOrderFragment = NewOrderChildFragment.getInstance();
        mTakeOrderFragment = TakeOrderFragment.getInstance();
        mDeliveryOrderFragment = DeliveryOrderFragment.getInstance();
        // The order of these adds fixes the pages: 0 new orders, 1 take orders, 2 delivery orders,
        // 3 store.
        mFragmentList.add(mTodoOrderFragment);
        mFragmentList.add(mTakeOrderFragment);
        mFragmentList.add(mDeliveryOrderFragment);
        mFragmentList.add(storeFragment);
        MainPagerAdapter adapter = new MainPagerAdapter(mFragmentManager, mFragmentList);
        view.setPagerAdapter(adapter);
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
    }

    @Override
    public void onFail(int requestCode, int code, String msg) {
        super.onFail(requestCode, code, msg);
    }
}
