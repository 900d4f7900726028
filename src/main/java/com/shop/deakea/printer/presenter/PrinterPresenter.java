/*
 * Printer screen requests: bind a device, list a store's printers, remove or print by id, and
 * fetch brands.
 */
package com.shop.deakea.printer.presenter;

import com.shop.deakea.printer.bean.PrinterParamsInfo;

public interface PrinterPresenter {
    void bindPrinterDevice(PrinterParamsInfo paramsInfo);

    void getPrinterList(String storeId);

    void removePrinter(String id);

    void printer(String id);

    void getPrinterBrandList();
}
