/*
 * Shows the linen and consumable items of a cleaning order passed in as the "orderDetail" extra.
 * onCreate binds the views, then builds each list into two parallel texts: one holding the names
 * and one holding the counts. Line i of the name text matches line i of the count text. A section
 * whose list is empty is hidden. The close button finishes the screen.
 */
package com.ralrobex.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.model.CleanServiceOrderDetail;
import com.ralrobex.model.Goods;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.githang.statusbar.StatusBarCompat;

public class GoodsDetailActivity extends BaseRXAndroidActivity {

    @BindView(R.id.linen_name)
    TextView linenName;
    @BindView(R.id.linen_num)
    TextView linenNum;
    @BindView(R.id.consumables_name)
    TextView consumablesName;
    @BindView(R.id.consumables_num)
    TextView consumablesNum;
    @BindView(R.id.linen_layout)
    LinearLayout linenLayout;
    @BindView(R.id.consumables_layout)
    LinearLayout consumablesLayout;

    private CleanServiceOrderDetail orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);

        // The caller has to supply a CleanServiceOrderDetail under "orderDetail"; both item lists
        // are read from it right away.
        orderDetail = (CleanServiceOrderDetail) getIntent().getExtras().getSerializable("orderDetail");

        // Joins names and counts with newlines, leaving none after the last item; for example,
        // items ("Towel", 2) and ("Sheet", 1) give "Towel\nSheet" and "x2\nx1", so the two
        // TextViews line up row by row.
        if (orderDetail.getLinen_list().size()>0) {
            String linenNameStr = "";
            String linenNumStr = "";
            for (int i=0; i<orderDetail.getLinen_list().size(); i++) {
                Goods good = orderDetail.getLinen_list().get(i);
                if (i<orderDetail.getLinen_list().size()-1) {
                    linenNameStr += good.getName() + "\n";
                    linenNumStr += "x"+good.getCount()+"\n";
                }
                else {
                    linenNameStr += good.getName();
                    linenNumStr += "x"+good.getCount();
                }
            }
            linenName.setText(linenNameStr);
            linenNum.setText(linenNumStr);
        }
        else {
            // With no linen items, the whole linen section is removed from the layout.
            linenLayout.setVisibility(View.GONE);
        }

        // Consumables follow the same rule: parallel name and count lines, and the section is
        // hidden when the list is empty.
        if (orderDetail.getConsumable_list().size()>0) {
            String consumblesNameStr = "";
            String consumblesNumStr = "";
            for (int i=0; i<orderDetail.getConsumable_list().size(); i++) {
                Goods good = orderDetail.getConsumable_list().get(i);
                if (i<orderDetail.getConsumable_list().size()-1) {
                    consumblesNameStr += good.getName() + "\n";
                    consumblesNumStr += "x"+good.getCount()+"\n";
                }
                else {
                    consumblesNameStr += good.getName();
                    consumblesNumStr += "x"+good.getCount();
                }
            }
            consumablesName.setText(consumblesNameStr);
            consumablesNum.setText(consumblesNumStr);
        }
        else {
            consumablesLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Close is the only bound click, and it just ends the activity.
     */
    @OnClick({R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
        }
    }
}
