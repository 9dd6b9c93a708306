/*
 * Shows one of four rule panels, picked by a string extra, and sets the title to that same string.
 * onCreate reads the CLEAN_RULE_TYPE extra, writes it into the title, then makes the matching
 * LinearLayout visible. A value that matches no case reveals no panel. The close button ends the
 * screen.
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
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.githang.statusbar.StatusBarCompat;

public class CleanRuleActivity extends BaseActivity {
    /**
     * Extra key that callers put the rule type under; its value must equal one of the switch
     * labels to reveal a panel.
     */
    public static final String CLEAN_RULE_TYPE = "CLEAN_RULE_TYPE";
    @BindView(R.id.linen_rule_layout)
    LinearLayout linenRuleLayout;
    @BindView(R.id.consumables_rule_layout)
    LinearLayout consumablesRuleLayout;
    @BindView(R.id.linen_deposit_rule_layout)
    LinearLayout linenDepositRuleLayout;
    @BindView(R.id.clean_rule_layout)
    LinearLayout cleanRuleLayout;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_rule);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        // Binding must come after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        ActivityManager.addActivity((CleanRuleActivity) context);

        Bundle bundle = getIntent().getExtras();
        // Defaults to an empty string, which matches no case, so the title is blank and no panel
        // is made visible.
        String ruleType = bundle.getString(CLEAN_RULE_TYPE, "");
        title.setText(ruleType);
        switch (ruleType) {
            case "布草换洗":
                linenRuleLayout.setVisibility(View.VISIBLE);
                break;
            case "消耗品":
                consumablesRuleLayout.setVisibility(View.VISIBLE);
                break;
            case "布草押金":
                linenDepositRuleLayout.setVisibility(View.VISIBLE);
                break;
            case "KEYS保洁":
                cleanRuleLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only the close button is routed here; it ends the activity through BaseActivity's
     * finish(int).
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
