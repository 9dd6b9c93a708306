/*
 * Binds the order-editing screen's views to the activity's fields and later clears them. bind
 * looks up each view by resource id in the given source, casts it to the field's type, stores it
 * on the target, and then returns an InnerUnbinder that remembers the target. Calling unbind on
 * that object nulls the same eighteen fields and forgets the target, so a second unbind fails.
 */
package com.talnefen.one.android.activity.order.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The bound type T may be the activity or any subclass of it, because only the activity's fields
 * are touched.
 */
public class UpdateHotelOrderActivity$$ViewBinder<T extends com.talnefen.one.android.activity.order.hotel.UpdateHotelOrderActivity> implements ViewBinder<T> {
    /**
     * Every lookup is required. If a view is missing from source, or has the wrong type,
     * findRequiredView or castView throws with the quoted field description, so the layout must
     * hold all eighteen ids. The unbinder is created before the first lookup and returned after
     * the last one.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The single view variable is reused for each lookup, and each result is stored on the
        // target before the next lookup overwrites it.
        view = (View) finder.findRequiredView(source, R.id.riv_hotel, "field 'rivHotel'");
        target.rivHotel = (RoundedImageView) finder.castView(view, R.id.riv_hotel, "field 'rivHotel'");
        view = (View) finder.findRequiredView(source, R.id.tv_hotel_name, "field 'tvHotelName'");
        target.tvHotelName = (TextView) finder.castView(view, R.id.tv_hotel_name, "field 'tvHotelName'");
        view = (View) finder.findRequiredView(source, R.id.tv_room_style, "field 'tvRoomStyle'");
        target.tvRoomStyle = (TextView) finder.castView(view, R.id.tv_room_style, "field 'tvRoomStyle'");
        view = (View) finder.findRequiredView(source, R.id.tv_room_price, "field 'tvRoomPrice'");
        target.tvRoomPrice = (TextView) finder.castView(view, R.id.tv_room_price, "field 'tvRoomPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_room_tag, "field 'tvRoomTag'");
        target.tvRoomTag = (TextView) finder.castView(view, R.id.tv_room_tag, "field 'tvRoomTag'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = (View) finder.findRequiredView(source, R.id.iv_room_sub, "field 'ivRoomSub'");
        target.ivRoomSub = (ImageView) finder.castView(view, R.id.iv_room_sub, "field 'ivRoomSub'");
        view = (View) finder.findRequiredView(source, R.id.tv_reserve_room_amount, "field 'tvReserveRoomAmount'");
        target.tvReserveRoomAmount = (TextView) finder.castView(view, R.id.tv_reserve_room_amount, "field 'tvReserveRoomAmount'");
        view = (View) finder.findRequiredView(source, R.id.iv_room_add, "field 'ivRoomAdd'");
        target.ivRoomAdd = (ImageView) finder.castView(view, R.id.iv_room_add, "field 'ivRoomAdd'");
        view = (View) finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'");
        target.etContactPhone = (EditText) finder.castView(view, R.id.et_contact_phone, "field 'etContactPhone'");
        view = (View) finder.findRequiredView(source, R.id.iv_add_person, "field 'ivAddPerson'");
        target.ivAddPerson = (ImageView) finder.castView(view, R.id.iv_add_person, "field 'ivAddPerson'");
        view = (View) finder.findRequiredView(source, R.id.rv_roomers, "field 'rvRoomers'");
        target.rvRoomers = (RecyclerView) finder.castView(view, R.id.rv_roomers, "field 'rvRoomers'");
        view = (View) finder.findRequiredView(source, R.id.et_command, "field 'etCommand'");
        target.etCommand = (EditText) finder.castView(view, R.id.et_command, "field 'etCommand'");
        view = (View) finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon'");
        target.llCoupon = (LinearLayout) finder.castView(view, R.id.ll_coupon, "field 'llCoupon'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
        target.tvOrderPrice = (TextView) finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
        view = (View) finder.findRequiredView(source, R.id.ll_order_total, "field 'llOrderTotal'");
        target.llOrderTotal = (LinearLayout) finder.castView(view, R.id.ll_order_total, "field 'llOrderTotal'");
        view = (View) finder.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder'");
        target.tvSubmitOrder = (TextView) finder.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'");
        view = (View) finder.findRequiredView(source, R.id.ll_user_agreement, "field 'llUserAgreement'");
        target.llUserAgreement = (LinearLayout) finder.castView(view, R.id.ll_user_agreement, "field 'llUserAgreement'");
        return unbinder;
    }

    /**
     * This is a factory hook that subclasses can override to return their own InnerUnbinder; here
     * it only wraps the target.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the one target it was made for until unbind clears it.
     */
    protected static class InnerUnbinder<T extends com.talnefen.one.android.activity.order.hotel.UpdateHotelOrderActivity> implements Unbinder {
        /**
         * A non-null value means the bindings are live; unbind sets it to null to mark them as
         * cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the one-shot rule holds in subclasses too: the first call clears the fields
         * and any later call throws IllegalStateException.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The fields are cleared before the reference is dropped, because unbind(T) needs the
            // target to reach them.
            unbind(target);
            target = null;
        }

        /**
         * Nulls every field that bind set, so the activity no longer holds its views; a subclass
         * can extend this to clear more.
         */
        protected void unbind(T target) {
            target.rivHotel = null;
            target.tvHotelName = null;
            target.tvRoomStyle = null;
            target.tvRoomPrice = null;
            target.tvRoomTag = null;
            target.tvAddress = null;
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
