/*
 * Stand-in for com.sunmi.peripheral.printer.InnerPrinterCallback of Sunmi's printer library (not
 * served here): told when the built-in printer service connects or goes away.
 */
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {
    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}
