/*
 * Static helpers whose only shared state is progressDialogs, holding one progress dialog for each
 * activity. showProgressBar and hideProgressBar must get the same activity: hide removes the
 * entry, so the next show builds a new dialog. Pixel conversions read the system display metrics,
 * not the activity's resources. Each dialog builder shows its dialog at once and returns it for
 * the caller to dismiss.
 */
package com.talnefen.one.android.news.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnefen.one.android.R;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Sizes in pixels, toasts, the soft keyboard, the progress dialog and the small dialogs of the G1
 * screens (an alert around a given view, a confirm with one or two buttons, a bottom menu).
 */
public class UIUtil {

	/**
	 * Keys are weak so an activity can be collected; values are weak too, because a dialog holds
	 * its activity and a strong value would keep its own key alive.
	 */
	private static final WeakHashMap<Activity, WeakReference<ProgressDialog>> progressDialogs = new WeakHashMap<Activity, WeakReference<ProgressDialog>>();

	public static int dip2px(float dip) {
		// Adding 0.5 before the cast rounds to nearest: 1 dip at density 2.75 gives 2.75 + 0.5 =
		// 3.25, so 3 px.
		return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	public static int sp2px(float sp) {
		// Same rounding, but scaledDensity also follows the user's font size setting.
		return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static void toastShort(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** Opens the keyboard for the view that has the focus. */
	public static void showSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no focused view there is no target, and the call does nothing.
		if (focus != null && manager != null) {
			manager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static void hideSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (focus != null && manager != null) {
			// The focused view's window token tells the input method which window's keyboard to
			// hide.
			manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** One progress dialog an activity; a second call while it shows does nothing. */
	public static void showProgressBar(Activity activity) {
		WeakReference<ProgressDialog> ref = progressDialogs.get(activity);
		// The weak reference may be cleared while its map entry remains; null here means a new
		// dialog is built and stored.
		ProgressDialog dialog = ref != null ? ref.get() : null;
		if (dialog == null) {
			dialog = new ProgressDialog(activity);
			dialog.setMessage("加载中...");
			dialog.setCancelable(true);
			progressDialogs.put(activity, new WeakReference<ProgressDialog>(dialog));
		}
		// A finishing activity gets no dialog shown, so no window is added to an activity on its
		// way out.
		if (!dialog.isShowing() && !activity.isFinishing()) {
			dialog.show();
		}
	}

	public static void hideProgressBar(Activity activity) {
		// The entry is removed, not just dismissed, so each show after a hide makes a fresh
		// dialog.
		WeakReference<ProgressDialog> ref = progressDialogs.remove(activity);
		ProgressDialog dialog = ref != null ? ref.get() : null;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** Shows view in a centred dialog of the given width (and height, when given). */
	public static Dialog showAlert(Activity activity, View view, int width) {
		// WRAP_CONTENT as height lets the content decide it.
		return showAlert(activity, view, width, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	public static Dialog showAlert(Activity activity, View view, int width, int height) {
		Dialog dialog = new Dialog(activity, R.style.FullScreenDialog);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		// The window may be null; the dialog then keeps the size and placement of its style.
		if (window != null) {
			window.setLayout(width, height);
			window.setGravity(Gravity.CENTER);
		}
		dialog.show();
		return dialog;
	}

	/** Shows view as a full-width menu at the bottom of the screen. */
	public static Dialog showBottomMenu(Activity activity, View view) {
		Dialog dialog = new Dialog(activity, R.style.TranslateAnimationDialog);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		if (window != null) {
			// Full screen width, the content's height, anchored to the bottom edge.
			window.setLayout(SystemUtil.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.BOTTOM);
		}
		dialog.show();
		return dialog;
	}

	public static Dialog showConfirm(Activity activity, String title, String message, String okText,
			View.OnClickListener okListener) {
		// This form passes 取消 as the cancel text with no listener, so that button only closes.
		return showConfirm(activity, title, message, okText, okListener, "取消", null);
	}

	/**
	 * A dialog with a title, a message and two buttons; either button closes it after running its
	 * listener (a null listener only closes).
	 */
	public static Dialog showConfirm(Activity activity, String title, String message, String okText,
			final View.OnClickListener okListener, String cancelText, final View.OnClickListener cancelListener) {
		final Dialog dialog = new Dialog(activity, R.style.FullScreenDialog);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(0xFFFFFFFF);
		int padding = dip2px(15);
		layout.setPadding(padding, padding, padding, padding);
		TextView titleView = new TextView(activity);
		titleView.setText(title);
		titleView.setTextColor(0xFF333333);
		titleView.setTextSize(17);
		layout.addView(titleView);
		TextView messageView = new TextView(activity);
		messageView.setText(message);
		messageView.setTextColor(0xFF666666);
		messageView.setPadding(0, padding, 0, padding);
		layout.addView(messageView);
		LinearLayout buttons = new LinearLayout(activity);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		Button cancel = new Button(activity);
		cancel.setText(cancelText);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed first, then the listener runs.
				dialog.dismiss();
				if (cancelListener != null) {
					cancelListener.onClick(v);
				}
			}
		});
		Button ok = new Button(activity);
		ok.setText(okText);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (okListener != null) {
					okListener.onClick(v);
				}
			}
		});
		// Zero width with weight 1 each splits the row evenly between the two buttons.
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttons);
		dialog.setContentView(layout);
		Window window = dialog.getWindow();
		if (window != null) {
			// The dialog is 60 dip narrower in total than the screen; its height follows the
			// content.
			window.setLayout(SystemUtil.getScreenWidth() - dip2px(60), WindowManager.LayoutParams.WRAP_CONTENT);
		}
		dialog.show();
		return dialog;
	}
}
