/*
 * Binds the printer row holder's three TextViews (name, brand and the print control) from a row
 * view and nulls them on unbind. The stored target is cleared first, so a second unbind throws
 * IllegalStateException instead of clearing the fields twice.
 */
package com.shop.deakea.printer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class PrinterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrinterAdapter.ViewHolder target;

  @UiThread
  public PrinterAdapter$ViewHolder_ViewBinding(PrinterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_printer_name, "field 'mTextName'", TextView.class);
    target.mTextBrand = Utils.findRequiredViewAsType(source, R.id.text_printer_brand, "field 'mTextBrand'", TextView.class);
    // Each lookup throws if its id is missing from the row layout or is not a TextView, so
    // layout_printer_item must contain all three views.
    target.mTextPrinter = Utils.findRequiredViewAsType(source, R.id.text_printer, "field 'mTextPrinter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextName = null;
    target.mTextBrand = null;
    target.mTextPrinter = null;
  }
}
