/*
 * Shows the rooms of a hotel order as a selectable list before an order change is submitted.
 * onCreate reads the order-detail parcel from the launching intent, filters its rooms into the
 * list, and routes clicks from the submit view and the title's right-hand text to onClick. Tapping
 * a row's select button flips the select flag on that room object, and submit forwards the same
 * order detail to SubmitAlterOrderActivity and finishes this screen. For each row, the adapter
 * combines the room's change info with the order-level status fields in detailVO to choose the
 * dates, labels and extras it shows.
 */
package com.talnefen.one.android.activity.order.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.constants.BedConstants;
import com.talnefen.one.android.network.model.HotelGuestOrderBedVO;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.HotelGuestOrderGuestVO;
import com.talnefen.one.android.network.model.HotelGuestOrderRoomVO;
import com.talnefen.one.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AlterOrderSelectRoomActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    @BindView(R.id.rv_rooms)
    RecyclerView rvRooms;

    private CheckinRoomsAdapter roomAdapter;

    /**
     * Set once in onCreate. initRecyclerView and the adapter's convert both read it, so it has to
     * be assigned before initRecyclerView runs.
     */
    private HotelGuestOrderDetailVO detailVO;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_order_select_room);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind and before initRecyclerView, because that method
        // dereferences detailVO and uses the bound rvRooms.
        detailVO = getIntent().getParcelableExtra("orderDetail");
        initTitle();
        initRecyclerView();
        tvSubmit.setOnClickListener(this);
    }

    private void initTitle() {
        setTitle("选择房间");
        initBack();
        // The view returned by setRightText sends its clicks to onClick, alongside the submit view
        // wired in onCreate.
        setRightText("联系客服").setOnClickListener(this);
    }

    private void initRecyclerView() {
        // Rows are added by reference, so select flags toggled in the adapter are set on the
        // objects returned by detailVO.getRooms(), and that order detail is what submit forwards.
        ArrayList<HotelGuestOrderRoomVO> vos = new ArrayList<>();
        for (int j = 0; j < detailVO.getRooms().size(); j++) {
            // A room reaches the special check only if it has change info, its cancel flag is
            // "01", its change status is not "90", and the order's cancel_edit_flag is "20". Every
            // other room is listed unconditionally.
            if (detailVO.getRooms().get(j).getRoomChangeInfo() != null
                    && "01".equals(detailVO.getRooms().get(j).getRoomChangeInfo().getChange_room_cancel_flag())
                    && !"90".equals(detailVO.getRooms().get(j).getRoomChangeInfo().getChange_status())
                    && "20".equals(detailVO.getOrder().getCancel_edit_flag())) {
                boolean needToDisplay = true;
                // needToDisplay turns false only when a change order exists with status 90, 91, 00
                // or 01. Example: a qualifying room with no change order is skipped. The same room
                // is listed when the change order's status is "91".
                if (detailVO.getChangeOrder() != null) {
                    if ("90".equals(detailVO.getChangeOrder().getStatus())
                            || "91".equals(detailVO.getChangeOrder().getStatus())
                            || "00".equals(detailVO.getChangeOrder().getStatus())
                            || "01".equals(detailVO.getChangeOrder().getStatus())) {
                        needToDisplay = false;
                    }
                }
                if (needToDisplay) {
                    // room is being cancelled by a pending change, leave it out
                } else {
                    vos.add(detailVO.getRooms().get(j));
                }
            } else {
                vos.add(detailVO.getRooms().get(j));
            }
        }

        // The adapter gets the filtered list, not detailVO.getRooms() itself, so skipped rooms
        // never get a row.
        roomAdapter = new CheckinRoomsAdapter(this, vos);
        rvRooms.setAdapter(roomAdapter);
        rvRooms.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onClick(View view) {
        // Acts only while isClick is false and sets it before dispatching. Each branch, including
        // default, posts UNLOCK_CLICK to unlockHandler.
        if (!isClick) {
            isClick = true;
            switch (view.getId()) {
                case R.id.tv_submit:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    Intent intent = new Intent(this, SubmitAlterOrderActivity.class);
                    // detailVO carries the rooms' select flags set in this screen. finish()
                    // removes this screen, so back navigation skips it.
                    intent.putExtra("orderDetail", detailVO);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.tv_right:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // Goes through the inherited contact helper with a fixed number and leaves
                    // this screen open.
                    contact(this, "4000000000");
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    /**
     * Draws one room per row from list_alter_order_select_room and reads the enclosing activity's
     * detailVO for order-level status.
     */
    private class CheckinRoomsAdapter extends CommonAdapter<HotelGuestOrderRoomVO> {

        public CheckinRoomsAdapter(Context context, List<HotelGuestOrderRoomVO> datas) {
            super(context, R.layout.list_alter_order_select_room, datas);

        }

        public void setMDatas(ArrayList<HotelGuestOrderRoomVO> roomVOs) {
            mDatas.addAll(roomVOs);
        }

        @Override
        protected void convert(ViewHolder holder, HotelGuestOrderRoomVO vo, int position) {
            final ImageButton ibSelect = (ImageButton) holder.getView(R.id.ib_select);
            // The icon is set from the room's current flag on every bind, so a recycled row shows
            // the right state.
            if (vo.isSelect()) {
                ibSelect.setImageResource(R.drawable.ic_yes_blue);
            } else {
                ibSelect.setImageResource(R.drawable.ic_no_blue);
            }
            // The listener flips the flag on this room object and swaps the icon in place, without
            // notifying the adapter. A later rebind redraws from the same flag.
            ibSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (vo.isSelect()) {
                        vo.setSelect(false);
                        ibSelect.setImageResource(R.drawable.ic_no_blue);
                    } else {
                        vo.setSelect(true);
                        ibSelect.setImageResource(R.drawable.ic_yes_blue);
                    }
                }
            });

            // Only the first guest is shown. The given name and the surname are joined with no
            // separator, and either part is skipped when it fails StringUtils.isNotNull.
            if (vo.getGuests() != null && !vo.getGuests().isEmpty()) {
                String name = "";
                if (StringUtils.isNotNull(vo.getGuests().get(0).getGuest_given_name())) {
                    name = name + vo.getGuests().get(0).getGuest_given_name();
                }
                if (StringUtils.isNotNull(vo.getGuests().get(0).getGuest_sir_name())) {
                    name = name + vo.getGuests().get(0).getGuest_sir_name();
                }
                holder.setText(R.id.tv_checkin_person_name, name);
                holder.setText(R.id.tv_id_card, vo.getGuests().get(0).getGuest_id_card());
                // Any id-card type other than "00", including null, gets the passport label.
                if ("00".equals(vo.getGuests().get(0).getGuest_id_card_type())) {
                    holder.setText(R.id.tv_id_card_type, "身份证");
                } else {
                    holder.setText(R.id.tv_id_card_type, "护照");
                }
            } else {
                // Blanks all three fields so a recycled row does not keep the previous room's
                // guest.
                holder.setText(R.id.tv_checkin_person_name, "");
                holder.setText(R.id.tv_id_card, "");
                holder.setText(R.id.tv_id_card_type, "");
            }
            holder.setText(R.id.tv_checkin_during, vo.getCheckin_time() + "至" + vo.getCheckout_time());
            // Visibility is reset on every bind because the cancel branch below hides this view,
            // and holders are reused.
            holder.getView(R.id.tv_days_num).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_days_num, vo.getDaynum() + "晚");

            ImageView iv_agree_cancel_eidt = holder.getView(R.id.iv_agree_cancel_eidt);
            if (vo.getRoomChangeInfo() != null) {
                if (StringUtils.isNotNull(vo.getRoomChangeInfo().getChange_status())) {
                    // This status list omits "01", unlike the filter in initRecyclerView. Example:
                    // a room whose change status is "10" under a change order in status "01" shows
                    // the changed dates here, while the same change order with status "00" keeps
                    // the original dates.
                    boolean needToDisplayNew = true;
                    if (detailVO.getChangeOrder() != null) {
                        if ("90".equals(detailVO.getChangeOrder().getStatus())
                                || "91".equals(detailVO.getChangeOrder().getStatus())
                                || "00".equals(detailVO.getChangeOrder().getStatus())) {
                            needToDisplayNew = false;
                        }
                    }
                    // Overwrites the check-in period and night count set above with the changed
                    // values, only for change status "10".
                    if ("10".equals(vo.getRoomChangeInfo().getChange_status()) && needToDisplayNew) {
                        holder.setText(R.id.tv_checkin_during, vo.getRoomChangeInfo().getChange_checkin_time() + "至" + vo.getRoomChangeInfo().getChange_checkout_time());
                        holder.setText(R.id.tv_days_num, vo.getRoomChangeInfo().getChange_daynum() + "晚");
                    }
                    // For an order in status 02 or 03 with cancel_edit_flag "22", change status
                    // "10" shows the agree icon and "90" shows the disagree icon. Only in status
                    // 02 with cancel flag "01" is the period replaced by the cancel label and the
                    // night count hidden.
                    if ("02".equals(detailVO.getOrder().getStatus()) || "03".equals(detailVO.getOrder().getStatus())) {
                        if ("22".equals(detailVO.getOrder().getCancel_edit_flag())) {
                            if ("10".equals(vo.getRoomChangeInfo().getChange_status())) {
                                if ("02".equals(detailVO.getOrder().getStatus())) {
                                    if ("01".equals(vo.getRoomChangeInfo().getChange_room_cancel_flag())) {
                                        holder.setText(R.id.tv_checkin_during, "取消房间");
                                        holder.getView(R.id.tv_days_num).setVisibility(View.GONE);
                                    }
                                }
                                iv_agree_cancel_eidt.setVisibility(View.VISIBLE);
                                iv_agree_cancel_eidt.setImageResource(R.drawable.ic_order_agree);
                            } else if ("90".equals(vo.getRoomChangeInfo().getChange_status())) {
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
            } else {
                iv_agree_cancel_eidt.setVisibility(View.GONE);
            }
            iv_agree_cancel_eidt.setVisibility(View.GONE);
            LinearLayout llBedsBreakfast = holder.getView(R.id.ll_beds_breakfast);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBedsBreakfast.getLayoutParams();
            // Stretches the extras row to the screen width reported by the base class's
            // getScreenInfo, overriding the layout's width.
            layoutParams.width = getScreenInfo().getWidth();
            llBedsBreakfast.setLayoutParams(layoutParams);
            // Only the first bed entry is read, so any further entries in getBeds() are ignored.
            if (vo.getBeds() != null && !vo.getBeds().isEmpty()) {
                llBedsBreakfast.setVisibility(View.VISIBLE);
                LinearLayout llItem1 = holder.getView(R.id.ll_item1);
                if (StringUtils.isNotNull(vo.getBeds().get(0).getAdd_bed_type_id())) {
                    llItem1.setVisibility(View.VISIBLE);
                    String bedTypeDesc = BedConstants.getBedTypeDescriptionByBedTypeId(vo.getBeds().get(0).getAdd_bed_type_id());
                    if (StringUtils.isNotNull(bedTypeDesc)) {
                        // Example: bed price 100 with a known type description renders as "加", the
                        // description, then "(100/张/夜)". An unknown type falls back to the
                        // single-bed label with the same price.
                        holder.setText(R.id.tv_item1_title, "加" + bedTypeDesc + "(" + vo.getBeds().get(0).getPrice() + "/张/夜)");
                    } else {
                        holder.setText(R.id.tv_item1_title, "加单人床(" + vo.getBeds().get(0).getPrice() + "/张/夜)");
                    }
                } else {
                    llItem1.setVisibility(View.VISIBLE);
                    // Without a bed type id, the title is the single-bed label with no price, and
                    // the row stays visible.
                    holder.setText(R.id.tv_item1_title, "加单人床(/张/夜)");
                }
                // The bed count is shown only when it passes StringUtils.isNotNull. Otherwise only
                // the title remains.
                if (StringUtils.isNotNull(vo.getBeds().get(0).getAdd_bed_num())) {
                    holder.getView(R.id.tv_item1_value).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item1_value, vo.getBeds().get(0).getAdd_bed_num());
                } else {
                    holder.getView(R.id.tv_item1_value).setVisibility(View.GONE);
                }

                LinearLayout llItem2 = holder.getView(R.id.ll_item2);
                // The breakfast title and count appear only when a breakfast number is present.
                // Otherwise the row stays visible with its value hidden.
                if (StringUtils.isNotNull(vo.getBeds().get(0).getAdd_breakfast_num())) {
                    llItem2.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item2_title, "标准早餐(" + vo.getBeds().get(0).getBreakfast_price() + "/份)");
                    holder.getView(R.id.tv_item2_value).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item2_value, vo.getBeds().get(0).getAdd_breakfast_num() + "");
                } else {
                    llItem2.setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_item2_value).setVisibility(View.GONE);
                }
            } else {
                // With no bed entries, both extras show placeholder titles (breakfast priced 0)
                // and their values are hidden.
                llBedsBreakfast.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_item1_title, "加单人床(/张/夜)");
                holder.getView(R.id.tv_item1_value).setVisibility(View.GONE);
                holder.setText(R.id.tv_item2_title, "标准早餐(0/份)");
                holder.getView(R.id.tv_item2_value).setVisibility(View.GONE);
            }

        }
    }
}
