/*
 * Lombok data holder for a reason: an id, desc text and a checked flag.
 */
package com.shop.deakea.order.bean;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ReasonInfo {
    private int id;
    private String desc;
    private boolean isChecked;
}
