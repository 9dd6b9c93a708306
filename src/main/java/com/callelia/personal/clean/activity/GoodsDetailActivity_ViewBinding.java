/*
 * Connects GoodsDetailActivity's four text fields, two section layouts and close button to views
 * found in its window, and reverses that in unbind. The constructor stores each required view on
 * the target and makes the close button call the activity's onClick. unbind nulls the same fields
 * and removes the listener, and may be called only once.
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

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  private View view2131230990;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or its view is of another type, naming the field in
    // the message.
    target.linenName = Utils.findRequiredViewAsType(source, R.id.linen_name, "field 'linenName'", TextView.class);
    target.linenNum = Utils.findRequiredViewAsType(source, R.id.linen_num, "field 'linenNum'", TextView.class);
    target.consumablesName = Utils.findRequiredViewAsType(source, R.id.consumables_name, "field 'consumablesName'", TextView.class);
    target.consumablesNum = Utils.findRequiredViewAsType(source, R.id.consumables_num, "field 'consumablesNum'", TextView.class);
    target.linenLayout = Utils.findRequiredViewAsType(source, R.id.linen_layout, "field 'linenLayout'", LinearLayout.class);
    target.consumablesLayout = Utils.findRequiredViewAsType(source, R.id.consumables_layout, "field 'consumablesLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    // Held so unbind can remove the click listener.
    view2131230990 = view;
    // Debounced, so repeated taps arriving before the main thread re-enables clicks call onClick
    // only once.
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
    GoodsDetailActivity target = this.target;
    // Throws on a second unbind, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linenName = null;
    target.linenNum = null;
    target.consumablesName = null;
    target.consumablesNum = null;
    target.linenLayout = null;
    target.consumablesLayout = null;

    // Detaching the listener releases its captured reference to the activity.
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
  }
}
