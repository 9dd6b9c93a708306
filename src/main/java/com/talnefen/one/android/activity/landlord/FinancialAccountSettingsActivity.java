/*
 * Shows the landlord's payment accounts in a pull-to-refresh list and lets the user add one, edit
 * one or pick a default. onResume calls autoRefresh, which reaches onRefresh and then getData;
 * getData fetches every account for the token and rebuilds accountVos in place. The adapter
 * renders that list through three item delegates and sits inside a HeaderAndFooterWrapper that
 * carries an add-account footer. Tapping a set-default button calls updateAccountStatus, which
 * replaces the list request on the one shared subscription and reloads the list on success. The
 * fields isRefreshing, flag and page are shared by both request paths, so at most one list load
 * runs at a time and page changes can be rolled back.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ItemViewDelegate;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.FinancialAccountVO;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own click, refresh and load-more listener, so the title button, the footer
 * row and both refresh gestures all come back to methods of this one instance.
 */
public class FinancialAccountSettingsActivity extends BaseRXAndroidActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {


    private CanRefreshLayout refresh;
    private RecyclerView recyclerView;

    /**
     * The adapter keeps this exact list object, and getData only changes it in place with clear,
     * addAll and add so the adapter sees each change. It may hold a single placeholder item with
     * noResult set instead of real accounts.
     */
    private ArrayList<FinancialAccountVO> accountVos = new ArrayList<>();

    private LinearLayoutManager mLayoutManager;
    private FinancialAccountVOAdapter mAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    private ScreenInfo screenInfo;
    private Handler mHandler;
    private LinearLayout llFooter;
    /**
     * An add-account view used as the list footer. It is added to the wrapper once and afterwards
     * only shown or hidden, depending on whether any real accounts came back.
     */
    private View footer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_financialaccount_settings_layout);
        ButterKnife.bind(this);

        initTitle();
        screenInfo = new ScreenInfo(this);
        mHandler = new MainTabHandler(this);

        refresh = (CanRefreshLayout) findViewById(R.id.refresh);
        recyclerView = (RecyclerView) findViewById(R.id.can_content_view);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setStyle(0, 0);


        accountVos = new ArrayList<>();

        // The view is inflated without a parent, so its layout params are set here by hand.
        // params.height is in pixels, which makes the footer 300 px tall whatever the screen
        // density.
        footer = LayoutInflater.from(this).inflate(R.layout.header_receiptsettings_oflandlord_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = 300;
        footer.setLayoutParams(params);
        llFooter = (LinearLayout) footer.findViewById(R.id.ll_footer);
        LinearLayout llAddSetting = (LinearLayout) footer.findViewById(R.id.ll_add_setting);
        llAddSetting.setOnClickListener(this);

        accountVos = new ArrayList<>();
        mAdapter = new FinancialAccountVOAdapter(this, accountVos);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        // accountVos was created just above and is still empty, so this check passes on every
        // onCreate and the footer is always attached.
        if (accountVos.size() <= 0) {
            mHeaderAndFooterWrapper.addFootView(footer);
        }
        recyclerView.setAdapter(mHeaderAndFooterWrapper);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, for example after returning from the
        // add or edit screens, so changes made there appear in the list.
        refresh.autoRefresh();
    }

    private void initTitle() {
        setTitle("收款设置");
        initBack();
        TextView textView = (TextView) findViewById(R.id.tv_right);
        textView.setOnClickListener(this);
        // The helper gives the drawable explicit bounds. setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, uses those bounds as they are.
        Drawable add = getDrawable(this, R.drawable.ic_add_white);
        textView.setCompoundDrawables(add, null, null, null);
    }

    @SuppressWarnings("deprecation")
    private static Drawable getDrawable(Context context, int drawableResId) {
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getDrawable(drawableResId);
        } else {
            drawable = context.getResources().getDrawable(drawableResId);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }
    @Override
    public void onLoadMore() {
        getData(REFRESH_TYPE_LOAD_MORE_ARROW);
    }

    @Override
    public void onRefresh() {
        getData(REFRESH_TYPE_RESET_ARROW);
    }

    /**
     * DEFAULT and LOAD_MORE_ARROW share the value 2, so a load-more call takes the
     * REFRESH_TYPE_DEFAULT branch in getData. For example, page goes from 1 to 2 and flag becomes
     * 2.
     */
    private static final int REFRESH_TYPE_DEFAULT = 2;
    private static final int REFRESH_TYPE_LOAD_MORE_ARROW = 2;
    private static final int REFRESH_TYPE_RESET_ARROW = 1;
    /**
     * Reset to 1 on a pull-to-refresh and raised by one on each load-more. It is lowered again
     * whenever a load-more fails or is abandoned, so a failed page can be asked for again.
     */
    private int page;
    /**
     * Records which kind of request is in flight, so the asynchronous callbacks know which
     * animation to finish and whether to clear the list or append to it.
     */
    private int flag;


    /**
     * The gate that keeps list loads one at a time. It is set when getData starts a request and
     * cleared in onError, in onNext, and in updateAccountStatus when that method abandons a load.
     */
    private boolean isRefreshing;


    /**
     * Returns at once while a load is pending. Otherwise it records the kind of request, adjusts
     * page and subscribes to the account list. Any flag value other than 1 or 2 leaves page and
     * this.flag unchanged.
     */
    private void getData(int flag) {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        if (flag == REFRESH_TYPE_RESET_ARROW) {
            this.flag = REFRESH_TYPE_RESET_ARROW;
            page = 1;
        } else if (flag == REFRESH_TYPE_DEFAULT) {
            page++;
            this.flag = REFRESH_TYPE_DEFAULT;
        }

        String token = getToken();
        // Cancels the previous subscription before the field is overwritten, so an older request's
        // callbacks cannot change the list after this one starts.
        unsubscribe();
        // The network call runs on the io scheduler, and its results are observed on the main
        // thread so the callbacks can touch views and the adapter.
        subscription = Network.getKeysApi().findAllFinancialAccountVO(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<FinancialAccountVO>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears the gate, finishes whichever animation matches flag and gives
                        // back a load-more's page increment. When nothing is listed it adds a
                        // placeholder carrying the network-error string, which the no-result
                        // delegate then shows. Exceptions thrown while updating the UI are only
                        // logged.
                        super.onError(e);
                        isRefreshing = false;

                        try {
                            if (FinancialAccountSettingsActivity.this.flag == REFRESH_TYPE_RESET_ARROW) {
                                refresh.refreshComplete();
                                refresh.setRefreshEnabled(true);
                                refresh.setLoadMoreEnabled(false);
                            } else {
                                refresh.loadMoreComplete();
                                refresh.setRefreshEnabled(true);
                                refresh.setLoadMoreEnabled(false);
                                if (FinancialAccountSettingsActivity.this.flag == REFRESH_TYPE_DEFAULT) {
                                    FinancialAccountSettingsActivity.this.page--;
                                }
                            }
                            if (accountVos == null || accountVos.isEmpty()) {
                                FinancialAccountVO bean = new FinancialAccountVO();
                                bean.setNoResult(true);
                                bean.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                                accountVos.add(bean);
                            }
                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                        } catch (Exception e1) {
                            Log.e("", e1.toString());
                        }
                    }

                    @Override
                    public void onNext(BaseListResponse<FinancialAccountVO> resp) {

                        // The gate is cleared first so that a refresh started from inside the base
                        // observer's handling is not ignored.
                        isRefreshing = false;
                        super.onNext(resp);
                        // Sends UNLOCK_CLICK through the base class's unlockHandler once a
                        // response arrives.
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        // Errcode "01" counts as success. A reset clears the old rows before the
                        // new data is added; a load-more appends to them.
                        if (resp != null && "01".equals(resp.getErrcode())) {

                            if (FinancialAccountSettingsActivity.this.flag == REFRESH_TYPE_RESET_ARROW) {
                                accountVos.clear();
                            }
                            if (resp.getData() != null) {
                                accountVos.addAll(resp.getData());
                            }

                            if (resp.getData() != null && resp.getData().size() >= 10) {
                                refresh.setRefreshEnabled(true);
                                refresh.setLoadMoreEnabled(false);
                            } else {
                                refresh.setRefreshEnabled(true);
                                refresh.setLoadMoreEnabled(false);
                            }

                            // This runs before the placeholder is added below, so the footer is
                            // visible only when no real account came back. Once the placeholder is
                            // added the list is no longer empty.
                            if (accountVos.isEmpty()) {
                                llFooter.setVisibility(View.VISIBLE);
                                footer.setVisibility(View.VISIBLE);
                            } else {
                                llFooter.setVisibility(View.GONE);
                                footer.setVisibility(View.GONE);
                            }

                            // With no accounts, a placeholder carrying the no_data string is added
                            // so the list shows an empty-state row next to the add-account footer.
                            if (accountVos == null || accountVos.isEmpty()) {
                                FinancialAccountVO bean = new FinancialAccountVO();
                                bean.setNoResult(true);
                                bean.setErrorMsg(getResources().getString(R.string.no_data));
                                accountVos.add(bean);
                            }

                            mHeaderAndFooterWrapper.notifyDataSetChanged();

                            // Finishes the animation matching flag: the refresh header for a
                            // reset, the load-more footer otherwise.
                            if (FinancialAccountSettingsActivity.this.flag == REFRESH_TYPE_RESET_ARROW) {
                                refresh.refreshComplete();
                            } else {
                                refresh.loadMoreComplete();
                            }
                        } else {
                            // For any response other than "01", errcode "05" on a reset clears the
                            // list and uses the server's errmsg. Other codes keep the existing
                            // rows, and a load-more gives back its page increment.
                            refresh.setRefreshEnabled(true);
                            refresh.setLoadMoreEnabled(false);
                            String errorMsg = "";
                            if (FinancialAccountSettingsActivity.this.flag == REFRESH_TYPE_RESET_ARROW) {
                                if (resp != null && "05".equals(resp.getErrcode())) {
                                    accountVos.clear();
                                    errorMsg = resp.getErrmsg();
                                }
                                refresh.refreshComplete();
                            } else {
                                refresh.loadMoreComplete();
                                if (FinancialAccountSettingsActivity.this.flag == REFRESH_TYPE_DEFAULT) {
                                    FinancialAccountSettingsActivity.this.page--;
                                }
                            }

                            // The placeholder carries errorMsg exactly as it was set above. The
                            // no-result delegate decides whether to show it or fall back to
                            // R.string.no_data.
                            if (accountVos == null || accountVos.isEmpty()) {
                                FinancialAccountVO bean = new FinancialAccountVO();
                                bean.setNoResult(true);
                                bean.setErrorMsg(errorMsg);
                                accountVos.add(bean);
                            }

                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Sends the chosen account id, wrapped by RequestUtils.processData, to the status update and
     * shows a progress dialog. It shares the subscription field with getData, so starting this
     * call cancels any list load that is still running.
     */
    public void updateAccountStatus(String id) {
        String token = getToken();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        String pa = RequestUtils.processData(params);

        showProcess("更新中");
        if (isRefreshing) {
            // The list request is ended below, so reopen the gate and stop its animation.
            isRefreshing = false;
            refresh.refreshComplete();
            refresh.loadMoreComplete();
            // A cancelled load-more will never report back, so its page increment is given back
            // here. For example, page 3 returns to 2.
            if (flag == REFRESH_TYPE_DEFAULT) {
                page--;
            }
        }
        unsubscribe();
        subscription = Network.getKeysApi().updateFinancialAccountStatusById(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog is dismissed before the failure toast so it cannot
                        // stay on screen after a network error.
                        dismissProcess();
                        Toast.makeText(FinancialAccountSettingsActivity.this, "设置失败，网络异常", Toast.LENGTH_SHORT).show();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        dismissProcess();
                        super.onNext(baseResp);
                        // Success needs both isResult() and errcode "01". The list is then
                        // reloaded so each row's default label matches the server.
                        if (baseResp.isResult() && "01".equals(baseResp.getErrcode())) {
                            Toast.makeText(FinancialAccountSettingsActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                            refresh.autoRefresh();
                        } else {
                            Toast.makeText(FinancialAccountSettingsActivity.this, "设置失败," + baseResp.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Keeps only a weak reference to the activity, so queued messages do not keep a finished
     * activity alive. handleMessage does not read the message contents; it only forwards
     * UNLOCK_CLICK while the activity still exists.
     */
    private static class MainTabHandler extends Handler {

        private WeakReference<FinancialAccountSettingsActivity> activityWeakReference;

        public MainTabHandler(FinancialAccountSettingsActivity activity) {
            // The field is always null at this point in a new instance, so the reference is always
            // created here.
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            FinancialAccountSettingsActivity at = activityWeakReference.get();
            if (at != null) {
                super.handleMessage(msg);
                int what = msg.what;
                at.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);

            }
        }
    }

    @Override
    public void onClick(View view) {
        // The click runs only while isClick is false, and it sets isClick to block repeated taps.
        // Each branch then sends UNLOCK_CLICK so the base class can release the lock.
        if (!isClick) {
            isClick = true;
            switch (view.getId()) {
                case R.id.btn_back:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    finish();
                    break;
                case R.id.tv_right:
                    Intent intent = new Intent(this, AddOrUpdateUnionpayAccountActivity.class);
                    boolean isDefault = false;
                    // isDefault is true only when accountVos has no real accounts. A no-result
                    // placeholder does not count as an entry.
                    if (accountVos == null || accountVos.isEmpty() || accountVos.get(0).isNoResult()) {
                        isDefault = true;
                    }
                    intent.putExtra("is_default", isDefault);
                    startActivity(intent);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                // Tapping the footer's add row does the same as the title's add button. It opens
                // the bank-account form and passes is_default by the same rule.
                case R.id.ll_add_setting:
                    Intent intent1 = new Intent(this, AddOrUpdateUnionpayAccountActivity.class);
                    boolean isDefault1 = false;
                    if (accountVos == null || accountVos.isEmpty() || accountVos.get(0).isNoResult()) {
                        isDefault1 = true;
                    }
                    intent1.putExtra("is_default", isDefault1);
                    startActivity(intent1);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;

                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }

        }
    }

    /**
     * Each item matches exactly one delegate. Items with noResult set go to the placeholder; the
     * rest go to the bank layout when their type is "01" and to the Alipay layout for any other
     * type.
     */
    private class FinancialAccountVOAdapter extends MultiItemTypeAdapter<FinancialAccountVO> {


        public FinancialAccountVOAdapter(Context context, List<FinancialAccountVO> datas) {
            super(context, datas);

            addItemViewDelegate(new ItemViewDelegate<FinancialAccountVO>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.adapter_financialaccount_setting_alipay_list_item;
                }

                @Override
                public boolean isForViewType(FinancialAccountVO item, int position) {
                    return !item.isNoResult() && !"01".equals(item.getType());
                }

                @Override
                public void convert(ViewHolder holder, final FinancialAccountVO financialAccountVO, int position) {
                    Button btnModifyAccount = (Button) holder.getView(R.id.btn_modify_account);
                    btnModifyAccount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(FinancialAccountSettingsActivity.this, AddOrUpdateAlipayAccountActivity.class);
                            intent.putExtra("financialAccountVO", financialAccountVO);
                            startActivity(intent);
                        }
                    });

                    holder.setText(R.id.tv_alipay_account_number, "支付宝账号：" + financialAccountVO.getAccount_number());
                    holder.setText(R.id.tv_alipay_account_name, "真实姓名：" + financialAccountVO.getAccount_name());
                    Button btnSettingDefault = (Button) holder.getView(R.id.btn_setting_default);
                    // is_default "00" shows a prompt to make the account the default, and "01"
                    // labels it as the current default. Any other value leaves the button text
                    // unchanged.
                    if ("00".equals(financialAccountVO.getIs_default())) {
                        btnSettingDefault.setText("设为默认账号");
                    } else if ("01".equals(financialAccountVO.getIs_default())) {
                        btnSettingDefault.setText("默认账号");
                    }
                    btnSettingDefault.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the button on the current default does nothing. For any
                            // other account it calls updateAccountStatus with that account's id.
                            if (!"01".equals(financialAccountVO.getIs_default())) {
                                updateAccountStatus(financialAccountVO.getId());
                            }
                        }
                    });
                }
            });
            addItemViewDelegate(new ItemViewDelegate<FinancialAccountVO>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.adapter_financialaccount_setting_unionpay_list_item;
                }

                @Override
                public boolean isForViewType(FinancialAccountVO item, int position) {
                    // Type "01" accounts use the bank layout, which also shows the bank name, and
                    // their edit button opens the bank-account form.
                    return !item.isNoResult() && "01".equals(item.getType());
                }

                @Override
                public void convert(ViewHolder holder, final FinancialAccountVO financialAccountVO, int position) {
                    Button btnModifyAccount = (Button) holder.getView(R.id.btn_modify_account);
                    btnModifyAccount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(FinancialAccountSettingsActivity.this, AddOrUpdateUnionpayAccountActivity.class);
                            intent.putExtra("financialAccountVO", financialAccountVO);
                            startActivity(intent);
                        }
                    });

                    holder.setText(R.id.tv_account_name, "收款名称：" + financialAccountVO.getAccount_name());
                    holder.setText(R.id.tv_account_number, "收款账号：" + financialAccountVO.getAccount_number());
                    holder.setText(R.id.tv_bank_name, "收款开户行：" + financialAccountVO.getBank_name());

                    Button btnSettingDefault = (Button) holder.getView(R.id.btn_setting_default);
                    if ("00".equals(financialAccountVO.getIs_default())) {
                        btnSettingDefault.setText("设为默认账号");
                    } else if ("01".equals(financialAccountVO.getIs_default())) {
                        btnSettingDefault.setText("默认账号");
                    }
                    btnSettingDefault.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // As in the Alipay row, only an account that is not already the
                            // default sends the status update.
                            if (!"01".equals(financialAccountVO.getIs_default())) {
                                updateAccountStatus(financialAccountVO.getId());
                            }
                        }
                    });
                }

            });
            addItemViewDelegate(new ItemViewDelegate<FinancialAccountVO>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(FinancialAccountVO item, int position) {
                    // The placeholder delegate matches on noResult alone, whatever the item's
                    // type, so error and empty-state rows never reach the account layouts.
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, FinancialAccountVO item, int position) {
                    LinearLayout root = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The empty-state row is fixed at 400 dp, converted to pixels by ScreenInfo,
                    // so the message fills most of the screen above the footer.
                    params.height = screenInfo.dip2px(400.0F);
                    root.setLayoutParams(params);

                    String errorMsg;
                    // Uses the item's own message when StringUtils.isNotNull accepts it, and
                    // otherwise the generic no_data string.
                    if (StringUtils.isNotNull(item.getErrorMsg())) {
                        errorMsg = item.getErrorMsg();
                    } else {
                        errorMsg = getResources().getString(R.string.no_data);
                    }
                    holder.setText(R.id.tv_no_result, errorMsg);
                }
            });
        }

        public void setMDatas(ArrayList<FinancialAccountVO> mDatas) {
            this.mDatas = mDatas;
        }
    }
}
