package com.shop.deakea.common;

import lombok.Data;

/**
 * The server's answer envelope: status "SUCCEED" means success and result holds the data;
 * otherwise errorCode and errorMessage tell what went wrong.
 */
@Data
public class ResponseModel {
    private String status;
    private Object result;
    private String errorCode;
    private String errorMessage;
}
