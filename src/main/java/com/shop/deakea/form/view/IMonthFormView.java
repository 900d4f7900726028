/*
 * View callbacks that receive a MonthFormAdapter, toggle an empty state and end a loading state.
 */
package com.shop.deakea.form.view;

import com.shop.deakea.form.adapter.MonthFormAdapter;

public interface IMonthFormView {
    void setMonthFormAdapter(MonthFormAdapter monthFormAdapter);

    void onEmptyData(boolean isEmpty);

    void onLoadFinished();
}
