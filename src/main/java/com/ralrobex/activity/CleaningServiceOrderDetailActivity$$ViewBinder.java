/*
 * Wires the order-detail activity's views to their layout IDs and routes clicks on three of them
 * to the activity's onClick. It returns an unbinder that undoes this wiring. bind looks up each
 * view with findRequiredView and casts it into the matching target field. For the detail, action
 * and tv_right views it also keeps the view on InnerUnbinder, so their listeners can be cleared
 * later. unbind works once per binding: it nulls the same fields, detaches the three listeners and
 * drops the target, so a second call throws.
 */
package com.ralrobex.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.talnefen.one.android.R;

public class CleaningServiceOrderDetailActivity$$ViewBinder<T extends com.ralrobex.activity.CleaningServiceOrderDetailActivity> implements ViewBinder<T> {
  /**
   * Each description string passed with a lookup is used by ButterKnife in the exception raised
   * when the required view is absent from source, so a layout missing any of these IDs fails here,
   * at bind time.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it as soon as it is
    // found; a subclass can supply its own unbinder type through createUnbinder.
    CleaningServiceOrderDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.order_header_layout, "field 'orderHeaderLayout'");
    target.orderHeaderLayout = finder.castView(view, R.id.order_header_layout, "field 'orderHeaderLayout'");
    view = finder.findRequiredView(source, R.id.order_message, "field 'orderMessage'");
    target.orderMessage = finder.castView(view, R.id.order_message, "field 'orderMessage'");
    view = finder.findRequiredView(source, R.id.order_sub_message, "field 'orderSubMessage'");
    target.orderSubMessage = finder.castView(view, R.id.order_sub_message, "field 'orderSubMessage'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.time_line_layout, "field 'timeLineLayout'");
    target.timeLineLayout = finder.castView(view, R.id.time_line_layout, "field 'timeLineLayout'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail' and method 'onClick'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    // Held on the unbinder so unbind can still reach this view to remove its listener, after
    // target.detail has been set to null.
    unbinder.detailView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap calls onClick once; all three listeners call the same target.onClick, which tells them
    // apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.after_clean_image, "field 'afterCleanImage'");
    target.afterCleanImage = finder.castView(view, R.id.after_clean_image, "field 'afterCleanImage'");
    view = finder.findRequiredView(source, R.id.before_clean_image, "field 'beforeCleanImage'");
    target.beforeCleanImage = finder.castView(view, R.id.before_clean_image, "field 'beforeCleanImage'");
    view = finder.findRequiredView(source, R.id.before_clean_layout, "field 'beforeCleanLayout'");
    target.beforeCleanLayout = finder.castView(view, R.id.before_clean_layout, "field 'beforeCleanLayout'");
    view = finder.findRequiredView(source, R.id.before_clean_recyclerview, "field 'beforeCleanRecyclerView'");
    target.beforeCleanRecyclerView = finder.castView(view, R.id.before_clean_recyclerview, "field 'beforeCleanRecyclerView'");
    view = finder.findRequiredView(source, R.id.after_clean_layout, "field 'afterCleanLayout'");
    target.afterCleanLayout = finder.castView(view, R.id.after_clean_layout, "field 'afterCleanLayout'");
    view = finder.findRequiredView(source, R.id.after_clean_recyclerview, "field 'afterCleanRecyclerView'");
    target.afterCleanRecyclerView = finder.castView(view, R.id.after_clean_recyclerview, "field 'afterCleanRecyclerView'");
    view = finder.findRequiredView(source, R.id.action, "field 'actionButton' and method 'onClick'");
    target.actionButton = finder.castView(view, R.id.action, "field 'actionButton'");
    unbinder.actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_right has no field on the activity: only its click listener is bound, and the view
    // reference lives only in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    unbinder.tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook for subclasses to return their own InnerUnbinder; bind calls it first, before any view is
   * looked up.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.ralrobex.activity.CleaningServiceOrderDetailActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind, which is what makes a later unbind call throw.
     */
    private T target;

    View detailView;

    View actionView;

    View tvRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against clearing twice, because the first successful call sets target to null just
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field bind assigned and removes the three click listeners, releasing the
     * activity's view references. The detailView, actionView and tvRightView fields of the
     * unbinder itself are left set.
     */
    protected void unbind(T target) {
      target.swipeRefreshLayout = null;
      target.orderHeaderLayout = null;
      target.orderMessage = null;
      target.orderSubMessage = null;
      target.address = null;
      target.time = null;
      target.type = null;
      target.timeLineLayout = null;
      detailView.setOnClickListener(null);
      target.detail = null;
      target.startTime = null;
      target.endTime = null;
      target.afterCleanImage = null;
      target.beforeCleanImage = null;
      target.beforeCleanLayout = null;
      target.beforeCleanRecyclerView = null;
      target.afterCleanLayout = null;
      target.afterCleanRecyclerView = null;
      actionView.setOnClickListener(null);
      target.actionButton = null;
      tvRightView.setOnClickListener(null);
    }
  }
}
