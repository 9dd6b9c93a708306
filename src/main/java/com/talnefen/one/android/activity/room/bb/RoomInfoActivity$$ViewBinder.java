/*
 * Looks up each of the activity's views in a source by resource id and stores it in the matching
 * field of the target, then returns an unbinder that later clears those same fields. bind runs
 * first: it asks createUnbinder for an InnerUnbinder holding the target, fills every field in
 * turn, and returns that unbinder. Calling unbind on it sets each field bound here to null and
 * then drops the target. The fields and the unbinder share the target as their only state, and a
 * second unbind call is rejected, so each bind pairs with one unbind.
 */
package com.talnefen.one.android.activity.room.bb;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

/**
 * The bound on T lets the same binder fill a RoomInfoActivity or any subclass of it, since only
 * fields declared on RoomInfoActivity are touched.
 */
public class RoomInfoActivity$$ViewBinder<T extends RoomInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made through the overridable factory before any lookup, but it is returned
    // only once every view below has been found. If a lookup throws, the fields already set stay
    // set and the caller gets no unbinder to clear them.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, and each value is written into its field before the
    // next lookup replaces it.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, and the
    // quoted text names the field in that error. castView then converts the view to the field's
    // declared type and reports a type mismatch with the same text. Each pair below repeats this
    // pattern, so a layout missing any one of these ids fails the whole bind.
    view = finder.findRequiredView(source, R.id.cb_banner, "field 'cbBanner'");
    target.cbBanner = finder.castView(view, R.id.cb_banner, "field 'cbBanner'");
    view = finder.findRequiredView(source, R.id.tv_banner_indicator, "field 'tvBannerIndicator'");
    target.tvBannerIndicator = finder.castView(view, R.id.tv_banner_indicator, "field 'tvBannerIndicator'");
    view = finder.findRequiredView(source, R.id.rl_bb_pics, "field 'rlBbPics'");
    target.rlBbPics = finder.castView(view, R.id.rl_bb_pics, "field 'rlBbPics'");
    view = finder.findRequiredView(source, R.id.tv_room_name_sec, "field 'tvRoomNameSec'");
    target.tvRoomNameSec = finder.castView(view, R.id.tv_room_name_sec, "field 'tvRoomNameSec'");
    view = finder.findRequiredView(source, R.id.tv_zan_count, "field 'tvZanCount'");
    target.tvZanCount = finder.castView(view, R.id.tv_zan_count, "field 'tvZanCount'");
    view = finder.findRequiredView(source, R.id.cb_favourite, "field 'cbFavourite'");
    target.cbFavourite = finder.castView(view, R.id.cb_favourite, "field 'cbFavourite'");
    view = finder.findRequiredView(source, R.id.tv_room_price, "field 'tvRoomPrice'");
    target.tvRoomPrice = finder.castView(view, R.id.tv_room_price, "field 'tvRoomPrice'");
    view = finder.findRequiredView(source, R.id.tv_room_city, "field 'tvRoomCity'");
    target.tvRoomCity = finder.castView(view, R.id.tv_room_city, "field 'tvRoomCity'");
    view = finder.findRequiredView(source, R.id.tv_room_address, "field 'tvRoomAddress'");
    target.tvRoomAddress = finder.castView(view, R.id.tv_room_address, "field 'tvRoomAddress'");
    view = finder.findRequiredView(source, R.id.mwl_wrapper, "field 'mwlWrapper'");
    target.mwlWrapper = finder.castView(view, R.id.mwl_wrapper, "field 'mwlWrapper'");
    view = finder.findRequiredView(source, R.id.mv_room, "field 'mvRoom'");
    target.mvRoom = finder.castView(view, R.id.mv_room, "field 'mvRoom'");
    view = finder.findRequiredView(source, R.id.tv_room_desc, "field 'tvRoomDesc'");
    target.tvRoomDesc = finder.castView(view, R.id.tv_room_desc, "field 'tvRoomDesc'");
    view = finder.findRequiredView(source, R.id.ib_date_left, "field 'ibDateLeft'");
    target.ibDateLeft = finder.castView(view, R.id.ib_date_left, "field 'ibDateLeft'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.ib_date_right, "field 'ibDateRight'");
    target.ibDateRight = finder.castView(view, R.id.ib_date_right, "field 'ibDateRight'");
    view = finder.findRequiredView(source, R.id.rv_date, "field 'rvDate'");
    target.rvDate = finder.castView(view, R.id.rv_date, "field 'rvDate'");
    view = finder.findRequiredView(source, R.id.ll_peitao, "field 'llPeitao'");
    target.llPeitao = finder.castView(view, R.id.ll_peitao, "field 'llPeitao'");
    view = finder.findRequiredView(source, R.id.stl_peitao, "field 'stlPeitao'");
    target.stlPeitao = finder.castView(view, R.id.stl_peitao, "field 'stlPeitao'");
    view = finder.findRequiredView(source, R.id.vp_peitao, "field 'vpPeitao'");
    target.vpPeitao = finder.castView(view, R.id.vp_peitao, "field 'vpPeitao'");
    view = finder.findRequiredView(source, R.id.ll_youhui, "field 'llYouhui'");
    target.llYouhui = finder.castView(view, R.id.ll_youhui, "field 'llYouhui'");
    view = finder.findRequiredView(source, R.id.iv_youhui_more, "field 'ivYouhuiMore'");
    target.ivYouhuiMore = finder.castView(view, R.id.iv_youhui_more, "field 'ivYouhuiMore'");
    view = finder.findRequiredView(source, R.id.ll_youhui_more, "field 'llYouhuiMore'");
    target.llYouhuiMore = finder.castView(view, R.id.ll_youhui_more, "field 'llYouhuiMore'");
    view = finder.findRequiredView(source, R.id.el_youhui, "field 'elYouhui'");
    target.elYouhui = finder.castView(view, R.id.el_youhui, "field 'elYouhui'");
    view = finder.findRequiredView(source, R.id.ll_tuiding, "field 'llTuiding'");
    target.llTuiding = finder.castView(view, R.id.ll_tuiding, "field 'llTuiding'");
    view = finder.findRequiredView(source, R.id.iv_tuiding_more, "field 'ivTuidingMore'");
    target.ivTuidingMore = finder.castView(view, R.id.iv_tuiding_more, "field 'ivTuidingMore'");
    view = finder.findRequiredView(source, R.id.ll_tuiding_more, "field 'llTuidingMore'");
    target.llTuidingMore = finder.castView(view, R.id.ll_tuiding_more, "field 'llTuidingMore'");
    view = finder.findRequiredView(source, R.id.el_tuiding, "field 'elTuiding'");
    target.elTuiding = finder.castView(view, R.id.el_tuiding, "field 'elTuiding'");
    view = finder.findRequiredView(source, R.id.ll_ruzhu, "field 'llRuzhu'");
    target.llRuzhu = finder.castView(view, R.id.ll_ruzhu, "field 'llRuzhu'");
    view = finder.findRequiredView(source, R.id.iv_ruzhu_more, "field 'ivRuzhuMore'");
    target.ivRuzhuMore = finder.castView(view, R.id.iv_ruzhu_more, "field 'ivRuzhuMore'");
    view = finder.findRequiredView(source, R.id.ll_ruzhu_more, "field 'llRuzhuMore'");
    target.llRuzhuMore = finder.castView(view, R.id.ll_ruzhu_more, "field 'llRuzhuMore'");
    view = finder.findRequiredView(source, R.id.el_ruzhu, "field 'elRuzhu'");
    target.elRuzhu = finder.castView(view, R.id.el_ruzhu, "field 'elRuzhu'");
    view = finder.findRequiredView(source, R.id.ll_other, "field 'llOther'");
    target.llOther = finder.castView(view, R.id.ll_other, "field 'llOther'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther'");
    target.tvOther = finder.castView(view, R.id.tv_other, "field 'tvOther'");
    view = finder.findRequiredView(source, R.id.ll_guanjia, "field 'llGuanjia'");
    target.llGuanjia = finder.castView(view, R.id.ll_guanjia, "field 'llGuanjia'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.tv_guanjia_name, "field 'tvGuanjiaName'");
    target.tvGuanjiaName = finder.castView(view, R.id.tv_guanjia_name, "field 'tvGuanjiaName'");
    view = finder.findRequiredView(source, R.id.tv_guanjia_desc, "field 'tvGuanjiaDesc'");
    target.tvGuanjiaDesc = finder.castView(view, R.id.tv_guanjia_desc, "field 'tvGuanjiaDesc'");
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.llRemark = finder.castView(view, R.id.ll_remark, "field 'llRemark'");
    view = finder.findRequiredView(source, R.id.xcfl_remark, "field 'xcflRemark'");
    target.xcflRemark = finder.castView(view, R.id.xcfl_remark, "field 'xcflRemark'");
    view = finder.findRequiredView(source, R.id.ilv_remark, "field 'ilvRemark'");
    target.ilvRemark = finder.castView(view, R.id.ilv_remark, "field 'ilvRemark'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.ll_recomment, "field 'llRecomment'");
    target.llRecomment = finder.castView(view, R.id.ll_recomment, "field 'llRecomment'");
    view = finder.findRequiredView(source, R.id.rv_xiangguantuijian, "field 'rvXiangguantuijian'");
    target.rvXiangguantuijian = finder.castView(view, R.id.rv_xiangguantuijian, "field 'rvXiangguantuijian'");
    view = finder.findRequiredView(source, R.id.sv_top, "field 'svTop'");
    target.svTop = finder.castView(view, R.id.sv_top, "field 'svTop'");
    view = finder.findRequiredView(source, R.id.tv_dianhuazixun, "field 'tvDianhuazixun'");
    target.tvDianhuazixun = finder.castView(view, R.id.tv_dianhuazixun, "field 'tvDianhuazixun'");
    view = finder.findRequiredView(source, R.id.tv_lijiyuding, "field 'tvLijiyuding'");
    target.tvLijiyuding = finder.castView(view, R.id.tv_lijiyuding, "field 'tvLijiyuding'");
    // From here the field names no longer mirror the ids: id house_info feeds tvHouseInfo, and
    // house_info_text feeds tvHouseInfoText. The description string follows the field name, so
    // error messages name the field rather than the id.
    view = finder.findRequiredView(source, R.id.house_info_text, "field 'tvHouseInfoText'");
    target.tvHouseInfoText = finder.castView(view, R.id.house_info_text, "field 'tvHouseInfoText'");
    view = finder.findRequiredView(source, R.id.house_info, "field 'tvHouseInfo'");
    target.tvHouseInfo = finder.castView(view, R.id.house_info, "field 'tvHouseInfo'");
    view = finder.findRequiredView(source, R.id.bed_info, "field 'tvBedInfo'");
    target.tvBedInfo = finder.castView(view, R.id.bed_info, "field 'tvBedInfo'");
    view = finder.findRequiredView(source, R.id.people_info, "field 'tvPeopleInfo'");
    target.tvPeopleInfo = finder.castView(view, R.id.people_info, "field 'tvPeopleInfo'");
    view = finder.findRequiredView(source, R.id.min_stay_num, "field 'tvMinStayNum'");
    target.tvMinStayNum = finder.castView(view, R.id.min_stay_num, "field 'tvMinStayNum'");
    // Reaching this return means every field cleared in unbind(T) below now holds a view found in
    // source and cast to its declared type.
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder subclass, for example one whose
   * unbind(T) clears extra fields of their own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Declared static, so an instance keeps a reference only to the target and not to the binder
   * that made it.
   */
  protected static class InnerUnbinder<T extends RoomInfoActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and null afterwards; that null is what
     * marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so subclasses cannot change the guard or the order of steps; they customise
     * the clearing through the protected unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call finds target already null and throws rather than silently doing nothing, so
      // each bind pairs with exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared while the reference is still held. The reference is dropped only
      // afterwards, so this unbinder no longer keeps the activity reachable.
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order. A field added to bind must also be
     * added here, or it would keep pointing at its view after unbind. An override in a subclass
     * should call this version so that these fields are still cleared.
     */
    protected void unbind(T target) {
      // For example, after unbind, target.cbBanner reads null instead of the view found under
      // R.id.cb_banner, so code that touches it later has to check for null.
      target.cbBanner = null;
      target.tvBannerIndicator = null;
      target.rlBbPics = null;
      target.tvRoomNameSec = null;
      target.tvZanCount = null;
      target.cbFavourite = null;
      target.tvRoomPrice = null;
      target.tvRoomCity = null;
      target.tvRoomAddress = null;
      target.mwlWrapper = null;
      target.mvRoom = null;
      target.tvRoomDesc = null;
      target.ibDateLeft = null;
      target.tvDate = null;
      target.ibDateRight = null;
      target.rvDate = null;
      target.llPeitao = null;
      target.stlPeitao = null;
      target.vpPeitao = null;
      target.llYouhui = null;
      target.ivYouhuiMore = null;
      target.llYouhuiMore = null;
      target.elYouhui = null;
      target.llTuiding = null;
      target.ivTuidingMore = null;
      target.llTuidingMore = null;
      target.elTuiding = null;
      target.llRuzhu = null;
      target.ivRuzhuMore = null;
      target.llRuzhuMore = null;
      target.elRuzhu = null;
      target.llOther = null;
      target.tvOther = null;
      target.llGuanjia = null;
      target.userImg = null;
      target.tvGuanjiaName = null;
      target.tvGuanjiaDesc = null;
      target.llRemark = null;
      target.xcflRemark = null;
      target.ilvRemark = null;
      target.tvMore = null;
      target.llRecomment = null;
      target.rvXiangguantuijian = null;
      target.svTop = null;
      target.tvDianhuazixun = null;
      target.tvLijiyuding = null;
      target.tvHouseInfoText = null;
      target.tvHouseInfo = null;
      target.tvBedInfo = null;
      target.tvPeopleInfo = null;
      target.tvMinStayNum = null;
    }
  }
}
