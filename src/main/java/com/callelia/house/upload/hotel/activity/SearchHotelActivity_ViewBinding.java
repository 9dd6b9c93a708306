/*
 * Binds SearchHotelActivity's views from a root view and sends clicks on two of them to the
 * activity's OnClick, and unbind clears it all again. The one-argument constructor uses the
 * window's decor view as the root. The two-argument constructor looks up each required view and
 * stores it in the activity's fields. It keeps the two clickable views in its own fields so that
 * unbind can detach their listeners.
 */
package com.callelia.house.upload.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class SearchHotelActivity_ViewBinding implements Unbinder {
  private SearchHotelActivity target;

  private View view2131231550;

  private View view2131231551;

  @UiThread
  public SearchHotelActivity_ViewBinding(SearchHotelActivity target) {
    // Must run after the activity's content view is set, because every required lookup searches
    // this decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHotelActivity_ViewBinding(final SearchHotelActivity target, View source) {
    this.target = target;

    View view;
    target.promptTitle = Utils.findRequiredViewAsType(source, R.id.prompt_title, "field 'promptTitle'", TextView.class);
    // search_hotel is fetched once as a plain View, so the same instance serves as the EditText
    // field and carries the click listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.search_hotel, "field 'searchHotel' and method 'OnClick'");
    target.searchHotel = Utils.castView(view, R.id.search_hotel, "field 'searchHotel'", EditText.class);
    view2131231550 = view;
    // DebouncingOnClickListener drops clicks that come too soon after one it has handled, so rapid
    // taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.promptMessage = Utils.findRequiredViewAsType(source, R.id.prompt_message, "field 'promptMessage'", TextView.class);
    // search_hotel_layout has no field on the activity; it is kept only in view2131231551 so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.search_hotel_layout, "method 'OnClick'");
    view2131231551 = view;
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
    SearchHotelActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promptTitle = null;
    target.searchHotel = null;
    target.promptMessage = null;

    view2131231550.setOnClickListener(null);
    view2131231550 = null;
    view2131231551.setOnClickListener(null);
    view2131231551 = null;
  }
}
