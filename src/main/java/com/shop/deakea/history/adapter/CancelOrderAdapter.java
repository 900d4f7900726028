/*
 * Builds each cancelled order row from scratch: fields come from OrderListInfoV, name, phone and
 * address come from parsing its address string, and one child row per food comes from parsing its
 * goods JSON. Each row carries two handlers: the phone icon opens the dialer with the parsed
 * phone, and the hint label shows or hides the food rows and swaps the arrow icon.
 */
package com.shop.deakea.history.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commonlibrary.util.ScreenUtil;
import com.google.gson.reflect.TypeToken;
import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.order.bean.newest.FoodListInfoV;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.util.DataUtil;
import com.shop.deakea.util.OrderFormatUtil;

import java.util.List;
import java.util.Map;

/**
 * Cancelled orders of the history screen: the row of manage's CancelOrderAdapter (same layout
 * and views) over the current order bean, whose customer is an address string and whose goods a
 * JSON string. The list is held by reference.
 */
public class CancelOrderAdapter extends BaseAdapter {
    /**
     * Held by reference, so the caller changes this list and then calls notifyDataSetChanged.
     */
    private List<OrderListInfoV> mOrderInfoList;
    private Context mContext;

    public CancelOrderAdapter(List<OrderListInfoV> list, Context context) {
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
        // The id is the position, not an order number.
        return position;
    }

    @SuppressLint({"ViewHolder", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row each time, so the food rows added below never pile up on a recycled view.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_cancel_item, parent, false);
        TextView textOrderNo = convertView.findViewById(R.id.text_no);
        TextView textOrderType = convertView.findViewById(R.id.text_delivery);
        TextView textShortNo = convertView.findViewById(R.id.text_short_no);
        TextView textUser = convertView.findViewById(R.id.text_user);
        TextView textTel = convertView.findViewById(R.id.text_tel);
        TextView textReason = convertView.findViewById(R.id.text_reason);
        TextView textTime = convertView.findViewById(R.id.text_time);
        TextView textTotalFee = convertView.findViewById(R.id.text_total_fee);
        TextView textAddress = convertView.findViewById(R.id.text_address);
        TextView textHintLab = convertView.findViewById(R.id.text_hint_lab);
        ImageView arrowView = convertView.findViewById(R.id.ic_arrow);
        ImageView callImg = convertView.findViewById(R.id.image_call);
        TextView textFee = convertView.findViewById(R.id.text_fee);
        LinearLayout itemView = convertView.findViewById(R.id.linear_foods_view);

        OrderListInfoV orderInfo = mOrderInfoList.get(position);
        // The map is read with the keys "userName", "userTel" and "userAddress".
        Map<String, String> userMap = OrderFormatUtil.getUserTelAndName(orderInfo.getAddress());
        textShortNo.setText(String.valueOf(orderInfo.getShort_no()));
        textOrderNo.setText("订单编号：" + orderInfo.getOrder_no());
        textUser.setText(userMap.get("userName"));
        textTel.setText(userMap.get("userTel"));
        textAddress.setText(userMap.get("userAddress"));
        textTime.setText("下单时间：" + orderInfo.getCreated_time());
        // The large amount is pay_fee and the small fee label is total_fee; both are formatted by
        // DataUtil.formatPrice.
        textTotalFee.setText("¥ " + DataUtil.formatPrice(orderInfo.getPay_fee()));
        textFee.setText("¥" + DataUtil.formatPrice(orderInfo.getTotal_fee()));
        textReason.setText("取消原因：" + orderInfo.getStore_refuse_reason());
        // delivery_type comes as "platform" or "PLATFORM"; anything else is pickup.
        if ("platform".equalsIgnoreCase(orderInfo.getDelivery_type())) {
            textOrderType.setText("骑手配送");
        } else {
            textOrderType.setText("到店自提");
        }

        // Gson returns null for a null or empty goods string, and then no food rows are added.
        List<FoodListInfoV> foodsList = ApiCache.gson.fromJson(orderInfo.getGoods(),
                new TypeToken<List<FoodListInfoV>>() {}.getType());
        if (foodsList != null) {
            for (FoodListInfoV food : foodsList) {
                // The food row is inflated without a parent and attached by addView below.
                View foodsView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_foods_item, null);
                LinearLayout contentView = foodsView.findViewById(R.id.linear_foods_content);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                // Every food line is given a fixed height of 29 dp, converted to pixels for this
                // screen.
                layoutParams.height = ScreenUtil.dip2px(mContext, 29.0F);
                contentView.setLayoutParams(layoutParams);
                TextView textName = foodsView.findViewById(R.id.foods_name);
                TextView textCount = foodsView.findViewById(R.id.foods_count);
                TextView textPrice = foodsView.findViewById(R.id.text_foods_price);
                textCount.setText("x" + food.getAmount());
                textName.setText(food.getFoodName());
                textPrice.setText("¥ " + DataUtil.formatPrice(food.getStoreSellPrice()));
                itemView.addView(foodsView);
            }
        }

        callImg.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The dialer only gets the number filled in; the call is not placed by this code.
            intent.setData(Uri.parse("tel:" + userMap.get("userTel")));
            mContext.startActivity(intent);
        });
        textHintLab.setOnClickListener(v -> {
            // isShown is read before and after the change. If the foods are visible, the first
            // read hides them; the second then reads false and the arrow becomes the right one.
            // isShown is also false whenever an ancestor is hidden.
            itemView.setVisibility(itemView.isShown() ? View.GONE : View.VISIBLE);
            arrowView.setImageResource(itemView.isShown() ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_right);
        });
        return convertView;
    }
}
