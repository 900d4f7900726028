/*
 * Lists orders in progress and builds a fresh card for each position in getView. The card carries
 * the order and short numbers, the customer and address when present, confirm and creation times,
 * four amounts, a state label, and one row per ordered item in a collapsible container. Three
 * handlers are attached per card. The phone icon dials the customer, and the hint label expands or
 * collapses the items together with the packing and delivery fee lines. The ready button hands the
 * order to the listener set through setFoodReadyItemClickListener, read at tap time.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.commonlibrary.util.NoFastClickUtils;
import com.example.commonlibrary.util.ScreenUtil;
import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.order.bean.AddressInfo;
import com.shop.deakea.order.bean.DetailsInfo;
import com.shop.deakea.order.bean.OrderInfo;
import com.shop.deakea.util.DataUtil;

import java.util.List;

public class ProcessOrderAdapter extends BaseAdapter {
    /**
     * Stays null until setFoodReadyItemClickListener is called, and until then taps on the ready
     * button do nothing.
     */
    private FoodReadyItemClickListener mReadyItemClickListener;
    private List<OrderInfo> mOrderInfoList;
    private Context mContext;

    public ProcessOrderAdapter(List<OrderInfo> list, Context context) {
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

    @SuppressLint({"ViewHolder", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is discarded and a new card inflated each time, so the item rows added below
        // always start from an empty container.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_process_item, parent, false);
        TextView textOrderNo = convertView.findViewById(R.id.text_no);
        TextView textShortNo = convertView.findViewById(R.id.text_short_no);
        TextView textUser = convertView.findViewById(R.id.text_user);
        TextView textFee = convertView.findViewById(R.id.text_fee);
        TextView textTel = convertView.findViewById(R.id.text_tel);
        TextView textDeliveryFee = convertView.findViewById(R.id.text_delivery_fee);
        TextView textPackingFee = convertView.findViewById(R.id.text_packing_fee);
        // 交易信息
        TextView textDelivery = convertView.findViewById(R.id.text_delivery);
        TextView textTime = convertView.findViewById(R.id.text_time);
        TextView textCreateTime = convertView.findViewById(R.id.text_create_time);
        TextView textState = convertView.findViewById(R.id.text_state);
        TextView textTotalFee = convertView.findViewById(R.id.text_total_fee);
        TextView textAddress = convertView.findViewById(R.id.text_address);
        // 隐藏内容
        TextView textHintLab = convertView.findViewById(R.id.text_hint_lab);
        ImageView arrowView = convertView.findViewById(R.id.ic_arrow);
        ImageView callImg = convertView.findViewById(R.id.image_call);

        // 商品item
        LinearLayout itemView = convertView.findViewById(R.id.linear_foods_view);

        Button readyButton = convertView.findViewById(R.id.btn_ready);
        RelativeLayout packingFeeLayout = convertView.findViewById(R.id.relative_packing_fee);
        RelativeLayout deliveryFeeLayout = convertView.findViewById(R.id.relative_delivery_fee);

        OrderInfo orderInfo = mOrderInfoList.get(position);
        String storeReadyTime = orderInfo.getStore_ready_time();
        // 序号
        textShortNo.setText(String.valueOf(orderInfo.getShort_no()));
        textOrderNo.setText("订单编号：" + orderInfo.getOrder_no());

        AddressInfo addressInfo = orderInfo.getAddress();
        // With no address, the name, phone and address views keep whatever text the layout
        // defines.
        if (addressInfo != null) {
            // 用户
            textUser.setText(addressInfo.getName());
            textTel.setText(addressInfo.getPhone());
            textAddress.setText(addressInfo.getAddress());
        }
        textTime.setText("接单时间：" + orderInfo.getStore_confirm_time());
        textCreateTime.setText(orderInfo.getCreate_time() + " 下单");
        // Four amounts are shown: the paid total, the order money, the delivery fee and the
        // packing fee. Each is formatted by DataUtil.formatPrice.
        textTotalFee.setText("¥ " + DataUtil.formatPrice(orderInfo.getPay_money()));
        textFee.setText("¥ " + DataUtil.formatPrice(orderInfo.getMoney()));
        textDeliveryFee.setText("¥ " + DataUtil.formatPrice(orderInfo.getDelivery_fee()));
        textPackingFee.setText("¥ " + DataUtil.formatPrice(orderInfo.getPacking_fee()));

        // The ApiCache text is set first so that the pickup branch below can override it.
        textState.setText(ApiCache.getInstance().getOrderState(orderInfo.getState()));
        // 配送类型
        if (TextUtils.equals(orderInfo.getDelivery_type(), "platform")) {
            textDelivery.setText("骑手配送");
        } else {
            textDelivery.setText("到店自提");
            // Only self-pickup orders in state "STORE_READIED" replace the ApiCache text with
            // waiting for the customer to collect. A platform order in the same state keeps the
            // ApiCache text.
            if (orderInfo.getState().equals("STORE_READIED")) {
                textState.setText("等待用户取餐");
            }
        }
        // 判断是否出餐
        if (storeReadyTime != null) {
            readyButton.setVisibility(View.GONE);
        } else {
            readyButton.setVisibility(View.VISIBLE);
        }

        // 加载商品列表
        List<DetailsInfo> foodsList = orderInfo.getDetails();
        // One row per DetailsInfo, appended in list order. Each row's content height is fixed to
        // dip2px of 29, as in the cancelled-order card.
        for (DetailsInfo details : foodsList) {
            View foodsView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_foods_item, null);
            LinearLayout contentView = foodsView.findViewById(R.id.linear_foods_content);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(mContext, 29.0F);
            contentView.setLayoutParams(layoutParams);
            TextView textName = foodsView.findViewById(R.id.foods_name);
            TextView textPrice = foodsView.findViewById(R.id.text_foods_price);
            TextView textCount = foodsView.findViewById(R.id.foods_count);

            textCount.setText("x" + details.getAmount());
            textName.setText(details.getGoodsName());
            textPrice.setText("¥ " + DataUtil.formatPrice(details.getGoodsPrice()));

            itemView.addView(foodsView);
        }

        // 拨打电话
        callImg.setOnClickListener(v -> {
            // With no address there is no number to dial, so the tap does nothing.
            if (addressInfo == null) return;
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The number comes from the AddressInfo captured when the card was built, so later
            // edits to the shown text do not change what is dialled.
            intent.setData(Uri.parse("tel:" + addressInfo.getPhone()));
            mContext.startActivity(intent);
        });
        // 展开细节
        textHintLab.setOnClickListener(v -> {
            itemView.setVisibility(itemView.isShown() ? View.GONE : View.VISIBLE);
            // These lines read isShown after the container was toggled, so the fee lines follow
            // it. Expanding shows the packing and delivery fees and the down arrow; collapsing
            // hides both and shows the right arrow.
            packingFeeLayout.setVisibility(itemView.isShown() ? View.VISIBLE : View.GONE);
            deliveryFeeLayout.setVisibility(itemView.isShown() ? View.VISIBLE : View.GONE);
            arrowView.setImageResource(itemView.isShown() ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_right);
        });
        // 确认出餐
        readyButton.setOnClickListener(v -> {
            // The listener runs only when NoFastClickUtils.isFastClick() returns true and a
            // listener has been set. It receives the orderInfo captured for this card.
            if (NoFastClickUtils.isFastClick()) {
                if (mReadyItemClickListener != null) mReadyItemClickListener.foodReadyAction(orderInfo);
            }
        });
        return convertView;
    }

    /**
     * Replaces any earlier listener, and passing null turns the ready button's tap into a no-op.
     */
    public void setFoodReadyItemClickListener(FoodReadyItemClickListener listener) {
        mReadyItemClickListener = listener;
    }

    /**
     * Callback for the ready button, receiving the OrderInfo of the card whose button was tapped.
     */
    public interface FoodReadyItemClickListener {
        void foodReadyAction(OrderInfo orderInfo);
    }
}
