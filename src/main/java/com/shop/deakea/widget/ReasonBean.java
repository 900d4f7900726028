package com.shop.deakea.widget;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One tickable reason of the materiel problem dialog: its label, the value sent when it is ticked,
 * and whether it is ticked.
 */
@Data
@AllArgsConstructor
public class ReasonBean {
    /**
     * Lombok adds getters, setters, equals and hashCode. The constructor takes name, value,
     * checked in that order.
     */
    private String reasonName;
    private int reasonValue;
    private boolean checked;
}
