/*
 * Feeds a RecyclerView with food rows from a caller-owned list, optionally preceded by one header
 * view at adapter position 0. getItemViewType, getItemCount and getRealPosition all shift by one
 * when a header is set, so the list index is the layout position minus one in that case. Each
 * bound row shows name, price, unit, an optional section title and a shelf toggle whose taps go to
 * the registered OnItemClickListener. setScrollStateChanged turns picture loading on or off for
 * rows bound afterwards.
 */
package com.shop.deakea.food.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.deakea.R;
import com.shop.deakea.food.bean.FoodListInfo;
import com.shop.deakea.util.DataUtil;
import com.shop.deakea.util.PicUtil;

import java.util.List;

public class FoodListAdaptr extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FoodListInfo> mFoodListList;
    private Context mContext;
    private boolean isScroll = true;

    private OnItemClickListener onItemClickListener;

    /**
     * When false, onBindViewHolder skips loading the picture, so a recycled row keeps whatever
     * image it showed before.
     */
    public void setScrollStateChanged(boolean scroll) {
        this.isScroll = scroll;
    }

    public interface OnItemClickListener{
        void onLowerItemClick(FoodListInfo info);
    }

    /**
     * The header always occupies position 0, hence the insert notification at index 0.
     */
    public void setHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    private View mHeaderView;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public FoodListAdaptr(List<FoodListInfo> mFoodListList, Context mContext) {
        this.mFoodListList = mFoodListList;
        this.mContext = mContext;
    }

    /**
     * Example: with a header and 3 foods, positions 0 to 3 give HEADER, NORMAL, NORMAL, NORMAL;
     * without a header every position is NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the single stored header view, so it is built only when a header
        // exists.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderHolder(mHeaderView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foods_recycler_item, parent, false);
        return new Holder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) return;
        // The list index comes from the holder's layout position rather than the position
        // argument.
        int realPos = getRealPosition(holder);

        if (holder instanceof Holder) {
            Holder mHolder = (Holder) holder;

            FoodListInfo info = mFoodListList.get(realPos);
            boolean isOnline = info.isState();

            mHolder.mTextFoodsName.setText(info.getName());
            mHolder.mTextFoodsPrice.setText("¥ " + DataUtil.formatPrice(info.getPrice()));
            mHolder.mTextUnit.setText("/" + info.getUnit());
            // INVISIBLE rather than GONE keeps the title's space, so rows with and without a
            // section title keep the same height.
            if (!info.isShowTabTitle()) {
                mHolder.mLinearTabTitle.setVisibility(View.INVISIBLE);
            } else {
                mHolder.mLinearTabTitle.setVisibility(View.VISIBLE);
                mHolder.mTextSubName.setText(info.getSubName());
            }

            // The toggle's label and color flip with the item's state flag, offering the action
            // opposite to the current state.
            if (isOnline) {
                mHolder.mTextFoodLower.setText("下架");
                mHolder.mTextFoodLower.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else {
                mHolder.mTextFoodLower.setText("上架");
                mHolder.mTextFoodLower.setTextColor(ContextCompat.getColor(mContext, R.color.textPriceColor));
            }
            if (isScroll) {
                // Asks for a 130 by 130 resized picture by appending a fixed suffix to the stored
                // picture URL.
                String url = info.getPicture() + "_resize_?w=130&h=130";
                PicUtil.loadFoodPicByGlide(mContext, url, mHolder.mImageFoods);
            }
            onClickItem(mHolder, info);
        }
    }

    /**
     * Set again on every bind so the click captures the item now shown in the recycled row; a
     * listener must be registered before any tap.
     */
    private void onClickItem(Holder holder, FoodListInfo info) {
        holder.mTextFoodLower.setOnClickListener(view -> onItemClickListener.onLowerItemClick(info));
    }

    /**
     * Example: with a header, layout position 3 gives list index 2; without one it gives 3.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header when present.
        return mHeaderView == null ? mFoodListList.size() : mFoodListList.size() + 1;
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner row holder whose view fields ButterKnife fills in the constructor.
     */
    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_foods_name)
        TextView mTextFoodsName;
        @BindView(R.id.text_foods_price)
        TextView mTextFoodsPrice;
        @BindView(R.id.image_foods)
        ImageView mImageFoods;

        @BindView(R.id.linear_tab_title)
        LinearLayout mLinearTabTitle;
        @BindView(R.id.text_sub_name)
        TextView mTextSubName;
        @BindView(R.id.text_unit)
        TextView mTextUnit;
        @BindView(R.id.relative_action)
        RelativeLayout mRelativeAction;
        @BindView(R.id.text_food_lower)
        TextView mTextFoodLower;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
