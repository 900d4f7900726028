/*
 * View callbacks that receive the form data and whether taking money is allowed.
 */
package com.shop.deakea.form.view;

import com.shop.deakea.form.bean.FormInfoV;

public interface IBalanceView {
    void setFormInfo(FormInfoV formInfo);

    void setIsCanTakeMoney(boolean isCanTake);
}
