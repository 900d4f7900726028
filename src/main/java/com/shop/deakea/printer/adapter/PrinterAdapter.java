/*
 * Lists bound printers, one row per PrinterParamsInfo with a labelled name and brand, plus a print
 * control that hands the row's item to a registered listener. The list is held by reference and
 * filled by its owner, which refills it and calls notifyDataSetChanged. The listener is read at
 * click time, not when the row is built, so clicks before setOnPrinterActionListener is called do
 * nothing.
 */
package com.shop.deakea.printer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commonlibrary.util.NoFastClickUtils;
import com.shop.deakea.R;
import com.shop.deakea.printer.bean.PrinterParamsInfo;

import java.util.List;

public class PrinterAdapter extends BaseAdapter {
    private List<PrinterParamsInfo> mParamsList;
    private Context mContext;
    private OnPrinterActionListener mPrinterActionListener;

    public PrinterAdapter(List<PrinterParamsInfo> paramsList, Context context) {
        this.mParamsList = paramsList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mParamsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mParamsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_printer_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PrinterParamsInfo info = mParamsList.get(position);
        // The fixed label prefixes are joined to the value by string concatenation, so a null name
        // or brand shows as the text "null".
        viewHolder.mTextName.setText("名称：" + info.getName());
        viewHolder.mTextBrand.setText("品牌：" + info.getMachineBrand());
        // A new click listener is set on every getView call, replacing the one left from the row's
        // previous position, so the captured info always matches the row now shown. The action
        // runs only when NoFastClickUtils.isFastClick() returns true and a listener has been set.
        viewHolder.mTextPrinter.setOnClickListener(v -> {
            if (NoFastClickUtils.isFastClick() && mPrinterActionListener != null) {
                mPrinterActionListener.printerAction(info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_printer_name)
        TextView mTextName;
        @BindView(R.id.text_printer_brand)
        TextView mTextBrand;
        @BindView(R.id.text_printer)
        TextView mTextPrinter;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnPrinterActionListener(OnPrinterActionListener printerActionListener) {
        this.mPrinterActionListener = printerActionListener;
    }

    public interface OnPrinterActionListener {
        void printerAction(PrinterParamsInfo info);
    }
}
