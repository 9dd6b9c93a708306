package com.talnefen.one.android.activity.order.hotel;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.order.OrderCancelResultActivity;
import com.talnefen.one.android.constants.BedConstants;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.HotelGuestOrderRoomVO;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.dialog.ActionSheetDialog;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelOrderDetailActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    // 等待确认
    @BindView(R.id.tv_cancel_change_order_wait_confirm)
    TextView tvCancelChangeOrderWaitConfirm;
    // 待支付
    @BindView(R.id.tv_cancel_change_order_wait_pay)
    TextView tvCancelChangeOrderWaitPay;
    @BindView(R.id.tv_immediate_pay_wait_pay)
    TextView tvImmediatePayWaitPay;
    // 等待入住
    @BindView(R.id.tv_contact_steward_wait_checkin)
    TextView tvContactStewardWaitCheckin;
    @BindView(R.id.tv_cancel_change_order_wait_checkin)
    TextView tvCancelChangeOrderWaitCheckin;
    @BindView(R.id.tv_checkin_wait_checkin)
    TextView tvCheckinWaitCheckin;
    @BindView(R.id.ll_roomer_action)
    LinearLayout llRoomerAction;
    @BindView(R.id.tv_confirm_cancel_price_wait_checkin)
    TextView tvConfirmCancelPriceWaitCheckin;
    @BindView(R.id.tv_confirm_change_price_wait_checkin)
    TextView tvConfirmChangePriceWaitCheckin;
    @BindView(R.id.tv_more_price_wait_checkin)
    TextView tvMorePriceWaitCheckin;
    @BindView(R.id.tv_revoke_change_wait_checkin)
    TextView tvRevokeChangeWaitCheckin;
    // 入住中
    @BindView(R.id.tv_contact_steward_checkin)
    TextView tvContactStewardCheckin;
    @BindView(R.id.tv_cancel_change_order_checkin)
    TextView tvCancelChangeOrderCheckin;
    @BindView(R.id.tv_confirm_change_price_checkin)
    TextView tvConfirmChangePriceCheckin;
    @BindView(R.id.tv_more_price_checkin)
    TextView tvMorePriceCheckin;
    @BindView(R.id.tv_revoke_change_checkin)
    TextView tvRevokeChangeCheckin;
    // 待评价
    @BindView(R.id.tv_comment_wait_comment)
    TextView tvCommentWaitComment;
    @BindView(R.id.ll_coupon_or_benefit)
    LinearLayout llCouponOrBenefit;
    @BindView(R.id.ll_gift_card)
    LinearLayout llGiftCard;
    // 入住人
    @BindView(R.id.ll_checkin_rooms)
    LinearLayout llCheckinRooms;
    private HotelGuestOrderDetailVO detailVO;
    private ArrayList<HotelGuestOrderRoomVO> roomVOs;
    private String orderId;

    /**
     * Rebuilds the room list from roomVOs. Existing children are removed first, so a second call
     * replaces the rows instead of appending to them. Each room adds a 1px divider followed by its
     * row, so a divider also sits above the first row.
     */
    private void initCheckinRoomsList() {
        llCheckinRooms.removeAllViews();
        for (final HotelGuestOrderRoomVO vo : roomVOs) {
            View splitView = new View(this);
            splitView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            splitView.setBackgroundColor(getResources().getColor(R.color.split_line));

            View contextView = LayoutInflater.from(this).inflate(R.layout.list_hotel_order_detail_room, null);
            ExpandableLayout expandableLayout = (ExpandableLayout) contextView.findViewById(R.id.el_expand_order_room);
            // Each row gets its own ExpandButton, so rows expand and collapse independently.
            expandableLayout.getHeaderRelativeLayout().setOnClickListener(new ExpandButton(expandableLayout));

            RelativeLayout header = expandableLayout.getHeaderRelativeLayout();
            RelativeLayout content = expandableLayout.getContentRelativeLayout();
            TextView tv_checkin_person_name = (TextView) header.findViewById(R.id.tv_checkin_person_name);
            TextView tv_checkin_during = (TextView) header.findViewById(R.id.tv_checkin_during);
            TextView tv_days_num = (TextView) header.findViewById(R
                    .id.tv_days_num);
            ImageView iv_agree_cancel_eidt = (ImageView) header.findViewById(R.id.iv_agree_cancel_eidt);
            TextView tv_id_card_type = (TextView) content.findViewById(R.id
                    .tv_id_card_type);
            TextView tv_id_card = (TextView) content.findViewById(R.id
                    .tv_id_card);
            LinearLayout ll_beds_breakfast = (LinearLayout) content.findViewById(R.id.ll_beds_breakfast);
            LinearLayout ll_item1 = (LinearLayout) content.findViewById(R.id.ll_item1);
            TextView tv_item1_title = (TextView) content.findViewById(R.id.tv_item1_title);
            TextView tv_item1_value = (TextView) content.findViewById(R.id
                    .tv_item1_value);
            LinearLayout ll_item2 = (LinearLayout) content.findViewById(R.id.ll_item2);
            TextView tv_item2_title = (TextView) content.findViewById(R.id.tv_item2_title);
            TextView tv_item2_value = (TextView) content.findViewById(R.id
                    .tv_item2_value);
            // Only the first guest is shown. With a null or empty guest list, the name, ID number
            // and ID type keep whatever the layout provides.
            if (vo.getGuests() != null && !vo.getGuests().isEmpty()) {
                // Given name and surname are joined with no separator, and either one may be
                // absent. For example, "A" and "B" give "AB", and a missing surname gives just
                // "A".
                String name = "";
                if (StringUtils.isNotNull(vo.getGuests().get(0).getGuest_given_name())) {
                    name += vo.getGuests().get(0).getGuest_given_name();
                }
                if (StringUtils.isNotNull(vo.getGuests().get(0).getGuest_sir_name())) {
                    name += vo.getGuests().get(0).getGuest_sir_name();
                }
                tv_checkin_person_name.setText(name);
                tv_id_card.setText(vo.getGuests().get(0).getGuest_id_card());
                // Only "00" selects the ID-card label. Any other value, including null, shows the
                // passport label.
                if ("00".equals(vo.getGuests().get(0).getGuest_id_card_type())) {
                    tv_id_card_type.setText("身份证");
                } else {
                    tv_id_card_type.setText("护照");
                }
            }

            tv_checkin_during.setText(vo.getCheckin_time() + "至" + vo
                    .getCheckout_time());
            tv_days_num.setText(vo.getDaynum() + "晚");

            if (vo.getRoomChangeInfo() != null) {
                if (StringUtils.isNotNull(vo.getRoomChangeInfo().getChange_status())) {
                    // needToDisplayNew is cleared when the change order's status is "90", "91" or
                    // "00". The row then keeps the room's own dates even if its change status is
                    // "10". With no change order, the value stays true.
                    boolean needToDisplayNew = true;

                    if (detailVO.getChangeOrder() != null) {
                        if ("90".equals(detailVO.getChangeOrder().getStatus()) || "91".equals(detailVO
                                .getChangeOrder().getStatus())) {
                            needToDisplayNew = false;
                        } else if ("00".equals(detailVO.getChangeOrder().getStatus())) {
                            needToDisplayNew = false;
                        }
                    }

                    // The changed check-in/check-out dates and night count replace the originals
                    // only when the change status is "10" and needToDisplayNew holds.
                    if ("10".equals(vo.getRoomChangeInfo().getChange_status()) && needToDisplayNew) {
                        tv_checkin_during.setText(vo.getRoomChangeInfo().getChange_checkin_time() + "至" + vo
                                .getRoomChangeInfo().getChange_checkout_time());
                        tv_days_num.setText(vo.getRoomChangeInfo().getChange_daynum() + "晚");
                    }
                    // The agree/disagree icon appears only when the order status is "02" or "03"
                    // and cancel_edit_flag is "22". In that case a change status of "10" shows the
                    // agree image, "90" shows the unagree image, and any other value hides it.
                    // Every branch sets the icon's visibility, because the icon is never left at
                    // its layout default.
                    if (("02".equals(detailVO.getOrder().getStatus()) || "03".equals(detailVO.getOrder()
                            .getStatus())) && "22".equals(detailVO.getOrder().getCancel_edit_flag())) {
                        if ("10".equals(vo.getRoomChangeInfo().getChange_status())) {
                            // This runs after the date override above, so the cancel-room text
                            // replaces either the original or the changed dates. It applies only
                            // for order status "02" with cancel flag "01", whatever
                            // needToDisplayNew is, and it also hides the nights count.
                            if ("02".equals(detailVO.getOrder().getStatus()) && "01".equals(vo.getRoomChangeInfo()
                                    .getChange_room_cancel_flag())) {
                                tv_checkin_during.setText("取消房间");
                                tv_days_num.setVisibility(View.GONE);
                            }
                            iv_agree_cancel_eidt.setVisibility(View.VISIBLE);
                            iv_agree_cancel_eidt.setImageResource(R.drawable.ic_order_agree);

                        } else if ("90".equals(vo.getRoomChangeInfo().getChange_status())) {
                            if ("02".equals(detailVO.getOrder().getStatus()) && "01".equals(vo.getRoomChangeInfo()
                                    .getChange_room_cancel_flag())) {
                                tv_checkin_during.setText("取消房间");
                                tv_days_num.setVisibility(View.GONE);
                            }
                            iv_agree_cancel_eidt.setVisibility(View.VISIBLE);
                            iv_agree_cancel_eidt.setImageResource(R.drawable.ic_order_unagree);
                        } else {
                            iv_agree_cancel_eidt.setVisibility(View.GONE);
                        }
                    } else {
                        iv_agree_cancel_eidt.setVisibility(View.GONE);
                    }

                } else {
                    iv_agree_cancel_eidt.setVisibility(View.GONE);
                }
            } else {
                iv_agree_cancel_eidt.setVisibility(View.GONE);
            }

            // The cast requires ll_beds_breakfast's parent to be a LinearLayout, otherwise it
            // throws ClassCastException. The width is forced to the full screen width.
            LinearLayout.LayoutParams layoutParams = (LinearLayout
                    .LayoutParams) ll_beds_breakfast.getLayoutParams();
            layoutParams.width = getScreenInfo().getWidth();
            ll_beds_breakfast.setLayoutParams(layoutParams);

            // Only the first bed entry is read. An unknown bed type id falls back to the
            // single-bed wording with the price kept. For example, a price of 50 gives
            // "加单人床(50/张/夜)". Without a type id, the title carries no price at all.
            if (vo.getBeds() != null && !vo.getBeds().isEmpty()) {
                ll_beds_breakfast.setVisibility(View.VISIBLE);
                if (StringUtils.isNotNull(vo.getBeds().get(0).getAdd_bed_type_id())) {
                    ll_item1.setVisibility(View.VISIBLE);
                    String bedTypeDesc = BedConstants.getBedTypeDescriptionByBedTypeId(vo.getBeds().get(0)
                            .getAdd_bed_type_id());
                    if (StringUtils.isNotNull(bedTypeDesc)) {
                        tv_item1_title.setText("加" + bedTypeDesc + "(" + vo.getBeds().get(0)
                                .getPrice() + "/张/夜)");
                    } else {
                        tv_item1_title.setText("加单人床(" + vo.getBeds().get(0).getPrice() + "/张/夜)");
                    }
                } else {
                    ll_item1.setVisibility(View.VISIBLE);
                    tv_item1_title.setText("加单人床(/张/夜)");
                }
                if (StringUtils.isNotNull(vo.getBeds().get(0).getAdd_bed_num())) {
                    tv_item1_value.setVisibility(View.VISIBLE);
                    tv_item1_value.setText(vo.getBeds().get(0).getAdd_bed_num());
                } else {
                    tv_item1_value.setVisibility(View.GONE);
                }

                if (StringUtils.isNotNull(vo.getBeds().get(0).getAdd_breakfast_num())) {
                    ll_item2.setVisibility(View.VISIBLE);
                    tv_item2_title.setText("标准早餐(" + vo.getBeds().get(0).getBreakfast_price() + "/份)");
                    tv_item2_value.setText(vo.getBeds().get(0).getAdd_breakfast_num() + "");
                } else {
                    ll_item2.setVisibility(View.VISIBLE);
                    tv_item2_value.setVisibility(View.GONE);
                }
            } else {
                ll_beds_breakfast.setVisibility(View.VISIBLE);
                tv_item1_title.setText("加单人床(/张/夜)");
                tv_item1_value.setVisibility(View.GONE);
                tv_item2_title.setText("标准早餐(0/份)");
                tv_item2_value.setVisibility(View.GONE);
            }
            llCheckinRooms.addView(splitView);
            llCheckinRooms.addView(contextView);
        }
    }

    /**
     * Every control routes to this activity's onClick(View), which has to tell them apart by view
     * id.
     */
    private void initClick() {
        tvCancelChangeOrderWaitConfirm.setOnClickListener(this);
        tvCancelChangeOrderWaitPay.setOnClickListener(this);
        tvImmediatePayWaitPay.setOnClickListener(this);
        tvContactStewardWaitCheckin.setOnClickListener(this);
        tvCancelChangeOrderWaitCheckin.setOnClickListener(this);
        tvCheckinWaitCheckin.setOnClickListener(this);
        tvContactStewardCheckin.setOnClickListener(this);
        tvCancelChangeOrderCheckin.setOnClickListener(this);
        tvCommentWaitComment.setOnClickListener(this);
        tvConfirmCancelPriceWaitCheckin.setOnClickListener(this);
        tvConfirmChangePriceWaitCheckin.setOnClickListener(this);
        tvMorePriceWaitCheckin.setOnClickListener(this);
        tvConfirmChangePriceCheckin.setOnClickListener(this);
        tvMorePriceCheckin.setOnClickListener(this);
        llGiftCard.setOnClickListener(this);
        llCouponOrBenefit.setOnClickListener(this);
        tvRevokeChangeCheckin.setOnClickListener(this);
        tvRevokeChangeWaitCheckin.setOnClickListener(this);
        llRoomerAction.setOnClickListener(this);
    }

    public void showCancelChangeOrderDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog
                .OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The cancel flow receives the orderId field plus the status and phone read from
                // detailVO.getOrder().
                Intent intent = new Intent(HotelOrderDetailActivity.this, OrderCancelResultActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderStatus", detailVO.getOrder().getStatus());
                intent.putExtra("customerPhone", detailVO.getOrder().getH_phone());
                startActivity(intent);
            }
        }).addSheetItem("更改订单", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog
                .OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The change flow receives the whole detailVO as one extra, so
                // HotelGuestOrderDetailVO must be Serializable or Parcelable for this putExtra
                // overload.
                Intent intent = new Intent(HotelOrderDetailActivity.this, AlterOrderSelectRoomActivity.class);
                intent.putExtra("orderDetail", detailVO);
                startActivity(intent);

            }
        }).setCancelable(false).setCanceledOnTouchOutside(false).show();

    }

    /**
     * Recurses through nested ViewGroups, recoloring every TextView descendant. Because Button and
     * EditText extend TextView, they are recolored too.
     */
    private void setTextColorGrey(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(getResources().getColor(R.color.grey));
            } else if (child instanceof ViewGroup) {
                setTextColorGrey((ViewGroup) child);
            }
        }
    }

    private void setTextColorWhite(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(getResources().getColor(R.color.white));
            } else if (child instanceof ViewGroup) {
                setTextColorWhite((ViewGroup) child);
            }
        }
    }

    /**
     * Confirms the cancellation refund for the current order. The body carries only order_id. It
     * is a JSON text built by concatenation and then passed through RequestUtils.processData
     * before sending.
     */
    private void confirmCancelOrderRefundFangke() {
        showProcess("确认中", true);
        String token = getToken();
        String reteStr = "{\"order_id\":\"" + detailVO.getOrder().getId() + "\"}";
        String pa = RequestUtils.processData(reteStr);
        // Drops any earlier subscription before the field is overwritten, so only the latest
        // request delivers results here.
        unsubscribe();
        subscription = Network.getKeysApi().confirmCancelOrderRefundFangke(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Message 1000 goes out on both the error and the response path, so it is
                        // sent whichever of the two arrives. onCompleted does not send it.
                        unlockHandler.sendEmptyMessage(1000);
                        showErrorDialog("确认失败，网络异常");
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);
                        unlockHandler.sendEmptyMessage(1000);
                        // Only errcode "01" counts as success, and it triggers getData() to reload
                        // the order. A null response falls through to the failure dialog with an
                        // empty message suffix.
                        if (baseResp != null && "01".equals(baseResp.getErrcode())) {
                            showMsgDialog("确认成功");
                            getData();
                        } else {
                            showErrorDialog("确认失败，" + (baseResp != null ? baseResp.getErrmsg() : ""));
                        }
                    }
                });
    }

    /**
     * Same flow as the cancellation confirmation. The body also carries order_change_id, which is
     * read from detailVO.getChangeOrder().
     */
    private void confirmChangeOrderRefundFangke() {
        showProcess("确认中", true);
        String token = getToken();
        String reteStr = "{\"order_id\":\"" + detailVO.getOrder()
                .getId() + "\",\"order_change_id\":\"" + detailVO.getChangeOrder().getOrder_change_id() + "\"}";
        String pa = RequestUtils.processData(reteStr);
        unsubscribe();
        subscription = Network.getKeysApi().confirmChangeOrderRefundFangke(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        unlockHandler.sendEmptyMessage(1000);
                        showErrorDialog("确认失败，网络异常");
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);
                        unlockHandler.sendEmptyMessage(1000);
                        // As above, only errcode "01" is success and leads to a reload.
                        if (baseResp != null && "01".equals(baseResp.getErrcode())) {
                            showMsgDialog("确认成功");
                            getData();
                        } else {
                            showErrorDialog("确认失败，" + (baseResp != null ? baseResp.getErrmsg() : ""));
                        }
                    }
                });
    }

    /**
     * Tracks one row's expanded state. isShow starts false, so the first tap calls show().
     */
    public class ExpandButton implements View.OnClickListener {
        public boolean isShow = false;
        private ExpandableLayout mExpandableLayout;

        /**
         * The constructor registers itself as the header's click listener. Assigning the same
         * instance again at the call site leaves one listener in place.
         */
        public ExpandButton(ExpandableLayout expandableLayout) {
            mExpandableLayout = expandableLayout;
            mExpandableLayout.getHeaderRelativeLayout().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (isShow) {
                isShow = false;
                mExpandableLayout.hide();
            } else {
                isShow = true;
                mExpandableLayout.show();
            }
        }
    }
}
