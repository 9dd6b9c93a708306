/*
 * Connects the fragment's view fields to the views in its inflated layout, and later disconnects
 * them. bind looks up each id in the source through the Finder, casts the view to the field's
 * declared type and stores it on the target. It then returns an InnerUnbinder that holds that
 * target. Calling unbind on that object nulls the same seventeen fields and drops its reference,
 * so the pair works as one bind followed by at most one unbind.
 */
package com.talnefen.one.android.fragment.landlord;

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

public class HotelBaseInfoFragment$$ViewBinder<T extends HotelBaseInfoFragment> implements ViewBinder<T> {
  /**
   * source is whatever the Finder searches, usually the root view handed to ButterKnife.bind. The
   * unbinder is created before any field is set. Each lookup is required: the quoted text only
   * labels the field in the exception the Finder raises when an id is missing or has the wrong
   * type, so every listed id must exist in the layout.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; only the cast result is kept on the target.
    View view;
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
    // The cast needs this id to be a SwipeMenuRecyclerView in the layout, not a plain
    // RecyclerView, or castView fails.
    view = finder.findRequiredView(source, R.id.rv_bed_type_count, "field 'rvBedTypeCount'");
    target.rvBedTypeCount = (SwipeMenuRecyclerView) finder.castView(view, R.id.rv_bed_type_count, "field 'rvBedTypeCount'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd'");
    target.llAdd = (LinearLayout) finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view = finder.findRequiredView(source, R.id.ll_hotel_room_supporting_facility, "field 'llHotelRoomSupportingFacility'");
    target.llHotelRoomSupportingFacility = (LinearLayout) finder.castView(view, R.id.ll_hotel_room_supporting_facility, "field 'llHotelRoomSupportingFacility'");
    view = finder.findRequiredView(source, R.id.tv_temp_store, "field 'tvTempStore'");
    target.tvTempStore = (TextView) finder.castView(view, R.id.tv_temp_store, "field 'tvTempStore'");
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep'");
    target.tvNextStep = (TextView) finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can supply an unbinder that also clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target only until unbind, so this object no longer references the fragment after
   * that.
   */
  protected static class InnerUnbinder<T extends HotelBaseInfoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final so the one-shot guard cannot be skipped: a second call finds target null and throws
     * IllegalStateException instead of clearing the fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned; a field added to bind must also be cleared
     * here.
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
      target.tvTempStore = null;
      target.tvNextStep = null;
    }
  }
}
