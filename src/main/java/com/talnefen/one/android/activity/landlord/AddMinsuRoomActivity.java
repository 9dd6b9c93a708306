/*
 * Hosts the three-step form that publishes a homestay listing: base info, then price policy, then
 * check-in rules, each shown in turn in one container. The activity owns the shared BbAllModel,
 * the photo links and the server draft id, and it serves them to the fragments through the
 * OnAddMinsuListener methods. saveTemporary turns the model into a request, posts it as a draft,
 * and on success stores the photos locally under the draft id. When opened from a draft, it
 * restores the model from the intent and the photos from the local database. It also hides the
 * soft keyboard when the user touches outside the focused EditText.
 */
package com.talnefen.one.android.activity.landlord;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.fragment.landlord.AddMinsuRoomBaseInfoFragment;
import com.talnefen.one.android.fragment.landlord.BbCheckinRuleFragment;
import com.talnefen.one.android.fragment.landlord.BbPricePolicyFragment;
import com.talnefen.one.android.listener.OnAddMinsuListener;
import com.talnefen.one.android.listener.OnSaveTemporaryCallBack;
import com.talnefen.one.android.model.landlord.minsu.BbAllModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.ReleaseBbBean;
import com.talnefen.one.android.util.DBDao;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发布民宿
 *
 */

public class AddMinsuRoomActivity extends BaseRXAndroidActivity implements View.OnClickListener, OnAddMinsuListener {

    /**
     * This always points to the fragment most recently put in the container by one of the three
     * set*Fragment methods.
     */
    private Fragment baseFragment;
    private TextView titView;
    public BbAllModel bbAllModel;
    private ScreenInfo screenInfo;//获取屏幕宽高
    private Handler mHandler;

    /**
     * This is null for a new listing until the first successful saveTemporary stores the id the
     * server returns.
     */
    private String tempId;//由服务器端生成

    private boolean firstJumped;//第一个fragment跳转到第二个fragment
    private boolean secJumped;//第二个fragment跳转到第三个fragment

    private static final int MSG_SORT_TYPE_CHANGE = 101;
    private ArrayList<String> bbPhotos;//存储图片链接

    private String orderBy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_minsu_room_layout);
        setTitleView();
        ImageButton imageButton = (ImageButton) findViewById(R.id.back);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setOnClickListener(this);
        setTitle("发布房源");
        BbBean bbBean = getIntent().getParcelableExtra("bbBean");
        tempId = getIntent().getStringExtra("tempId");
        orderBy = getIntent().getStringExtra("orderBy");
        bbPhotos = getIntent().getStringArrayListExtra("INTENT_KEY_BB_PHOTOS");
        // For a draft, photos read from the database replace any list passed in the intent.
        if(StringUtils.isNotNull(tempId)){
            //草稿跳转时从数据库读取草稿图片
            bbPhotos = DBDao.findTempPhotos(this,tempId,"02");
        }
        if(bbBean != null){
            bbAllModel = bbBean.convertToModel(this);
        }
        // A null BbBean, or a conversion that yields null, leaves the form starting from an empty
        // model.
        if(bbAllModel == null){
            bbAllModel = new BbAllModel();
        }

        // The model's hold id is kept equal to tempId, even when tempId is null.
        bbAllModel.setHoldId(tempId);

        screenInfo = new ScreenInfo(this);
        mHandler = new MainTabHandler(this);
        titView = (TextView) findViewById(R.id.tv_title);
        setDefaultFragment();
    }


    //添加默认的fragment
    public void setDefaultFragment() {
        // The first step is not added to the back stack, so Back from it finishes the activity
        // (see onBackPressed).
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        baseFragment = AddMinsuRoomBaseInfoFragment.newInstance();
        transaction.replace(R.id.fl_container, baseFragment);
        transaction.commitAllowingStateLoss();
    }


    //跳转到价格政策fragment
    public void setSecondFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        baseFragment = BbPricePolicyFragment.newInstance();
        transaction.replace(R.id.fl_container, baseFragment);
        // Adding this step to the back stack lets Back pop to the base-info step instead of
        // leaving the activity.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


    public void setLastFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        baseFragment = BbCheckinRuleFragment.newInstance();
        transaction.replace(R.id.fl_container, baseFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 获取bbAllModel
     */
    @Override
    public BbAllModel getBbAllModel() {
        if(bbAllModel == null){
            bbAllModel = new BbAllModel();
        }
        return bbAllModel;
    }

    @Override
    public BbAllModel setBbAllModel(BbAllModel bbAllModel) {
        this.bbAllModel = bbAllModel;
        // A model set by a fragment is tagged with the current draft id, so later saves keep
        // pointing at the same draft.
        this.bbAllModel.setHoldId(tempId);
        return bbAllModel;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void saveTemporary(String type, OnSaveTemporaryCallBack callBack) {
        try {
            // Every failure path below, including exceptions thrown while building the request,
            // reaches the caller only through callBack.onError.
            String token = getToken();
            BbBean bbBean = null;
            if(bbAllModel != null){
                bbBean = bbAllModel.convertToBean();
            }
            // Without a bean or a token nothing is sent, and the caller gets a "参数缺失" error.
            if(bbBean != null && !StringUtils.isNull(token)){
                ReleaseBbBean releaseBbBean = new ReleaseBbBean();
                releaseBbBean.setType("00");
                releaseBbBean.setId(tempId);
                releaseBbBean.setOrder_by(type);
                releaseBbBean.setJson_txt(bbBean);
                // Name and address come from the first room, so a bean with no rooms throws here
                // and the exception goes to callBack through the catch below.
                releaseBbBean.setName(bbBean.getRoom().get(0).getLang().getName());
                releaseBbBean.setAddress(bbBean.getRoom().get(0).getLang().getAddress());
                String requestData = RequestUtils.processData(releaseBbBean);
                // Cancelling first keeps only the newest save alive in the shared subscription
                // field.
                unsubscribe();
                subscription = Network.getKeysApi().saveTemporary(requestData,token).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new BaseTokenObserver<String>(AddMinsuRoomActivity.this) {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors go straight to the caller without calling super.onError.
                                callBack.onError(e);
                            }

                            @Override
                            public void onNext(BaseResp<String> resp) {
                                super.onNext(resp);
                                if("01".equals(resp.getErrcode())){
                                    // Only the first successful save takes the server's id. Later
                                    // saves keep the existing tempId, which was already sent as
                                    // the request id.
                                    if(StringUtils.isNull(tempId)){
                                        tempId = resp.getData();
                                        if(StringUtils.isNull(bbAllModel.getHoldId())){
                                            bbAllModel.setHoldId(tempId);
                                        }
                                    }
                                    // Photos are stored under the same tempId and "02" key that
                                    // onCreate reads back when the activity is opened for this
                                    // draft.
                                    DBDao.insertTempPhoto(AddMinsuRoomActivity.this,
                                            tempId,"02",bbPhotos);
                                    callBack.onSuccess(resp);
                                }
                                else{
                                    callBack.onError(new Exception(resp.getErrmsg()));
                                }
                            }
                        });
            }else{
                callBack.onError(new Exception("参数缺失"));
            }
        }catch (Exception e){
            callBack.onError(e);
        }


    }

    @Override
    public String getOrderBy() {
        return orderBy;
    }

    @Override
    public boolean isFirstJumped() {
        return firstJumped;
    }

    @Override
    public boolean isSecJumped() {
        return secJumped;
    }

    @Override
    public void setFirstJumped(boolean flag) {
        firstJumped = flag;
    }

    @Override
    public void setSecJumped(boolean flag) {
        this.secJumped = flag;
    }

    @Override
    public void setBbPhotos(ArrayList<String> photos) {
        this.bbPhotos = photos;
    }

    @Override
    public ArrayList<String> getBbPhotos(){
        return this.bbPhotos;
    }

    @Override
    public String getTempId() {
        return tempId;
    }

    @Override
    public void onClick(View v) {
        if (isClick)
            return;
        isClick = true;
        switch (v.getId()) {
            case R.id.back:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                FragmentManager fm = getSupportFragmentManager();
                // This matches onBackPressed: Back pops one step if there is one, and otherwise
                // leaves the screen.
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                } else {
                    finish();
                }
                break;
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }


    private static class MainTabHandler extends Handler {
        /**
         * A weak reference lets the activity be collected even while messages for it are still
         * queued.
         */
        private WeakReference<AddMinsuRoomActivity> activityWeakReference;

        public MainTabHandler(AddMinsuRoomActivity activity) {
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<AddMinsuRoomActivity>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            AddMinsuRoomActivity at = activityWeakReference.get();
            if (at != null) {
                super.handleMessage(msg);
                // MSG_SORT_TYPE_CHANGE is ignored, and any other message releases the click lock.
                // If the activity has already been collected, the message is dropped.
                switch (msg.what) {
                    case MSG_SORT_TYPE_CHANGE:
                        break;
                    default:
                        at.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on ACTION_DOWN, so a drag that started inside a field does not hide
        // the keyboard partway through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds. For a field at (100,200) with size 300x50, a touch at (150,220) is inside and
     * returns false, while (50,220) returns true. The comparisons are strict, so a touch exactly
     * on an edge counts as outside.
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
        // There is no window token to hide the keyboard from when no view has focus, so nothing is
        // done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
