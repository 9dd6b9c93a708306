/*
 * Connects SubmitCleanOrderActivity to its layout through ButterKnife. bind looks up each required
 * view in source and casts it into the matching field of the target. For eight clickable views it
 * also attaches a debouncing listener that forwards to target.onClick. The returned InnerUnbinder
 * keeps those eight views so its unbind can detach their listeners and null every field that bind
 * set. bind must run before the activity reads any bound field, and unbind may run once per
 * binding.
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

/**
 * Typed to T so the same binder also fills subclasses of SubmitCleanOrderActivity. Every
 * assignment writes straight into non-private fields of the target.
 */
public class SubmitCleanOrderActivity$$ViewBinder<T extends SubmitCleanOrderActivity> implements ViewBinder<T> {
  /**
   * The description string passed to each findRequiredView names the field or method. ButterKnife
   * puts it in the error it raises when the layout lacks that id, so a missing view fails here
   * rather than later as a null field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.house_address, "field 'houseAddress'");
    target.houseAddress = finder.castView(view, R.id.house_address, "field 'houseAddress'");
    view = finder.findRequiredView(source, R.id.house_type, "field 'houseType'");
    target.houseType = finder.castView(view, R.id.house_type, "field 'houseType'");
    view = finder.findRequiredView(source, R.id.house_area, "field 'houseArea'");
    target.houseArea = finder.castView(view, R.id.house_area, "field 'houseArea'");
    view = finder.findRequiredView(source, R.id.service_time, "field 'serviceTime'");
    target.serviceTime = finder.castView(view, R.id.service_time, "field 'serviceTime'");
    view = finder.findRequiredView(source, R.id.linen_layout, "field 'linenLayout'");
    target.linenLayout = finder.castView(view, R.id.linen_layout, "field 'linenLayout'");
    // deposit_layout is both a field and a click target, so the view is cast into the field and
    // also stored in the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.deposit_layout, "field 'depositLayout' and method 'onClick'");
    target.depositLayout = finder.castView(view, R.id.deposit_layout, "field 'depositLayout'");
    unbinder.depositLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable step runs,
    // so a rapid double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.deposit, "field 'depositText'");
    target.depositText = finder.castView(view, R.id.deposit, "field 'depositText'");
    view = finder.findRequiredView(source, R.id.clean_type_recycler_view, "field 'cleanTypeRecyclerView'");
    target.cleanTypeRecyclerView = finder.castView(view, R.id.clean_type_recycler_view, "field 'cleanTypeRecyclerView'");
    view = finder.findRequiredView(source, R.id.linen_recyclerview, "field 'linenRecyclerView'");
    target.linenRecyclerView = finder.castView(view, R.id.linen_recyclerview, "field 'linenRecyclerView'");
    view = finder.findRequiredView(source, R.id.consumables_recyclerview, "field 'consumablesRecyclerView'");
    target.consumablesRecyclerView = finder.castView(view, R.id.consumables_recyclerview, "field 'consumablesRecyclerView'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.detail_arrow, "field 'detailArrow'");
    target.detailArrow = finder.castView(view, R.id.detail_arrow, "field 'detailArrow'");
    // cover is declared as a plain View in the activity, so the found view is assigned without
    // castView.
    view = finder.findRequiredView(source, R.id.cover, "field 'cover' and method 'onClick'");
    target.cover = view;
    unbinder.coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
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
    view = finder.findRequiredView(source, R.id.text_length_msg, "field 'textLengthMsg'");
    target.textLengthMsg = finder.castView(view, R.id.text_length_msg, "field 'textLengthMsg'");
    view = finder.findRequiredView(source, R.id.deposit_question, "field 'depositQuestion' and method 'onClick'");
    target.depositQuestion = finder.castView(view, R.id.deposit_question, "field 'depositQuestion'");
    unbinder.depositQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.consumables_question, "field 'consumablesQuestion' and method 'onClick'");
    target.consumablesQuestion = finder.castView(view, R.id.consumables_question, "field 'consumablesQuestion'");
    unbinder.consumablesQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // This view and the three after it are bound only for clicks. No field receives them, so the
    // unbinder holds the only reference kept here.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    unbinder.tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.service_time_layout, "method 'onClick'");
    unbinder.serviceTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.order_price_detail_button, "method 'onClick'");
    unbinder.orderPriceDetailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_order, "method 'onClick'");
    unbinder.submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Hook that supplies the unbinder. A subclass can return its own InnerUnbinder subclass whose
   * unbind(T) clears further bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Owns the target reference until unbind; a null target marks the binding as already cleared.
   */
  protected static class InnerUnbinder<T extends SubmitCleanOrderActivity> implements Unbinder {
    private T target;

    /**
     * References to the clickable views, kept only so unbind can remove the listeners attached in
     * bind.
     */
    View depositLayoutView;

    View coverView;

    View depositQuestionView;

    View consumablesQuestionView;

    View tvRightView;

    View serviceTimeLayoutView;

    View orderPriceDetailButtonView;

    View submitOrderView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Being final, every unbind passes through the null check. The first call clears the bindings
     * and nulls target; a second call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Follows the order in which bind assigned. Each listener is set to null before the matching
     * field is dropped, and the four click-only views have no field to clear.
     */
    protected void unbind(T target) {
      target.houseAddress = null;
      target.houseType = null;
      target.houseArea = null;
      target.serviceTime = null;
      target.linenLayout = null;
      depositLayoutView.setOnClickListener(null);
      target.depositLayout = null;
      target.depositText = null;
      target.cleanTypeRecyclerView = null;
      target.linenRecyclerView = null;
      target.consumablesRecyclerView = null;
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
      target.textLengthMsg = null;
      depositQuestionView.setOnClickListener(null);
      target.depositQuestion = null;
      consumablesQuestionView.setOnClickListener(null);
      target.consumablesQuestion = null;
      tvRightView.setOnClickListener(null);
      serviceTimeLayoutView.setOnClickListener(null);
      orderPriceDetailButtonView.setOnClickListener(null);
      submitOrderView.setOnClickListener(null);
    }
  }
}
