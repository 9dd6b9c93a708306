/*
 * Shows a price-adjustment dialog for a hotel guest order, prefilled with the order's total paid
 * price. builder inflates the layout and wires the OK listener supplied by the caller, and it must
 * run before show or dimess. show then picks one of four modes by flag, each setting which price
 * rows and notes are visible. In cancel mode the dialog watches the price field and writes
 * MathUtils.sub of the original price and the entered fee into the auto field.
 */
package com.talnefen.one.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.util.EditUtils;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.StringUtils;

public class KeysOrderPriceDialog implements TextWatcher {
    /**
     * Mode values for show(): pay, refund, no difference, and cancellation.
     */
    public static final int FLAG_PAY = 0;
    public static final int FLAG_REFUND = 1;
    public static final int FLAG_NULL = 2;
    public static final int FLAG_CANCEL = 3;

    public Context context;
    private Dialog dialog;
    public LinearLayout contextLayout;
    private Display display;
    private LinearLayout llPriceOriginal, llPrice, llPriceAuto;
    public TextView tvPriceTit, tvNull;
    private TextView tvTitle;
    public EditText etPriceOriginal, etPrice, etPriceAuto;
    private TextView cancle;
    private TextView ok;
    private Integer dialogFlag;
    public HotelGuestOrderDetailVO detailVO;

    public KeysOrderPriceDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Keeps detailVO for callers. detailVO.getOrder() must be non-null for the prefill. The
     * caller's listener goes on OK, while cancel only dismisses.
     */
    public KeysOrderPriceDialog builder(HotelGuestOrderDetailVO detailVO, View.OnClickListener onClickListener) {
        this.detailVO = detailVO;
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_keys_order_price, null);

        // 获取自定义Dialog布局中的控件
        contextLayout = (LinearLayout) view.findViewById(R.id.dialog_keys_order_price);
        etPriceOriginal = (EditText) view.findViewById(R.id.et_price_original);
        etPrice = (EditText) view.findViewById(R.id.et_price);
        etPriceAuto = (EditText) view.findViewById(R.id.et_price_auto);
        EditUtils.setCursorEnd(etPriceOriginal);
        EditUtils.setCursorEnd(etPrice);
        EditUtils.setCursorEnd(etPriceAuto);
        cancle = (TextView) view.findViewById(R.id.tv_cancel);
        tvPriceTit = (TextView) view.findViewById(R.id.tv_price_tit);
        llPriceOriginal = (LinearLayout) view.findViewById(R.id.ll_price_original);
        llPrice = (LinearLayout) view.findViewById(R.id.ll_price);
        llPriceAuto = (LinearLayout) view.findViewById(R.id.ll_price_auto);
        tvNull = (TextView) view.findViewById(R.id.tv_null);

        ok = (TextView) view.findViewById(R.id.tv_ok);
        ok.setOnClickListener(onClickListener);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The price is turned into text by concatenation before the check, so a null price becomes
        // the text "null". Whether that falls back to "0" depends on StringUtils.isNull.
        etPriceOriginal.setText(StringUtils.isNull("" + detailVO.getOrder().getTotal_pay_price()) ? "0" : "" + detailVO.getOrder().getTotal_pay_price());


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        contextLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public TextView getCancle() {
        return cancle;
    }

    public TextView getOk() {
        return ok;
    }

    /**
     * The switch unboxes flag, so a null flag throws NullPointerException. An unknown value
     * changes no views but still shows the dialog.
     */
    public void show(Integer flag) {
        switch (flag) {
            case FLAG_PAY:
                llPriceOriginal.setVisibility(View.GONE);
                llPrice.setVisibility(View.VISIBLE);
                llPriceAuto.setVisibility(View.GONE);
                tvPriceTit.setText("房客还需支付费用");
                etPrice.setVisibility(View.VISIBLE);
                tvNull.setVisibility(View.VISIBLE);
                tvNull.setText("已和房客确认，确认后不可更改！！");
                break;
            case FLAG_REFUND:
                llPriceOriginal.setVisibility(View.GONE);
                llPrice.setVisibility(View.VISIBLE);
                llPriceAuto.setVisibility(View.GONE);
                tvPriceTit.setText("需退款给房客");
                etPrice.setVisibility(View.VISIBLE);
                tvNull.setVisibility(View.VISIBLE);
                tvNull.setText("已和房客确认，确认后不可更改！！");
                break;
            case FLAG_NULL:
                llPriceOriginal.setVisibility(View.GONE);
                llPrice.setVisibility(View.VISIBLE);
                llPriceAuto.setVisibility(View.GONE);
                tvPriceTit.setText("0差价，无需退款或付款");
                // Pay, refund and no-difference modes share the same rows and note; this mode
                // hides the entry field because no amount is entered.
                etPrice.setVisibility(View.GONE);
                tvNull.setVisibility(View.VISIBLE);
                tvNull.setText("已和房客确认，确认后不可更改！！");
                break;
            // This mode does not set llPriceOriginal's visibility, so it stays as the layout
            // defines it unless an earlier show call in another mode hid it.
            case FLAG_CANCEL:
                tvPriceTit.setText("退订费用");
                etPrice.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.VISIBLE);
                llPriceAuto.setVisibility(View.VISIBLE);
                tvNull.setVisibility(View.GONE);
                // This object is registered as the watcher only in cancel mode, so the auto field
                // updates only after show(FLAG_CANCEL). Each such call adds the watcher again.
                etPrice.addTextChangedListener(this);
                break;
            default:
                break;
        }
        if (!dialog.isShowing()) {
            dialog.show();
            // Clearing these window flags lets the dialog's EditText take focus and receive the
            // input method, and the soft input mode asks for the keyboard to appear.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void dimess() {
        dialog.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty fee is passed as "0". The double result is shown through string concatenation,
        // so a returned 250 appears as "250.0".
        String et_price = StringUtils.isNull(etPrice.getText().toString()) ? "0" : etPrice.getText().toString();
        String tv_price = etPriceOriginal.getText().toString();
        double mathPrice = MathUtils.sub(tv_price, et_price);
        etPriceAuto.setText("" + mathPrice);
    }
}
