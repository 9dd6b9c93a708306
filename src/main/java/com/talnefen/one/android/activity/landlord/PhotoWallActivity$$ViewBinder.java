/*
 * Binds the activity's photo-wall RecyclerView field for Butter Knife and returns an unbinder that
 * sets that field back to null. bind looks the view up by id through the Finder, which requires
 * the view to exist, casts it into target.rvPhotowall and returns an InnerUnbinder that holds the
 * target. A second call to unbind throws, because the first call clears the stored target.
 */
package com.talnefen.one.android.activity.landlord;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class PhotoWallActivity$$ViewBinder<T extends PhotoWallActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_photowall, "field 'rvPhotowall'");
    target.rvPhotowall = finder.castView(view, R.id.rv_photowall, "field 'rvPhotowall'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PhotoWallActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvPhotowall = null;
    }
  }
}
