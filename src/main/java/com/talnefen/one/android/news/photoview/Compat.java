/*
 * Runs a runnable on a view after one frame at 60 fps, where the integer division 1000 / 60 gives
 * 16 ms.
 */
package com.talnefen.one.android.news.photoview;

import android.view.View;

/**
 * 兼容库
 */
public class Compat {

	private static final int SIXTY_FPS_INTERVAL = 1000 / 60;

	public static void postOnAnimation(View view, Runnable runnable) {
		view.postDelayed(runnable, SIXTY_FPS_INTERVAL);
	}

}
