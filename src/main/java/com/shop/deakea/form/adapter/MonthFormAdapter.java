/*
 * Shows monthly totals in a list by reusing row views, with a ViewHolder kept in each row's tag.
 * Every amount goes through DataUtil.formatPrice and gets a yuan sign.
 */
package com.shop.deakea.form.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shop.deakea.R;
import com.shop.deakea.form.bean.MonthFormInfo;
import com.shop.deakea.util.DataUtil;

import java.util.List;

/**
 * One row per month of the monthly report: orders and money totals. Holds the caller's list, so
 * changes show after notifyDataSetChanged.
 */
public class MonthFormAdapter extends BaseAdapter {
    private Context mContext;
    private List<MonthFormInfo> mMonthFormList;

    public MonthFormAdapter(Context context, List<MonthFormInfo> monthFormList) {
        this.mContext = context;
        this.mMonthFormList = monthFormList;
    }

    @Override
    public int getCount() {
        return mMonthFormList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMonthFormList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids shift whenever the list changes.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when nothing is recycled; the holder stored in the tag means findViewById
        // runs once per row view, not once per bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_month_form_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All six views are set on every call, so a recycled row never keeps the last month's
        // figures.
        MonthFormInfo info = mMonthFormList.get(position);
        holder.mTextYearMonth.setText(info.getYearMonth());
        // The total carries a space after the yuan sign, and the three breakdown lines carry a
        // Chinese label before it.
        holder.mTextTotalMoney.setText("¥ " + DataUtil.formatPrice(info.getTotalMoney()));
        holder.mTextTotalNum.setText("订单数：" + info.getTotalNum());
        holder.mTextFoodMoney.setText("菜品金额：¥ " + DataUtil.formatPrice(info.getFoodMoney()));
        holder.mTextPackingMoney.setText("打包费：¥ " + DataUtil.formatPrice(info.getPackingMoney()));
        holder.mTextDeliveryMoney.setText("配送费：¥ " + DataUtil.formatPrice(info.getDeliveryMoney()));
        return convertView;
    }

    /**
     * Caches the six text views that getView fills on every bind.
     */
    static class ViewHolder {
        TextView mTextYearMonth;
        TextView mTextTotalMoney;
        TextView mTextTotalNum;
        TextView mTextFoodMoney;
        TextView mTextPackingMoney;
        TextView mTextDeliveryMoney;

        ViewHolder(View view) {
            mTextYearMonth = view.findViewById(R.id.text_year_month);
            mTextTotalMoney = view.findViewById(R.id.text_total_money);
            mTextTotalNum = view.findViewById(R.id.text_total_num);
            mTextFoodMoney = view.findViewById(R.id.text_food_money);
            mTextPackingMoney = view.findViewById(R.id.text_packing_money);
            mTextDeliveryMoney = view.findViewById(R.id.text_delivery_money);
        }
    }
}
