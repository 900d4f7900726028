/*
 * Keeps the rider row in step with its two variables through a set of dirty bits. setBean and
 * setItemClick record a bit and schedule a rebind. executeBindings later takes and clears the bits
 * under the object lock and updates only the views those bits touch. The name and phone texts
 * depend on bean, and the call button's listener is attached once, on the first pass. A tap goes
 * through the generated OnClickListener with source id 1 to _internalCallbackOnClick, which hands
 * the current bean to the current itemClick.
 */
package com.shop.deakea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shop.deakea.BR;
import com.shop.deakea.R;
import com.shop.deakea.order.adapter.DeliveryBeanAdapter;
import com.shop.deakea.order.bean.DeliveryBean;

/**
 * Fills a rider row from bean (name and phone) and sends a tap on its call button to
 * itemClick.onCallClick(bean).
 */
public class LayoutProcessDeliveryInfoItemBindingImpl extends LayoutProcessDeliveryInfoItemBinding implements com.shop.deakea.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 is found by id; slots 0 to 3 are the root and the three views that expressions
        // bind.
        sViewsWithIds.put(R.id.tv_delivery_state, 4);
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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LayoutProcessDeliveryInfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in all: root, name text, phone text, call button and status view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutProcessDeliveryInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, so onFieldChange never asks for a
        // rebind.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that was used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.shop.deakea.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4 so the first pass fills every view even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already reaches every view, so other pending
                // bits add nothing.
                mDirtyFlags = 0x4L;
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
        // Routes generic variable ids to the typed setters. An unknown id returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.bean == variableId) {
            setBean((DeliveryBean) variable);
        }
        else if (BR.itemClick == variableId) {
            setItemClick((DeliveryBeanAdapter.OnCallClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable DeliveryBean Bean) {
        mBean = Bean;
        synchronized(this) {
            // Locked because executeBindings reads and clears the same flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        // Only schedules a pass; the texts change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setItemClick(@Nullable DeliveryBeanAdapter.OnCallClickListener ItemClick) {
        mItemClick = ItemClick;
        synchronized(this) {
            // This bit changes no view, since the listener is read when the tap happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClick);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setter that runs during the pass
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanDeliveryName = null;
        java.lang.String beanDeliveryPhone = null;
        DeliveryBean bean = mBean;

        // 0x5 means the bean changed or a full refresh is pending. Example: after only
        // setItemClick the flags are 0x2, and 0x2 & 0x5 is 0, so the texts keep their values.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null bean leaves both strings null, and passing null clears the name and phone
            // views.
            if (bean != null) {
                // read bean.deliveryName
                beanDeliveryName = ("配送员：") + (bean.getDeliveryName());
                // read bean.deliveryPhone
                beanDeliveryPhone = ("联系电话：") + (bean.getDeliveryPhone());
            }
        }
        // Uses the same mask as the read above, so the texts are only set when they were rebuilt.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanDeliveryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanDeliveryPhone);
        }
        // Runs only on a full refresh: mCallback1 never changes, so it is attached once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView3.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackView) {
        // localize variables for thread safety
        DeliveryBeanAdapter.OnCallClickListener itemClick = mItemClick;
        // Both values are read at tap time, so a bean set since the last pass is already the one
        // passed.
        DeliveryBean bean = mBean;

        // With no listener the tap is ignored; a null bean is passed on as null.
        if ((itemClick) != (null)) {
            itemClick.onCallClick(bean);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no field change can mark anything dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): itemClick
        flag 2 (0x4L): null
    flag mapping end*/
}
