/*
 * Runs the game's main menu as an OpenGL view that draws into a fixed 800x480 virtual space. The
 * renderer loads textures and builds the menu sprites when the surface is created, then draws,
 * updates and checks for a game start on every frame. Touch events on the UI thread scale
 * coordinates into that space and set flags on the buttons and panels. The GL thread reads those
 * flags in update() and sends messages to the activity. A slide-animation thread and a click-sound
 * thread poll plain fields of this view until dispose() stops them.
 */
package com.quatarex.ssc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.view.MotionEvent;

import com.quatarex.ssc.FPSCounter;
import com.quatarex.ssc.MyActivity;
import com.quatarex.ssc.R;
import com.quatarex.ssc.gamesprite.Help;
import com.quatarex.ssc.gamesprite.Loading;
import com.quatarex.ssc.gamesprite.MainMenu;
import com.quatarex.ssc.gamesprite.MainMenuButton;
import com.quatarex.ssc.gamesprite.MainMenuNormal;
import com.quatarex.ssc.gamesprite.Option;
import com.quatarex.ssc.util.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class MainMenuView extends GLSurfaceView {
	public int normal;
	public int hard;
	public int hard_dark;
	public int gg;
	public int button;
	public int backGround;
	MyActivity activity;
	/**
	 * Static, so it outlives this view: only the first surface created in the process runs the
	 * loading fade, because onSurfaceChanged clears it.
	 */
	public static boolean needLoading = true;

	public static final float MENU_GAME_START_X = 400;
	/**
	 * Negative y starts the panel above the top edge, since the projection puts y=0 at the top.
	 * The slide covers 590 units at 25 per tick, which is 24 ticks of about 10 ms.
	 */
	public static final float MENU_GAME_START_Y = -340;
	public static final float MENU_GAME_END_Y = 250;
	public float help_x = MENU_GAME_START_X;
	public float help_y = MENU_GAME_START_Y;
	private float option_y = MENU_GAME_START_Y;
	private OptionThread optionThread;
	public boolean isHelpShow = false;
	public boolean isHelpBacking = false;
	private boolean isOptionBacking;
	public int help_help;
	public int help_back;
	public int help_red;
	public int help_yellow;
	public int help_green;
	public int help_blue;
	public int help_purple;
	public int optionTexture;
	public int optionIcon;
	public MainMenuButton buttons;
	public int mainmenu_background;
	private Help help;
	public boolean isPlayButtonPressed = false;
	public boolean isOptionShow = false;
	private MainMenu menu;
	private Option option;
	private Loading mLoading;
	public boolean isLoading;
	private GL10 mGl;
	public int loadingTexture;
	public long loadingTime;
	/**
	 * Both the fade length and the divisor that turns elapsed time into the fade's alpha.
	 */
	private static long loadingTimeEnd = 7000;
	private String TAG = "MainMenu";
	public int helpClear;
	public int helpStop;
	public int helpDestory;
	public int helpBlast;
	public int helpRewinds;
	public MainMenuNormal mMainMenuNormal;
	/**
	 * Set by a touch down and consumed by SoundPlayThread, which plays one click per flag it finds
	 * set.
	 */
	private boolean isButtonSoundPlay;
	private SoundPool mSoundPool;
	private int button_sound;
	private SoundPlayThread soundPlayThread;
	FPSCounter mFPSCounter;
	Random random = new Random();

	/**
	 * nextInt(1000) is already in 0..999, so abs leaves the value unchanged.
	 */
	public int rand() {
		return Math.abs(random.nextInt(1000));
	}

	/**
	 * The context must be a MyActivity or the cast throws. setRenderer has to come before
	 * setRenderMode. Both threads start here, before any texture exists.
	 */
	public MainMenuView(Context context) {
		super(context);
		activity = (MyActivity) context;
		SceneRenderer myRenderer = new SceneRenderer();
		setRenderer(myRenderer);
		setRenderMode(RENDERMODE_CONTINUOUSLY);
		optionThread = new OptionThread(this);
		optionThread.start();
		initSound();
		soundPlayThread = new SoundPlayThread();
		soundPlayThread.flag = true;
		soundPlayThread.start();
		mFPSCounter = new FPSCounter();
		isPlayButtonPressed = false;
	}

	private void goToMoreGame() {
		activity.sendMessage(MyActivity.GO_TO_MORE_GAMES);
	}

	private void goToRateGame() {
		activity.sendMessage(MyActivity.RATE);
	}

	private void initSound() {
		// Up to 20 streams on the music stream. If loading fails the exception is dropped and
		// button_sound stays 0.
		mSoundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 100);
		try {
			button_sound = mSoundPool.load(activity, R.raw.button, 1);
		} catch (Exception e) {
		}
	}

	/**
	 * Every 10 ms, while flag is set, moves option_y 25 units toward the end position, or back
	 * toward the start once isOptionBacking is set. Reaching the start clears the show flags and
	 * buttons.isOptionPressed. Clearing whileflag ends the loop.
	 */
	public class OptionThread extends Thread {
		public boolean flag = false;
		MainMenuView father;
		boolean whileflag = true;
		int sleepSpan = 10;

		public OptionThread(MainMenuView father) {
			this.father = father;
		}

		@Override
		public void run() {
			while (whileflag) {
				if (flag) {
					if (!isOptionBacking) {
						if (option_y < MENU_GAME_END_Y) {
							option_y += 25f;
						}
						// Clamps the overshoot: -340 plus 24 steps of 25 gives 260, which is cut
						// back to 250. Going back, 250 minus 24 steps gives -350, which becomes
						// -340.
						if (option_y >= MENU_GAME_END_Y) {
							option_y = MENU_GAME_END_Y;
						}
					} else {
						if (option_y > MENU_GAME_START_Y) {
							option_y -= 25f;
						}
						if (option_y <= MENU_GAME_START_Y) {
							option_y = MENU_GAME_START_Y;
							flag = false;
							isOptionBacking = false;
							isOptionShow = false;
							buttons.isOptionPressed = false;
						}
					}
				}
				try {
					Thread.sleep(sleepSpan);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void showHelp() {
		isHelpShow = true;
		activity.sendMessage(MyActivity.SHOW_FEATURE_DEFAULT_VIEW);
	}

	/**
	 * Only starts the slide back. isOptionShow stays true until OptionThread reaches the start
	 * position, and that happens only while its flag is set.
	 */
	public void dismissOption() {
		activity.sendMessage(MyActivity.DISMISS_FEATURE_DEFAULT_VIEW);
		isOptionBacking = true;
	}

	/**
	 * Closes help only for a release in the bottom-right corner of the 800x480 space, where x >
	 * 700 and y > 400.
	 */
	public void dismissHelp(float x, float y) {
		if (x > 700 && y > 400) {
			activity.sendMessage(MyActivity.DISMISS_FEATURE_DEFAULT_VIEW);
			isHelpShow = false;
			buttons.isHelpPressed = false;
		}
	}

	public void dismissHelp() {
		activity.sendMessage(MyActivity.DISMISS_FEATURE_DEFAULT_VIEW);
		isHelpShow = false;
		buttons.isHelpPressed = false;
	}

	/**
	 * optionThread is null after dispose(), so this then does nothing.
	 */
	private void showOption() {
		if (optionThread != null) {
			optionThread.flag = true;
			activity.sendMessage(MyActivity.SHOW_FEATURE_DEFAULT_VIEW);
			isOptionShow = true;
		}

	}

	/**
	 * Unlike dismissOption(), this hides the panel at once, with no slide, and uses the same
	 * corner rule as dismissHelp.
	 */
	public void dismissOption(float x, float y) {
		if (x > 700 && y > 400) {
			isOptionShow = false;
			activity.sendMessage(MyActivity.DISMISS_FEATURE_DEFAULT_VIEW);
			buttons.isOptionPressed = false;
		}
	}

	/**
	 * Runs on the GL thread right after draw. needCheckStatus makes one press act only once. The
	 * More and Rate flags are cleared here, while the Option and Help flags stay set until a
	 * dismiss method clears them.
	 */
	private void update() {

		if (buttons != null && buttons.needCheckStatus) {
			if (buttons.isMorePressed) {
				buttons.isMorePressed = false;
				goToMoreGame();
			}
			if (buttons.isOptionPressed) {
				showOption();
			}
			if (buttons.isRatePressed) {
				buttons.isRatePressed = false;
				goToRateGame();
			}
			if (buttons.isHelpPressed) {
				showHelp();
			}
			buttons.needCheckStatus = false;
		}

		// Once the loading fade has run its 7000 ms, menu music starts and SHOW_FULL_SCREEN is
		// sent; isLoading keeps this from firing more than once.
		if (System.currentTimeMillis() - loadingTime >= loadingTimeEnd
				&& isLoading) {

			isLoading = false;
			activity.playMenuMusic();
			activity.sendMessage(MyActivity.SHOW_FULL_SCREEN);

		}
		// The UI thread sets this flag, and it is turned into isGo so that checkGo acts at the end
		// of this same frame.
		if (isPlayButtonPressed) {
			isPlayButtonPressed = false;
			isGo = true;
		}
	}

	private void draw(GL10 gl) {

		// Each frame is drawn from scratch: the buffers are cleared and the modelview matrix is
		// reset before any sprite draws.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// && binds tighter than ||, so the play test is buttons != null && buttons.isPlayPressed.
		// When any of these holds, the menu and buttons draw at 0.2 alpha with additive blending,
		// which dims them behind the panel.
		if (isHelpShow || isOptionShow || buttons != null
				&& buttons.isPlayPressed) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glColor4f(1.f, 1.f, 1.f, 0.2f);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		} else {
			gl.glColor4f(1.f, 1.f, 1.f, 1.f);
		}
		// Comes after the dim branch and overrides its color. Alpha grows linearly, for example
		// 3500 ms in gives 3500/7000 = 0.5.
		if (isLoading) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glColor4f(1.f, 1.f, 1.f,
					(float) (System.currentTimeMillis() - loadingTime)
							/ loadingTimeEnd);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		}
		if (menu != null) {
			menu.drawSelf(gl, this);
		}
		if (isLoading && mLoading != null) {
			mLoading.drawSelf(gl, 400, 300, this);
			gl.glColor4f(1.f, 1.f, 1.f, 1.f);
			gl.glDisable(GL10.GL_BLEND);
		}
		// The buttons stay hidden for the whole loading fade.
		if (!isLoading && buttons != null) {
			buttons.drawSelf(gl, this);
		}
		// Resets the color to opaque so the panels below draw at full strength over the dimmed
		// menu.
		if (isHelpShow || isOptionShow || isLoading || buttons != null
				&& buttons.isPlayPressed) {
			gl.glColor4f(1.f, 1.f, 1.f, 1.f);

		}
		if (isHelpShow && help != null) {
			help.drawSelfInMainMenu(gl, this);
		}
		if (isOptionShow && option != null) {
			option.drawSelf(gl, this);
		}

		// Drawn last so the play submenu sits above everything else.
		if (buttons != null && buttons.isPlayPressed) {
			mMainMenuNormal.present(gl, this);
		}

	}

	/**
	 * Its callbacks run on the GL thread, which is why texture creation and deletion happen only
	 * from here or from checkGo.
	 */
	private class SceneRenderer implements Renderer {
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			mGl = gl;
			gl.glDisable(GL10.GL_DITHER);
			gl.glShadeModel(GL10.GL_SMOOTH);
			gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
			gl.glHint(GL10.GL_POINT_SMOOTH_HINT, GL10.GL_NICEST);
			gl.glClearColor(0, 0, 0, 0);
			gl.glEnable(GL10.GL_CULL_FACE);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// Must run before initObject, which passes the texture ids into the sprite
			// constructors.
			initPicture(gl);
			initObject();
			MyActivity.gl = gl;
		}

		public void onSurfaceChanged(GL10 gl, int width, int height) {
			gl.glViewport(0, 0, width, height);
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			// Maps the surface to 800x480 with the origin at the top-left and y pointing down,
			// matching the touch scaling in onTouchEvent.
			gl.glOrthof(0, 800, 480, 0, -10, 10);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();

			// onSurfaceChanged can run more than once. Thanks to the static flag, only the first
			// call starts the fade, and later calls set isLoading to false.
			if (needLoading) {
				isLoading = true;
				loadingTime = System.currentTimeMillis();
				needLoading = false;
			} else {
				isLoading = false;
			}

		}

		/**
		 * update follows draw, and checkGo comes last, so a start triggered this frame disposes
		 * textures only after they were drawn.
		 */
		public void onDrawFrame(GL10 gl) {
			draw(gl);
			update();
			checkGo();
		}
	}

	private void initPicture(GL10 gl) {
		helpClear = initTexture(gl, R.drawable.help_clear);
		helpStop = initTexture(gl, R.drawable.help_stop);
		helpDestory = initTexture(gl, R.drawable.help_destroy);
		helpRewinds = initTexture(gl, R.drawable.help_rewinds);
		helpBlast = initTexture(gl, R.drawable.help_blast);

		// mGl is the same gl, assigned earlier in onSurfaceCreated. button and loadingTexture
		// upload the same drawable as two separate textures.
		loadingTexture = initTexture(mGl, R.drawable.mainmenuzi);
		mainmenu_background = initTexture(gl, R.drawable.main_background);
		button = initTexture(gl, R.drawable.mainmenuzi);
		backGround = initTexture(gl, R.drawable.background);
		optionIcon = initTexture(gl, R.drawable.setting);
		help_help = initTexture(gl, R.drawable.help_help);
		help_back = initTexture(gl, R.drawable.help_back_button);
		help_red = initTexture(gl, R.drawable.help_red_ball);
		help_yellow = initTexture(gl, R.drawable.help_yellow_ball);
		help_green = initTexture(gl, R.drawable.help_green_ball);
		help_blue = initTexture(gl, R.drawable.help_blue_ball);
		help_purple = initTexture(gl, R.drawable.help_purple_ball);
		normal = initTexture(gl, R.drawable.normal);
		hard = initTexture(gl, R.drawable.hard2);
		hard_dark = initTexture(gl, R.drawable.hard1);
		gg = initTexture(gl, R.drawable.gg);
	}

	private void initObject() {
		buttons = new MainMenuButton(button);
		menu = new MainMenu(mainmenu_background);
		help = new Help();
		option = new Option(optionTexture, activity);
		mLoading = new Loading(loadingTexture);
		mMainMenuNormal = new MainMenuNormal();
	}

	/**
	 * Must run on the GL thread because it deletes textures through mGl. It nulls the sprites so
	 * the null checks in draw and onTouchEvent skip them, ends both polling threads through their
	 * loop flags, then releases the SoundPool.
	 */
	private void dispose() {
		mGl.glDeleteTextures(1, new int[] { normal }, 0);
		mGl.glDeleteTextures(1, new int[] { hard }, 0);
		mGl.glDeleteTextures(1, new int[] { hard_dark }, 0);
		mGl.glDeleteTextures(1, new int[] { gg }, 0);
		mGl.glDeleteTextures(1, new int[] { mainmenu_background }, 0);
		mGl.glDeleteTextures(1, new int[] { button }, 0);
		mGl.glDeleteTextures(1, new int[] { optionTexture }, 0);
		mGl.glDeleteTextures(1, new int[] { optionIcon }, 0);
		mGl.glDeleteTextures(1, new int[] { backGround }, 0);
		mGl.glDeleteTextures(1, new int[] { loadingTexture }, 0);
		mGl.glDeleteTextures(1, new int[] { helpClear }, 0);
		mGl.glDeleteTextures(1, new int[] { helpDestory }, 0);
		mGl.glDeleteTextures(1, new int[] { helpBlast }, 0);
		mGl.glDeleteTextures(1, new int[] { helpStop }, 0);
		mGl.glDeleteTextures(1, new int[] { helpRewinds }, 0);
		mGl.glDeleteTextures(1, new int[] { help_help }, 0);
		mGl.glDeleteTextures(1, new int[] { help_red }, 0);
		mGl.glDeleteTextures(1, new int[] { help_yellow }, 0);
		mGl.glDeleteTextures(1, new int[] { help_green }, 0);
		mGl.glDeleteTextures(1, new int[] { help_blue }, 0);
		mGl.glDeleteTextures(1, new int[] { help_purple }, 0);
		mGl.glDeleteTextures(1, new int[] { help_back }, 0);
		buttons = null;
		menu = null;
		optionThread.whileflag = false;
		soundPlayThread.flag = false;
		optionThread = null;
		help = null;
		option = null;
		mLoading = null;
		if (mSoundPool != null) {
			try {
				mSoundPool.release();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Set in update() and consumed by checkGo() in the same frame.
	 */
	public boolean isGo;

	/**
	 * Runs on the GL thread, which is the thread dispose() needs because it deletes textures
	 * through mGl. isGo is reset here, so the messages are sent and the textures deleted once.
	 */
	private void checkGo() {
		if (isGo) {
			isGo = false;
			activity.sendMessage(MyActivity.SUBJECT_SELECT);
			activity.sendMessage(MyActivity.DISMISS_FEATURE_VIEW);
			dispose();
		}
	}

	/**
	 * Returns a new texture id bound to the decoded drawable. If decoding fails, the id is still
	 * returned, with no image uploaded.
	 */
	private int initTexture(GL10 gl, int drawableId)
	{
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		int currTextureId = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, currTextureId);
		// Nearest-mipmap minification works only because GL_GENERATE_MIPMAP is turned on next,
		// which builds the mipmaps at upload. That step needs the gl to be a GL11, or the cast
		// throws.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR_MIPMAP_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		((GL11) gl).glTexParameterf(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP, GL10.GL_TRUE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		Bitmap bitmapTmp;
		InputStream is = null;
		try {
			is = this.getResources().openRawResource(drawableId);
			bitmapTmp = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			bitmapTmp = null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		if (bitmapTmp != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapTmp, 0);
			// GL keeps its own copy after the upload, so the bitmap's memory can be freed at once.
			bitmapTmp.recycle();
		}
		return currTextureId;
	}

	/**
	 * Ignores all input during the loading fade. It always returns true so it keeps receiving the
	 * rest of each gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float xdown, ydown, xup, yup, xmove, ymove;
		if (!isLoading) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Scales screen pixels into the 800x480 space. For example, x=800 on a 1600-wide
				// screen becomes 400.
				xdown = event.getX() * 800 / Constant.SCREEN_WIDTH;
				ydown = event.getY() * 480 / Constant.SCREEN_HEIGHT;
				if (!isButtonSoundPlay) {
					isButtonSoundPlay = true;
				}
				// Routing order for a down event: an open help panel swallows it, then the option
				// panel, then the play submenu, then the main buttons.
				if (!isHelpShow) {
					if (isOptionShow) {
						option.onTouchDown(xdown, ydown);
					} else if (buttons != null && buttons.isPlayPressed) {
						if (mMainMenuNormal != null) {
							// While the submenu's own help is showing, a tap only closes that
							// help.
							if (mMainMenuNormal.isHelpShow) {
								mMainMenuNormal.isHelpShow = false;
							} else {
								// A hit in the submenu starts the game unless that tap opened its
								// help. A miss closes the submenu.
								if (mMainMenuNormal.onTouchDown(xdown, ydown)) {
									if (!mMainMenuNormal.isHelpShow) {
										isPlayButtonPressed = true;
									}
								} else {
									if (buttons != null) {
										buttons.isPlayPressed = false;
									}
								}
							}
						}
					} else if (buttons != null
							&& buttons.onTouchDown(xdown, ydown)) {

					}
				}
				break;
			// A release only closes help or options through the corner rule. Otherwise it goes to
			// the main buttons.
			case MotionEvent.ACTION_UP:
				xup = event.getX() * 800 / Constant.SCREEN_WIDTH;
				yup = event.getY() * 480 / Constant.SCREEN_HEIGHT;
				if (isHelpShow) {
					dismissHelp(xup, yup);
				} else if (isOptionShow) {
					dismissOption(xup, yup);
				} else if (buttons != null) {
					buttons.onTouchUp(xup, yup);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				xmove = event.getX() * 800 / Constant.SCREEN_WIDTH;
				ymove = event.getY() * 480 / Constant.SCREEN_HEIGHT;
				if (!isHelpShow && !isOptionShow) {
					if (buttons != null) {
						buttons.onTouchMove(xmove, ymove);
					}
				}
				break;
			}
		}
		return true;
	}

	/**
	 * Recreates the SoundPool and reloads the click, since onPause released it.
	 */
	@Override
	public void onResume() {

		super.onResume();
		initSound();
	}

	@Override
	public void onPause() {

		super.onPause();
		if (mSoundPool != null) {
			mSoundPool.release();
		}
	}

	/**
	 * Every 20 ms, plays one click when sound is enabled and a down was flagged. Several downs
	 * within one period collapse into a single click. The play arguments are full left and right
	 * volume, priority 0, no loop and normal rate.
	 */
	private class SoundPlayThread extends Thread {
		public boolean flag = false;
		private int sleepSpan = 20;

		@Override
		public void run() {
			while (flag) {
				try {
					if (mSoundPool != null && Constant.isSoundPlay
							&& isButtonSoundPlay) {
						isButtonSoundPlay = false;

						try {
							mSoundPool.play(button_sound, 1, 1, 0, 0, 1);
						} catch (Exception e) {
						}
					}

				} catch (Exception e) {
				}

				try {
					Thread.sleep(sleepSpan);
				} catch (Exception e) {
				}

			}
		}

	}
}
