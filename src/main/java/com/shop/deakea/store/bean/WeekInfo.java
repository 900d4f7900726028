/*
 * Holds one weekday's name, value, and checked flag for selection.
 */
package com.shop.deakea.store.bean;

import lombok.Data;

/**
 * @Description：星期几
 */
@Data
public class WeekInfo {
    private String name;
    private String value;
    private boolean isChecked;
}
