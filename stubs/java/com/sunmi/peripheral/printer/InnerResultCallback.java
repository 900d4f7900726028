/*
 * Stand-in for com.sunmi.peripheral.printer.InnerResultCallback of Sunmi's printer library (not
 * served here): the result of one print command; the app passes none.
 */
package com.sunmi.peripheral.printer;

/**
 * No methods here; the library's class declares callbacks for the result, a returned string, an
 * exception and the print result.
 */
public abstract class InnerResultCallback {
}
