/*
 * Shows finished orders as compact rows using a view holder. getView inflates a row only when
 * convertView is null, binds a ViewHolder through ButterKnife and stores it as the view's tag. On
 * reuse it takes the holder back from the tag. Each row shows the short number, delivery mode, a
 * state label, the first item's name and the order amount from getMoney.
 */
package com.shop.deakea.manage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.order.bean.OrderInfo;
import com.shop.deakea.util.DataUtil;

import java.util.List;

public class FinishOrderAdapter extends BaseAdapter {
    private List<OrderInfo> mOrderInfoList;
    private Context mContext;

    public FinishOrderAdapter(List<OrderInfo> list, Context context) {
        mOrderInfoList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mOrderInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reused rows carry text from whichever order they last showed. Every holder field is
        // written below on each call so nothing stale remains, and any new field must be written
        // the same way.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_finish_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderInfo orderInfo = mOrderInfoList.get(position);
        String refundState = orderInfo.getRefundState();

        // 订单序号
        holder.mTextShortNo.setText(String.valueOf(orderInfo.getShort_no()));

        // 配送类型
        if (TextUtils.equals(orderInfo.getDelivery_type(), "platform")) {
            holder.mTextDeliveryType.setText("骑手配送");
        } else {
            holder.mTextDeliveryType.setText("到店自提");
        }

        // Only a non-null refund state other than "REFUND_FAIL" counts as refunded. For example,
        // null or "REFUND_FAIL" shows the ApiCache state text, while any other value shows refund
        // complete.
        boolean isRefund = refundState != null && !TextUtils.equals(refundState, "REFUND_FAIL");
        if (isRefund) {
            holder.mTextState.setText("退款完成");
        } else {
            // The label is whatever ApiCache returns for the order's state code.
            holder.mTextState.setText(ApiCache.getInstance().getOrderState(orderInfo.getState()));
        }

        // Only the first item's name is shown, so the details list must hold at least one entry or
        // get(0) throws.
        holder.mTextFoodsName.setText(orderInfo.getDetails().get(0).getGoodsName());
        holder.mTextTotalFee.setText("¥ " + DataUtil.formatPrice(orderInfo.getMoney()));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_short_no)
        TextView mTextShortNo;
        @BindView(R.id.text_delivery_type)
        TextView mTextDeliveryType;
        @BindView(R.id.text_state)
        TextView mTextState;
        @BindView(R.id.text_food_name)
        TextView mTextFoodsName;
        @BindView(R.id.text_total_fee)
        TextView mTextTotalFee;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
