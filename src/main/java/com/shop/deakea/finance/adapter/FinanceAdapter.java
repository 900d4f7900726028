/*
 * Backs a list widget with FinanceInfo records, showing each record's bill date and receipt amount
 * in a row inflated from layout_finance_item. getCount, getItem and getView all read the same
 * list, so they agree on size and order. Rows are recycled: a new row gets a ViewHolder stored as
 * its tag, and a reused row gets that holder back from the tag.
 */
package com.shop.deakea.finance.adapter;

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
import com.shop.deakea.finance.bean.FinanceInfo;
import com.shop.deakea.util.DataUtil;

import java.util.List;

public class FinanceAdapter extends BaseAdapter {
    private Context mContext;
    private List<FinanceInfo> mFinanceList;

    /**
     * The caller's list is kept as given, so later changes to it are what the adapter reads on its
     * next pass.
     */
    public FinanceAdapter(List<FinanceInfo> recordList, Context context) {
        this.mFinanceList = recordList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mFinanceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFinanceList.get(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle. The row is inflated with
        // attachToRoot false so the list attaches it itself, and the holder is saved in the tag
        // for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_finance_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FinanceInfo financeInfo = mFinanceList.get(position);
        viewHolder.mTextCreateTime.setText(financeInfo.getBillDate());
        // The receipt amount is formatted by DataUtil.formatPrice and shown after a yen sign.
        viewHolder.mTextFee.setText("¥ " + DataUtil.formatPrice(financeInfo.getReceiptAmount()));
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.text_create_time)
        TextView mTextCreateTime;
        @BindView(R.id.text_fee)
        TextView mTextFee;
        @BindView(R.id.text_action)
        TextView mTextAction;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
