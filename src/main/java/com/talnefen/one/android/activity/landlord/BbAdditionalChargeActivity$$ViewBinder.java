/*
 * Binds eight views of the activity's layout into the activity's fields and returns an unbinder
 * that later sets those fields back to null. bind looks each id up with findRequiredView and
 * converts the view to the field's type with castView, passing a field description that
 * ButterKnife uses in its error if the view is absent or of the wrong type. The returned
 * InnerUnbinder keeps the target until unbind is called, and a second unbind throws because the
 * target has by then been cleared.
 */
package com.talnefen.one.android.activity.landlord;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talnefen.one.android.R;
import com.talnefen.one.android.view.button.ToggleButton;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BbAdditionalChargeActivity$$ViewBinder<T extends com.talnefen.one.android.activity.landlord.BbAdditionalChargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made through the protected createUnbinder, so a subclass of this binder can
    // return its own InnerUnbinder subclass that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup must succeed before its cast, and every later id is bound only if all earlier
    // ones were found, since a missing view throws out of bind.
    view = finder.findRequiredView(source, R.id.el_add_bed, "field 'elAddBed'");
    target.elAddBed = (ExpandableLayout) finder.castView(view, R.id.el_add_bed, "field 'elAddBed'");
    view = finder.findRequiredView(source, R.id.tb_add_bed, "field 'tbAddBed'");
    target.tbAddBed = (ToggleButton) finder.castView(view, R.id.tb_add_bed, "field 'tbAddBed'");
    view = finder.findRequiredView(source, R.id.rv_bed_list, "field 'rvBedList'");
    target.rvBedList = (SwipeMenuRecyclerView) finder.castView(view, R.id.rv_bed_list, "field 'rvBedList'");
    view = finder.findRequiredView(source, R.id.ll_add_bed, "field 'llAddBed'");
    target.llAddBed = (LinearLayout) finder.castView(view, R.id.ll_add_bed, "field 'llAddBed'");
    view = finder.findRequiredView(source, R.id.el_clean_washing, "field 'elCleanWashing'");
    target.elCleanWashing = (ExpandableLayout) finder.castView(view, R.id.el_clean_washing, "field 'elCleanWashing'");
    view = finder.findRequiredView(source, R.id.tb_clean_washing, "field 'tbCleanWashing'");
    target.tbCleanWashing = (ToggleButton) finder.castView(view, R.id.tb_clean_washing, "field 'tbCleanWashing'");
    view = finder.findRequiredView(source, R.id.et_clean, "field 'etClean'");
    target.etClean = (EditText) finder.castView(view, R.id.et_clean, "field 'etClean'");
    view = finder.findRequiredView(source, R.id.et_washing, "field 'etWashing'");
    target.etWashing = (EditText) finder.castView(view, R.id.et_washing, "field 'etWashing'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.talnefen.one.android.activity.landlord.BbAdditionalChargeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing the target below makes this the guard against a second unbind call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only nulls the fields; the public unbind wraps this with the double-call check and drops the
     * target reference afterwards.
     */
    protected void unbind(T target) {
      target.elAddBed = null;
      target.tbAddBed = null;
      target.rvBedList = null;
      target.llAddBed = null;
      target.elCleanWashing = null;
      target.tbCleanWashing = null;
      target.etClean = null;
      target.etWashing = null;
    }
  }
}
