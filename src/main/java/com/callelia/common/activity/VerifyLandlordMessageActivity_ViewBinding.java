/*
 * Connects the activity's annotated fields and click handler to its layout: the constructor looks
 * up each view by id, stores it into the activity and attaches a listener that forwards to
 * onClick. The five clickable views are also kept here so unbind can detach their listeners. After
 * unbind the activity's view fields are null, and a second unbind call throws.
 */
package com.callelia.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class VerifyLandlordMessageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private VerifyLandlordMessageActivity target;

  /**
   * Each view field of this kind keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131230885;

  private View view2131231733;

  private View view2131230795;

  private View view2131231478;

  private View view2131230842;

  @UiThread
  public VerifyLandlordMessageActivity_ViewBinding(VerifyLandlordMessageActivity target) {
    // Activity form: the search root is the window's decor view, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyLandlordMessageActivity_ViewBinding(final VerifyLandlordMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, naming the field and method from
    // the description string in its message; castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.bind_mobile_layout, "field 'bindMobileLayout' and method 'onClick'");
    target.bindMobileLayout = Utils.castView(view, R.id.bind_mobile_layout, "field 'bindMobileLayout'", LinearLayout.class);
    view2131230885 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the pending one has
    // been handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_identification_layout, "field 'verifyIdentificationLayout' and method 'onClick'");
    target.verifyIdentificationLayout = Utils.castView(view, R.id.verify_identification_layout, "field 'verifyIdentificationLayout'", LinearLayout.class);
    view2131231733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_name_layout, "field 'addNameLayout' and method 'onClick'");
    target.addNameLayout = Utils.castView(view, R.id.add_name_layout, "field 'addNameLayout'", LinearLayout.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These image views are only read by the activity, never clicked, so they are looked up and
    // cast in one step and not kept in this object.
    target.bindMobileArrow = Utils.findRequiredViewAsType(source, R.id.bind_mobile_arrow, "field 'bindMobileArrow'", ImageView.class);
    target.verifyIdentificationArrow = Utils.findRequiredViewAsType(source, R.id.verify_identification_arrow, "field 'verifyIdentificationArrow'", ImageView.class);
    target.addNameArrow = Utils.findRequiredViewAsType(source, R.id.add_name_arrow, "field 'addNameArrow'", ImageView.class);
    target.bindMobileCheckbox = Utils.findRequiredViewAsType(source, R.id.bind_mobile_checkbox, "field 'bindMobileCheckbox'", ImageView.class);
    target.verifyIdentificationCheckbox = Utils.findRequiredViewAsType(source, R.id.verify_identification_checkbox, "field 'verifyIdentificationCheckbox'", ImageView.class);
    target.addNameCheckbox = Utils.findRequiredViewAsType(source, R.id.add_name_checkbox, "field 'addNameCheckbox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.publish_house, "field 'publishHouse' and method 'onClick'");
    target.publishHouse = Utils.castView(view, R.id.publish_house, "field 'publishHouse'", Button.class);
    view2131231478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field in the activity; it is looked up only to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230842 = view;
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
    VerifyLandlordMessageActivity target = this.target;
    // Reading and then clearing target first makes a repeated unbind fail at once instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from the layout it no longer
    // uses.
    target.bindMobileLayout = null;
    target.verifyIdentificationLayout = null;
    target.addNameLayout = null;
    target.bindMobileArrow = null;
    target.verifyIdentificationArrow = null;
    target.addNameArrow = null;
    target.bindMobileCheckbox = null;
    target.verifyIdentificationCheckbox = null;
    target.addNameCheckbox = null;
    target.publishHouse = null;

    // Removing the listeners matters because each anonymous listener captures the activity as
    // target.
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131231733.setOnClickListener(null);
    view2131231733 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
    view2131231478.setOnClickListener(null);
    view2131231478 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
  }
}
