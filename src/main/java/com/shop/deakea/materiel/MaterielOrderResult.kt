/*
 * Holds one page of MaterielOrderBean records plus paging counters; every field has a default, so
 * no-argument construction works.
 */
package com.shop.deakea.materiel

data class MaterielOrderResult(
    var current: Int = 0,
    var hitCount: Boolean = false,
    var orders: List<Any> = emptyList(),
    var pages: Int = 0,
    var records: List<MaterielOrderBean> = emptyList(),
    var searchCount: Boolean = false,
    var size: Int = 0,
    var total: Int = 0)
