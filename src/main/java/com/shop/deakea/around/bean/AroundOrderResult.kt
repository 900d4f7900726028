/*
 * Holds one page of around-order results: the page's OrderBean records plus paging counts.
 */
package com.shop.deakea.around.bean

data class AroundOrderResult(
    var current: Int = 0,
    var hitCount: Boolean = false,
    var orders: List<Any> = listOf(),
    var pages: Int = 0,
    var records: List<OrderBean> = listOf(),
    var searchCount: Boolean = false,
    var size: Int = 0,
    var total: Int = 0
)
