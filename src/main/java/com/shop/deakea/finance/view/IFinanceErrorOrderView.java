/*
 * Callbacks that give the error-order screen its list adapter and signal that loading has
 * finished.
 */
package com.shop.deakea.finance.view;

import com.shop.deakea.finance.adapter.FinanceOrderAdapter;

public interface IFinanceErrorOrderView {

    void setFinanceOrderAdapter(FinanceOrderAdapter adapter);

    void onLoadFinished();

}
