/*
 * Connects the six view fields of ShareForCouponActivity to views found by id in the given source,
 * and returns an unbinder that clears them. bind looks up each id with findRequiredView, casts the
 * view to the field's type and assigns it. InnerUnbinder holds the target until unbind sets every
 * field to null and drops its reference. bind has to run before those fields are read.
 */
package com.talnefen.one.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class ShareForCouponActivity$$ViewBinder<T extends ShareForCouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ShareForCouponActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and castView converts the view
    // to the field's declared type. The quoted text names the field in such errors.
    view = finder.findRequiredView(source, R.id.tv_invent_code, "field 'tvInventCode'");
    target.tvInventCode = finder.castView(view, R.id.tv_invent_code, "field 'tvInventCode'");
    view = finder.findRequiredView(source, R.id.iv_share4_sina, "field 'ivShare4Sina'");
    target.ivShare4Sina = finder.castView(view, R.id.iv_share4_sina, "field 'ivShare4Sina'");
    view = finder.findRequiredView(source, R.id.iv_share4_wechat, "field 'ivShare4Wechat'");
    target.ivShare4Wechat = finder.castView(view, R.id.iv_share4_wechat, "field 'ivShare4Wechat'");
    view = finder.findRequiredView(source, R.id.iv_share4_qzone, "field 'ivShare4Qzone'");
    target.ivShare4Qzone = finder.castView(view, R.id.iv_share4_qzone, "field 'ivShare4Qzone'");
    view = finder.findRequiredView(source, R.id.iv_share4_qq, "field 'ivShare4Qq'");
    target.ivShare4Qq = finder.castView(view, R.id.iv_share4_qq, "field 'ivShare4Qq'");
    view = finder.findRequiredView(source, R.id.btn_copy_link, "field 'btnCopyLink'");
    target.btnCopyLink = finder.castView(view, R.id.btn_copy_link, "field 'btnCopyLink'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShareForCouponActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvInventCode = null;
      target.ivShare4Sina = null;
      target.ivShare4Wechat = null;
      target.ivShare4Qzone = null;
      target.ivShare4Qq = null;
      target.btnCopyLink = null;
    }
  }
}
