/*
 * Shows a bottom sheet listing the seven weekdays as checkable rows and reports the chosen days to
 * a listener as two comma-separated strings, one of values and one of names. The constructor takes
 * the starting selection from the given business time entry. It then inflates and binds the layout
 * before building the rows, because building them needs the bound list view. Tapping a row toggles
 * it in the WeekInfo list the adapter shows. Confirm reads that list, and close dismisses without
 * reporting.
 */
package com.shop.deakea.store.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shop.deakea.R;
import com.shop.deakea.store.adapter.WeekAdapter;
import com.shop.deakea.store.bean.BusinessTimeInfo;
import com.shop.deakea.store.bean.WeekInfo;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class WeekBottomWindow extends BottomSheetDialog {

    @BindView(R.id.list_week_view)
    ListView mListView;

    private Context mContext;

    // 设置初始选中数据
    private String defaultWeekStr;
    /**
     * weekArray and weekValue are parallel, so index 0 pairs 周一 with 1 and index 6 pairs 周日 with
     * 7.
     */
    private String[] weekArray = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private String[] weekValue = {"1", "2", "3", "4", "5", "6","7"};
    private WeekAdapter mWeekAdapter;
    private List<WeekInfo> mWeekInfoList;
    private OnWeekActionListener mWeekActionListener;

    public WeekBottomWindow(@NonNull Context context, BusinessTimeInfo businessTimeInfo) {
        super(context);
        // businessTimeInfo must not be null; its days string only decides which rows start
        // checked.
        defaultWeekStr = businessTimeInfo.getDaysK();
        mContext = context;
        initViews();
        initData();
    }

    private void initViews() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_week_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    private void initData() {
        mWeekInfoList = new ArrayList<>();
        for (int i=0; i<weekArray.length; i++) {
            WeekInfo weekInfo = new WeekInfo();
            // A day is checked when its name appears anywhere in the days string, so 周一,周三 checks
            // rows 0 and 2. With no string, setChecked is never called and each row keeps
            // WeekInfo's own default.
            if (defaultWeekStr != null) {
                if (defaultWeekStr.contains(weekArray[i])) {
                    weekInfo.setChecked(true);
                } else {
                    weekInfo.setChecked(false);
                }
            }
            weekInfo.setName(weekArray[i]);
            weekInfo.setValue(weekValue[i]);
            mWeekInfoList.add(weekInfo);
        }
        mWeekAdapter = new WeekAdapter(mContext, mWeekInfoList);
        mListView.setAdapter(mWeekAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Toggling changes the shared list in place, and the refresh redraws the check marks.
            mWeekInfoList.get(position).setChecked(!mWeekInfoList.get(position).isChecked());
            mWeekAdapter.notifyDataSetChanged();
        });
    }

    @OnClick({R.id.image_close, R.id.text_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                dismiss();
                break;
            case R.id.text_confirm:
                StringBuilder builderValue = new StringBuilder();
                StringBuilder builderName = new StringBuilder();
                // Checked rows are collected in list order, Monday first, whatever order they were
                // tapped in.
                for (WeekInfo info : mWeekInfoList) {
                    if (info.isChecked()) {
                        builderValue.append(info.getValue()).append(",");
                        builderName.append(info.getName()).append(",");
                    }
                }
                String values = builderValue.toString();
                String names = builderName.toString();
                // With nothing checked, the sheet stays open after the warning.
                if (TextUtils.isEmpty(values)) {
                    Toasty.warning(mContext, "请先选择").show();
                    return;
                }
                // 去掉末尾的逗号
                values = values.substring(0, values.lastIndexOf(","));
                // Example: with Monday and Wednesday checked, values 1,3, becomes 1,3 and names
                // 周一,周三, becomes 周一,周三.
                names = names.substring(0, names.lastIndexOf(","));
                // Without a listener the selection is dropped, but the sheet still closes.
                if (mWeekActionListener != null) {
                    mWeekActionListener.onWeekActionStr(values, names);
                }
                dismiss();
        }
    }

    public void setOnWeekActionListener(OnWeekActionListener weekActionListener) {
        this.mWeekActionListener = weekActionListener;
    }

    /**
     * Receives the comma-separated day values and the matching names from a confirmed selection.
     */
    public interface OnWeekActionListener {
        void onWeekActionStr(String value, String name);
    }
}
