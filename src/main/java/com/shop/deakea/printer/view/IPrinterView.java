package com.shop.deakea.printer.view;

import com.shop.deakea.printer.adapter.PrinterAdapter;
import com.shop.deakea.printer.bean.PrinterBrandInfo;

import java.util.List;

/**
 * Callbacks from PrinterPresenterImpl; each result carries success and, on failure, the message.
 */
public interface IPrinterView {
    void setPrinterAdapter(PrinterAdapter printerAdapter);

    /**
     * errorMsg is only meaningful when isSuccess is false. The same holds for the other result
     * callbacks.
     */
    void onBindPrinterResult(boolean isSuccess, String errorMsg);

    void onRemoveResult(boolean isSuccess, String errorMsg);

    void onPrinterResult(boolean isSuccess, String errorMsg);

    /**
     * The brands a new printer can be bound under. One brand's en_name goes into machineBrand.
     */
    void setPrinterBrandList(List<PrinterBrandInfo> brandList);
}
