/*
 * Stand-in for com.sunmi.peripheral.printer.InnerPrinterException of Sunmi's printer library (not
 * served here): a failure to reach the built-in printer service.
 */
package com.sunmi.peripheral.printer;

public class InnerPrinterException extends Exception {
}
