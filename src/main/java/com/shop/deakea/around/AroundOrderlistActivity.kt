/*
 * Hosts the three order tabs, each an AroundOrderFragment built from its page index, in a view
 * pager tied to a tab layout. The titles array sets both the page count and the tab labels, and
 * setChecked lets callers switch tabs by index.
 */
package com.shop.deakea.around

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.cy.translucentparent.StatusNavigationUtils
import com.shop.deakea.R
import com.shop.deakea.base.BaseActivity
import com.shop.deakea.databinding.ActivityTabViewpagerBinding

class AroundOrderlistActivity : BaseActivity() {
    lateinit var mDataBind: ActivityTabViewpagerBinding

    private val titles = arrayOf("未使用", "已使用", "已过期")


    override fun onCreate(savedInstanceState: Bundle?) {
        mDataBind = DataBindingUtil.setContentView(this, R.layout.activity_tab_viewpager)
        StatusNavigationUtils.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.whiteColor)
        )
        initView()
        super.onCreate(savedInstanceState)
    }

    private fun initView() {
        mDataBind.testViewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    // The index becomes the "0", "1" or "2" string that the fragment maps to its
                    // order state.
                    return AroundOrderFragment.newInstance(position.toString())
                }

                override fun getCount(): Int {
                    return titles.size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return titles[position]
                }
            }
        mDataBind.testTableLayout.setupWithViewPager(mDataBind.testViewPager)
        // Keeps all three pages alive, so switching tabs does not destroy their views.
        mDataBind.testViewPager.offscreenPageLimit = titles.size
        mDataBind.imageBack.setOnClickListener { finish() }
    }

    fun setChecked(index: Int){
        // An index with no tab makes getTabAt return null, and the call is then skipped.
        mDataBind.testTableLayout.getTabAt(index)?.select()
    }
}
