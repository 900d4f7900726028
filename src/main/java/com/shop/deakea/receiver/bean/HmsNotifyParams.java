package com.shop.deakea.receiver.bean;

import lombok.Data;

/**
 * Body of the push token calls: which user (and of which type, e.g. "STORE") the device token
 * belongs to. Lombok writes the accessors.
 */
@Data
public class HmsNotifyParams {
    private String token;
    private String user;
    /**
     * The kind of user that user names, such as "STORE".
     */
    private String userType;
}
