/*
 * Binds a supply group header. setMaterielBean stores the bean and sets a dirty bit, and
 * executeBindings writes the name into one TextView and a line joining stock and currentMonthUsed
 * into another. The child RecyclerView is only located and handed to the parent class; nothing
 * here fills it. The bean is not observed, so the header refreshes only when setMaterielBean or
 * invalidateAll runs.
 */
package com.shop.deakea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shop.deakea.BR;
import com.shop.deakea.R;
import com.shop.deakea.materiel.MaterielBean;

/**
 * Fills a supply group's header from materielBean: its name, and its stock and use this month.
 */
public class ItemMaterielPurchasingBindingImpl extends ItemMaterielPurchasingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // recycle_materiel_list has no binding tag, so it gets slot 3 from this table.
        sViewsWithIds.put(R.id.recycle_materiel_list, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemMaterielPurchasingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into 4 slots: slots 0 to 2 are found by binding tag and slot 3 comes
        // from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMaterielPurchasingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls within the 0x3 mask, so the first pass writes both texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id; a value of the wrong type throws ClassCastException.
        if (BR.materielBean == variableId) {
            setMaterielBean((MaterielBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMaterielBean(@Nullable MaterielBean MaterielBean) {
        mMaterielBean = MaterielBean;
        synchronized(this) {
            // 0x1 is within 0x3, so every set, even of the same bean, rewrites both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.materielBean);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under one lock, so a set during the pass causes another pass.
            mDirtyFlags = 0;
        }
        java.lang.String materielBeanMaterielName = null;
        java.lang.String materielBeanStock = null;
        MaterielBean materielBean = mMaterielBean;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null bean, both strings stay null and both texts are cleared. Example: a
            // stock of 12 and a currentMonthUsed of 3 give the first label, 12, two spaces, the
            // second label and then 3.
            if (materielBean != null) {
                // read materielBean.materielName
                materielBeanMaterielName = materielBean.getMaterielName();
                // read materielBean.stock and materielBean.currentMonthUsed
                materielBeanStock = ("库存：") + (materielBean.getStock()) + ("  本月已用：") + (materielBean.getCurrentMonthUsed());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, materielBeanMaterielName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, materielBeanStock);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to handle.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): materielBean
        flag 1 (0x2L): null
    flag mapping end*/
}
