/*
 * Sets up a review screen with an overall rating bar, three category rating bars, a flow layout,
 * and cancel and commit texts. onCreate looks up all the views into fields and then wires only the
 * back view, and a tap on it finishes the activity.
 */
package com.talnefen.one.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.FlowLayout;

/**
 * 点评
 */
public class RemarkOnActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    private ImageView back;
    // 总体
    private RatingBar rb_total_grade;
    private RatingBar rb_environment_grade;
    private RatingBar rb_clean_grade;
    private RatingBar rb_server_grade;
    private FlowLayout xcfl_reflection;
    private TextView tv_cancel;
    private TextView tv_commit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark_on);
        findView();
        // findView must run first, because initTitle sets the listener on back, which is null
        // until findView assigns it.
        initTitle();

    }

    private void initTitle() {
        setTitle("点评");
        back.setOnClickListener(this);
    }

    private void findView() {
        back = (ImageView) findViewById(R.id.back);
        rb_total_grade = (RatingBar) findViewById(R.id.rb_total_grade);
        rb_environment_grade = (RatingBar) findViewById(R.id.rb_environment_grade);
        rb_clean_grade = (RatingBar) findViewById(R.id.rb_clean_grade);
        rb_server_grade = (RatingBar) findViewById(R.id.rb_server_grade);
        xcfl_reflection = (FlowLayout) findViewById(R.id.xcfl_reflection);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
    }

    @Override
    public void onClick(View v) {
        // Only back registers this listener, so other views never reach this method; any other id
        // falls through and does nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
