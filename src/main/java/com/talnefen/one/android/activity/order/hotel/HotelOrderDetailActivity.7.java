package com.talnefen.one.android.activity.order.hotel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.constants.BedConstants;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.network.model.HotelGuestOrderBedVO;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.HotelGuestOrderGuestVO;
import com.talnefen.one.android.network.model.HotelGuestOrderRoomVO;
import com.talnefen.one.android.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"NullableProblems", "unchecked"})
public class HotelOrderDetailActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    private HotelGuestOrderDetailVO detailVO;

    private ArrayList<HotelGuestOrderRoomVO> roomVOs;

    // Binds one booked room per row: guest, stay dates, pending change result and extra bed or
    // breakfast.
    private class CheckinRoomsAdapter extends CommonAdapter<HotelGuestOrderRoomVO> {

        public CheckinRoomsAdapter(Context mContext, List<HotelGuestOrderRoomVO> mDatas) {
            super(mContext, R.layout.list_hotel_order_detail_room, mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, HotelGuestOrderRoomVO hotelGuestOrderRoomVO, int position) {
            // Only the first guest is shown. With no guests, the name and ID fields are not set
            // here.
            if(null != hotelGuestOrderRoomVO.getGuests() && !hotelGuestOrderRoomVO.getGuests().isEmpty()) {
                // Given name comes first and surname is appended with no separator. Given "A" and
                // surname "B" display as "AB", and either part may be missing.
                String name = "";
                if(StringUtils.isNotNull(hotelGuestOrderRoomVO.getGuests().get(0).getGuest_given_name())) {
                    name += hotelGuestOrderRoomVO.getGuests().get(0).getGuest_given_name();
                }
                if(StringUtils.isNotNull(hotelGuestOrderRoomVO.getGuests().get(0).getGuest_sir_name())) {
                    name += hotelGuestOrderRoomVO.getGuests().get(0).getGuest_sir_name();
                }
                holder.setText(R.id.tv_checkin_person_name, name);
                holder.setText(R.id.tv_id_card, hotelGuestOrderRoomVO.getGuests().get(0).getGuest_id_card());
            }
            // The original dates and nights are written first. They are overwritten below only for
            // a pending change, so this must stay ahead of the change handling.
            holder.setText(R.id.tv_checkin_during, hotelGuestOrderRoomVO.getCheckin_time() + "至" + hotelGuestOrderRoomVO.getCheckout_time());
            holder.setText(R.id.tv_days_num, hotelGuestOrderRoomVO.getDaynum() + "晚");
            ImageView iv_agree_cancel_eidt = holder.getView(R.id.iv_agree_cancel_eidt);
            //在途订单房间变更显示
            if(null != hotelGuestOrderRoomVO.getRoomChangeInfo()) {
                if(StringUtils.isNotNull(hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_status())) {
                    //确认订单,入住订单请求变更需要显示changeInfo
                    //但是改单失败变取消改单需要显示形成订单的状态
                    boolean needToDisplayNew = true;
                    // This is read while binding, so detailVO must be set before the list binds.
                    // Its order must also be non-null whenever a room has a change status. A
                    // missing change order keeps needToDisplayNew true.
                    if(null != detailVO.getChangeOrder()) {
                        // Any of the change order statuses 90, 91, 00 or 01 keeps the original
                        // dates on screen, even when the room change status is 10.
                        if("90".equals(detailVO.getChangeOrder().getStatus())) {
                            needToDisplayNew = false;
                        }
                        if("91".equals(detailVO.getChangeOrder().getStatus())) {
                            needToDisplayNew = false;
                        }
                        if("00".equals(detailVO.getChangeOrder().getStatus())) {
                            needToDisplayNew = false;
                        }
                        if("01".equals(detailVO.getChangeOrder().getStatus())) {
                            needToDisplayNew = false;
                        }
                    }
                    //变更状态10代表正在变更需要显示新的住离日期
                    if("10".equals(hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_status())) {
                        if(needToDisplayNew) {
                            holder.setText(R.id.tv_checkin_during, hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_checkin_time() + "至" + hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_checkout_time());
                            holder.setText(R.id.tv_days_num, hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_daynum() + "晚");
                        }
                    }
                    //只有预定或者入住订单才显示变更结果
                    if( ("02".equals(detailVO.getOrder().getStatus()) || "03".equals(detailVO.getOrder().getStatus())) && "22".equals(detailVO.getOrder().getCancel_edit_flag()) ) {
                        if("10".equals(hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_status())) {
                            // The cancelled-room label replaces the dates only for order status
                            // 02. For status 03 the dates stay and only the icon changes.
                            if("02".equals(detailVO.getOrder().getStatus()) && "01".equals(hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_room_cancel_flag())) {
                                //入住单已形成,房间变更,房间取消
                                holder.setText(R.id.tv_checkin_during, "取消房间");
                                holder.getView(R.id.tv_days_num).setVisibility(View.GONE);
                            }

                            iv_agree_cancel_eidt.setVisibility(View.VISIBLE);
                            iv_agree_cancel_eidt.setImageResource(R.drawable.ic_order_agree);
                        } else if("90".equals(hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_status())) {
                            if("02".equals(detailVO.getOrder().getStatus()) && "01".equals(hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_room_cancel_flag())) {
                                //入住单已形成,房间变更,房间取消
                                holder.setText(R.id.tv_checkin_during, "取消房间");
                                holder.getView(R.id.tv_days_num).setVisibility(View.GONE);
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
            LinearLayout ll_beds_breakfast = holder.getView(R.id.ll_beds_breakfast);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_beds_breakfast.getLayoutParams();
            // The bed and breakfast row is stretched to the full screen width on every bind.
            lp.width = getScreenInfo().getWidth();
            ll_beds_breakfast.setLayoutParams(lp);
            // Only the first bed entry is used for the extra bed and breakfast lines.
            if(null != hotelGuestOrderRoomVO.getBeds() && !hotelGuestOrderRoomVO.getBeds().isEmpty()) {
                ll_beds_breakfast.setVisibility(View.VISIBLE);
                LinearLayout ll_item1 = holder.getView(R.id.ll_item1);
                if(StringUtils.isNotNull(hotelGuestOrderRoomVO.getBeds().get(0).getAdd_bed_type_id())) {
                    ll_item1.setVisibility(View.VISIBLE);
                    String string = BedConstants.getBedTypeDescriptionByBedTypeId(hotelGuestOrderRoomVO.getBeds().get(0).getAdd_bed_type_id());
                    if(StringUtils.isNotNull(string)) {
                        holder.setText(R.id.tv_item1_title, "加" + string + "(" + hotelGuestOrderRoomVO.getBeds().get(0).getPrice() + "/张/夜)");
                    } else {
                        // If the bed type id has no description, the line falls back to the
                        // single-bed label with the entry's price.
                        holder.setText(R.id.tv_item1_title, "加单人床(" + hotelGuestOrderRoomVO.getBeds().get(0).getPrice() + "/张/夜)");
                    }
                } else {
                    // Without a bed type id, the title is shown with no price.
                    ll_item1.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item1_title, "加单人床(/张/夜)");
                }
                if(StringUtils.isNotNull(hotelGuestOrderRoomVO.getBeds().get(0).getAdd_bed_num())) {
                    holder.getView(R.id.tv_item1_value).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item1_value, hotelGuestOrderRoomVO.getBeds().get(0).getAdd_bed_num());
                } else {
                    holder.getView(R.id.tv_item1_value).setVisibility(View.GONE);
                }
                LinearLayout ll_item2 = holder.getView(R.id.ll_item2);
                if(StringUtils.isNotNull(hotelGuestOrderRoomVO.getBeds().get(0).getAdd_breakfast_num())) {
                    ll_item2.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item2_title, "标准早餐(" + hotelGuestOrderRoomVO.getBeds().get(0).getBreakfast_price() + "/份)");
                    holder.setText(R.id.tv_item2_value, "" + hotelGuestOrderRoomVO.getBeds().get(0).getAdd_breakfast_num());
                } else {
                    // The breakfast row stays visible with its count hidden when no breakfast
                    // number is given.
                    ll_item2.setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_item2_value).setVisibility(View.GONE);
                }
            } else {
                // With no bed entries, placeholder titles are shown, with breakfast at 0 per
                // portion and both counts hidden.
                ll_beds_breakfast.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_item1_title, "加单人床(/张/夜)");
                holder.getView(R.id.tv_item1_value).setVisibility(View.GONE);
                holder.setText(R.id.tv_item2_title, "标准早餐(0/份)");
                holder.getView(R.id.tv_item2_value).setVisibility(View.GONE);
            }
            final ExpandableLayout expandableLayout = holder.getView(R.id.el_expand_order_room);
            // The ExpandButton constructor already registers itself on the header, so this sets
            // the same listener again. Each bind creates a fresh listener with isShow false, so
            // the first click after a bind always calls show().
            expandableLayout.getHeaderRelativeLayout().setOnClickListener(new ExpandButton(expandableLayout));
        }

        public void setMDatas(ArrayList<HotelGuestOrderRoomVO> mDatas) {
            // This only swaps the list reference. The caller must trigger a refresh for rows to
            // rebind.
            this.mDatas = mDatas;
        }
    }

    // Toggles the expandable room details on header clicks, tracking open state itself in isShow.
    public class ExpandButton implements View.OnClickListener {
        private ExpandableLayout mExpandableLayout;

        public boolean isShow = false;

        public ExpandButton(ExpandableLayout expandableLayout) {
            mExpandableLayout = expandableLayout;
            mExpandableLayout.getHeaderRelativeLayout().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(isShow) {
                isShow = false;
                mExpandableLayout.hide();
            } else {
                isShow = true;
                mExpandableLayout.show();
            }
        }
    }

    // Shows each impression tag by its name only.
    private class ImpressAdatper extends CommonAdapter<CodeNameModel> {

        public ImpressAdatper(Context mContext, List<CodeNameModel> mDatas) {
            super(mContext, R.layout.adapter_order_detail_comment_grid_list_item, mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, CodeNameModel str, int position) {
            holder.setText(R.id.tv_comment_impress_item_name, str.getName());
        }
    }

}
