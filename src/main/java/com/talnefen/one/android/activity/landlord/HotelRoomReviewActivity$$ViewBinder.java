/*
 * Binds the activity's layout views to its fields and clears them again. bind looks up each view
 * by id with Finder and casts it to the field's type, and it returns an InnerUnbinder that holds
 * the same activity. Calling unbind on that object sets every bound field back to null and then
 * drops its reference to the activity. The field list in unbind mirrors the one in bind, so any
 * view added to or removed from one must change in the other.
 */
package com.talnefen.one.android.activity.landlord;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

/**
 * Binder for HotelRoomReviewActivity and its subclasses, used when the activity calls
 * ButterKnife.bind(this). Each field is assigned directly, so fields in the activity must not be
 * private.
 */
public class HotelRoomReviewActivity$$ViewBinder<T extends HotelRoomReviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so it holds the same target whose fields are filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time, with the quoted field name in its message, when the
    // layout has no view with this id. A layout change therefore shows up here and not later as a
    // null field.
    view = finder.findRequiredView(source, R.id.cb_banner, "field 'cbBanner'");
    // castView casts the found view to the declared field type, here ConvenientBanner. If the
    // layout's view has another type, the cast fails and reports the same field name.
    target.cbBanner = finder.castView(view, R.id.cb_banner, "field 'cbBanner'");
    view = finder.findRequiredView(source, R.id.tv_banner_indicator, "field 'tvBannerIndicator'");
    target.tvBannerIndicator = finder.castView(view, R.id.tv_banner_indicator, "field 'tvBannerIndicator'");
    view = finder.findRequiredView(source, R.id.rl_hotel_pics, "field 'rlHotelPics'");
    target.rlHotelPics = finder.castView(view, R.id.rl_hotel_pics, "field 'rlHotelPics'");
    view = finder.findRequiredView(source, R.id.tv_hotel_style, "field 'tvHotelStyle'");
    target.tvHotelStyle = finder.castView(view, R.id.tv_hotel_style, "field 'tvHotelStyle'");
    view = finder.findRequiredView(source, R.id.tv_hotel_price, "field 'tvHotelPrice'");
    target.tvHotelPrice = finder.castView(view, R.id.tv_hotel_price, "field 'tvHotelPrice'");
    view = finder.findRequiredView(source, R.id.ib_date_left, "field 'ibDateLeft'");
    target.ibDateLeft = finder.castView(view, R.id.ib_date_left, "field 'ibDateLeft'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.ib_date_right, "field 'ibDateRight'");
    target.ibDateRight = finder.castView(view, R.id.ib_date_right, "field 'ibDateRight'");
    view = finder.findRequiredView(source, R.id.rv_date, "field 'rvDate'");
    target.rvDate = finder.castView(view, R.id.rv_date, "field 'rvDate'");
    view = finder.findRequiredView(source, R.id.stl_peitao, "field 'stlPeitao'");
    target.stlPeitao = finder.castView(view, R.id.stl_peitao, "field 'stlPeitao'");
    view = finder.findRequiredView(source, R.id.vp_peitao, "field 'vpPeitao'");
    target.vpPeitao = finder.castView(view, R.id.vp_peitao, "field 'vpPeitao'");
    view = finder.findRequiredView(source, R.id.ll_peitao, "field 'llPeitao'");
    target.llPeitao = finder.castView(view, R.id.ll_peitao, "field 'llPeitao'");
    view = finder.findRequiredView(source, R.id.rv_youhui, "field 'rvYouhui'");
    target.rvYouhui = finder.castView(view, R.id.rv_youhui, "field 'rvYouhui'");
    view = finder.findRequiredView(source, R.id.ll_youhui, "field 'llYouhui'");
    target.llYouhui = finder.castView(view, R.id.ll_youhui, "field 'llYouhui'");
    view = finder.findRequiredView(source, R.id.rv_tuiding, "field 'rvTuiding'");
    target.rvTuiding = finder.castView(view, R.id.rv_tuiding, "field 'rvTuiding'");
    view = finder.findRequiredView(source, R.id.ll_tuiding, "field 'llTuiding'");
    target.llTuiding = finder.castView(view, R.id.ll_tuiding, "field 'llTuiding'");
    view = finder.findRequiredView(source, R.id.rv_ruzhu, "field 'rvRuzhu'");
    target.rvRuzhu = finder.castView(view, R.id.rv_ruzhu, "field 'rvRuzhu'");
    view = finder.findRequiredView(source, R.id.ll_ruzhu, "field 'llRuzhu'");
    target.llRuzhu = finder.castView(view, R.id.ll_ruzhu, "field 'llRuzhu'");
    view = finder.findRequiredView(source, R.id.riv_user_img, "field 'rivUserImg'");
    target.rivUserImg = finder.castView(view, R.id.riv_user_img, "field 'rivUserImg'");
    view = finder.findRequiredView(source, R.id.tv_guanjia_name, "field 'tvGuanjiaName'");
    target.tvGuanjiaName = finder.castView(view, R.id.tv_guanjia_name, "field 'tvGuanjiaName'");
    view = finder.findRequiredView(source, R.id.tv_guanjia_desc, "field 'tvGuanjiaDesc'");
    target.tvGuanjiaDesc = finder.castView(view, R.id.tv_guanjia_desc, "field 'tvGuanjiaDesc'");
    view = finder.findRequiredView(source, R.id.ll_my_steward, "field 'llMySteward'");
    target.llMySteward = finder.castView(view, R.id.ll_my_steward, "field 'llMySteward'");
    view = finder.findRequiredView(source, R.id.tv_temp_store, "field 'tvTempStore'");
    target.tvTempStore = finder.castView(view, R.id.tv_temp_store, "field 'tvTempStore'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // The caller must keep this unbinder to clear the fields later. Discarding it leaves the bound
    // views referenced by the activity.
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can return its own unbinder and clear extra fields as
   * well.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind runs. After that its reference is null and the object
   * cannot be reused.
   */
  protected static class InnerUnbinder<T extends HotelRoomReviewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws instead of quietly nulling fields on a target that has
      // already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing keeps the unbinder from holding the activity alive.
      target = null;
    }

    /**
     * Nulls the same 24 fields that bind assigns. A subclass override should call this as well, so
     * the base fields are cleared too.
     */
    protected void unbind(T target) {
      target.cbBanner = null;
      target.tvBannerIndicator = null;
      target.rlHotelPics = null;
      target.tvHotelStyle = null;
      target.tvHotelPrice = null;
      target.ibDateLeft = null;
      target.tvDate = null;
      target.ibDateRight = null;
      target.rvDate = null;
      target.stlPeitao = null;
      target.vpPeitao = null;
      target.llPeitao = null;
      target.rvYouhui = null;
      target.llYouhui = null;
      target.rvTuiding = null;
      target.llTuiding = null;
      target.rvRuzhu = null;
      target.llRuzhu = null;
      target.rivUserImg = null;
      target.tvGuanjiaName = null;
      target.tvGuanjiaDesc = null;
      target.llMySteward = null;
      target.tvTempStore = null;
      target.tvSubmit = null;
    }
  }
}
