/*
 * Shows two tab pages in a ViewPager, with the tab strip bound to the pager. onCreate sets the
 * bound layout before initView, because initView reads the bound views. Tapping the back image
 * finishes the activity, and setChecked switches tabs by index.
 */
package com.shop.deakea.materiel

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.cy.translucentparent.StatusNavigationUtils
import com.shop.deakea.R
import com.shop.deakea.base.BaseActivity
import com.shop.deakea.base.BaseFragment
import com.shop.deakea.databinding.ActivityTabViewpagerBinding
import com.shop.deakea.materiel.fragment.MaterielOrderFragment
import com.shop.deakea.materiel.fragment.MaterielPurchasingFragment

class MaterielPurchasingActivity : BaseActivity() {
    lateinit var mDataBind: ActivityTabViewpagerBinding

    /**
     * Must stay the same length as fragments: getCount uses titles.size while getItem indexes
     * fragments.
     */
    private val titles = arrayOf("物料采购", "我的订单")

    /**
     * Built once per activity instance; the adapter returns these same objects rather than
     * creating new ones.
     */
    var fragments: Array<BaseFragment> = arrayOf(
        MaterielPurchasingFragment(),
        MaterielOrderFragment()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        mDataBind = DataBindingUtil.setContentView(this@MaterielPurchasingActivity, R.layout.activity_tab_viewpager)
        StatusNavigationUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.whiteColor))
        initView()
        super.onCreate(savedInstanceState)
    }

    private fun initView() {
        mDataBind.testViewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return titles.size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return titles[position]
                }
            }

        mDataBind.testTableLayout.setupWithViewPager(mDataBind.testViewPager)
        // With two titles the limit is 2, so both pages stay alive when swiping.
        mDataBind.testViewPager.offscreenPageLimit = titles.size
        mDataBind.imageBack.setOnClickListener {
            finish()
        }
  }

    /**
     * If index has no tab, getTabAt returns null and nothing is selected.
     */
    fun setChecked(index: Int) {
        mDataBind.testTableLayout.getTabAt(index)?.select()
    }
}
