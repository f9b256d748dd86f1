package com.quatarex.ssc;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in its host as the launcher does (onCreate, onStart, onResume) and says which
 * screen it shows. Run it on its own: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		// setup() runs onCreate, onStart and onResume (plus postCreate and visible), so the first
		// screen is already attached when this returns.
		MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		View screen = Screens.screen(activity);
		System.out.println("MyActivity started and shows " + screen.getClass().getSimpleName());
	}
}
