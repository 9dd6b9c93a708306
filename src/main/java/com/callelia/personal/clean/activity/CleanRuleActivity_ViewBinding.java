/*
 * Connects CleanRuleActivity's annotated fields and its close button to the views in its window,
 * and undoes that in unbind. The constructor looks up each required view by id and stores it on
 * the target, then makes the close button call the activity's onClick. unbind clears the same
 * fields and the listener, and may run only once per binding.
 */
package com.callelia.personal.clean.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class CleanRuleActivity_ViewBinding implements Unbinder {
  private CleanRuleActivity target;

  private View view2131230990;

  @UiThread
  public CleanRuleActivity_ViewBinding(CleanRuleActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanRuleActivity_ViewBinding(final CleanRuleActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is absent or its view has the wrong type; the quoted text
    // names the field in that error.
    target.linenRuleLayout = Utils.findRequiredViewAsType(source, R.id.linen_rule_layout, "field 'linenRuleLayout'", LinearLayout.class);
    target.consumablesRuleLayout = Utils.findRequiredViewAsType(source, R.id.consumables_rule_layout, "field 'consumablesRuleLayout'", LinearLayout.class);
    target.linenDepositRuleLayout = Utils.findRequiredViewAsType(source, R.id.linen_deposit_rule_layout, "field 'linenDepositRuleLayout'", LinearLayout.class);
    target.cleanRuleLayout = Utils.findRequiredViewAsType(source, R.id.clean_rule_layout, "field 'cleanRuleLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    // Kept so unbind can detach the click listener later.
    view2131230990 = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicks, so
    // a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanRuleActivity target = this.target;
    // A second unbind finds no target left and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linenRuleLayout = null;
    target.consumablesRuleLayout = null;
    target.linenDepositRuleLayout = null;
    target.cleanRuleLayout = null;
    target.title = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
  }
}
