/*
 * Sets up the screen titled 专职管家: onCreate sets the layout, looks up six text views into fields
 * and sets the title, a right-hand text action and the back control. The activity is the right
 * text's click listener, and onClick only reads the clicked view's id.
 */
package com.talnefen.one.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.talnefen.one.android.R;

/**
 * 专职管家
 */
public class ProfessionalStewardActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    private TextView tv_start_time, tv_end_time, tv_steward_num, tv_steward_cost,
            tv_checkout, tv_commit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_steward);
        findView();
        initTitle();
    }

    private void findView() {
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_steward_num = (TextView) findViewById(R.id.tv_steward_num);
        tv_steward_cost = (TextView) findViewById(R.id.tv_steward_cost);
        tv_checkout = (TextView) findViewById(R.id.tv_checkout);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
    }

    private void initTitle() {
        setTitle("专职管家");
        // setRightText returns the view, so the click listener is attached in the same statement.
        setRightText("联系客服").setOnClickListener(this);
        initBack();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
