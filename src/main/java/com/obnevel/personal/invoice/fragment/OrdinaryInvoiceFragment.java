/*
 * Edits the title of an ordinary invoice. newInstance stores a CommonInvoice in the arguments,
 * onCreate reads it back, and onCreateView fills the edit text with its title and puts the cursor
 * at the end. The host gets the edited title with the original invoice by calling setCallback,
 * which answers at once instead of storing the callback. It must therefore be called only after
 * onCreateView has bound invoiceName.
 */
package com.obnevel.personal.invoice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.fragment.BaseFragment;
import com.talnefen.model.CommonInvoice;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

/**
 * Ordinary invoice form: only the title, prefilled from the CommonInvoice in the arguments.
 */
public class OrdinaryInvoiceFragment extends BaseFragment {

    @BindView(R.id.invoice_name)
    EditText invoiceName;

    private CommonInvoice commonInvoice;

    /**
     * Receives the typed title and the invoice passed in, which is null when the fragment was made
     * without one.
     */
    public interface Callback {
        void onCallback(String title, CommonInvoice commonInvoice);
    }

    public static OrdinaryInvoiceFragment newInstance(CommonInvoice commonInvoice) {
        OrdinaryInvoiceFragment fragment = new OrdinaryInvoiceFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field so the invoice is still there when the system
        // recreates the fragment.
        args.putSerializable("commonInvoice", commonInvoice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            commonInvoice = (CommonInvoice) getArguments().getSerializable("commonInvoice");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ordinary_invoice, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        // A null invoice, or a title that fails Utils.isNotNull, leaves the field empty.
        if (commonInvoice != null && Utils.isNotNull(commonInvoice.getTitle())) {
            invoiceName.setText(commonInvoice.getTitle());
            // Puts the cursor after the last character, for example at index 3 for the title
            // "ABC".
            invoiceName.setSelection(commonInvoice.getTitle().length());
        }
        return rootView;
    }

    /** Reports the current title and the original invoice to the callback straight away. */
    public void setCallback(Callback callback) {
        callback.onCallback(invoiceName.getText().toString(), commonInvoice);
    }
}
