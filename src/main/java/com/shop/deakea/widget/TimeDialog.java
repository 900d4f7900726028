/*
 * A 24-hour time picker dialog whose minute column offers only six ten-minute steps, returning the
 * chosen time as an "HH:mm" string. Construction inflates the layout, starts the picker at 12:00,
 * swaps the minute spinner's values for the labels in minutes, and listens for changes to keep
 * mCurrentTime formatted. On confirm, the listener receives the stored string, or one built from
 * the picker if the picker was never changed. The API level requirement comes from setHour,
 * setMinute, getHour and getMinute, which TimePicker gains at Android M.
 */
package com.shop.deakea.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shop.deakea.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 描述：时间选择弹框
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class TimeDialog extends Dialog {
    /**
     * The picker's minute value is an index from 0 to 5 into minutes; multiplying it by this gives
     * the real minute.
     */
    private static final int SPLIT_TIME = 10;
    private Context mContext;
    private TimePickerListener mTimePickerListener;
    /**
     * Stays null until the picker first changes; once set, it keeps its value across dismiss and
     * reshow.
     */
    private String mCurrentTime;
    private String[] minutes = {"00", "10", "20", "30", "40", "50"};

    @BindView(R.id.time_picker)
    TimePicker mTimePicker;

    public TimeDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_time, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        mTimePicker.setIs24HourView(true);
        // 12:00 is the time reported if the user confirms without touching the picker.
        mTimePicker.setHour(12);
        mTimePicker.setMinute(0);
        setMinuteDisplayedValues(mTimePicker);
        mTimePicker.setOnTimeChangedListener((timePicker, hourOfDay, minute) -> {
            // Index 3 gives 30, so hour 14 yields "14:30"; hour 9 with index 0 yields "09:00".
            int minuteValue = minute * SPLIT_TIME;
            // A value under 10 can only be 0 here, which the else branches print as "00".
            if (minuteValue >= 10) {
                if (hourOfDay >= 10) {
                    mCurrentTime = hourOfDay + ":" + minuteValue;
                } else {
                    mCurrentTime = "0" + hourOfDay + ":" + minuteValue;
                }
            } else {
                if (hourOfDay >= 10) {
                    mCurrentTime = hourOfDay + ":0" + minuteValue;
                } else {
                    mCurrentTime = "0" + hourOfDay + ":0" + minuteValue;
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.text_cancel, R.id.text_confirm})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel:
                dismiss();
                break;
            case R.id.text_confirm:
                // Without a listener, confirm neither reports nor dismisses.
                if (mTimePickerListener != null) {
                    // Fallback when no change event has arrived. getMinute returns the raw index,
                    // which is 0 after setup unless changed through getTimePicker, so confirming
                    // at once sends "12:00".
                    if (mCurrentTime == null) {
                        if (mTimePicker.getMinute() >= 10) {
                            if (mTimePicker.getHour() >= 10) {
                                mCurrentTime = mTimePicker.getHour() + ":" + mTimePicker.getMinute();
                            } else {
                                mCurrentTime =  "0" + mTimePicker.getHour() + ":" + mTimePicker.getMinute();
                            }
                        } else {
                            if (mTimePicker.getHour() >= 10) {
                                mCurrentTime = mTimePicker.getHour() + ":0" + mTimePicker.getMinute();
                            } else {
                                mCurrentTime = "0" + mTimePicker.getHour() + ":0" + mTimePicker.getMinute();
                            }
                        }
                    }
                    mTimePickerListener.setCurrentTime(mCurrentTime);
                    dismiss();
                }
                break;
        }
    }


    public void setTimePickerListener(TimePickerListener timePickerListener) {
        this.mTimePickerListener = timePickerListener;
    }

    public interface TimePickerListener {
        void setCurrentTime(String currentTime);
    }

    /**
     * Exposes the picker so callers can read or adjust it after construction.
     */
    public TimePicker getTimePicker() {
        return mTimePicker;
    }

    /**
     * Depth-first search for NumberPickers. Direct NumberPicker children are collected, but
     * LinearLayout children are searched recursively, and the first non-empty nested result is
     * returned at once, dropping any pickers already found at this level. Other kinds of ViewGroup
     * are not entered.
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<>();
        View child = null;
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) return result;
                }
            }
        }
        return npList;
    }

    private void setMinuteDisplayedValues(ViewGroup viewGroup) {
        List<NumberPicker> npList = findNumberPicker(viewGroup);
        //分钟，显示的分钟是0 10 20 30 40 50，得替换显示的文字
        if (null != npList)
            for (NumberPicker item : npList) {
                // Picks out the minute spinner by its description, relying on View.toString
                // including the view's resource entry name, such as "id/minute".
                if (item.toString().contains("id/minute")) {
                    item.setMinValue(0);
                    // A range of 0–5 matches the six labels, so setDisplayedValues accepts the
                    // array, which must be at least as long as the range.
                    item.setMaxValue(minutes.length - 1);
                    item.setDisplayedValues(minutes);
                }
            }
    }
}
