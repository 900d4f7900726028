package com.shop.deakea.form.presenter;

/**
 * Presenter that loads the month rows of one year, keyed by a year string.
 */
public interface MonthFormPresenter {

    /**
     * get month form data
     * @param year     //such as 2017
     */
    void getMonthFormData(String year);
}
