/*
 * Binds each DeliveryBean into a delivery info row through data binding, passing the row the bean
 * and a call-click listener, then fills the state text from ApiCache.
 */
package com.shop.deakea.order.adapter

import com.shop.deakea.R
import com.shop.deakea.api.ApiCache
import com.shop.deakea.base.BaseAdapter
import com.shop.deakea.databinding.LayoutProcessDeliveryInfoItemBinding
import com.shop.deakea.order.bean.DeliveryBean

class DeliveryBeanAdapter(items: List<DeliveryBean>) :
    BaseAdapter<DeliveryBean, LayoutProcessDeliveryInfoItemBinding>(
        items,
        R.layout.layout_process_delivery_info_item
    ) {
    private var onCallClickListener: OnCallClickListener? = null

    interface OnCallClickListener {
        fun onCallClick(item: DeliveryBean)
    }

    override fun bindItem(binding: LayoutProcessDeliveryInfoItemBinding, item: DeliveryBean) {
        binding.bean = item
        // Copies whatever listener is set at bind time, possibly null; rows bound before
        // setOnCallClickListener keep null until they are rebound.
        binding.itemClick = onCallClickListener
    }

    fun setOnCallClickListener(onCallClickListener: OnCallClickListener) {
        this.onCallClickListener = onCallClickListener
    }

    override fun bindAfterExecute(
        binding: LayoutProcessDeliveryInfoItemBinding,
        item: DeliveryBean,
        position: Int
    ) {
        // Maps the raw state code to display text through the shared ApiCache instance.
        binding.tvDeliveryState.text = ApiCache.getInstance().getOrderState(item.state)
    }
}
