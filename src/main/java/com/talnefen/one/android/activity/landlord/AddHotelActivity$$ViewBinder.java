/*
 * Binds each view of the hotel-editing screen's layout to its field on AddHotelActivity and later
 * clears those fields again. bind looks up every id in source through the Finder, casts the view
 * to the field's declared type and assigns it, then returns an InnerUnbinder that keeps the
 * target. Calling unbind on that object nulls the same 24 fields and drops the target. It
 * therefore works once per bind, and a second call throws.
 */
package com.talnefen.one.android.activity.landlord;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

/**
 * The type bound T lets the binder accept AddHotelActivity or a subclass of it, since every
 * assignment goes through fields that a subclass inherits.
 */
public class AddHotelActivity$$ViewBinder<T extends AddHotelActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup, but it is returned only after every lookup
   * succeeds. ButterKnife's findRequiredView throws when an id is absent from source, and the
   * quoted field text names the field in that error.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field is bound in two steps: findRequiredView fetches the raw View, then castView
    // converts it to the field's type, reusing the same id and text for the error message. A
    // layout view of the wrong class therefore fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.rl_add_hotel_pic, "field 'rlAddHotelPic'");
    target.rlAddHotelPic = finder.castView(view, R.id.rl_add_hotel_pic, "field 'rlAddHotelPic'");
    view = finder.findRequiredView(source, R.id.et_hotel_name, "field 'etHotelName'");
    target.etHotelName = finder.castView(view, R.id.et_hotel_name, "field 'etHotelName'");
    view = finder.findRequiredView(source, R.id.ll_hotel_name, "field 'llHotelName'");
    target.llHotelName = finder.castView(view, R.id.ll_hotel_name, "field 'llHotelName'");
    view = finder.findRequiredView(source, R.id.tv_hotel_introduce, "field 'tvHotelIntroduce'");
    target.tvHotelIntroduce = finder.castView(view, R.id.tv_hotel_introduce, "field 'tvHotelIntroduce'");
    view = finder.findRequiredView(source, R.id.ll_hotel_intro, "field 'llHotelIntro'");
    target.llHotelIntro = finder.castView(view, R.id.ll_hotel_intro, "field 'llHotelIntro'");
    view = finder.findRequiredView(source, R.id.tv_hotel_address, "field 'tvHotelAddress'");
    target.tvHotelAddress = finder.castView(view, R.id.tv_hotel_address, "field 'tvHotelAddress'");
    view = finder.findRequiredView(source, R.id.ll_hotel_address, "field 'llHotelAddress'");
    target.llHotelAddress = finder.castView(view, R.id.ll_hotel_address, "field 'llHotelAddress'");
    view = finder.findRequiredView(source, R.id.tv_hotel_buildyear, "field 'tvHotelBuildyear'");
    target.tvHotelBuildyear = finder.castView(view, R.id.tv_hotel_buildyear, "field 'tvHotelBuildyear'");
    view = finder.findRequiredView(source, R.id.ll_hotel_buildyear, "field 'llHotelBuildyear'");
    target.llHotelBuildyear = finder.castView(view, R.id.ll_hotel_buildyear, "field 'llHotelBuildyear'");
    view = finder.findRequiredView(source, R.id.tv_hotel_fitment_year, "field 'tvHotelFitmentYear'");
    target.tvHotelFitmentYear = finder.castView(view, R.id.tv_hotel_fitment_year, "field 'tvHotelFitmentYear'");
    view = finder.findRequiredView(source, R.id.ll_hotel_fitment_year, "field 'llHotelFitmentYear'");
    target.llHotelFitmentYear = finder.castView(view, R.id.ll_hotel_fitment_year, "field 'llHotelFitmentYear'");
    view = finder.findRequiredView(source, R.id.tv_hotel_star_grade, "field 'tvHotelStarGrade'");
    target.tvHotelStarGrade = finder.castView(view, R.id.tv_hotel_star_grade, "field 'tvHotelStarGrade'");
    view = finder.findRequiredView(source, R.id.ll_hotel_star_grade, "field 'llHotelStarGrade'");
    target.llHotelStarGrade = finder.castView(view, R.id.ll_hotel_star_grade, "field 'llHotelStarGrade'");
    view = finder.findRequiredView(source, R.id.ll_hotel_base_describe, "field 'llHotelBaseDescribe'");
    target.llHotelBaseDescribe = finder.castView(view, R.id.ll_hotel_base_describe, "field 'llHotelBaseDescribe'");
    view = finder.findRequiredView(source, R.id.ll_hotel_supporting_facility, "field 'llHotelSupportingFacility'");
    target.llHotelSupportingFacility = finder.castView(view, R.id.ll_hotel_supporting_facility, "field 'llHotelSupportingFacility'");
    view = finder.findRequiredView(source, R.id.ll_hotel_nearby, "field 'llHotelNearby'");
    target.llHotelNearby = finder.castView(view, R.id.ll_hotel_nearby, "field 'llHotelNearby'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // rivHotel later receives the cover image, so its layout view must be a RoundedImageView or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.riv_hotel, "field 'rivHotel'");
    target.rivHotel = finder.castView(view, R.id.riv_hotel, "field 'rivHotel'");
    view = finder.findRequiredView(source, R.id.tv_label_pic, "field 'tvLabelPic'");
    target.tvLabelPic = finder.castView(view, R.id.tv_label_pic, "field 'tvLabelPic'");
    view = finder.findRequiredView(source, R.id.tv_label_name, "field 'tvLabelName'");
    target.tvLabelName = finder.castView(view, R.id.tv_label_name, "field 'tvLabelName'");
    view = finder.findRequiredView(source, R.id.tv_label_intro, "field 'tvLabelIntro'");
    target.tvLabelIntro = finder.castView(view, R.id.tv_label_intro, "field 'tvLabelIntro'");
    view = finder.findRequiredView(source, R.id.tv_label_address, "field 'tvLabelAddress'");
    target.tvLabelAddress = finder.castView(view, R.id.tv_label_address, "field 'tvLabelAddress'");
    view = finder.findRequiredView(source, R.id.tv_label_star, "field 'tvLabelStar'");
    target.tvLabelStar = finder.castView(view, R.id.tv_label_star, "field 'tvLabelStar'");
    view = finder.findRequiredView(source, R.id.tv_label_supporting_facility, "field 'tvLabelSupportingFacility'");
    target.tvLabelSupportingFacility = finder.castView(view, R.id.tv_label_supporting_facility, "field 'tvLabelSupportingFacility'");
    // The activity fields stay set until the caller invokes unbind on this object.
    return unbinder;
  }

  /**
   * Overridable factory: a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields, while bind stays unchanged.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddHotelActivity> implements Unbinder {
    /**
     * Not final, because unbind sets it to null, and that null is the only record that clearing
     * has already happened.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only guard cannot be bypassed. Fields are nulled through the overridable
     * unbind(T) first, and only then is target dropped, so an exception thrown while clearing
     * leaves the target in place.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets the 24 fields back to null in bind order, so the activity no longer references the
     * views. An override that clears more fields should still call this method for these ones.
     */
    protected void unbind(T target) {
      target.rlAddHotelPic = null;
      target.etHotelName = null;
      target.llHotelName = null;
      target.tvHotelIntroduce = null;
      target.llHotelIntro = null;
      target.tvHotelAddress = null;
      target.llHotelAddress = null;
      target.tvHotelBuildyear = null;
      target.llHotelBuildyear = null;
      target.tvHotelFitmentYear = null;
      target.llHotelFitmentYear = null;
      target.tvHotelStarGrade = null;
      target.llHotelStarGrade = null;
      target.llHotelBaseDescribe = null;
      target.llHotelSupportingFacility = null;
      target.llHotelNearby = null;
      target.tvSubmit = null;
      target.rivHotel = null;
      target.tvLabelPic = null;
      target.tvLabelName = null;
      target.tvLabelIntro = null;
      target.tvLabelAddress = null;
      target.tvLabelStar = null;
      target.tvLabelSupportingFacility = null;
    }
  }
}
