/*
 * Binds a ReasonBean to a checkbox row made of a ConstraintLayout and a CheckBox. setReasonBean
 * stores the bean, raises dirty bit 0x1 and requests a rebind. executeBindings later copies the
 * bean's reason name into the checkbox text and its checked flag into the checkbox state.
 * mDirtyFlags is shared by the setter, invalidateAll and executeBindings, and each access is
 * guarded by synchronized(this).
 */
package com.shop.deakea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogItemMaterielReasonBindingImpl extends DialogItemMaterielReasonBinding {

    
    
    
    /**
     * Both tables are null because this layout has no included layouts and no views reached only
     * by id, so mapBindings fills the slots purely by binding index.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    
    
    
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogItemMaterielReasonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 sizes the bindings array: slot 0 holds the root ConstraintLayout and slot
        // 1 the CheckBox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogItemMaterielReasonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clearing the tags used during mapping leaves the views' tags free for other code.
        this.cbox.setTag(null);
        this.clItemBg.setTag(null);
        setRootTag(root);
        
        // The first pass must run even with no bean set, so the checkbox starts with null text and
        // unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because 0x2 alone already passes the
                // 0x3 mask in executeBindings.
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
        // A non-ReasonBean value under id 5 fails the cast with ClassCastException; any other id
        // leaves the bean untouched and returns false.
        boolean variableSet = true;
        // 5 is the binding id of reasonBean
        if (5 == variableId) {
            setReasonBean((com.shop.deakea.widget.ReasonBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReasonBean(@Nullable com.shop.deakea.widget.ReasonBean ReasonBean) {
        mReasonBean = ReasonBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter that runs during the pass raises
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxReason1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxReasonIsChecked2 = false;
        com.shop.deakea.widget.ReasonBean reasonBean = mReasonBean;

        // Example: after setReasonBean the flags are 0x1, and 0x1 & 0x3 = 1, so the bean is read.
        // A null bean keeps the defaults, null text and false.
        if ((dirtyFlags & 0x3L) != 0) {

            if (reasonBean != null) {
                // read reasonBean.reasonName
                androidxDatabindingViewDataBindingSafeUnboxReason1 = reasonBean.getReasonName();
                // read reasonBean.checked
                androidxDatabindingViewDataBindingSafeUnboxReasonIsChecked2 = reasonBean.isChecked();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbox, androidxDatabindingViewDataBindingSafeUnboxReason1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbox, androidxDatabindingViewDataBindingSafeUnboxReasonIsChecked2);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever triggers a rebind.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): reasonBean
        flag 1 (0x2L): null
    flag mapping end*/
}
