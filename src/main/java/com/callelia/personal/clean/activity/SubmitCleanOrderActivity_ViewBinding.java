/*
 * Connects SubmitCleanOrderActivity's view fields and its single onClick handler to views found
 * under a root view, and reverses this in unbind. Twenty-three fields are assigned. Eight views
 * get a debouncing listener, and every one of these listeners calls the same target.onClick(View),
 * so that method must tell the views apart by id. Four of the clicked views are also stored as
 * fields; the other four exist here only as listener holders. unbind may run once; a second call
 * throws IllegalStateException.
 */
package com.callelia.personal.clean.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class SubmitCleanOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is the guard against a second unbind.
   */
  private SubmitCleanOrderActivity target;

  /**
   * Each viewNNN field holds one clicked view so unbind can detach its listener. There are eight,
   * one for each listener set in the constructor.
   */
  private View view2131231062;

  private View view2131231040;

  private View view2131231063;

  private View view2131231019;

  private View view2131231512;

  private View view2131231598;

  private View view2131231395;

  private View view2131231649;

  @UiThread
  public SubmitCleanOrderActivity_ViewBinding(SubmitCleanOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitCleanOrderActivity_ViewBinding(final SubmitCleanOrderActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.houseAddress = Utils.findRequiredViewAsType(source, R.id.house_address, "field 'houseAddress'", TextView.class);
    target.houseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'houseType'", TextView.class);
    target.houseArea = Utils.findRequiredViewAsType(source, R.id.house_area, "field 'houseArea'", TextView.class);
    target.serviceTime = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'serviceTime'", TextView.class);
    target.linenLayout = Utils.findRequiredViewAsType(source, R.id.linen_layout, "field 'linenLayout'", LinearLayout.class);
    // Views that are both a field and a click source are found once as a plain View. castView then
    // checks the type for the field, and the same object gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.deposit_layout, "field 'depositLayout' and method 'onClick'");
    target.depositLayout = Utils.castView(view, R.id.deposit_layout, "field 'depositLayout'", LinearLayout.class);
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.depositText = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'depositText'", TextView.class);
    target.cleanTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.clean_type_recycler_view, "field 'cleanTypeRecyclerView'", RecyclerView.class);
    target.linenRecyclerView = Utils.findRequiredViewAsType(source, R.id.linen_recyclerview, "field 'linenRecyclerView'", RecyclerView.class);
    target.consumablesRecyclerView = Utils.findRequiredViewAsType(source, R.id.consumables_recyclerview, "field 'consumablesRecyclerView'", RecyclerView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.detailArrow = Utils.findRequiredViewAsType(source, R.id.detail_arrow, "field 'detailArrow'", ImageView.class);
    // cover is found the same way but assigned without castView, so no type check is done.
    view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onClick'");
    target.cover = view;
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderPriceDetail = Utils.findRequiredViewAsType(source, R.id.order_price_detail, "field 'orderPriceDetail'", LinearLayout.class);
    target.orderPriceDetailLayout = Utils.findRequiredViewAsType(source, R.id.order_price_detail_layout, "field 'orderPriceDetailLayout'", LinearLayout.class);
    target.linenPrice = Utils.findRequiredViewAsType(source, R.id.linen_price, "field 'linenPrice'", TextView.class);
    target.consumablesPrice = Utils.findRequiredViewAsType(source, R.id.consumables_price, "field 'consumablesPrice'", TextView.class);
    target.cleaningPrice = Utils.findRequiredViewAsType(source, R.id.cleaning_price, "field 'cleaningPrice'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.textLengthMsg = Utils.findRequiredViewAsType(source, R.id.text_length_msg, "field 'textLengthMsg'", TextView.class);
    // Same pattern as deposit_layout: the view is stored in a field, gets its listener, and is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.deposit_question, "field 'depositQuestion' and method 'onClick'");
    target.depositQuestion = Utils.castView(view, R.id.deposit_question, "field 'depositQuestion'", ImageView.class);
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consumables_question, "field 'consumablesQuestion' and method 'onClick'");
    target.consumablesQuestion = Utils.castView(view, R.id.consumables_question, "field 'consumablesQuestion'", ImageView.class);
    view2131231019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right_text, service_time_layout, order_price_detail_button and submit_order have no field in
    // the activity. Only a listener is set, and the stored view is this class's only reference to
    // them.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    view2131231512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_time_layout, "method 'onClick'");
    view2131231598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_price_detail_button, "method 'onClick'");
    view2131231395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_order, "method 'onClick'");
    view2131231649 = view;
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
    // The local copy keeps the activity reachable for the clean-up below after the field is
    // cleared.
    SubmitCleanOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so activity code that runs after unbind sees null instead of a
    // detached view.
    target.scrollView = null;
    target.houseAddress = null;
    target.houseType = null;
    target.houseArea = null;
    target.serviceTime = null;
    target.linenLayout = null;
    target.depositLayout = null;
    target.depositText = null;
    target.cleanTypeRecyclerView = null;
    target.linenRecyclerView = null;
    target.consumablesRecyclerView = null;
    target.totalPrice = null;
    target.detailArrow = null;
    target.cover = null;
    target.orderPriceDetail = null;
    target.orderPriceDetailLayout = null;
    target.linenPrice = null;
    target.consumablesPrice = null;
    target.cleaningPrice = null;
    target.remark = null;
    target.textLengthMsg = null;
    target.depositQuestion = null;
    target.consumablesQuestion = null;

    // Removes all eight listeners so the views no longer call back into the activity.
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
    view2131231512.setOnClickListener(null);
    view2131231512 = null;
    view2131231598.setOnClickListener(null);
    view2131231598 = null;
    view2131231395.setOnClickListener(null);
    view2131231395 = null;
    view2131231649.setOnClickListener(null);
    view2131231649 = null;
  }
}
