/*
 * RecyclerView adapter over categories, holding the list by reference. Each row's name is drawn
 * selected when its checked flag is set, and tapping a row reports the holder's current position
 * to the listener. Whoever owns the list changes the flags and then calls notifyDataSetChanged to
 * refresh the highlight.
 */
package com.shop.deakea.food.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.deakea.R;
import com.shop.deakea.food.bean.FoodsInfo;

import java.util.List;

public class FoodClassifyAdapter extends RecyclerView.Adapter<FoodClassifyAdapter.ViewHolder> {

    private Context mContext;
    private List<FoodsInfo> mFoodsClassifyList;
    private OnClassifyItemClickListener mOnClassifyItemClickListener;

    public FoodClassifyAdapter(Context context, List<FoodsInfo> foodsClassifyList) {
        this.mContext = context;
        this.mFoodsClassifyList = foodsClassifyList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.food_classify_item_view, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        FoodsInfo foodsInfo = mFoodsClassifyList.get(position);
        viewHolder.mTextClassifyName.setText(foodsInfo.getName());
        // Both branches set the state, because a recycled holder may still carry the selection of
        // an earlier category.
        if(foodsInfo.isChecked()) {
            viewHolder.mTextClassifyName.setSelected(true);
        } else {
            viewHolder.mTextClassifyName.setSelected(false);
        }
        // The position is read when the row is tapped rather than when it is bound, so it reflects
        // any later moves; the listener is called without a null check.
        viewHolder.itemView.setOnClickListener(v -> {
            mOnClassifyItemClickListener.classifyItemClick(v,
                    viewHolder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mFoodsClassifyList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_classify_name)
        TextView mTextClassifyName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClassifyItemClickListener {

        void classifyItemClick(View view, int position);

    }

    public void setOnItemClickListener(OnClassifyItemClickListener listener) {
        this.mOnClassifyItemClickListener = listener;
    }

}
