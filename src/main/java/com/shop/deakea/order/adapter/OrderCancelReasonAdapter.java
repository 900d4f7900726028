/*
 * Shows a list of order cancel reasons, one row per ReasonInfo, with its description and a checked
 * or unchecked icon. The adapter keeps a reference to the caller's list rather than holding its
 * own copy. getView reuses rows through a ViewHolder kept in each view's tag. Changes to the list
 * or to a reason's checked flag only appear after the caller asks the list to redraw.
 */
package com.shop.deakea.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.deakea.R;
import com.shop.deakea.order.bean.ReasonInfo;

import java.util.List;

public class OrderCancelReasonAdapter extends BaseAdapter {

    private Context mContext;
    private List<ReasonInfo> mReasonInfoList;

    public OrderCancelReasonAdapter(Context context, List<ReasonInfo> reasonInfoList) {
        this.mContext = context;
        this.mReasonInfoList = reasonInfoList;
    }

    @Override
    public int getCount() {
        return mReasonInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mReasonInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // A new row is inflated and tagged with its holder only when there is no recycled view; a
        // recycled row already carries its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_order_reason_tem, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReasonInfo reasonInfo = (ReasonInfo) getItem(position);
        holder.mTextDesc.setText(reasonInfo.getDesc());
        // The icon is set on every bind, checked or not, so a recycled row never keeps the
        // previous reason's state.
        holder.mImgeState.setImageResource(reasonInfo.isChecked() ? R.drawable.ic_check_focus : R.drawable.ic_check_default);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_desc)
        TextView mTextDesc;
        @BindView(R.id.image_state)
        ImageView mImgeState;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
