/*
 * Connects BindCooperationAccountActivity's annotated fields to views in its layout and routes
 * clicks on the three platform rows to its onClick. The constructor looks up each view by id,
 * fails if a view is missing or has the wrong type, and installs the click listeners. unbind then
 * clears the fields and the listeners, and it may be called only once.
 */
package com.obnevel.personal.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class BindCooperationAccountActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private BindCooperationAccountActivity target;

  /**
   * The three clickable rows are kept here so unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View view2131230894;

  private View view2131230897;

  private View view2131230889;

  /**
   * Uses the activity window's decor view as the root in which every id is searched.
   */
  @UiThread
  public BindCooperationAccountActivity_ViewBinding(BindCooperationAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCooperationAccountActivity_ViewBinding(final BindCooperationAccountActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bind_wechat_layout, "field 'bindWeChatLayout' and method 'onClick'");
    target.bindWeChatLayout = Utils.castView(view, R.id.bind_wechat_layout, "field 'bindWeChatLayout'", LinearLayout.class);
    view2131230894 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onClick once
    // and starts only one ShareSDK request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_weibo_layout, "field 'bindWeiboLayout' and method 'onClick'");
    target.bindWeiboLayout = Utils.castView(view, R.id.bind_weibo_layout, "field 'bindWeiboLayout'", LinearLayout.class);
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_qq_layout, "field 'bindQQLayout' and method 'onClick'");
    target.bindQQLayout = Utils.castView(view, R.id.bind_qq_layout, "field 'bindQQLayout'", LinearLayout.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The images and texts need no listeners, so each is found and cast in one step.
    target.bindWeChatImage = Utils.findRequiredViewAsType(source, R.id.bind_wechat_image, "field 'bindWeChatImage'", ImageView.class);
    target.bindWeiboImage = Utils.findRequiredViewAsType(source, R.id.bind_weibo_image, "field 'bindWeiboImage'", ImageView.class);
    target.bindQQImage = Utils.findRequiredViewAsType(source, R.id.bind_qq_image, "field 'bindQQImage'", ImageView.class);
    target.bindWeChatText = Utils.findRequiredViewAsType(source, R.id.bind_wechat_text, "field 'bindWeChatText'", TextView.class);
    target.bindWeiboText = Utils.findRequiredViewAsType(source, R.id.bind_weibo_text, "field 'bindWeiboText'", TextView.class);
    target.bindQQText = Utils.findRequiredViewAsType(source, R.id.bind_qq_text, "field 'bindQQText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCooperationAccountActivity target = this.target;
    // target is cleared first, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindWeChatLayout = null;
    target.bindWeiboLayout = null;
    target.bindQQLayout = null;
    target.bindWeChatImage = null;
    target.bindWeiboImage = null;
    target.bindQQImage = null;
    target.bindWeChatText = null;
    target.bindWeiboText = null;
    target.bindQQText = null;

    // Listeners are removed through the kept views, because the activity's fields were already
    // nulled above.
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
