/*
 * Shows one of four rule texts, chosen by the CLEAN_RULE_TYPE extra, under a title set to that
 * same extra, and finishes when the close view is tapped. After onCreate, the only work left is
 * that close handler.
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

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.githang.statusbar.StatusBarCompat;

public class CleanRuleActivity extends BaseRXAndroidActivity {
    public static final String CLEAN_RULE_TYPE = "CLEAN_RULE_TYPE";
    /**
     * KEYS保洁须知
     */
    @BindView(R.id.clean_rule_layout)
    LinearLayout cleanRuleLayout;
    /**
     * 布草押金须知
     */
    @BindView(R.id.linen_deposit_rule_layout)
    LinearLayout linenDepositRuleLayout;
    /**
     * 布草换洗须知
     */
    @BindView(R.id.linen_rule_layout)
    LinearLayout linenRuleLayout;
    /**
     * 消耗品须知
     */
    @BindView(R.id.consumables_rule_layout)
    LinearLayout consumablesRuleLayout;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_rule);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);

        // The extra is both the visible title and the switch key, so the caller must pass one of
        // the four exact strings below for any section to appear.
        String ruleType = getIntent().getExtras().getString(CLEAN_RULE_TYPE, "");
        title.setText(ruleType);

        // Only the matching section is made visible; any other value leaves every section as the
        // layout file defines it.
        switch (ruleType) {
            case "KEYS保洁":
                cleanRuleLayout.setVisibility(View.VISIBLE);
                break;
            case "布草换洗":
                linenRuleLayout.setVisibility(View.VISIBLE);
                break;
            case "布草押金":
                linenDepositRuleLayout.setVisibility(View.VISIBLE);
                break;
            case "消耗品":
                consumablesRuleLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick(R.id.close)
    public void onClick(View view) {
        switch (view.getId()) {
            // Close finishes without setting a result, so nothing is returned to the caller.
            case R.id.close:
                finish();
                break;
        }
    }
}
