/*
 * Backs an AdapterView whose single raw list mixes ActivityInfo and FoodsInfo entries, choosing a
 * layout per entry by its runtime type. Each row view is reused through a holder kept in the
 * view's tag. Colors follow the entry's checked flag, so the selected entry gets a white
 * background while the others keep the default background color.
 */
package com.shop.deakea.food.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.shop.deakea.R;
import com.shop.deakea.food.bean.ActivityInfo;
import com.shop.deakea.food.bean.FoodsInfo;

import java.util.List;

public class FoodsCategoryListAdapter extends BaseAdapter {

    /**
     * Raw list holding both entry types; an entry of any other type gets view type -1 and getView
     * returns the passed view unchanged.
     */
    private List mList;
    private Context mContext;

    public FoodsCategoryListAdapter(List mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Two types let the framework recycle only views of the same layout into a row, which the tag
     * casts in getView rely on.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        // 0 for activity entries, 1 for food categories.
        Object item = mList.get(i);
        if (item instanceof ActivityInfo){
            return 0;
        }else if (item instanceof FoodsInfo){
            return 1;
        }
        return -1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Object item = getItem(i);
        int type = getItemViewType(i);

        if (type == 0){
            ActivityInfo info = (ActivityInfo) item;
            ViewHolderAc mHolder;
            // A null view means nothing to recycle, so a new row is inflated and its holder stored
            // in the tag.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_activity_item, viewGroup, false);
                mHolder = new ViewHolderAc();
                mHolder.mTextActivityInfo = view.findViewById(R.id.text_activity_name);
                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolderAc) view.getTag();
            }
            mHolder.mTextActivityInfo.setText(info.getTag_name());
            // Checked activity entries get a white background; unchecked ones get the default
            // background color.
            if (info.isChecked()){
                mHolder.mTextActivityInfo.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
            }else {
                mHolder.mTextActivityInfo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.defaultBgColor));
            }
        }else if (type == 1){
            FoodsInfo info = (FoodsInfo) item;
            ViewHolder mHolder;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_category_foods_item, viewGroup, false);
                mHolder = new ViewHolder();
                // The tag is set before the field is filled, which works because the same holder
                // object is stored.
                view.setTag(mHolder);

                mHolder.mTextCategoryName = view.findViewById(R.id.text_category_name);
            } else {
                mHolder = (ViewHolder) view.getTag();
            }
            mHolder.mTextCategoryName.setText(info.getName());
            // Checked categories get primary-colored text on white; others get the main text color
            // on the default background.
            if (info.isChecked()) {
                mHolder.mTextCategoryName.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                mHolder.mTextCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
            }else {
                mHolder.mTextCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.defaultBgColor));
                mHolder.mTextCategoryName.setTextColor(ContextCompat.getColor(mContext, R.color.mainTextColor));
            }
        }
        return view;
    }

    static class ViewHolderAc {
        TextView mTextActivityInfo;
    }

    static class ViewHolder {
        TextView mTextCategoryName;
        TextView mTextFoodCount;
    }
}
