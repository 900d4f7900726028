package com.shop.deakea.order.bean

/**
 * Every field has a default, so a missing value becomes 0 or an empty string rather than null;
 * state is passed to ApiCache.getOrderState for display.
 */
data class DeliveryBean(
        var baseIncome: Int = 0,            // 基本收入
        var delivery: String = "",          // 配送员id
        var deliveryName: String = "",      // 配送员姓名
        var deliveryPhone: String = "",     // 配送员电话
        var deliveryStage: Int = 0,         // 运单级别
        var deliveryConfirmTime: String = "", // 配送接单时间
        var delivery_time: String = "",     // 配送时间
        var destination: String = "",       // 目的地点
        var id: String = "",                // 运单 id
        var income: Int = 0,                // 收入
        var orderNo: String = "",           // 订单编号
        var startingPoint: String = "",     // 起始地点
        var state: String = "",             // 订单状态
        var tipIncome: Int = 0  //小费
)
