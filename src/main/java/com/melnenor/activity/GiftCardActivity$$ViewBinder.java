/*
 * Fills GiftCardActivity's five view fields from a view source and clears them again. bind looks
 * up each id through the Finder, casts the view to the field's type and stores it on the target,
 * then returns an InnerUnbinder that holds the target until unbind nulls the same five fields.
 */
package com.melnenor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.smarttablayout.SmartTabLayout;

public class GiftCardActivity$$ViewBinder<T extends GiftCardActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of the five ids fails here; the
   * quoted field name is the label used in that failure message.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.available_amount, "field 'availableAmount'");
    target.availableAmount = finder.castView(view, R.id.available_amount, "field 'availableAmount'");
    view = finder.findRequiredView(source, R.id.smart_tab_layout, "field 'smartTabLayout'");
    target.smartTabLayout = finder.castView(view, R.id.smart_tab_layout, "field 'smartTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.bug_gift_card, "field 'bugGiftCard'");
    target.bugGiftCard = finder.castView(view, R.id.bug_gift_card, "field 'bugGiftCard'");
    view = finder.findRequiredView(source, R.id.bind_gift_card, "field 'bindGiftCard'");
    target.bindGiftCard = finder.castView(view, R.id.bind_gift_card, "field 'bindGiftCard'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GiftCardActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the guard always runs: a second call throws, and dropping target afterwards keeps
     * the unbinder from holding the activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.availableAmount = null;
      target.smartTabLayout = null;
      target.viewPager = null;
      target.bugGiftCard = null;
      target.bindGiftCard = null;
    }
  }
}
