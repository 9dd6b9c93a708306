/*
 * Connects a BbOrderConfirmActivity to its inflated layout and later disconnects it. bind looks up
 * each required view by its resource id in the source, casts it to the field's type and stores it
 * on the target. It then returns an InnerUnbinder that keeps the target, so unbind can later null
 * the same fields. The two lists must stay in step: a field added to bind but not to unbind keeps
 * its view reference after unbinding.
 */
package com.talnefen.one.android.activity.order.bb;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talnefen.one.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BbOrderConfirmActivity$$ViewBinder<T extends BbOrderConfirmActivity> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids stops
   * binding with an error that quotes the field description string. In that case, none of the
   * fields after it are assigned.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any view is looked up and holds only the target. It does not
    // depend on which fields were bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: find the view under the id, then cast it to the field's declared
    // type. The description string appears only in error messages.
    view = finder.findRequiredView(source, R.id.iv_room, "field 'ivRoom'");
    target.ivRoom = finder.castView(view, R.id.iv_room, "field 'ivRoom'");
    view = finder.findRequiredView(source, R.id.tv_room_name, "field 'tvRoomName'");
    target.tvRoomName = finder.castView(view, R.id.tv_room_name, "field 'tvRoomName'");
    view = finder.findRequiredView(source, R.id.tv_room_number, "field 'tvRoomNumber'");
    target.tvRoomNumber = finder.castView(view, R.id.tv_room_number, "field 'tvRoomNumber'");
    view = finder.findRequiredView(source, R.id.tv_room_person_total, "field 'tvRoomPersonTotal'");
    target.tvRoomPersonTotal = finder.castView(view, R.id.tv_room_person_total, "field 'tvRoomPersonTotal'");
    view = finder.findRequiredView(source, R.id.tv_room_price, "field 'tvRoomPrice'");
    target.tvRoomPrice = finder.castView(view, R.id.tv_room_price, "field 'tvRoomPrice'");
    view = finder.findRequiredView(source, R.id.tv_room_date_range, "field 'tvRoomDateRange'");
    target.tvRoomDateRange = finder.castView(view, R.id.tv_room_date_range, "field 'tvRoomDateRange'");
    view = finder.findRequiredView(source, R.id.tv_room_total_day, "field 'tvRoomTotalDay'");
    target.tvRoomTotalDay = finder.castView(view, R.id.tv_room_total_day, "field 'tvRoomTotalDay'");
    view = finder.findRequiredView(source, R.id.ll_date_select, "field 'llDateSelect'");
    target.llDateSelect = finder.castView(view, R.id.ll_date_select, "field 'llDateSelect'");
    view = finder.findRequiredView(source, R.id.ib_person_count_jian, "field 'ibPersonCountJian'");
    target.ibPersonCountJian = finder.castView(view, R.id.ib_person_count_jian, "field 'ibPersonCountJian'");
    view = finder.findRequiredView(source, R.id.tv_room_person_count, "field 'tvRoomPersonCount'");
    target.tvRoomPersonCount = finder.castView(view, R.id.tv_room_person_count, "field 'tvRoomPersonCount'");
    view = finder.findRequiredView(source, R.id.ib_person_count_jia, "field 'ibPersonCountJia'");
    target.ibPersonCountJia = finder.castView(view, R.id.ib_person_count_jia, "field 'ibPersonCountJia'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.ib_add_person, "field 'ibAddPerson'");
    target.ibAddPerson = finder.castView(view, R.id.ib_add_person, "field 'ibAddPerson'");
    view = finder.findRequiredView(source, R.id.rv_person_info, "field 'rvPersonInfo'");
    target.rvPersonInfo = finder.castView(view, R.id.rv_person_info, "field 'rvPersonInfo'");
    view = finder.findRequiredView(source, R.id.ll_addition_service, "field 'llAdditionService'");
    target.llAdditionService = finder.castView(view, R.id.ll_addition_service, "field 'llAdditionService'");
    view = finder.findRequiredView(source, R.id.el_addition, "field 'elAddition'");
    target.elAddition = finder.castView(view, R.id.el_addition, "field 'elAddition'");
    view = finder.findRequiredView(source, R.id.et_other, "field 'etOther'");
    target.etOther = finder.castView(view, R.id.et_other, "field 'etOther'");
    view = finder.findRequiredView(source, R.id.ll_youhui, "field 'llYouhui'");
    target.llYouhui = finder.castView(view, R.id.ll_youhui, "field 'llYouhui'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.sv_top, "field 'svTop'");
    target.svTop = finder.castView(view, R.id.sv_top, "field 'svTop'");
    view = finder.findRequiredView(source, R.id.ll_confirm_room, "field 'llConfirmRoom'");
    target.llConfirmRoom = finder.castView(view, R.id.ll_confirm_room, "field 'llConfirmRoom'");
    view = finder.findRequiredView(source, R.id.ll_user_agreement, "field 'llUserAgreement'");
    target.llUserAgreement = finder.castView(view, R.id.ll_user_agreement, "field 'llUserAgreement'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder, for example one that also
   * clears fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until the first unbind. The null target afterwards marks the bindings as
   * cleared.
   */
  protected static class InnerUnbinder<T extends BbOrderConfirmActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call finds target null and throws, so callers must unbind exactly once per bind.
     * The fields are cleared before the reference is dropped, because the overridable unbind(T)
     * needs the target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity no longer holds views after
     * unbinding. A field added to bind must also be added here.
     */
    protected void unbind(T target) {
      target.ivRoom = null;
      target.tvRoomName = null;
      target.tvRoomNumber = null;
      target.tvRoomPersonTotal = null;
      target.tvRoomPrice = null;
      target.tvRoomDateRange = null;
      target.tvRoomTotalDay = null;
      target.llDateSelect = null;
      target.ibPersonCountJian = null;
      target.tvRoomPersonCount = null;
      target.ibPersonCountJia = null;
      target.etPhone = null;
      target.llPhone = null;
      target.ibAddPerson = null;
      target.rvPersonInfo = null;
      target.llAdditionService = null;
      target.elAddition = null;
      target.etOther = null;
      target.llYouhui = null;
      target.tvOrderPrice = null;
      target.svTop = null;
      target.llConfirmRoom = null;
      target.llUserAgreement = null;
    }
  }
}
