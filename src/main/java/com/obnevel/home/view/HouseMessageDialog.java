/*
 * Builds a centered, untitled dialog that sums up one house listing from a BnbHouseDetail: a
 * room-count line, an optional area row, the guest limit and a multi-line bed list. Only the
 * three-argument constructor stores the detail, and onCreate reads it, so that constructor is the
 * one that gives onCreate its data.
 */
package com.obnevel.home.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.model.BedInfo;
import com.talnefen.model.BnbHouseDetail;
import com.talnefen.one.android.R;

public class HouseMessageDialog extends Dialog{

    private TextView houseMessage;
    private LinearLayout sizeLayout;
    private TextView size;
    private TextView maxGuestNum;
    private TextView bedMessage;
    private Context context;
    private BnbHouseDetail bnbHouseDetail;

    public HouseMessageDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public HouseMessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public HouseMessageDialog(@NonNull Context context, @StyleRes int themeResId, BnbHouseDetail bnbHouseDetail) {
        super(context, themeResId);
        this.context = context;
        this.bnbHouseDetail = bnbHouseDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of the next line.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_house_message);
        // Wrap-content in both directions lets the dialog size itself to its text rather than fill
        // the screen.
        getWindow().setLayout(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT);

        getWindow().setGravity(Gravity.CENTER);

        houseMessage = (TextView) findViewById(R.id.house_message);
        sizeLayout = (LinearLayout) findViewById(R.id.size_layout);
        size = (TextView) findViewById(R.id.size);
        maxGuestNum = (TextView) findViewById(R.id.max_guest_num);
        bedMessage = (TextView) findViewById(R.id.bed_message);

        // Joins the four counts with single-character unit labels; counts 2, 1, 1 and 1 give
        // "2室1厅1卫1厨".
        houseMessage.setText(bnbHouseDetail.getBed_room_count() + "室" + bnbHouseDetail.getLiving_room_count() + "厅" + bnbHouseDetail.getToilet_count() + "卫" + bnbHouseDetail.getKitchen_count() + "厨");
        // Only the exact string "0" hides the area row; any other value, including "0.0", is shown
        // with a square-metre suffix, so "45" becomes "45㎡".
        if ("0".equals(bnbHouseDetail.getSize())) {
            sizeLayout.setVisibility(View.GONE);
        } else {
            sizeLayout.setVisibility(View.VISIBLE);
            size.setText(bnbHouseDetail.getSize() + "㎡");
        }
        maxGuestNum.setText(bnbHouseDetail.getMax_guest() + "人");

        // One line per bed entry
        bedMessage.setText("");
        // Every entry but the last gets a trailing newline, so two entries give "SizeA
        // TypeAx1\nSizeB  TypeBx2" with no blank line after them; an empty bed list leaves the
        // text empty.
        for (int i = 0; i < bnbHouseDetail.getBed_info().size(); i++) {
            BedInfo bedInfo = bnbHouseDetail.getBed_info().get(i);
            if (i < bnbHouseDetail.getBed_info().size() - 1) {
                bedMessage.append(bedInfo.getSize_name() + "  " + bedInfo.getType_name() + "x" + bedInfo.getCount() + "\n");
            } else {
                bedMessage.append(bedInfo.getSize_name() + "  " + bedInfo.getType_name() + "x" + bedInfo.getCount());
            }
        }

    }
}
