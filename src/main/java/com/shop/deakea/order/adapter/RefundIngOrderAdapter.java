/*
 * Binds each pending refund order from a shared list into its own row for a list view. For each
 * row, getView reads the buyer's name, address and phone from the order's address and starts a
 * Chronometer counting up from the refund start time. It also starts a countdown toward the
 * automatic refusal and keeps it in a SparseArray keyed by position, so the next bind of that
 * position cancels it. The goods JSON is parsed with Gson into a nested item list and summed for
 * the quantity and price totals. Refuse and agree taps go to the registered
 * RefundItemClickListener with codes 1 and 2.
 */
package com.shop.deakea.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.commonlibrary.util.DateUtil;
import com.example.commonlibrary.util.NoFastClickUtils;
import com.example.commonlibrary.widget.NoScrollListView;
import com.google.gson.reflect.TypeToken;
import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.order.bean.RefundRecordInfo;
import com.shop.deakea.order.bean.newest.FoodListInfoV;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.util.CountDownTimerUtils;
import com.shop.deakea.util.DataUtil;
import com.shop.deakea.util.OrderFormatUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class RefundIngOrderAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once the
     * adapter is notified; it must not be null, since getCount reads its size directly.
     */
    private List<OrderListInfoV> mOrderInfoList;
    /**
     * Null until setRefundItemClickListener is called; both button handlers check for null, so
     * taps made before that do nothing.
     */
    private RefundItemClickListener mRefundItemClickListener;
    /**
     * The countdown last started for each position, cancelled when the position is bound again.
     */
    private SparseArray<CountDownTimerUtils> mCountDownTimers = new SparseArray<>();

    public RefundIngOrderAdapter(List<OrderListInfoV> orderInfoList, Context context) {
        this.mOrderInfoList = orderInfoList;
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
        // The position doubles as the id, so an id follows the slot rather than the order when the
        // list changes.
        return position;
    }

    @SuppressLint({"ViewHolder", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored. Because of that,
        // timers and listeners from an earlier row never act on this one. The cost is one new
        // Chronometer and one new countdown per bind; the position's earlier countdown is
        // cancelled below.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_reound_applay_item, parent, false);
        TextView mTextUser = convertView.findViewById(R.id.text_user);
        TextView mTextShortNo = convertView.findViewById(R.id.text_short_no);
        TextView mTextAddress = convertView.findViewById(R.id.text_address);
        TextView mTextFoodTotalItem = convertView.findViewById(R.id.text_food_total_item);
        ImageView mImageArrowEnd = convertView.findViewById(R.id.ic_arrow_end);
        TextView mTextRefundReason = convertView.findViewById(R.id.text_refund_reason);
        TextView mTextRefundTimer = convertView.findViewById(R.id.text_refund_timer);
        ImageView mImageCallUser = convertView.findViewById(R.id.image_call_user);
        NoScrollListView mFoodListView = convertView.findViewById(R.id.food_list_view);
        Button mBtnRefuse = convertView.findViewById(R.id.btn_refuse);
        Button mBtnAgree = convertView.findViewById(R.id.btn_agree);
        LinearLayout mLinearFoodContentLayout = convertView.findViewById(R.id.linear_food_content);
        RelativeLayout mRelativeUserInfo = convertView.findViewById(R.id.relative_user_info);
        TextView mTextFoodTotalCount = convertView.findViewById(R.id.text_food_total_count);
        TextView mTextRemark = convertView.findViewById(R.id.text_remark);
        LinearLayout mLinearRemark = convertView.findViewById(R.id.linear_remark);
        TextView mTextOrderType = convertView.findViewById(R.id.text_order_type);
        TextView mTextRefundUser = convertView.findViewById(R.id.text_refund_user);
        TextView mTextRefundTime = convertView.findViewById(R.id.text_refund_time);
        Chronometer mTimer = convertView.findViewById(R.id.timer);

        OrderListInfoV orderInfo = mOrderInfoList.get(position);
        String delivery_type = orderInfo.getDelivery_type();//配送方式
        // The returned map is read with the keys userName, userAddress and userTel; the same map
        // is captured by the call button's handler below.
        Map<String, String> resultUserInfo = OrderFormatUtil.getUserTelAndName(orderInfo.getAddress());
        mTextUser.setText(resultUserInfo.get("userName"));
        mTextAddress.setText(resultUserInfo.get("userAddress"));

        mTextRefundUser.setText(resultUserInfo.get("userName") + "  申请全部退款");

        mTextShortNo.setText(String.valueOf(orderInfo.getShort_no()));

        //设置不可见
        mRelativeUserInfo.setVisibility(View.GONE);

        RefundRecordInfo refund_record = orderInfo.getRefund_record();
        String remark = orderInfo.getRemark();
        // The remark block shows only when the remark has text; TextUtils.isEmpty also treats null
        // as empty.
        if (remark != null && !TextUtils.isEmpty(remark)) {
            mLinearRemark.setVisibility(View.VISIBLE);
            mTextRemark.setText(remark);
        } else {
            mLinearRemark.setVisibility(View.GONE);
        }

        String refundStartTime = orderInfo.getRefund_start_time();
        mTextRefundTime.setText(refundStartTime);
        long currentTime = System.currentTimeMillis();
        // The parsed start time is used as epoch milliseconds here, since it is subtracted from
        // System.currentTimeMillis.
        long startTime = DateUtil.stringDateToLong(refundStartTime);

        // A Chronometer counts from a base on the elapsedRealtime clock, so the wall-clock age of
        // the refund is subtracted from the current elapsedRealtime; e.g. a refund started 90 s
        // ago gives base = elapsedRealtime - 90000, and the timer shows 01:30.
        mTimer.setBase(SystemClock.elapsedRealtime() - (currentTime - startTime));
        mTimer.start();

        // The label is set only when a delivery type exists; it is lowercased to match the
        // lowercase codes compared in initFoodTypeDeliveryView.
        if (delivery_type != null) {
            mTextOrderType.setText(initFoodTypeDeliveryView(orderInfo.getType(), delivery_type.toLowerCase(), orderInfo.getDis_type()));
        }
        // Cancelling first means at most one live countdown per position. When refund_record is
        // null, the old countdown is still cancelled, but its entry stays in the array.
        CountDownTimerUtils oldCountDownTimer = mCountDownTimers.get(position);
        if (oldCountDownTimer != null) {
            oldCountDownTimer.cancel();
        }
        if (refund_record != null) {
            mTextRefundReason.setText("退款原因 " + refund_record.getReason());
            //退款倒计时（在规定时间内，没有处理，将退款驳回）
            long now = System.currentTimeMillis();
            // applyTime is treated as epoch milliseconds. The remaining time is the expiry window
            // in milliseconds minus the time elapsed since applying; e.g. a 600 s window applied
            // 120 s ago leaves 600000 - 120000 = 480000 ms.
            long applyTime = refund_record.getApplyTime();
            //单位是秒需要转化成毫秒
            long netAutoTime = orderInfo.getRefund_expire_time() * 1000;
            //计算差
            long diffTime = netAutoTime - (now - applyTime);

            // The countdown uses a one-second interval. Its listener writes only to this row's
            // mTextRefundTimer: a formatted remaining time on each currentSeconds callback, then
            // the refusal text in onTimeFinished.
            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(diffTime, 1000);
            mCountDownTimerUtils.setOnDownTimerListener(new CountDownTimerUtils.OnDownTimerListener() {
                @Override
                public void currentSeconds(long seconds) {
                    mTextRefundTimer.setText(DataUtil.formatSecond(seconds) + " 自动拒绝退款");
                }

                @Override
                public void onTimeFinished() {
                    mTextRefundTimer.setText("拒绝退款");
                }
            });
            mCountDownTimerUtils.start();
            // Stored by position so the next bind of this position can cancel it.
            mCountDownTimers.put(position, mCountDownTimerUtils);
        }

        // The anonymous TypeToken subclass keeps the generic List<FoodListInfoV> type for Gson,
        // which a plain List.class would lose.
        Type typeToken = new TypeToken<List<FoodListInfoV>>() {
        }.getType();
        String goods = orderInfo.getGoods();
        // Gson returns null for a null or empty goods string, so the list, count and price keep
        // their layout defaults in that case.
        List<FoodListInfoV> foodList = ApiCache.gson.fromJson(goods, typeToken);
        if (foodList != null && foodList.size() > 0) {
            FoodAdapter foodAdapter = new FoodAdapter(foodList, mContext);
            mFoodListView.setAdapter(foodAdapter);

            int total_count = 0;
            // Both totals are ints. With two items at 1500 and one at 800, total_count is 3 and
            // total_price is 3800, which is then passed to DataUtil.formatPrice.
            int total_price = 0;
            for (FoodListInfoV food : foodList) {
                total_count += food.getAmount();
                total_price += (food.getStoreSellPrice() * food.getAmount());

                mTextFoodTotalCount.setText("x" + total_count);
            }
            mTextFoodTotalCount.setText("x" + total_count);
            mTextFoodTotalItem.setText("¥ " + DataUtil.formatPrice(total_price));
        }

        // Toggles the item list. isShown is read after the first setVisibility, so the three later
        // lines see the new state: when the list opens, the totals go INVISIBLE and the arrow
        // becomes ic_arrow_down.
        mImageArrowEnd.setOnClickListener(v -> {
            mLinearFoodContentLayout.setVisibility(mLinearFoodContentLayout.isShown() ? View.GONE : View.VISIBLE);
            mTextFoodTotalItem.setVisibility(mLinearFoodContentLayout.isShown() ? View.INVISIBLE : View.VISIBLE);
            mTextFoodTotalCount.setVisibility(mLinearFoodContentLayout.isShown() ? View.INVISIBLE : View.VISIBLE);
            mImageArrowEnd.setImageResource(mLinearFoodContentLayout.isShown() ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
        });

        mBtnRefuse.setOnClickListener(v -> {
            // Both buttons send this row's order, with refundState 1 for refuse and 2 for agree;
            // the call goes through only when NoFastClickUtils.isFastClick returns true.
            if (mRefundItemClickListener != null && NoFastClickUtils.isFastClick()) {
                mRefundItemClickListener.refundAction(1, orderInfo);
            }
        });
        mBtnAgree.setOnClickListener(v -> {
            if (mRefundItemClickListener != null && NoFastClickUtils.isFastClick()) {
                mRefundItemClickListener.refundAction(2, orderInfo);
            }
        });

        mImageCallUser.setOnClickListener(v -> {
            // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
            // call permission is needed.
            Intent mIntent = new Intent(Intent.ACTION_DIAL);
            mIntent.setData(Uri.parse("tel:" + resultUserInfo.get("userTel")));
            mContext.startActivity(mIntent);
        });
        return convertView;
    }

    /**
     * 退款操作监听
     */
    public void setRefundItemClickListener(RefundItemClickListener mRefundItemClickListener) {
        // Replaces any earlier listener; rows already bound read the field at tap time, so they
        // use the new one too.
        this.mRefundItemClickListener = mRefundItemClickListener;
    }

    public interface RefundItemClickListener {
        /**
         * refundState is 1 from the refuse button and 2 from the agree button.
         */
        void refundAction(int refundState, OrderListInfoV orderInfo);
    }

    //类型，配送方式，拼团方式
    private String initFoodTypeDeliveryView(String type, String delivery_type, String dis_type) {
        // Builds a label from up to three known codes and skips any unknown code. Each part except
        // the promotion part is followed by "-"; e.g. FOOD, self and GROUP give 外卖-自提-拼团, and FOOD
        // with an unknown delivery type and HAGGLE gives 外卖-砍价. If no code matches, the result is
        // empty.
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
        } else if (TextUtils.equals(delivery_type, "shop_self_delivery")) {
            delivery_type_text = "自配送";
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
            // Removes the trailing "-" left by the last appended part when there is no promotion
            // part; the length check covers the case where nothing was appended.
            typeDeliveryViewBuilder.replace(typeDeliveryViewBuilder.length() - 1, typeDeliveryViewBuilder.length(), "");
        }

        return typeDeliveryViewBuilder.toString();
    }

}
