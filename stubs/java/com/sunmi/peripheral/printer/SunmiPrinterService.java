/*
 * Stand-in for com.sunmi.peripheral.printer.SunmiPrinterService of Sunmi's printer library (not
 * served here): the commands of a Sunmi device's built-in printer, with the calls the app makes.
 */
package com.sunmi.peripheral.printer;

import android.os.RemoteException;

/**
 * Declares only the printer commands the app calls; Sunmi's real service interface has many more.
 */
public interface SunmiPrinterService {
    void printerInit(InnerResultCallback callback) throws RemoteException;

    String getPrinterSerialNo() throws RemoteException;

    String getPrinterModal() throws RemoteException;

    String getPrinterVersion() throws RemoteException;

    int getPrinterPaper() throws RemoteException;

    void setAlignment(int alignment, InnerResultCallback callback) throws RemoteException;

    void setFontSize(float fontSize, InnerResultCallback callback) throws RemoteException;

    void printText(String text, InnerResultCallback callback) throws RemoteException;

    void printTextWithFont(String text, String typeface, float fontSize, InnerResultCallback callback)
            throws RemoteException;

    void printColumnsString(String[] texts, int[] widths, int[] aligns, InnerResultCallback callback)
            throws RemoteException;

    void printQRCode(String data, int moduleSize, int errorLevel, InnerResultCallback callback)
            throws RemoteException;

    void lineWrap(int lines, InnerResultCallback callback) throws RemoteException;

    void autoOutPaper(InnerResultCallback callback) throws RemoteException;
}
