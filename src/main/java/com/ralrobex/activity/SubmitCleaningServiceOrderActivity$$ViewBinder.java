/*
 * Binds the order screen's layout views to the activity's fields and routes its clickable views to
 * the activity's single `onClick` handler, then undoes both on request. `bind` looks up each id in
 * `source` through the `Finder`, casts it to the field's type and stores it on the target. For
 * each id that has a click handler, it attaches a debouncing listener that forwards to
 * `target.onClick`. It also saves that view in the returned `InnerUnbinder`, so `unbind` can later
 * detach the listener. Fields are set in layout-lookup order. The unbinder holds the target only
 * until its first `unbind` call.
 */
package com.ralrobex.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class SubmitCleaningServiceOrderActivity$$ViewBinder<T extends SubmitCleaningServiceOrderActivity> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes binding fail there, with
   * the quoted field or method name in the message. The returned unbinder must be kept by the
   * caller to release the bindings.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The text argument names the field or method the id serves and is used only for error
    // messages, so it should match the target's member name.
    view = finder.findRequiredView(source, R.id.linen_recyclerview, "field 'linenRecyclerView'");
    target.linenRecyclerView = finder.castView(view, R.id.linen_recyclerview, "field 'linenRecyclerView'");
    view = finder.findRequiredView(source, R.id.consumables_recyclerview, "field 'consumablesRecyclerView'");
    target.consumablesRecyclerView = finder.castView(view, R.id.consumables_recyclerview, "field 'consumablesRecyclerView'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.date, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.date, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.type, "field 'typeText'");
    target.typeText = finder.castView(view, R.id.type, "field 'typeText'");
    // This id serves both a field and a click handler, so the same found view is cast for the
    // field and also given a listener.
    view = finder.findRequiredView(source, R.id.deposit_layout, "field 'depositLayout' and method 'onClick'");
    target.depositLayout = finder.castView(view, R.id.deposit_layout, "field 'depositLayout'");
    // The raw view is kept separately from the target field, so `unbind` can clear its listener
    // after the field has been nulled.
    unbinder.depositLayoutView = view;
    // The debouncing listener passes only one click through within a short window. Rapid double
    // taps therefore reach `target.onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deposit_message_text, "field 'depositMessageText'");
    target.depositMessageText = finder.castView(view, R.id.deposit_message_text, "field 'depositMessageText'");
    view = finder.findRequiredView(source, R.id.deposit, "field 'depositText'");
    target.depositText = finder.castView(view, R.id.deposit, "field 'depositText'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.detail_arrow, "field 'detailArrow'");
    target.detailArrow = finder.castView(view, R.id.detail_arrow, "field 'detailArrow'");
    // `cover` is declared as a plain `View`, so it is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.cover, "field 'cover' and method 'onClick'");
    target.cover = view;
    unbinder.coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_price_detail, "field 'orderPriceDetail'");
    target.orderPriceDetail = finder.castView(view, R.id.order_price_detail, "field 'orderPriceDetail'");
    view = finder.findRequiredView(source, R.id.order_price_detail_layout, "field 'orderPriceDetailLayout'");
    target.orderPriceDetailLayout = finder.castView(view, R.id.order_price_detail_layout, "field 'orderPriceDetailLayout'");
    view = finder.findRequiredView(source, R.id.linen_price, "field 'linenPrice'");
    target.linenPrice = finder.castView(view, R.id.linen_price, "field 'linenPrice'");
    view = finder.findRequiredView(source, R.id.consumables_price, "field 'consumablesPrice'");
    target.consumablesPrice = finder.castView(view, R.id.consumables_price, "field 'consumablesPrice'");
    view = finder.findRequiredView(source, R.id.cleaning_price, "field 'cleaningPrice'");
    target.cleaningPrice = finder.castView(view, R.id.cleaning_price, "field 'cleaningPrice'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    // This id has no field on the target and only gets a click listener, so the view lives nowhere
    // but in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    unbinder.tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_time, "method 'onClick'");
    unbinder.serviceTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_type, "method 'onClick'");
    unbinder.serviceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_price_detail_button, "method 'onClick'");
    unbinder.orderPriceDetailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_order, "method 'onClick'");
    unbinder.submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder type, which can clear more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that received a click listener, so one `unbind` call can
   * release all of them.
   */
  protected static class InnerUnbinder<T extends SubmitCleaningServiceOrderActivity> implements Unbinder {
    /**
     * This is set to null after the first unbind. A second `unbind` call then fails instead of
     * touching a released activity.
     */
    private T target;

    View tvRightView;

    View serviceTimeView;

    View depositLayoutView;

    View coverView;

    View orderPriceDetailButtonView;

    View submitOrderView;

    View serviceTypeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // For example, calling `unbind` twice on one unbinder throws on the second call with this
      // message.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This nulls every bound field and clears all seven click listeners. It reads the saved views
     * rather than the target's fields, because three clickable ids have no field at all.
     */
    protected void unbind(T target) {
      target.linenRecyclerView = null;
      target.consumablesRecyclerView = null;
      target.address = null;
      target.dateText = null;
      target.typeText = null;
      depositLayoutView.setOnClickListener(null);
      target.depositLayout = null;
      target.depositMessageText = null;
      target.depositText = null;
      target.totalPrice = null;
      target.detailArrow = null;
      coverView.setOnClickListener(null);
      target.cover = null;
      target.orderPriceDetail = null;
      target.orderPriceDetailLayout = null;
      target.linenPrice = null;
      target.consumablesPrice = null;
      target.cleaningPrice = null;
      target.remark = null;
      tvRightView.setOnClickListener(null);
      serviceTimeView.setOnClickListener(null);
      serviceTypeView.setOnClickListener(null);
      orderPriceDetailButtonView.setOnClickListener(null);
      submitOrderView.setOnClickListener(null);
    }
  }
}
