/*
 * Request body for one feedback submission; Lombok @Data supplies its accessors.
 */
package com.shop.deakea.advice.bean;

import lombok.Data;

@Data
public class AdviceParams {

    private String textContent;
    private String userType;
    private String user;
}
