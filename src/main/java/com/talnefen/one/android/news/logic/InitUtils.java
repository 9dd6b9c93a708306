package com.talnefen.one.android.news.logic;

public class InitUtils {

	/** The number of processor cores the app may use. */
	public static int getCPUNumCores() {
		return Math.max(1, Runtime.getRuntime().availableProcessors());
	}
}
