/*
 * Binds CleaningLoginActivity to its layout. bind casts the mobile and code inputs, the countdown
 * text and the SMS image into the activity's fields. It attaches debouncing click listeners to the
 * SMS image, back and next views, and each listener forwards to the activity's onClick. The
 * returned InnerUnbinder keeps those three clickable views so that unbind, which may run only
 * once, can null the four fields and detach the listeners.
 */
package com.ralrobex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class CleaningLoginActivity$$ViewBinder<T extends CleaningLoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.verify_code, "field 'verifyCode'");
    target.verifyCode = finder.castView(view, R.id.verify_code, "field 'verifyCode'");
    view = finder.findRequiredView(source, R.id.sms_count, "field 'smsSecond'");
    target.smsSecond = finder.castView(view, R.id.sms_count, "field 'smsSecond'");
    // The SMS image is both a field and a click target, so the same view is cast into smsImage and
    // is also kept by the unbinder.
    view = finder.findRequiredView(source, R.id.sms_image, "field 'smsImage' and method 'onClick'");
    target.smsImage = finder.castView(view, R.id.sms_image, "field 'smsImage'");
    unbinder.smsImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and next have no field on the activity; the unbinder holds them only so it can clear
    // their listeners later.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "method 'onClick'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CleaningLoginActivity> implements Unbinder {
    private T target;

    View smsImageView;

    View backView;

    View nextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first call makes a second unbind throw rather than null the fields
     * again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mobile = null;
      target.verifyCode = null;
      target.smsSecond = null;
      target.smsImage = null;

      smsImageView.setOnClickListener(null);
      backView.setOnClickListener(null);
      nextView.setOnClickListener(null);
    }
  }
}
