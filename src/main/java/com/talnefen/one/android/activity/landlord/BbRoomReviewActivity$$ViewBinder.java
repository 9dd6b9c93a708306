/*
 * Fills the 28 view fields of BbRoomReviewActivity from an inflated view hierarchy and clears them
 * again on request. bind looks up each required view by id, casts it to the field's declared type
 * and writes it straight into the target. It then returns an InnerUnbinder that holds the target.
 * A single unbind() call on that unbinder sets the same 28 fields back to null. The activity's
 * field names, id constants and types must match these lines, because the fields are written
 * directly rather than by reflection.
 */
package com.talnefen.one.android.activity.landlord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.RoundImageView;
import com.talnefen.one.android.view.convenientbanner.ConvenientBanner;
import com.talnefen.one.android.view.smarttablayout.SmartTabLayout;
import com.talnefen.one.android.view.viewpager.WrapContentHeightViewPager;

/**
 * Binder for BbRoomReviewActivity and its subclasses. It writes to package-visible fields, so it
 * must stay in the activity's package, and the bound fields there must not become private.
 */
public class BbRoomReviewActivity$$ViewBinder<T extends BbRoomReviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a later findRequiredView throws, the partly
    // filled target is left as it is and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted field description is
    // used in that failure message. castView then converts the found View to the field's type, so
    // a layout element of the wrong class also fails here. Each remaining pair repeats this
    // lookup-then-cast for one field, in layout id order.
    view = finder.findRequiredView(source, R.id.cb_banner, "field 'cbBanner'");
    target.cbBanner = finder.castView(view, R.id.cb_banner, "field 'cbBanner'");
    view = finder.findRequiredView(source, R.id.tv_banner_indicator, "field 'tvBannerIndicator'");
    target.tvBannerIndicator = finder.castView(view, R.id.tv_banner_indicator, "field 'tvBannerIndicator'");
    view = finder.findRequiredView(source, R.id.rl_bb_pics, "field 'rlBbPics'");
    target.rlBbPics = finder.castView(view, R.id.rl_bb_pics, "field 'rlBbPics'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_address_detail, "field 'tvAddressDetail'");
    target.tvAddressDetail = finder.castView(view, R.id.tv_address_detail, "field 'tvAddressDetail'");
    view = finder.findRequiredView(source, R.id.tv_bb_intro, "field 'tvBbIntro'");
    target.tvBbIntro = finder.castView(view, R.id.tv_bb_intro, "field 'tvBbIntro'");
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
    // The caller keeps this unbinder and releases the view references through it.
    return unbinder;
  }

  /**
   * This is a hook so that a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind() runs. After that the target reference is dropped, so the
   * unbinder no longer keeps the activity reachable.
   */
  protected static class InnerUnbinder<T extends BbRoomReviewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind() has already run. A second call therefore throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after the fields are nulled, so the overridable unbind(T) still
      // receives a live reference.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, in the same order. A subclass override should
     * call this as well, so that none of these view references are left behind.
     */
    protected void unbind(T target) {
      target.cbBanner = null;
      target.tvBannerIndicator = null;
      target.rlBbPics = null;
      target.tvName = null;
      target.tvDesc = null;
      target.tvPrice = null;
      target.tvAddress = null;
      target.tvAddressDetail = null;
      target.tvBbIntro = null;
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
