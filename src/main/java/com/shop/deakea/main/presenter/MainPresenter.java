/*
 * Contract for the main screen's presenter: init builds the pages from a FragmentManager, and the
 * other methods expose two order pages and the listener for the ViewPager.
 */
package com.shop.deakea.main.presenter;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.shop.deakea.order.fragment.todo.DeliveryOrderFragment;
import com.shop.deakea.order.fragment.todo.NewOrderChildFragment;

public interface MainPresenter {

    void init(FragmentManager fragmentManager);

    NewOrderChildFragment getOrderFragment();

    DeliveryOrderFragment getOrderManageFragment();

    ViewPager.OnPageChangeListener getPageChangeListener();

}
