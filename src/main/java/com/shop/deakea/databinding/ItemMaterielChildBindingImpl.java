/*
 * Binds one supply row. setMaterielChild and setItemClick store their values and set dirty bits,
 * and executeBindings reads the child's name, spec, count and checked state into the views. Two
 * click listeners are made once in the constructor and attached on the first pass. Each carries an
 * id, 1 or 2, that _internalCallbackOnClick uses to pick onCutClick or onAddClick on the current
 * itemClick. No observable fields are watched, so the row changes only when a variable is set
 * again.
 */
package com.shop.deakea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shop.deakea.BR;
import com.shop.deakea.R;
import com.shop.deakea.materiel.MaterielBeanChild;
import com.shop.deakea.materiel.adapter.MaterielChildAdapter;

/**
 * Fills a supply row from materielChild (name, spec, count, and a tinted background while it is
 * the checked one) and sends taps on its minus and plus buttons to itemClick.
 */
public class ItemMaterielChildBindingImpl extends ItemMaterielChildBinding implements com.shop.deakea.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives linearLayout, which has no binding tag, slot 6 of the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 6);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemMaterielChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into 7 slots; slots 0 to 5 are found by binding tag and slot 6 comes
        // from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMaterielChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.clItemBg.setTag(null);
        this.etNum.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        // Stores this binding on the root view, the same ConstraintLayout held as clItemBg.
        setRootTag(root);
        // listeners
        mCallback1 = new com.shop.deakea.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.shop.deakea.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x5 and the 0x4 tests in executeBindings, so the first pass
                // writes the texts and attaches the listeners.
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
        // Returns false for any other id; a value of the wrong type throws ClassCastException at
        // the cast.
        if (BR.materielChild == variableId) {
            setMaterielChild((MaterielBeanChild) variable);
        }
        else if (BR.itemClick == variableId) {
            setItemClick((MaterielChildAdapter.MaterielChildItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMaterielChild(@Nullable MaterielBeanChild MaterielChild) {
        mMaterielChild = MaterielChild;
        synchronized(this) {
            // 0x1 falls within the 0x5 mask, so the texts and background are rewritten on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.materielChild);
        super.requestRebind();
    }

    @Override
    public void setItemClick(@Nullable MaterielChildAdapter.MaterielChildItemClick ItemClick) {
        mItemClick = ItemClick;
        synchronized(this) {
            // No branch in executeBindings tests 0x2, so that pass changes no view; the click path
            // reads mItemClick at tap time, so a new handler takes effect at once.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClick);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String materielChildMaterielName = null;
        java.lang.String materielChildNorm = null;
        java.lang.String materielChildNum = null;
        boolean materielChildChecked = false;
        // Read once so all the values in this pass come from the same child.
        MaterielBeanChild materielChild = mMaterielChild;

        if ((dirtyFlags & 0x5L) != 0) {

            // With a null child, every string stays null and checked stays false, so the texts are
            // cleared and the unchecked colour is applied.
            if (materielChild != null) {
                // read materielChild.materielName
                materielChildMaterielName = materielChild.getMaterielName();
                // read materielChild.norm
                materielChildNorm = ("规格：") + (materielChild.getNorm());
                // read String.valueOf(materielChild.num)
                materielChildNum = java.lang.String.valueOf(materielChild.getNum());
                // read materielChild.checked
                materielChildChecked = materielChild.isChecked();
            }
        }
        // Example: setMaterielChild with a checked child sets 0x1, and 0x1 & 0x5 is 1, so clItemBg
        // gets 0xFFFFEEE6; an unchecked child gets 0xFFFFFFFF.
        if ((dirtyFlags & 0x5L) != 0) {

            // read materielChild.checked ? 0xFFFFEEE6 : 0xFFFFFFFF (app:backgroundColor)
            this.clItemBg.setBackgroundColor(materielChildChecked ? 0xFFFFEEE6 : 0xFFFFFFFF);
            // Writing etNum replaces whatever the user typed with the child's count each time this
            // branch runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNum, materielChildNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, materielChildMaterielName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, materielChildNorm);
        }
        // Listeners are attached only on a full pass; they need no refresh because they read the
        // current variables when tapped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackView) {
        // localize variables for thread safety
        MaterielChildAdapter.MaterielChildItemClick itemClick = mItemClick;
        MaterielBeanChild materielChild = mMaterielChild;

        // With no itemClick set, the tap is ignored; materielChild is passed as it is and may be
        // null.
        if ((itemClick) != (null)) {
            // Example: a tap on mboundView3 runs mCallback1, so sourceId is 1 and onCutClick is
            // called; mboundView5 gives 2 and onAddClick. Any other id does nothing.
            switch(sourceId) {
                case 1: {
                    // @{() -> itemClick.onCutClick(materielChild)}
                    itemClick.onCutClick(materielChild);
                    break;
                }
                case 2: {
                    // @{() -> itemClick.onAddClick(materielChild)}
                    itemClick.onAddClick(materielChild);
                    break;
                }
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): materielChild
        flag 1 (0x2L): itemClick
        flag 2 (0x4L): null
    flag mapping end*/
}
