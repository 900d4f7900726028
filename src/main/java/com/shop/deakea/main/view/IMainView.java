/*
 * Callbacks the main presenter uses to set the pager adapter and report which page is selected.
 */
package com.shop.deakea.main.view;

import com.shop.deakea.base.MainPagerAdapter;

public interface IMainView {

    void setPagerAdapter(MainPagerAdapter adapter);

    void onPageSelected(int position);

}
