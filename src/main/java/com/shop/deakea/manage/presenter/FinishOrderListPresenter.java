/*
 * The same paging calls for the finished-order list.
 */
package com.shop.deakea.manage.presenter;

public interface FinishOrderListPresenter {

    void getFinishOrderList(String storeId);

    void onRefresh(String storeId);

    void onLoadMore(String storeId);
}
