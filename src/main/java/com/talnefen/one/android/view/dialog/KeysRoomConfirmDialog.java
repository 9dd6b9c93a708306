/*
 * Shows a room confirmation dialog for a hotel guest order with the room name, the first room's
 * check-in time and an editable room price. builder fills the views from detailVO and must run
 * before show, dimess, isShow or any getter. Callers attach OK handling through getOk and read the
 * edited price through getPrice.
 */
package com.talnefen.one.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.HotelGuestOrderRoomVO;

public class KeysRoomConfirmDialog {

    public Context context;
    private Dialog dialog;
    public LinearLayout contextLayout;
    private Display display;
    private TextView tvRoom, tvCheckIn;
    private EditText etPrice;
    private Button cancle;
    private Button ok;
    public HotelGuestOrderDetailVO detailVO;

    public KeysRoomConfirmDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public KeysRoomConfirmDialog builder(HotelGuestOrderDetailVO detailVO) {
        this.detailVO = detailVO;
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_keys_room_confirm, null);

        // 获取自定义Dialog布局中的控件
        contextLayout = (LinearLayout) view.findViewById(R.id.dialog_keys_room_confirm);
        tvRoom = (TextView) view.findViewById(R.id.tv_room);
        tvCheckIn = (TextView) view.findViewById(R.id.tv_checkin);
        etPrice = (EditText) view.findViewById(R.id.et_price);
        cancle = (Button) view.findViewById(R.id.bt_cancel);
        ok = (Button) view.findViewById(R.id.bt_ok);
        // detailVO must have a non-null order and at least one room, because the first entry of
        // getRooms() is read and cast to HotelGuestOrderRoomVO.
        tvRoom.setText(detailVO.getOrder().getName());
        tvCheckIn.setText("预订" + ((HotelGuestOrderRoomVO) detailVO.getRooms().get(0)).getCheckin_time() + "入住");
        etPrice.setText(detailVO.getOrder().getTotal_room_price());

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through dimess, which only dismisses.
                dimess();
            }
        });


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        contextLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * The buttons are Buttons, returned here under their TextView supertype.
     */
    public TextView getCancle() {
        return cancle;
    }

    public TextView getOk() {
        return ok;
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
            // Clearing these flags lets the price field take focus and input, and the soft input
            // mode requests the keyboard when the dialog appears.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void dimess() {
        dialog.dismiss();
    }

    public String getPrice() {
        // Returns the field's current text, so edits made after builder are included. The text is
        // neither checked nor parsed.
        return etPrice.getText().toString();
    }

    public boolean isShow() {
        return dialog.isShowing();
    }
}
