/*
 * Wires OtherPoliceActivity's views into its fields and sends taps on the right title text to its
 * OnClick method. unbind reverses all of this and may run only once per binding.
 */
package com.callelia.house.upload.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class OtherPoliceActivity_ViewBinding implements Unbinder {
  private OtherPoliceActivity target;

  private View rightTextView;

  @UiThread
  public OtherPoliceActivity_ViewBinding(OtherPoliceActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherPoliceActivity_ViewBinding(final OtherPoliceActivity target, View source) {
    this.target = target;

    View view;
    target.otherPolicy = Utils.findRequiredViewAsType(source, R.id.other_policy, "field 'otherPolicy'", EditText.class);
    target.otherPolicyCount = Utils.findRequiredViewAsType(source, R.id.other_policy_count, "field 'otherPolicyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "method 'OnClick'");
    rightTextView = view;
    // Butter Knife's debouncing listener drops repeat taps that follow too closely on one already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherPoliceActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherPolicy = null;
    target.otherPolicyCount = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
