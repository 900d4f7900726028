/*
 * Turns a list of business-time records into list rows, each showing the three hour strings joined
 * by spaces and the days text. Rows are inflated once and then reused: the holder is stored in the
 * view's tag, so a recycled view skips inflation and view lookups.
 */
package com.shop.deakea.store.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.deakea.R;
import com.shop.deakea.store.bean.BusinessTimeInfo;

import java.util.List;

/**
 * @Description：营业时间适配器
 */
public class BusinessTimeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, so the caller's later edits to this list change what getCount and getView
     * return.
     */
    private List<BusinessTimeInfo> mBusinessTimeList;

    public BusinessTimeAdapter(Context context, List<BusinessTimeInfo> dataList) {
        this.mContext = context;
        this.mBusinessTimeList = dataList;
    }

    @Override
    public int getCount() {
        return mBusinessTimeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBusinessTimeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row ID, so IDs do not stay tied to a record when the list is
        // edited.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_business_time_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BusinessTimeInfo timeInfo = mBusinessTimeList.get(position);
        // Null parts print as the text null, so hours "09:00-12:00", null, null show as
        // "09:00-12:00 null null".
        holder.mTextTimerHour.setText(timeInfo.getBusinessHours1() + " " + timeInfo.getBusinessHours2() + " " + timeInfo.getBusinessHours3());
        holder.mTextTimerWeek.setText(timeInfo.getDaysK());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_time_hour)
        TextView mTextTimerHour;
        @BindView(R.id.text_time_week)
        TextView mTextTimerWeek;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
