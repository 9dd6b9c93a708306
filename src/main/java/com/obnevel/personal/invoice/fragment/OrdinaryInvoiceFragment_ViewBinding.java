/*
 * Generated-style view binder for OrdinaryInvoiceFragment: the constructor looks up the invoice
 * name input in the source view and stores it on the target fragment. unbind() clears that field
 * and the target reference so the fragment can no longer be reached through this binder.
 */
package com.obnevel.personal.invoice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class OrdinaryInvoiceFragment_ViewBinding implements Unbinder {
  private OrdinaryInvoiceFragment target;

  @UiThread
  public OrdinaryInvoiceFragment_ViewBinding(OrdinaryInvoiceFragment target, View source) {
    this.target = target;

    // Throws if the source view has no view with this id or it is not an EditText, so the
    // fragment's layout must contain it.
    target.invoiceName = Utils.findRequiredViewAsType(source, R.id.invoice_name, "field 'invoiceName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdinaryInvoiceFragment target = this.target;
    // A second unbind() call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceName = null;
  }
}
