package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the analytics service, which is not available here. It only remembers which
 * context has a session open; nothing is sent anywhere.
 */
public class FlurryAgent {
	private static Context session;

	public static void onStartSession(Context context, String apiKey) {
		session = context;
	}

	public static void onEndSession(Context context) {
		if (session == context) {
			session = null;
		}
	}
}
