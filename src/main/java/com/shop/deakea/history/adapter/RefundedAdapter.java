/*
 * Fills the rows of a list of refunded orders: order number, status, type label, paid total, item
 * count, a refund timeline and a button that opens the phone dialer for the customer. Each row
 * keeps a ViewHolder in its tag. getView reads one OrderListInfoV, parses its goods JSON with the
 * shared Gson in ApiCache and its address with OrderFormatUtil, and formats refund times with
 * DateUtil.
 */
package com.shop.deakea.history.adapter;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commonlibrary.util.DateUtil;
import com.google.gson.reflect.TypeToken;
import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.order.bean.RefundRecordInfo;
import com.shop.deakea.order.bean.newest.FoodListInfoV;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.util.DataUtil;
import com.shop.deakea.util.OrderFormatUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class RefundedAdapter extends BaseAdapter {
    /**
     * The caller's list itself, not a copy; it must be non-null because every adapter method reads
     * it directly.
     */
    private List<OrderListInfoV> mOrderList;
    private Context mContext;

    public RefundedAdapter(List<OrderListInfoV> list,final Context context){
        this.mOrderList = list;
        this.mContext = context;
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
        // Row ids are positions, so an order's id changes when rows ahead of it are added or
        // removed.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows reuse the holder kept in the view tag, so every field below is set or
        // cleared on each path, or it would show values from an earlier order.
        if(view == null){
            // Inflated without attaching to parent, because the list view adds the row itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_refunded_item,parent,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }
        OrderListInfoV orderListInfoV = mOrderList.get(position);
        String delivery_type = orderListInfoV.getDelivery_type();
        viewHolder.mTextState.setText(ApiCache.getInstance().getOrderState(orderListInfoV.getState()));
        // Customer name and phone come from the address string; the map is read under userName for
        // the timeline and under userTel when the call button is clicked.
        Map<String,String> userMap = OrderFormatUtil.getUserTelAndName(orderListInfoV.getAddress());
        if (delivery_type != null) {
            // Unlike the finished-order list there is no OFFLINE case, so every order with a
            // delivery_type gets the composed label; for example type SHOP, delivery_type CANTEEN
            // and dis_type HAGGLE give 商超-堂食-砍价.
            String orderTypeAndDeliveryType = initFoodTypeDeliveryView(orderListInfoV.getType(),delivery_type.toLowerCase(),orderListInfoV.getDis_type());
            viewHolder.mTextOrderType.setText(orderTypeAndDeliveryType);
        } else {
            viewHolder.mTextOrderType.setText("");
        }
        viewHolder.mTextShortNo.setText(String.valueOf(orderListInfoV.getShort_no()));
        // Shows total_fee as stored, with no fee arithmetic.
        viewHolder.mTextTotalFee.setText("¥ " + DataUtil.formatPrice(orderListInfoV.getTotal_fee()));
        Type goodsType = new TypeToken<List<FoodListInfoV>>() {}.getType();
        String goods = orderListInfoV.getGoods();
        List<FoodListInfoV> goodsList = ApiCache.gson.fromJson(goods,goodsType);
        if (goodsList != null && goodsList.size() > 0) {
            int totalFoodCount = 0;
            // The count text is rewritten on each pass, so only the last write, the full sum,
            // stays: amounts 1 and 4 show x1 then x5.
            for (FoodListInfoV foodListInfoV : goodsList) {
                totalFoodCount += foodListInfoV.getAmount();
                viewHolder.mTextTotalCount.setText("x" + totalFoodCount);
            }
        } else {
            viewHolder.mTextTotalCount.setText("");
        }
        RefundRecordInfo recordInfo = orderListInfoV.getRefund_record();
        // Without a refund record the timeline texts are cleared, as a new row shows them.
        if(recordInfo != null){
            viewHolder.mTextApplyReason.setText("退款原因 " + recordInfo.getReason());
            viewHolder.mTextApplyTime.setText(DateUtil.getStrTimeByLong(recordInfo.getApplyTime()));
            viewHolder.mTextApplyUser.setText(userMap.get("userName") + "  申请全部退款");
            // The result text is fixed whenever a refund record exists; the record's content does
            // not change it.
            viewHolder.mTextActionResult.setText("审核通过");
            viewHolder.mTextFinishTime.setText(DateUtil.getStrTimeByLong(recordInfo.getRefundTime()));
            viewHolder.mImageActionLab.setImageResource(R.drawable.ic_apply_lab);
            viewHolder.mImageFinishLab.setImageResource(R.drawable.ic_apply_lab_dark);
            // The store handling time is formatted only when present, and blanked otherwise so a
            // recycled row does not keep an old time.
            if(recordInfo.getStoreHandleTime() != null) {
                viewHolder.mTextActionTime.setText(DateUtil.getStrTimeByLong(recordInfo.getStoreHandleTime()));
            } else {
                viewHolder.mTextActionTime.setText("");
            }
        } else {
            viewHolder.mTextApplyReason.setText("");
            viewHolder.mTextApplyTime.setText("");
            viewHolder.mTextApplyUser.setText("");
            viewHolder.mTextActionResult.setText("");
            viewHolder.mTextFinishTime.setText("");
            viewHolder.mTextActionTime.setText("");
        }
        // The listener is replaced on every bind so the lambda holds this order's userMap; a
        // recycled row therefore dials the current customer. ACTION_DIAL only opens the dialer
        // with the number filled in and places no call.
        viewHolder.mImageCallUser.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri uri = Uri.parse("tel:" + userMap.get("userTel"));
            intent.setData(uri);
            mContext.startActivity(intent);
        });
        return view;
    }

    /**
     * Builds the type label as in FinishOrderAdapter: known type, delivery and discount values map
     * to fixed words joined by -, and unknown or null ones are skipped. Matching is exact, and
     * all-unknown gives an empty string; for example FOOD and platform with no discount give
     * 外卖-配送.
     */
    private String initFoodTypeDeliveryView(String type,String delivery_type,String dis_type){
        StringBuilder stringBuilder = new StringBuilder();
        String t = "";
        if (TextUtils.equals(type, "SHOP")) {
            t = "商超";
        } else if (TextUtils.equals(type, "FOOD")) {
            t = "外卖";
        }
        String tDelivery = "";
        if (TextUtils.equals(delivery_type, "platform")) {
            tDelivery = "配送";
        } else if (TextUtils.equals(delivery_type, "self")) {
            tDelivery = "自提";
        } else if (TextUtils.equals(delivery_type, "canteen")) {
            tDelivery = "堂食";
        }
        String pinTuan = "";
        if (TextUtils.equals(dis_type, "GROUP")) {
            pinTuan = "拼团";
        } else if (TextUtils.equals(dis_type, "KILL")) {
            pinTuan = "秒杀";
        } else if (TextUtils.equals(dis_type, "HAGGLE")) {
            pinTuan = "砍价";
        }
        if(!TextUtils.isEmpty(t)){
            stringBuilder.append(t);
            stringBuilder.append("-");
        }
        if(!TextUtils.isEmpty(tDelivery)){
            stringBuilder.append(tDelivery);
            stringBuilder.append("-");
        }

        if(!TextUtils.isEmpty(pinTuan)){
            stringBuilder.append(pinTuan);
        } else if (stringBuilder.length() > 0) {
            // drop the trailing separator
            stringBuilder.replace(stringBuilder.length() -1, stringBuilder.length(), "");
        }

        return stringBuilder.toString();
    }

    /**
     * Views of one refund row, found once when the row is inflated and reused while it is
     * recycled; the binding class assigns the package-private fields directly.
     */
    static class ViewHolder{
        @BindView(R.id.text_short_no)
        TextView mTextShortNo;
        @BindView(R.id.text_order_type)
        TextView mTextOrderType;
        @BindView(R.id.text_food_total_count)
        TextView mTextTotalCount;
        @BindView(R.id.text_food_total_fee)
        TextView mTextTotalFee;
        @BindView(R.id.text_state)
        TextView mTextState;
        @BindView(R.id.text_finish_time)
        TextView mTextFinishTime;
        @BindView(R.id.image_action_lab)
        ImageView mImageActionLab;
        @BindView(R.id.text_action_result)
        TextView mTextActionResult;
        @BindView(R.id.text_action_time)
        TextView mTextActionTime;
        @BindView(R.id.text_apply_user)
        TextView mTextApplyUser;
        @BindView(R.id.text_apply_time)
        TextView mTextApplyTime;
        @BindView(R.id.text_apply_reason)
        TextView mTextApplyReason;
        @BindView(R.id.image_finish_lab)
        ImageView mImageFinishLab;
        @BindView(R.id.image_call_user)
        ImageView mImageCallUser;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
