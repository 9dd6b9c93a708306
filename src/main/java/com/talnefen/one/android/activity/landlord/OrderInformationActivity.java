/*
 * Shows a landlord's view of one guest order, passed in as the "init_data" parcelable extra.
 * onCreate sets up the title bar and calls init, which binds the views and then picks a status
 * path by order type: type "00" goes through setMinsuStatus and setMinsuCancel, and any other type
 * goes through setStatus and setCancelStatus. initData then fills in the room, price and address
 * fields. Each status path uses one FragmentTransaction to swap a detail fragment into fl_content,
 * and it marks the current step in the progress row. getHotelVo and the two setFootView overloads
 * are the OnLandLordOrderListener side: they expose the order and fill one of two footer button
 * bars. Tapping the status line turns the order's cancel/change flag into a list built by
 * getProcessList and opens OrderProcessActivity with it.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.http.glide.GlideApp;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.order.OrderProcessActivity;
import com.talnefen.one.android.fragment.landlord.OrderInformationDefaultFragment;
import com.talnefen.one.android.fragment.landlord.OrderInformationEditFragment;
import com.talnefen.one.android.fragment.landlord.OrderInformationMinsuFragment;
import com.talnefen.one.android.listener.OnLandLordOrderListener;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.HotelGuestOrderRoomVO;
import com.talnefen.one.android.network.model.OrderProcessVO;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.imageview.GlideRoundTransform;
import com.talnefen.one.android.vo.OrderInfoFootClickVo;

import java.util.ArrayList;
import java.util.Date;

/**
 * Description:房东订单详情页
 */
public class OrderInformationActivity extends BaseRXAndroidActivity implements OnLandLordOrderListener
        , View.OnClickListener {


    private ImageView ivHotel;
    private LinearLayout llStatus;
    private LinearLayout llCheckFoot;
    private LinearLayout llConfirmFoot;
    private LinearLayout llMinsu;
    /**
     * Row of step labels tvDqr through tvDpj. It is hidden for some end states (21 on the
     * non-minsu path, 90 and 91 on both paths), and llStatus is shown in its place.
     */
    private LinearLayout llOrderStatus;
    private Button ftCheckLeft;
    private Button ftCheckRight;
    private Button ftConfirmLeft;
    private Button ftConfirmMiddle;
    private Button ftConfirmRight;
    /**
     * The fragment last placed in fl_content. Each status setter removes it in the same
     * transaction that adds its replacement, then reassigns this field.
     */
    private Fragment fragment;
    private TextView tvStatus;
    private TextView tvStatusTit;
    private TextView tvDqr;
    private TextView tvDzf;
    private TextView tvDrz;
    private TextView tvRzz;
    private TextView tvDpj;
    private TextView tvCheckTime;
    private TextView tvNight;
    private TextView tvPeopleNum;
    private TextView tvHotelName;
    private TextView tvRoomType;
    private TextView tvPrice;
    private TextView tvOrderBreakfast;
    private TextView tvHotelAddress;
    private TextView tvPhone;
    private TextView tvRoomIn;

    /**
     * Highlight colour from R.color.order_color. It is read once in onCreate before init, so every
     * setTextColor call in the status setters already has it.
     */
    int chooseColor;

    /**
     * Returns the detail object that init loaded, or null if init has not run yet.
     */
    @Override
    public HotelGuestOrderDetailVO getHotelVo() {
        return hotelVo;
    }

    /**
     * Taken from the intent only while still null, so a second call to init keeps the first value.
     * The status setters, initData and getProcessList all dereference it, so init must have set it
     * first.
     */
    private HotelGuestOrderDetailVO hotelVo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_information);
        chooseColor = getResources().getColor(R.color.order_color);
        setTitleView();
        setTitle("订单详情");
        initBack();
        // The right-hand title text calls contact with this activity and a fixed number.
        setRightText("联系客服").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contact(OrderInformationActivity.this, "4000000000");
            }
        });
        // Runs last, so the title bar is in place before views are bound and filled.
        init();
    }

    public void init() {
        if (hotelVo == null) {
            // The extra is required: if it is absent, hotelVo stays null and the type check below
            // throws a NullPointerException.
            hotelVo = (HotelGuestOrderDetailVO) getIntent()
                    .getParcelableExtra("init_data");
        }
        // Views must be bound before either status path, because both write to tvStatus, llStatus
        // and the step labels.
        initView();
        // Type "00" takes the path the file's own comments call minsu orders, and every other type
        // takes the hotel path. For example, type "00" calls setMinsuStatus, while type "01" calls
        // setStatus.
        if ("00".equals(hotelVo.getOrder().getType())) {
            setMinsuStatus();
        } else {
            setStatus();
        }
        initData();
    }

    public void refreshData() {
        // Reports RESULT_OK to an activity that started this one for a result, then closes.
        // Nothing in this class calls it.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 设置非民宿订单状态
     */
    public void setStatus() {
        // One transaction covers both removing the old fragment and adding the new one. Each case
        // below commits it, either directly or through setCancelStatus. A status that matches no
        // case leaves it uncommitted, so fl_content does not change.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            ft.remove(fragment);
        }
        //待确认
        switch (hotelVo.getOrder().getStatus()) {
            // Statuses 00 to 03 only highlight their own step label. They leave the fragment
            // choice, and any llStatus text, to setCancelStatus.
            case "00":
                tvDqr.setTextColor(chooseColor);
                setCancelStatus(ft, hotelVo.getOrder().getStatus());
                break;
            // 待支付
            case "01":
                tvDzf.setTextColor(chooseColor);
                setCancelStatus(ft, hotelVo.getOrder().getStatus());
                break;
            // 待入住
            case "02":
                tvDrz.setTextColor(chooseColor);
                setCancelStatus(ft, hotelVo.getOrder().getStatus());
                break;
            // 入住中
            case "03":
                tvRzz.setTextColor(chooseColor);
                setCancelStatus(ft, hotelVo.getOrder().getStatus());
                break;
            //待点评
            case "20":
                // Awaiting review (20) and completed (21) ignore the cancel/change flag and always
                // show the default fragment. Completed also hides the whole step row.
                tvDpj.setTextColor(chooseColor);
                fragment = new OrderInformationDefaultFragment();
                ft.replace(R.id.fl_content, fragment);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
                break;
            //已完成
            case "21":
                llOrderStatus.setVisibility(View.GONE);
                fragment = new OrderInformationDefaultFragment();
                ft.replace(R.id.fl_content, fragment);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
                break;
            // 退订中
            case "90":
                // Needs a non-null cancelOrder. The text set here can be overwritten by
                // setCancelStatus, which sets its own tvStatus text for flags 01, 11, 02 and 22,
                // and for some cases of flag 20.
                llOrderStatus.setVisibility(View.GONE);
                llStatus.setVisibility(View.VISIBLE);
                tvStatusTit.setTextColor(chooseColor);
                tvStatusTit.setText("取消订单进度");
                // An empty guest_confirm_date gives the landlord-agreed text, and a present one
                // gives the guest-confirmed text.
                if (!StringUtils.isNotNull(hotelVo.getCancelOrder().getGuest_confirm_date())) {
                    tvStatus.setText("您已同意房客的取消申请");
                } else {
                    tvStatus.setText("房客已确认并认可退订..");
                }
                setCancelStatus(ft, hotelVo.getOrder().getStatus());
                break;
            //已拒绝
            case "91":
                // Rejected orders show the reason from getRejectReason. As with 90,
                // setCancelStatus runs afterwards and may replace that text.
                llOrderStatus.setVisibility(View.GONE);
                llStatus.setVisibility(View.VISIBLE);
                tvStatusTit.setTextColor(chooseColor);
                tvStatusTit.setText("您拒绝了该订单");
                tvStatus.setText("拒绝原因：" + hotelVo.getOrder().getRejectReason());
                setCancelStatus(ft, hotelVo.getOrder().getStatus());
                break;
        }
    }

    /**
     * 非民宿订单cancel_edit_flag操作
     *
     * @param ft
     */
    public void setCancelStatus(FragmentTransaction ft, String status) {
        // With no cancel/change flag, the default fragment is shown and this method adds no status
        // text.
        if (StringUtils.isNull(hotelVo.getOrder().getCancel_edit_flag())) {
            fragment = new OrderInformationDefaultFragment();
            ft.replace(R.id.fl_content, fragment);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } else {
            // Every case below, including default, commits the transaction it was given, so the
            // caller must not commit it again.
            switch (hotelVo.getOrder().getCancel_edit_flag()) {
                // 等待管家处理
                case "01":
                    llStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("等待您的处理");
                    fragment = new OrderInformationDefaultFragment();
                    ft.replace(R.id.fl_content, fragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                    break;
                // 房客处理
                case "11":
                    llStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("等待房客确认");
                    fragment = new OrderInformationDefaultFragment();
                    ft.replace(R.id.fl_content, fragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                    break;
                //退款金额
                case "10":
                    // Flag "10" shows the default fragment but leaves llStatus as the caller set
                    // it, unlike flags 01 and 11.
                    fragment = new OrderInformationDefaultFragment();
                    ft.replace(R.id.fl_content, fragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                    break;
                //房东处理
                case "02":
                    llStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("房客提交了更改申请");
                    // The status argument is used only here. For order status "00" or "01" the
                    // default fragment is used, and for any later status the edit fragment is
                    // used. For example, status "02" with flag "02" gets
                    // OrderInformationEditFragment.
                    if ("00".equals(status) || "01".equals(status)) {
                        fragment = new OrderInformationDefaultFragment();
                    } else {
                        fragment = new OrderInformationEditFragment();
                    }
                    ft.replace(R.id.fl_content, fragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                    break;
                case "22":
                    llStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("等待房客确认更改");
                    fragment = new OrderInformationEditFragment();
                    ft.replace(R.id.fl_content, fragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                    break;
                case "20":
                    // Status "91" on the change order gives the rejection text. Otherwise
                    // origin_total_pay_price picks between two texts, and it must parse as a
                    // number for Double.valueOf: "0" or "0.00" gives the first text, and "15.5"
                    // gives the second. With no change order, or no price, tvStatus is left
                    // unchanged.
                    if (hotelVo.getChangeOrder() != null) {
                        if ("91".equals(hotelVo.getChangeOrder().getStatus())){
                            llStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText("您拒绝了房客的..");
                        }else if(StringUtils.isNotNull(hotelVo.getChangeOrder().getOrigin_total_pay_price())) {
                            double pryPrice = Double.valueOf(hotelVo.getChangeOrder().getOrigin_total_pay_price());
                            llStatus.setVisibility(View.VISIBLE);
                            if (pryPrice == 0) {
                                tvStatus.setText("房客的更改申请..");
                            } else {
                                tvStatus.setText("房客已确认并认可..");
                            }
                        }
                    }
                    fragment = new OrderInformationDefaultFragment();
                    ft.replace(R.id.fl_content, fragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                    break;
                default:
                    // Any flag not listed above, such as "12", gets the edit fragment.
                    fragment = new OrderInformationEditFragment();
                    ft.replace(R.id.fl_content, fragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                    break;
            }
        }
    }


    /**
     * 民宿订单状态
     */
    public void setMinsuStatus() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            ft.remove(fragment);
        }
        // Minsu orders always get OrderInformationMinsuFragment, whatever their status or flag.
        // That is why the transaction is committed before the switch, which only updates labels.
        fragment = new OrderInformationMinsuFragment();
        ft.replace(R.id.fl_content, fragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
        //待确认
        switch (hotelVo.getOrder().getStatus()) {
            case "00":
                tvDqr.setTextColor(chooseColor);
                break;
            // 待支付
            case "01":
                tvDzf.setTextColor(chooseColor);
                break;
            // 待入住
            case "02":
                tvDrz.setTextColor(chooseColor);
                break;
            // 入住中
            case "03":
                tvRzz.setTextColor(chooseColor);
                break;
            //待点评
            case "20":
                tvDpj.setTextColor(chooseColor);
                break;
            //已完成
            case "21":
                // Completed minsu orders keep the step row visible, unlike the hotel path. They
                // clear tvStatus so that only the title shows.
                llStatus.setVisibility(View.VISIBLE);
                tvStatusTit.setText("已完成");
                tvStatusTit.setTextColor(chooseColor);
                tvStatus.setText("");
                break;
            // 退订中
            case "90":
                // Needs a non-null cancelOrder. The text rule matches the hotel path: an empty
                // guest_confirm_date gives the landlord-agreed text.
                llOrderStatus.setVisibility(View.GONE);
                llStatus.setVisibility(View.VISIBLE);
                tvStatusTit.setText("已取消");
                tvStatusTit.setTextColor(chooseColor);
                if (!StringUtils.isNotNull(hotelVo.getCancelOrder().getGuest_confirm_date())) {
                    tvStatus.setText("您已同意房客的取消申请");
                } else {
                    tvStatus.setText("房客已确认并认可退订..");
                }
                break;
            //已拒绝
            case "91":
                llOrderStatus.setVisibility(View.GONE);
                llStatus.setVisibility(View.VISIBLE);
                tvStatusTit.setTextColor(chooseColor);
                tvStatusTit.setText("您拒绝了该订单");
                tvStatus.setText("拒绝原因：" + hotelVo.getOrder().getRejectReason());
                break;
        }
        // Runs after the switch, so a non-empty flag's text replaces the status text set above.
        // For example, status "91" with flag "01" ends up showing the waiting text instead of the
        // reject reason.
        setMinsuCancel();
    }


    /**
     * 民宿订单cancel_edit_flag操作
     */
    public void setMinsuCancel() {
        //取消订单状态操作
        if (StringUtils.isNotNull(hotelVo.getOrder().getCancel_edit_flag())) {
            // Any non-empty flag reveals llStatus, even a value with no case below. In that case
            // tvStatus keeps whatever text it had.
            llStatus.setVisibility(View.VISIBLE);
            switch (hotelVo.getOrder().getCancel_edit_flag()) {
                // 等待管家处理
                case "01":
                    tvStatus.setText("等待您的处理");
                    break;
                // 房客处理
                case "11":
                    tvStatus.setText("等待房客确认");
                    break;
                //房东处理
                case "02":
                    tvStatus.setText("更改待房东确认");
                    break;
                case "22":
                    tvStatus.setText("等待房客确认更改");
                    break;
            }
        }
    }

    /**
     * 初始化View
     */
    public void initView() {
        // Must run before the status setters and initData, which write to these fields; until then
        // the fields are null.
        ivHotel = (ImageView) findViewById(R.id.iv_hotel);

        // Glide loads the order image from the URL built by NetImgUtil.getFullUrl, rounds it
        // through GlideRoundTransform with 5, and shows ic_k_one until it arrives.
        GlideApp.with(this).load(NetImgUtil.getFullUrl(hotelVo.getOrder().getImg()))
                .transform(new GlideRoundTransform(this, 5))
                .placeholder(R.drawable.ic_k_one).into(ivHotel);

        llOrderStatus = (LinearLayout) findViewById(R.id.ll_order_status);
        llMinsu = (LinearLayout) findViewById(R.id.ll_minsu);
        tvCheckTime = (TextView) findViewById(R.id.tv_check_time);
        tvNight = (TextView) findViewById(R.id.tv_night);
        tvPeopleNum = (TextView) findViewById(R.id.tv_people_num);

        llStatus = (LinearLayout) findViewById(R.id.ll_status);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        // The status line is the only view wired to onClick here. Tapping it opens the progress
        // screen.
        tvStatus.setOnClickListener(this);
        tvStatusTit = (TextView) findViewById(R.id.tv_status_tit);

        tvDqr = (TextView) findViewById(R.id.tv_dqr);
        tvDzf = (TextView) findViewById(R.id.tv_dzf);
        tvDrz = (TextView) findViewById(R.id.tv_drz);
        tvRzz = (TextView) findViewById(R.id.tv_rzz);
        tvDpj = (TextView) findViewById(R.id.tv_dpj);

        tvHotelName = (TextView) findViewById(R.id.tv_hotel_name);
        tvRoomType = (TextView) findViewById(R.id.tv_room_type);
        tvRoomIn = (TextView) findViewById(R.id.tv_room_in);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvOrderBreakfast = (TextView) findViewById(R.id.tv_order_breakfast);
        tvHotelAddress = (TextView) findViewById(R.id.tv_hotel_address);
        tvPhone = (TextView) findViewById(R.id.tv_phone);

        // Two alternative footers: the two-button check bar and the three-button confirm bar. Each
        // setFootView overload shows one and hides the other.
        llCheckFoot = (LinearLayout) findViewById(R.id.ll_check_foot);
        ftCheckLeft = (Button) findViewById(R.id.ft_check_left);
        ftCheckRight = (Button) findViewById(R.id.ft_check_right);
        llConfirmFoot = (LinearLayout) findViewById(R.id.ll_confirm_foot);
        ftConfirmLeft = (Button) findViewById(R.id.ft_confirm_left);
        ftConfirmMiddle = (Button) findViewById(R.id.ft_confirm_middle);
        ftConfirmRight = (Button) findViewById(R.id.ft_confirm_right);
    }

    public void initData() {
        // The first room supplies the dates, the night count and the breakfast count, so rooms
        // must hold at least one entry or get(0) throws.
        HotelGuestOrderRoomVO roomVo = hotelVo.getRooms().get(0);
        // The nightly price comes from bb_work_day_price on the order, not from a room.
        tvPrice.setText("￥" + hotelVo.getOrder().getBb_work_day_price() + "/晚");
        if ("00".equals(hotelVo.getOrder().getType())) {
            llMinsu.setVisibility(View.VISIBLE);
            tvCheckTime.setText(roomVo.getCheckin_time() + "至" + roomVo.getCheckout_time());
            tvNight.setText(roomVo.getDaynum() + "晚");
            int peopleNum = 0;
            for (HotelGuestOrderRoomVO roomVO : hotelVo.getRooms()) {
                // Guest count is summed over all rooms, and empty guest_num values count as zero.
                // For example, rooms with "2", "" and "3" give 5.
                peopleNum += StringUtils.isNotNull(roomVO.getGuest_num()) ? MathUtils.integerValueOf(roomVO.getGuest_num()) : 0;
            }
            tvPeopleNum.setText(peopleNum + "");
            // Minsu orders hide the breakfast line. Its text is still set below, but it stays
            // invisible.
            tvOrderBreakfast.setVisibility(View.GONE);
            tvRoomType.setText(getHotelVo().getOrder().getTotal_room_num() + "间房");
            tvRoomIn.setVisibility(View.VISIBLE);
            tvRoomIn.setText("可住" + getHotelVo().getOrder().getMax_guest_num() + "人");
        } else {
            // Non-minsu orders show the first room's type where minsu orders show the room count.
            if (getHotelVo().getRooms().size() > 0)
                tvRoomType.setText(getHotelVo().getRooms().get(0).getRoom_type());
        }
        tvHotelName.setText(hotelVo.getOrder().getName());

        // An empty breakfast count or "0" clears the line, and "1" shows the single-breakfast
        // text. Any other value, whether "2" or "4", shows the double-breakfast text.
        if (StringUtils.isNull(roomVo.getFree_breakfast_count()) || "0".equals(roomVo.getFree_breakfast_count())) {
            tvOrderBreakfast.setText("");
        } else {
            if ("1".equals(roomVo.getFree_breakfast_count())) {
                tvOrderBreakfast.setText("含一早");
            } else {
                tvOrderBreakfast.setText("含双早");
            }
        }
        tvHotelAddress.setText("地址:" + hotelVo.getOrder().getAddress());
        tvPhone.setText(hotelVo.getOrder().getUser_phone());

    }

    @Override
    public void setFootView(OrderInfoFootClickVo footView, OrderInfoFootClickVo footView1, OrderInfoFootClickVo footView2) {
        // Three-button variant: it hides the check footer, shows the confirm footer, and copies
        // each VO's name and listener onto the left, middle and right buttons in argument order.
        llCheckFoot.setVisibility(View.GONE);
        llConfirmFoot.setVisibility(View.VISIBLE);
        ftConfirmLeft.setText(footView.getName());
        ftConfirmLeft.setOnClickListener(footView.getListener());
        ftConfirmMiddle.setText(footView1.getName());
        ftConfirmMiddle.setOnClickListener(footView1.getListener());
        ftConfirmRight.setText(footView2.getName());
        ftConfirmRight.setOnClickListener(footView2.getListener());

    }

    @Override
    public void setFootView(OrderInfoFootClickVo footView, OrderInfoFootClickVo footView1) {
        // Two-button variant, the mirror of the one above. Only one footer is visible after any
        // call, and the latest call wins.
        llConfirmFoot.setVisibility(View.GONE);
        llCheckFoot.setVisibility(View.VISIBLE);
        ftCheckLeft.setText(footView.getName());
        ftCheckLeft.setOnClickListener(footView.getListener());
        ftCheckRight.setText(footView1.getName());
        ftCheckRight.setOnClickListener(footView1.getListener());
    }

    @Override
    public void onBackPressed() {
        // super pops a back-stack entry added by a fragment transaction if one exists. finish()
        // then closes the activity anyway, so one press always leaves this screen rather than
        // stepping back through fragments.
        super.onBackPressed();
        finish();
    }

    /**
     * 获取订单进度处理
     *
     * @return
     */
    public ArrayList<OrderProcessVO> getProcessList() {
        // Each OrderProcessVO carries a title, a date and sometimes a desc, and entries appear in
        // the order they are added. The flag picks the sequence, and an unlisted flag returns an
        // empty list.
        ArrayList<OrderProcessVO> orderProcessVOs = new ArrayList<>();
        // The list holds references, so processVO is reassigned to a new object before each reuse;
        // otherwise the entry already added would be changed.
        OrderProcessVO processVO = new OrderProcessVO();
        // 无取消/更改标记时没有进度可显示
        if (StringUtils.isNull(hotelVo.getOrder().getCancel_edit_flag())) {
            return orderProcessVOs;
        }
        switch (hotelVo.getOrder().getCancel_edit_flag()) {
            //"01":等待管家处理
            case "01":
                // Flag 01 gives two entries, both dated with the cancel apply_date. The second one
                // gets a remaining-time desc from DateUtils.getOrderSurplusTime(apply_date, 60),
                // unless the order status is "02".
                processVO.setTitle("房客提交了取消申请");
                processVO.setDate(hotelVo.getCancelOrder().getApply_date());
                orderProcessVOs.add(processVO);
                processVO = new OrderProcessVO();
                processVO.setTitle("等待您的处理");
                if (!"02".equals(hotelVo.getOrder().getStatus())) {
                    processVO.setDesc("您还有" + DateUtils.getOrderSurplusTime(hotelVo.getCancelOrder()
                            .getApply_date(), 60) + "进行处理,超时间系统自动取消该申请");
                }
                processVO.setDate(hotelVo.getCancelOrder().getApply_date());
                orderProcessVOs.add(processVO);
                break;

            //"02":房东处理
            case "02":
                // Flag 02 reads apply_date from changeOrder, so changeOrder must be present. It
                // always gives two entries.
                processVO.setTitle("房客提交了更改申请");
                processVO.setDate(hotelVo.getChangeOrder().getApply_date());
                orderProcessVOs.add(processVO);
                processVO = new OrderProcessVO();
                processVO.setTitle("等待您的处理");
                processVO.setDate(hotelVo.getChangeOrder().getApply_date());
                orderProcessVOs.add(processVO);
                break;

            //"10":退款金额
            case "10":
                // Flag 10 gives two to four entries. If both guest_confirm_date and comfirm_date
                // are set, the entries are submitted, agreed, fee modified and guest confirmed. If
                // neither is set, there are two: submitted, then either agreed (status "90") or
                // waiting for the guest.
                processVO.setTitle("房客提交了取消申请");
                processVO.setDate(hotelVo.getCancelOrder().getApply_date());
                orderProcessVOs.add(processVO);
                if (StringUtils.isNotNull(hotelVo.getCancelOrder().getGuest_confirm_date())) {
                    OrderProcessVO processVO1 = new OrderProcessVO();
                    processVO1.setTitle("您已同意房客的取消申请，退订费用见订单详情");
                    processVO1.setDate(hotelVo.getCancelOrder().getSteward_confirm_date());
                    orderProcessVOs.add(processVO1);
                }
                if (StringUtils.isNotNull(hotelVo.getCancelOrder().getComfirm_date())) {
                    OrderProcessVO processVO1 = new OrderProcessVO();
                    processVO1.setTitle("您修改了退订费用，等待房客确认");
                    processVO1.setDate(hotelVo.getCancelOrder().getComfirm_date());
                    orderProcessVOs.add(processVO1);
                }
                if (StringUtils.isNotNull(hotelVo.getCancelOrder().getGuest_confirm_date())) {
                    OrderProcessVO processVO1 = new OrderProcessVO();
                    processVO1.setTitle("房客已确认并认可退订费用，订单已成功取消");
                    processVO1.setDate(hotelVo.getCancelOrder().getGuest_confirm_date());
                    orderProcessVOs.add(processVO1);
                } else {
                    if ("90".equals(hotelVo.getOrder().getStatus())) {
                        OrderProcessVO processVO1 = new OrderProcessVO();
                        processVO1.setTitle("您已同意房客的取消申请");
                        processVO1.setDate(hotelVo.getCancelOrder().getSteward_confirm_date());
                        orderProcessVOs.add(processVO1);
                    } else {
                        processVO = new OrderProcessVO();
                        processVO.setTitle("等待房客确认");
                        // The waiting entry has no stored date, so it is stamped with the current
                        // time, formatted by DateUtils.getYYYYMMDDHHMMSS.
                        processVO.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                        orderProcessVOs.add(processVO);
                    }
                }
                break;

            //"11":房客处理
            case "11":
                // Flag 11 always gives three entries: submitted, agreed (dated with
                // steward_confirm_date), then either fee modified when comfirm_date is set or
                // waiting for the guest to confirm the refund.
                processVO.setTitle("房客提交了取消申请");
                processVO.setDate(hotelVo.getCancelOrder().getApply_date());
                orderProcessVOs.add(processVO);
                OrderProcessVO processGuest = new OrderProcessVO();
                processGuest.setTitle("您已同意房客的取消申请，退订费用见订单详情");
                processGuest.setDate(hotelVo.getCancelOrder().getSteward_confirm_date());
                orderProcessVOs.add(processGuest);
                if (StringUtils.isNotNull(getHotelVo().getCancelOrder().getComfirm_date())) {
                    OrderProcessVO processModify = new OrderProcessVO();
                    processModify.setTitle("您修改了退订费用，等待房客确认");
                    processModify.setDate(hotelVo.getCancelOrder().getComfirm_date());
                    orderProcessVOs.add(processModify);
                } else {
                    processVO = new OrderProcessVO();
                    processVO.setTitle("等待房客确认退款金额");
                    processVO.setDate(hotelVo.getCancelOrder().getSteward_confirm_date());
                    orderProcessVOs.add(processVO);
                }
                break;

            //"20":房客已处理
            case "20":
                // Flag 20 stops at two entries when the change order's status is "91". Otherwise,
                // after the agreed entry: a zero price adds the no-payment completion, a non-zero
                // price adds the guest-confirmed entry only if guest_confirm_date is set, and no
                // price adds plain completion. For example, price "30" with no guest date gives
                // two entries.
                processVO.setTitle("房客提交了更改申请");
                processVO.setDate(hotelVo.getChangeOrder().getApply_date());
                orderProcessVOs.add(processVO);
                if ("91".equals(hotelVo.getChangeOrder().getStatus())) {
                    OrderProcessVO processVO1 = new OrderProcessVO();
                    processVO1.setTitle("您已拒绝房客的更改申请");
                    processVO1.setDate(hotelVo.getChangeOrder().getSteward_confirm_date());
                    orderProcessVOs.add(processVO1);
                } else {
                    OrderProcessVO processVO1 = new OrderProcessVO();
                    processVO1.setTitle("您已同意房客的更改申请");
                    processVO1.setDate(hotelVo.getChangeOrder().getSteward_confirm_date());
                    orderProcessVOs.add(processVO1);
                    if (hotelVo.getChangeOrder() != null &&
                            StringUtils.isNotNull(hotelVo.getChangeOrder().getOrigin_total_pay_price())) {
                        double pryPrice = Double.valueOf(hotelVo.getChangeOrder().getOrigin_total_pay_price());
                        // Besides adding to the list, this branch also makes llStatus visible on
                        // screen.
                        llStatus.setVisibility(View.VISIBLE);
                        if (pryPrice == 0) {
                            OrderProcessVO processVO2 = new OrderProcessVO();
                            processVO2.setTitle("房客更改申请无需付款或退款，订单已完成");
                            processVO2.setDate(hotelVo.getChangeOrder().getSteward_confirm_date());
                            orderProcessVOs.add(processVO2);
                        } else {
                            if (StringUtils.isNotNull(hotelVo.getChangeOrder().getGuest_confirm_date())) {
                                OrderProcessVO processVO2 = new OrderProcessVO();
                                processVO2.setTitle("房客已确认并认可更改费用，订单已成功更改");
                                processVO2.setDate(hotelVo.getChangeOrder().getGuest_confirm_date());
                                orderProcessVOs.add(processVO2);
                            }
                        }
                    } else {
                        OrderProcessVO processVO2 = new OrderProcessVO();
                        processVO2.setTitle("订单已完成");
                        processVO2.setDate(hotelVo.getChangeOrder().getSteward_confirm_date());
                        orderProcessVOs.add(processVO2);
                    }
                }
                break;

            case "22":
                // Flag 22 always gives three entries. The first two are fixed.
                processVO.setTitle("房客提交了更改申请");
                processVO.setDate(hotelVo.getChangeOrder().getApply_date());
                orderProcessVOs.add(processVO);
                OrderProcessVO processGuest22 = new OrderProcessVO();
                processGuest22.setTitle("您已同意房客的更改申请");
                processGuest22.setDate(hotelVo.getChangeOrder().getSteward_confirm_date());
                orderProcessVOs.add(processGuest22);
                // The third entry is guest-confirmed when guest_confirm_date is set. Otherwise the
                // price decides: a price above zero gives the wait-for-payment entry with
                // remaining time from steward_confirm_date and 60, zero or below gives the
                // wait-for-fee-confirmation entry, and no price puts both wordings into one title
                // with the timeout text in desc.
                if (StringUtils.isNotNull(hotelVo.getChangeOrder().getGuest_confirm_date())) {
                    OrderProcessVO processVO2 = new OrderProcessVO();
                    processVO2.setTitle("房客已确认更改费用，订单已成功更改");
                    processVO2.setDate(hotelVo.getChangeOrder().getGuest_confirm_date());
                    orderProcessVOs.add(processVO2);
                } else {
                    if (hotelVo.getChangeOrder() != null && StringUtils.
                            isNotNull(hotelVo.getChangeOrder().getOrigin_total_pay_price())) {
                        double pryPrice = Double.valueOf(hotelVo.getChangeOrder().getOrigin_total_pay_price());
                        if (pryPrice > 0) {
                            OrderProcessVO processVO2 = new OrderProcessVO();
                            processVO2.setTitle("等待房客处理");
                            processVO2.setDesc("房客还有" + DateUtils.getOrderSurplusTime(hotelVo.getChangeOrder()
                                    .getSteward_confirm_date(), 60) + "进行支付。超时系统自动取消该订单的更改申请");
                            processVO2.setDate(hotelVo.getChangeOrder().getSteward_confirm_date());
                            orderProcessVOs.add(processVO2);
                        } else {
                            OrderProcessVO processVO2 = new OrderProcessVO();
                            processVO2.setTitle("等待房客确定更改费用");
                            processVO2.setDate(hotelVo.getChangeOrder().getSteward_confirm_date());
                            orderProcessVOs.add(processVO2);
                        }
                    } else {
                        OrderProcessVO processVO2 = new OrderProcessVO();
                        processVO2.setTitle("等待房客确定更改费用/房客还有" + DateUtils.getOrderSurplusTime(hotelVo.getChangeOrder().getSteward_confirm_date(), 60) + "进行支付。");
                        processVO2.setDesc("超时系统自动取消该订单的更改申请");
                        processVO2.setDate(hotelVo.getChangeOrder().getSteward_confirm_date());
                        orderProcessVOs.add(processVO2);
                    }
                }
                break;
        }
        return orderProcessVOs;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_status:
                // Rejected orders (status "91") get no progress screen. For other orders the list
                // is rebuilt on each tap, so it reflects the current hotelVo.
                if (hotelVo != null)
                    if ("91".equals(hotelVo.getOrder().getStatus())) {
                        return;
                    }
                Intent intent = new Intent(this, OrderProcessActivity.class);
                // The list is passed under the key "orderProcesses" for OrderProcessActivity to
                // read.
                intent.putExtra("orderProcesses", getProcessList());
                startActivity(intent);
                break;
        }
    }
}
