/*
 * Lets the user add a new delivery address or edit or delete an existing one, picking province,
 * city and district from a three-level picker. onCreate reads the launching intent through
 * initData, then builds the picker lists from a bundled JSON asset on a worker thread and posts a
 * message to msgHandle to close the loading dialog. The Save button checks the fields, copies them
 * into alwaysAddressVO and calls either addInfo or updateInfo, depending on the mode string.
 * Delete, add and update each send one RxJava request whose callbacks close the progress dialog
 * and set the result. Touching outside the focused EditText hides the soft keyboard.
 */
package com.talnefen.one.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.AlwaysAddressVO;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.util.amap.GsonUtils;
import com.talnefen.one.android.view.pickerview.OptionsPickerView;
import com.talnefen.one.android.vo.PickerViewVo;
import com.google.gson.internal.LinkedTreeMap;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The screen runs in one of two modes, chosen by the "init_type" extra. isClick and unlockHandler
 * work as a guard so that one tap is handled at a time.
 */
public class NewAddressActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    private EditText etRecipient;
    private EditText etPhone;
    private EditText etAddress;
    private EditText etZipcode;
    private RelativeLayout dRelativeLayout;
    private TextView cityView;
    //地址弹窗
    private OptionsPickerView pvOptions;
    /**
     * These three lists stay parallel by index. options2Items.get(p) holds the cities of province
     * p, and options3Items.get(p).get(c) holds the districts of city c in province p. The picker
     * listener depends on this when it indexes all three with the same positions.
     */
    private ArrayList<PickerViewVo> options1Items = new ArrayList<PickerViewVo>();
    private ArrayList<ArrayList<PickerViewVo>> options2Items = new ArrayList<ArrayList<PickerViewVo>>();
    private ArrayList<ArrayList<ArrayList<PickerViewVo>>> options3Items = new ArrayList<ArrayList<ArrayList<PickerViewVo>>>();
    /**
     * These hold the region currently chosen. In EDIT mode initData fills them first, and the
     * picker listener overwrites them. Save refuses to continue while any of them is empty.
     */
    private String provinceName;
    private String cityName;
    private String districtName;

    /**
     * These values do two jobs. They are compared with the "init_type" extra, and ADD ("01") is
     * also the errcode that every response handler treats as success.
     */
    public static final String EDIT = "02";//修改
    public static final String ADD = "01";//添加
    public String type;
    /**
     * This starts as an empty object for a new address. In EDIT mode initData replaces it with the
     * parcel from the intent, so its id reaches updateInfo and the delete request.
     */
    public AlwaysAddressVO alwaysAddressVO = new AlwaysAddressVO();
    /**
     * The layout is set and the views are bound before initData runs, because initData writes into
     * those views. The picker is created before the worker thread starts, because that thread
     * fills it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        setTitleView();
        setTitle("新增收货地址");
        setBackText("取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText("保存").setOnClickListener(this);
        etRecipient =(EditText) findViewById(R.id.et_recipient);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etAddress = (EditText) findViewById(R.id.et_address);
        etZipcode = (EditText) findViewById(R.id.et_zipcode);
        dRelativeLayout = (RelativeLayout) findViewById(R.id.rl_delete);
        cityView = (TextView) findViewById(R.id.choose_city);
        findViewById(R.id.show_choose_city).setOnClickListener(this);
        dRelativeLayout.setOnClickListener(this);
        //地址选择弹窗
        pvOptions = new OptionsPickerView(this);
        // This must run before the thread starts. The thread compares each region name with
        // provinceName, cityName and districtName to work out the indices to preselect.
        initData();
        showProcess("加载中");
        // The JSON asset is read and parsed on a worker thread while the "加载中" dialog is shown.
        // The thread hands back to the main thread only through msgHandle, to close that dialog.
        new Thread() {
            @Override
            public void run() {
                try {
                    //获取json文件
                    InputStream is = getResources().getAssets().open("city.data-3.json");
                    // The whole asset is read in one call into a buffer sized by available(), then
                    // decoded as UTF-8.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    String result = new String(buffer, "utf8"); //转换成字符串
                    //转换为集合
                    List<LinkedHashMap> cityListFrist = GsonUtils.parseDataToList(result);//一级菜单
                    // These indices stay 0 unless a name matches, so ADD mode (where the names are
                    // null) opens the picker at the first entry of each level.
                    int t1 = 0;//选中的一级下标
                    int t2 = 0;//选中的二级下标
                    int t3 = 0;//选中的三级下标
                    //填充数据
                    for (int a = 0; a < cityListFrist.size(); a++) {
                        LinkedHashMap<String, Object> linkedHashMap1 = cityListFrist.get(a);
                        options1Items.add(new PickerViewVo(linkedHashMap1.get("text").toString(), linkedHashMap1.get("value").toString()));
                        // A match on the province name alone sets t1. For example, if the saved
                        // province is the fourth entry, then t1 becomes 3.
                        if (linkedHashMap1.get("text").toString().equals(provinceName)) {
                            t1 = a;
                        }
                        // These lists are built fresh for each province and appended after the
                        // loop, which keeps their positions in step with options1Items.
                        ArrayList<PickerViewVo> options2Item = new ArrayList<PickerViewVo>();
                        ArrayList<ArrayList<PickerViewVo>> options3Item = new ArrayList<ArrayList<PickerViewVo>>();
                        if (linkedHashMap1.get("children") != null) {
                            List<LinkedTreeMap> cityListSecond = (List<LinkedTreeMap>) linkedHashMap1.get("children");
                            for (int b = 0; b < cityListSecond.size(); b++) {
                                LinkedTreeMap<String, Object> linkedHashMap2 = cityListSecond.get(b);
                                options2Item.add(new PickerViewVo(linkedHashMap2.get("text").toString(), linkedHashMap2.get("value").toString()));
                                // t2 is set only when both the province and the city match. A city
                                // with the same name under another province therefore cannot move
                                // the selection.
                                if (linkedHashMap1.get("text").toString().equals(provinceName) && linkedHashMap2.get("text").toString().equals(cityName)) {
                                    t2 = b;
                                }
                                if (linkedHashMap2.get("children") != null) {
                                    List<LinkedTreeMap> cityListThird = (List<LinkedTreeMap>) linkedHashMap2.get("children");
                                    ArrayList<PickerViewVo> options3Item1 = new ArrayList<PickerViewVo>();
                                    for (int c = 0; c < cityListThird.size(); c++) {
                                        LinkedTreeMap<String, Object> linkedHashMap3 = cityListThird.get(c);
                                        options3Item1.add(new PickerViewVo(linkedHashMap3.get("text").toString(), linkedHashMap3.get("value").toString()));
                                        if (linkedHashMap1.get("text").toString().equals(provinceName) && linkedHashMap2.get("text").toString().equals(cityName) && linkedHashMap3.get("text").toString().equals(districtName)) {
                                            t3 = c;
                                        }
                                    }
                                    // Each city adds exactly one district list, so that
                                    // options3Item stays aligned with options2Item.
                                    options3Item.add(options3Item1);
                                } else {
                                    // A city with no "children" still gets a single empty
                                    // district. This keeps every index the picker can return valid
                                    // inside options3Items.
                                    ArrayList<PickerViewVo> options3Item1 = new ArrayList<PickerViewVo>();
                                    options3Item1.add(new PickerViewVo("", ""));
                                    options3Item.add(options3Item1);
                                }
                            }
                        } else {
                            // A province with no "children" gets one empty city holding one empty
                            // district, for the same index alignment.
                            options2Item.add(new PickerViewVo("", ""));
                            ArrayList<PickerViewVo> options3Item1 = new ArrayList<PickerViewVo>();
                            options3Item1.add(new PickerViewVo("", ""));
                            options3Item.add(options3Item1);
                        }
                        options2Items.add(options2Item);
                        options3Items.add(options3Item);
                    }
                    // The picker is filled only after all three lists are complete. The selection
                    // is then set, using the indices found during the scan.
                    pvOptions.setPicker(options1Items, options2Items, options3Items, true);
                    pvOptions.setSelectOptions(t1, t2, t3);//设置选中的下标
                    pvOptions.setTitle("选择城市");
                    pvOptions.setCyclic(false, false, false);
                    // 三级选择器
                    pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        // The listener receives the three wheel positions and uses them to index
                        // the parallel lists. The label shown joins the display texts with " / ",
                        // while the stored fields take getName() from each PickerViewVo.
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            //返回的分别是三个级别的选中位置
                            String tx = options1Items.get(options1).getPickerViewText()
                                    + " / " + options2Items.get(options1).get(option2).getPickerViewText()
                                    + " / " + options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                            // These picks replace the values loaded by initData. The next Save
                            // uses whatever was chosen last.
                            provinceName = options1Items.get(options1).getName();
                            cityName = options2Items.get(options1).get(option2).getName();
                            districtName = options3Items.get(options1).get(option2).get(options3).getName();
                            cityView.setText(tx);
                        }
                    });
                    // A message with what == 0 is handled by msgHandle, which closes the loading
                    // dialog. It is sent only when the whole build succeeds.
                    Message msg = msgHandle.obtainMessage();
                    msg.what = 0;
                    msgHandle.sendMessage(msg);
                } catch (Exception e) {
                    // If reading or parsing fails, the exception is printed and no message is
                    // sent.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * This Handler is created while the activity is being constructed, so dispatchMessage runs on
     * the main thread. That lets the worker thread close the dialog safely through it. Only what
     * == 0 is acted on.
     */
    private Handler msgHandle = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0: {
                    dismissProcess();
                }break;
            }

        }
    };

    /**
     * This reads the mode from the intent. In EDIT mode it shows the delete row, fills the text
     * fields from the passed AlwaysAddressVO, seeds the three region names and shows them joined
     * with " / ". In any other mode the fields are left as they are.
     */
    public void initData(){
        type = getIntent().getStringExtra("init_type");
        if (EDIT.equals(type)){
            dRelativeLayout.setVisibility(View.VISIBLE);
            // The object from the parcel replaces the default instance, and that is how the
            // existing id is carried forward.
            alwaysAddressVO = getIntent().getParcelableExtra("init_data");
            etRecipient.setText(""+alwaysAddressVO.getRecipients());
            etPhone.setText(""+alwaysAddressVO.getTelephone());
            etAddress.setText(""+alwaysAddressVO.getAddress());
            etZipcode.setText(""+alwaysAddressVO.getZipcode());
            provinceName = alwaysAddressVO.getProvince();
            cityName = alwaysAddressVO.getCity();
            districtName = alwaysAddressVO.getDistrict();
            cityView.setText(provinceName+" / "+cityName+" / "+districtName);
        }
    }
    /**
     * One handler serves Save, the region row, the delete row and any other clicks. isClick is set
     * on entry, and every branch ends by sending UNLOCK_CLICK. It is sent at once for local
     * outcomes, and from the response callbacks for network requests.
     */
    @Override
    public void onClick(View v){
        // When isClick is already set, the click is dropped without any action.
        if (!isClick) {
            isClick = true;
            switch (v.getId()){
                case R.id.tv_right:{
                    // The checks run in a fixed order: region, recipient, phone present, phone
                    // format, address, zip code. Only the first failure is reported, and the guard
                    // is released so the user can try again.
                    if (StringUtils.isNull(provinceName)||StringUtils.isNull(cityName)||StringUtils.isNull(districtName)){
                        showErrorDialog("请选择所在地区");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    if (StringUtils.isNull(etRecipient.getText().toString().trim())){
                        showErrorDialog("请填写收件人");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    if (StringUtils.isNull(etPhone.getText().toString().trim())){
                        showErrorDialog("请填写联系手机");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    if (!CheckUtils.isChinaPhoneLegal(etPhone.getText().toString().trim())){
                        showErrorDialog("请正确填写联系手机");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    if (StringUtils.isNull(etAddress.getText().toString().trim())){
                        showErrorDialog("请填写地址");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    if (StringUtils.isNull(etZipcode.getText().toString().trim())){
                        showErrorDialog("请填写邮政编码");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    // Trimmed field values are copied into alwaysAddressVO before the request is
                    // sent, so the object holds exactly what was validated.
                    showProcess("添加中...");
                    alwaysAddressVO.setProvince(provinceName);
                    alwaysAddressVO.setCity(cityName);
                    alwaysAddressVO.setDistrict(districtName);
                    alwaysAddressVO.setRecipients(etRecipient.getText().toString().trim());
                    alwaysAddressVO.setTelephone(etPhone.getText().toString().trim());
                    alwaysAddressVO.setAddress(etAddress.getText().toString().trim());
                    alwaysAddressVO.setZipcode(etZipcode.getText().toString().trim());
                    // The mode string read in initData decides whether to update or create. A
                    // missing or unknown type falls through to addInfo.
                    if (EDIT.equals(type)) {
                        updateInfo();
                    } else {
                        addInfo();
                    }
                }break;
                case R.id.show_choose_city:{
                    pvOptions.show();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }break;
                // This sends a delete request carrying only the id of the edited address, wrapped
                // by RequestUtils.processData. The request runs on the io scheduler and its
                // callbacks run on the main thread.
                case R.id.rl_delete:{
                    showProcess("删除中");
                    Map<String, String> map = new HashMap<>();
                    map.put("id",alwaysAddressVO.getId());
                    String pa = RequestUtils.processData(map);
                    subscription = Network.getKeysApi().deleteAlwaysAddress(getToken(),pa)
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
                                public void onNext(BaseResp<BaseData> RESP) {
                                    super.onNext(RESP);
                                    dismissProcess();
                                    // Success means the errcode equals "01". On success the server
                                    // message is shown, RESULT_OK is set and the screen closes.
                                    // Any other code shows the server message and keeps the screen
                                    // open.
                                    if (ADD.equals(RESP.getErrcode())){
                                        showMsgDialog(RESP.getErrmsg());
                                        setResult(RESULT_OK);
                                        finish();
                                    }else {
                                        showErrorDialog(RESP.getErrmsg());
                                    }
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                }
                            });
                }break;
                // For unmatched ids the guard is released at once, so that later clicks are not
                // blocked.
                default:{
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }break;
            }
        }
    }
    /**
     * This posts the whole alwaysAddressVO as a new address. On errcode "01" it shows a toast with
     * the server message, returns RESULT_OK and finishes. Any other code shows the message in an
     * error dialog. A transport error shows "添加失败！", and every path releases the click guard.
     */
    public void addInfo(){
        String pa = RequestUtils.processData(alwaysAddressVO);
        subscription = Network.getKeysApi().createAlwaysAddress(getToken(),pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(getApplicationContext()) {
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
                    public void onNext(BaseResp<BaseData> RESP) {
                        dismissProcess();
                        super.onNext(RESP);
                        // The progress dialog has already been dismissed above, so only the
                        // outcome dialog or toast follows.
                        if (ADD.equals(RESP.getErrcode())){
                            showToast(RESP.getErrmsg());
                            setResult(RESULT_OK);
                            finish();
                        }else {
                            showErrorDialog(RESP.getErrmsg());
                        }
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }
                });
    }
    /**
     * This posts the edited alwaysAddressVO, including the id from the intent, as an update. The
     * flow matches addInfo, except that success is shown in a message dialog and failure shows
     * "保存失败！".
     */
    public void updateInfo(){
        String pa = RequestUtils.processData(alwaysAddressVO);
        subscription = Network.getKeysApi().updateAlwaysAddress(getToken(),pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(getApplicationContext()) {
                    @Override
                    public void onCompleted() {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("error",String.valueOf(e.getMessage()));
                        dismissProcess();
                        showErrorDialog("保存失败！");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }
                    @Override
                    public void onNext(BaseResp<BaseData> RESP) {
                        super.onNext(RESP);
                        // The same "01" success rule applies here. Here dismissProcess runs after
                        // the dialog is shown, not before.
                        if (ADD.equals(RESP.getErrcode())){
                            showMsgDialog(RESP.getErrmsg());
                            setResult(RESULT_OK);
                            finish();
                        }else {
                            showErrorDialog(RESP.getErrmsg());
                        }
                        dismissProcess();
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }
                });
    }
    /**
     * Every touch first passes through here. On ACTION_DOWN the keyboard is hidden when the
     * focused view is an EditText and the touch lands outside it. The event is then passed on
     * unchanged, so the normal click handling still runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the start of a gesture is checked, so a move or a release never closes the
        // keyboard.
        if (ev.getAction() == (MotionEvent.ACTION_DOWN)) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判定是否需要隐藏
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding. For example, an EditText at window position
        // (10, 100) that is 200 wide and 50 high gives the bounds 10 to 210 and 100 to 150. A
        // touch at (50, 120) keeps the keyboard, while (50, 200) hides it.
        if (v != null && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside the
            // field.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    // 隐藏软键盘
    private void hideSoftInput(IBinder token) {
        // A null window token is skipped. HIDE_NOT_ALWAYS asks the input method to hide the
        // keyboard unless it was opened explicitly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
