/*
 * Builds one card per in-progress order for a list whose stage is fixed by the order-type string
 * given at construction. Each getView inflates a fresh row, chooses a reference time from that
 * stage and the delivery type, and then shows either a countdown or an elapsed-time counter. It
 * fills the card from JSON strings held on the order: goods, delivery riders and a packed address.
 * It also labels the action button and wires clicks to dialling or to the optional
 * FoodReadyItemClickListener. The time limit is read from ApiCache on every bind and is shared
 * through a field.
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
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.example.commonlibrary.util.DateUtil;
import com.example.commonlibrary.widget.NoScrollListView;
import com.google.gson.reflect.TypeToken;
import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.order.bean.DeliveryBean;
import com.shop.deakea.order.bean.newest.FoodListInfoV;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.util.CommExtKt;
import com.shop.deakea.util.DataUtil;
import com.shop.deakea.util.Kits;
import com.shop.deakea.util.OrderFormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ProcessOrderAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderListInfoV> mOrderInfoList;
    /**
     * Holds the delivery time limit in milliseconds. It is rewritten at the start of each getView
     * and read later in the same call.
     */
    private int mDeliveryTimeLimit;
    /**
     * This listener may be null; every call on it is guarded, so clicks do nothing until one is
     * set.
     */
    private FoodReadyItemClickListener mReadyItemClickListener;
    /**
     * Holds the list stage, one of the ORDER_BEE_* strings compared in getView. Any other value
     * only hides the no-delivery area and leaves the reference time at 0.
     */
    private String mOrderType;

    public ProcessOrderAdapter(List<OrderListInfoV> orderInfoList, Context mContext,String orderType) {
        this.mOrderInfoList = orderInfoList;
        this.mContext = mContext;
        this.mOrderType = orderType;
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

    @SuppressLint({"ViewHolder","SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each bind builds
        // fresh views, timers and listeners and nothing carries over from a recycled row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_process_item, parent,false);
        // Read on each bind, as the limit is fetched after the adapter is made. The cached limit is
        // multiplied by 1000 so it can be compared with millisecond times; for example 1800 becomes
        // 1800000.
        mDeliveryTimeLimit = ApiCache.getInstance().getInt("deliveryTimeLimit")*1000;
        TextView textShortNo = view.findViewById(R.id.text_short_no);//取餐号
        TextView textUser = view.findViewById(R.id.text_user);//收货人
        TextView textAddress = view.findViewById(R.id.text_address);//地址
        ImageView icArrowEnd = view.findViewById(R.id.ic_arrow_end);
        ImageView imageCall = view.findViewById(R.id.image_call);
        ImageView imagePrinter = view.findViewById(R.id.image_printer);
        LinearLayout llNoDelivery = view.findViewById(R.id.ll_no_delivery);
        TextView textAppointTime = view.findViewById(R.id.text_appoint_time);//预约时间
        NoScrollListView foodListView = view.findViewById(R.id.food_list_view);//食品列表
        TextView textOrderType = view.findViewById(R.id.text_order_type);//下单类型（外卖、商超多方式配送）
        TextView textFoodTotalCount = view.findViewById(R.id.text_food_total_count);//食品总数量
        TextView textFoodTotalItem = view.findViewById(R.id.text_food_total_item);//食品总价格
        TextView textRemark = view.findViewById(R.id.text_remark);//备注
        TextView textOrderState = view.findViewById(R.id.text_order_state);//订单状态
        LinearLayout linearRemark = view.findViewById(R.id.linear_remark);//备注区域
        LinearLayout linearFoodContent = view.findViewById(R.id.linear_food_content);//商品内容区域
        RecyclerView recycleDeliveryUser = view.findViewById(R.id.recycle_delivery_user);  //配送员列表
        RelativeLayout relativeTimer = view.findViewById(R.id.relative_timer);
        CountdownView countdownView = view.findViewById(R.id.text_count_down_view);  //倒计时
        TextView textTimeOut = view.findViewById(R.id.text_time_out);  //timeout状态显示文字

        TextView textCreateTime = view.findViewById(R.id.text_create_time);
        TextView tvCookingFinish = view.findViewById(R.id.tv_cooking_finish);

        // Captured by the click lambdas below, so each row's buttons act on the order it was bound
        // with.
        OrderListInfoV orderInfo = mOrderInfoList.get(position);
        String appointTime = orderInfo.getAppoint_time();
        String deliveryType = orderInfo.getDelivery_type();
        textShortNo.setText(String.valueOf(orderInfo.getShort_no()));
        textCreateTime.setText(orderInfo.getCreated_time()+" 下单");
        //order remark
        String remark = orderInfo.getRemark();
        // Keeps meaning per branch: it is either a start time that the elapsed-time counter counts
        // from, or the milliseconds left for a self-delivery countdown.
        long countTime = 0;

        Chronometer timer = view.findViewById(R.id.timer);
        if (remark == null || TextUtils.isEmpty(remark)) {
            linearRemark.setVisibility(View.GONE);
        } else {
            linearRemark.setVisibility(View.VISIBLE);
            textRemark.setText(remark);
        }

        // Picks the reference time by stage: store confirmation while waiting for a rider, and
        // rider confirmation while waiting for pickup.
        if (TextUtils.equals(mOrderType, "ORDER_BEE_TO_CONFIRM")) {
            textOrderState.setText("等待骑手接单");
            tvCookingFinish.setVisibility(View.GONE);
            countTime = DateUtil.stringDateToLong(orderInfo.getStore_confirm_time());
            llNoDelivery.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals(mOrderType, "ORDER_BEE_TO_TAKE")) {
            countTime = DateUtil.stringDateToLong(orderInfo.getDelivery_confirm_time());
                tvCookingFinish.setVisibility(View.VISIBLE);
                llNoDelivery.setVisibility(View.GONE);

        } else if (TextUtils.equals(mOrderType, "ORDER_BEE_TO_DELIVERY")) {
            llNoDelivery.setVisibility(View.GONE);
            // Delivery type is compared in lower case, so values such as SHOP_SELF_DELIVERY also
            // count as self delivery.
            if (deliveryType != null && TextUtils.equals(deliveryType.toLowerCase(),"shop_self_delivery")) {
                //配送方式：自配送
                tvCookingFinish.setVisibility(View.VISIBLE);
                // A limit of zero or less sets the remaining time to 0, which the timer block
                // below shows as timed out.
                if (mDeliveryTimeLimit<=0){
                    countTime = 0;
                }else {
                    long currentTime = System.currentTimeMillis();//自配送：时限减去骑手接单后已用时间即剩余时间
                    long deliveryTime = DateUtil.getLongTimeByStr(orderInfo.getDelivery_confirm_time());
                    // Remaining time is the limit minus the time since rider confirmation. For
                    // example, a limit of 1800000 with confirmation 600000 ms ago gives 1200000 ms
                    // left. The result is negative once the limit is exceeded.
                    countTime = mDeliveryTimeLimit - (currentTime-deliveryTime);
                }
            }else {
                // Non-self delivery in this stage uses the order's delivery time as the start of
                // the elapsed counter.
                countTime = DateUtil.stringDateToLong(orderInfo.getDelivery_time());
                tvCookingFinish.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(mOrderType, "ORDER_BEE_SELF_DELIVERY")) {
            llNoDelivery.setVisibility(View.GONE);
            tvCookingFinish.setVisibility(View.VISIBLE);

            // Same remaining-time rule as the to-delivery stage. Other delivery types here count
            // up from rider confirmation.
            if (deliveryType!=null && TextUtils.equals(deliveryType.toLowerCase(),"shop_self_delivery")){//配送方式：自配送
                if (mDeliveryTimeLimit<=0){
                    countTime = 0;
                }else {
                    long currentTime = System.currentTimeMillis();//自配送：时限减去骑手接单后已用时间即剩余时间
                    long deliveryTime = DateUtil.getLongTimeByStr(orderInfo.getDelivery_confirm_time());
                    countTime = mDeliveryTimeLimit - (currentTime-deliveryTime);
                }
            }else {
                countTime = DateUtil.stringDateToLong(orderInfo.getDelivery_confirm_time());
            }
        } else {
            llNoDelivery.setVisibility(View.GONE);
        }

        //处理计时器显示
        if (deliveryType != null && TextUtils.equals(deliveryType.toLowerCase(),"shop_self_delivery")) {
            // 自配送：显示倒计时
            relativeTimer.setVisibility(View.VISIBLE);
            timer.stop();
            timer.setVisibility(View.GONE);
            // Only a positive remaining time starts the countdown; zero or negative shows the
            // timeout text instead.
            if (countTime>0){
                textTimeOut.setVisibility(View.GONE);
                countdownView.setVisibility(View.VISIBLE);
                countdownView.start(countTime);
            }else {
                // 显示timeout
                textTimeOut.setVisibility(View.VISIBLE);
                countdownView.stop();
                countdownView.setVisibility(View.GONE);
            }

        } else {
            // 非自配送：显示计时器
            countdownView.stop();
            relativeTimer.setVisibility(View.GONE);
            timer.setVisibility(View.VISIBLE);
            long currentTime = System.currentTimeMillis();
            // Chronometer shows elapsedRealtime minus base, which here equals currentTime minus
            // countTime. For example, if countTime was 300000 ms ago, the display starts at 05:00
            // and counts up.
            timer.setBase(SystemClock.elapsedRealtime() - (currentTime - countTime));
            timer.start();
        }

        //order type
        if (deliveryType!=null){
            // Nothing is set when deliveryType is null, so the label keeps whatever the layout
            // holds. The delivery type is passed in lower case to match the lower-case keys in
            // initFoodTypeDeliveryView.
            textOrderType.setText(initFoodTypeDeliveryView(orderInfo.getType(),deliveryType.toLowerCase(),orderInfo.getDis_type()));
        }
        //商品内容
        String goods = orderInfo.getGoods();
        // The goods JSON is parsed without a try, so malformed goods data throws out of getView.
        List<FoodListInfoV> foodsBeans = ApiCache.gson.fromJson(goods, new TypeToken<List<FoodListInfoV>>() {
        }.getType());

        // A null or empty goods list leaves the food list, count and price at their layout
        // defaults.
        if (foodsBeans != null&& foodsBeans.size()>0) {
            FoodAdapter foodAdapter = new FoodAdapter(foodsBeans, mContext);
            foodListView.setAdapter(foodAdapter);
            //统计食品数量总计
            int foodCount = 0;
            int foodItemMoney = 0;
            for (FoodListInfoV foodItem : foodsBeans) {
                foodCount = foodCount + foodItem.getAmount();
                // The total is the sum of sell price times amount, kept as an int. For example, 2
                // items at 1500 plus 1 at 800 gives 3800 before formatPrice.
                foodItemMoney += foodItem.getStoreSellPrice() * (foodItem.getAmount());
                // The text is rewritten on each pass, so after the loop it shows the full item
                // count.
                textFoodTotalCount.setText("x" + foodCount);
            }
            textFoodTotalItem.setText("¥ " + DataUtil.formatPrice(foodItemMoney));
        }
        //address
        String address = orderInfo.getAddress();
       // The packed address string is split into a map with userName, userAddress and userTel. The
       // call button below reads userTel from the same map.
       Map<String,String> userMapInfo =  OrderFormatUtil.getUserTelAndName(address);

        textUser.setText(userMapInfo.get("userName"));
        textAddress.setText(userMapInfo.get("userAddress"));

        // Stays at this default if formatting the appointment throws, because the exception is
        // swallowed.
        String appointTimeStr = "未知";
        //appoint time
        try {
            // Platform delivery uses delivery wording ("送达"); every other type uses pickup wording
            // ("取餐"). An empty appointment means as soon as possible.
            if (deliveryType != null && TextUtils.equals(deliveryType.toLowerCase(),"platform")){
                if (appointTime ==null || TextUtils.isEmpty(appointTime) ){
                    appointTimeStr = "尽快送达";
                }else {
                    String appointment = Kits.Date.formatDayTime(appointTime);
                    appointTimeStr = "预约" + appointment + "送达";
                }
            }else {
                if (appointTime ==null || TextUtils.isEmpty(appointTime) ){
                    appointTimeStr = "尽快取餐";
                }else {
                String appointment = Kits.Date.formatDayTime(appointTime);
                appointTimeStr = "预约" + appointment + "取餐";
                }
            }
        } catch (Exception ignored) {

        }
        textAppointTime.setText(appointTimeStr);

        //Delivery Info
        String deliveryInfo = orderInfo.getDelivery();
        ArrayList<DeliveryBean> deliveryList =null;
        // Delivery JSON that fails to parse is treated like no deliveries, which hides the rider
        // list.
        if (!Kits.Empty.check(deliveryInfo)) {
            try {
                deliveryList = ApiCache.gson.fromJson(deliveryInfo, new TypeToken<ArrayList<DeliveryBean>>() {
                }.getType());
            }catch (Exception e){
                deliveryList = null;
            }
        }
        if (!Kits.Empty.check(deliveryList)) {
            // Self-delivery orders never show the rider list, even when delivery data is present.
            if (deliveryType!= null && TextUtils.equals(deliveryType.toLowerCase(),"shop_self_delivery") ){
                //自配送：不显示配送员列表
                recycleDeliveryUser.setVisibility(View.GONE);
            }
            else {
                //第三方配送
                recycleDeliveryUser.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are attached on every bind, which is consistent
                // with the fresh row inflated above.
                recycleDeliveryUser.setHasFixedSize(true);
                recycleDeliveryUser.setLayoutManager( new LinearLayoutManager(mContext));
                DeliveryBeanAdapter adapter = new DeliveryBeanAdapter(deliveryList);
                adapter.setOnCallClickListener(new DeliveryBeanAdapter.OnCallClickListener() {
                    @Override
                    public void onCallClick(@NotNull DeliveryBean deliveryBean) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // Dialling opens the dialer with the rider's number and does not place the
                        // call, so no call permission is involved.
                        Uri data = Uri.parse("tel:" + deliveryBean.getDeliveryPhone());
                        intent.setData(data);
                        mContext.startActivity(intent);
                    }
                });
                recycleDeliveryUser.setAdapter(adapter);
            }

        }
        else {
            recycleDeliveryUser.setVisibility(View.GONE);
        }

        imageCall.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + userMapInfo.get("userTel"));
            intent.setData(data);
            mContext.startActivity(intent);
        });

        String storeMealCompletedTime = orderInfo.getStoreMealCompletedTime();
        String refundState = orderInfo.getRefund_state();

        // A refund in progress overrides the button label and style for every stage.
        if (refundState!=null && refundState.equals("REFUND_ING")){
            tvCookingFinish.setTextColor(CommExtKt.getColorExt(R.color.mainTextDefaultColor));
            tvCookingFinish.setText(CommExtKt.getStringExt(R.string.cooking_finish_has_refund));
            tvCookingFinish.setBackground(CommExtKt.getDrawableExt(R.drawable.default_corner_bg));
        }else {
            // The button label follows the stage first. Only stages other than self delivery and
            // to-delivery fall through to the meal-ready check.
            if (TextUtils.equals(mOrderType, "ORDER_BEE_SELF_DELIVERY")){
                //自配送
                tvCookingFinish.setText(CommExtKt.getStringExt(R.string.start_delivery));
                tvCookingFinish.setBackground(CommExtKt.getDrawableExt(R.drawable.shape_conner_ff5e27_5));
                tvCookingFinish.setTextColor(CommExtKt.getColorExt(R.color.white_color));

            }else if (TextUtils.equals(mOrderType, "ORDER_BEE_TO_DELIVERY")){
                tvCookingFinish.setText(CommExtKt.getStringExt(R.string.confirm_the_delivery));
                tvCookingFinish.setBackground(CommExtKt.getDrawableExt(R.drawable.shape_conner_ff5e27_5));
                tvCookingFinish.setTextColor(CommExtKt.getColorExt(R.color.white_color));
            }else if (CommExtKt.isNullOrEmpty(storeMealCompletedTime)) {
                //未出餐
                tvCookingFinish.setText(CommExtKt.getStringExt(R.string.cooding_finish));
                tvCookingFinish.setBackground(CommExtKt.getDrawableExt(R.drawable.shape_conner_ff5e27_5));
                tvCookingFinish.setTextColor(CommExtKt.getColorExt(R.color.white_color));
            }else {
                // 已出餐
                tvCookingFinish.setTextColor(CommExtKt.getColorExt(R.color.mainTextDefaultColor));
                tvCookingFinish.setText(CommExtKt.getStringExt(R.string.cooking_finish_has_confirmed));
                tvCookingFinish.setBackground(CommExtKt.getDrawableExt(R.drawable.default_corner_bg));

            }
        }

        // An appointment for tomorrow ("明天") disables the button and greys it out, overriding the
        // background chosen above. Any other appointment re-enables it, because views are not
        // reused.
        if (appointTimeStr.contains("明天")) {
           tvCookingFinish.setEnabled(false);
            tvCookingFinish.setBackground(CommExtKt.getDrawableExt(R.drawable.default_corner_bg));
            textAppointTime.setTextColor(CommExtKt.getColorExt(R.color.color_ff5e27));
        }else {
            textAppointTime.setTextColor(CommExtKt.getColorExt(R.color.appoint_time_color));
            tvCookingFinish.setEnabled(true);
        }
        tvCookingFinish.setOnClickListener(v -> {
            // Self-delivery clicks are routed by stage: start delivery or delivery complete. Any
            // other stage does nothing.
            if (deliveryType!= null && TextUtils.equals(deliveryType.toLowerCase(),"shop_self_delivery")){
                //自配送
                if (TextUtils.equals(mOrderType, "ORDER_BEE_SELF_DELIVERY")){
                    if (mReadyItemClickListener != null) {
                        //开始配送
                        mReadyItemClickListener.startDelivery(orderInfo);
                    }
                }else if (TextUtils.equals(mOrderType,"ORDER_BEE_TO_DELIVERY")){
                    if (mReadyItemClickListener != null) {
                        //配送完成
                        mReadyItemClickListener.deliveryComplete(orderInfo);
                    }
                }
            }else {
                //第三方配送
                if ((refundState==null || refundState.equals("null") ||refundState.equals("")||refundState.isEmpty())  &&TextUtils.equals(mOrderType, "ORDER_BEE_TO_TAKE") ) {
                    // A meal already marked complete makes the click a no-op, matching the greyed
                    // "confirmed" label set above.
                    if (CommExtKt.isNullOrEmpty(storeMealCompletedTime)) {
                        if (mReadyItemClickListener != null) {
                            //出餐完毕
                            mReadyItemClickListener.cookingFinish(orderInfo);
                        }
                    }
                }
            }


        });
        //打印
        imagePrinter.setOnClickListener(v -> {
            if (mReadyItemClickListener != null) {
                mReadyItemClickListener.printerOrder(orderInfo);
            }



        });
        //展开/收起商品内容
        icArrowEnd.setOnClickListener(v -> {
          // isShown is read after the visibility change, so the next lines see the new state. When
          // the content opens, the totals turn INVISIBLE (keeping their space) and the arrow
          // points up.
          linearFoodContent.setVisibility(linearFoodContent.isShown() ? View.GONE  : View.VISIBLE);
          textFoodTotalItem.setVisibility(linearFoodContent.isShown() ? View.INVISIBLE  : View.VISIBLE);
          textFoodTotalCount.setVisibility(linearFoodContent.isShown() ? View.INVISIBLE : View.VISIBLE);
           icArrowEnd.setImageResource(linearFoodContent.isShown() ? R.drawable.ic_arrow_down  : R.drawable.ic_arrow_up);
        });

        return view;
    }

    /**
     * Can be set after rows are bound, because the click lambdas read the field at click time.
     */
    public void setFoodReadyItemClickListener(FoodReadyItemClickListener readyItemClickListener) {
        this.mReadyItemClickListener = readyItemClickListener;
    }

    /**
     * Callbacks the host implements for row actions. Each receives the order the row was bound
     * with.
     */
    public interface FoodReadyItemClickListener {
        void cookingFinish(OrderListInfoV orderInfo);

        void printerOrder(OrderListInfoV orderInfo);
        void startDelivery(OrderListInfoV orderInfo);
        void deliveryComplete(OrderListInfoV orderInfo);

        void takeFinishAction(OrderListInfoV orderInfo);
    }

    /**
     * Joins known labels for food type, delivery type and discount type with dashes, skipping
     * unknown values. When there is no discount label, the trailing dash is removed. For example,
     * FOOD and platform with no discount give 外卖-配送; adding GROUP gives 外卖-配送-拼团; no matches give
     * an empty string.
     */
    private String initFoodTypeDeliveryView(String foodType, String deliveryType, String disType) {
        StringBuilder sb = new StringBuilder("");
        String foodTypeStr = "";
        if (TextUtils.equals(foodType,"SHOP")){
            foodTypeStr = "商超";
        }else if (TextUtils.equals(foodType,"FOOD")){
            foodTypeStr = "外卖";
        }

        String deliveryTypeStr = "";
        // Delivery type is matched against lower-case keys, as the caller lower-cases it; food and
        // discount types must match in upper case.
        if (TextUtils.equals(deliveryType,"platform")){
            deliveryTypeStr = "配送";
        }else if (TextUtils.equals(deliveryType,"shop_self_delivery")){
            deliveryTypeStr = "自配送";
        }else if (TextUtils.equals(deliveryType,"self")){
            deliveryTypeStr = "自提";
        }else if (TextUtils.equals(deliveryType,"canteen")){
            deliveryTypeStr = "堂食";
        }

        String disTypeStr = "";
        if (TextUtils.equals(disType,"GROUP")){
            disTypeStr = "拼团";
        }else if (TextUtils.equals(disType,"KILL")){
            disTypeStr = "秒杀";
        }else if (TextUtils.equals(disType,"HAGGLE")){
            disTypeStr = "砍价";
        }

        if (!TextUtils.isEmpty(foodTypeStr)){
            sb.append(foodTypeStr).append("-");
        }

        if (!TextUtils.isEmpty(deliveryTypeStr)){
            sb.append(deliveryTypeStr).append("-");
        }

        if (!TextUtils.isEmpty(disTypeStr)){
            sb.append(disTypeStr);
        }else if (sb.length() > 0) {
            // 去掉末尾的"-"
            sb.replace(sb.length()-1,sb.length(),"");
        }

        return sb.toString();
    }
}
