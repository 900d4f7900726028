/*
 * Shows groups of materials, each with a nested list of child items whose quantities can be raised
 * or lowered. Selection is single across all groups: choosing a child clears every other child's
 * check mark and count, so only one child carries a quantity at a time. Child events update the
 * beans and then redraw the whole outer list, and getCheckedBean reads the current selection back.
 */
package com.shop.deakea.materiel.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.shop.deakea.base.BaseAdapter
import com.shop.deakea.databinding.ItemMaterielPurchasingBinding
import com.shop.deakea.materiel.MaterielBean
import com.shop.deakea.materiel.MaterielBeanChild
import com.shop.deakea.materiel.SpaceItemDecoration

class MaterielPurchasingAdapter(items: MutableList<MaterielBean>) :
    BaseAdapter<MaterielBean, ItemMaterielPurchasingBinding>(items, com.shop.deakea.R.layout.item_materiel_purchasing) {
    override fun bindItem(binding: ItemMaterielPurchasingBinding, item: MaterielBean) {
        binding.materielBean = item
    }

    override fun bindAfterExecute(binding: ItemMaterielPurchasingBinding, item: MaterielBean, position: Int) {
        val recycleView = binding.recycleMaterielList
        recycleView.layoutManager = LinearLayoutManager(recycleView.context)
        // A missing adapter marks a view bound for the first time, so the decoration is added only
        // once rather than stacking on each rebind.
        if (recycleView.adapter == null) {
            recycleView.setHasFixedSize(true)
            recycleView.addItemDecoration(SpaceItemDecoration(8, 8))
        }
        val adapter = MaterielChildAdapter(item.materielList)
        adapter.setMaterielChildItemClick(object : MaterielChildAdapter.MaterielChildItemClick {
            override fun onAddClick(item: MaterielBeanChild) {
                // Example: A is checked with num 2, then add is tapped on B. A is reset to 0 and
                // unchecked, and B becomes checked with num 1.
                if (!item.isChecked) {
                    setAllUncheck()
                    item.isChecked = true
                }
                item.num = item.num + 1
                notifyDataSetChanged()
            }

            override fun onCutClick(item: MaterielBeanChild) {
                if (!item.isChecked) {
                    setAllUncheck()
                    item.isChecked = true
                }
                // Keeps the count from going below zero.
                if (item.num > 0) {
                    item.num = item.num - 1
                }
                notifyDataSetChanged()
            }
        })
        // A plain tap selects the child with num 0 and has no effect if the child is already
        // checked.
        adapter.setItemClick { t, v ->
            if (!t.isChecked) {
                setAllUncheck()
                t.isChecked = true
                notifyDataSetChanged()
            }
        }
        recycleView.adapter = adapter
    }

    private fun setAllUncheck() {
        for (bean in items) {
            for (child in bean.materielList) {
                child.num = 0
                child.isChecked = false
            }
        }
    }
    /**
     * Returns the first checked child, or null if none is checked. Because selection is exclusive,
     * this is the one selected child.
     */
    fun getCheckedBean(): MaterielBeanChild? {
        for (bean in items) {
            for (child in bean.materielList) {
                if (child.isChecked) {
                    return child
                }
            }
        }
        return null
    }
}
