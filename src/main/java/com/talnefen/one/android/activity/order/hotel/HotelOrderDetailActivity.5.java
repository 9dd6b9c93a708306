package com.talnefen.one.android.activity.order.hotel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.MainTabActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.CouponOrBenefitVO;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.OrderProcessVO;
import com.talnefen.one.android.network.requestbean.OrderRevokeChangeReqBean;
import com.talnefen.one.android.network.responsebean.GiftCardBean;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hotel order detail screen. It takes results from the coupon, gift card and follow-up screens,
 * builds the progress timeline for a cancel or change request, and can revoke a pending change.
 */
public class HotelOrderDetailActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    //酒店订单详情
    private HotelGuestOrderDetailVO detailVO;
    //普通的优惠券
    private CouponOrBenefitVO selectCouponOrBenefitVO;
    /**
     * Both gift card fields start as empty strings, not null, and stay so until a card is picked.
     */
    private String giftCardId="";//礼品卡ID
    private String giftCardAmount="";//礼品卡金额



    @BindView(R.id.tv_coupon_or_benefit_title)
    TextView tvCouponOrBenefitTitle;

    @BindView(R.id.tv_coupon_or_benefit_desc)
    TextView tvCouponOrBenefitDesc;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //优惠选择
        if (resultCode == RESULT_OK && requestCode == 1109) {
            selectCouponOrBenefitVO = data.getParcelableExtra("selectCouponOrBenefit");
            if (selectCouponOrBenefitVO != null) {
                if ("01".equals(selectCouponOrBenefitVO.getType())) {
                    tvCouponOrBenefitTitle.setText("优惠政策");
                    tvCouponOrBenefitDesc.setText(selectCouponOrBenefitVO.getDesc());
                } else if ("02".equals(selectCouponOrBenefitVO.getType())) {
                    tvCouponOrBenefitTitle.setText("优惠政策");
                    tvCouponOrBenefitDesc.setText(selectCouponOrBenefitVO.getDesc());
                } else if ("03".equals(selectCouponOrBenefitVO.getType())) {
                    tvCouponOrBenefitTitle.setText("优惠券");
                    tvCouponOrBenefitDesc.setText(selectCouponOrBenefitVO.getDesc());
                }
            } else {
                tvCouponOrBenefitTitle.setText("优惠券");
                tvCouponOrBenefitDesc.setText("");
            }
        }

        // Request code 1000 and result code 1000 together mean this page should close. The main
        // tab is started before finish(), and "flag" = 1 is added only when the order status is
        // "01".
        if (requestCode == 1000 && resultCode == 1000) {
            //如果接到需要finish本页面的信号，就finish掉 并跳转到订单页面
            Intent intent = new Intent();
            intent.putExtra("redirectFlag", "orderList");
            if ("01".equals(detailVO.getOrder().getStatus())) {
                intent.putExtra("flag", 1);
            }
            MainTabActivity.start(this, intent);
            finish();
        }

        //礼品卡选择
        if (requestCode == 9999 && resultCode == 9999) {
            Bundle bundle = data.getExtras();
            GiftCardBean giftCardBean = (GiftCardBean) bundle.getSerializable("giftCard");
            giftCardId = giftCardBean.getId();
            giftCardAmount=giftCardBean.getLeft_amount();

        }
    }


    /**
     * 生成订单处理进度流程的数据
     */
    private ArrayList<OrderProcessVO> generateOrderProcess() {
        ArrayList<OrderProcessVO> processVOs = new ArrayList<>();
        // With no detail loaded this returns an empty list.
        if (detailVO != null) {
            Date now = new Date();//当前时间
            // A cancel request takes precedence, so when both a cancel and a change are present
            // only the cancel timeline is built.
            if (detailVO.getCancelOrder() != null) {//撤销订单有值
                boolean isRefund = false;
                // Any non-empty refund amount counts as a refund, including "0".
                if (StringUtils.isNotNull(detailVO.getCancelOrder().getRefound_amount())) {
                    isRefund = true;
                }

                //返回的申请时间 作为流程中提交申请的时间
                Date apply_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getCancelOrder().getApply_date());

                //---------------------------添加进度: 提交申请
                OrderProcessVO vo1 = new OrderProcessVO();
                vo1.setTitle("您的取消申请已提交");
                vo1.setDate(detailVO.getCancelOrder().getApply_date());
                processVOs.add(vo1);


                //---------------------------判断房东是否处理订单
                long jiange = 0;//当前时间减去提交申请时间的时间差
                // If the apply date is missing or can't be parsed, the gap stays 0, which never
                // exceeds the one-hour limit.
                if (apply_date != null) {
                    jiange = now.getTime() - apply_date.getTime();
                }

                //返回的服务管家确认时间 作为流程中服务管家确认的时间
                Date steward_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getCancelOrder().getSteward_confirm_date());
                if (steward_confirm_date == null) {//房东未确认订单
                    // Both refund and non-refund use 1 * 60 * 60 * 1000 = 3,600,000 ms, one hour
                    // after the apply time.
                    if (jiange > (isRefund ? 1 * 60 * 60 * 1000 : 1 * 60 * 60 * 1000)) {//提交申请后1小时 房东还未处理,订单自动取消
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东未及时处理");
                        vo2.setDesc("房东未及时处理,系统自动取消订单,退订费用见订单详情");
                        // This entry is stamped with the current time rather than a server date,
                        // so its shown time moves each time the list is rebuilt.
                        vo2.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                        processVOs.add(vo2);
                    } else {//提交申请后1小时内 房东未处理
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("等待房东处理");
                        if (!isRefund)
                            vo2.setDesc("房东还有" + DateUtils.getOrderSurplusTime(detailVO.getCancelOrder().getApply_date(), 60) + "进行处理,超时系统自动取消订单,退订费用见订单详情");
                        vo2.setDate(DateUtils.getYYYYMMDDHHMMSS(apply_date.getTime()));
                        processVOs.add(vo2);
                    }


                } else {//房东确认订单
                    // The steward confirm date is present from here on. A cancel without a refund
                    // ends with the agreement entry.
                    if (!isRefund) {//不退款，直接取消
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东已同意您的取消申请");
                        vo2.setDate(detailVO.getCancelOrder().getSteward_confirm_date());
                        processVOs.add(vo2);
                    } else {//退款，提示客人确认
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东已处理您的取消申请，退订费用见订单详情");
                        vo2.setDate(detailVO.getCancelOrder().getSteward_confirm_date());
                        processVOs.add(vo2);

                        Date guest_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getCancelOrder().getGuest_confirm_date());
                        // When the guest has confirmed, the optional fee-changed entry is added
                        // before the final entry, so the list stays in time order.
                        if (guest_confirm_date != null) {//客人已确认
                            Date comfirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getCancelOrder().getComfirm_date());
                            if (comfirm_date != null) {//房东已修改退订费用
                                OrderProcessVO vo3 = new OrderProcessVO();
                                vo3.setTitle("房东已修改退订费用,等待您的确认");
                                vo3.setDate(detailVO.getCancelOrder().getComfirm_date());
                                processVOs.add(vo3);
                            }
                            OrderProcessVO vo4 = new OrderProcessVO();
                            vo4.setTitle("您已确认并认可退订费用，订单已成功取消");
                            vo4.setDate(detailVO.getCancelOrder().getGuest_confirm_date());
                            processVOs.add(vo4);

                        } else {
                            Date comfirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getCancelOrder().getComfirm_date());
                            if (comfirm_date == null) {//房东还未修改费用
                                OrderProcessVO vo4 = new OrderProcessVO();
                                vo4.setTitle("请您确认退订费用");
                                // Like the other pending steps, this uses the current time because
                                // no server date exists for it yet.
                                vo4.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                                processVOs.add(vo4);
                            } else { //房东已修改费用
                                OrderProcessVO vo4 = new OrderProcessVO();
                                vo4.setTitle("房东已修改退订费用，等待您的确认");
                                vo4.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                                processVOs.add(vo4);

                            }
                        }
                    }
                }
            } else if (detailVO.getChangeOrder() != null) {//修改订单不为空
                //返回的申请时间 作为流程中提交申请的时间
                Date apply_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getChangeOrder().getApply_date());

                //---------------------------添加进度: 提交申请
                OrderProcessVO vo1 = new OrderProcessVO();
                vo1.setTitle("您的更改申请已提交");
                vo1.setDate(detailVO.getChangeOrder().getApply_date());
                processVOs.add(vo1);


                //---------------------------判断房东是否处理订单
                long jiange = 0;//当前时间减去提交申请时间的时间差
                if (apply_date != null) {
                    jiange = now.getTime() - apply_date.getTime();
                }

                //返回的服务管家确认时间 作为流程中服务管家确认的时间
                Date steward_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getChangeOrder().getSteward_confirm_date());
                if (steward_confirm_date == null) {//房东未确认订单
                    // Same one-hour limit as for cancels (3,600,000 ms), measured from the change
                    // apply time.
                    if (jiange > (1 * 60 * 60 * 1000)) {//提交申请后1小时 房东还未处理 订单自动取消更改
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东未及时处理");
                        vo2.setDesc("房东未及时处理,超时系统自动取消更改申请");
                        vo2.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                        processVOs.add(vo2);
                    } else {//提交申请后1小时内 房东未处理
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("等待房东处理");
                        vo2.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                        processVOs.add(vo2);
                    }
                } else {//房东确认订单
                    // A change request's status is checked before guest confirmation, so a
                    // rejection ends the timeline with one entry.
                    if ("91".equals(detailVO.getChangeOrder().getStatus()))//房东拒绝
                    {
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东拒绝了您的更改申请");
                        vo2.setDate(detailVO.getChangeOrder().getSteward_confirm_date());
                        processVOs.add(vo2);
                    } else {
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东已同意您的更改申请，产生的费用见订单详情");
                        vo2.setDate(detailVO.getChangeOrder().getSteward_confirm_date());
                        processVOs.add(vo2);

                        Date guest_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getChangeOrder().getGuest_confirm_date());
                        if (guest_confirm_date == null) {//客人未确认
                            // With an empty original total, no payment step is added while the
                            // guest has not confirmed.
                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                //判断变更是补款还是退款
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                if (jine.compareTo(new BigDecimal("0")) > 0) {//补款
                                    long now11 = System.currentTimeMillis();
                                    // The deadline is one hour after steward confirmation, which
                                    // is non-null in this branch. For example, confirmed at
                                    // 10:00:00, at 11:00:01 now minus 3,600,000 ms is past the
                                    // confirm time, so the change counts as timed out.
                                    if ((now11 - 1 * 60 * 60 * 1000) > steward_confirm_date.getTime()) {//已过时限
                                        OrderProcessVO vo3 = new OrderProcessVO();
                                        vo3.setTitle("超时未处理，系统自动取消更改");
                                        vo3.setDate(DateUtils.getYYYYMMDDHHMMSS(now11));
                                        processVOs.add(vo3);
                                    } else {
                                        OrderProcessVO vo3 = new OrderProcessVO();
                                        vo3.setTitle("请支付产生的费用");
                                        vo3.setDesc("您还有" + DateUtils.getOrderSurplusTime(detailVO.getChangeOrder().getSteward_confirm_date(), 60) + "进行支付,超时系统自动取消该订单的更改申请");
                                        vo3.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                                        processVOs.add(vo3);
                                    }
                                } else if (jine.compareTo(new BigDecimal("0")) < 0) {//退款
                                    long now11 = System.currentTimeMillis();
                                    // The refund path uses the same one-hour deadline from steward
                                    // confirmation as the payment path.
                                    if ((now11 - 1 * 60 * 60 * 1000) > steward_confirm_date.getTime()) {//已过时限
                                        OrderProcessVO vo3 = new OrderProcessVO();
                                        vo3.setTitle("超时未处理，系统自动取消更改");
                                        vo3.setDate(DateUtils.getYYYYMMDDHHMMSS(now11));
                                        processVOs.add(vo3);
                                    } else {
                                        OrderProcessVO vo3 = new OrderProcessVO();
                                        vo3.setTitle("请确认退款金额");
                                        vo3.setDate(DateUtils.getYYYYMMDDHHMMSS(now11));
                                        processVOs.add(vo3);
                                    }

                                } else {
                                    OrderProcessVO vo3 = new OrderProcessVO();
                                    vo3.setTitle("您的更改无需支付和退款，订单已成功更改");
                                    vo3.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                                    processVOs.add(vo3);
                                }
                            }


                        } else {//客人已确认
                            if ("90".equals(detailVO.getChangeOrder().getStatus()))//已撤销更改
                            {
                                OrderProcessVO vo3 = new OrderProcessVO();
                                vo3.setTitle("订单已成功撤销更改");
                                vo3.setDate(detailVO.getChangeOrder().getGuest_confirm_date());
                                processVOs.add(vo3);

                            } else {
                                OrderProcessVO vo3 = new OrderProcessVO();
                                vo3.setTitle("您已确认并认可更改费用，订单已成功更改");
                                vo3.setDate(detailVO.getChangeOrder().getGuest_confirm_date());
                                processVOs.add(vo3);

                            }
                        }
                    }
                }
            } else {
                // Without a cancel or change, only status "91" produces a timeline, the submit and
                // reject entries. Any other status leaves the list empty.
                if ("91".equals(detailVO.getOrder().getStatus())) {
                    OrderProcessVO vo1 = new OrderProcessVO();
                    vo1.setTitle("订单申请已成功提交");
                    vo1.setDate(detailVO.getOrder().getOrder_date());
                    processVOs.add(vo1);

                    OrderProcessVO vo2 = new OrderProcessVO();
                    vo2.setTitle("订单已被拒绝");
                    vo2.setDate(detailVO.getOrder().getSteward_confirm_date());
                    processVOs.add(vo2);

                }

            }
        }
        // Never null. The caller gets an empty list when nothing applies.
        return processVOs;
    }


    /**
     * 申请撤销
     */
    private void revokeChange() {
        // A change id must be present before the request is built.
        if (detailVO != null && StringUtils.isNotNull(detailVO.getChangeOrder().getOrder_change_id())) {
            String token = getToken();
            OrderRevokeChangeReqBean orderRevokeChangeReqBean = new OrderRevokeChangeReqBean();
            orderRevokeChangeReqBean.setOrder_id(detailVO.getOrder().getId());
            orderRevokeChangeReqBean.setOrder_change_id(detailVO.getChangeOrder().getOrder_change_id());
            ArrayList<OrderRevokeChangeReqBean.OrderRevokeChangeRoomReqBean> rooms = new ArrayList<>();
            // Only rooms that carry change info are sent, each with its own change status.
            for (int i = 0; i < detailVO.getRooms().size(); i++) {
                if (detailVO.getRooms().get(i).getRoomChangeInfo() != null) {
                    OrderRevokeChangeReqBean.OrderRevokeChangeRoomReqBean roomchangeinfo = new OrderRevokeChangeReqBean.OrderRevokeChangeRoomReqBean();
                    roomchangeinfo.setId(detailVO.getRooms().get(i).getId());
                    roomchangeinfo.setStatus(detailVO.getRooms().get(i).getRoomChangeInfo().getChange_status());

                    rooms.add(roomchangeinfo);
                }
            }
            orderRevokeChangeReqBean.setRooms(rooms);


            String pa = RequestUtils.processData(orderRevokeChangeReqBean);
            showProcess("撤销中");
            unsubscribe();
            subscription = Network.getKeysApi().orderCancelChange(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<BaseData>(HotelOrderDetailActivity.this) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Both the error path and the response path send message 1000, so it
                            // goes out however the call ends.
                            unlockHandler.sendEmptyMessage(1000);
                            showErrorDialog("撤销失败，网络异常");
                        }

                        @Override
                        public void onNext(BaseResp<BaseData> baseResp) {
                            super.onNext(baseResp);
                            unlockHandler.sendEmptyMessage(1000);
                            if ("01".equals(baseResp.getErrcode())) {//成功
                                showMsgDialog(baseResp.getErrmsg(), new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // getData runs only after the success dialog is dismissed,
                                        // not when the response arrives.
                                        getData();
                                    }
                                });

                            } else {
                                showErrorDialog(baseResp.getErrmsg());
                            }
                        }
                    });
        }
    }


}
