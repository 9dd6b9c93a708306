/*
 * Shows a review screen that collects four star ratings and a grid of impression tags, then posts
 * them as one JSON payload for a hotel order. onCreate reads the hotel and order ids from the
 * intent and wires rating listeners that keep whole-star counts in fields. It also fills the tag
 * grid from OrderCommentImpressConstant. The grid adapter writes each checkbox state back into the
 * shared CodeNameModel list, and onClick reads that list and the star fields to build the request.
 * onClick sets the inherited isClick flag, and each of its branches sends UNLOCK_CLICK to
 * unlockHandler; the submit branch sends it from its network callbacks.
 */
package com.talnefen.one.android.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.constants.OrderCommentImpressConstant;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.util.StringUtils;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddOrderCommentActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    @BindView(R.id.tv_commit)
    TextView tvSubmit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rb_all)
    RatingBar rbAll;
    @BindView(R.id.rb_environment)
    RatingBar rbEnvironment;
    @BindView(R.id.rb_service)
    RatingBar rbService;
    @BindView(R.id.rb_tidy)
    RatingBar rbTidy;
    @BindView(R.id.rv_impression)
    RecyclerView rvimpression;
    /**
     * The four star fields start at 0 and only the rating listeners change them. A bar the user
     * never touches is therefore submitted as "0".
     */
    private int starAll;//总体评价星
    private int starEnvironment;//环境评价星
    private int starService;//服务评价星
    private int starTidy;//卫生评价星
    private String keys_app_hotel_id;//酒店id
    private String keys_app_order_id;//订单id
    /**
     * This list is shared: the adapter flips isSelect on its items, and onClick reads those flags
     * when building the tags string.
     */
    private ArrayList<CodeNameModel> impresses;//印象标签
    private ImpressAdatper impressAdatper;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order_comment_layout);
        ButterKnife.bind(this);
        keys_app_hotel_id = getIntent().getStringExtra("keys_app_hotel_id");
        keys_app_order_id = getIntent().getStringExtra("keys_app_order_id");
        initTitle();
        rbAll.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The cast drops any fraction, so a rating of 3.5 is stored as 3.
                starAll = (int) ratingCount;
            }
        });
        rbEnvironment.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                starEnvironment = (int) ratingCount;
            }
        });
        rbService.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                starService = (int) ratingCount;
            }
        });
        rbTidy.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                starTidy = (int) ratingCount;
            }
        });
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        impresses = OrderCommentImpressConstant.getImpresses();
        // Tags are laid out four per row.
        rvimpression.setLayoutManager(new GridLayoutManager(this, 4));
        impressAdatper = new ImpressAdatper(this, impresses);
        rvimpression.setAdapter(impressAdatper);
    }

    private void initTitle() {
        setTitle("评价");
        initBack();
    }

    @Override
    public void onClick(View view) {
        // A click that arrives while an earlier one is still being handled is ignored.
        if (isClick) return;
        isClick = true;
        switch (view.getId()) {
            case R.id.tv_cancel:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                finish();
                break;
            case R.id.tv_commit:
                // If either intent id is missing, the click is released and nothing is sent, with
                // no message to the user.
                if (StringUtils.isNull(keys_app_hotel_id) || StringUtils.isNull(keys_app_order_id)) {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    return;
                }
                String impress = "";
                // For example, with codes 1, 2 and 3 and only the first and last selected, the
                // loop builds "1,3". With only the first two selected it builds "1,2,", which the
                // next check trims to "1,2".
                for (int i = 0; i < impresses.size(); i++) {
                    if (impresses.get(i).isSelect()) {
                        if (i == impresses.size() - 1) {
                            impress += impresses.get(i).getCode();
                        } else {
                            impress += impresses.get(i).getCode() + ",";
                        }
                    }
                }
                // drop the separator left behind when the last tag is not selected
                if (impress.endsWith(",")) {
                    impress = impress.substring(0, impress.length() - 1);
                }
                // Choosing at least one tag is required; the star ratings are not checked here.
                if (StringUtils.isNull(impress)) {
                    showErrorDialog("请选择标签");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    return;
                }

                String token = getToken();
                HashMap<String, String> params = new HashMap<>();
                params.put("keys_app_hotel_id", keys_app_hotel_id);
                params.put("keys_app_order_id", keys_app_order_id);
                params.put("tags", impress);
                // The tidy rating is sent as clean_star and the environment rating as health_star;
                // all star values go as strings.
                params.put("comment_star", String.valueOf(starAll));
                params.put("clean_star", String.valueOf(starTidy));
                params.put("health_star", String.valueOf(starEnvironment));
                params.put("service_star", String.valueOf(starService));
                // The map is turned into JSON and passed through RequestUtils.processData before
                // it goes out as the data argument.
                String data = new Gson().toJson(params);
                data = RequestUtils.processData(data);
                showProcess("提交中");
                // The inherited unsubscribe() is called before subscription is replaced with the
                // new request.
                unsubscribe();
                // The request runs on the io scheduler, and the callbacks come back on the main
                // thread because they update dialogs and toasts.
                subscription = Network.getKeysApi().saveOrderComment(token, data).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseTokenObserver<BaseData>(this) {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request keeps the screen open and releases the click,
                                // so the user can try again.
                                super.onError(e);
                                showToast("网络异常");
                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                dismissProcess();
                            }

                            @Override
                            public void onNext(BaseResp<BaseData> baseResp) {
                                super.onNext(baseResp);
                                dismissProcess();
                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                // Only errcode "01" closes the screen. Any other code just shows
                                // the server message and leaves the form filled in.
                                if ("01".equals(baseResp.getErrcode())) {
                                    showToast(baseResp.getErrmsg());
                                    finish();
                                } else {
                                    showToast(baseResp.getErrmsg());
                                }
                            }
                        });

                break;
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }

    /**
     * Binds each CodeNameModel to one checkbox cell and keeps the model's isSelect in step with
     * the box.
     */
    private class ImpressAdatper extends CommonAdapter<CodeNameModel> {

        public ImpressAdatper(Context context, List<CodeNameModel> datas) {
            super(context, R.layout.adapter_add_order_comment_grid_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CodeNameModel model, int position) {
            CheckBox checkBox = holder.getView(R.id.cb_item_name);
            checkBox.setText(model.getName());
            // The old listener is removed before setChecked. Otherwise a recycled checkbox would
            // write this row's state into the model of the row it showed before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(model.isSelect());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The change is written straight into the shared model, which is where onClick
                    // reads the selection.
                    model.setSelect(b);
                }
            });

        }
    }
}
