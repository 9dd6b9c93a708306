/*
 * Butter Knife binding for the refund cancellation screen. bind looks up three required text views
 * by id and assigns them to the activity's fields. It also routes clicks on the cancel button to
 * the activity's onClick through a debouncing listener. The returned unbinder keeps the button
 * view, so unbind can clear its listener and null the three fields. A second unbind throws
 * IllegalStateException.
 */
package com.ralrobex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class CancelCleanOrderRefundActivity$$ViewBinder<T extends CancelCleanOrderRefundActivity> implements ViewBinder<T> {
	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.order_amount, "field 'orderAmount'");
		target.orderAmount = finder.castView(view, R.id.order_amount, "field 'orderAmount'");
		view = finder.findRequiredView(source, R.id.cancel_amount, "field 'cancelAmount'");
		target.cancelAmount = finder.castView(view, R.id.cancel_amount, "field 'cancelAmount'");
		view = finder.findRequiredView(source, R.id.refund_amount, "field 'refundAmount'");
		target.refundAmount = finder.castView(view, R.id.refund_amount, "field 'refundAmount'");
		// The cancel view is kept on the unbinder because the activity has no field for it, yet
		// unbind must still detach its listener.
		view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
		unbinder.cancelView = view;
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

	protected static class InnerUnbinder<T extends CancelCleanOrderRefundActivity> implements Unbinder {
		private T target;

		View cancelView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.orderAmount = null;
			target.cancelAmount = null;
			target.refundAmount = null;

			cancelView.setOnClickListener(null);
		}
	}
}
