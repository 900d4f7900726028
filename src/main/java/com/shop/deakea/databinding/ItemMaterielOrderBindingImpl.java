/*
 * Binds one supply order row. setMaterielOrderBean stores the bean and sets a dirty bit, and
 * executeBindings builds five texts from it, four of them with a fixed label in front, and writes
 * them into the tagged TextViews. The bean is not observed, so the row refreshes only when the
 * variable is set again or invalidateAll runs.
 */
package com.shop.deakea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shop.deakea.BR;
import com.shop.deakea.R;
import com.shop.deakea.materiel.MaterielOrderBean;

/**
 * Fills a supply order row from materielOrderBean: order number, supply name, spec, amount and the
 * time it was placed.
 */
public class ItemMaterielOrderBindingImpl extends ItemMaterielOrderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two views without binding tags their slots: tv_order_state gets slot 6 and
     * tv_order_cancel gets slot 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 are the bound texts, found by their binding tags.
        sViewsWithIds.put(R.id.tv_order_state, 6);
        sViewsWithIds.put(R.id.tv_order_cancel, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemMaterielOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into an 8-slot array: slots 0 to 5 are found by binding tag, and 6
        // and 7 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMaterielOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 goes first and slot 6 second, matching the parent's order of tvOrderCancel then
        // tvOrderState; 0 local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find the six tagged views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first pass with the full-refresh bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls within the 0x3 mask, so every text is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit means a pass is still owed.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id; a value of the wrong type throws
        // ClassCastException.
        if (BR.materielOrderBean == variableId) {
            setMaterielOrderBean((MaterielOrderBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMaterielOrderBean(@Nullable MaterielOrderBean MaterielOrderBean) {
        mMaterielOrderBean = MaterielOrderBean;
        synchronized(this) {
            // 0x1 also falls within the 0x3 mask, so setting the bean, even to the same object,
            // rewrites all five texts.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks on this binding, then schedules the pass.
        notifyPropertyChanged(BR.materielOrderBean);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under one lock, so a set during the pass adds new bits and causes
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String materielOrderBeanOrderNo = null;
        java.lang.String materielOrderBeanMaterielName = null;
        java.lang.String materielOrderBeanNorm = null;
        java.lang.String materielOrderBeanAmount = null;
        java.lang.String materielOrderBeanCreatedTime = null;
        // Read once so all five texts come from the same bean.
        MaterielOrderBean materielOrderBean = mMaterielOrderBean;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null bean, all five strings stay null and the texts are cleared.
            if (materielOrderBean != null) {
                // read materielOrderBean.orderNo, .materielName, .norm, .amount, .createdTime
                materielOrderBeanOrderNo = ("申请单号：") + (materielOrderBean.getOrderNo());
                materielOrderBeanMaterielName = materielOrderBean.getMaterielName();
                materielOrderBeanNorm = ("规格：") + (materielOrderBean.getNorm());
                materielOrderBeanAmount = ("申请数量：") + (materielOrderBean.getAmount());
                materielOrderBeanCreatedTime = ("申请时间：") + (materielOrderBean.getCreatedTime());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips a view whose text already equals the new value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, materielOrderBeanOrderNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, materielOrderBeanMaterielName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, materielOrderBeanNorm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, materielOrderBeanAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, materielOrderBeanCreatedTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever handled.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): materielOrderBean
        flag 1 (0x2L): null
    flag mapping end*/
}
