/*
 * One view callback reporting success and a message for a take-money request.
 */
package com.shop.deakea.form.view;

public interface IAlipayTakeMoneyView {
    void onTakeMoneyResult(boolean ok, String message);
}
