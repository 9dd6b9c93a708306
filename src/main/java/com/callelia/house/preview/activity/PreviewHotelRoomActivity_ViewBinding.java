/*
 * Binds the preview activity's annotated view fields and its back-button handler, and later undoes
 * that binding. The constructor looks up each view id in the source view, checks its type and
 * assigns it straight into the activity's package-visible fields. It then attaches a debounced
 * click listener to back_image that forwards to target.onClick. unbind releases all of this and
 * may run only once.
 */
package com.callelia.house.preview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;
import com.talnefen.view.PhotoGalleryView;

public class PreviewHotelRoomActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses the null as its already-unbound
     * marker.
     */
    private PreviewHotelRoomActivity target;

    /**
     * Kept so unbind can detach the click listener, which holds a reference to the activity.
     */
    private View backImageView;

    @UiThread
    public PreviewHotelRoomActivity_ViewBinding(PreviewHotelRoomActivity target) {
        // With no explicit source, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreviewHotelRoomActivity_ViewBinding(PreviewHotelRoomActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is missing from the
        // layout or the view has another type, so a layout change that drops an id fails here.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout,
                "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.bar_title_view,
                "field 'toolbar'", Toolbar.class);
        target.photoGalleryView = Utils.findRequiredViewAsType(source, R.id.photo_gallery_view,
                "field 'photoGalleryView'", PhotoGalleryView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name,
                "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price,
                "field 'price'", TextView.class);
        target.size = Utils.findRequiredViewAsType(source, R.id.size,
                "field 'size'", TextView.class);
        target.maxGuestNum = Utils.findRequiredViewAsType(source, R.id.max_guest_num,
                "field 'maxGuestNum'", TextView.class);
        target.bedMessage = Utils.findRequiredViewAsType(source, R.id.bed_message,
                "field 'bedMessage'", TextView.class);
        target.breakfast = Utils.findRequiredViewAsType(source, R.id.breakfast,
                "field 'breakfast'", TextView.class);
        target.addBreakfast = Utils.findRequiredViewAsType(source, R.id.add_breakfast,
                "field 'addBreakfast'", TextView.class);
        target.addBed = Utils.findRequiredViewAsType(source, R.id.add_bed,
                "field 'addBed'", TextView.class);
        target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit,
                "field 'deposit'", TextView.class);
        target.checkinTime = Utils.findRequiredViewAsType(source, R.id.checkin_time,
                "field 'checkinTime'", TextView.class);
        target.checkoutTime = Utils.findRequiredViewAsType(source, R.id.checkout_time,
                "field 'checkoutTime'", TextView.class);
        target.cancelPolicy = Utils.findRequiredViewAsType(source, R.id.cancel_policy,
                "field 'cancelPolicy'", TextView.class);
        target.otherPolicy = Utils.findRequiredViewAsType(source, R.id.other_policy,
                "field 'otherPolicy'", TextView.class);
        target.housekeepingProtrait = Utils.findRequiredViewAsType(source, R.id.housekeeping_protrait,
                "field 'housekeepingProtrait'", ImageView.class);
        target.housekeepingName = Utils.findRequiredViewAsType(source, R.id.housekeeping_name,
                "field 'housekeepingName'", TextView.class);
        target.roomRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_facilities_recyclerview,
                "field 'roomRecyclerView'", RecyclerView.class);
        target.pageIndex = Utils.findRequiredViewAsType(source, R.id.page_index,
                "field 'pageIndex'", TextView.class);
        target.kitchenRecyclerView = Utils.findRequiredViewAsType(source, R.id.kitchen_facilities_recyclerview,
                "field 'kitchenRecyclerView'", RecyclerView.class);
        target.toiletRecyclerView = Utils.findRequiredViewAsType(source, R.id.toilet_facilities_recyclerview,
                "field 'toiletRecyclerView'", RecyclerView.class);

        // back_image is only looked up, not stored on the activity; the quoted string names the
        // handler in the error raised if the view is missing.
        View view = Utils.findRequiredView(source, R.id.back_image, "method 'onClick'");
        backImageView = view;
        // The debouncing listener drops extra clicks that arrive before its re-enable step, posted
        // to the main thread, has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewHotelRoomActivity target = this.target;
        // A second call throws IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above catches any later call.
        this.target = null;

        // Nulling each field drops the activity's references to its views; code that touches these
        // fields after unbind gets null.
        target.appBarLayout = null;
        target.toolbar = null;
        target.photoGalleryView = null;
        target.name = null;
        target.price = null;
        target.size = null;
        target.maxGuestNum = null;
        target.bedMessage = null;
        target.breakfast = null;
        target.addBreakfast = null;
        target.addBed = null;
        target.deposit = null;
        target.checkinTime = null;
        target.checkoutTime = null;
        target.cancelPolicy = null;
        target.otherPolicy = null;
        target.housekeepingProtrait = null;
        target.housekeepingName = null;
        target.roomRecyclerView = null;
        target.pageIndex = null;
        target.kitchenRecyclerView = null;
        target.toiletRecyclerView = null;

        // Removing the listener breaks the link from the view back to the activity through the
        // captured target.
        backImageView.setOnClickListener(null);
        backImageView = null;
    }
}
