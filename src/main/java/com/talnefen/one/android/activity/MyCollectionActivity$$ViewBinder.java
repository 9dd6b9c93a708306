/*
 * Connects MyCollectionActivity's view fields to the views in its inflated layout, and later
 * clears them again. bind looks up each id through the Finder, casts the view to the field's type
 * and stores it on the target. It then returns an InnerUnbinder that holds the target. Calling
 * unbind on that object nulls the same fourteen fields once, and a second call fails.
 */
package com.talnefen.one.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup. If a required view is absent and findRequiredView
   * throws, the fields after it stay unset and no unbinder is returned. The quoted string only
   * names the field in that failure.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_minsu, "field 'llMinsu'");
    target.llMinsu = finder.castView(view, R.id.ll_minsu, "field 'llMinsu'");
    view = finder.findRequiredView(source, R.id.tv_minsu, "field 'tvMinsu'");
    target.tvMinsu = finder.castView(view, R.id.tv_minsu, "field 'tvMinsu'");
    view = finder.findRequiredView(source, R.id.iv_minsu, "field 'ivMinsu'");
    target.ivMinsu = finder.castView(view, R.id.iv_minsu, "field 'ivMinsu'");
    view = finder.findRequiredView(source, R.id.ll_jiudian, "field 'llJiudian'");
    target.llJiudian = finder.castView(view, R.id.ll_jiudian, "field 'llJiudian'");
    view = finder.findRequiredView(source, R.id.tv_jiudian, "field 'tvJiudian'");
    target.tvJiudian = finder.castView(view, R.id.tv_jiudian, "field 'tvJiudian'");
    view = finder.findRequiredView(source, R.id.iv_jiudian, "field 'ivJiudian'");
    target.ivJiudian = finder.castView(view, R.id.iv_jiudian, "field 'ivJiudian'");
    view = finder.findRequiredView(source, R.id.ll_kezhan, "field 'llKezhan'");
    target.llKezhan = finder.castView(view, R.id.ll_kezhan, "field 'llKezhan'");
    view = finder.findRequiredView(source, R.id.tv_kezhan, "field 'tvKezhan'");
    target.tvKezhan = finder.castView(view, R.id.tv_kezhan, "field 'tvKezhan'");
    view = finder.findRequiredView(source, R.id.iv_kezhan, "field 'ivKezhan'");
    target.ivKezhan = finder.castView(view, R.id.iv_kezhan, "field 'ivKezhan'");
    view = finder.findRequiredView(source, R.id.ll_gongyu, "field 'llGongyu'");
    target.llGongyu = finder.castView(view, R.id.ll_gongyu, "field 'llGongyu'");
    view = finder.findRequiredView(source, R.id.tv_gongyu, "field 'tvGongyu'");
    target.tvGongyu = finder.castView(view, R.id.tv_gongyu, "field 'tvGongyu'");
    view = finder.findRequiredView(source, R.id.iv_gongyu, "field 'ivGongyu'");
    target.ivGongyu = finder.castView(view, R.id.iv_gongyu, "field 'ivGongyu'");
    // The id can_content_view feeds the recyclerView field, so here the id and the field name
    // differ, unlike the tab views above.
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.can_content_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder, which clears extra
   * fields by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyCollectionActivity> implements Unbinder {
    /**
     * Non-null until the first unbind; the null set afterwards is what marks the bindings as
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here instead of touching the target again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields in the order bind set them. An override should call this so all fourteen
     * fields are still cleared.
     */
    protected void unbind(T target) {
      target.llMinsu = null;
      target.tvMinsu = null;
      target.ivMinsu = null;
      target.llJiudian = null;
      target.tvJiudian = null;
      target.ivJiudian = null;
      target.llKezhan = null;
      target.tvKezhan = null;
      target.ivKezhan = null;
      target.llGongyu = null;
      target.tvGongyu = null;
      target.ivGongyu = null;
      target.recyclerView = null;
      target.refresh = null;
    }
  }
}
