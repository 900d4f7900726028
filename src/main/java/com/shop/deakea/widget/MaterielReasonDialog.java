/*
 * Shows a two-column grid of reasons to pick from and, on confirm, passes the picked reasons'
 * values to the caller as one comma-joined string. The constructor inflates the layout, binds the
 * views, stores the listener and fills the list, so the grid is ready as soon as the dialog is
 * built. The list reasonBeans is handed to the adapter, and the confirm handler reads selections
 * back through the adapter's getData. The checked state therefore lives on the ReasonBean objects
 * themselves.
 */
package com.shop.deakea.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiniu.android.utils.StringUtils;
import com.shop.deakea.R;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class MaterielReasonDialog extends Dialog {
    /**
     * Backing list given to the adapter in initData; it starts empty and initData appends both
     * reasons to it.
     */
    List<ReasonBean> reasonBeans = new ArrayList<>();
    @BindView(R.id.recyclerView_resone)
    RecyclerView recyclerViewReason;
    MaterielReasonAdapter materielReasonAdapter;
    private DialogClickListener mDialogClickListener;
    Context mContext;


    public MaterielReasonDialog(Context context, DialogClickListener dlistener) {
        super(context, R.style.CustomDialog);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_materiel_problem_dialog, null);
        setContentView(view);
        // Binding must follow setContentView so the ids can be found, and must come before
        // initData, which uses recyclerViewReason.
        ButterKnife.bind(this, view);
        this.mDialogClickListener = dlistener;
        initData();
    }

    private void initData() {
        // A span count of 2 lays the reasons out two per row.
        recyclerViewReason.setLayoutManager(new GridLayoutManager(mContext, 2));
        ReasonBean reasonBean1 = new ReasonBean("缺货", 2, false);
        ReasonBean reasonBean2 = new ReasonBean("破损", 1, false);
        reasonBeans.add(reasonBean1);
        reasonBeans.add(reasonBean2);
        if (materielReasonAdapter == null) materielReasonAdapter = new MaterielReasonAdapter(reasonBeans);
        recyclerViewReason.setAdapter(materielReasonAdapter);
    }

    @OnClick({R.id.tv_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // With no listener set, the click does nothing and the dialog stays open.
                if (mDialogClickListener != null) {
                    List<ReasonBean> data = materielReasonAdapter.getData();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < data.size(); i++) {
                        ReasonBean reasonBean = data.get(i);
                        if (reasonBean.isChecked()) {
                            // A comma is added only before the second and later checked values, so
                            // checked values a and b become "a,b" with no leading or trailing
                            // comma.
                            if (!sb.toString().isEmpty()) sb.append(",");
                            sb.append(reasonBean.getReasonValue());
                        }
                    }
                    String reasonValue = sb.toString();
                    // With nothing checked the listener is not called and the dialog stays open, so
                    // a reason can still be picked.
                    if (StringUtils.isBlank(reasonValue)) {
                        Toasty.normal(mContext, "请至少选择一个原因").show();
                        return;
                    } else mDialogClickListener.actionConfirm(reasonValue);
                    dismiss();
                }
                break;
        }
    }

    public interface DialogClickListener {
        void actionConfirm(String reason);
    }
}
