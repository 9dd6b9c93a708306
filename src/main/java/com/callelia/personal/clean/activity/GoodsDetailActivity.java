/*
 * Shows the linen and consumable items of a cleaning order as two columns, one of names and one of
 * "x"-prefixed counts. onCreate reads a CleanServiceOrderDetail from the "orderDetail" extra. For
 * each of the two lists it either joins the entries into newline-separated name and count strings,
 * or hides that section when the list is empty. The close button ends the activity.
 */
package com.callelia.personal.clean.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.model.CleanServiceOrderDetail;
import com.talnefen.model.Goods;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.githang.statusbar.StatusBarCompat;

public class GoodsDetailActivity extends BaseActivity {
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

    /**
     * Order passed in by the caller; both its linen and consumable lists are read and must be
     * non-null.
     */
    private CleanServiceOrderDetail orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // context is set here because the lines below cast it and register it with
        // ActivityManager.
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        ActivityManager.addActivity((GoodsDetailActivity) context);
        orderDetail = (CleanServiceOrderDetail) getIntent().getExtras().getSerializable("orderDetail");

        // An empty list hides the whole linen section rather than showing blank text.
        if (orderDetail.getLinen_list().size() > 0) {
            String linenNameStr = "";
            String linenNumStr = "";
            for (int i = 0; i < orderDetail.getLinen_list().size(); i++) {
                Goods linen = orderDetail.getLinen_list().get(i);
                // Every entry but the last gets a trailing newline so names and counts line up row
                // by row; for entries A with count 2 and B with count 1 the texts become "A\nB"
                // and "x2\nx1".
                if (i < orderDetail.getLinen_list().size() - 1) {
                    linenNameStr += linen.getName() + "\n";
                    linenNumStr += "x" + linen.getCount() + "\n";
                } else {
                    linenNameStr += linen.getName();
                    linenNumStr += "x" + linen.getCount();
                }
            }
            linenName.setText(linenNameStr);
            linenNum.setText(linenNumStr);

        } else {
            linenLayout.setVisibility(View.GONE);
        }

        // Same joining as for the linen list, applied to consumables.
        if (orderDetail.getConsumable_list().size() > 0) {
            String consumblesNameStr = "";
            String consumblesNumStr = "";
            for (int i = 0; i < orderDetail.getConsumable_list().size(); i++) {
                Goods consumble = orderDetail.getConsumable_list().get(i);
                if (i < orderDetail.getConsumable_list().size() - 1) {
                    consumblesNameStr += consumble.getName() + "\n";
                    consumblesNumStr += "x" + consumble.getCount() + "\n";

                } else {
                    consumblesNameStr += consumble.getName();
                    consumblesNumStr += "x" + consumble.getCount();
                }
            }
            consumablesName.setText(consumblesNameStr);
            consumablesNum.setText(consumblesNumStr);
        } else {
            consumablesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the close button is routed here; it ends the activity through finish(int).
     */
    @OnClick(R.id.close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish(0);
                break;
        }
    }
}
