/*
 * Binds an OrderBean to three text views: its name, its type name, and its end time formatted
 * through the R.string.endtime resource. setOrderBean stores the bean, raises dirty bit 0x1 and
 * requests a rebind. executeBindings then reads the bean once and writes the three texts.
 * invalidateAll sets bit 0x2 to force a full pass. Views with ids only take slots 4 to 7, the
 * three expression views take slots 1 to 3, and the root takes slot 0.
 */
package com.shop.deakea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shop.deakea.R;
import com.shop.deakea.around.bean.OrderBean;

public class ItemAroundOrderLayoutBindingImpl extends ItemAroundOrderLayoutBinding {

    
    
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-only views are placed in slots 4 through 7. The expression views at slots 1 to 3 are
        // found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_around_order_data, 4);
        sViewsWithIds.put(R.id.constraintLayout3, 5);
        sViewsWithIds.put(R.id.textView30, 6);
        sViewsWithIds.put(R.id.tv_coupon_price, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemAroundOrderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemAroundOrderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. For example, itemAroundOrderData is slot
        // 4, and textView10, textView25 and textView27 are slots 1, 2 and 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Tags are cleared only on the views that carried binding tags: the root and the three
        // expression views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView10.setTag(null);
        this.textView25.setTag(null);
        this.textView27.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask, so the first pass writes the texts even before
                // any bean is set.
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
        // 7 is the binding id of orderBean
        if (7 == variableId) {
            setOrderBean((com.shop.deakea.around.bean.OrderBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderBean(@Nullable OrderBean OrderBean) {
        mOrderBean = OrderBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about id 7, and requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock so that a concurrent setter's bit
        // survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxOrderBeanEndTime = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxOrderBeanName = null;
        com.shop.deakea.around.bean.OrderBean orderBean = mOrderBean;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxOrderBeanTypeName = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null bean, name and type name stay null and the end time argument stays null.
            if (orderBean != null) {
                // read orderBean.name
                androidxDatabindingViewDataBindingSafeUnboxOrderBeanName = orderBean.getName();
                // read orderBean.endTime
                androidxDatabindingViewDataBindingSafeUnboxOrderBeanEndTime = orderBean.getEndTime();
                // read orderBean.typeName
                androidxDatabindingViewDataBindingSafeUnboxOrderBeanTypeName = orderBean.getTypeName();
            }


            // read @{@string/endtime(orderBean.endTime)}
            androidxDatabindingViewDataBindingSafeUnboxOrderBeanEndTime = textView10.getResources().getString(R.string.endtime, androidxDatabindingViewDataBindingSafeUnboxOrderBeanEndTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setOrderBean the flags are 0x1, and 0x1 & 0x3 = 1, so all three texts
            // are rewritten together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, androidxDatabindingViewDataBindingSafeUnboxOrderBeanEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView25, androidxDatabindingViewDataBindingSafeUnboxOrderBeanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView27, androidxDatabindingViewDataBindingSafeUnboxOrderBeanTypeName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderBean
        flag 1 (0x2L): null
    flag mapping end*/
}
