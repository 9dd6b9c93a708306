/*
 * Connects the fields of a ModifyHotelOrderActivity to views found by resource id, and sends
 * clicks from fourteen views to the activity's one onClick method. The constructor does all the
 * lookups and wiring at once. It keeps a private reference to each clickable view so that unbind
 * can later detach its listener. unbind reverses the work: it nulls the activity's view fields,
 * clears those listeners, and can run only once per binding.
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
import com.talnefen.view.ItemRemoveRecyclerView;
import com.suke.widget.SwitchButton;

public class ModifyHotelOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that null marks the binding as
   * cleared, so a second unbind call fails.
   */
  private ModifyHotelOrderActivity target;

  /**
   * Every View field below holds a view that got a click listener, so unbind can remove that
   * listener. Views bound only as typed fields on the target are not kept here.
   */
  private View coverView;

  private View orderPriceDetailLayoutView;

  private View houseDetailLayoutView;

  private View rightTextView;

  private View roomNumSubtractView;

  private View roomNumAddView;

  private View bedNumSubtractView;

  private View bedNumAddView;

  private View breakfastNumSubtractView;

  private View breakfastNumAddView;

  private View addGuestView;

  private View discountLayoutView;

  private View orderPriceDetailButtonView;

  private View submitOrderView;

  /**
   * Searches the activity's window decor view, so any view anywhere in the activity's hierarchy
   * can be found. The window's content must already be set, or the required lookups below fail.
   */
  @UiThread
  public ModifyHotelOrderActivity_ViewBinding(ModifyHotelOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A constructor taking an explicit source can bind against any root view, not only the decor
   * view. Lookups run on the UI thread, in order, and stop at the first id that is missing or has
   * the wrong type.
   */
  @UiThread
  public ModifyHotelOrderActivity_ViewBinding(final ModifyHotelOrderActivity target,
      View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view, so each listener must be set before
    // the next lookup overwrites it.
    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is not the given
    // class; the quoted text names the field in that error message.
    target.housePicture = Utils.findRequiredViewAsType(source, R.id.house_picture, "field 'housePicture'", ImageView.class);
    target.houseName = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'houseName'", TextView.class);
    target.roomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'roomName'", TextView.class);
    target.breakfastType = Utils.findRequiredViewAsType(source, R.id.breakfast_type, "field 'breakfastType'", TextView.class);
    target.checkinDateText = Utils.findRequiredViewAsType(source, R.id.checkin_date, "field 'checkinDateText'", TextView.class);
    target.checkoutDateText = Utils.findRequiredViewAsType(source, R.id.checkout_date, "field 'checkoutDateText'", TextView.class);
    target.duringText = Utils.findRequiredViewAsType(source, R.id.during, "field 'duringText'", TextView.class);
    target.cancelPolicyText = Utils.findRequiredViewAsType(source, R.id.cancel_policy_text, "field 'cancelPolicyText'", TextView.class);
    target.roomNumText = Utils.findRequiredViewAsType(source, R.id.room_num, "field 'roomNumText'", TextView.class);
    target.addBedLayout = Utils.findRequiredViewAsType(source, R.id.add_bed_layout, "field 'addBedLayout'", LinearLayout.class);
    target.addBedSwitchBtn = Utils.findRequiredViewAsType(source, R.id.add_bed_switch_btn, "field 'addBedSwitchBtn'", SwitchButton.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.detailArrow = Utils.findRequiredViewAsType(source, R.id.detail_arrow, "field 'detailArrow'", ImageView.class);
    // The cover view is stored both in a public field on the target and in coverView. The field
    // lets the activity use the view, and coverView lets unbind detach the click listener.
    view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onClick'");
    target.cover = view;
    coverView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, then calls doClick. Each doClick passes the clicked view on, so target.onClick must
    // tell the fourteen sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderPriceDetail = Utils.findRequiredViewAsType(source, R.id.order_price_detail, "field 'orderPriceDetail'", LinearLayout.class);
    // This view is fetched untyped first and then cast. The plain View is kept for the listener,
    // while the field on the target gets the LinearLayout type, and castView throws if the types
    // do not match.
    view = Utils.findRequiredView(source, R.id.order_price_detail_layout, "field 'orderPriceDetailLayout' and method 'onClick'");
    target.orderPriceDetailLayout = Utils.castView(view, R.id.order_price_detail_layout, "field 'orderPriceDetailLayout'", LinearLayout.class);
    orderPriceDetailLayoutView = view;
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
    // The guest list uses the project's own ItemRemoveRecyclerView type, so the layout must
    // declare that exact class at this id.
    target.guestRecyclerView = Utils.findRequiredViewAsType(source, R.id.guest_recyclerview, "field 'guestRecyclerView'", ItemRemoveRecyclerView.class);
    target.bedPriceLayout = Utils.findRequiredViewAsType(source, R.id.bed_price_layout, "field 'bedPriceLayout'", LinearLayout.class);
    target.breakfastPriceLayout = Utils.findRequiredViewAsType(source, R.id.breakfast_price_layout, "field 'breakfastPriceLayout'", LinearLayout.class);
    target.detailBreakfastPrice = Utils.findRequiredViewAsType(source, R.id.detail_breakfast_price, "field 'detailBreakfastPrice'", TextView.class);
    target.discountPriceLayout = Utils.findRequiredViewAsType(source, R.id.discount_price_layout, "field 'discountPriceLayout'", LinearLayout.class);
    target.addBedItemLayout = Utils.findRequiredViewAsType(source, R.id.add_bed_item_layout, "field 'addBedItemLayout'", LinearLayout.class);
    target.bedInfo = Utils.findRequiredViewAsType(source, R.id.bed_info, "field 'bedInfo'", TextView.class);
    target.bedNumText = Utils.findRequiredViewAsType(source, R.id.bed_num, "field 'bedNumText'", TextView.class);
    target.breakfastLayout = Utils.findRequiredViewAsType(source, R.id.breakfast_layout, "field 'breakfastLayout'", LinearLayout.class);
    target.breakfastInfo = Utils.findRequiredViewAsType(source, R.id.breakfast_info, "field 'breakfastInfo'", TextView.class);
    target.breakfastNumText = Utils.findRequiredViewAsType(source, R.id.breakfast_num, "field 'breakfastNumText'", TextView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    // This view and those after it are bound only for clicks. The activity has no field for them,
    // so the only reference kept is the private field here.
    view = Utils.findRequiredView(source, R.id.house_detail_layout, "method 'onClick'");
    houseDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_num_subtract, "method 'onClick'");
    roomNumSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_num_add, "method 'onClick'");
    roomNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bed_num_subtract, "method 'onClick'");
    bedNumSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bed_num_add, "method 'onClick'");
    bedNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.breakfast_num_subtract, "method 'onClick'");
    breakfastNumSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.breakfast_num_add, "method 'onClick'");
    breakfastNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_guest, "method 'onClick'");
    addGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_layout, "method 'onClick'");
    discountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_price_detail_button, "method 'onClick'");
    orderPriceDetailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last click binding, like all the others, forwards to the same onClick. Any new clickable
    // view needs its own lookup, stored field, listener, and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.submit_order, "method 'onClick'");
    submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the activity keeps its references to views
   * after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifyHotelOrderActivity target = this.target;
    // Reading the field into a local and nulling it at once makes repeat calls fail fast, with
    // this exception, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the activity from holding the view tree after unbind, so any
    // use of these fields afterward sees null.
    target.housePicture = null;
    target.houseName = null;
    target.roomName = null;
    target.breakfastType = null;
    target.checkinDateText = null;
    target.checkoutDateText = null;
    target.duringText = null;
    target.cancelPolicyText = null;
    target.roomNumText = null;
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
    target.bedPriceLayout = null;
    target.breakfastPriceLayout = null;
    target.detailBreakfastPrice = null;
    target.discountPriceLayout = null;
    target.addBedItemLayout = null;
    target.bedInfo = null;
    target.bedNumText = null;
    target.breakfastLayout = null;
    target.breakfastInfo = null;
    target.breakfastNumText = null;
    target.successLayout = null;

    // Each anonymous listener captured the final target, so clearing the listener also drops the
    // view's path back to the activity. These calls assume the constructor finished, since a
    // stored view left null by a failed lookup would throw here.
    coverView.setOnClickListener(null);
    coverView = null;
    orderPriceDetailLayoutView.setOnClickListener(null);
    orderPriceDetailLayoutView = null;
    houseDetailLayoutView.setOnClickListener(null);
    houseDetailLayoutView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    roomNumSubtractView.setOnClickListener(null);
    roomNumSubtractView = null;
    roomNumAddView.setOnClickListener(null);
    roomNumAddView = null;
    bedNumSubtractView.setOnClickListener(null);
    bedNumSubtractView = null;
    bedNumAddView.setOnClickListener(null);
    bedNumAddView = null;
    breakfastNumSubtractView.setOnClickListener(null);
    breakfastNumSubtractView = null;
    breakfastNumAddView.setOnClickListener(null);
    breakfastNumAddView = null;
    addGuestView.setOnClickListener(null);
    addGuestView = null;
    discountLayoutView.setOnClickListener(null);
    discountLayoutView = null;
    orderPriceDetailButtonView.setOnClickListener(null);
    orderPriceDetailButtonView = null;
    // After this line the binding holds no views and no target. A new binding must be constructed
    // to wire the activity again.
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
  }
}
