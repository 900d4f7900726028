package com.shop.deakea.form.presenter;

/**
 * Presenter for the balance screen; the wallet check decides whether taking money out is offered.
 */
public interface BalancePresenter {

    /**
     * 店铺是否绑定了余额或者微信
     */
    void isStoreWallet();
    /**
     * get store form info
     */
    void getStoreForm();
}
