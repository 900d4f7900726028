/*
 * Pairs three header tabs with three pager pages by index, so tab i always selects fragment i.
 * Selection syncs both ways: a tab tap moves the pager, and a page change restyles the tabs. The
 * tab array and the fragment list must be built in the same order, or taps open the wrong page.
 */
package com.shop.deakea.history;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.base.MainPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Order history: finished, cancelled and refunded orders, one pager page each under a header tab.
 */
public class HistoryActivity extends BaseActivity {

    private ViewPager mViewPager;
    private TextView[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history, true);
        initStatusBarColor();
        initToolBar(true);
        mTitle.setText("历史订单");
        mViewPager = findViewById(R.id.history_pager);
        // The order here must match fragmentList below: finished, cancelled, refunded.
        mTabs = new TextView[]{findViewById(R.id.text_history_finish),
                findViewById(R.id.text_history_cancel),
                findViewById(R.id.text_history_refunded)};

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(FinishChildFragment.getInstance());
        fragmentList.add(CancelChildFragment.getInstance());
        fragmentList.add(RefundedChildFragment.getInstance());
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Keeps all three pages alive, so each loads once on resume instead of on every swipe.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Covers swipes as well as tab taps, since setCurrentItem also fires this
                // listener.
                selectTab(position);
            }
        });
        for (int i = 0; i < mTabs.length; i++) {
            // The loop index is copied into a final local so each listener keeps its own page
            // number.
            final int position = i;
            mTabs[i].setOnClickListener(v -> mViewPager.setCurrentItem(position));
        }
        // Needed because the listener does not fire for the page the pager starts on.
        selectTab(0);
    }

    /**
     * The selected tab is bold in main_text_color, the others plain in main_tab_text_color.
     */
    private void selectTab(int position) {
        // Restyles every tab, so the previously selected one goes back to plain.
        for (int i = 0; i < mTabs.length; i++) {
            boolean selected = i == position;
            mTabs[i].setSelected(selected);
            mTabs[i].setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            mTabs[i].setTextColor(ContextCompat.getColor(this,
                    selected ? R.color.main_text_color : R.color.main_tab_text_color));
        }
    }
}
