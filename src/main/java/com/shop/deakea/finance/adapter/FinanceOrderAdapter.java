/*
 * Backs a list widget with FinanceOrderInfo records, filling each recycled row from
 * layout_finance_order_item with short number, type line, food count and fee, revenue, creation
 * time and a status label. The constructor's type decides whether the label shows and is passed on
 * when the row's order-info link opens OrderInfoActivity. Holders are cached in each view's tag,
 * so getView sets every visibility, color and listener again on each call.
 */
package com.shop.deakea.finance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.deakea.R;
import com.shop.deakea.finance.bean.FinanceOrderInfo;
import com.shop.deakea.order.OrderInfoActivity;
import com.shop.deakea.util.DataUtil;

import java.util.List;

public class FinanceOrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<FinanceOrderInfo> mFinanceOrderList;
    /**
     * Row mode from the caller: 1 shows the status label and any other value hides it. The value
     * is also sent to OrderInfoActivity as the orderType extra.
     */
    private int mType;

    public FinanceOrderAdapter(List<FinanceOrderInfo> recordList, Context context, int type) {
        this.mFinanceOrderList = recordList;
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public int getCount() {
        return mFinanceOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFinanceOrderList.get(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_finance_order_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FinanceOrderInfo financeOrderInfo = mFinanceOrderList.get(position);

        viewHolder.mTextShortNo.setText(String.valueOf(financeOrderInfo.getShortNo()));
        String deliveryType = financeOrderInfo.getDeliveryType();
        String orderType = financeOrderInfo.getOrderType();
        String disType = financeOrderInfo.getDisType();
        // The type line joins orderType and deliveryType with hyphens and adds disType only when
        // it has text. For example, "A", "B", "C" gives "A-B-C", while a null or empty disType
        // gives "A-B".
        if (disType != null && !TextUtils.isEmpty(disType)) {
            viewHolder.mTextDeliveryType.setText(orderType + "-" + deliveryType + "-" + disType);
        } else {
            viewHolder.mTextDeliveryType.setText(orderType + "-" + deliveryType);
        }
        // Both branches set visibility because a reused row may still hold the previous order's
        // state. INVISIBLE hides the order-info link but keeps its space in the row.
        if (TextUtils.equals(deliveryType, "扫码支付")) {
            viewHolder.mTextOrderInfo.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mTextOrderInfo.setVisibility(View.VISIBLE);
        }

        viewHolder.mTextFoodTotalCount.setText("x" + financeOrderInfo.getFoodAmount());
        // intValue drops any fraction before formatPrice sees the fee, so a fee of 12.9 is
        // formatted as 12.
        viewHolder.mTextFoodTotalFee.setText("¥ " + DataUtil.formatPrice(financeOrderInfo.getFoodFee().intValue()));
        String orderStatus = financeOrderInfo.getOrderStatus();
        viewHolder.mTextStateProcess.setText(orderStatus);
        boolean isAbnormal = financeOrderInfo.getIsAbnormal();
        // Only mode 1 shows the label, tinted by its status text. A status matching none of the
        // three strings leaves the background unchanged here.
        if (mType == 1) {
            viewHolder.mTextStateProcess.setVisibility(View.VISIBLE);
            if (TextUtils.equals(orderStatus, "退款订单")) {
                viewHolder.mTextStateProcess.setBackground(ContextCompat.getDrawable(mContext, R.drawable.order_error_bg));
                viewHolder.mTextStateProcess.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
            } else if (TextUtils.equals(orderStatus, "营收订单")) {
                viewHolder.mTextStateProcess.setBackground(ContextCompat.getDrawable(mContext, R.drawable.order_normal_bg));
                viewHolder.mTextStateProcess.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
            } else if (TextUtils.equals(orderStatus, "进行中订单")) {
                viewHolder.mTextStateProcess.setBackground(ContextCompat.getDrawable(mContext, R.drawable.order_error_bg));
                viewHolder.mTextStateProcess.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
            }
        } else {
            viewHolder.mTextStateProcess.setVisibility(View.INVISIBLE);
        }
        // This runs after the mode branch and always sets the background, so the abnormal flag,
        // not the status text, decides the final tint, even while the label is hidden.
        if (isAbnormal) {
            viewHolder.mTextStateProcess.setBackground(ContextCompat.getDrawable(mContext, R.drawable.order_error_bg));
            viewHolder.mTextStateProcess.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        } else {
            viewHolder.mTextStateProcess.setBackground(ContextCompat.getDrawable(mContext, R.drawable.order_normal_bg));
            viewHolder.mTextStateProcess.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        }

        // Revenue is cut to an int and formatted the same way as the food fee.
        viewHolder.mTextTotalFee.setText("¥ " + DataUtil.formatPrice(financeOrderInfo.getRevenueFee().intValue()));
        viewHolder.mTextCreateTime.setText(financeOrderInfo.getCreateTime());
        // Each bind replaces the listener with one that captures this position's record, so a
        // recycled row opens the order it now shows.
        viewHolder.mTextOrderInfo.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, OrderInfoActivity.class);
            intent.putExtra("orderNo", financeOrderInfo.getOrderNo());
            intent.putExtra("orderStateDesc", financeOrderInfo.getOrderStatus());
            intent.putExtra("orderType", mType);
            mContext.startActivity(intent);
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list is reordered.
        return position;
    }

    /**
     * Holds the row's eight TextViews. ButterKnife.bind fills them by id in the constructor, and
     * the holder then stays on as the row view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.text_short_no)
        TextView mTextShortNo;
        @BindView(R.id.text_delivery_type)
        TextView mTextDeliveryType;
        @BindView(R.id.text_state_process)
        TextView mTextStateProcess;
        @BindView(R.id.text_create_time)
        TextView mTextCreateTime;
        @BindView(R.id.text_total_fee)
        TextView mTextTotalFee;
        @BindView(R.id.text_order_info)
        TextView mTextOrderInfo;
        @BindView(R.id.text_food_total_count)
        TextView mTextFoodTotalCount;
        @BindView(R.id.text_food_total_fee)
        TextView mTextFoodTotalFee;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
