package com.shop.deakea.materiel

/**
 * Mutable data class whose every field has a default, so it can be built with no arguments. Unset
 * strings stay empty and counts stay zero, which is indistinguishable from a real zero.
 */
data class MaterielOrderBean (
    var abnormalState: String = "",// 异常申请状态
    var amount: Int = 0,// 申请数量
    var canteen: String = "",// 食堂id
    var canteenName: String = "",// 食堂名称
    var createdTime: String = "",// 申请时间
    var id: String = "",// 申请id
    var inStockAmount: Int = 0,// 实际入库量
    var materielId: String = "",// 物料id
    var materielName: String = "",// 物料名称
    var norm: String = "",// 规格
    var orderNo: String = "",// 申请单号
    var school: String = "",// 学校id
    var schoolName: String = "",// 学校名称
    var state: Int = 0,// 订单状态
    var store: String = "",// 顾客id
    var storeName: String = "",// 顾客名称
    var supplier: String = "",// 供应商id
    var updatedTime: String = "",
    var userName: String = ""
)
