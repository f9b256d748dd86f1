/*
 * Shows a level-selection screen on an OpenGL surface: three pages of twenty level buttons in a 4
 * by 5 grid, scrolled sideways by moving sub.X between the rest positions 400, -400 and -1200.
 * Touches arrive on the UI thread, are scaled into an 800 by 480 space and only set flags for
 * scroll direction, chosen level, back and sound. The render thread reads those flags each frame
 * in onDrawFrame, which draws, plays any pending click sound and calls update to advance a scroll
 * or leave the screen. Leaving deletes the textures, releases the sound pool, asks the activity to
 * switch view and sets isGo so no further frame is drawn.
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

import com.quatarex.ssc.MyActivity;
import com.quatarex.ssc.R;
import com.quatarex.ssc.gamesprite.NormalInSelect;
import com.quatarex.ssc.gamesprite.SelectWord;
import com.quatarex.ssc.gamesprite.SubjectSmallIcon;
import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.ui.Subject;
import com.quatarex.ssc.util.Constant;
import com.quatarex.ssc.util.ScoreRecorder;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * 
 * 选题类
 */
public class SubjectSelect extends GLSurfaceView {
	
	MyActivity activity;
	private SceneRenderer renderer;
 
	// 游戏是否前进的标志，布尔型变量
	public static boolean isGoToMainMenu = false, isGoToGameView = false,
			isGoToLoadingView = false;
	// 纹理索引
	public static final int subject_small = 0, subject_icon = 1, subject1 = 2,
			subject2 = 3, subject3 = 4, xuanguanzi = 5, normal = 6, hard = 7,
			pan = 8;
	// 游戏等级切换关数问题，多少关下一等级
	public static final int LEVEL_UP_NUMBER = 60;
	// 计分表
	private ScoreRecorder mScoreRecorder;
	// 存放游戏全部纹理
	public static int[] textures = new int[9];

	// 返回按钮的大小
	private static final float BACK_WIDTH = 100f, BACK_HEIGHT = 100f;
	/**
	 * Page strip whose X is the scroll offset; touch handling and level lookup compare it exactly
	 * against the rest positions 400, -400 and -1200.
	 */
	private Subject sub;
	// 按下图形时的X和Y坐标
	private float pressX, pressY, pressDownX;
	// 判断手指是否抬起
	private boolean isUp;

	// 判断是否需要释放游戏中的纹理
	public static boolean isShouldDisposeGameTexture = false;
	/**
	 * Set when a scroll starts and cleared once X lands on a rest position; finger releases are
	 * ignored while it is set.
	 */
	private boolean isMoving;

	/**
	 * Scroll requests named by target: goLeft400 and goLeftfu400 raise X to 400 and -400,
	 * goRightfu400 and goRightfu1200 lower it to -400 and -1200.
	 */
	private boolean goLeft400, goLeftfu400, goRightfu400, goRightfu1200;
	/**
	 * Pixels per frame in the 800-wide space, so each 800-pixel page change takes 10 frames.
	 */
	private final float speed = 80;
	// 目录2对象
	private SubjectSmallIcon mSubjectSmallIcon;
	// 普通关卡或者困难关卡对象
	NormalInSelect mNormalInSelect;
	// 每页字体的占位精灵
	SelectWord sw;
	// 防止退出后背景闪一下，一个的标志
	public boolean isGo;

	private int button_sound;
	// 声音池
	private SoundPool mSoundPool;

	private GL10 mGl;
	private final String TAG = "SubjectSelect";
	/**
	 * Set by a hit test on touch and cleared by playSound on the next frame, so each click sounds
	 * once.
	 */
	private boolean isButtonSoundPlay;
	public SubjectSelect ss;

	private float diffX;

	/**
	 * The static main-menu flag is reset because static fields keep the value left by an earlier
	 * instance; setRenderer must precede setRenderMode.
	 */
	public SubjectSelect(Context context) {
		super(context);
		ss = this;
		isGoToMainMenu = false;
		activity = (MyActivity) context;
		renderer = new SceneRenderer(); // 创建场景绘制器
		this.setRenderer(renderer);
		this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

		mScoreRecorder = ScoreRecorder.getInstance(context);
		initSound();
	}

	/**
	 * Called every frame from the render thread; it plays only when sound is enabled and a click
	 * was flagged since the last frame.
	 */
	public void playSound() {
		if (Constant.isSoundPlay) {
			if (isButtonSoundPlay) {
				isButtonSoundPlay = false;
				mSoundPool.play(button_sound, 1.0f, 1.0f, 0, 0, 1.0f);
			}
		}
	}

	private void initSound() {
		try {
			mSoundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
			button_sound = mSoundPool.load(activity, R.raw.button, 1);
		} catch (Exception e) {
		}
	}

	/**
	 * 初始化纹理
	 */
	public void initTexture(GL10 gl, int drawableId, int textureId) {
		// 生成纹理ID
		gl.glGenTextures(1, textures, textureId); // 生成一个纹理
		// glGenTextures wrote the new name into textures[textureId], so the index constants decide
		// which slot each image lands in.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[textureId]);// 绑定纹理着色图
		// The mipmap min filter works because GL_GENERATE_MIPMAP is set before texImage2D uploads
		// level 0.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,
				GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR_MIPMAP_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,
				GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		((GL11) gl).glTexParameterf(GL10.GL_TEXTURE_2D,
				GL11.GL_GENERATE_MIPMAP, GL10.GL_TRUE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_CLAMP_TO_EDGE);

		InputStream is = null;
		Bitmap bitmapTmp = null;
		try {
			is = this.getResources().openRawResource(drawableId);
			bitmapTmp = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// If reading or decoding failed, the exception was dropped and the texture keeps its
		// parameters but gets no image.
		if (bitmapTmp != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapTmp, 0); // 上传纹理图片
			bitmapTmp.recycle(); // 立即释放掉位图占用的面积
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Maps device pixels into the 800 by 480 space of glOrthof; e.g. x 900 on a 1800-wide
		// screen gives 400.
		pressX = event.getX() * 800 / Constant.SCREEN_WIDTH;
		pressY = event.getY() * 480 / Constant.SCREEN_HEIGHT;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressDownX = event.getX() * 800 / Constant.SCREEN_WIDTH;
			isUp = false;
			break;
		case MotionEvent.ACTION_UP:
			isUp = true;
			// A page must be at rest for any tap to count, so half-scrolled pages cannot be
			// tapped.
			if (isMoving) {
				break;
			}
			if (sub != null
					&& (sub.X == 400 || sub.X == -400 || sub.X == -1200)) {
				/**
				 * 检测是否关卡被点击
				 */
				if (isBackClicked(pressX, pressY) && !isGo) {
					isButtonSoundPlay = true;
					isGoToMainMenu = true;

				}
				// isNextClicked also stores the tapped level in Level.level before update leaves
				// for the game view.
				if (isNextClicked(pressX, pressY) && !isGo) {
					isButtonSoundPlay = true;
					isGoToLoadingView = true;
				}
				/**
				 * 检测向左按钮是否点击，移动目录
				 */
				if (sub.X == -400 || sub.X == -1200) {
					// Left is offered only from the second and third pages.
					if (isLeftClicked(pressX, pressY) && !isGo) {
						goLeft();
					}
				}
				/**
				 * 检测向右按钮是否点击，移动目录
				 */
				if (sub.X == 400 || sub.X == -400) {
					// Right is offered only from the first and second pages; goRight picks the
					// target from the current X.
					if (isRightClicked(pressX, pressY) && !isGo) {
						if (sub.X == 400) {
							goRight();
						}
						if (sub.X == -400) {
							goRight();
						}
					}
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Runs once per frame after drawing. Each scroll flag moves X by speed until it reaches or
	 * passes its target, then clamps and clears the flag and isMoving; e.g. goLeft400 from -400
	 * gives -320, -240 and so on, reaching 400 after 10 frames.
	 */
	private void update() {
		
		if (goLeft400) {

			if (sub.X < 400) {
				sub.X += speed;
			}
			if (sub.X >= 400) {
				sub.X = 400;
				goLeft400 = false;
				isMoving = false;
			}
		}

		if (goLeftfu400) {
			if (sub.X < -400) {
				sub.X += speed;
			}
			if (sub.X >= -400) {
				sub.X = -400;
				goLeftfu400 = false;
				isMoving = false;
			}
		}
		if (goRightfu400) {
			if (sub.X >= -400) {
				sub.X -= speed;
			}
			if (sub.X <= -400) {
				sub.X = -400;
				goRightfu400 = false;
				isMoving = false;
			}
		}
		if (goRightfu1200) {
			if (sub.X > -1200) {
				sub.X -= speed;
			}
			if (sub.X <= -1200) {
				sub.X = -1200;
				goRightfu1200 = false;
				isMoving = false;
			}
		}
		if (sub != null) {
			sub.update();
		}
		// The static flag is cleared so a later instance does not leave at once; isGo stops
		// onDrawFrame from drawing with deleted textures.
		if (isGoToMainMenu) {
			isGoToMainMenu = false;
			dispose(mGl);
			// 切换到主菜单
			activity.sendMessage(MyActivity.MAIN_VIEW);
			isGo = true;
		}
		if (isGoToLoadingView) {
			isGoToLoadingView = false;
			dispose(mGl);
			// 切换到游戏界面
			activity.sendMessage(MyActivity.GAME_VIEW);
			isGo = true;
		}
	}



	/**
	 * From -400 this scrolls back to the first page, from -1200 to the second.
	 */
	private void goLeft() {

		if (sub.X == -400) {
			goLeft400 = true;
			isMoving = true;
		}
		if (sub.X == -1200) {
			goLeftfu400 = true;
			isMoving = true;
		}
	}

	/**
	 * From -400 this scrolls to the third page, from 400 to the second.
	 */
	private void goRight() {
		if (sub.X == -400) {
			isMoving = true;
			goRightfu1200 = true;
		}
		if (sub.X == 400) {
			isMoving = true;
			goRightfu400 = true;
		}
	}

	/**
	 * True only for an unlocked level cell; the level number is recorded as a side effect.
	 */
	private boolean isNextClicked(float x, float y) {
		boolean temp = true;
		if (sub != null && checkGameSelected(x, y) > 0) {
			isButtonSoundPlay = true;
			Level.level = checkGameSelected(x, y);
		} else {
			temp = false;
		}
		return temp;
	}

	/**
	 * Left arrow hit box: x below 90, y between 200 and 280.
	 */
	private boolean isLeftClicked(float x, float y) {
		boolean temp = true;
		if (x < 90 && y > 200 && y < 280) {
			isButtonSoundPlay = true;
		} else {
			temp = false;
		}
		return temp;
	}

	private boolean isRightClicked(float x, float y) {
		boolean temp = true;
		if (x > 710 && y > 200 && y < 280) {
			isButtonSoundPlay = true;
		} else {
			temp = false;
		}
		return temp;
	}

	/**
	 * 判断返回按钮是否被点击
	 */
	private boolean isBackClicked(float x, float y) {
		// Back button is the 100 by 100 square at bottom left: x in (0, 100], y in (380, 480].
		boolean temp = true;
		if (x > 0 && x <= 0 + BACK_WIDTH && y > (480 - BACK_HEIGHT)
				&& y <= (480 - BACK_HEIGHT) + BACK_HEIGHT) {
			isButtonSoundPlay = true;
		} else {
			temp = false;
		}
		return temp;
	}

	/**
	 * 判断到底是第几关被点击了
	 */
	private int checkGameSelected(float x, float y) {
		// Page offset 0, 20 or 40 turns a cell index into an overall level index.
		int season_number = 0;
		if (sub.X == -400)
			season_number = 20;
		else if (sub.X == -1200)
			season_number = 40;
		for (int i = 0; i < 4; i++) {
			for (int i2 = 0; i2 < 5; i2++) {
				// Cells are 75 by 75, stepping 127 across and 96 down. E.g. on page -400 a tap at
				// (240, 180) hits column 1, row 1, index 20 + 1 + 5 = 26, giving level 27 if it
				// has stars or is in gameNoStarButCanPlayList.
				if (x >= 108 + i2 * 127 && x <= 183 + i2 * 127
						&& y >= 71 + i * 96 && y <= 146 + i * 96) {
					if (mScoreRecorder.starList.get(season_number
							+ (i2 + (i * 5)))> 0)
						return season_number + (i2 + i * 5) + 1;
					else {
						for (Integer temp : sub.gameNoStarButCanPlayList) {
							if (temp == (season_number + (i2 + (i * 5)) + 1))
								return season_number + (i2 + (i * 5)) + 1;
						}
					}
				}
			}
		}
		// 0 means no cell was hit or the level is locked; levels count from 1.
		return 0;
	}

	/**
	 * 释放纹理
	 */
	public void dispose(GL10 gl) {
		// Deletes all nine slots; the unloaded difficulty slot holds 0, which glDeleteTextures
		// ignores. A fresh array keeps deleted names from being reused.
		gl.glDeleteTextures(textures.length, textures, 0);
		textures = new int[9];
		if (mSoundPool != null) {
			try {
				mSoundPool.release();
			} catch (Exception e) {

			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new SoundPool is built on every resume, because dispose may already have released the
		// old one; the old one is released first.
		if (mSoundPool != null) {
			mSoundPool.release();
		}
		initSound();
	}

	/**
	 * 场景绘制器
	 */
	private class SceneRenderer implements GLSurfaceView.Renderer {
		private boolean isFirstChanged = true;
		/**
		 * Draw order sets layering: page, words, small icons, sub.draw2, then the difficulty
		 * sprite.
		 */
		public void onDrawFrame(GL10 gl) {
			if (!isGo) {
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
				gl.glMatrixMode(GL10.GL_MODELVIEW);
				gl.glLoadIdentity();
				gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
				gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				sub.draw(gl);
				sw.present(gl,sub.X, ss);
				mSubjectSmallIcon.present(gl,sub.X);
				sub.draw2(gl);
				// Snap-back when no button scroll is active: each frame X moves a third of the way
				// to the nearest rest position and lands within 5 pixels; e.g. from 100 toward 400
				// it goes to 200, then about 266.7.
				if(isMoving && isUp){
					if(!goLeft400&&!goLeftfu400&&!goRightfu1200&&!goRightfu400){
						if(sub.X<400&&sub.X>=0){
							sub.X+=(400-sub.X)/3;
							if(400-sub.X<5){
								sub.X=400;
								isMoving=false;
							}
						}
						if(sub.X<0&&sub.X>-400){
							sub.X-=(sub.X-(-400))/3;
							if(sub.X-(-400)<5){
								sub.X=-400;
								isMoving=false;
							}
						}
						if(sub.X<=-400&&sub.X>-800){
							sub.X+=((-400)-sub.X)/3;
							if(-400-sub.X<5){
								sub.X=-400;
								isMoving=false;
							}
						}
						if(sub.X<=-800&&sub.X>-1200){
							sub.X-=(sub.X-(-1200))/3;
							if(sub.X-(-1200)<5){
								sub.X=-1200;
								isMoving=false;
							}
						}
					}
					
				}
				
				mNormalInSelect.present(gl, ss);
				gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
				playSound();
				update();
			}
		}

		public void onSurfaceChanged(GL10 gl, int width, int height) {
			// The projection is set only on the first size change after the surface is created;
			// later changes keep the first viewport.
			if(isFirstChanged){
				isFirstChanged=false;
				gl.glViewport(0, 0, width, height); // 设置视图窗口
				gl.glMatrixMode(GL10.GL_PROJECTION); // 设置投影矩阵
				gl.glLoadIdentity();
				// Top-left origin with y growing down, matching the scaled touch coordinates.
				gl.glOrthof(0, 800, 480, 0, -10, 10);
			}
		}

		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			
			// A new surface has a new context, which needs the projection again.
			isFirstChanged = true;
			gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);// 传递纠正透视的参考信息
			gl.glClearColor(0f, 1f, 0f, 0);
			gl.glEnable(GL10.GL_ALPHA_TEST);
			gl.glEnable(GL10.GL_DITHER); // 打开给定能力，这个为抖动
			gl.glEnable(GL10.GL_CULL_FACE); // 打开剔除
			gl.glEnable(GL10.GL_DEPTH_TEST); // 打开给定能力，这个为深度测试
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glShadeModel(GL10.GL_SMOOTH);
			// Textures must exist before initObject passes their names to the sprites; each new
			// surface rebuilds both.
			initPicture(gl);
			initObject();
			readData();
			
			
			// Kept for dispose, which update calls on this render thread.
			mGl = gl;
		}

		private void readData() {
			// Creates the activity's recorder if missing, then reloads stored progress.
			if (activity.mScoreRecorder == null) {
				activity.mScoreRecorder = ScoreRecorder
						.getInstance(activity);
			}
			activity.mScoreRecorder.read();

		}

		private void initPicture(GL10 gl) {
			initTexture(gl, R.drawable.selectsmall, subject_small);
			initTexture(gl, R.drawable.xuanguanbujian, subject_icon);
			initTexture(gl, R.drawable.subject_select_1, subject1);
			initTexture(gl, R.drawable.subject_select_2, subject2);
			initTexture(gl, R.drawable.subject_select_3, subject3);
			initTexture(gl, R.drawable.xuanguanzi, xuanguanzi);
			// Only the current difficulty's image is loaded; the other slot stays 0.
			if (Constant.isNormal) {
				initTexture(gl, R.drawable.normal1, normal);
			} else {
				initTexture(gl, R.drawable.hard, hard);
			}
			initTexture(gl, R.drawable.ban, pan);
		}

		/**
		 * 初始化对象
		 */
		private void initObject() {
			sub = new Subject(activity, textures[subject_small],textures[subject1], textures[subject2], textures[subject3]);
			mSubjectSmallIcon=new SubjectSmallIcon(textures[subject_icon]);
			mNormalInSelect = new NormalInSelect();
			sw = new SelectWord();
		}
	}
}
