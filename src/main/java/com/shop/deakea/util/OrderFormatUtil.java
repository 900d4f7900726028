package com.shop.deakea.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads an order's address string, "name,tel,address" (the address itself may hold more
 * commas), as printed line by line on the receipt.
 */
public class OrderFormatUtil {

    /**
     * Returns userName, userTel and userAddress; missing parts are "", never null.
     */
    public static Map<String, String> getUserTelAndName(String address) {
        // The limit of 3 keeps commas inside the address. "n,t,Room 1, Block 2" gives the address
        // "Room 1, Block 2".
        String[] parts = address == null ? new String[0] : address.split(",", 3);
        Map<String, String> result = new HashMap<>();
        result.put("userName", parts.length > 0 ? parts[0].trim() : "");
        result.put("userTel", parts.length > 1 ? parts[1].trim() : "");
        result.put("userAddress", parts.length > 2 ? parts[2].trim() : "");
        return result;
    }
}
