/*
 * Shows a loading screen, a dimmed main-menu background with a centred loading graphic drawn
 * through OpenGL ES 1.x, and then asks the activity to switch to the game view. The constructor
 * starts a background task that waits three seconds and, back on the UI thread, raises
 * isGoToGameView; the render thread checks that flag after drawing each frame and sends
 * MyActivity.GAME_VIEW. Textures are created in onSurfaceCreated, the sprites that use them are
 * built right after, and dispose() frees the textures through the GL handle saved in
 * onSurfaceChanged.
 */
package com.quatarex.ssc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.AsyncTask;

import com.quatarex.ssc.MyActivity;
import com.quatarex.ssc.R;
import com.quatarex.ssc.gamesprite.Loading;
import com.quatarex.ssc.gamesprite.MainMenu;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class LoadingView extends GLSurfaceView {
	public static MyActivity activity;
	/**
	 * Texture slot index; this view only fills slots 0 and 2.
	 */
	private final int loading_view_background = 0;
	private final int loading = 2;
	private Loading mLoading;
	private MainMenu mMainMenu;
	// sized to hold the highest texture slot (loading)
	private static int[] textures = new int[3];
	public boolean isGoToGameView = false;
	private final String TAG = "LoadingView";
	private SceneRender mSceneRender;
	private GL10 mGL;

	public LoadingView(Context context) {
		super(context);
		// The context must be a MyActivity, or this cast throws.
		activity = (MyActivity) context;
		mSceneRender = new SceneRender();
		setRenderer(mSceneRender);
		initStatus();

		// The switch comes about three seconds after construction, however long texture loading
		// takes.
		new InitGameViewPicture().execute(activity);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initStatus() {
		isGoToGameView = false;
	}

	private class SceneRender implements GLSurfaceView.Renderer {

		@Override
		public void onDrawFrame(GL10 gl) {
			present(gl);
			update();
		}

		private void present(GL10 gl) {
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();


			gl.glEnable(GL10.GL_BLEND);
			gl.glColor4f(1.0f, 1.0f, 1.0f, 0.2f);
			// GL_ONE as the destination factor draws the background additively at 20% alpha, which
			// dims it behind the loading graphic.
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			// Places the background at z = -50, inside the orthographic depth range set in
			// onSurfaceChanged, which keeps eye z between 10 and -51.
			gl.glTranslatef(0.0f, 0.0f, -50);
			mMainMenu.drawSelf(gl);

			gl.glDisable(GL10.GL_BLEND);
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			// (400, 240) is the centre of the 800x480 drawing space.
			mLoading.drawSelf(gl, 400, 240);

		}

		private void update() {
			// The flag is cleared before switching views, so GAME_VIEW is sent once per raise, not
			// on every frame.
			if (isGoToGameView) {
				isGoToGameView = false;
				goToGameView();
			}
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			gl.glViewport(0, 0, width, height);
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			// Maps a fixed 800x480 space onto any viewport, with y growing downward (top 0, bottom
			// 480), so drawing coordinates don't depend on screen resolution.
			gl.glOrthof(0.0f, 800, 480, 0.0f, -10, 51);

			// dispose() deletes textures through this saved handle, so calling it before the first
			// surface change finds mGL null.
			initGL(gl);
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			gl.glDisable(GL10.GL_DITHER);
			gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
			gl.glClearColor(0, 0, 0, 0);
			gl.glShadeModel(GL10.GL_SMOOTH);

			gl.glEnable(GL10.GL_DEPTH_TEST);
			gl.glEnable(GL10.GL_CULL_FACE);

			gl.glEnable(GL10.GL_TEXTURE_2D);

			initPicture(MyActivity.gl);
			// The sprites are built after the textures so they receive the generated names rather
			// than 0.
			initObject();
		}

		private void initGL(GL10 gl) {
			mGL = gl;
		}

		private void initObject() {

			mMainMenu = new MainMenu(textures[loading_view_background]);
			mLoading = new Loading(textures[loading]);
		}

		private void initPicture(GL10 gl) {
			initTexture(gl, R.drawable.main_background, loading_view_background);
			initTexture(gl, R.drawable.mainmenuzi, loading);
		}

		private void initTexture(GL10 gl, int resId, int textureId) {
			// Writes the generated name into textures[textureId], the slot initObject later reads.
			gl.glGenTextures(1, textures, textureId);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[textureId]);


			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_LINEAR_MIPMAP_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);

			((GL11) gl).glTexParameterf(GL11.GL_TEXTURE_2D,
					GL11.GL_GENERATE_MIPMAP, GL11.GL_TRUE);

			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
					GL10.GL_CLAMP_TO_EDGE);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
					GL10.GL_CLAMP_TO_EDGE);


			Bitmap bitmapTmp = null;
			InputStream is = null;
			try {
				is = activity.getResources().openRawResource(resId);
				bitmapTmp = BitmapFactory.decodeStream(is);
			} catch (Exception e) {

			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// If decoding failed, the texture name stays bound with no image.
			if (bitmapTmp != null) {
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapTmp, 0);
				bitmapTmp.recycle();
			}
		}
	}

	private class InitGameViewPicture extends AsyncTask<MyActivity, Void, Void> {

		@Override
		protected Void doInBackground(MyActivity... params) {
			try {
				// An interrupted sleep is ignored, so the switch simply comes earlier.
				Thread.sleep(3000);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread; the render thread picks the flag up in update() on its next
			// frame.
			isGoToGameView = true;
		}

	}

	public void dispose() {
		// Deletes every slot, including the unused slot 1, which holds 0; OpenGL ignores the name
		// 0.
		mGL.glDeleteTextures(textures.length, textures, 0);
		mMainMenu = null;
		mLoading = null;
	}

	private void goToGameView() {
		activity.sendMessage(MyActivity.GAME_VIEW);
	}

}
