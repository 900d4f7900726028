/*
 * Declares the single call that loads the store's business times.
 */
package com.shop.deakea.store.presenter;

public interface StoreBusinessPresenter {

    // 营业时间
    void getBusinessTime();

}
