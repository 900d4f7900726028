package com.shop.deakea.sign;

import lombok.Data;

/**
 * What a signed request sends beside its fields: whether it is signed, the nonce, timestamp and
 * signature that were signed, and whether and which fields were encrypted.
 */
@Data
public class SignEncryptionModel {
    /**
     * For boolean fields Lombok generates isSign() and isEncryption() as the getters.
     */
    private boolean sign;
    private String nonce;
    private long timestamp;
    private String signature;
    private boolean encryption;
    /**
     * Comma-separated names of the encrypted fields.
     */
    private String encryptionValues;
}
