/*
 * Binds each order in a shared list into a freshly inflated row. getView shows the short number,
 * the remark, and a Chronometer counting up from the creation time. It also shows the order-type
 * label and the goods list parsed from JSON, with its totals. It then builds the appointment text
 * and uses it, together with the refund state, to decide whether the confirm button is enabled.
 * Taps on the confirm button and the printer icon go to the registered OrderConfirmListener, and
 * the call icon opens the dialer with the buyer's number.
 */
package com.shop.deakea.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commonlibrary.util.DateUtil;
import com.example.commonlibrary.widget.NoScrollListView;
import com.google.gson.reflect.TypeToken;
import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.order.bean.newest.FoodListInfoV;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.util.CommExtKt;
import com.shop.deakea.util.DataUtil;
import com.shop.deakea.util.Kits;
import com.shop.deakea.util.OrderFormatUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class SelfOrderAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderListInfoV> mOrderList;
    /**
     * Null until setOrderConfirmListener is called; every handler checks for null, so taps made
     * before that do nothing.
     */
    private OrderConfirmListener mOrderConfirmListener;

    public SelfOrderAdapter(Context context, List<OrderListInfoV> orderList) {
        this.mContext = context;
        this.mOrderList = orderList;
    }

    @Override
    public int getCount() {
        return mOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"SetTextI18n", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call, so listeners and the
        // running Chronometer never carry over from another order.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_self_order_item, parent, false);
        TextView mTextShortNo = convertView.findViewById(R.id.text_short_no);
        TextView mTextUser = convertView.findViewById(R.id.text_user);
        TextView mTextAddress = convertView.findViewById(R.id.text_address);
        ImageView mImageArrowEnd = convertView.findViewById(R.id.ic_arrow_end);
        ImageView mImageCall = convertView.findViewById(R.id.image_call);
        ImageView mImagePrinter = convertView.findViewById(R.id.image_printer);
        TextView mTextAppointTime = convertView.findViewById(R.id.text_appoint_time);
        NoScrollListView mFoodListView = convertView.findViewById(R.id.food_list_view);
        TextView mTextOrderType = convertView.findViewById(R.id.text_order_type);
        TextView mTextFoodTotalCount = convertView.findViewById(R.id.text_food_total_count);
        TextView mTextFoodTotalItem = convertView.findViewById(R.id.text_food_total_item);
        TextView mTextRemark = convertView.findViewById(R.id.text_remark);
        LinearLayout mLinearRemark = convertView.findViewById(R.id.linear_remark);
        LinearLayout mLinearFoodContentLayout = convertView.findViewById(R.id.linear_food_content);
        Button mBtnTakeFinish = convertView.findViewById(R.id.btn_take_finish);
        Chronometer mTimer = convertView.findViewById(R.id.timer);
        OrderListInfoV orderInfo = mOrderList.get(position);
        // Assigned further down; because it is assigned twice it is not effectively final, hence
        // the copy taken before the call lambda.
        Map<String, String> resultUserInfo = null;

        String appoint_time = orderInfo.getAppoint_time();
        String delivery_type = orderInfo.getDelivery_type();

        mTextShortNo.setText(String.valueOf(orderInfo.getShort_no()));

        String remark = orderInfo.getRemark();
        if (remark != null && !TextUtils.isEmpty(remark)) {
            mLinearRemark.setVisibility(View.VISIBLE);
            mTextRemark.setText(remark);
        } else {
            mLinearRemark.setVisibility(View.GONE);
        }

        long currentTime = System.currentTimeMillis();
        long startTime = DateUtil.stringDateToLong(orderInfo.getCreated_time());

        // The same elapsedRealtime offset as a count-up from the creation time; e.g. an order
        // created 5 minutes ago gives base = elapsedRealtime - 300000, and the timer shows 05:00.
        mTimer.setBase(SystemClock.elapsedRealtime() - (currentTime - startTime));
        mTimer.start();

        if (delivery_type != null) {
            mTextOrderType.setText(initFoodTypeDeliveryView(orderInfo.getType(), delivery_type.toLowerCase(), orderInfo.getDis_type()));
        }


        int total_count = 0;
        int total_price = 0;
        Type typeToken = new TypeToken<List<FoodListInfoV>>() {
        }.getType();
        String goods = orderInfo.getGoods();
        // Gson returns null for a null or empty goods string, which leaves the list and both
        // totals at their layout defaults.
        List<FoodListInfoV> foodList = ApiCache.gson.fromJson(goods, typeToken);
        if (foodList != null && foodList.size() > 0) {
            FoodAdapter foodAdapter = new FoodAdapter(foodList, mContext);
            mFoodListView.setAdapter(foodAdapter);

            // The count text is rewritten on each pass, so the last pass leaves the full total;
            // e.g. amounts 2 and 1 at prices 1000 and 500 end with x3 and a total_price of 2500.
            for (FoodListInfoV food : foodList) {
                total_count += food.getAmount();
                total_price += (food.getStoreSellPrice() * food.getAmount());

                mTextFoodTotalCount.setText("x" + total_count);
            }

            mTextFoodTotalItem.setText("¥ " + DataUtil.formatPrice(total_price));
        }

        resultUserInfo = OrderFormatUtil.getUserTelAndName(orderInfo.getAddress());
        mTextUser.setText(resultUserInfo.get("userName"));
        mTextAddress.setText(resultUserInfo.get("userAddress"));
        // Stays 未知 if formatDayTime throws, because the exception is swallowed.
        String appointTimeText = "未知";
        try {
            // Only platform orders use the delivery wording 送达; every other delivery type,
            // including null, uses the pickup wording 取餐. A null or empty appoint_time means as
            // soon as possible.
            if (delivery_type != null && TextUtils.equals(delivery_type.toLowerCase(), "platform")) {
                if (appoint_time == null || TextUtils.isEmpty(appoint_time)) {
                    appointTimeText = "尽快送达";
                } else {
                    appointTimeText = "预约" + Kits.Date.formatDayTime(appoint_time) + "送达";
                }
            } else {
                if (appoint_time == null || TextUtils.isEmpty(appoint_time)) {
                    appointTimeText = "尽快取餐";
                } else {
                    appointTimeText = "预约" + Kits.Date.formatDayTime(appoint_time) + "取餐";
                }
            }
        } catch (Exception ignored) {

        }

        // An appointment text containing 明天 disables the button and shows the time in the warning
        // colour. The refund state is not checked on this branch, so the button keeps its layout
        // text.
        if (appointTimeText.contains("明天")) {
            mBtnTakeFinish.setEnabled(false);
            mBtnTakeFinish.setBackground(CommExtKt.getDrawableExt(R.drawable.un_confirm_shape));
            mTextAppointTime.setTextColor(CommExtKt.getColorExt(R.color.color_ff5e27));
        } else {
            mTextAppointTime.setTextColor(CommExtKt.getColorExt(R.color.appoint_time_color));
            mBtnTakeFinish.setEnabled(true);
            mBtnTakeFinish.setBackground(CommExtKt.getDrawableExt(R.drawable.order_confirm_selector));
            // A refund in progress also disables the button and relabels it 用户退款中, overriding the
            // enabled state set just above.
            if (TextUtils.equals(orderInfo.getRefund_state(), "REFUND_ING")) {
                mBtnTakeFinish.setText("用户退款中");
                mBtnTakeFinish.setEnabled(false);
                mBtnTakeFinish.setBackground(CommExtKt.getDrawableExt(R.drawable.un_confirm_shape));
            } else {
                mBtnTakeFinish.setEnabled(true);
                mBtnTakeFinish.setText("确认取餐");
                mBtnTakeFinish.setBackground(CommExtKt.getDrawableExt(R.drawable.order_confirm_selector));
            }
        }

        mTextAppointTime.setText(appointTimeText);

        Map<String, String> finalResultUserInfo = resultUserInfo;
        mImageCall.setOnClickListener(v -> {
            Intent mIntent = new Intent(Intent.ACTION_DIAL);
            mIntent.setData(Uri.parse("tel:" + finalResultUserInfo.get("userTel")));
            mContext.startActivity(mIntent);
        });
        // The printer icon has no enabled checks, so it reaches the listener even when confirming
        // is disabled.
        mImagePrinter.setOnClickListener(v -> {
            if (mOrderConfirmListener != null) {
                mOrderConfirmListener.onPrinterOrder(orderInfo);
            }
        });
        // Same toggle as the refund list: isShown is read after the first call, so when the items
        // open, the totals hide and the arrow switches to ic_arrow_down.
        mImageArrowEnd.setOnClickListener(v -> {
            mLinearFoodContentLayout.setVisibility(mLinearFoodContentLayout.isShown() ? View.GONE : View.VISIBLE);
            mTextFoodTotalItem.setVisibility(mLinearFoodContentLayout.isShown() ? View.INVISIBLE : View.VISIBLE);
            mTextFoodTotalCount.setVisibility(mLinearFoodContentLayout.isShown() ? View.INVISIBLE : View.VISIBLE);
            mImageArrowEnd.setImageResource(mLinearFoodContentLayout.isShown() ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
        });

        // A button disabled above delivers no clicks, so this fires only for confirmable orders.
        mBtnTakeFinish.setOnClickListener(v -> {
            if (mOrderConfirmListener != null) {
                mOrderConfirmListener.onItemConfirmOrder(orderInfo);
            }
        });
        return convertView;
    }

    public void setOrderConfirmListener(OrderConfirmListener mOrderConfirmListener) {
        // Replaces any earlier listener; rows already bound read the field at tap time, so they
        // use the new one too.
        this.mOrderConfirmListener = mOrderConfirmListener;
    }

    public interface OrderConfirmListener {
        /**
         * onItemConfirmOrder comes from the confirm button and onPrinterOrder from the printer
         * icon, each with this row's order.
         */
        void onItemConfirmOrder(OrderListInfoV orderInfo);

        void onPrinterOrder(OrderListInfoV orderInfo);
    }


    //类型，配送方式，拼团方式
    private String initFoodTypeDeliveryView(String type, String delivery_type, String dis_type) {
        // Same label builder as the refund list, but shop_self_delivery is not mapped here, so it
        // contributes no part; e.g. SHOP, shop_self_delivery and KILL give 商超-秒杀.
        StringBuilder typeDeliveryViewBuilder = new StringBuilder();

        String type_text = "";
        if (TextUtils.equals(type, "SHOP")) {
            type_text = "商超";
        } else if (TextUtils.equals(type, "FOOD")) {
            type_text = "外卖";
        }

        String delivery_type_text = "";
        if (TextUtils.equals(delivery_type, "platform")) {
            delivery_type_text = "配送";
        } else if (TextUtils.equals(delivery_type, "self")) {
            delivery_type_text = "自提";
        } else if (TextUtils.equals(delivery_type, "canteen")) {
            delivery_type_text = "堂食";
        }

        String dis_type_text = "";
        if (TextUtils.equals(dis_type, "GROUP")) {
            dis_type_text = "拼团";
        } else if (TextUtils.equals(dis_type, "KILL")) {
            dis_type_text = "秒杀";
        } else if (TextUtils.equals(dis_type, "HAGGLE")) {
            dis_type_text = "砍价";
        }

        String connector = "-";

        if (!TextUtils.isEmpty(type_text)) {
            typeDeliveryViewBuilder.append(type_text);
            typeDeliveryViewBuilder.append(connector);
        }


        if (!TextUtils.isEmpty(delivery_type_text)) {
            typeDeliveryViewBuilder.append(delivery_type_text);
            typeDeliveryViewBuilder.append(connector);
        }


        if (!TextUtils.isEmpty(dis_type_text)) {
            typeDeliveryViewBuilder.append(dis_type_text);
        } else if (typeDeliveryViewBuilder.length() > 0) {
            // Drops the trailing "-" when no promotion part follows; e.g. FOOD and canteen give
            // 外卖-堂食.
            typeDeliveryViewBuilder.replace(typeDeliveryViewBuilder.length() - 1, typeDeliveryViewBuilder.length(), "");
        }

        return typeDeliveryViewBuilder.toString();
    }

}
