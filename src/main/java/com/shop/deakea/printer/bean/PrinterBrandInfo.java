/*
 * Brand entry with cn_name and en_name; Lombok @Data supplies accessors, equals, hashCode and
 * toString.
 */
package com.shop.deakea.printer.bean;

import lombok.Data;

@Data
public class PrinterBrandInfo {
    private String cn_name;
    private String en_name;
}
