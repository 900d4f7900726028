/*
 * The same paged list contract for another adapter type: adapter setup, empty state and end of
 * loading.
 */
package com.shop.deakea.manage.view;

import com.shop.deakea.manage.adapter.FinishOrderAdapter;

public interface IFinishOrderListView {

    void setFinishOrderAdapter(FinishOrderAdapter finishOrderAdapter);

    void onEmptyData(boolean isEmpty);

    void onLoadFinished();
}
