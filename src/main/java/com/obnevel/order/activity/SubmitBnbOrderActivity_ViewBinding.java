/*
 * Connects the views of the B&B order submission screen to fields of SubmitBnbOrderActivity and
 * sends taps on thirteen views to the activity's single onClick method. The constructor finds each
 * view by resource id under a source view, casts it and stores it in the activity field. Each
 * clickable view is also kept in a private field of this class so that unbind can remove its
 * listener later. Through ButterKnife's Unbinder, the activity calls unbind once when its views go
 * away: unbind clears the 29 activity fields and the 13 listeners, and a second call throws.
 */
package com.obnevel.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.talnefen.view.ItemRemoveRecyclerView;
import com.suke.widget.SwitchButton;

public class SubmitBnbOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. unbind sets this to null, and a later unbind uses
   * that null to detect that it is a repeat call.
   */
  private SubmitBnbOrderActivity target;

  /**
   * Each field in this group holds one clickable view, kept only so that unbind can remove the
   * listener set on it. Views that are only bound, and not clicked, are not kept here.
   */
  private View view2131231040;

  private View view2131231396;

  private View view2131231193;

  private View view2131230958;

  private View view2131230959;

  private View view2131231524;

  private View view2131231512;

  private View view2131231292;

  private View view2131231291;

  private View view2131230789;

  private View view2131231085;

  private View view2131231395;

  private View view2131231649;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set. Otherwise
   * each required lookup below throws.
   */
  @UiThread
  public SubmitBnbOrderActivity_ViewBinding(SubmitBnbOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws at bind time. The
   * quoted text names the field or method in that error message.
   */
  @UiThread
  public SubmitBnbOrderActivity_ViewBinding(final SubmitBnbOrderActivity target, View source) {
    this.target = target;

    // This reference is reused for each clickable view so that one value can be stored in the
    // activity field, kept for unbind and given a listener.
    View view;
    target.housePicture = Utils.findRequiredViewAsType(source, R.id.house_picture, "field 'housePicture'", ImageView.class);
    target.houseName = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'houseName'", TextView.class);
    target.maxLiveNum = Utils.findRequiredViewAsType(source, R.id.max_live_num, "field 'maxLiveNum'", TextView.class);
    target.checkinDateText = Utils.findRequiredViewAsType(source, R.id.checkin_date, "field 'checkinDateText'", TextView.class);
    target.checkoutDateText = Utils.findRequiredViewAsType(source, R.id.checkout_date, "field 'checkoutDateText'", TextView.class);
    target.duringText = Utils.findRequiredViewAsType(source, R.id.during, "field 'duringText'", TextView.class);
    target.cancelPolicyText = Utils.findRequiredViewAsType(source, R.id.cancel_policy_text, "field 'cancelPolicyText'", TextView.class);
    target.liveNumText = Utils.findRequiredViewAsType(source, R.id.live_num, "field 'liveNumText'", TextView.class);
    target.addBedLayout = Utils.findRequiredViewAsType(source, R.id.add_bed_layout, "field 'addBedLayout'", LinearLayout.class);
    target.addBedSwitchBtn = Utils.findRequiredViewAsType(source, R.id.add_bed_switch_btn, "field 'addBedSwitchBtn'", SwitchButton.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.detailArrow = Utils.findRequiredViewAsType(source, R.id.detail_arrow, "field 'detailArrow'", ImageView.class);
    // cover is a plain View field, so it is assigned without a cast. It is both a bound field and
    // a click target.
    view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onClick'");
    target.cover = view;
    view2131231040 = view;
    // ButterKnife's debouncing listener ignores further taps until the main thread re-enables it,
    // so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view to the same method, so the activity's onClick must
        // tell the source apart by the view's id.
        target.onClick(p0);
      }
    });
    target.orderPriceDetail = Utils.findRequiredViewAsType(source, R.id.order_price_detail, "field 'orderPriceDetail'", LinearLayout.class);
    // The view is fetched untyped first and then cast. The untyped reference is kept for removing
    // the listener, while the field gets the LinearLayout type.
    view = Utils.findRequiredView(source, R.id.order_price_detail_layout, "field 'orderPriceDetailLayout' and method 'onClick'");
    target.orderPriceDetailLayout = Utils.castView(view, R.id.order_price_detail_layout, "field 'orderPriceDetailLayout'", LinearLayout.class);
    view2131231396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.housePrice = Utils.findRequiredViewAsType(source, R.id.house_price, "field 'housePrice'", TextView.class);
    target.detailDates = Utils.findRequiredViewAsType(source, R.id.detail_dates, "field 'detailDates'", TextView.class);
    target.detailPrices = Utils.findRequiredViewAsType(source, R.id.detail_prices, "field 'detailPrices'", TextView.class);
    target.detailBedPrice = Utils.findRequiredViewAsType(source, R.id.detail_bed_price, "field 'detailBedPrice'", TextView.class);
    target.discountText = Utils.findRequiredViewAsType(source, R.id.discount_text, "field 'discountText'", TextView.class);
    target.detailDiscountPrice = Utils.findRequiredViewAsType(source, R.id.detail_discount_price, "field 'detailDiscountPrice'", TextView.class);
    // The cast is to the custom ItemRemoveRecyclerView, so a plain RecyclerView under this id
    // would fail here.
    target.guestRecyclerView = Utils.findRequiredViewAsType(source, R.id.guest_recyclerview, "field 'guestRecyclerView'", ItemRemoveRecyclerView.class);
    target.bedRecyclerView = Utils.findRequiredViewAsType(source, R.id.bed_recyclerview, "field 'bedRecyclerView'", RecyclerView.class);
    target.bedPriceLayout = Utils.findRequiredViewAsType(source, R.id.bed_price_layout, "field 'bedPriceLayout'", LinearLayout.class);
    target.discountPriceLayout = Utils.findRequiredViewAsType(source, R.id.discount_price_layout, "field 'discountPriceLayout'", LinearLayout.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    // From here on the views are click targets only and get no activity field, so the private
    // field is this class's only reference to each one.
    view = Utils.findRequiredView(source, R.id.house_detail_layout, "method 'onClick'");
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_in_layout, "method 'onClick'");
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_out_layout, "method 'onClick'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_layout, "method 'onClick'");
    view2131231524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    view2131231512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The subtract and add controls for the guest count both go to the same onClick. The activity
    // handles the count change and any limits on it.
    view = Utils.findRequiredView(source, R.id.live_num_subtract, "method 'onClick'");
    view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_num_add, "method 'onClick'");
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_guest, "method 'onClick'");
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_layout, "method 'onClick'");
    view2131231085 = view;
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
    // Like the others, the submit tap is debounced.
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
    SubmitBnbOrderActivity target = this.target;
    // A second unbind, or an unbind with no bind, ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.housePicture = null;
    target.houseName = null;
    target.maxLiveNum = null;
    target.checkinDateText = null;
    target.checkoutDateText = null;
    target.duringText = null;
    target.cancelPolicyText = null;
    target.liveNumText = null;
    target.addBedLayout = null;
    target.addBedSwitchBtn = null;
    target.discount = null;
    target.other = null;
    target.mobile = null;
    target.totalPrice = null;
    target.detailArrow = null;
    target.cover = null;
    target.orderPriceDetail = null;
    target.orderPriceDetailLayout = null;
    target.housePrice = null;
    target.detailDates = null;
    target.detailPrices = null;
    target.detailBedPrice = null;
    target.discountText = null;
    target.detailDiscountPrice = null;
    target.guestRecyclerView = null;
    target.bedRecyclerView = null;
    target.bedPriceLayout = null;
    target.discountPriceLayout = null;
    target.successLayout = null;

    // Each listener captured the activity in the constructor. Removing them stops later taps from
    // reaching onClick and drops that reference.
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231396.setOnClickListener(null);
    view2131231396 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    view2131231524.setOnClickListener(null);
    view2131231524 = null;
    view2131231512.setOnClickListener(null);
    view2131231512 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231395.setOnClickListener(null);
    view2131231395 = null;
    view2131231649.setOnClickListener(null);
    view2131231649 = null;
  }
}
