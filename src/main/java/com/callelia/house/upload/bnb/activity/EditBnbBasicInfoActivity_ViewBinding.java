/*
 * Connects the views of the basic-info editing screen to EditBnbBasicInfoActivity. The constructor
 * looks up each view by id from a root view and stores it in the activity's fields. It also routes
 * clicks on five of those views to the activity's single OnClick handler. The five click-wired
 * views are kept here so unbind can detach their listeners. unbind may run only once; afterwards
 * the activity's view fields are null.
 */
package com.callelia.house.upload.bnb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;
import com.talnefen.view.ItemRemoveRecyclerView;

public class EditBnbBasicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind call is detected.
   */
  private EditBnbBasicInfoActivity target;

  /**
   * Click-wired views kept only so unbind can remove their listeners; rightTextView has no
   * matching field on the activity.
   */
  private View typeView;
  private View maxLiveNumAddView;
  private View maxLiveNumSubtractView;
  private View bedCountAddView;
  private View rightTextView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public EditBnbBasicInfoActivity_ViewBinding(EditBnbBasicInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id throws with the quoted field or method
   * description, so the layout must contain every id used below.
   */
  @UiThread
  public EditBnbBasicInfoActivity_ViewBinding(final EditBnbBasicInfoActivity target, View source) {
    this.target = target;

    View view;
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", EditText.class);
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'OnClick'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    typeView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so rapid taps
    // reach OnClick once. All five listeners pass the clicked view on, so OnClick must branch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.max_live_num_add, "field 'maxLiveNumAdd' and method 'OnClick'");
    target.maxLiveNumAdd = Utils.castView(view, R.id.max_live_num_add, "field 'maxLiveNumAdd'", ImageView.class);
    maxLiveNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.maxLiveNumText = Utils.findRequiredViewAsType(source, R.id.max_live_num, "field 'maxLiveNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.max_live_num_subtract, "field 'maxLiveNumSubtract' and method 'OnClick'");
    target.maxLiveNumSubtract = Utils.castView(view, R.id.max_live_num_subtract, "field 'maxLiveNumSubtract'", ImageView.class);
    maxLiveNumSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bed_count_add, "field 'bedCountAdd' and method 'OnClick'");
    target.bedCountAdd = Utils.castView(view, R.id.bed_count_add, "field 'bedCountAdd'", ImageView.class);
    bedCountAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.bedRecyclerView = Utils.findRequiredViewAsType(source, R.id.bed_recyclerview, "field 'bedRecyclerView'", ItemRemoveRecyclerView.class);
    target.minStayCount = Utils.findRequiredViewAsType(source, R.id.min_stay_count, "field 'minStayCount'", EditText.class);
    target.wifiSsid = Utils.findRequiredViewAsType(source, R.id.wifi_ssid, "field 'wifiSsid'", EditText.class);
    target.wifiPassword = Utils.findRequiredViewAsType(source, R.id.wifi_password, "field 'wifiPassword'", EditText.class);
    // Bound for its click only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'OnClick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBnbBasicInfoActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call fails here
    // instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.area = null;
    target.type = null;
    target.maxLiveNumAdd = null;
    target.maxLiveNumText = null;
    target.maxLiveNumSubtract = null;
    target.bedCountAdd = null;
    target.bedRecyclerView = null;
    target.minStayCount = null;
    target.wifiSsid = null;
    target.wifiPassword = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    typeView.setOnClickListener(null);
    typeView = null;
    maxLiveNumAddView.setOnClickListener(null);
    maxLiveNumAddView = null;
    maxLiveNumSubtractView.setOnClickListener(null);
    maxLiveNumSubtractView = null;
    bedCountAddView.setOnClickListener(null);
    bedCountAddView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
