/*
 * Wires the views of a CleanOrderDetailActivity layout into the activity's fields, sends clicks on
 * three of them to the activity's onClick, and undoes all of it in unbind. The constructor finds
 * each view by resource id under the given root, casts it to the field's type, and keeps the three
 * clickable views in its own fields so unbind can detach their listeners. unbind may run only
 * once: a second call throws. After it, every view field on the activity is null.
 */
package com.callelia.personal.clean.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class CleanOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CleanOrderDetailActivity target;

  /**
   * Holds the detail view only so unbind can remove the click listener attached to it.
   */
  private View view2131231071;

  /**
   * Holds the action button only so unbind can remove its click listener.
   */
  private View view2131230748;

  /**
   * Holds the right_text view, which has no field on the activity, so its listener can be removed
   * in unbind.
   */
  private View view2131231512;

  @UiThread
  public CleanOrderDetailActivity_ViewBinding(CleanOrderDetailActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanOrderDetailActivity_ViewBinding(CleanOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.orderHeaderLayout = Utils.findRequiredViewAsType(source, R.id.order_header_layout, "field 'orderHeaderLayout'", LinearLayout.class);
    target.orderMessage = Utils.findRequiredViewAsType(source, R.id.order_message, "field 'orderMessage'", TextView.class);
    target.orderSubMessage = Utils.findRequiredViewAsType(source, R.id.order_sub_message, "field 'orderSubMessage'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.timeLineLayout = Utils.findRequiredViewAsType(source, R.id.time_line_layout, "field 'timeLineLayout'", FrameLayout.class);
    // Clickable views are first found as plain View, so the same reference can take the listener
    // and be stored for unbind. castView then narrows it to the field's type.
    view = Utils.findRequiredView(source, R.id.detail, "field 'detail' and method 'onClick'");
    target.detail = Utils.castView(view, R.id.detail, "field 'detail'", TextView.class);
    view2131231071 = view;
    // The debouncing listener drops a repeat click that arrives right after the previous one, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick. The activity tells them apart by the id of
        // the view passed in.
        target.onClick(p0);
      }
    });
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.afterCleanImage = Utils.findRequiredViewAsType(source, R.id.after_clean_image, "field 'afterCleanImage'", ImageView.class);
    target.beforeCleanImage = Utils.findRequiredViewAsType(source, R.id.before_clean_image, "field 'beforeCleanImage'", ImageView.class);
    target.beforeCleanLayout = Utils.findRequiredViewAsType(source, R.id.before_clean_layout, "field 'beforeCleanLayout'", LinearLayout.class);
    target.beforeCleanRecyclerView = Utils.findRequiredViewAsType(source, R.id.before_clean_recyclerview, "field 'beforeCleanRecyclerView'", RecyclerView.class);
    target.afterCleanLayout = Utils.findRequiredViewAsType(source, R.id.after_clean_layout, "field 'afterCleanLayout'", LinearLayout.class);
    target.afterCleanRecyclerView = Utils.findRequiredViewAsType(source, R.id.after_clean_recyclerview, "field 'afterCleanRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.action, "field 'actionButton' and method 'onClick'");
    target.actionButton = Utils.castView(view, R.id.action, "field 'actionButton'", Button.class);
    view2131230748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right_text is bound only for its click and is never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    view2131231512 = view;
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
    // The local copy keeps the activity reachable for clearing its fields after this.target has
    // been nulled.
    CleanOrderDetailActivity target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.orderHeaderLayout = null;
    target.orderMessage = null;
    target.orderSubMessage = null;
    target.address = null;
    target.time = null;
    target.type = null;
    target.timeLineLayout = null;
    target.detail = null;
    target.startTime = null;
    target.endTime = null;
    target.afterCleanImage = null;
    target.beforeCleanImage = null;
    target.beforeCleanLayout = null;
    target.beforeCleanRecyclerView = null;
    target.afterCleanLayout = null;
    target.afterCleanRecyclerView = null;
    target.actionButton = null;

    // Each listener captures target, so leaving a listener attached would keep the activity
    // reachable from its view.
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131230748.setOnClickListener(null);
    view2131230748 = null;
    view2131231512.setOnClickListener(null);
    view2131231512 = null;
  }
}
