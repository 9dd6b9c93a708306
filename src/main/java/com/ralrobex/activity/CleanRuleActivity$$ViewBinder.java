/*
 * Binds CleanRuleActivity to its layout. bind finds the four rule sections and the title text view
 * and casts each into the activity's field. It also attaches a debouncing click listener to the
 * close view that forwards to the activity's onClick. The InnerUnbinder it returns keeps the close
 * view, so unbind can null the five fields and remove that listener; a second unbind throws.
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

public class CleanRuleActivity$$ViewBinder<T extends CleanRuleActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView call fails with its quoted description when the layout has no view
    // with that id, so all six ids must be present.
    view = finder.findRequiredView(source, R.id.linen_rule_layout, "field 'linenRuleLayout'");
    target.linenRuleLayout = finder.castView(view, R.id.linen_rule_layout, "field 'linenRuleLayout'");
    view = finder.findRequiredView(source, R.id.consumables_rule_layout, "field 'consumablesRuleLayout'");
    target.consumablesRuleLayout = finder.castView(view, R.id.consumables_rule_layout, "field 'consumablesRuleLayout'");
    view = finder.findRequiredView(source, R.id.linen_deposit_rule_layout, "field 'linenDepositRuleLayout'");
    target.linenDepositRuleLayout = finder.castView(view, R.id.linen_deposit_rule_layout, "field 'linenDepositRuleLayout'");
    view = finder.findRequiredView(source, R.id.clean_rule_layout, "field 'cleanRuleLayout'");
    target.cleanRuleLayout = finder.castView(view, R.id.clean_rule_layout, "field 'cleanRuleLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The close view only gets a listener and is not stored on the activity, so the unbinder has
    // to hold it in order to clear the listener later.
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CleanRuleActivity> implements Unbinder {
    private T target;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.linenRuleLayout = null;
      target.consumablesRuleLayout = null;
      target.linenDepositRuleLayout = null;
      target.cleanRuleLayout = null;
      target.title = null;

      closeView.setOnClickListener(null);
    }
  }
}
