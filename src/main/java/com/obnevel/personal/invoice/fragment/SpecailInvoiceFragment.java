/*
 * Fragment that shows a form of six invoice fields and prefills them from a CommonInvoice passed
 * in through newInstance. The invoice travels in the arguments bundle, is read back in onCreate,
 * and is copied into the bound EditTexts in onCreateView. A caller collects the edited values by
 * passing a Callback to setCallback, which hands back the current text together with the original
 * invoice. The host context must implement OnFragmentInteractionListener, or attaching fails.
 */
package com.obnevel.personal.invoice.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.fragment.BaseFragment;
import com.talnefen.listener.OnFragmentInteractionListener;
import com.talnefen.model.CommonInvoice;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

public class SpecailInvoiceFragment extends BaseFragment {

    @BindView(R.id.invoice_name)
    EditText invoiceName;
    @BindView(R.id.taxpayer_identify_num)
    EditText taxpayerIdentifyNum;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.bank)
    EditText bank;
    @BindView(R.id.account)
    EditText account;

    /**
     * Invoice given to newInstance; stays null when the fragment has no arguments, and then the
     * form starts empty.
     */
    private CommonInvoice commonInvoice;

    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public interface Callback{
        void onCallback(String title, String tax_no, String address, String mobile, String bank, String account, CommonInvoice commonInvoice);
    }

    public SpecailInvoiceFragment() {
    }

    /**
     * The "commonInvoice" key here must match the key read in onCreate. A null invoice is allowed
     * and simply leaves the form empty.
     */
    public static SpecailInvoiceFragment newInstance(CommonInvoice commonInvoice) {
        SpecailInvoiceFragment fragment = new SpecailInvoiceFragment();
        Bundle args = new Bundle();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_specail_invoice, container, false);
        // Binding must come before the prefill below, since it assigns every EditText field used
        // there.
        ButterKnife.bind(this, rootView);
        context = getActivity();
        if (commonInvoice != null){
            // Each field is filled only when its value passes Utils.isNotNull. The cursor then
            // goes to the end of the text: a title of "ABC" gives selection 3.
            if (Utils.isNotNull(commonInvoice.getTitle())){
                invoiceName.setText(commonInvoice.getTitle());
                invoiceName.setSelection(commonInvoice.getTitle().length());
            }
            if (Utils.isNotNull(commonInvoice.getTax_no())){
                taxpayerIdentifyNum.setText(commonInvoice.getTax_no());
                taxpayerIdentifyNum.setSelection(commonInvoice.getTax_no().length());
            }
            if (Utils.isNotNull(commonInvoice.getCompany_address())){
                address.setText(commonInvoice.getCompany_address());
                address.setSelection(commonInvoice.getCompany_address().length());
            }
            if (Utils.isNotNull(commonInvoice.getCompany_mobile())){
                mobile.setText(commonInvoice.getCompany_mobile());
                mobile.setSelection(commonInvoice.getCompany_mobile().length());
            }
            if (Utils.isNotNull(commonInvoice.getBank_name())){
                bank.setText(commonInvoice.getBank_name());
                bank.setSelection(commonInvoice.getBank_name().length());
            }
            if (Utils.isNotNull(commonInvoice.getBank_account())){
                account.setText(commonInvoice.getBank_account());
                account.setSelection(commonInvoice.getBank_account().length());
            }
        }
        return rootView;
    }

    /**
     * Does not store the callback. It calls it once, right away, with the current text of all six
     * fields and the invoice from the arguments, which may be null. The view must already be
     * created, because the EditText fields are only assigned in onCreateView.
     */
    public void setCallback(Callback callback){
        callback.onCallback(invoiceName.getText().toString(),
                taxpayerIdentifyNum.getText().toString(),
                address.getText().toString(),
                mobile.getText().toString(),
                bank.getText().toString(),
                account.getText().toString(),
                commonInvoice);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Attaching to a context that does not implement the listener interface fails
            // immediately.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

}
