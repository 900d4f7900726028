/*
 * Shows a monthly report for one year at a time. onCreate finds the views, creates
 * MonthFormPresenterImpl and loads the current year. Tapping the year label opens
 * FormYearsPopupWindow. Both the start-up year and a picked label go through loadYear, which shows
 * the label, opens a progress dialog and asks the presenter for that year. onEmptyData switches
 * the empty view and onLoadFinished closes the dialog.
 */
package com.shop.deakea.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.form.adapter.MonthFormAdapter;
import com.shop.deakea.form.presenter.MonthFormPresenter;
import com.shop.deakea.form.presenter.impl.MonthFormPresenterImpl;
import com.shop.deakea.form.view.IMonthFormView;
import com.shop.deakea.widget.FormYearsPopupWindow;

import java.util.Calendar;

/**
 * Monthly report: one row per month of the chosen year; the year comes from FormYearsPopupWindow
 * and starts at the current year.
 */
public class MonthFormActivity extends BaseActivity implements IMonthFormView {

    private ListView mMonthListView;
    private View mLinearEmptyView;
    private TextView mTextYear;
    /**
     * Created on the first tap and reused afterwards.
     */
    private FormYearsPopupWindow mYearsPopupWindow;
    private MonthFormPresenter mMonthFormPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_form, true);
        initStatusBarColor();
        initToolBar(true);
        mTitle.setText("月报表");
        mMonthListView = findViewById(R.id.list_month_form);
        mLinearEmptyView = findViewById(R.id.linear_empty_view);
        mTextYear = findViewById(R.id.text_year);
        // The label doubles as the button that opens the year list.
        mTextYear.setOnClickListener(v -> showYearsWindow());
        // The presenter's constructor calls setMonthFormAdapter, so the list view is found first.
        mMonthFormPresenter = new MonthFormPresenterImpl(this, this);
        // Appends 年 so the start-up label has the same form that loadYear strips.
        loadYear(Calendar.getInstance().get(Calendar.YEAR) + "年");
    }

    /**
     * Takes a label such as "2022年"; the request wants the bare year.
     */
    private void loadYear(String yearLabel) {
        mTextYear.setText(yearLabel);
        // Closed in onLoadFinished.
        showProgressDialog("加载中", true);
        // Removes every 年, so digits followed by 年 become just the digits.
        mMonthFormPresenter.getMonthFormData(yearLabel.replace("年", ""));
    }

    private void showYearsWindow() {
        // Built once, and its listener is set once with it.
        if (mYearsPopupWindow == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.popup_month_form_years, null);
            mYearsPopupWindow = new FormYearsPopupWindow(this, content,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Closes the popup, then loads the picked label as it is.
            mYearsPopupWindow.setFormYearsPopupListener(itemName -> {
                mYearsPopupWindow.dismiss();
                loadYear(itemName);
            });
        }
        // Drops below the year label on every tap.
        mYearsPopupWindow.showAsDropDown(mTextYear);
    }

    @Override
    public void setMonthFormAdapter(MonthFormAdapter monthFormAdapter) {
        // The adapter handed over by the presenter fills the month rows.
        mMonthListView.setAdapter(monthFormAdapter);
    }

    @Override
    public void onEmptyData(boolean isEmpty) {
        // Shows the empty view in place of the missing rows.
        mLinearEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadFinished() {
        // Ends the dialog opened in loadYear.
        dismissProgressDialog();
    }
}
