package com.quatarex.ssc;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.meida.MyMedia;
import com.quatarex.ssc.ui.Subject;
import com.quatarex.ssc.util.Constant;
import com.quatarex.ssc.util.ScoreRecorder;
import com.quatarex.ssc.view.MainMenuView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Test helper: starts the game as the launcher does and plays the GL thread's part, since
 * Robolectric has no EGL.
 */
public class Screens {
	/**
	 * Ids start at 1 and only grow, so a handed-out texture id is never 0; tests read 0 as no
	 * texture. Only a JVM restart resets the counter.
	 */
	private static int nextTexture = 1;
	/** While not null, each GL call is added here: its name, then its arguments. */
	public static List<Object[]> calls;

	/**
	 * A GL that hands out fresh texture ids and answers defaults elsewhere, and records its calls
	 * while asked to.
	 */
	public static final GL10 GL = (GL10) Proxy.newProxyInstance(Screens.class.getClassLoader(),
			new Class<?>[] { GL10.class, GL11.class }, (proxy, method, args) -> {
				if (calls != null) {
					// A proxy gets args == null for a method with no arguments, so the entry then
					// holds just the name.
					Object[] call = new Object[args == null ? 1 : args.length + 1];
					call[0] = method.getName();
					if (args != null) {
						System.arraycopy(args, 0, call, 1, args.length);
					}
					calls.add(call);
				}
				// glGenTextures(n, ids, offset) fills n slots of ids from offset.
				if (method.getName().equals("glGenTextures")) {
					int[] ids = (int[]) args[1];
					for (int i = 0; i < (Integer) args[0]; i++) {
						ids[(Integer) args[2] + i] = nextTexture++;
					}
				}
				Class<?> type = method.getReturnType();
				// Int answers are 0 and boolean answers false. Every other return, void included,
				// is null.
				return type == int.class ? 0 : type == boolean.class ? false : null;
			});

	/** Starts recording the GL calls afresh. */
	public static void record() {
		calls = new ArrayList<Object[]>();
	}

	/** The recorded calls of this name, each as its name and then its arguments. */
	public static List<Object[]> recorded(String name) {
		List<Object[]> found = new ArrayList<Object[]>();
		// record() must come first; with calls still null this throws NullPointerException.
		for (Object[] call : calls) {
			if (call[0].equals(name)) {
				found.add(call);
			}
		}
		return found;
	}

	/** Clears what one run leaves in static fields, so each test starts like a fresh process. */
	public static void reset() throws Exception {
		// Recording stops here, so calls do not grow across tests.
		calls = null;
		set(MyActivity.class, "isFirstStart", true);
		set(ScoreRecorder.class, "mScoreRecorder", null);
		MainMenuView.needLoading = true;
		MyMedia.playerMusic = null;
		Subject.X = 400;
		Level.level = 1;
		Constant.isNormal = true;
		Constant.isSemang = false;
		Constant.isHardAvalable = false;
		// Every media source reports 1000 ms with no preparation delay, so the shadow MediaPlayer
		// can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	public static ActivityController<MyActivity> start() throws Exception {
		// Static state is cleared before the activity is built, so onCreate sees a fresh process.
		reset();
		return Robolectric.buildActivity(MyActivity.class).setup();
	}

	public static void set(Class<?> owner, String name, Object value) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		// Only static fields: the target object is null.
		field.set(null, value);
	}

	/** The screen MyActivity shows now. */
	public static View screen(MyActivity activity) {
		idle();
		// The screen is the first child of the content frame; the game sets one view at a time.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	public static void idle() {
		ShadowLooper.idleMainLooper();
	}

	public static GLSurfaceView.Renderer renderer(View view) throws Exception {
		// GLSurfaceView keeps the renderer in a private field; with no GL thread running, this is
		// the only way to drive it.
		Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
		field.setAccessible(true);
		return (GLSurfaceView.Renderer) field.get(view);
	}

	/** Creates and sizes the view's surface, as the GL thread does first. */
	public static void surface(View view) throws Exception {
		GLSurfaceView.Renderer renderer = renderer(view);
		// The config argument is null, as there is no EGL.
		renderer.onSurfaceCreated(GL, null);
		renderer.onSurfaceChanged(GL, 800, 480);
	}

	public static void frames(View view, int count) throws Exception {
		GLSurfaceView.Renderer renderer = renderer(view);
		for (int i = 0; i < count; i++) {
			renderer.onDrawFrame(GL);
		}
	}

	/** Touches the view at a point of the 800x480 design space. */
	public static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Design coordinates are scaled to the real screen; on a 1600-wide screen, x=400 becomes
		// 800.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * Constant.SCREEN_WIDTH / 800,
				y * Constant.SCREEN_HEIGHT / 480, 0);
		view.dispatchTouchEvent(event);
		// The event is returned to the pool only after the view has finished dispatching it.
		event.recycle();
	}

	public static void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}
}
