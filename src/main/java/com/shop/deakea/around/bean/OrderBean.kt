/*
 * Holds one order's fields as mutable properties, each defaulting to zero or an empty string, so
 * an instance can be built with no arguments.
 */
package com.shop.deakea.around.bean

data class OrderBean(
    var bonusFee: Int = 0,
    var createdTime: String = "",
    var endTime: String = "",
    var name: String = "",
    var orderNo: String = "",
    var price: Int = 0,
    var type: String = "",
    var typeName: String = "",
    var closeTime: String = "",
    var payTime: String = "",
    var payType: String = "",
    var payTypeName: String = "",
    var rule: String = "",
    var state: String = "",
    var userPhone: String = ""
)
