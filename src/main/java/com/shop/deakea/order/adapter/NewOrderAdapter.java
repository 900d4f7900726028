/*
 * Shows the store's incoming orders as a ListView, building each row from an OrderListInfoV. A row
 * shows the short number, a running timer of the order's age, an optional remark, a type label, a
 * nested food list with totals, the customer's name and address, and a delivery or pickup time
 * line. Confirm, cancel and print taps go to an optional OrderConfirmListener, the phone icon
 * opens the dialer, and the arrow shows or hides the food list.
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
import com.shop.deakea.util.DataUtil;
import com.shop.deakea.util.OrderFormatUtil;

import java.util.List;
import java.util.Map;

public class NewOrderAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderListInfoV> mOrderList;
    /**
     * Optional: while it is null, confirm, cancel and print taps do nothing.
     */
    private OrderConfirmListener mOrderConfirmListener;

    public NewOrderAdapter(Context context, List<OrderListInfoV> beans) {
        this.mContext = context;
        this.mOrderList = beans;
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
        // Every call inflates a fresh row and starts a new timer; convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_new_order_item, parent, false);
        TextView shortNo = view.findViewById(R.id.text_short_no);
        TextView user = view.findViewById(R.id.text_user);
        TextView address = view.findViewById(R.id.text_address);
        Button confirm = view.findViewById(R.id.btn_confirm);
        Button cancel = view.findViewById(R.id.btn_cancel);
        ImageView arrowEnd = view.findViewById(R.id.ic_arrow_end);
        ImageView call = view.findViewById(R.id.image_call);
        ImageView printer = view.findViewById(R.id.image_printer);
        TextView appointTime = view.findViewById(R.id.text_appoint_time);
        NoScrollListView foodList = view.findViewById(R.id.food_list_view);
        TextView orderType = view.findViewById(R.id.text_order_type);
        TextView totalCount = view.findViewById(R.id.text_food_total_count);
        TextView totalItems = view.findViewById(R.id.text_food_total_item);
        TextView remark = view.findViewById(R.id.text_remark);
        LinearLayout linearRemark = view.findViewById(R.id.linear_remark);
        LinearLayout linearView = view.findViewById(R.id.linear_food_content);
        Chronometer timer = view.findViewById(R.id.timer);

        OrderListInfoV bean = mOrderList.get(position);
        String appointTimeValue = bean.getAppoint_time();
        String deliveryType = bean.getDelivery_type();
        shortNo.setText(String.valueOf(bean.getShort_no()));
        // The Chronometer counts from its base on the elapsedRealtime clock, so the base is moved
        // back by the order's age. An order created 300000 ms ago gives base = elapsedRealtime() -
        // 300000, and the timer starts showing 05:00.
        long now = System.currentTimeMillis();
        long orderTime = DateUtil.stringDateToLong(bean.getCreated_time());
        long cha = now - orderTime;
        long base;
        base = SystemClock.elapsedRealtime() - cha;
        timer.setBase(base);
        timer.start();
        String orderRemark = bean.getRemark();
        // A null or empty remark hides the whole remark row; otherwise the row is shown with the
        // text.
        if (orderRemark == null || TextUtils.isEmpty(orderRemark)) {
            linearRemark.setVisibility(View.GONE);
        }else {
            linearRemark.setVisibility(View.VISIBLE);
            remark.setText(orderRemark);
        }
        //解析单据类型
        if (deliveryType != null)
            orderType.setText(initFoodTypeDeliveryView(bean.getType(), deliveryType.toLowerCase(), bean.getDis_type()));
        //商品清单
        String foods = bean.getGoods();
        // Gson returns null for null input, which the null check below covers. With no foods, the
        // totals keep their layout values and the nested list gets no adapter.
        List<FoodListInfoV> foodsList = ApiCache.gson.fromJson(foods, new TypeToken<List<FoodListInfoV>>(){}.getType());
        if (foodsList != null && foodsList.size() > 0) {
            FoodAdapter mFoodAdapter = new FoodAdapter(foodsList, mContext);
            int foodCount = 0;
            int price = 0;
            foodList.setAdapter(mFoodAdapter);
            // The count sums quantities and the price sums unit price times quantity. For example,
            // items at 1500 x 2 and 800 x 1 give count 3 and price 3800, which
            // DataUtil.formatPrice then formats.
            for (FoodListInfoV tempBean : foodsList) {
                foodCount += tempBean.getAmount();
                price += tempBean.getStoreSellPrice() * tempBean.getAmount();
            }
            totalCount.setText("x" + foodCount);
            totalItems.setText("¥ " + DataUtil.formatPrice(price));
        }
        // The name, address and phone number (userTel, used by the call button) are all taken from
        // the one address string that OrderFormatUtil splits.
        Map<String, String> userNameAndInfo = OrderFormatUtil.getUserTelAndName(bean.getAddress());
        user.setText(userNameAndInfo.get("userName"));
        address.setText(userNameAndInfo.get("userAddress"));

        // The comparison ignores case because of toLowerCase. Platform delivery uses "送达" (arrive)
        // wording; any other type, including a null one, uses "取餐" (pickup) wording.
        if (deliveryType != null && TextUtils.equals(deliveryType.toLowerCase(), "platform")) {
            //平台配送
            if (appointTimeValue != null && !TextUtils.isEmpty(appointTimeValue)) {
                appointTime.setText("预约" + DateUtil.interceptTimeStr(appointTimeValue) + "送达");
            }else {
                appointTime.setText("尽快送达");
            }
        }else {
            if (appointTimeValue != null && !TextUtils.isEmpty(appointTimeValue)) {
                appointTime.setText("预约" + DateUtil.interceptTimeStr(appointTimeValue) + "取餐");
            }else {
                appointTime.setText("尽快取餐");
            }
        }


        // Each listener captures this row's bean, so the callback receives the order that was
        // tapped.
        confirm.setOnClickListener(v -> {
            if (mOrderConfirmListener != null) {
                mOrderConfirmListener.onItemConfirmOrder(bean);
            }
        });
        cancel.setOnClickListener(v -> {
            if (mOrderConfirmListener != null) {
                mOrderConfirmListener.onItemCancelOrder(bean);
            }
        });
        call.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + userNameAndInfo.get("userTel")));
            mContext.startActivity(intent);
        });
        printer.setOnClickListener(v -> {
            if (mOrderConfirmListener != null) {
                mOrderConfirmListener.onPrinterOrder(bean);
            }
        });
        arrowEnd.setOnClickListener(v -> {
            // The visibility is toggled first, so the following lines read the new state. When the
            // list is shown, the totals become INVISIBLE, keeping their space, and the arrow
            // switches to ic_arrow_down. isShown also depends on the ancestors being visible.
            linearView.setVisibility(linearView.isShown() ? View.GONE : View.VISIBLE);
            totalItems.setVisibility(linearView.isShown() ? View.INVISIBLE : View.VISIBLE);
            totalCount.setVisibility(linearView.isShown() ? View.INVISIBLE : View.VISIBLE);
            arrowEnd.setImageResource(linearView.isShown() ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
        });
        return view;
    }

    public void setOrderConfirmListener(OrderConfirmListener listener) {
        this.mOrderConfirmListener = listener;
    }

    /**
     * Joins up to three parts with "-": the kind from type, the delivery mode from deliveryType
     * and the promotion from disType. Unknown values are skipped. type and disType are compared
     * exactly in upper case, while deliveryType arrives lowercased from the caller. Example: FOOD,
     * "self", no promotion builds "外卖-自提-" and then trims it to "外卖-自提"; all unknown gives "".
     */
    private String initFoodTypeDeliveryView(String type, String deliveryType, String disType) {
        StringBuilder buffer = new StringBuilder();
        String typeStr = TextUtils.equals(type, "SHOP") ? "商超" : TextUtils.equals(type, "FOOD") ? "外卖" : "";
        String deliveryStr = "";
        String disTypeStr = "";

        if (TextUtils.equals(deliveryType, "platform")){
            deliveryStr = "配送";
        }else if (TextUtils.equals(deliveryType, "self")){
            deliveryStr = "自提";
        }else if (TextUtils.equals(deliveryType, "canteen")){
            deliveryStr = "堂食";
        }else {
            deliveryStr = "";
        }
        if (TextUtils.equals(disType, "GROUP")){
            disTypeStr = "拼团";
        }else if (TextUtils.equals(disType, "KILL")){
            disTypeStr = "秒杀";
        }else if (TextUtils.equals(disType, "HAGGLE")){
            disTypeStr = "砍价";
        }else {
            disTypeStr = "";
        }
        if (!TextUtils.isEmpty(typeStr)) {
            buffer.append(typeStr);
            buffer.append("-");
        }
        if (!TextUtils.isEmpty(deliveryStr)) {
            buffer.append(deliveryStr);
            buffer.append("-");
        }
        // The trailing dash is removed only when no promotion part follows, since that part is
        // never followed by a dash.
        if (!TextUtils.isEmpty(disTypeStr)) {
            buffer.append(disTypeStr);
        }else if (buffer.length() > 0) {
            // drop the trailing "-"
            buffer.replace(buffer.length() - 1, buffer.length(), "");
        }
        return buffer.toString();
    }

    /**
     * Receives row actions from the adapter, each with the tapped order's bean; the host sets it
     * through setOrderConfirmListener.
     */
    public interface OrderConfirmListener {
        void onItemConfirmOrder(OrderListInfoV bean);

        void onItemCancelOrder(OrderListInfoV bean);

        void onPrinterOrder(OrderListInfoV bean);
    }
}
