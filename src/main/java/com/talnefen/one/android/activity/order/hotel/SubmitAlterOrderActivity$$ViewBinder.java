/*
 * Fills the three required view fields of SubmitAlterOrderActivity (tvSave, rvCheckinPeople,
 * tvSubmitOrder) through the Finder and returns an InnerUnbinder that later sets those same fields
 * back to null. findRequiredView and castView get a quoted field description to use in their error
 * text if a view is missing or has the wrong type. The unbinder keeps the target until unbind()
 * runs, so a second call throws IllegalStateException.
 */
package com.talnefen.one.android.activity.order.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class SubmitAlterOrderActivity$$ViewBinder<T extends SubmitAlterOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.rv_checkin_people, "field 'rvCheckinPeople'");
    target.rvCheckinPeople = finder.castView(view, R.id.rv_checkin_people, "field 'rvCheckinPeople'");
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder'");
    target.tvSubmitOrder = finder.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder whose unbind(T) also clears fields it binds
   * itself; bind always returns whatever this returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SubmitAlterOrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvSave = null;
      target.rvCheckinPeople = null;
      target.tvSubmitOrder = null;
    }
  }
}
