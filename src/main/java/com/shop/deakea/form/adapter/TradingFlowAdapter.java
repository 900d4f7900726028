/*
 * Shows a list of trading-flow records as rows in an AdapterView. The count and items come
 * directly from the list passed to the constructor, which is kept by reference, so changes to that
 * list are seen on the next count or row request. getView inflates a row only when no recycled
 * view is given. It caches a ViewHolder in the view's tag and then fills the fee, time and type
 * text from the record at that position.
 */
package com.shop.deakea.form.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.deakea.R;
import com.shop.deakea.form.bean.TradingFlowInfo;
import com.shop.deakea.util.DataUtil;

import java.util.List;

public class TradingFlowAdapter extends BaseAdapter {
    private Context mContext;
    private List<TradingFlowInfo> mTradingFlowList;

    public TradingFlowAdapter(Context context, List<TradingFlowInfo> tradingFlowList) {
        this.mContext = context;
        this.mTradingFlowList = tradingFlowList;
    }

    @Override
    public int getCount() {
        return mTradingFlowList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTradingFlowList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the record if the list
        // is reordered.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder in its tag, so inflating and binding happen
        // once per row view, not once per call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_trading_flow_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TradingFlowInfo tradingFlowInfo = mTradingFlowList.get(position);
        // The fee is always shown with a leading minus and yen sign, whatever the sign of the
        // amount. The Integer amount is unboxed before DataUtil.formatPrice formats it.
        holder.mTextTradFee.setText("-¥ " + DataUtil.formatPrice(tradingFlowInfo.getAmount().intValue()));
        holder.mTextTradTime.setText(tradingFlowInfo.getCreateTime());
        // The type label is only written when the platform is exactly "ALIPAY", and cleared
        // otherwise. TextUtils.equals also treats a null platform as no match.
        if (TextUtils.equals(tradingFlowInfo.getOutPlatform(), "ALIPAY")) {
            holder.mTextTradType.setText("支付宝提现");
        } else {
            holder.mTextTradType.setText("");
        }
        return convertView;
    }

    /**
     * ButterKnife fills the three fields from the row's text_trad_type, text_trad_time and
     * text_trad_fee ids when the constructor runs.
     */
    static class ViewHolder {
        @BindView(R.id.text_trad_type)
        TextView mTextTradType;
        @BindView(R.id.text_trad_time)
        TextView mTextTradTime;
        @BindView(R.id.text_trad_fee)
        TextView mTextTradFee;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
