package com.obnevel.personal.setting.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.RuleCopyRightDialog;
import com.githang.statusbar.StatusBarCompat;

/**
 * 关于KEYS界面
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.version_num)
    TextView versionNum;
    private User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE,
                true);
        // Binding must follow setContentView so that versionNum and the btn_law click handler can
        // be found in the inflated layout.
        ButterKnife.bind(this);

        // context is assigned before it is registered below and before onClick passes it to the
        // dialog.
        context = this;
        ActivityManager.addActivity((AboutUsActivity) context);
        initTitleBar();
        setTitle("关于KEYS");
        versionNum.setText(""+Utils.getVersionName());
        user=KeysApplication.getUser_2();

    }


    @OnClick({R.id.btn_law})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_law: //版权规则
                RuleCopyRightDialog ruleCopyRightDialog=new RuleCopyRightDialog(context,R.style.Customdialog);
                ruleCopyRightDialog.show();
                break;
        }

    }



}
