/*
 * Holds the delivery time limit setting, which defaults to zero.
 */
package com.shop.deakea.order.bean

data class DeliveryConfig(
        var deliveryTimeLimit: Int = 0  //配送时限
)
