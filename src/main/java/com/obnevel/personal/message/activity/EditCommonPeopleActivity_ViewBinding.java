/*
 * Connects the views of EditCommonPeopleActivity by resource id to its fields, and sends clicks on
 * right_text to its OnClick through a DebouncingOnClickListener. unbind clears those fields and
 * the listener, and throws if it is called a second time.
 */
package com.obnevel.personal.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class EditCommonPeopleActivity_ViewBinding implements Unbinder {
  private EditCommonPeopleActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewRightText;

  @UiThread
  public EditCommonPeopleActivity_ViewBinding(EditCommonPeopleActivity target) {
    // Without an explicit root view, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCommonPeopleActivity_ViewBinding(final EditCommonPeopleActivity target, View source) {
    this.target = target;

    View view;
    target.idCardRadioBtn = Utils.findRequiredViewAsType(source, R.id.id_card_radio_btn, "field 'idCardRadioBtn'", ImageView.class);
    target.passportRadioBtn = Utils.findRequiredViewAsType(source, R.id.passport_radio_btn, "field 'passportRadioBtn'", ImageView.class);
    target.commonPersonName = Utils.findRequiredViewAsType(source, R.id.common_person_name, "field 'commonPersonName'", EditText.class);
    target.idCardNum = Utils.findRequiredViewAsType(source, R.id.id_card_num, "field 'idCardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.right_text, "method 'OnClick'");
    viewRightText = view;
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
    EditCommonPeopleActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idCardRadioBtn = null;
    target.passportRadioBtn = null;
    target.commonPersonName = null;
    target.idCardNum = null;

    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
