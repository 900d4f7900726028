/*
 * Shows the store's revenue figures. onCreate builds the screen, shows the school from the
 * "school" extra or hides that line, and calls getStoreForm on a FormPresenterImpl. setFormInfo
 * takes a FormInfoV and rebuilds the rows by hand inside a LinearLayout, one inflated row per
 * revenue entry. It also switches the empty view. Each fee goes through DataUtil.formatPrice and
 * gets a currency sign in front.
 */
package com.shop.deakea.form;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.form.bean.FormInfoV;
import com.shop.deakea.form.bean.RevenueInfo;
import com.shop.deakea.form.presenter.FormPresenter;
import com.shop.deakea.form.presenter.impl.FormPresenterImpl;
import com.shop.deakea.form.view.IFormView;
import com.shop.deakea.util.DataUtil;

/**
 * Revenue statistics: one block per revenue type with its food, packing, delivery and total fee.
 * Reads the extra "school", the store's school, shown above the list.
 */
public class FormActivity extends BaseActivity implements IFormView {

    /**
     * Holds one inflated row per revenue entry.
     */
    private LinearLayout mLinearRevenue;
    private View mLinearEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form, true);
        initStatusBarColor();
        initToolBar(true);
        mTitle.setText("营收统计");
        mLinearRevenue = findViewById(R.id.linear_revenue);
        mLinearEmptyView = findViewById(R.id.linear_empty_view);
        TextView textSchool = findViewById(R.id.text_school);
        String school = getIntent().getStringExtra("school");
        // A null or empty extra hides the line rather than showing it blank.
        if (TextUtils.isEmpty(school)) {
            textSchool.setVisibility(View.GONE);
        } else {
            textSchool.setText(school);
        }
        FormPresenter formPresenter = new FormPresenterImpl(this, this);
        // The only request this screen makes.
        formPresenter.getStoreForm();
    }

    @Override
    public void setFormInfo(FormInfoV formInfoV) {
        // Cleared first, so a second result replaces the rows instead of adding to them.
        mLinearRevenue.removeAllViews();
        // A null list counts as empty, so the loop below never sees null.
        boolean isEmpty = formInfoV.getRevenueList() == null || formInfoV.getRevenueList().isEmpty();
        mLinearEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (isEmpty) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (RevenueInfo revenueInfo : formInfoV.getRevenueList()) {
            // Inflated against the container without attaching, so the row gets LinearLayout
            // params; addView attaches it.
            View item = inflater.inflate(R.layout.layout_form_revenue_item, mLinearRevenue, false);
            ((TextView) item.findViewById(R.id.text_revenue_type)).setText(revenueInfo.getRevenueType());
            ((TextView) item.findViewById(R.id.text_food_fee)).setText("¥" + DataUtil.formatPrice(revenueInfo.getFoodFee()));
            ((TextView) item.findViewById(R.id.text_packing_fee)).setText("¥" + DataUtil.formatPrice(revenueInfo.getPackFee()));
            ((TextView) item.findViewById(R.id.text_delivery_fee)).setText("¥" + DataUtil.formatPrice(revenueInfo.getDeliveryFee()));
            ((TextView) item.findViewById(R.id.text_total_fee)).setText("¥" + DataUtil.formatPrice(revenueInfo.getTotalFee()));
            // Rows keep the order of getRevenueList.
            mLinearRevenue.addView(item);
        }
    }
}
