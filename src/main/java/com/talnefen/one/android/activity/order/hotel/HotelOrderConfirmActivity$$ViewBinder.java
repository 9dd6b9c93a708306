/*
 * Wires the views of HotelOrderConfirmActivity for Butter Knife. bind looks up each view by its
 * resource id in the source, casts it to the type of the matching field, stores it on the target
 * and returns an InnerUnbinder. That unbinder later sets the same fields back to null, and it can
 * do so once only. The ids handled in bind and the fields cleared in unbind must stay identical,
 * and each must match an @BindView field of the activity.
 */
package com.talnefen.one.android.activity.order.hotel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

/**
 * T is bounded by HotelOrderConfirmActivity so the binder can write that activity's
 * package-visible view fields directly.
 */
public class HotelOrderConfirmActivity$$ViewBinder<T extends HotelOrderConfirmActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup and holds the target; it is returned only if
        // every lookup below succeeds.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Every view here is required: Butter Knife's finder throws when the id is absent from the
        // source, and the quoted text names the field in that error. Each pair of lines repeats
        // this find-then-cast step for one field.
        view = finder.findRequiredView(source, R.id.riv_hotel, "field 'rivHotel'");
        // castView converts to the declared field type, so a layout widget of another class fails
        // here rather than later when the field is used.
        target.rivHotel = finder.castView(view, R.id.riv_hotel, "field 'rivHotel'");
        view = finder.findRequiredView(source, R.id.tv_hotel_name, "field 'tvHotelName'");
        target.tvHotelName = finder.castView(view, R.id.tv_hotel_name, "field 'tvHotelName'");
        view = finder.findRequiredView(source, R.id.tv_room_style, "field 'tvRoomStyle'");
        target.tvRoomStyle = finder.castView(view, R.id.tv_room_style, "field 'tvRoomStyle'");
        view = finder.findRequiredView(source, R.id.tv_room_price, "field 'tvRoomPrice'");
        target.tvRoomPrice = finder.castView(view, R.id.tv_room_price, "field 'tvRoomPrice'");
        view = finder.findRequiredView(source, R.id.tv_room_tag, "field 'tvRoomTag'");
        target.tvRoomTag = finder.castView(view, R.id.tv_room_tag, "field 'tvRoomTag'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.ll_date_select, "field 'llDateSelect'");
        target.llDateSelect = finder.castView(view, R.id.ll_date_select, "field 'llDateSelect'");
        view = finder.findRequiredView(source, R.id.image_date_select, "field 'imageDateSelect'");
        target.imageDateSelect = finder.castView(view, R.id.image_date_select, "field 'imageDateSelect'");
        view = finder.findRequiredView(source, R.id.tv_room_date_range, "field 'tvRoomDateRange'");
        target.tvRoomDateRange = finder.castView(view, R.id.tv_room_date_range, "field 'tvRoomDateRange'");
        view = finder.findRequiredView(source, R.id.tv_room_total_day, "field 'tvRoomTotalDay'");
        target.tvRoomTotalDay = finder.castView(view, R.id.tv_room_total_day, "field 'tvRoomTotalDay'");
        view = finder.findRequiredView(source, R.id.iv_room_sub, "field 'ivRoomSub'");
        target.ivRoomSub = finder.castView(view, R.id.iv_room_sub, "field 'ivRoomSub'");
        view = finder.findRequiredView(source, R.id.tv_reserve_room_amount, "field 'tvReserveRoomAmount'");
        target.tvReserveRoomAmount = finder.castView(view, R.id.tv_reserve_room_amount, "field 'tvReserveRoomAmount'");
        view = finder.findRequiredView(source, R.id.iv_room_add, "field 'ivRoomAdd'");
        target.ivRoomAdd = finder.castView(view, R.id.iv_room_add, "field 'ivRoomAdd'");
        view = finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'");
        target.etContactPhone = finder.castView(view, R.id.et_contact_phone, "field 'etContactPhone'");
        view = finder.findRequiredView(source, R.id.iv_add_person, "field 'ivAddPerson'");
        target.ivAddPerson = finder.castView(view, R.id.iv_add_person, "field 'ivAddPerson'");
        view = finder.findRequiredView(source, R.id.rv_roomers, "field 'rvRoomers'");
        target.rvRoomers = finder.castView(view, R.id.rv_roomers, "field 'rvRoomers'");
        view = finder.findRequiredView(source, R.id.et_command, "field 'etCommand'");
        target.etCommand = finder.castView(view, R.id.et_command, "field 'etCommand'");
        view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon'");
        target.llCoupon = finder.castView(view, R.id.ll_coupon, "field 'llCoupon'");
        view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
        target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
        view = finder.findRequiredView(source, R.id.ll_order_total, "field 'llOrderTotal'");
        target.llOrderTotal = finder.castView(view, R.id.ll_order_total, "field 'llOrderTotal'");
        view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder'");
        target.tvSubmitOrder = finder.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'");
        view = finder.findRequiredView(source, R.id.ll_user_agreement, "field 'llUserAgreement'");
        target.llUserAgreement = finder.castView(view, R.id.ll_user_agreement, "field 'llUserAgreement'");
        return unbinder;
    }

    /**
     * Overridable hook that decides which unbinder bind returns; a subclass can return its own
     * InnerUnbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound activity until unbind; a null target marks the bindings as cleared.
     */
    protected static class InnerUnbinder<T extends HotelOrderConfirmActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the once-only guard cannot be bypassed: a second call finds target null and
         * throws IllegalStateException.
         */
        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the fields bind assigned, so the activity keeps no view references after
         * unbinding; a field added to bind needs a matching line here.
         */
        protected void unbind(T target) {
            target.rivHotel = null;
            target.tvHotelName = null;
            target.tvRoomStyle = null;
            target.tvRoomPrice = null;
            target.tvRoomTag = null;
            target.tvAddress = null;
            target.llDateSelect = null;
            target.imageDateSelect = null;
            target.tvRoomDateRange = null;
            target.tvRoomTotalDay = null;
            target.ivRoomSub = null;
            target.tvReserveRoomAmount = null;
            target.ivRoomAdd = null;
            target.etContactPhone = null;
            target.ivAddPerson = null;
            target.rvRoomers = null;
            target.etCommand = null;
            target.llCoupon = null;
            target.tvOrderPrice = null;
            target.llOrderTotal = null;
            target.tvSubmitOrder = null;
            target.llUserAgreement = null;
        }
    }
}
