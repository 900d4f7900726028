package com.shop.deakea.printer.bean;

import lombok.Data;

/**
 * A store's cloud printer: a row of the printer list, and the body that binds a new one. id is the
 * one the print and remove calls send; machineBrand is a brand's en_name.
 */
@Data
public class PrinterParamsInfo {
    private String id;
    private String store;
    private String name;
    private String machineBrand;
    private String machineCode;
    private String machineKey;
}
