/*
 * Connects ChooseCityIndexActivity to its layout. The constructor finds each required view under
 * source, casts it into the matching target field, and routes clicks on the locate icon and on the
 * located-city row to target.onClick. unbind reverses this by nulling the fields and removing both
 * click listeners, and it can run only once.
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

public class ChooseCityIndexActivity_ViewBinding implements Unbinder {
  private ChooseCityIndexActivity target;

  private View locateCityLayoutView;
  private View locateView;

  @UiThread
  public ChooseCityIndexActivity_ViewBinding(ChooseCityIndexActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityIndexActivity_ViewBinding(final ChooseCityIndexActivity target, View source) {
    this.target = target;

    View view;
    target.searchCity = Utils.findRequiredViewAsType(source, R.id.search_city, "field 'searchCity'", EditText.class);
    target.cityLetterRecyclerView = Utils.findRequiredViewAsType(source, R.id.city_letter_recyclerview, "field 'cityLetterRecyclerView'", RecyclerView.class);
    target.letterRecyclerView = Utils.findRequiredViewAsType(source, R.id.letter_recyclerview, "field 'letterRecyclerView'", RecyclerView.class);
    target.citySearchRecyclerview = Utils.findRequiredViewAsType(source, R.id.city_search_recyclerview, "field 'citySearchRecyclerview'", RecyclerView.class);
    // Both clickable views are also kept in fields of this class, so unbind can later remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.locate_city_layout, "field 'locateCityLayout' and method 'onClick'");
    target.locateCityLayout = Utils.castView(view, R.id.locate_city_layout, "field 'locateCityLayout'", LinearLayout.class);
    locateCityLayoutView = view;
    // DebouncingOnClickListener filters out repeated rapid clicks before calling doClick, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.locate, "field 'locate' and method 'onClick'");
    target.locate = Utils.castView(view, R.id.locate, "field 'locate'", ImageView.class);
    locateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityIndexActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchCity = null;
    target.cityLetterRecyclerView = null;
    target.letterRecyclerView = null;
    target.citySearchRecyclerview = null;
    target.locateCityLayout = null;
    target.city = null;
    target.locate = null;

    // Removing the listeners releases the inner listener objects, which hold a reference to the
    // activity.
    locateCityLayoutView.setOnClickListener(null);
    locateCityLayoutView = null;
    locateView.setOnClickListener(null);
    locateView = null;
  }
}
