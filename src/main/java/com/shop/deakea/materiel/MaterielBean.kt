/*
 * Holds one materiel entry's name, type, norm, stock and usage counts, with a mutable list of
 * MaterielBeanChild entries nested under it.
 */
package com.shop.deakea.materiel

data class MaterielBean(
    var currentMonthUsed: Int =  0,
    var id:  String = "",
    var materielList:  MutableList<MaterielBeanChild> = ArrayList(),
    var materielName:  String = "",
    var materielType:  String = "",
    var norm:  String = "",
    var stock:  Int = 0,
    var used: Int = 0
)
