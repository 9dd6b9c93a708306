package com.talnefen.one.android.activity.landlord;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderRefuseActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    private int[] ids = {R.id.tv_crmf, R.id.tv_zy, R.id.tv_rzrstd, R.id.tv_other};
    private int selectId = 0;
    private EditText etOther;
    private HotelGuestOrderDetailVO detailVO;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refuse);
        setTitleView();
        setTitle("拒绝原因");
        initBack();
        initView();
        initData();
    }

    public void initView() {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        etOther = (EditText) findViewById(R.id.et_other);
        selectId = ids[0];
        findViewById(selectId).setBackgroundResource(R.drawable.mineinfo_alertsheet_cancel);

        etOther.setEnabled(false);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    public void initData() {
        detailVO = this.getIntent().getParcelableExtra("HOTEL_VO");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                if (selectId == 0) {
                    showToast("请选择拒绝理由");
                    return;
                }
                String why = ((TextView) findViewById(selectId)).getText().toString();
                if (!StringUtils.isNull(etOther.getText().toString()) && selectId == R.id.tv_other) {
                    why = why + "," + etOther.getText().toString();
                }
                showProcess("提交中");
                unsubscribe();
                Map<String, String> params = new HashMap<>();
                params.put("keys_app_order_id", detailVO.getOrder().getId());
                params.put("reason", why);
                String postData = RequestUtils.processData(params);
                unsubscribe();
                subscription = Network.getKeysApi().orderReject(getToken(), postData).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseTokenObserver<BaseData>(this) {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                OrderRefuseActivity.this.dismissProcess();
                                OrderRefuseActivity.this.showToast("拒绝失败，网络异常");
                            }

                            @Override
                            public void onNext(BaseResp<BaseData> baseDataBaseResp) {
                                super.onNext(baseDataBaseResp);
                                OrderRefuseActivity.this.dismissProcess();
                                if ("01".equals(baseDataBaseResp.getErrcode())) {
                                    OrderRefuseActivity.this.showToast("拒绝成功");
                                    OrderRefuseActivity.this.setResult(RESULT_OK);
                                    OrderRefuseActivity.this.finish();
                                } else {
                                    OrderRefuseActivity.this.showToast(baseDataBaseResp.getErrmsg());
                                }
                            }
                        });
                break;
            default:
                for (int id : ids) {
                    selectId = v.getId();
                    if (id == v.getId()) {
                        findViewById(id).setBackgroundResource(R.drawable.mineinfo_alertsheet_cancel);
                    } else {
                        findViewById(id).setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (selectId == R.id.tv_other) {
                        etOther.setEnabled(true);
                    } else {
                        etOther.setEnabled(false);
                        etOther.setText("");
                    }
                }
                break;
        }
    }


}
