/*
 * Reuses MessageDialog's layout and single button, filling in the invoice title and text from
 * string resources once the views exist.
 */
package com.talnefen.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

import com.talnefen.one.android.R;

/** Shows how invoices are issued (strings invoice_introduce_title and invoice_introduce). */
public class InvoiceIntroduceDialog extends MessageDialog {

    public InvoiceIntroduceDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because it inflates the layout and finds the views that
        // setTitle and setContent write to.
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.invoice_introduce_title));
        setContent(getContext().getString(R.string.invoice_introduce));
    }
}
