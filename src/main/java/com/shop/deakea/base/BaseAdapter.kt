package com.shop.deakea.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a data-binding row layout: each row is bound by bindItem, its pending
 * bindings run, then bindAfterExecute adjusts the views. A row tap reports the item and position.
 */
abstract class BaseAdapter<T, B : ViewDataBinding>(items: List<T>, @LayoutRes private val layoutId: Int) :
    RecyclerView.Adapter<BaseAdapter.BindingHolder<B>>() {

    var items: MutableList<T> = items.toMutableList()
    private var itemClick: ((T, Int) -> Unit)? = null

    class BindingHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    abstract fun bindItem(binding: B, item: T)

    abstract fun bindAfterExecute(binding: B, item: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> {
        val binding: B = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) {
        val item = items[position]
        bindItem(holder.binding, item)
        holder.binding.executePendingBindings()
        bindAfterExecute(holder.binding, item, position)
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) itemClick?.invoke(items[pos], pos)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the rows with a copy of list.
     */
    fun setNewData(list: List<T>) {
        items = list.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Appends list after the current rows.
     */
    fun addData(list: List<T>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun setItemClick(click: (T, Int) -> Unit) {
        itemClick = click
    }
}
