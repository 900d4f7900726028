/*
 * ListView adapter that shows one row per food item of an order: picture, name, optional attribute
 * text, quantity and unit price. Rows are read by position straight from the list passed in, which
 * must be non-null because getCount reads its size.
 */
package com.shop.deakea.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.deakea.R;
import com.shop.deakea.order.bean.newest.FoodListInfoV;
import com.shop.deakea.util.DataUtil;
import com.shop.deakea.util.PicUtil;

import java.util.List;

public class FoodAdapter extends BaseAdapter {

    private Context mContext;
    private List<FoodListInfoV> mFoodListList;

    public FoodAdapter(List<FoodListInfoV> beans, Context context) {
        this.mFoodListList = beans;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mFoodListList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFoodListList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @SuppressLint({"ViewHolder", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so every call rebuilds
        // the row from scratch.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_food_item, parent, false);
        ImageView imageMenu = view.findViewById(R.id.image_food);
        TextView textName = view.findViewById(R.id.text_food_name);
        TextView foodGg = view.findViewById(R.id.text_food_stands);
        TextView textCount = view.findViewById(R.id.text_food_count);
        TextView textPrice = view.findViewById(R.id.text_food_price);
        FoodListInfoV bean = mFoodListList.get(position);
        textName.setText(bean.getFoodName());
        String attributeName = bean.getAttr();
        // An empty attribute hides its label with GONE so it takes no space; otherwise it is set
        // and made visible again.
        if (attributeName == null || TextUtils.isEmpty(attributeName)) {
            foodGg.setVisibility(View.GONE);
        }else {
            foodGg.setText(bean.getAttr());
            foodGg.setVisibility(View.VISIBLE);
        }
        textCount.setText("X " + bean.getAmount());
        // This shows the unit price for one item, not multiplied by the amount;
        // DataUtil.formatPrice does the formatting.
        textPrice.setText("¥ " + DataUtil.formatPrice(bean.getStoreSellPrice()));
        // The picture URL is the food's picture path with a suffix appended; "110" and "90" fill
        // the two placeholders of the foods_pic_format string.
        String url = bean.getFoodPic() +
                String.format(mContext.getString(R.string.foods_pic_format), "110", "90");
        PicUtil.loadFoodPicByGlide(mContext, url, imageMenu);
        return view;
    }
}
