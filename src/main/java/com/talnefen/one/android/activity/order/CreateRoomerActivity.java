/*
 * Collects a guest's name and ID number, along with one of two card types, and saves the guest
 * against the room-order id passed in the intent. The two checkboxes act as a pair of radio
 * choices that set cardType to "00" or "01". The right-hand title text triggers validation and the
 * saveGuest request. dispatchTouchEvent watches for presses outside the focused text field so it
 * can hide the keyboard and clear focus from both fields.
 */
package com.talnefen.one.android.activity.order;

import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.util.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateRoomerActivity extends BaseRXAndroidActivity implements View.OnClickListener {


    private EditText etCheckinName;
    private EditText etCardNumber;
    public CheckBox sfz;
    public CheckBox hz;
    /**
     * These codes go out as the last argument of saveGuest.
     */
    private static final String CARD_SHENFENZHENG = "00";
    private static final String CARD_HUZHAO = "01";

    /**
     * "00" is used when the user never touches either box.
     */
    private String cardType = CARD_SHENFENZHENG;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_checkinfo);
        setTitleView();
        setTitle("新增入住人信息");
        // The back text closes the screen without saving, and it bypasses the isClick guard in
        // onClick.
        setBackText("取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Clicks on the right-hand text reach onClick under the id tv_right.
        setRightText("保存").setOnClickListener(this);

        etCheckinName = (EditText) findViewById(R.id.et_checkin_name);
        etCardNumber = (EditText) findViewById(R.id.et_card_number);

        sfz = (CheckBox) findViewById(R.id.checkinfo_sfz);
        hz = (CheckBox) findViewById(R.id.checkinfo_hz);

        // The boxes go through onClick rather than a checked-change listener, so onClick can force
        // the pair into a single selection.
        sfz.setOnClickListener(this);
        hz.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (isClick) return;
        isClick = true;
        switch (v.getId()) {
            case R.id.tv_right:
                // Validation looks at the trimmed text, but the request below sends the text as
                // typed, spaces included.
                if (StringUtils.isNull(etCheckinName.getText().toString().trim())) {
                    showErrorDialog("姓名不能为空");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    return;
                }
                if (StringUtils.isNull(etCardNumber.getText().toString().trim())) {
                    showMsgDialog("证件号码不能为空");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    return;
                }
                showProcess("添加中...");
                unsubscribe();
                // The room-order id comes from the intent extra. null is passed for the four
                // arguments between the name and the card number.
                subscription = Network.getKeysApi().saveGuest(getToken(),
                        getIntent().getStringExtra("INTENT_KEY_APP_ORDER_ROOM_ID"),
                        etCheckinName.getText().toString(),
                        null,
                        null,
                        null,
                        null,
                        etCardNumber.getText().toString(),
                        cardType)

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseTokenObserver<BaseData>(getApplicationContext()) {

                            // onCompleted does not call super and only releases the click. On
                            // success, onNext has already sent the same release.
                            @Override
                            public void onCompleted() {
                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            }

                            // This handler does not call super; it logs the message, closes the
                            // progress view and shows a failure dialog.
                            @Override
                            public void onError(Throwable e) {
                                Log.e("error", String.valueOf(e.getMessage()));
                                dismissProcess();
                                showErrorDialog("添加失败！");
                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            }

                            @Override
                            public void onNext(BaseResp<BaseData> baseDataBaseResp) {
                                super.onNext(baseDataBaseResp);
                                dismissProcess();
                                // isResult decides which dialog appears. The screen stays open in
                                // both cases.
                                if (baseDataBaseResp.isResult()) {
                                    showErrorDialog("添加成功");
                                } else {
                                    showErrorDialog("添加失败！");
                                }
                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            }
                        });
                break;

            case R.id.checkinfo_sfz:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                // A CheckBox toggles itself before its click listener runs. Clicking the box that
                // is already checked would uncheck it, so both states are set here explicitly.
                sfz.setChecked(true);
                hz.setChecked(false);
                cardType = CARD_SHENFENZHENG;
                break;

            case R.id.checkinfo_hz:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                sfz.setChecked(false);
                hz.setChecked(true);
                cardType = CARD_HUZHAO;
                break;

            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only when a press starts, and the event is always passed on to the normal
        // dispatch afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // v is non-null here, because isShouldHideInput returns false for a null view.
                hideSoftInput(v.getWindowToken());
                if (etCheckinName != null) {
                    etCheckinName.clearFocus();
                }
                if (etCardNumber != null) {
                    etCardNumber.clearFocus();
                }

            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's bounds in window coordinates. For a
     * field at x 100 and width 200, a touch at x 150 is inside, so the method returns false and
     * the keyboard stays. A touch at x 320 returns true. The inequalities are strict, so a touch
     * exactly on an edge counts as outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
