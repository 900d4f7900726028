/*
 * Shows a list of weekday entries, each with its name and a check image that appears only when the
 * entry is marked checked. getView inflates a row once, keeps its holder in the view's tag, and
 * refills the reused row for every position.
 */
package com.shop.deakea.store.adapter;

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
import com.shop.deakea.store.bean.WeekInfo;

import java.util.List;

public class WeekAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; toggling an entry's checked flag in this list changes its image the next
     * time its row is drawn.
     */
    private List<WeekInfo> mWeekInfoList;

    public WeekAdapter(Context context, List<WeekInfo> dataList) {
        this.mContext = context;
        this.mWeekInfoList = dataList;
    }

    @Override
    public int getCount() {
        return mWeekInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mWeekInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_week_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WeekInfo weekInfo = mWeekInfoList.get(position);
        holder.mTextWeek.setText(weekInfo.getName());
        if (weekInfo.isChecked()) {
            holder.mImageState.setImageResource(R.drawable.ic_check_focus);
        } else {
            // Resource 0 clears the image; this branch is needed because a reused row may still
            // show the check from an earlier checked entry.
            holder.mImageState.setImageResource(0);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_week)
        TextView mTextWeek;
        @BindView(R.id.image_state)
        ImageView mImageState;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
