/*
 * Submission entry: an amount of one materiel item for a store.
 */
package com.shop.deakea.materiel

class PurchasingSubmitBean(
    var amount: Int = 0,
    var materielId: String = "",
    var store: String = ""
)
