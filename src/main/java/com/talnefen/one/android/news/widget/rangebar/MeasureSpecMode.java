/*
 * Maps the three View.MeasureSpec mode values to enum constants. getMode reads the mode from a
 * packed measure spec and returns the first constant whose value matches it, or null if none does.
 */
package com.talnefen.one.android.news.widget.rangebar;

import android.view.View;

public enum MeasureSpecMode {

	AT_MOST(View.MeasureSpec.AT_MOST), EXACTLY(View.MeasureSpec.EXACTLY), UNSPECIFIED(
			View.MeasureSpec.UNSPECIFIED);

	private final int mModeValue;

	private MeasureSpecMode(int value) {
		mModeValue = value;
	}

	public int getModeValue() {
		return mModeValue;
	}

	public static MeasureSpecMode getMode(int measureSpec) {

		MeasureSpecMode result = null;

		// Only the mode bits are kept, so the size part of the spec never affects the match.
		int measureMode = View.MeasureSpec.getMode(measureSpec);

		for (MeasureSpecMode mode : MeasureSpecMode.values()) {
			int modeValue = mode.getModeValue();
			if (modeValue == measureMode) {
				result = mode;
				break;
			}
		}

		return result;
	}

}
