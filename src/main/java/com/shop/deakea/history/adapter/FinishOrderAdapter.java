/*
 * Fills the rows of a list of finished orders, one row per OrderListInfoV, reusing a ViewHolder
 * stored in each row's tag. getView picks the scan-code or normal layout from the order type and
 * builds the type label with initFoodTypeDeliveryView. It sums the item count and order fee from
 * the goods JSON, which it parses with the shared Gson in ApiCache. Status text comes from
 * ApiCache's state lookup.
 */
package com.shop.deakea.history.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.order.bean.newest.FoodListInfoV;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.util.DataUtil;

import java.lang.reflect.Type;
import java.util.List;

public class FinishOrderAdapter extends BaseAdapter {
    /**
     * The caller's list itself, not a copy; it must be non-null because getCount and getView read
     * it directly.
     */
    private List<OrderListInfoV> mOrderInfoList;
    private Context mContext;

    public FinishOrderAdapter(List<OrderListInfoV> infoList,final Context context){
        this.mOrderInfoList = infoList;
        this.mContext = context;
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
        // Row ids are positions, so they change whenever orders are added or removed ahead of a
        // row.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position,View view,ViewGroup parent){
        ViewHolder viewHolder;
        // A null view means there is no row to recycle, so one is inflated without attaching it to
        // parent, since the list adds the row itself, and its holder is kept in the tag.
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_finish_item,parent,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }
        // Every field set below must be set on every path, or a recycled row keeps the text of an
        // earlier order; where the order lacks a value the field is cleared.
        OrderListInfoV listInfoV = mOrderInfoList.get(position);
        String delivery_type = listInfoV.getDelivery_type();
        String orderType = listInfoV.getType();
        // OFFLINE orders are scan-code payments: only the scan block is shown and the label is
        // fixed, so delivery and discount type are ignored.
        if(TextUtils.equals(orderType,"OFFLINE")){
            viewHolder.mRelativeNormalOrder.setVisibility(View.GONE);
            viewHolder.mRelativeScanlOrder.setVisibility(View.VISIBLE);
            viewHolder.mTextOrderType.setText("扫码支付");
        } else {
            viewHolder.mRelativeNormalOrder.setVisibility(View.VISIBLE);
            viewHolder.mRelativeScanlOrder.setVisibility(View.GONE);
            if (delivery_type != null) {
                // Only delivery_type is lowercased; for example type FOOD, delivery_type Self and
                // no dis_type give 外卖-自提.
                String orderTypeAndDeliveryType = initFoodTypeDeliveryView(orderType,delivery_type.toLowerCase(),listInfoV.getDis_type());
                viewHolder.mTextOrderType.setText(orderTypeAndDeliveryType);
            } else {
                viewHolder.mTextOrderType.setText("");
            }
        }
        viewHolder.mTextState.setText(ApiCache.getInstance().getOrderState(listInfoV.getState()));
        viewHolder.mTextShortNo.setText(String.valueOf(listInfoV.getShort_no()));
        // The scan-block fee is filled for every order, even when that block is hidden, so a
        // recycled row never keeps an earlier figure.
        viewHolder.mTextScanFoodTotalFee.setText("¥ " + DataUtil.formatPrice(listInfoV.getStore_food_fee()));
        //支付时间
        String payTime = listInfoV.getPay_time();
        if(payTime != null){
            viewHolder.mTextPayTime.setText(payTime);
        } else {
            viewHolder.mTextPayTime.setText("");
        }
        //配送费赚的钱
        int deliver_fee = listInfoV.getDeliveryIncome();

        if (delivery_type != null) {
            //如果是商家配送，显示店铺的配送费，否则就是0元
            if (!TextUtils.equals(delivery_type.toLowerCase(), "shop_self_delivery")) {
                deliver_fee = 0;
            }
        }
        //商品数量相关
        Type goodsType = new TypeToken<List<FoodListInfoV>>() {}.getType();
        String goods = listInfoV.getGoods();
        // Gson returns null for a null or empty goods string; the count and total are then cleared.
        List<FoodListInfoV> goodsList = ApiCache.gson.fromJson(goods,goodsType);
        if (goodsList != null && goodsList.size() > 0) {
            // Item count is the sum of amounts, not the number of lines: amounts 2 and 3 show x5.
            int totalFoodCount = 0;
            for (FoodListInfoV foodListInfoV : goodsList) {
                totalFoodCount += foodListInfoV.getAmount();
            }
            viewHolder.mTextTotalCount.setText("x" + totalFoodCount);
            String state = listInfoV.getState();
            // A CLOSE_END order shows food fee plus packing fee plus delivery fee; any other state
            // also subtracts the management fee, so food 1000, packing 100, delivery 0 and
            // management 150 give formatPrice(950).
            if(TextUtils.equals(state,"CLOSE_END")){
                viewHolder.mTextTotalFee.setText("¥ " + DataUtil.formatPrice(listInfoV.getStore_food_fee() + listInfoV.getPack_bonus_fee() + deliver_fee));
            } else {
                viewHolder.mTextTotalFee.setText("¥ " + DataUtil.formatPrice(listInfoV.getStore_food_fee() + listInfoV.getPack_bonus_fee() + deliver_fee - listInfoV.getReceivableManagementFee()));
            }
        } else {
            viewHolder.mTextTotalCount.setText("");
            viewHolder.mTextTotalFee.setText("");
        }
        return view;
    }

    /**
     * Builds a label such as "外卖-配送-拼团" from up to three parts joined by "-". Unknown or null
     * values contribute nothing, and all three unknown yields an empty string. Matching is exact
     * and case-sensitive; the caller passes delivery_type lowercased.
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

        // Without a delivery part the dashes still come out right: FOOD with dis_type KILL gives
        // 外卖-秒杀, while FOOD alone builds 外卖- and the dash is then dropped.
        if(!TextUtils.isEmpty(pinTuan)){
            stringBuilder.append(pinTuan);
        } else if (stringBuilder.length() > 0) {
            // drop the trailing separator
            stringBuilder.replace(stringBuilder.length() -1, stringBuilder.length(), "");
        }

        return stringBuilder.toString();
    }

    /**
     * Views of one row, looked up once when the row is inflated and then reused. The fields stay
     * package-private because the binding class assigns them directly.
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
        @BindView(R.id.relative_normal_order)
        RelativeLayout mRelativeNormalOrder;
        @BindView(R.id.relative_scan_order)
        RelativeLayout mRelativeScanlOrder;
        @BindView(R.id.text_pay_time)
        TextView mTextPayTime;
        @BindView(R.id.text_scan_food_total_fee)
        TextView mTextScanFoodTotalFee;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
