/*
 * Connects a HotelRoomDetailActivity to the views in its layout, and later removes those links.
 * Construction looks up each view by resource id inside a source view, which defaults to the
 * window's decor view. It assigns each view to the matching activity field and attaches click
 * listeners to four views, all of which forward to the activity's single onClick. Those four views
 * are also kept in fields of their own so that unbind can detach their listeners. Construction
 * must come before unbind, and unbind can succeed only once per instance.
 */
package com.obnevel.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;
import com.talnefen.view.PhotoGalleryView;

public class HotelRoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  private HotelRoomDetailActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners. Each one is paired
   * with one of the lookups in the constructor.
   */
  private View view2131230843;

  private View view2131231608;

  private View view2131231022;

  private View view2131230902;

  @UiThread
  public HotelRoomDetailActivity_ViewBinding(HotelRoomDetailActivity target) {
    // Searches from the activity's decor view, so the content view must already be set or the
    // required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelRoomDetailActivity_ViewBinding(final HotelRoomDetailActivity target, View source) {
    this.target = target;

    // This local is reused for each clickable view in turn. The matching field keeps the reference
    // after the local is overwritten.
    View view;
    // A required lookup fails with an error naming the field if the id is missing from source or
    // the view is not of the given class, so the layout and the activity's fields must agree.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.bar_title_view, "field 'toolbar'", Toolbar.class);
    target.pageIndex = Utils.findRequiredViewAsType(source, R.id.page_index, "field 'pageIndex'", TextView.class);
    target.photoGalleryView = Utils.findRequiredViewAsType(source, R.id.photo_gallery_view, "field 'photoGalleryView'", PhotoGalleryView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.sizeLayout = Utils.findRequiredViewAsType(source, R.id.size_layout, "field 'sizeLayout'", LinearLayout.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.maxGuestNum = Utils.findRequiredViewAsType(source, R.id.max_guest_num, "field 'maxGuestNum'", TextView.class);
    target.bedMessage = Utils.findRequiredViewAsType(source, R.id.bed_message, "field 'bedMessage'", TextView.class);
    target.breakfast = Utils.findRequiredViewAsType(source, R.id.breakfast, "field 'breakfast'", TextView.class);
    target.addBreakfastLayout = Utils.findRequiredViewAsType(source, R.id.add_breakfast_layout, "field 'addBreakfastLayout'", LinearLayout.class);
    target.addBreakfast = Utils.findRequiredViewAsType(source, R.id.add_breakfast, "field 'addBreakfast'", TextView.class);
    target.addBedLayout = Utils.findRequiredViewAsType(source, R.id.add_bed_layout, "field 'addBedLayout'", LinearLayout.class);
    target.addBed = Utils.findRequiredViewAsType(source, R.id.add_bed, "field 'addBed'", TextView.class);
    target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", TextView.class);
    target.checkinTime = Utils.findRequiredViewAsType(source, R.id.checkin_time, "field 'checkinTime'", TextView.class);
    target.checkoutTime = Utils.findRequiredViewAsType(source, R.id.checkout_time, "field 'checkoutTime'", TextView.class);
    target.cancelPolicy = Utils.findRequiredViewAsType(source, R.id.cancel_policy, "field 'cancelPolicy'", TextView.class);
    target.otherPolicy = Utils.findRequiredViewAsType(source, R.id.other_policy, "field 'otherPolicy'", TextView.class);
    target.housekeepingProtrait = Utils.findRequiredViewAsType(source, R.id.housekeeping_protrait, "field 'housekeepingProtrait'", ImageView.class);
    target.housekeepingName = Utils.findRequiredViewAsType(source, R.id.housekeeping_name, "field 'housekeepingName'", TextView.class);
    target.roomRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_facilities_recyclerview, "field 'roomRecyclerView'", RecyclerView.class);
    target.kitchenRecyclerView = Utils.findRequiredViewAsType(source, R.id.kitchen_facilities_recyclerview, "field 'kitchenRecyclerView'", RecyclerView.class);
    target.toiletRecyclerView = Utils.findRequiredViewAsType(source, R.id.toilet_facilities_recyclerview, "field 'toiletRecyclerView'", RecyclerView.class);
    // Untyped lookup, because only a click listener is attached here. The description string names
    // the handler for that error message.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClick'");
    view2131230843 = view;
    // The debouncing listener filters out rapid repeated taps before forwarding. onClick receives
    // the tapped view, which is how it can tell the four clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as back_image: look up, store in a field, then attach a forwarding listener.
    // The stored copy is what unbind clears.
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    view2131231608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "method 'onClick'");
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.booking, "method 'onClick'");
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It drops the target, nulls every bound field so the activity no
   * longer holds views, and detaches the four listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelRoomDetailActivity target = this.target;
    // target doubles as the bound flag, so a second call throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound from this point even while the
    // clearing is still running.
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.pageIndex = null;
    target.photoGalleryView = null;
    target.name = null;
    target.price = null;
    target.sizeLayout = null;
    target.size = null;
    target.maxGuestNum = null;
    target.bedMessage = null;
    target.breakfast = null;
    target.addBreakfastLayout = null;
    target.addBreakfast = null;
    target.addBedLayout = null;
    target.addBed = null;
    target.deposit = null;
    target.checkinTime = null;
    target.checkoutTime = null;
    target.cancelPolicy = null;
    target.otherPolicy = null;
    target.housekeepingProtrait = null;
    target.housekeepingName = null;
    target.roomRecyclerView = null;
    target.kitchenRecyclerView = null;
    target.toiletRecyclerView = null;

    // Removing each listener breaks the reference its anonymous listener holds to the activity.
    // The field is nulled afterwards.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231608.setOnClickListener(null);
    view2131231608 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
  }
}
