/*
 * Fills a dialog with two columns, dates and prices, one line for each AmountDetail entry. Dates
 * are reformatted through Utils and each price gets a yen-sign prefix. The views are bound in
 * onCreate, so setTitle and setAmounts need the dialog to be created first.
 */
package com.talnefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.talnefen.model.AmountDetail;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class AmountDetailDialog extends Dialog {
    private TextView title;
    private TextView dates;
    private TextView prices;

    public AmountDetailDialog(@NonNull Context context) {
        super(context);
    }

    public AmountDetailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_amount_detail);
        title = (TextView) findViewById(R.id.title);
        dates = (TextView) findViewById(R.id.dates);
        prices = (TextView) findViewById(R.id.prices);
    }

    public void setTitle(String titleName) {
        this.title.setText(titleName);
    }

    public void setAmounts(List<AmountDetail> amounts) {
        String date = "";
        String price = "";
        for (int i = 0; i < amounts.size(); i++) {
            AmountDetail priceInfo = amounts.get(i);
            // Every entry except the last ends with a newline, so two entries give "d1\nd2" and
            // "¥p1\n¥p2" with no trailing blank line. An empty list leaves both views empty.
            if (i < amounts.size() - 1) {
                date += Utils.formatDate3ToFormatDate4(priceInfo.getDate()) + "\n";
                price += "¥" + priceInfo.getPrice() + "\n";
            } else {
                date += Utils.formatDate3ToFormatDate4(priceInfo.getDate());
                price += "¥" + priceInfo.getPrice();
            }
        }
        dates.setText(date);
        prices.setText(price);
    }
}
