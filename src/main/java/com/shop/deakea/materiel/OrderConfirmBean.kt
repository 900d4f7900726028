/*
 * Pairs an order id with its abnormal state; both default to empty.
 */
package com.shop.deakea.materiel

data class OrderConfirmBean(
    var abnormalState: String = "",
    var orderId: String = ""
)
