/*
 * Runs a three-step hotel listing flow, swapping base-info, price-policy and check-in-rule
 * fragments into one container and coloring the label of the current step. The fragments share
 * state through the OnHotelParamsMapListener methods: one HotelAllModel, two photo lists, a draft
 * id, an order value and two jump flags. onCreate must bind views and load intent extras before
 * initFragments shows the first step. saveTemporary turns the model into a request, posts it, and
 * on success keeps the returned draft id and stores both photo lists under it locally. Leaving
 * with an empty back stack hands the model back to the caller with releaseFlag false.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.fragment.landlord.HotelBaseInfoFragment;
import com.talnefen.one.android.fragment.landlord.HotelCheckinRuleFragment;
import com.talnefen.one.android.fragment.landlord.HotelPricePolicyFragment;
import com.talnefen.one.android.listener.OnHotelParamsMapListener;
import com.talnefen.one.android.listener.OnSaveTemporaryCallBack;
import com.talnefen.one.android.model.landlord.hotel.HotelAllModel;
import com.talnefen.one.android.model.landlord.hotel.HotelModel;
import com.talnefen.one.android.model.landlord.hotel.HotelRoomModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.hotel.HotelBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.ReleaseHotelBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.SaveHotelBean;
import com.talnefen.one.android.util.DBDao;
import com.talnefen.one.android.util.StringUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 房源酒店发布1,2,3页的Activity
 */
public class HotelRoomInfoActivity extends BaseRXAndroidActivity implements View.OnClickListener, OnHotelParamsMapListener {


    /**
     * Step labels; initFragments and setViewStatus color the label of the step on screen and grey
     * the rest.
     */
    @BindView(R.id.tv_base_info)
    TextView tvBaseInfo;
    @BindView(R.id.tv_price_policy)
    TextView tvPricePolicy;
    @BindView(R.id.tv_checkin_rule)
    TextView tvCheckinRule;

    /**
     * Fragment now in fl_fragments; saved in onSaveInstanceState and restored in initFragments
     * after recreation.
     */
    private Fragment mFragment;
    @BindView(R.id.fl_fragments)
    FrameLayout flFragments;

    /**
     * Tag of the current step, "1", "2" or "3", also used as the fragment tag so setViewStatus can
     * find a step's existing fragment.
     */
    private String status;

    private HotelAllModel hotelAllModel;

    private ArrayList<String> hotelPhotos;

    /**
     * Replaced in initData by the locally stored list when a draft id is present.
     */
    private ArrayList<String> roomPhotos;

    /**
     * Draft id; comes from the intent or is filled in by the first successful saveTemporary.
     */
    private String tempId;


    private String orderBy;

    /**
     * Both jump flags are only stored and returned through the listener methods; callers give them
     * their meaning.
     */
    private boolean firstJumped;

    private boolean secJumped;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room_info);
        setTitleView();
        ImageButton backButton = (ImageButton) findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        // The progress shown here is dismissed at the end of initFragments.
        showProcess("加载中");
        // Must come before initFragments, which sets the color of tvBaseInfo; without it that
        // field is still null.
        ButterKnife.bind(this);
        initTitle();
        initClick();
        initData();
        initFragments(savedInstanceState);
    }


    /**
     * Reads the intent extras and makes sure hotelAllModel and its hotel and room models are all
     * non-null, which saveTemporary relies on when it reads getHotelModel().getType() without a
     * null check.
     */
    public void initData() {
        hotelPhotos = getIntent().getStringArrayListExtra("INTENT_KEY_HOTEL_PHOTOS");
        roomPhotos = getIntent().getStringArrayListExtra("INTENT_KEY_HOTEL_ROOM_PHOTOS");
        hotelAllModel = (HotelAllModel) getIntent().getParcelableExtra("hotelModel");
        tempId = getIntent().getStringExtra("tempId");
        orderBy = getIntent().getStringExtra("orderBy");
        // With a draft id, room photos are read back from the local store under tag "02", the tag
        // saveTemporary writes them with; hotel photos stay as passed in the intent.
        if (StringUtils.isNotNull(tempId)) {
            roomPhotos = DBDao.findTempPhotos(this,tempId,"02");
        }
        if (hotelAllModel == null) {
            hotelAllModel = new HotelAllModel();
        }
        if (hotelAllModel.getHotelModel()==null){
            hotelAllModel.setHotelModel(new HotelModel());
        }
        if (hotelAllModel.getHotelRoomModel()==null){
            hotelAllModel.setHotelRoomModel(new HotelRoomModel());
        }
    }

    private void initTitle(){
        setTitle("发布房源");
        initBack();
        findViewById(R.id.back).setOnClickListener(this);
    }

    private void initClick(){

    }


    /**
     * After recreation the saved fragment and status are reused; on a first launch, or when
     * nothing was saved, the flow starts at step "1" with a new base-info fragment.
     */
    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mFragment = getSupportFragmentManager().getFragment(savedInstanceState, "mFragment");
            status = savedInstanceState.getString("status");
        }
        if (mFragment == null) {
            status = "1";
            tvBaseInfo.setTextColor(getResources().getColor(R.color.order_color));
            mFragment = new HotelBaseInfoFragment();
        }
        FragmentTransaction ft;
        ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_fragments, mFragment,status);
        // Allowing state loss lets the commit go through even if the activity's state has already
        // been saved, where a plain commit would throw.
        ft.commitAllowingStateLoss();
        dismissProcess();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment only accepts a fragment that belongs to this manager, hence the isAdded
        // check; status is saved alongside it.
        if (mFragment != null && mFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "mFragment", mFragment);
            outState.putString("status", status);
        }
    }

    /**
     * 设置View状态
     *
     * @param status
     */
    public void setViewStatus(String status) {
        tvBaseInfo.setTextColor(getResources().getColor(R.color.grey));
        tvPricePolicy.setTextColor(getResources().getColor(R.color.grey));
        tvCheckinRule.setTextColor(getResources().getColor(R.color.grey));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (status) {
            case "1":
                tvBaseInfo.setTextColor(getResources().getColor(R.color.order_color));
                mFragment = getSupportFragmentManager().findFragmentByTag(status);
                if (mFragment == null) {
                    mFragment = new HotelBaseInfoFragment();
                }
                ft.replace(R.id.fl_fragments, mFragment,status);
                ft.commitAllowingStateLoss();
                break;
            case "2":
                tvPricePolicy.setTextColor(getResources().getColor(R.color.order_color));
                mFragment = getSupportFragmentManager().findFragmentByTag(status);
                if (mFragment == null) {
                    mFragment = new HotelPricePolicyFragment();
                }
                ft.replace(R.id.fl_fragments, mFragment,status);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
                break;
            case "3":
                tvCheckinRule.setTextColor(getResources().getColor(R.color.order_color));
                mFragment = getSupportFragmentManager().findFragmentByTag(status);
                if (mFragment == null) {
                    mFragment = new HotelCheckinRuleFragment();
                }
                ft.replace(R.id.fl_fragments, mFragment,status);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Same rule as onBackPressed: pop one step while the back stack holds entries, otherwise
        // return the model to the caller.
        switch (v.getId()) {
            case R.id.back:
                FragmentManager fm = getSupportFragmentManager();
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                } else {
                    // The caller receives the edited model with releaseFlag false.
                    Intent intent = new Intent();
                    intent.putExtra("releaseFlag", false);
                    intent.putExtra("hotelModel", hotelAllModel);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent();
            intent.putExtra("releaseFlag", false);
            intent.putExtra("hotelModel", hotelAllModel);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void saveTemporary(String orderBy,final OnSaveTemporaryCallBack callBack) {
        showProcess("暂存中...");
        try {
            String token = getToken();
            HotelBean bean = null;
            if (hotelAllModel != null) {
                bean = hotelAllModel.convertToBean();
            }
            if (bean != null && !StringUtils.isNull(token)) {
                ReleaseHotelBean params = new ReleaseHotelBean();
                if (StringUtils.isNotNull(tempId)){
                    params.setId(tempId);
                }
                params.setType(hotelAllModel.getHotelModel().getType());
                params.setOrder_by(orderBy);
                params.setJson_txt(bean);
                params.setName(((SaveHotelBean) bean.getHotel().get(0)).getLang().getName());
                params.setAddress(((SaveHotelBean) bean.getHotel().get(0)).getLang().getAddress());
                String data = RequestUtils.processData(params);

                // Cancels any earlier save still in flight, so only the latest request reports
                // back.
                unsubscribe();
                subscription = Network.getKeysApi().saveTemporary(data,token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseTokenObserver<String>(this) {
                            // Left empty because onNext and onError already dismiss the progress
                            // dialog.
                            @Override
                            public void onCompleted() {}

                            @Override
                            public void onError(Throwable e) {
                                dismissProcess();
                                callBack.onError(e);
                            }

                            @Override
                            public void onNext(BaseResp<String> retDraftBaseResp) {
                                dismissProcess();
                                super.onNext(retDraftBaseResp);
                                // Success needs both isResult() true and error code "01"; anything
                                // else is passed to the callback as an Exception carrying the
                                // server's message.
                                if(retDraftBaseResp.isResult() && "01".equals(retDraftBaseResp.getErrcode())){
                                    if(StringUtils.isNull(tempId)){
                                        tempId = retDraftBaseResp.getData();
                                        // An existing hold id on the model is kept; the draft id
                                        // is copied in only when the model has none.
                                        if (StringUtils.isNull(hotelAllModel.getHoldId())){
                                            hotelAllModel.setHoldId(tempId);
                                        }
                                    }
                                    // Hotel photos are stored under tag "01" and room photos under
                                    // "02", keyed by the draft id.
                                    DBDao.insertTempPhoto(HotelRoomInfoActivity.this,tempId,"01",hotelPhotos);
                                    DBDao.insertTempPhoto(HotelRoomInfoActivity.this,tempId,"02",roomPhotos);
                                    callBack.onSuccess(retDraftBaseResp);
                                }else {
                                    callBack.onError(new Exception(retDraftBaseResp.getErrmsg()));
                                }
                            }
                        });
            } else {
                dismissProcess();
                callBack.onError(new Exception("参数缺失"));
            }
        } catch (Exception e) {
            dismissProcess();
            callBack.onError(e);
        }
    }

    @Override
    public HotelAllModel getHotelAllModel() {
        // Builds an empty model when none is set, such as after setHotelAllModel(null).
        if (hotelAllModel == null){
            hotelAllModel = new HotelAllModel();
        }
        return hotelAllModel;
    }

    @Override
    public HotelAllModel setHotelAllModel(HotelAllModel hotelAllModel) {
        this.hotelAllModel = hotelAllModel;
        return this.hotelAllModel;
    }

    @Override
    public String getOrderBy() {
        return orderBy;
    }

    @Override
    public boolean isFirstJumped(){
        return firstJumped;
    }

    @Override
    public boolean isSecJumped(){
        return secJumped;
    }

    @Override
    public void setFirstJumped(boolean firstJumped) {
        this.firstJumped = firstJumped;
    }

    @Override
    public void setSecJumped(boolean secJumped) {
        this.secJumped = secJumped;
    }

    @Override
    public ArrayList<String> getHotelPhotos(){
        return hotelPhotos;
    }

    @Override
    public void setHotelRoomPhotos(ArrayList<String> hotelRoomPhotos){
        roomPhotos = hotelRoomPhotos;
    }

    @Override
    public ArrayList<String> getHotelRoomPhotos() {
        return roomPhotos;
    }

    @Override
    public String getTempId(){
        return tempId;
    }


    /**
     * On a touch down outside the focused EditText, the soft keyboard is hidden; the event is
     * still dispatched normally in every case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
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
     * window bounds. The bounds are strict, so a touch exactly on an edge counts as outside. For
     * example, with the field at left 40, top 300 and size 200 by 50, a touch at (100, 320) gives
     * false and one at (100, 400) gives true.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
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
        // A view that is not attached to a window has no token, so nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
