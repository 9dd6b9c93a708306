/*
 * Binds CleaningServiceActivity's slideshow and list fields to the views found by id in the
 * source, and routes clicks on the back, right-text and booking views to the activity's one
 * onClick method. bind has to run before the activity touches those fields. It returns an
 * InnerUnbinder that keeps the three clickable views, so that unbind can detach their listeners
 * and clear the fields. That unbinder works only once, because it drops its target after the first
 * unbind.
 */
package com.ralrobex.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralrobex.view.ImageSlideshow;
import com.talnefen.one.android.R;

public class CleaningServiceActivity$$ViewBinder<T extends CleaningServiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Goes through the protected factory so that a subclass can hand back its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView expects the id to be in the layout; the quoted description names the field
    // in the error raised when it is absent.
    view = (View) finder.findRequiredView(source, R.id.picture_view_pager, "field 'viewPager'");
    target.viewPager = (ImageSlideshow) finder.castView(view, R.id.picture_view_pager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // Click-only views get no field on the activity, so the unbinder keeps them to remove their
    // listeners later.
    unbinder.backView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same onClick, and the activity tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    unbinder.tvRightView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.booking, "method 'onClick'");
    unbinder.bookingView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CleaningServiceActivity> implements Unbinder {
    private T target;

    View backView;

    View tvRightView;

    View bookingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call fails here instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the bound fields so the activity no longer holds its views, then removes the three
     * click listeners.
     */
    protected void unbind(T target) {
      target.viewPager = null;
      target.recyclerView = null;

      backView.setOnClickListener(null);

      tvRightView.setOnClickListener(null);

      bookingView.setOnClickListener(null);
    }
  }
}
