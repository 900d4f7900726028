package com.shop.deakea.order.bean;

import lombok.Data;

/**
 * The store part of a seller answer: what a customer sees of the store.
 */
@Data
public class StoreInfo {
    /**
     * Unlike the other order beans, this one is not Parcelable, so it cannot go into an Intent
     * extra as it stands.
     */
    private String id;
    private String name;
    private String logo;
    private String address;
    private String telephone;
    private boolean opening;
}
