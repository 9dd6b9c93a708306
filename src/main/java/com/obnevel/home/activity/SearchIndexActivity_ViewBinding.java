/*
 * Connects SearchIndexActivity's annotated fields and its onClick method to views in the layout,
 * and disconnects them again in unbind. The constructor looks up each view by id under the source
 * view; the one-argument form uses the window's decor view. It casts each view to its field type.
 * For clear, back_image and cancel it keeps the view and installs a DebouncingOnClickListener that
 * forwards to target.onClick. unbind works once: it clears the target, then each field and
 * listener.
 */
package com.obnevel.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;
import com.velterio.FlowLayout;

public class SearchIndexActivity_ViewBinding implements Unbinder {
  private SearchIndexActivity target;

  /**
   * Kept only so unbind can remove the clear button's listener, and likewise for the next two
   * fields.
   */
  private View view2131230985;

  private View view2131230843;

  private View view2131230932;

  @UiThread
  public SearchIndexActivity_ViewBinding(SearchIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchIndexActivity_ViewBinding(final SearchIndexActivity target, View source) {
    this.target = target;

    View view;
    // A "required" lookup fails instead of leaving the field null when the id is absent from the
    // layout.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // Clear is both a field and a click source, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.historySearchLayout = Utils.findRequiredViewAsType(source, R.id.history_search_layout, "field 'historySearchLayout'", LinearLayout.class);
    target.historySearchFlowLayout = Utils.findRequiredViewAsType(source, R.id.history_search_flowlayout, "field 'historySearchFlowLayout'", FlowLayout.class);
    target.noSearchHistory = Utils.findRequiredViewAsType(source, R.id.no_search_history, "field 'noSearchHistory'", TextView.class);
    target.hotSearchLayout = Utils.findRequiredViewAsType(source, R.id.hot_search_layout, "field 'hotSearchLayout'", LinearLayout.class);
    target.hotSearchFlowLayout = Utils.findRequiredViewAsType(source, R.id.hot_search_flowlayout, "field 'hotSearchFlowLayout'", FlowLayout.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
    target.noSearchResult = Utils.findRequiredViewAsType(source, R.id.no_search_result, "field 'noSearchResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClick'");
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131230932 = view;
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
    SearchIndexActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.clear = null;
    target.historySearchLayout = null;
    target.historySearchFlowLayout = null;
    target.noSearchHistory = null;
    target.hotSearchLayout = null;
    target.hotSearchFlowLayout = null;
    target.searchRecyclerView = null;
    target.noSearchResult = null;

    // Removing the listeners drops their references to the activity along with the view fields.
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
  }
}
