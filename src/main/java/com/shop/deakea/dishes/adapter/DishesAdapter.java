/*
 * Renders each order awaiting dish preparation as a list row showing its short number, customer
 * name, phone, creation time and a nested list of ordered goods that the hint label opens and
 * closes. The adapter reads the caller's list in place, so the owner of that list changes it and
 * then calls notifyDataSetChanged. Pressing a row's confirm button passes that row's order to the
 * listener set through setOrderFinishListener, and the press does nothing while no listener is
 * set.
 */
package com.shop.deakea.dishes.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.commonlibrary.util.ScreenUtil;
import com.shop.deakea.R;
import com.shop.deakea.order.bean.DetailsInfo;
import com.shop.deakea.order.bean.OrderInfo;

import java.util.List;

public class DishesAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * 订单列表数据
     */
    private List<OrderInfo> mOrderInfoList;
    /**
     * Null until setOrderFinishListener is called, and each click handler checks for null at click
     * time.
     */
    private OrderFinishListener mOrderFinishListener;

    public interface OrderFinishListener {
        void onItemFinishOrder(OrderInfo item);
    }

    /**
     * The list is kept by reference, not copied, so entries the caller adds or removes show up
     * after notifyDataSetChanged.
     */
    public DishesAdapter(Context context, List<OrderInfo> orderInfoList) {
        mContext = context;
        mOrderInfoList = orderInfoList;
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
        // The position doubles as the id, so an order's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    @SuppressLint({"SetTextI18n", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused and every call inflates a fresh row, so the goods container
        // always starts empty; reusing a row would keep goods from an earlier order unless the
        // container were cleared first.
        final View orderView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_order_item, parent, false);
        TextView textViewNo = orderView.findViewById(R.id.text_no);
        TextView textViewUser = orderView.findViewById(R.id.text_user);
        TextView textViewTel = orderView.findViewById(R.id.text_tel);
        TextView textViewTime = orderView.findViewById(R.id.text_time);
        Button btnConfirm = orderView.findViewById(R.id.btn_confirm);
        TextView textViewLab = orderView.findViewById(R.id.text_hint_lab);
        ImageView imageViewArrow = orderView.findViewById(R.id.ic_arrow);
        LinearLayout linearFoodsView = orderView.findViewById(R.id.linear_foods_view);
        btnConfirm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.confirm_dishes_selector));
        btnConfirm.setText("配菜完成");
        OrderInfo item = mOrderInfoList.get(position);
        textViewNo.setText(item.getShort_no() + "号");
        // Expects every order to carry an address object, since its name and phone are read
        // without a null check.
        textViewUser.setText(item.getAddress().getName());
        textViewTel.setText(item.getAddress().getPhone());
        textViewTime.setText(item.getCreate_time() + "下单");
        // 添加商品
        for (DetailsInfo detailsInfo : item.getDetails()) {
            View foodsView = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_list_foods_item, null);
            LinearLayout linearLayout = foodsView.findViewById(R.id.linear_foods_content);
            // The cast relies on the content view sitting inside a LinearLayout in the goods item
            // layout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            // Each goods line is forced to a height of 29dp, converted to pixels for the device by
            // ScreenUtil.
            layoutParams.height = ScreenUtil.dip2px(mContext, 29);
            linearLayout.setLayoutParams(layoutParams);
            TextView textViewName = foodsView.findViewById(R.id.foods_name);
            TextView textViewNum = foodsView.findViewById(R.id.foods_count);
            textViewNum.setText("x" + detailsInfo.getAmount());
            textViewName.setText(detailsInfo.getGoodsName());
            linearFoodsView.addView(foodsView);
        }
        // The lambda captures this row's item, so the listener receives the order this row
        // displays.
        btnConfirm.setOnClickListener(v -> {
            if (mOrderFinishListener != null) {
                mOrderFinishListener.onItemFinishOrder(item);
            }
        });
        textViewLab.setOnClickListener(v -> {
            // isShown is read before the change to choose the toggle, so a visible list is hidden
            // and a hidden one is shown.
            linearFoodsView.setVisibility(linearFoodsView.isShown() ? View.GONE : View.VISIBLE);
            // isShown is read again after the change, giving a down arrow when the goods are now
            // visible and a right arrow when hidden.
            imageViewArrow.setImageResource(linearFoodsView.isShown() ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_right);
        });
        return orderView;
    }

    /**
     * Rows that already exist pick up the new listener too, because they read the field only when
     * clicked.
     */
    public void setOrderFinishListener(OrderFinishListener listener) {
        mOrderFinishListener = listener;
    }
}
