package com.shop.deakea.materiel.adapter

import com.shop.deakea.R
import com.shop.deakea.base.BaseAdapter
import com.shop.deakea.databinding.ItemMaterielChildBinding
import com.shop.deakea.materiel.MaterielBeanChild

/**
 * Rows of one group's materiel, each with add and cut buttons; the layout's bindings send those
 * clicks to the MaterielChildItemClick set here.
 */
class MaterielChildAdapter(items: MutableList<MaterielBeanChild>) :
    BaseAdapter<MaterielBeanChild, ItemMaterielChildBinding>(items, R.layout.item_materiel_child) {

    private var materielChildItemClick: MaterielChildItemClick? = null

    override fun bindItem(binding: ItemMaterielChildBinding, item: MaterielBeanChild) {
        binding.materielChild = item
        // The listener is read at bind time. Rows bound before setMaterielChildItemClick keep null
        // until they are bound again.
        binding.itemClick = materielChildItemClick
    }

    /**
     * Nothing is needed after binding.
     */
    override fun bindAfterExecute(binding: ItemMaterielChildBinding, item: MaterielBeanChild, position: Int) {
    }

    fun setMaterielChildItemClick(click: MaterielChildItemClick) {
        materielChildItemClick = click
    }

    interface MaterielChildItemClick {
        /**
         * Both callbacks get the bean of the row whose button was pressed.
         */
        fun onAddClick(item: MaterielBeanChild)
        fun onCutClick(item: MaterielBeanChild)
    }
}
