/*
 * Edits one store business-hours record: up to three time slots plus the days they apply to, then
 * saves or deletes it through the presenter. The record arrives as the "businessTimeInfo" extra
 * or, when absent, is built blank in initViews, and mBusinessTimeInfo is the one working copy that
 * every edit writes into. Time picks go through pickTime into onActivityResult, day picks come
 * back from WeekBottomWindow through onWeekActionStr, and the toolbar action button validates and
 * submits. The presenter answers through onEditBusinessResult or onDeleteBusinessResult, and a
 * success closes the screen.
 */
package com.shop.deakea.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.store.bean.BusinessTimeInfo;
import com.shop.deakea.store.presenter.EditBusinessTimePresenter;
import com.shop.deakea.store.presenter.impl.EditBusinessTimePresenterImpl;
import com.shop.deakea.store.view.IEditBusinessTimeView;
import com.shop.deakea.store.view.WeekBottomWindow;
import com.shop.deakea.widget.NotationDialog;
import com.shop.deakea.widget.TimeDialog;

public class StoreBusinessEditActivity extends BaseActivity implements IEditBusinessTimeView, WeekBottomWindow.OnWeekActionListener {

    @BindView(R.id.text_morning)
    TextView mTextBusinessHour1;
    @BindView(R.id.text_noon)
    TextView mTextBusinessHour2;
    @BindView(R.id.text_night)
    TextView mTextBusinessHour3;
    @BindView(R.id.text_week)
    TextView mTextWeek;

    /**
     * Working copy that is shown, edited and finally sent to the presenter; after initViews it is
     * never null.
     */
    private BusinessTimeInfo mBusinessTimeInfo;
    /**
     * Request code that onActivityResult checks; pickTime passes it when it feeds its own picked
     * record in.
     */
    private static final int ACTION_TIME_REQUEST = 101;
    private EditBusinessTimePresenter mEditBusinessTimePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_business_edit, true);
        initStatusBarColor();
        initToolBar(true);
        // Binding has to happen before initViews and the click listeners, which all use the four
        // bound TextViews.
        ButterKnife.bind(this);
        // The activity is passed both as context and as the view that receives the edit and delete
        // results.
        mEditBusinessTimePresenter = new EditBusinessTimePresenterImpl(this, this);

        mBusinessTimeInfo = getIntent().getParcelableExtra("businessTimeInfo");
        // initViews must run before the delete button below, because it replaces a missing extra
        // with a blank record and getId() would otherwise be called on null.
        initViews();
        mTextBusinessHour1.setOnClickListener(v -> pickTime(1));
        mTextBusinessHour2.setOnClickListener(v -> pickTime(2));
        mTextBusinessHour3.setOnClickListener(v -> pickTime(3));
        mTextWeek.setOnClickListener(v -> {
            // The window gets the current record; its choice comes back through onWeekActionStr.
            WeekBottomWindow weekWindow = new WeekBottomWindow(this, mBusinessTimeInfo);
            weekWindow.setOnWeekActionListener(this);
            weekWindow.show();
        });
        // A saved entry can be deleted; the answer comes to onDeleteBusinessResult.
        View delete = findViewById(R.id.text_delete_business);
        delete.setVisibility(mBusinessTimeInfo.getId() == null ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(v -> {
            NotationDialog dialog = new NotationDialog(this,
                    () -> mEditBusinessTimePresenter.deleteStoreBusinessTime(mBusinessTimeInfo.getId()));
            dialog.initViews("提示", "确认删除该营业时间？", "删除", "取消");
            dialog.show();
        });
    }

    /**
     * Picks a slot's start, then its end, with the time dialog; the range comes back as a record
     * holding the other slots unchanged, through onActivityResult like a picked time range.
     */
    private void pickTime(int slot) {
        // The end dialog is only created and shown after a start time has been picked.
        TimeDialog startDialog = new TimeDialog(this);
        startDialog.setTimePickerListener(start -> {
            TimeDialog endDialog = new TimeDialog(this);
            endDialog.setTimePickerListener(end -> {
                // The record is copied by writing it to a Parcel and reading it back, so setting a
                // slot on the copy leaves mBusinessTimeInfo untouched until onActivityResult
                // copies the slots over.
                Parcel parcel = Parcel.obtain();
                mBusinessTimeInfo.writeToParcel(parcel, 0);
                // Reading must start from the beginning of what was just written, or
                // createFromParcel would read past the data.
                parcel.setDataPosition(0);
                BusinessTimeInfo picked = BusinessTimeInfo.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                // The slot text is the start and end joined by a dash, e.g. a start of 09:00 and
                // an end of 18:00 give "09:00-18:00"; any slot number other than 1 or 2 goes to
                // slot 3.
                if (slot == 1) picked.setBusinessHours1(start + "-" + end);
                else if (slot == 2) picked.setBusinessHours2(start + "-" + end);
                else picked.setBusinessHours3(start + "-" + end);
                // Calling onActivityResult directly means a picked range updates labels and the
                // working copy by exactly the same path as a returned result.
                onActivityResult(ACTION_TIME_REQUEST, RESULT_OK, new Intent().putExtra("businessTimeInfo", picked));
            });
            endDialog.show();
        });
        startDialog.show();
    }

    private void initViews() {

        // Both branches set the same title; they differ only in where the record comes from and
        // what the labels show.
        if (mBusinessTimeInfo != null) {
            mTitle.setText("详情");

            String businessHours1 = mBusinessTimeInfo.getBusinessHours1();
            String businessHours2 = mBusinessTimeInfo.getBusinessHours2();
            String businessHours3 = mBusinessTimeInfo.getBusinessHours3();
            // 处理营业时间
            if (!TextUtils.isEmpty(businessHours1)) {
                mTextBusinessHour1.setText(businessHours1);
            } else {
                mTextBusinessHour1.setText(getString(R.string.text_business_time_empty));
            }

            if (!TextUtils.isEmpty(businessHours2)) {
                mTextBusinessHour2.setText(businessHours2);
            } else {
                mTextBusinessHour2.setText(getString(R.string.text_business_time_empty));
            }

            if (!TextUtils.isEmpty(businessHours3)) {
                mTextBusinessHour3.setText(businessHours3);
            } else {
                mTextBusinessHour3.setText(getString(R.string.text_business_time_empty));
            }

            // 应用日期
            mTextWeek.setText(mBusinessTimeInfo.getDaysK());

        } else {

            // A blank record is made from an empty Parcel so the later setters and getters always
            // have an object to work on.
            Parcel parcel = Parcel.obtain();
            mBusinessTimeInfo = new BusinessTimeInfo(parcel);
            parcel.recycle();

            mTitle.setText("详情");

            mTextBusinessHour1.setText(getString(R.string.text_business_time_empty));
            mTextBusinessHour2.setText(getString(R.string.text_business_time_empty));
            mTextBusinessHour3.setText(getString(R.string.text_business_time_empty));
            // The week label also starts as the placeholder, while daysK stays whatever the blank
            // record holds until a week is chosen.
            mTextWeek.setText(getString(R.string.text_business_time_empty));

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, and results without data, are ignored.
        if (requestCode == ACTION_TIME_REQUEST && data != null) {

            BusinessTimeInfo businessTimeInfo = data.getParcelableExtra("businessTimeInfo");

            // A result with no record in it changes nothing.
            if (businessTimeInfo != null) {

                // 显示数据
                String businessHours1 = businessTimeInfo.getBusinessHours1();
                String businessHours2 = businessTimeInfo.getBusinessHours2();
                String businessHours3 = businessTimeInfo.getBusinessHours3();
                // 处理营业时间
                if (!TextUtils.isEmpty(businessHours1)) {
                    // An empty slot in the returned record clears the slot in mBusinessTimeInfo
                    // too, so what is saved matches the label.
                    mTextBusinessHour1.setText(businessHours1);
                    mBusinessTimeInfo.setBusinessHours1(businessHours1);
                } else {
                    mTextBusinessHour1.setText(getString(R.string.text_business_time_empty));
                    mBusinessTimeInfo.setBusinessHours1(businessHours1);
                }

                if (!TextUtils.isEmpty(businessHours2)) {
                    mTextBusinessHour2.setText(businessHours2);
                    mBusinessTimeInfo.setBusinessHours2(businessHours2);
                } else {
                    mTextBusinessHour2.setText(getString(R.string.text_business_time_empty));
                    mBusinessTimeInfo.setBusinessHours2(businessHours2);
                }

                if (!TextUtils.isEmpty(businessHours3)) {
                    mTextBusinessHour3.setText(businessHours3);
                    mBusinessTimeInfo.setBusinessHours3(businessHours3);
                } else {
                    mTextBusinessHour3.setText(getString(R.string.text_business_time_empty));
                    mBusinessTimeInfo.setBusinessHours3(businessHours3);
                }

            }
        }
    }

    @Override
    protected void onActionBtnClick() {
        // 保存所有数据
        String daysStr = mBusinessTimeInfo.getDaysK();

        String businessHours1 = mBusinessTimeInfo.getBusinessHours1();
        String businessHours2 = mBusinessTimeInfo.getBusinessHours2();
        String businessHours3 = mBusinessTimeInfo.getBusinessHours3();
        // The flag ends up true when at least one slot is non-empty; e.g. slot 1 null, slot 2
        // "09:00-12:00", slot 3 empty gives false, then true, then true.
        boolean result = businessHours1 != null && !TextUtils.isEmpty(businessHours1);
        result = businessHours2 != null && !TextUtils.isEmpty(businessHours2) || result;
        result = businessHours3 != null && !TextUtils.isEmpty(businessHours3) || result;
        if (!result) {
            showWarning("请至少设置一个营业时间段");
            return;
        }

        // Only a null daysK is rejected here; it stays null until onWeekActionStr sets it unless
        // the incoming record already had it.
        if (daysStr == null) {
            showWarning("请设置应用于哪一天");
            return;
        }


        // The whole working copy is sent; the outcome arrives in onEditBusinessResult.
        mEditBusinessTimePresenter.editStoreBusinessTime(mBusinessTimeInfo);

    }

    @Override
    public void onWeekActionStr(String week, String weekStr) {
        // The first value is stored as daysV, the second as daysK, which is also what is shown and
        // what the save check reads.
        mBusinessTimeInfo.setDaysV(week);
        mBusinessTimeInfo.setDaysK(weekStr);
        mTextWeek.setText(weekStr);
    }

    @Override
    public void onEditBusinessResult(boolean isOk, String message) {
        // On success the screen closes; on failure it stays open with the presenter's message so
        // the user can retry.
        if (isOk) {
            showSuccess("保存成功");
            finish();
        } else {
            showWarning(message);
        }
    }

    @Override
    public void onDeleteBusinessResult(boolean isOk, String message) {
        // Same handling as saving: close on success, warn and stay on failure.
        if (isOk) {
            showSuccess("删除成功");
            finish();
        } else {
            showWarning(message);
        }
    }

}
