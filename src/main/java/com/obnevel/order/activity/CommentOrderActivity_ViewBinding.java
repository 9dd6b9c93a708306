/*
 * Connects CommentOrderActivity's fourteen annotated view fields and its onClick handler to a view
 * tree, and undoes both in unbind. The one-argument constructor uses the activity's window decor
 * view as the root, so setContentView must run first, as the activity does before
 * ButterKnife.bind. Each lookup fails if the id is missing or the view has the wrong type. The two
 * click ids, checkbox_layout and submit, go through debounced listeners to the same
 * target.onClick, which switches on the view id.
 */
package com.obnevel.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CommentOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; null marks the binding as already released.
   */
  private CommentOrderActivity target;

  /**
   * Kept so that unbind can detach the two click listeners.
   */
  private View checkboxLayoutView;
  private View submitView;

  @UiThread
  public CommentOrderActivity_ViewBinding(CommentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentOrderActivity_ViewBinding(CommentOrderActivity target, View source) {
    this.target = target;

    View view;
    target.cleanRatingBar = Utils.findRequiredViewAsType(source, R.id.clean_rating_bar, "field 'cleanRatingBar'", MaterialRatingBar.class);
    target.cleanScore = Utils.findRequiredViewAsType(source, R.id.clean_score, "field 'cleanScore'", TextView.class);
    target.serviceRatingBar = Utils.findRequiredViewAsType(source, R.id.service_rating_bar, "field 'serviceRatingBar'", MaterialRatingBar.class);
    target.serviceScore = Utils.findRequiredViewAsType(source, R.id.service_score, "field 'serviceScore'", TextView.class);
    target.facilityRatingBar = Utils.findRequiredViewAsType(source, R.id.facility_rating_bar, "field 'facilityRatingBar'", MaterialRatingBar.class);
    target.facilityScore = Utils.findRequiredViewAsType(source, R.id.facility_score, "field 'facilityScore'", TextView.class);
    target.transportRatingBar = Utils.findRequiredViewAsType(source, R.id.transport_rating_bar, "field 'transportRatingBar'", MaterialRatingBar.class);
    target.transportScore = Utils.findRequiredViewAsType(source, R.id.transport_score, "field 'transportScore'", TextView.class);
    target.environmentRatingBar = Utils.findRequiredViewAsType(source, R.id.environment_rating_bar, "field 'environmentRatingBar'", MaterialRatingBar.class);
    target.environmentScore = Utils.findRequiredViewAsType(source, R.id.environment_score, "field 'environmentScore'", TextView.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", EditText.class);
    target.textLengthMsg = Utils.findRequiredViewAsType(source, R.id.text_length_msg, "field 'textLengthMsg'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    // The clicked view is passed through unchanged; onClick tells the two ids apart with getId.
    view = Utils.findRequiredView(source, R.id.checkbox_layout, "method 'onClick'");
    checkboxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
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
    CommentOrderActivity target = this.target;
    // A second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity no longer holds its views.
    target.cleanRatingBar = null;
    target.cleanScore = null;
    target.serviceRatingBar = null;
    target.serviceScore = null;
    target.facilityRatingBar = null;
    target.facilityScore = null;
    target.transportRatingBar = null;
    target.transportScore = null;
    target.environmentRatingBar = null;
    target.environmentScore = null;
    target.feedback = null;
    target.textLengthMsg = null;
    target.checkbox = null;
    target.successLayout = null;

    // The listeners are removed before the references are dropped; otherwise the views would still
    // call into the activity.
    checkboxLayoutView.setOnClickListener(null);
    checkboxLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
