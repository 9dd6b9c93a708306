/*
 * Attaches the fragment's twenty layout views to its fields and later detaches them. bind looks up
 * each view by resource id in source, casts it to the field's type and stores it on target. It
 * then returns an InnerUnbinder that holds target. Calling unbind on that object sets the same
 * twenty fields back to null and drops the unbinder's own reference, so a second call fails. The
 * field list in bind and the one in unbind(T) have to match the @BindView fields of
 * UpdateHotelCheckinRuleFragment.
 */
package com.talnefen.one.android.fragment.landlord;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.button.ToggleButton;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class UpdateHotelCheckinRuleFragment$$ViewBinder<T extends UpdateHotelCheckinRuleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and returned only after all twenty fields are set.
    // If a lookup throws part way, no unbinder reaches the caller and the fields assigned so far
    // stay set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is not found in source, and the quoted text names the
    // field in that error. castView throws when the view is not of the field's declared type, for
    // example if tv_submit were not a TextView.
    view = finder.findRequiredView(source, R.id.ll_simple_checkin_policy, "field 'llSimpleCheckinPolicy'");
    target.llSimpleCheckinPolicy = finder.castView(view, R.id.ll_simple_checkin_policy, "field 'llSimpleCheckinPolicy'");
    view = finder.findRequiredView(source, R.id.ll_checkin_time_rule, "field 'llCheckinTimeRule'");
    target.llCheckinTimeRule = finder.castView(view, R.id.ll_checkin_time_rule, "field 'llCheckinTimeRule'");
    view = finder.findRequiredView(source, R.id.tv_checkin_time_earliest, "field 'tvCheckinTimeEarliest'");
    target.tvCheckinTimeEarliest = finder.castView(view, R.id.tv_checkin_time_earliest, "field 'tvCheckinTimeEarliest'");
    view = finder.findRequiredView(source, R.id.ll_checkin_time_earliest, "field 'llCheckinTimeEarliest'");
    target.llCheckinTimeEarliest = finder.castView(view, R.id.ll_checkin_time_earliest, "field 'llCheckinTimeEarliest'");
    view = finder.findRequiredView(source, R.id.tv_checkin_time_latest, "field 'tvCheckinTimeLatest'");
    target.tvCheckinTimeLatest = finder.castView(view, R.id.tv_checkin_time_latest, "field 'tvCheckinTimeLatest'");
    view = finder.findRequiredView(source, R.id.ll_checkin_time_latest, "field 'llCheckinTimeLatest'");
    target.llCheckinTimeLatest = finder.castView(view, R.id.ll_checkin_time_latest, "field 'llCheckinTimeLatest'");
    view = finder.findRequiredView(source, R.id.ll_use_authority, "field 'llUseAuthority'");
    target.llUseAuthority = finder.castView(view, R.id.ll_use_authority, "field 'llUseAuthority'");
    view = finder.findRequiredView(source, R.id.cb_allow_pet, "field 'cbAllowPet'");
    target.cbAllowPet = finder.castView(view, R.id.cb_allow_pet, "field 'cbAllowPet'");
    view = finder.findRequiredView(source, R.id.ll_allow_pet, "field 'llAllowPet'");
    target.llAllowPet = finder.castView(view, R.id.ll_allow_pet, "field 'llAllowPet'");
    view = finder.findRequiredView(source, R.id.cb_allow_child, "field 'cbAllowChild'");
    target.cbAllowChild = finder.castView(view, R.id.cb_allow_child, "field 'cbAllowChild'");
    view = finder.findRequiredView(source, R.id.ll_allow_child, "field 'llAllowChild'");
    target.llAllowChild = finder.castView(view, R.id.ll_allow_child, "field 'llAllowChild'");
    view = finder.findRequiredView(source, R.id.cb_allow_foreign, "field 'cbAllowForeign'");
    target.cbAllowForeign = finder.castView(view, R.id.cb_allow_foreign, "field 'cbAllowForeign'");
    view = finder.findRequiredView(source, R.id.ll_allow_foreign, "field 'llAllowForeign'");
    target.llAllowForeign = finder.castView(view, R.id.ll_allow_foreign, "field 'llAllowForeign'");
    view = finder.findRequiredView(source, R.id.ll_unsubscribe_policy, "field 'llUnsubscribePolicy'");
    target.llUnsubscribePolicy = finder.castView(view, R.id.ll_unsubscribe_policy, "field 'llUnsubscribePolicy'");
    view = finder.findRequiredView(source, R.id.smrv_unsubscribe_policy, "field 'smrvUnsubscribePolicy'");
    target.smrvUnsubscribePolicy = finder.castView(view, R.id.smrv_unsubscribe_policy, "field 'smrvUnsubscribePolicy'");
    view = finder.findRequiredView(source, R.id.ll_footer, "field 'llFooter'");
    target.llFooter = finder.castView(view, R.id.ll_footer, "field 'llFooter'");
    view = finder.findRequiredView(source, R.id.et_other_policy, "field 'etOtherPolicy'");
    target.etOtherPolicy = finder.castView(view, R.id.et_other_policy, "field 'etOtherPolicy'");
    view = finder.findRequiredView(source, R.id.ll_save_normal_checkin_policy_list, "field 'llSaveNormalCheckinPolicyList'");
    target.llSaveNormalCheckinPolicyList = finder.castView(view, R.id.ll_save_normal_checkin_policy_list, "field 'llSaveNormalCheckinPolicyList'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.min_stay_num, "field 'minStayNum'");
    target.minStayNum = finder.castView(view, R.id.min_stay_num, "field 'minStayNum'");
    return unbinder;
  }

  /**
   * bind calls this once per bind. A subclass binder can override it to return an InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UpdateHotelCheckinRuleFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind runs. Null means the bindings have already been
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is dropped, because unbind(T) needs the reference.
      unbind(target);
      target = null;
    }

    /**
     * Sets each field that bind assigned back to null, in the same order. After this the fragment
     * no longer holds views of the layout. An override in a subclass should call this so these
     * twenty fields are still cleared.
     */
    protected void unbind(T target) {
      target.llSimpleCheckinPolicy = null;
      target.llCheckinTimeRule = null;
      target.tvCheckinTimeEarliest = null;
      target.llCheckinTimeEarliest = null;
      target.tvCheckinTimeLatest = null;
      target.llCheckinTimeLatest = null;
      target.llUseAuthority = null;
      target.cbAllowPet = null;
      target.llAllowPet = null;
      target.cbAllowChild = null;
      target.llAllowChild = null;
      target.cbAllowForeign = null;
      target.llAllowForeign = null;
      target.llUnsubscribePolicy = null;
      target.smrvUnsubscribePolicy = null;
      target.llFooter = null;
      target.etOtherPolicy = null;
      target.llSaveNormalCheckinPolicyList = null;
      target.tvSubmit = null;
      target.minStayNum = null;
    }
  }
}
