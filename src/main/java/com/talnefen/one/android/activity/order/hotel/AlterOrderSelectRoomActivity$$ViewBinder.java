/*
 * Binds the room-selection activity's two required views, the room list and the submit text view,
 * by looking each up in the source and casting it into the activity's field. bind returns an
 * unbinder that holds the activity. Calling unbind once clears both fields and drops the
 * reference, and a second call throws.
 */
package com.talnefen.one.android.activity.order.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class AlterOrderSelectRoomActivity$$ViewBinder<T extends AlterOrderSelectRoomActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_rooms, "field 'rvRooms'");
    target.rvRooms = finder.castView(view, R.id.rv_rooms, "field 'rvRooms'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target until unbind. The single-argument unbind is protected and not final, so a
   * subclass can clear more fields there.
   */
  protected static class InnerUnbinder<T extends AlterOrderSelectRoomActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvRooms = null;
      target.tvSubmit = null;
    }
  }
}
