/*
 * Connects a MyTracksActivity to its views for ButterKnife. The constructor finds right_image and
 * forwards its debounced clicks to the activity's onClick. unbind detaches that listener and drops
 * both references. The one-argument constructor searches the window's decor view.
 */
package com.obnevel.personal.tracks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class MyTracksActivity_ViewBinding implements Unbinder {
  private MyTracksActivity target;

  private View view2131231510;

  @UiThread
  public MyTracksActivity_ViewBinding(MyTracksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTracksActivity_ViewBinding(final MyTracksActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when right_image is absent from source, naming the onClick method in
    // its message.
    view = Utils.findRequiredView(source, R.id.right_image, "method 'onClick'");
    view2131231510 = view;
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
    MyTracksActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231510.setOnClickListener(null);
    view2131231510 = null;
  }
}
