/*
 * Fills a list with cancelled orders, one card per order, and builds each card from scratch in
 * getView. getView reads an OrderInfo from the list given to the constructor. It writes the order
 * number, customer, cancel reason, fees and delivery mode into the card, then inflates one child
 * row per ordered item into a collapsible container. Each card gets two click handlers: the phone
 * icon opens the dialer with the customer's number, and the hint label toggles the item container
 * and its arrow.
 */
package com.shop.deakea.manage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commonlibrary.util.ScreenUtil;
import com.shop.deakea.R;
import com.shop.deakea.order.bean.DetailsInfo;
import com.shop.deakea.order.bean.OrderInfo;
import com.shop.deakea.util.DataUtil;

import java.util.List;

public class CancelOrderAdapter extends BaseAdapter {
    private List<OrderInfo> mOrderInfoList;
    private Context mContext;

    /**
     * Keeps the caller's list itself rather than a copy, so getCount and getView follow later
     * edits to it once the adapter is told to refresh.
     */
    public CancelOrderAdapter(List<OrderInfo> list, Context context) {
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
        // The position doubles as the id, so ids shift whenever orders are inserted or removed
        // ahead of a row.
        return position;
    }

    @SuppressLint({"ViewHolder", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new card is inflated on every call and the passed convertView is never reused. The
        // item loop below relies on this to append rows to an empty container without clearing old
        // ones first.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_cancel_item, parent, false);
        TextView textOrderNo = convertView.findViewById(R.id.text_no);
        TextView textDelivery = convertView.findViewById(R.id.text_delivery);
        TextView textShortNo = convertView.findViewById(R.id.text_short_no);

        // 顾客信息
        TextView textUser = convertView.findViewById(R.id.text_user);
        TextView textTel = convertView.findViewById(R.id.text_tel);
        // 交易信息
        TextView textReason = convertView.findViewById(R.id.text_reason);
        TextView textTime = convertView.findViewById(R.id.text_time);
        TextView textTotalFee = convertView.findViewById(R.id.text_total_fee);
        TextView textAddress = convertView.findViewById(R.id.text_address);
        // 隐藏内容
        TextView textHintLab = convertView.findViewById(R.id.text_hint_lab);
        ImageView arrowView = convertView.findViewById(R.id.ic_arrow);
        ImageView callImg = convertView.findViewById(R.id.image_call);
        TextView textFee = convertView.findViewById(R.id.text_fee);

        LinearLayout itemView = convertView.findViewById(R.id.linear_foods_view);

        OrderInfo orderInfo = mOrderInfoList.get(position);
        textShortNo.setText(String.valueOf(orderInfo.getShort_no()));

        textOrderNo.setText("订单编号：" + orderInfo.getOrder_no());
        // 用户
        textUser.setText(orderInfo.getAddress().getName());
        textTel.setText(orderInfo.getAddress().getPhone());
        textTime.setText("下单时间：" + orderInfo.getCreate_time());
        // The big total shows the paid amount from getPay_money, while textFee below shows
        // getMoney. Both go through DataUtil.formatPrice.
        textTotalFee.setText("¥ " + DataUtil.formatPrice(orderInfo.getPay_money()));
        textAddress.setText(orderInfo.getAddress().getAddress());
        // 商品信息
        List<DetailsInfo> foodsList = orderInfo.getDetails();
        textFee.setText("¥" + DataUtil.formatPrice(orderInfo.getMoney()));
        textReason.setText("取消原因：" + orderInfo.getUnconfirmReason());

        // TextUtils.equals accepts null, so an order with no delivery type falls into the pickup
        // branch. "platform" shows rider delivery, and every other value shows in-store pickup.
        if (TextUtils.equals(orderInfo.getDelivery_type(), "platform")) {
            textDelivery.setText("骑手配送");
        } else {
            textDelivery.setText("到店自提");
        }

        // 加载商品列表
        for (DetailsInfo details : foodsList) {
            View foodsView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_foods_item, null);
            LinearLayout contentView = foodsView.findViewById(R.id.linear_foods_content);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            // The cast expects linear_foods_content to carry LinearLayout params. Its height is
            // fixed to the value dip2px returns for 29, so every item row has the same height.
            layoutParams.height = ScreenUtil.dip2px(mContext, 29.0F);
            contentView.setLayoutParams(layoutParams);
            TextView textName = foodsView.findViewById(R.id.foods_name);
            TextView textCount = foodsView.findViewById(R.id.foods_count);
            TextView textPrice = foodsView.findViewById(R.id.text_foods_price);

            textCount.setText("x" + details.getAmount());
            textName.setText(details.getGoodsName());
            textPrice.setText("¥ " + DataUtil.formatPrice(details.getGoodsPrice()));

            itemView.addView(foodsView);
        }

        callImg.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The phone number is read at tap time from the orderInfo captured for this card, not
            // from the text shown in textTel.
            intent.setData(Uri.parse("tel:" + orderInfo.getAddress().getPhone()));
            mContext.startActivity(intent);
        });
        textHintLab.setOnClickListener(v -> {
            // isShown is read before the change, so a visible container becomes GONE and a hidden
            // one VISIBLE. The arrow line reads it after the change: a just-expanded list gets the
            // down arrow, a collapsed one the right arrow. isShown is also false when an ancestor
            // is hidden, which sends the toggle to VISIBLE.
            itemView.setVisibility(itemView.isShown() ? View.GONE : View.VISIBLE);
            arrowView.setImageResource(itemView.isShown() ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_right);
        });
        return convertView;
    }
}
