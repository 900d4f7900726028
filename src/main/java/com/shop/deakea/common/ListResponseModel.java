package com.shop.deakea.common;

import java.util.List;

import lombok.Data;

/**
 * One page of a list answer, found in the envelope's result: total counts every record, records
 * holds this page.
 */
@Data
public class ListResponseModel {
    private int total;
    private List<Object> records;
}
