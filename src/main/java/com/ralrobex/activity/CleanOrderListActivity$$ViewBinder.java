/*
 * Butter Knife binding for the cleaning order list screen. It assigns the required view pager to
 * the activity and sends debounced clicks on the title bar's right text to the activity's onClick.
 * The unbinder holds that right-text view, so unbind can remove its listener and null the pager. A
 * second unbind throws IllegalStateException.
 */
package com.ralrobex.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralrobex.view.FixedViewPager;
import com.talnefen.one.android.R;

public class CleanOrderListActivity$$ViewBinder<T extends CleanOrderListActivity> implements ViewBinder<T> {
	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
		// The right-text view is stored on the unbinder because the activity has no field for it.
		view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
		unbinder.rightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends CleanOrderListActivity> implements Unbinder {
		private T target;

		View rightView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.viewPager = null;

			rightView.setOnClickListener(null);
		}
	}
}
