/*
 * Shows the detail page of one coupon order, loading it by the "id" extra through
 * AroundOrderDetailViewModel and filling the layout when its materielBean LiveData emits an
 * OrderBean. The "action" extra picks the page title and top-left icon, and together with the
 * coupon state decides whether the textView24 button, which calls shopPeripheryUsed, is shown.
 * Price, rule text, background and state label all come from that same emission. onCreate obtains
 * the clipboard and binds the layout before initView runs, because the click handlers and
 * observers rely on both.
 */
package com.shop.deakea.around

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cy.translucentparent.StatusNavigationUtils
import com.shop.deakea.R
import com.shop.deakea.api.ApiCache
import com.shop.deakea.around.bean.OrderBean
import com.shop.deakea.around.viewmodel.AroundOrderDetailViewModel
import com.shop.deakea.base.BaseActivity
import com.shop.deakea.databinding.CouponDetailLayoutBinding
import com.shop.deakea.util.DataUtil
import com.shop.deakea.util.getColorExt
import com.shop.deakea.util.getDrawableExt
import com.shop.deakea.util.setOnclickNoRepeat
import com.shop.deakea.util.toast

/**
 *  优惠券详情
 */
class AroundOrderDetailActivity : BaseActivity() {
    lateinit var mViewModel: AroundOrderDetailViewModel
    lateinit var mDataBind: CouponDetailLayoutBinding
    lateinit var cm: ClipboardManager
    override fun onCreate(savedInstanceState: Bundle?) {
        // cm is a lateinit field, so it must be assigned here before initView wires the copy
        // handler that reads it.
        cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        mDataBind = DataBindingUtil.setContentView(this, R.layout.coupon_detail_layout)
        StatusNavigationUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.whiteColor))
        initView()
        // super.onCreate runs only after the layout, view model and observers are already set up.
        super.onCreate(savedInstanceState)
    }

    private fun initView() {

        mViewModel = ViewModelProvider(this).get(AroundOrderDetailViewModel::class.java)
        mDataBind.vm = mViewModel
        // The observer below captures action, so the same value controls both the header here and
        // the visibility of the textView24 button later.
        var action: String? = intent.extras?.getString("action")
        if ("scan" == action) {
            //扫码过来的
            mDataBind.tvDetailTitle.text = "扫码结果"
            mDataBind.imageView.setImageDrawable(getDrawableExt(R.drawable.ic_close_page))
        } else {
            mDataBind.tvDetailTitle.text = "订单详情"
            mDataBind.imageView.setImageDrawable(getDrawableExt(R.drawable.ic_arrow_back))
        }
        // Without a lifecycle owner, LiveData expressions bound in the layout through vm would not
        // refresh.
        mDataBind.lifecycleOwner = this


        // The id is stored on the view model before getData is called at the end of this method.
        mViewModel.id.set(intent.extras?.getString("id"))

        mViewModel.materielBean.observe(this, Observer<OrderBean> {
            mDataBind.tvCouponPrice.text = DataUtil.formatPrice(it.bonusFee)

            mViewModel.rules.set(it.rule)

            ApiCache.setCouponBg(mDataBind.constraintLayout3, it.type, it.state)
            // Any state other than these three leaves tvLoseTime and the state label as the layout
            // or an earlier emission left them.
            when (it.state) {
                "CLOSE_END" -> {
                    mDataBind.tvLoseTime.visibility = View.VISIBLE
                    mDataBind.tvLoseTime.text = "核销时间:${it.closeTime}"
                    mDataBind.tvCouponStateStr.text = "已使用"
                    mDataBind.tvCouponStateStr.setTextColor(getColorExt(R.color.color_ee2020))
                }
                "PAID" -> {//可以核销
                    mDataBind.tvLoseTime.visibility = View.GONE
                    mDataBind.tvLoseTime.text = ""
                    mDataBind.tvCouponStateStr.text = "未使用"
                    mDataBind.tvCouponStateStr.setTextColor(getColorExt(R.color.color_f09453))
                }
                "HAVE_EXPIRED" -> {
                    mDataBind.tvLoseTime.visibility = View.GONE
                    mDataBind.tvCouponStateStr.text = "已过期"
                    mDataBind.tvCouponStateStr.setTextColor(getColorExt(R.color.color_ee2020))
                    mDataBind.tvLoseTime.text = ""
                }
            }
            // Example: a scanned coupon whose state passes isCouponEnable shows textView24, while
            // the same coupon opened with any other action keeps it hidden.
            if (ApiCache.isCouponEnable(it.state) && "scan" == action) {
                mDataBind.textView24.visibility = View.VISIBLE
            } else {
                mDataBind.textView24.visibility = View.GONE
            }
        })
        mViewModel.error.observe(this, Observer { it.toast() })
        // getData is called only after both the data observer and the error observer are
        // registered.
        mViewModel.getData()

        var listen = arrayOf<View>(
            mDataBind.imageView,
            mDataBind.textView24,
            mDataBind.textView16,
            mDataBind.textView13//查看规则
        )

        // All four views share one handler, which branches on the id of the clicked view.
        listen.setOnclickNoRepeat {
            when (it.id) {
                R.id.imageView -> {
                    finish()
                }
                R.id.textView24 -> {
                    mViewModel.shopPeripheryUsed()
                }
                R.id.textView16 -> {//复制订单号
                    // The order number is read from textView17, not from the textView16 view that
                    // was clicked.
                    copyText(mDataBind.textView17, cm)
                }
                R.id.textView13 -> {//查看规则
                    var rule = mViewModel.rules.get()
                    // The rule text can be the literal string "null", as well as empty or never
                    // set, and each counts as having no rule.
                    if (!rule.isNullOrEmpty() && rule != "null") {
                        PeripheryRuleDialog(this, rule).show()
                    } else {
                        "暂无规则".toast()
                    }
                }
            }
        }
    }


    private fun copyText(t: TextView, cm: ClipboardManager) {
        val ut = t.text
        // Null or empty text copies nothing and shows no toast.
        if (ut != null && ut.isNotEmpty()) {
            // 将文本内容放到系统剪贴板里。
            val mClipData = ClipData.newPlainText("label", t.getText())
            mClipData?.let {
                cm.setPrimaryClip(mClipData)
            }
            "复制成功".toast()
        }
    }
}
