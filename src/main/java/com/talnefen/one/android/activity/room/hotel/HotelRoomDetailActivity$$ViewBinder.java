/*
 * Binds the activity's view fields to the views in its layout, and can later clear them again.
 * bind looks up each resource id in the source through the Finder, casts the view it finds to the
 * field's declared type and stores it on the target. It then returns an unbinder that holds the
 * same target. Calling unbind on that unbinder once sets every bound field back to null. The bound
 * fields are package-private in the activity, which is why a binder in the same package can assign
 * them directly.
 */
package com.talnefen.one.android.activity.room.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talnefen.one.android.R;
import com.talnefen.one.android.view.RoundImageView;
import com.talnefen.one.android.view.convenientbanner.ConvenientBanner;
import com.talnefen.one.android.view.smarttablayout.SmartTabLayout;
import com.talnefen.one.android.view.viewpager.WrapContentHeightViewPager;

/**
 * Generic over any subclass of the activity, so one binder serves the activity and anything that
 * extends it. It keeps no state of its own between calls.
 */
public class HotelRoomDetailActivity$$ViewBinder<T extends HotelRoomDetailActivity> implements ViewBinder<T> {
  /**
   * Runs each lookup in a fixed order and stops at the first failure. findRequiredView and
   * castView report a missing or wrongly typed view using the quoted field description. Fields
   * already assigned by earlier lines stay set after such a failure. The target is the object
   * whose fields are written, and source is what the Finder searches.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup through an overridable factory, so a subclass
    // binder can supply its own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps. First the view is found by id, which fails if it is absent. Then
    // it is cast to the field's class, which fails if the layout declares a different widget type.
    // The same local view variable is reused for every pair.
    view = finder.findRequiredView(source, R.id.cb_banner, "field 'cbBanner'");
    // castView receives the id and description again only so that its error message can name the
    // field.
    target.cbBanner = (ConvenientBanner) finder.castView(view, R.id.cb_banner, "field 'cbBanner'");
    view = finder.findRequiredView(source, R.id.tv_banner_indicator, "field 'tvBannerIndicator'");
    target.tvBannerIndicator = (TextView) finder.castView(view, R.id.tv_banner_indicator, "field 'tvBannerIndicator'");
    view = finder.findRequiredView(source, R.id.rl_hotel_room_pics, "field 'rlHotelRoomPics'");
    target.rlHotelRoomPics = (RelativeLayout) finder.castView(view, R.id.rl_hotel_room_pics, "field 'rlHotelRoomPics'");
    view = finder.findRequiredView(source, R.id.tv_hotel_room_name, "field 'tvHotelRoomName'");
    target.tvHotelRoomName = (TextView) finder.castView(view, R.id.tv_hotel_room_name, "field 'tvHotelRoomName'");
    view = finder.findRequiredView(source, R.id.tv_favor_count, "field 'tvFavorCount'");
    target.tvFavorCount = (TextView) finder.castView(view, R.id.tv_favor_count, "field 'tvFavorCount'");
    view = finder.findRequiredView(source, R.id.cb_favourite, "field 'cbFavourite'");
    target.cbFavourite = (CheckBox) finder.castView(view, R.id.cb_favourite, "field 'cbFavourite'");
    view = finder.findRequiredView(source, R.id.tv_hotel_room_price, "field 'tvHotelRoomPrice'");
    target.tvHotelRoomPrice = (TextView) finder.castView(view, R.id.tv_hotel_room_price, "field 'tvHotelRoomPrice'");
    view = finder.findRequiredView(source, R.id.ib_date_left, "field 'ibDateLeft'");
    target.ibDateLeft = (ImageButton) finder.castView(view, R.id.ib_date_left, "field 'ibDateLeft'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.ib_date_right, "field 'ibDateRight'");
    target.ibDateRight = (ImageButton) finder.castView(view, R.id.ib_date_right, "field 'ibDateRight'");
    view = finder.findRequiredView(source, R.id.rv_date, "field 'rvDate'");
    target.rvDate = (RecyclerView) finder.castView(view, R.id.rv_date, "field 'rvDate'");
    view = finder.findRequiredView(source, R.id.stl_peitao, "field 'stlPeitao'");
    target.stlPeitao = (SmartTabLayout) finder.castView(view, R.id.stl_peitao, "field 'stlPeitao'");
    view = finder.findRequiredView(source, R.id.vp_peitao, "field 'vpPeitao'");
    target.vpPeitao = (WrapContentHeightViewPager) finder.castView(view, R.id.vp_peitao, "field 'vpPeitao'");
    view = finder.findRequiredView(source, R.id.ll_peitao, "field 'llPeitao'");
    target.llPeitao = (LinearLayout) finder.castView(view, R.id.ll_peitao, "field 'llPeitao'");
    view = finder.findRequiredView(source, R.id.iv_youhui_more, "field 'ivYouhuiMore'");
    target.ivYouhuiMore = (ImageView) finder.castView(view, R.id.iv_youhui_more, "field 'ivYouhuiMore'");
    view = finder.findRequiredView(source, R.id.ll_youhui_more, "field 'llYouhuiMore'");
    target.llYouhuiMore = (LinearLayout) finder.castView(view, R.id.ll_youhui_more, "field 'llYouhuiMore'");
    view = finder.findRequiredView(source, R.id.el_youhui, "field 'elYouhui'");
    // ExpandableLayout and the project's own banner, tab layout, wrap-content pager and round
    // image view are cast in the same way as platform widgets.
    target.elYouhui = (ExpandableLayout) finder.castView(view, R.id.el_youhui, "field 'elYouhui'");
    view = finder.findRequiredView(source, R.id.ll_youhui, "field 'llYouhui'");
    target.llYouhui = (LinearLayout) finder.castView(view, R.id.ll_youhui, "field 'llYouhui'");
    view = finder.findRequiredView(source, R.id.iv_tuiding_more, "field 'ivTuidingMore'");
    target.ivTuidingMore = (ImageView) finder.castView(view, R.id.iv_tuiding_more, "field 'ivTuidingMore'");
    view = finder.findRequiredView(source, R.id.ll_tuiding_more, "field 'llTuidingMore'");
    target.llTuidingMore = (LinearLayout) finder.castView(view, R.id.ll_tuiding_more, "field 'llTuidingMore'");
    view = finder.findRequiredView(source, R.id.el_tuiding, "field 'elTuiding'");
    target.elTuiding = (ExpandableLayout) finder.castView(view, R.id.el_tuiding, "field 'elTuiding'");
    view = finder.findRequiredView(source, R.id.tv_tuiding, "field 'tvTuiding'");
    target.tvTuiding = (TextView) finder.castView(view, R.id.tv_tuiding, "field 'tvTuiding'");
    view = finder.findRequiredView(source, R.id.ll_tuiding, "field 'llTuiding'");
    target.llTuiding = (LinearLayout) finder.castView(view, R.id.ll_tuiding, "field 'llTuiding'");
    view = finder.findRequiredView(source, R.id.iv_ruzhu_more, "field 'ivRuzhuMore'");
    target.ivRuzhuMore = (ImageView) finder.castView(view, R.id.iv_ruzhu_more, "field 'ivRuzhuMore'");
    view = finder.findRequiredView(source, R.id.ll_ruzhu_more, "field 'llRuzhuMore'");
    target.llRuzhuMore = (LinearLayout) finder.castView(view, R.id.ll_ruzhu_more, "field 'llRuzhuMore'");
    view = finder.findRequiredView(source, R.id.el_ruzhu, "field 'elRuzhu'");
    target.elRuzhu = (ExpandableLayout) finder.castView(view, R.id.el_ruzhu, "field 'elRuzhu'");
    view = finder.findRequiredView(source, R.id.ll_ruzhu, "field 'llRuzhu'");
    target.llRuzhu = (LinearLayout) finder.castView(view, R.id.ll_ruzhu, "field 'llRuzhu'");
    view = finder.findRequiredView(source, R.id.tv_ruzhu, "field 'tvRuzhu'");
    target.tvRuzhu = (TextView) finder.castView(view, R.id.tv_ruzhu, "field 'tvRuzhu'");
    view = finder.findRequiredView(source, R.id.riv_user_img, "field 'rivUserImg'");
    target.rivUserImg = (RoundImageView) finder.castView(view, R.id.riv_user_img, "field 'rivUserImg'");
    view = finder.findRequiredView(source, R.id.tv_guanjia_name, "field 'tvGuanjiaName'");
    target.tvGuanjiaName = (TextView) finder.castView(view, R.id.tv_guanjia_name, "field 'tvGuanjiaName'");
    view = finder.findRequiredView(source, R.id.tv_guanjia_desc, "field 'tvGuanjiaDesc'");
    target.tvGuanjiaDesc = (TextView) finder.castView(view, R.id.tv_guanjia_desc, "field 'tvGuanjiaDesc'");
    view = finder.findRequiredView(source, R.id.ll_my_steward, "field 'llMySteward'");
    target.llMySteward = (LinearLayout) finder.castView(view, R.id.ll_my_steward, "field 'llMySteward'");
    view = finder.findRequiredView(source, R.id.rv_xiangguantuijian, "field 'rvXiangguantuijian'");
    target.rvXiangguantuijian = (RecyclerView) finder.castView(view, R.id.rv_xiangguantuijian, "field 'rvXiangguantuijian'");
    view = finder.findRequiredView(source, R.id.ll_xiangguantuijian, "field 'llXiangguantuijian'");
    target.llXiangguantuijian = (LinearLayout) finder.castView(view, R.id.ll_xiangguantuijian, "field 'llXiangguantuijian'");
    view = finder.findRequiredView(source, R.id.tv_tele_call, "field 'tvTeleCall'");
    target.tvTeleCall = (TextView) finder.castView(view, R.id.tv_tele_call, "field 'tvTeleCall'");
    view = finder.findRequiredView(source, R.id.tv_reserve, "field 'tvReserve'");
    target.tvReserve = (TextView) finder.castView(view, R.id.tv_reserve, "field 'tvReserve'");
    // The returned unbinder references the target but does not touch its fields until unbind is
    // called.
    return unbinder;
  }

  /**
   * Hook for subclasses; the default just wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until the first unbind, so after that the unbinder itself no longer
   * keeps the activity reachable.
   */
  protected static class InnerUnbinder<T extends HotelRoomDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works only once: the null check makes a second call throw IllegalStateException
     * instead of silently clearing the fields again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing is what arms the null check above for any later
      // call.
      target = null;
    }

    /**
     * Clears exactly the set of fields that bind assigns, one for one. A field added to bind needs
     * a matching null here. A subclass that overrides this should call through so these fields are
     * still cleared.
     */
    protected void unbind(T target) {
      target.cbBanner = null;
      target.tvBannerIndicator = null;
      target.rlHotelRoomPics = null;
      target.tvHotelRoomName = null;
      target.tvFavorCount = null;
      target.cbFavourite = null;
      target.tvHotelRoomPrice = null;
      target.ibDateLeft = null;
      target.tvDate = null;
      target.ibDateRight = null;
      target.rvDate = null;
      target.stlPeitao = null;
      target.vpPeitao = null;
      target.llPeitao = null;
      target.ivYouhuiMore = null;
      target.llYouhuiMore = null;
      target.elYouhui = null;
      target.llYouhui = null;
      target.ivTuidingMore = null;
      target.llTuidingMore = null;
      target.elTuiding = null;
      target.tvTuiding = null;
      target.llTuiding = null;
      target.ivRuzhuMore = null;
      target.llRuzhuMore = null;
      target.elRuzhu = null;
      target.llRuzhu = null;
      target.tvRuzhu = null;
      target.rivUserImg = null;
      target.tvGuanjiaName = null;
      target.tvGuanjiaDesc = null;
      target.llMySteward = null;
      target.rvXiangguantuijian = null;
      target.llXiangguantuijian = null;
      target.tvTeleCall = null;
      target.tvReserve = null;
    }
  }
}
