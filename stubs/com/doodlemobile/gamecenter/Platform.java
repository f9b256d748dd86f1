package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad and cross-promotion service, which is not available here. It takes the
 * calls the game makes and never has a full-screen feature ready or showing.
 */
public class Platform {
	private static Handler handler;

	public static void onCreate(Activity activity) {
		handler = new Handler(Looper.getMainLooper());
	}

	/** Takes the game's codes (4 prepare, 9 show, 16 dismiss); with no ad service they do nothing. */
	public static Handler getHandler(Activity activity) {
		if (handler == null) {
			onCreate(activity);
		}
		return handler;
	}

	public static boolean isFullScreenSmallIsReady() {
		return false;
	}

	public static boolean isFullScreenSmallShowing() {
		return false;
	}

	public static void onStop() {
		handler = null;
	}
}
