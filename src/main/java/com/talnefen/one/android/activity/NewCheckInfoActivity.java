/*
 * Lets the user add or edit one guest record (an AlwaysPersonVO) and, in edit mode, delete it. The
 * intent extra "init_type" picks the mode. In EDIT mode initData fills the fields from the
 * "init_data" parcel and shows the delete row. Every click goes through onClick, which uses the
 * inherited isClick flag to drop clicks while one is in progress and sends UNLOCK_CLICK to
 * unlockHandler when a branch ends. Save copies the form into vo and calls updateInfo or addInfo.
 * Each network call runs on the IO scheduler, delivers on the main thread, and ends the screen
 * with RESULT_OK when the reply's errcode is "01".
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talnefen.one.android.R;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.AlwaysPersonVO;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewCheckInfoActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    /**
     * Values of the "init_type" extra. Only EDIT is ever compared, so any other value, including a
     * missing extra, opens the screen in add mode.
     */
    public static final String ADD = "01";
    public static final String EDIT = "02";
    public String type;

    public CheckBox sfz;
    public CheckBox hz;
    /**
     * Record sent on save. In add mode it starts empty; in edit mode initData replaces it with the
     * parcel from the intent, which keeps its id for update and delete.
     */
    public AlwaysPersonVO vo = new AlwaysPersonVO();

    private RelativeLayout dRelativeLayout;
    private EditText etCheckinName;
    private EditText etCardNumber;
    /**
     * Card type codes written into vo on save. cardType starts as CARD_SHENFENZHENG, so a new
     * record defaults to the sfz box.
     */
    private static final String CARD_SHENFENZHENG = "00";
    private static final String CARD_HUZHAO = "01";
    private String cardType = CARD_SHENFENZHENG;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_checkinfo);
        setTitleView();
        // Read here only to pick the title; initData reads the same extra again.
        type = getIntent().getStringExtra("init_type");
        if (EDIT.equals(type)) setTitle("修改入住人信息");
        else  setTitle("新增入住人信息");
        setBackText("取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Save, the two card boxes and the delete row all share this activity's onClick, so they
        // pass through the same click lock.
        setRightText("保存").setOnClickListener(this);
        etCheckinName = (EditText) findViewById(R.id.et_checkin_name);
        etCardNumber = (EditText) findViewById(R.id.et_card_number);
        sfz = (CheckBox) findViewById(R.id.checkinfo_sfz);
        hz = (CheckBox) findViewById(R.id.checkinfo_hz);

        dRelativeLayout = (RelativeLayout) findViewById(R.id.rl_delete);

        sfz.setOnClickListener(this);
        hz.setOnClickListener(this);
        dRelativeLayout.setOnClickListener(this);
        // Must run after the views are found and their listeners set, because it fills the fields
        // and calls performClick on a card box.
        initData();
    }

    public void initData() {
        type = getIntent().getStringExtra("init_type");
        // EDIT mode needs an "init_data" AlwaysPersonVO extra, since its getters are called on it
        // directly.
        if (EDIT.equals(type)) {
            dRelativeLayout.setVisibility(View.VISIBLE);
            vo = getIntent().getParcelableExtra("init_data");
            etCheckinName.setText(vo.getName());
            etCardNumber.setText(vo.getCard_id());
            // performClick runs onClick, which sets both boxes and cardType. Any card type other
            // than "00", null included, is shown as hz.
            if (CARD_SHENFENZHENG.equals(vo.getCard_type())) {
                sfz.performClick();
            } else {
                hz.performClick();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click that arrives while isClick is true is dropped, so a double tap on save sends one
        // request.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.tv_right:
                    // Name is checked before card number, so with both empty only the name error
                    // shows. Each failed check sends UNLOCK_CLICK itself because no request will.
                    if (StringUtils.isNull(etCheckinName.getText().toString().trim())) {
                        showErrorDialog("姓名不能为空");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    } else if (StringUtils.isNull(etCardNumber.getText().toString().trim())) {
                        showMsgDialog("证件号码不能为空");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    } else {
                        showProcess("添加中...");
                        // Trimmed values go into vo before the call so the request carries them.
                        // In edit mode vo still has the id it came with.
                        vo.setCard_id(etCardNumber.getText().toString().trim());
                        vo.setCard_type(cardType);
                        vo.setName(etCheckinName.getText().toString().trim());
                        // Drops any earlier subscription before a new one is stored in
                        // subscription.
                        unsubscribe();
                        if (EDIT.equals(type)) updateInfo();
                        else addInfo();

                    }

                    break;
                // The delete row is only made visible in EDIT mode, so vo here holds the id from
                // the intent. Only that id is sent, in a one-entry map.
                case R.id.rl_delete:
                    unsubscribe();
                    showProcess("删除中");
                    Map<String, String> map = new HashMap<>();
                    map.put("id", vo.getId());
                    String pa = RequestUtils.processData(map);
                    subscription = Network.getKeysApi().deleteAlwaysPerson(getToken(), pa)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseTokenObserver<BaseData>(this) {
                                @Override
                                public void onCompleted() {
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("error",String.valueOf(e.getMessage()));
                                    dismissProcess();
                                    showErrorDialog("删除失败！");
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                }

                                @Override
                                public void onNext(BaseResp<BaseData> resp) {
                                    super.onNext(resp);
                                    dismissProcess();
                                    // The code treats errcode "01" as success. Any other code
                                    // shows the server's errmsg and keeps the screen open.
                                    if ("01".equals(resp.getErrcode())) {
                                        showMsgDialog(resp.getErrmsg());
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        showErrorDialog(resp.getErrmsg());
                                    }
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                }

                            });
                    break;
                // Each box click forces one box checked and the other cleared, so the pair acts
                // like radio buttons whatever the box toggled itself to. The lock is released at
                // once since nothing is sent.
                case R.id.checkinfo_sfz:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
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
                // Unknown ids still release the lock so later clicks are not blocked.
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. The event is always passed on to super, so the tap still
        // reaches its target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                hideSoftInput(v.getWindowToken());
                if (etCheckinName != null) etCheckinName.clearFocus();
                if (etCardNumber != null) etCardNumber.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the focused view is an EditText and the touch lies outside its window
     * rectangle. Example: a field at left 40, top 300, 600 wide and 100 high spans x 40 to 640 and
     * y 300 to 400. A tap at (100, 350) returns false, and one at (100, 450) returns true. The
     * bounds are strict, so a tap exactly on an edge counts as outside. A null or non-EditText
     * focus returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * A null token is skipped. HIDE_NOT_ALWAYS leaves open a keyboard that was shown with
     * SHOW_FORCED.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void updateInfo() {
        String pa = RequestUtils.processData(vo);
        // Sent with getToken(). Callbacks come on the main thread so they can close dialogs and
        // finish the activity.
        subscription = Network.getKeysApi().updateAlwaysPerson(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(this) {
                    @Override
                    public void onCompleted() {
                        // On a normal run onNext has already sent UNLOCK_CLICK, and this sends it
                        // again.
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error",String.valueOf(e.getMessage()));
                        dismissProcess();
                        showErrorDialog("修改失败！");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> resp) {
                        // Hands the response to the base observer first; the screen then acts on
                        // errcode.
                        super.onNext(resp);
                        dismissProcess();
                        if ("01".equals(resp.getErrcode())) {
                            showMsgDialog(resp.getErrmsg());
                            // The same result that the add and delete paths return.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showErrorDialog(resp.getErrmsg());
                        }
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }

                });
    }

    public void addInfo() {
        String pa = RequestUtils.processData(vo);
        // Same flow as updateInfo but creates a record. The observer gets the application context
        // instead of the activity.
        subscription = Network.getKeysApi().createAlwaysPerson(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(this.getApplicationContext()) {
                    @Override
                    public void onCompleted() {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error",String.valueOf(e.getMessage()));
                        dismissProcess();
                        showErrorDialog("添加失败！");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> resp) {
                        super.onNext(resp);
                        dismissProcess();
                        if ("01".equals(resp.getErrcode())) {
                            showMsgDialog(resp.getErrmsg());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showErrorDialog(resp.getErrmsg());
                        }
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }

                });
    }
}
