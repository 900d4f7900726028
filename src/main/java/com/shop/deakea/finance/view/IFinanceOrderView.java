/*
 * Callbacks for the order screen: an adapter for each of two lists, a load-finished signal, and an
 * empty notice whose onLeaved flag tells which list is empty.
 */
package com.shop.deakea.finance.view;

import com.shop.deakea.finance.adapter.FinanceOrderAdapter;

public interface IFinanceOrderView {

    void setFinanceOrderAdapter(FinanceOrderAdapter adapter);

    void setLeavedOrderAdapter(FinanceOrderAdapter adapter);

    void onLoadFinished();

    void onEmpty(boolean onLeaved);

}
