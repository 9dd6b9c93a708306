/*
 * Connects the activity's view fields to its layout and later releases them. bind looks up each
 * required view id in the source, casts it to the field's type and assigns it, then returns an
 * InnerUnbinder holding the activity. That unbinder's unbind nulls the same fields and may be
 * called only once.
 */
package com.talnefen.one.android.activity.landlord;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * T is bounded to the activity so that bind and unbind can write its package-visible view fields
 * directly.
 */
public class UpdateHotelBaseRoomInfoActivity$$ViewBinder<T extends UpdateHotelBaseRoomInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, through the overridable createUnbinder, so a
    // subclass can return its own InnerUnbinder that clears more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and castView fails when the
    // view is not of the field's type. The quoted field name is the description each passes for
    // its error message.
    view = finder.findRequiredView(source, R.id.rl_add_hotel_pic, "field 'rlAddHotelPic'");
    target.rlAddHotelPic = (RelativeLayout) finder.castView(view, R.id.rl_add_hotel_pic, "field 'rlAddHotelPic'");
    view = finder.findRequiredView(source, R.id.riv_hotel_room, "field 'rivHotelRoom'");
    target.rivHotelRoom = (RoundedImageView) finder.castView(view, R.id.riv_hotel_room, "field 'rivHotelRoom'");
    view = finder.findRequiredView(source, R.id.et_hotel_room_style, "field 'etHotelRoomStyle'");
    target.etHotelRoomStyle = (EditText) finder.castView(view, R.id.et_hotel_room_style, "field 'etHotelRoomStyle'");
    view = finder.findRequiredView(source, R.id.ll_hotel_room_style, "field 'llHotelRoomStyle'");
    target.llHotelRoomStyle = (LinearLayout) finder.castView(view, R.id.ll_hotel_room_style, "field 'llHotelRoomStyle'");
    view = finder.findRequiredView(source, R.id.et_hotel_room_area, "field 'etHotelRoomArea'");
    target.etHotelRoomArea = (EditText) finder.castView(view, R.id.et_hotel_room_area, "field 'etHotelRoomArea'");
    view = finder.findRequiredView(source, R.id.ll_hotel_room_area, "field 'llHotelRoomArea'");
    target.llHotelRoomArea = (LinearLayout) finder.castView(view, R.id.ll_hotel_room_area, "field 'llHotelRoomArea'");
    view = finder.findRequiredView(source, R.id.iv_room_sub, "field 'ivRoomSub'");
    target.ivRoomSub = (ImageButton) finder.castView(view, R.id.iv_room_sub, "field 'ivRoomSub'");
    view = finder.findRequiredView(source, R.id.tv_reserve_room_amount, "field 'tvReserveRoomAmount'");
    target.tvReserveRoomAmount = (TextView) finder.castView(view, R.id.tv_reserve_room_amount, "field 'tvReserveRoomAmount'");
    view = finder.findRequiredView(source, R.id.iv_room_add, "field 'ivRoomAdd'");
    target.ivRoomAdd = (ImageButton) finder.castView(view, R.id.iv_room_add, "field 'ivRoomAdd'");
    view = finder.findRequiredView(source, R.id.iv_breadfast_sub, "field 'ivBreadfastSub'");
    target.ivBreadfastSub = (ImageButton) finder.castView(view, R.id.iv_breadfast_sub, "field 'ivBreadfastSub'");
    view = finder.findRequiredView(source, R.id.tv_breadfast_amount, "field 'tvBreadfastAmount'");
    target.tvBreadfastAmount = (TextView) finder.castView(view, R.id.tv_breadfast_amount, "field 'tvBreadfastAmount'");
    view = finder.findRequiredView(source, R.id.iv_breadfast_add, "field 'ivBreadfastAdd'");
    target.ivBreadfastAdd = (ImageButton) finder.castView(view, R.id.iv_breadfast_add, "field 'ivBreadfastAdd'");
    view = finder.findRequiredView(source, R.id.rv_bed_type_count, "field 'rvBedTypeCount'");
    target.rvBedTypeCount = (SwipeMenuRecyclerView) finder.castView(view, R.id.rv_bed_type_count, "field 'rvBedTypeCount'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd'");
    target.llAdd = (LinearLayout) finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view = finder.findRequiredView(source, R.id.ll_hotel_room_supporting_facility, "field 'llHotelRoomSupportingFacility'");
    target.llHotelRoomSupportingFacility = (LinearLayout) finder.castView(view, R.id.ll_hotel_room_supporting_facility, "field 'llHotelRoomSupportingFacility'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    return unbinder;
  }

  /**
   * Factory hook used by bind; a subclass overrides it to extend what unbinding clears.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind, then drops it so this object no longer references the
   * activity.
   */
  protected static class InnerUnbinder<T extends UpdateHotelBaseRoomInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after the fields are nulled, so the overridable hook always runs
      // with a live target.
      target = null;
    }

    /**
     * Nulls each of the sixteen fields that bind assigned, so the activity no longer holds its
     * views; an override that skips super leaves them set.
     */
    protected void unbind(T target) {
      target.rlAddHotelPic = null;
      target.rivHotelRoom = null;
      target.etHotelRoomStyle = null;
      target.llHotelRoomStyle = null;
      target.etHotelRoomArea = null;
      target.llHotelRoomArea = null;
      target.ivRoomSub = null;
      target.tvReserveRoomAmount = null;
      target.ivRoomAdd = null;
      target.ivBreadfastSub = null;
      target.tvBreadfastAmount = null;
      target.ivBreadfastAdd = null;
      target.rvBedTypeCount = null;
      target.llAdd = null;
      target.llHotelRoomSupportingFacility = null;
      target.tvSubmit = null;
    }
  }
}
