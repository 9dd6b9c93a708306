/*
 * Wires a SelectBriefAddressActivity to its layout. The constructor looks up the search field, the
 * result list and the empty-result layout, and stores them on the activity. It also attaches a
 * debounced click handler to the back image that forwards taps to the activity's onClick. unbind
 * reverses all of this by clearing the activity's view fields and detaching that listener, and it
 * may run only once per binding.
 */
package com.callelia.house.upload.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class SelectBriefAddressActivity_ViewBinding implements Unbinder {
  private SelectBriefAddressActivity target;

  private View view2131820741;

  @UiThread
  public SelectBriefAddressActivity_ViewBinding(SelectBriefAddressActivity target) {
    // The single-argument form searches from the window's decor view, so the activity's content
    // view must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBriefAddressActivity_ViewBinding(final SelectBriefAddressActivity target, View source) {
    this.target = target;

    View view;
    target.searchAddress = Utils.findRequiredViewAsType(source, R.id.search_address, "field 'searchAddress'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_address_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.no_result_layout, "field 'noResultLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClick'");
    // Kept in a field so unbind can remove the listener from this same view.
    view2131820741 = view;
    // DebouncingOnClickListener collapses rapid repeated taps before calling doClick.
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
    SelectBriefAddressActivity target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchAddress = null;
    target.recyclerView = null;
    target.noResultLayout = null;

    view2131820741.setOnClickListener(null);
    view2131820741 = null;
  }
}
