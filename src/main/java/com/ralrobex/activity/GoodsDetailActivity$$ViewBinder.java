/*
 * Binds GoodsDetailActivity's four text fields and two section layouts to views found by id in the
 * source, and sends clicks on the close view to the activity's onClick. bind has to run before the
 * activity fills those fields. The returned InnerUnbinder keeps only the close view, because that
 * view has no activity field. Its unbind clears the six fields and removes the close listener, and
 * it can be called only once.
 */
package com.ralrobex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Uses the protected factory so that a subclass can return a different unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field is looked up with findRequiredView and then cast to its declared type; the quoted
    // text names the field in any lookup or cast error.
    view = (View) finder.findRequiredView(source, R.id.linen_name, "field 'linenName'");
    target.linenName = (TextView) finder.castView(view, R.id.linen_name, "field 'linenName'");
    view = (View) finder.findRequiredView(source, R.id.linen_num, "field 'linenNum'");
    target.linenNum = (TextView) finder.castView(view, R.id.linen_num, "field 'linenNum'");
    view = (View) finder.findRequiredView(source, R.id.consumables_name, "field 'consumablesName'");
    target.consumablesName = (TextView) finder.castView(view, R.id.consumables_name, "field 'consumablesName'");
    view = (View) finder.findRequiredView(source, R.id.consumables_num, "field 'consumablesNum'");
    target.consumablesNum = (TextView) finder.castView(view, R.id.consumables_num, "field 'consumablesNum'");
    view = (View) finder.findRequiredView(source, R.id.linen_layout, "field 'linenLayout'");
    target.linenLayout = (LinearLayout) finder.castView(view, R.id.linen_layout, "field 'linenLayout'");
    view = (View) finder.findRequiredView(source, R.id.consumables_layout, "field 'consumablesLayout'");
    target.consumablesLayout = (LinearLayout) finder.castView(view, R.id.consumables_layout, "field 'consumablesLayout'");
    view = (View) finder.findRequiredView(source, R.id.close, "method 'onClick'");
    // Kept on the unbinder so the close listener can be removed later.
    unbinder.closeView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click is forwarded to the activity's onClick, which checks the view id.
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GoodsDetailActivity> implements Unbinder {
    private T target;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so calling it again throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field so the activity stops referencing its views, then detaches the close
     * listener.
     */
    protected void unbind(T target) {
      target.linenName = null;
      target.linenNum = null;
      target.consumablesName = null;
      target.consumablesNum = null;
      target.linenLayout = null;
      target.consumablesLayout = null;

      closeView.setOnClickListener(null);
    }
  }
}
