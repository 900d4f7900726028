/*
 * Shows a popup list of year labels over a caller-inflated view and reports the tapped label
 * through FormYearsPopupListener. The constructor sets the given view as content and makes the
 * popup focusable and closable by outside touch. initViews then finds year_list_view inside that
 * view and fills it from the years array through YearAdapter. The listener must be set before any
 * row is tapped, because the item handler calls it without a null check; tapping a row does not
 * dismiss the popup.
 */
package com.shop.deakea.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.shop.deakea.R;

public class FormYearsPopupWindow extends PopupWindow {

    private final Context mContext;
    private FormYearsPopupListener mFormYearsPopupListener;
    /**
     * The caller's view must contain a ListView with id year_list_view, or initViews fails.
     */
    View menuView;
    /**
     * Holds both the row text and the item values; the adapter reads this array directly, so its
     * length is the row count.
     */
    private final String[] years = {"2021年", "2022年"};

    public interface FormYearsPopupListener {
        void onItemFormCLick(String itemName);
    }

    public FormYearsPopupWindow(Context context, View view, int w, int h) {
        super(view, w, h);
        this.mContext = context;
        ButterKnife.bind(this, view);
        menuView = view;
        setContentView(menuView);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
        initViews();
    }

    private void initViews() {
        ListView yearListView = menuView.findViewById(R.id.year_list_view);
        YearAdapter yearAdapter = new YearAdapter();
        yearListView.setAdapter(yearAdapter);
        yearListView.setOnItemClickListener((adapterView, view, position, l) -> {
            // getItem returns the string at that position, so the listener receives the label text
            // itself; for example, position 1 yields "2022年".
            String itemName = (String) adapterView.getAdapter().getItem(position);
            mFormYearsPopupListener.onItemFormCLick(itemName);
        });
    }

    /**
     * Maps each position to years[position] and uses the position as the item id.
     */
    class YearAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return years.length;
        }

        @Override
        public Object getItem(int i) {
            return years[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            // Inflates a new row on every call instead of reusing convertView, which is why the
            // lint warning is suppressed.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_default_drop_down, parent, false);
            ((TextView) view.findViewById(R.id.text_content)).setText(years[index]);
            return view;
        }
    }

    public void setFormYearsPopupListener(FormYearsPopupListener formYearsPopupListener) {
        this.mFormYearsPopupListener = formYearsPopupListener;
    }
}
