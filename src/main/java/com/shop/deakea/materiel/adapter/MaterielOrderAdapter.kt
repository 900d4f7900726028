/*
 * Shows one row per material order, with a status label and a cancel button driven by the order's
 * numeric state. bindItem hands the bean to the data-bound layout, then bindAfterExecute sets the
 * label text, its color and whether the cancel button shows. Both buttons report back through a
 * single optional OnStateClickListener, which the host registers with setOnStateClickListener.
 */
package com.shop.deakea.materiel.adapter

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.shop.deakea.R
import com.shop.deakea.base.BaseAdapter
import com.shop.deakea.databinding.ItemMaterielOrderBinding
import com.shop.deakea.materiel.MaterielOrderBean

class MaterielOrderAdapter(items: MutableList<MaterielOrderBean>, var mActivity: Activity) :
    BaseAdapter<MaterielOrderBean, ItemMaterielOrderBinding>(items, R.layout.item_materiel_order) {

    private var onStateClickListener: OnStateClickListener? = null

    override fun bindItem(binding: ItemMaterielOrderBinding, item: MaterielOrderBean) {
        binding.materielOrderBean = item
    }

    /**
     * Rows are recycled, so every branch sets the cancel button's visibility explicitly; otherwise
     * a row reused from a state-1 order would keep a visible cancel button. Only state 1 shows it.
     */
    override fun bindAfterExecute(binding: ItemMaterielOrderBinding, item: MaterielOrderBean, position: Int) {
        var textColor = ContextCompat.getColor(mActivity, R.color.color_fcb935)
        var textState = ""
        when (item.state) {
            1 -> {
                textState = "待分配供应商"
                textColor = ContextCompat.getColor(mActivity, R.color.color_fcb935)
                binding.tvOrderCancel.visibility = View.VISIBLE
            }
            2 -> {
                textState = "待配送"
                textColor = ContextCompat.getColor(mActivity, R.color.color_fcb935)
                binding.tvOrderCancel.visibility = View.GONE
            }
            3 -> {
                textState = "已送达待确认"
                textColor = ContextCompat.getColor(mActivity, R.color.whiteColor)
                binding.tvOrderCancel.visibility = View.GONE
            }
            4 -> {
                textState = "已完成"
                textColor = ContextCompat.getColor(mActivity, R.color.color_05a778)
                binding.tvOrderCancel.visibility = View.GONE
            }
            5 -> {
                textState = "订单已取消"
                textColor = ContextCompat.getColor(mActivity, R.color.texHintColor)
                binding.tvOrderCancel.visibility = View.GONE
            }
            else -> {
                binding.tvOrderCancel.visibility = View.GONE
            }
        }
        binding.tvOrderState.text = textState
        binding.tvOrderState.setTextColor(textColor)
        // The click handler captures this row's item, so a tap reports the order currently bound,
        // even after the row is rebound. Taps before a listener is registered do nothing.
        binding.tvOrderState.setOnClickListener {
            if (onStateClickListener != null) {
                onStateClickListener!!.onStateClick(item)
            }
        }
        binding.tvOrderCancel.setOnClickListener {
            if (onStateClickListener != null) {
                onStateClickListener!!.onCancelClick(item)
            }
        }
    }

    fun setOnStateClickListener(onStateClickListener: OnStateClickListener) {
        this.onStateClickListener = onStateClickListener
    }

    /**
     * Implemented by the host to react to a tap on the status label or on the cancel button.
     */
    interface OnStateClickListener {
        fun onStateClick(item: MaterielOrderBean)
        fun onCancelClick(item: MaterielOrderBean)
    }
}
