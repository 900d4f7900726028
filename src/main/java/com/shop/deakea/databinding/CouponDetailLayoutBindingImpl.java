/*
 * Binds a coupon detail view to an AroundOrderDetailViewModel. setVm stores the model and sets a
 * dirty bit, and the later executeBindings pass reads vm.id and vm.materielBean and writes their
 * texts into the views. Both sources are observed as local fields: slot 0 holds the id field and
 * slot 1 holds the LiveData. A change to either comes in through onFieldChange, which sets one bit
 * in mDirtyFlags so that the next pass refreshes only that group of views. Dirty bits are set
 * under a lock on this object, and each pass takes and clears them in one step.
 */
package com.shop.deakea.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shop.deakea.BR;
import com.shop.deakea.R;
import com.shop.deakea.around.bean.OrderBean;
import com.shop.deakea.around.viewmodel.AroundOrderDetailViewModel;

/**
 * Shows vm.id, the order number, and fills the rest of the coupon detail from vm.materielBean:
 * name, type, end time, order and payment times, payment type and the buyer's phone. It watches
 * both, so the texts follow each change (the LiveData's while a lifecycle owner is set).
 */
public class CouponDetailLayoutBindingImpl extends CouponDetailLayoutBinding {

    /**
     * There are no included layouts, so mapBindings gets no include table.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding tag to their slots in the bindings array, so mapBindings
     * can place those views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 are the bound texts, found by their binding tags.
        sViewsWithIds.put(R.id.imageView, 9);
        sViewsWithIds.put(R.id.tv_detail_title, 10);
        sViewsWithIds.put(R.id.constraintLayout3, 11);
        sViewsWithIds.put(R.id.tv_coupon_price, 12);
        sViewsWithIds.put(R.id.tv_coupon_state_str, 13);
        sViewsWithIds.put(R.id.tv_lose_time, 14);
        sViewsWithIds.put(R.id.textView16, 15);
        sViewsWithIds.put(R.id.textView13, 16);
        sViewsWithIds.put(R.id.textView24, 17);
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
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public CouponDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root and its children into an 18-slot array, 0 to 17, before the private
        // constructor picks views out of it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled bindings array; each slot's cast must match the view type in the layout, or
     * construction fails with a ClassCastException.
     */
    private CouponDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the vm.id ObservableField and the vm.materielBean LiveData.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so no binding marker is left on
        // it; the same is done for each tagged view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // textView17 is held by the parent class and is written from vm.id, so its tag is cleared
        // the same way.
        this.textView17.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x8 alone, the full-refresh bit; it matches both 0xd and
                // 0xe in executeBindings, so every text is rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; with no included layouts there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than vm, telling the caller this layout has no such
        // variable; a vm value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((AroundOrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AroundOrderDetailViewModel Vm) {
        mVm = Vm;
        synchronized(this) {
            // Bit 0x4 matches both 0xd and 0xe, so a new vm re-reads both vm.id and
            // vm.materielBean and moves both observers to the new objects.
            mDirtyFlags |= 0x4L;
        }
        // Tells callbacks watching this binding that vm changed, then asks for a rebind pass.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings, 0 for vm.id and 1 for vm.materielBean; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmId((com.zhixinhuixue.library.common.core.databinding.StringObservableField) object, fieldId);
            case 1 :
                return onChangeVmMaterielBean((androidx.lifecycle.MutableLiveData<OrderBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmId(com.zhixinhuixue.library.common.core.databinding.StringObservableField VmId, int fieldId) {
        // Only a whole-value change (BR._all) marks the id dirty; returning true asks for a
        // rebind, and false drops the event.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMaterielBean(androidx.lifecycle.MutableLiveData<OrderBean> VmMaterielBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 matches 0xe but not 0xd, so a new LiveData value rewrites the seven
                    // detail texts and leaves textView17 alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the bits are taken and zeroed in one locked step, a change that arrives
            // during this pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMaterielBeanName = null;
        java.lang.String vmMaterielBeanTypeName = null;
        java.lang.String vmMaterielBeanEndTime = null;
        java.lang.String vmMaterielBeanCreatedTime = null;
        java.lang.String vmMaterielBeanPayTime = null;
        java.lang.String vmMaterielBeanPayTypeName = null;
        java.lang.String vmMaterielBeanUserPhone = null;
        com.zhixinhuixue.library.common.core.databinding.StringObservableField vmId = null;
        java.lang.String vmIdGet = null;
        androidx.lifecycle.MutableLiveData<OrderBean> vmMaterielBean = null;
        OrderBean vmMaterielBeanGetValue = null;
        // Reads mVm once so the whole pass works on one model even if setVm runs meanwhile.
        AroundOrderDetailViewModel vm = mVm;

        // 0xf covers every bit, so with no bits set nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: a vm.id change leaves only 0x1; 0x1 & 0xd is 1, so this branch runs, while
            // 0x1 & 0xe is 0, so the LiveData branch below is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read vm.id
                    vmId = vm.getId();
                }
                // Re-registers slot 0 on the current id field and drops any earlier one; with a
                // null vm, vmId stays null, nothing is observed and the text is set to null.
                updateRegistration(0, vmId);

                if (vmId != null) {
                    // read vm.id.get()
                    vmIdGet = vmId.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read vm.materielBean
                    vmMaterielBean = vm.getMaterielBean();
                }
                // Re-registers slot 1 on the current LiveData, replacing the observer of any
                // earlier one.
                updateLiveDataRegistration(1, vmMaterielBean);

                if (vmMaterielBean != null) {
                    // read vm.materielBean.getValue()
                    vmMaterielBeanGetValue = vmMaterielBean.getValue();
                }
            }

            // Before the detail arrives these texts stay empty.
            if (vmMaterielBeanGetValue != null) {
                // When only 0x1 is set, this block sees a null value, but the 0xe writes below are
                // skipped as well, so the details already shown are kept.
                vmMaterielBeanName = vmMaterielBeanGetValue.getName();
                vmMaterielBeanTypeName = vmMaterielBeanGetValue.getTypeName();
                // read @{@string/endtime(vm.materielBean.endTime)}
                vmMaterielBeanEndTime = mboundView3.getResources().getString(R.string.endtime, vmMaterielBeanGetValue.getEndTime());
                // String concatenation turns a null field into the text null after the fixed
                // label; the same holds for the three lines below.
                vmMaterielBeanCreatedTime = ("下单时间：") + (vmMaterielBeanGetValue.getCreatedTime());
                vmMaterielBeanPayTime = ("支付时间：") + (vmMaterielBeanGetValue.getPayTime());
                vmMaterielBeanPayTypeName = ("支付方式：") + (vmMaterielBeanGetValue.getPayTypeName());
                vmMaterielBeanUserPhone = ("手机号码：") + (vmMaterielBeanGetValue.getUserPhone());
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Written only for bits 0x1, 0x4 or 0x8, so a detail update never touches this text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView17, vmIdGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // These seven writes run for bits 0x2, 0x4 or 0x8; TextViewBindingAdapter.setText
            // skips a view whose text already equals the new value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmMaterielBeanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmMaterielBeanTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmMaterielBeanEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmMaterielBeanCreatedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmMaterielBeanPayTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmMaterielBeanPayTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmMaterielBeanUserPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.id
        flag 1 (0x2L): vm.materielBean
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
