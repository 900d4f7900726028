/*
 * Binds each OrderBean to a row of the around-order list, and the adapter-wide state string picks
 * the date label and the coupon background. BaseAdapter supplies the item list and row layout, and
 * bindItem fills the binding, price text, date line and background.
 */
package com.shop.deakea.around.adapter

import android.app.Activity
import com.shop.deakea.R
import com.shop.deakea.api.ApiCache
import com.shop.deakea.around.bean.OrderBean
import com.shop.deakea.base.BaseAdapter
import com.shop.deakea.databinding.ItemAroundOrderLayoutBinding
import com.shop.deakea.util.DataUtil

class AroundOrderAdapter(
    items: MutableList<OrderBean>,
    var mActivity: Activity,
    var state: String
) : BaseAdapter<OrderBean, ItemAroundOrderLayoutBinding>(items, R.layout.item_around_order_layout) {

    override fun bindItem(binding: ItemAroundOrderLayoutBinding, item: OrderBean) {
        binding.orderBean = item
        binding.tvCouponPrice.text = DataUtil.formatPrice(item.bonusFee)
        // CLOSE_END shows the close time and PAID or HAVE_EXPIRED show the creation time; for any
        // other state, the date text is not set here.
        when(state){
            "CLOSE_END"->{
                binding.itemAroundOrderData.text = "核销时间："+item.closeTime
            }
            "PAID","HAVE_EXPIRED"->{
                binding.itemAroundOrderData.text = "下单时间："+item.createdTime
            }
        }
        ApiCache.setCouponBg(binding.constraintLayout3, item.type, state)
    }

    override fun bindAfterExecute(binding: ItemAroundOrderLayoutBinding, item: OrderBean, position: Int) {

    }
}
