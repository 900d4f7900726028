/*
 * Stand-in for com.sunmi.peripheral.printer.InnerPrinterManager of Sunmi's printer library (not
 * served here). A device service: this build runs on no Sunmi device, so binding reports that there
 * is no built-in printer and no service ever connects.
 */
package com.sunmi.peripheral.printer;

import android.content.Context;

public class InnerPrinterManager {
    private static final InnerPrinterManager sInstance = new InnerPrinterManager();

    private InnerPrinterManager() {
    }

    public static InnerPrinterManager getInstance() {
        return sInstance;
    }

    /** False: there is no printer service to bind to. */
    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        // Always false here; on a Sunmi device the library binds and later calls onConnected.
        return false;
    }

    public void unBindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
    }

    public boolean hasPrinter(SunmiPrinterService service) throws InnerPrinterException {
        return false;
    }
}
