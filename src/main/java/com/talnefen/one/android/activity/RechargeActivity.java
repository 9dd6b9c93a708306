/*
 * Shows the wallet balance, offers a grid of recharge packages and sends a checked amount on to
 * the payment screen. onCreate binds the views, takes the starting WalletVo from the launching
 * intent and calls getData to load the package list. onResume calls initData, which re-reads the
 * balance with the user's token, so on first open both requests run. Picking a package in
 * ChargePolicyAdapter stores it in selectVO and copies its amount into the amount field. onClick
 * reads only that field when it checks the amount and passes it to PayActivity.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.ChargePolicyVO;
import com.talnefen.one.android.network.model.WalletVo;
import com.talnefen.one.android.util.KeysUtil;
import com.talnefen.one.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeActivity extends BaseRXAndroidActivity implements View.OnClickListener{
    @BindView(R.id.ll_recharge)RelativeLayout llRecharge;
    @BindView(R.id.tv_balance)TextView tvBalance;
    @BindView(R.id.rv_charge_policy)RecyclerView rvChargePolicy;
    @BindView(R.id.ll_recharge_pay)RelativeLayout llRechargePay;
    @BindView(R.id.et_charge_amount)EditText etChargeAmount;
    /**
     * Starts as the intent's extra and is replaced each time initData succeeds; the balance text
     * is built from it.
     */
    private WalletVo walletVo;
    /**
     * Package list handed to the adapter; getData clears and refills this same list instead of
     * assigning a new one.
     */
    private List<ChargePolicyVO> vos;
    private ChargePolicyAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharg);
        ButterKnife.bind(this);
        // The intent must carry a WalletVo under "walletVo", because the balance text below reads
        // it without a null check.
        walletVo = getIntent().getParcelableExtra("walletVo");
        setTitleView();
        setTitle("现金");
        initBack();

        llRecharge.setOnClickListener(this);
        llRechargePay.setOnClickListener(this);

        // The list and adapter are created before the RecyclerView receives them, and the
        // three-column grid lays the packages out three per row.
        vos = new ArrayList<ChargePolicyVO>();
        adapter = new ChargePolicyAdapter(this,vos);
        rvChargePolicy.setLayoutManager(new GridLayoutManager(this,3));
        rvChargePolicy.setAdapter(adapter);
        tvBalance.setText("￥"+walletVo.getAccount_balance());
        getData();
    }
    public void getData(){
        showProcess("加载中");
        unsubscribe();
        Network.getKeysApi()
                .findAllChargePolicy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<ChargePolicyVO>(this){
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        showToast("加载失败，网络异常");
                    }

                    @Override
                    public void onNext(BaseListResponse<ChargePolicyVO> baseResp) {
                        super.onNext(baseResp);
                        dismissProcess();
                        // Only errcode "01" updates the list. A "01" reply with null data keeps
                        // the current packages and shows no message, and any other code shows the
                        // server's errmsg.
                        if("01".equals(baseResp.getErrcode())){
                            if(baseResp.getData()!=null) {
                                vos.clear();
                                vos.addAll(baseResp.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            showToast("加载失败，"+baseResp.getErrmsg());
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
    public void initData(){
        showProcess("加载中");
        Network.getKeysApi()
                .findBalance(getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<WalletVo>(this){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        showToast("加载失败");
                    }

                    @Override
                    public void onNext(BaseResp<WalletVo> baseResp) {
                        dismissProcess();
                        super.onNext(baseResp);
                        // Both errcode "01" and non-null data are needed to replace walletVo and
                        // the balance text, so a "01" reply with null data also shows the failure
                        // toast.
                        if("01".equals(baseResp.getErrcode())&&baseResp.getData()!=null){
                            walletVo = baseResp.getData();
                            tvBalance.setText("￥"+walletVo.getAccount_balance());
                        }else{
                            showToast("加载失败,"+baseResp.getErrmsg());
                        }
                    }
                });
    }
    /**
     * Renders each package as an amount line and a bonus line, and gives the item whose id matches
     * selectVO the "on" background.
     */
    private class ChargePolicyAdapter extends CommonAdapter<ChargePolicyVO>{
        public ChargePolicyAdapter(Context context, List<ChargePolicyVO> datas) {
            super(context, R.layout.adapter_recharge_chargepolicy_list_item_layout, datas);
        }
        public void setMDatas(List<ChargePolicyVO> list){
            this.mDatas = list;
        }
        public void addMDatas(List<ChargePolicyVO> mDatas){
            this.mDatas.addAll(mDatas);
        }
        @Override
        protected void convert(ViewHolder holder, final ChargePolicyVO vo, int position) {
            holder.setText(R.id.tv_charge_amount,vo.getCharge_amount()+"元");
            holder.setText(R.id.tv_return_amount,"赠送:"+vo.getReturn_amount());

            // Example: with packages of ids 1, 2 and 3 and selectVO holding id 2, only the second
            // item gets rounded_recharg_on and the other two get rounded_recharg_off. With no
            // selection, or a selection whose id fails isNotNull, all three are off.
            LinearLayout llRoot = holder.getView(R.id.ll_root_item_charge);
            if(selectVO!=null&&
                    StringUtils.isNotNull(selectVO.getId())&&
                    selectVO.getId().equals(vo.getId())){
                setBackground(RechargeActivity.this,
                        llRoot, R.drawable.rounded_recharg_on);
            }else{
                setBackground(RechargeActivity.this,
                        llRoot, R.drawable.rounded_recharg_off);
            }
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选中套餐并把金额填入输入框
                    selectVO = vo;
                    // Writing the amount here lets the pay button use it, and notifyDataSetChanged
                    // redraws every item so the previous choice loses its highlight. Editing the
                    // field by hand afterwards leaves selectVO and the highlight unchanged.
                    etChargeAmount.setText(""+selectVO.getCharge_amount());
                    notifyDataSetChanged();
                }
            });

        }
    }
    /**
     * Set only by a package click and read only by convert; the payment path never reads it.
     */
    private ChargePolicyVO selectVO;

    /**
     * 校验金额格式（最多两位小数）
     * @param money
     * @return
     */
    public boolean validInputMoney(String money){
        // Accepts a whole part that is either a single 0 or starts with 1-9, then an optional dot
        // with up to two digits. Example: "12.50", "0.5" and "7." match, while "012", "0.123" and
        // "-1" do not.
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
        Matcher matcher = pattern.matcher(money);
        return matcher.matches();

    }
    @Override
    public void onClick(View v) {
        // A tap while isClick is set is ignored. Every path through the switch, including each
        // early exit, sends UNLOCK_CLICK to unlockHandler before leaving.
        if(isClick){
            return;
        }
        isClick = true;
        switch (v.getId()){
            case R.id.ll_recharge:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                Intent intent = new Intent(this,MyRechargeListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_recharge_pay:
                // The checks run in this order: empty text, parse as a double, two-decimal format,
                // bound phone number. The first failure shows its dialog and stops. Example: "1e3"
                // parses as a double but fails the pattern, so it gets the format message.
                if(StringUtils.isNull(etChargeAmount.getText().toString().trim())){
                    showMsgDialog("请输入充值金额");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                try {
                    Double.valueOf(etChargeAmount.getText().toString().trim());
                }catch (Exception e){
                    showMsgDialog("金额格式不正确(小数点后保留两位)");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                if(!validInputMoney(etChargeAmount.getText().toString().trim())){
                    showMsgDialog("金额格式不正确(小数点后保留两位)");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                if(StringUtils.isNull(getUserTelephone())){
                    showMsgDialog("充值前，请先绑定手机号", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            KeysUtil.gotoUserMessage(getApplicationContext());
                        }
                    });
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                intent = new Intent(this,PayActivity.class);
                // The trimmed text, already checked above, goes to PayActivity as the price and
                // also inside the order body text.
                intent.putExtra("orderPayPrice",""+etChargeAmount.getText().toString().trim());
                intent.putExtra("orderPaySubject","钱包充值");
                intent.putExtra("orderPayBody","钱包充值，充值金额："+etChargeAmount.getText().toString().trim());
                startActivity(intent);
                break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
        }
    }
}
