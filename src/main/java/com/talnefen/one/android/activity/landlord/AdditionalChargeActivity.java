/*
 * Lets the user edit the extra-bed and extra-breakfast charges of a model passed in under the
 * extra "additionalChargeModel", and returns the edited model as the result. onCreate loads the
 * model through initData, fills the two price fields and builds two expandable sections. Each
 * section's header toggle shows or hides its body and copies its state into tbJcfw or tbEwzc. The
 * Save text and the hardware back key both go through checkData, which checks, writes and returns
 * the model. Touching outside the focused field hides the keyboard.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.model.landlord.AdditionalChargeModel;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.view.button.ToggleButton;

/**
 * 附加收费项目
 */
public class AdditionalChargeActivity extends BaseRXAndroidActivity implements View.OnClickListener{
    /**
     * tbJcfw and tbEwzc start false and change only in the onToggle callbacks below, so checkData
     * reads these flags rather than the buttons.
     */
    public EditText jcjg, bzzc;
    public ToggleButton tbSfhz;
    public boolean tbJcfw = false, tbEwzc = false;
    /**
     * Set in initData; checkData changes this same object and puts it back into the result intent.
     */
    private AdditionalChargeModel additionalChargeModel;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_charge);
        setTitleView();
        setTitle("附加收费项目");
        setRightText("保存").setOnClickListener(this);
        initBack().setOnClickListener(this);
        jcjg = (EditText) findViewById(R.id.et_jcjg);
        setEditListener(jcjg);
        bzzc = (EditText) findViewById(R.id.et_bzzc);
        setEditListener(bzzc);

        ExpandableLayout expandLayoutJc = (ExpandableLayout) findViewById(R.id.el_jc);
        final ExpandableLayout expandLayoutZc = (ExpandableLayout) findViewById(R.id.el_zc);
        // Must run before the reads below, since the model is null until initData sets it.
        initData();

        // A price of 0 counts as unset and shows as an empty field, while a stored 25.5 shows as
        // "25.5".
        if (additionalChargeModel.getAdd_bed_price() != 0) {
            jcjg.setText(additionalChargeModel.getAdd_bed_price() + "");
        } else {
            jcjg.setText("");
        }
        if (additionalChargeModel.getAdd_bed_breakfast_price() != 0) {
            bzzc.setText(additionalChargeModel.getAdd_bed_breakfast_price() + "");
        } else {
            bzzc.setText("");
        }
        // The bed section starts open when the stored flag is "01", which is the value checkData
        // writes for on; anything else starts closed.
        initExpandableHeard(expandLayoutJc,
                "01".equals(additionalChargeModel.getCan_add_bed_flag()) ? true : false,
                "是否提供加床服务", new ToggleButton.OnToggleChanged() {
                    public void onToggle(boolean on) {
                        tbJcfw = on;
                        // Turning the service off empties its price field; checkData then skips
                        // writing the bed price.
                        if (!on) jcjg.setText("");
                    }
                });
        // Breakfast has no flag of its own, so this section starts open only when the stored
        // breakfast price is nonzero.
        initExpandableHeard(expandLayoutZc,
                additionalChargeModel.getAdd_bed_breakfast_price() != 0 ? true : false,
                "是否提供额外早餐", new ToggleButton.OnToggleChanged() {
                    public void onToggle(boolean on) {
                        tbEwzc = on;
                        if (!on) bzzc.setText("");
                    }
                });
        tbSfhz = (ToggleButton) findViewById(R.id.tb_sfhz);
        // A stored "1" turns this toggle on with a simulated tap; checkData writes back "1" or "0"
        // from its state.
        if ("1".equals(additionalChargeModel.getAdd_bed_breakfast_num()) ? true : false) {
            tbSfhz.performClick();
        }
    }

    public void initData() {
        // getParcelableExtra returns null when the extra is absent, and an empty model is used
        // then.
        additionalChargeModel = (AdditionalChargeModel) getIntent().getParcelableExtra("additionalChargeModel");
        if (additionalChargeModel == null) {
            additionalChargeModel = new AdditionalChargeModel();
        }
    }

    /**
     * Puts a title and toggle into the library's header. The toggle's listener shows or hides the
     * body first and then calls the caller's callback with the same state.
     */
    public void initExpandableHeard(final ExpandableLayout expandLayout, boolean isTbOn, String title, final ToggleButton.OnToggleChanged onToggleChanged) {

        RelativeLayout relativeLayout = expandLayout.getHeaderRelativeLayout();
        View headView = View.inflate(this, R.layout.view_expandable_head, null);
        relativeLayout.removeAllViews();
        TextView textView = (TextView) headView.findViewById(R.id.head_tit);
        textView.setText(title);
        relativeLayout.addView(headView);
        // With the header's own listener removed, a tap on the header does nothing, so only the
        // toggle opens or closes the body.
        relativeLayout.setOnClickListener(null);
        ToggleButton toggleButton = (ToggleButton) relativeLayout.findViewById(R.id.tb_tbutton);
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    expandLayout.show();
                } else {
                    expandLayout.hide();
                }
                onToggleChanged.onToggle(on);
            }
        });
        // The initial on state is applied only after the listener is attached, so it takes the
        // same path as a user tap.
        if (isTbOn) {
            toggleButton.performClick();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back saves like the Save button. A repeat count of 0 ignores the repeats of a
        // held key, and returning true keeps the default finish from running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            checkData();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                checkData();
                break;
            // The title's back arrow finishes without setResult, so the caller gets
            // RESULT_CANCELED and no model.
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * If a required price is empty, this returns without finishing, so the screen stays open. Only
     * the prices of services that are on are written, except that breakfast turned off writes a
     * breakfast price of 0, since its toggle is read back from that price.
     */
    public void checkData() {
        if (tbJcfw && !CheckUtils.checkEditText(this, jcjg, "加床价格不能为空")) {
            return;
        }
        if (tbEwzc) {
            if (!CheckUtils.checkEditText(this, bzzc, "标准早餐价格不能为空")) {
                return;
            }
            additionalChargeModel.setAdd_bed_breakfast_price(MathUtils.doubleValueOf(bzzc.getText().toString()));
        }
        // The flag is written in both cases, "01" for on and "02" for off, while an off bed
        // service leaves the stored bed price as it was.
        additionalChargeModel.setCan_add_bed_flag(tbJcfw ? "01" : "02");
        if (tbJcfw) {
            additionalChargeModel.setAdd_bed_price(MathUtils.doubleValueOf(jcjg.getText().toString()));
        }
        if (tbEwzc) {
            additionalChargeModel.setAdd_bed_breakfast_price(MathUtils.doubleValueOf(bzzc.getText().toString()));
        } else {
            additionalChargeModel.setAdd_bed_breakfast_price(0);
        }
        // Stored as "1" or "0", the same values onCreate reads.
        additionalChargeModel.setAdd_bed_breakfast_num(tbSfhz.isToggleOn()? "1" : "0");
        Intent intent = new Intent();
        intent.putExtra("additionalChargeModel", additionalChargeModel);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides once per tap, and the event is still
        // passed on so the tapped view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies strictly outside its
     * window bounds. For a field at left 100 and width 200, x 150 keeps the keyboard, while x 350,
     * or exactly 100, hides it.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A view not attached to a window has a null token, and then nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
