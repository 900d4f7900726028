package com.shop.deakea.dishes.presenter;

/**
 * Actions the dish screen asks of its presenter.
 */
public interface DishesPresenter {

    /**
     * 获取待配菜完成的订单列表
     *
     * @param storeId 门店id
     */
    void getConfirmOrderList(String storeId);

    /**
     * 配菜确认
     *
     * @param orderNo 订单号
     */
    void readyOrder(String orderNo);

}
