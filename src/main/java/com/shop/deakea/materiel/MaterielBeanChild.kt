/*
 * Mirrors the parent's fields and adds a num count and an isChecked flag; its own nested list is
 * untyped and read-only.
 */
package com.shop.deakea.materiel

/**
 * Every property has a default, so this can be built with no arguments.
 */
data class MaterielBeanChild(
    var currentMonthUsed: Int =  0,
    var id:  String = "",
    var materielList:  List<Any> = emptyList(),
    var materielName:  String = "",
    var materielType:  String = "",
    var norm:  String = "",
    var stock:  Int = 0,
    var used: Int = 0,
    var num: Int = 0,
    var isChecked: Boolean = false//是否选中
)
