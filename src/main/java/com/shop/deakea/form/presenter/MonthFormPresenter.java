package com.shop.deakea.form.presenter;

/**
 * Presenter that loads one month of form rows, keyed by a month string.
 */
public interface MonthFormPresenter {

    /**
     * get month form data
     * @param year     //such as 2017
     */
    void getMonthFormData(String year);
}
