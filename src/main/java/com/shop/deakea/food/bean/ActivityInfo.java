/*
 * Lombok @Data generates accessors, equals, hashCode and toString for this activity tag entry.
 */
package com.shop.deakea.food.bean;

import java.util.List;

import lombok.Data;

@Data
public class ActivityInfo {

    private String tag_icon;
    private String tag_name;
    private List<OperationSourceInfo> operation_source_list;
    private boolean isChecked;
}
