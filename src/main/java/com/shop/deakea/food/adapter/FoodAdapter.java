/*
 * ListView adapter over a list of items that it keeps by reference. getFoodList returns that same
 * list, which the activity edits before calling notifyDataSetChanged. Each row shows the name, the
 * original price struck through, the sell price, monthly sales and an image, plus a button whose
 * text and background follow the item's state. Tapping the button passes that row's item to the
 * listener.
 */
package com.shop.deakea.food.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.deakea.R;
import com.shop.deakea.food.bean.FoodListInfo;
import com.shop.deakea.util.DataUtil;
import com.shop.deakea.util.PicUtil;

import java.util.List;

public class FoodAdapter extends BaseAdapter {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    private List<FoodListInfo> mFoodInfoList;

    public FoodAdapter(Context context, List<FoodListInfo> foodInfoList) {
        this.mContext = context;
        this.mFoodInfoList = foodInfoList;
    }

    public List<FoodListInfo> getFoodList() {
        // Returns the live list rather than a copy, so changes made by the caller appear after
        // notifyDataSetChanged.
        return mFoodInfoList;
    }

    @Override
    public int getCount() {
        return mFoodInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return mFoodInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it is not stable across changes to the list.
        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row reuses the holder stored in its tag; only a new row inflates the layout
        // and binds its views.
        if(view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_food_manage_item, viewGroup,
                    false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        FoodListInfo foodListInfo = mFoodInfoList.get(i);
        boolean state = foodListInfo.isState();
        viewHolder.mTextFoodName.setText(foodListInfo.getName());
        viewHolder.mTextOldPrice.setText("¥ " + DataUtil.formatPrice(foodListInfo.getPrice()));
        // setFlags replaces all paint flags with the strike-through flag alone, rather than adding
        // it to the existing ones.
        viewHolder.mTextOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.mTextSellPrice.setText("¥ " + DataUtil.formatPrice(foodListInfo.getSellPrice()));
        viewHolder.mTextMonthCount.setText("月销" + foodListInfo.getMonthSale());
        // The picture address gets the foods_pic_format string appended, filled with "100" and
        // "100" as its two arguments.
        String url = foodListInfo.getPicture() + String.format(mContext.getString(
                R.string.foods_pic_format), "100", "100");
        PicUtil.loadFoodPicByGlide(mContext, url, viewHolder.mImageFood);
        // An online item (state true) shows 下架 with the edit background; an offline item shows 上架
        // with the lower background.
        if(state) {
            viewHolder.mTextFoodLower.setText("下架");
            viewHolder.mTextFoodLower.setBackground(
                    ContextCompat.getDrawable(mContext,
                            R.drawable.store_edit_selector));
        } else {
            viewHolder.mTextFoodLower.setText("上架");
            viewHolder.mTextFoodLower.setBackground(
                    ContextCompat.getDrawable(mContext,
                            R.drawable.food_lower_selector));

        }
        // Captures this row's item, and calls the listener without a null check, so
        // setOnItemClickListener must run before the first tap.
        viewHolder.mTextFoodLower.setOnClickListener(
                v -> mOnItemClickListener.onLowerItemClick(foodListInfo));
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onLowerItemClick(FoodListInfo info);

    }

    static class ViewHolder {
        @BindView(R.id.text_food_name)
        TextView mTextFoodName;
        @BindView(R.id.text_month_count)
        TextView mTextMonthCount;
        @BindView(R.id.text_sell_price)
        TextView mTextSellPrice;
        @BindView(R.id.text_old_price)
        TextView mTextOldPrice;
        @BindView(R.id.image_food)
        ImageView mImageFood;
        @BindView(R.id.text_food_lower)
        TextView mTextFoodLower;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
