/*
 * Shows a list of printer brands in an AdapterView, one row per PrinterBrandInfo displaying its
 * cn_name. The adapter keeps the caller's list by reference, so changes to that list appear after
 * notifyDataSetChanged. Rows are recycled, and each row view carries its ViewHolder in its tag, so
 * the name TextView is looked up once per inflated row.
 */
package com.shop.deakea.printer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.deakea.R;
import com.shop.deakea.printer.bean.PrinterBrandInfo;

import java.util.List;

public class BrandAdapter extends BaseAdapter {
    private List<PrinterBrandInfo> mPrinterBrandList;
    private Context mContext;

    public BrandAdapter(Context context, List<PrinterBrandInfo> printerBrandList) {
        this.mContext = context;
        this.mPrinterBrandList = printerBrandList;
    }

    @Override
    public int getCount() {
        return mPrinterBrandList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPrinterBrandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the brand when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated and given a holder only when no recycled view is offered; a recycled
        // view came from this branch earlier, so its tag is always a ViewHolder.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_brand_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PrinterBrandInfo info = mPrinterBrandList.get(position);
        viewHolder.mTextBrandName.setText(info.getCn_name());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_brand_name)
        TextView mTextBrandName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
