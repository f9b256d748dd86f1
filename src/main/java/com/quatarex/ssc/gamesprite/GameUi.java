/*
 * Draws a pause-menu overlay and turns touches on it into menu state. The constructor fills direct
 * float buffers for three quad sizes (a 400-unit background, 240×84 bars and 60-unit icons), each
 * with texture coordinates for its region of one atlas. Touch-down and touch-move set per-bar
 * pressed flags, which drawSelf reads to hide the pressed bar. Touch-down also toggles the music
 * and sound settings, and touch-up reports continue, restart or level select to the GameView. Hit
 * tests use fixed coordinate bands rather than the drawn geometry, so moving an item in drawSelf
 * needs matching edits in all three touch methods.
 */
package com.quatarex.ssc.gamesprite;

import android.content.Context;

import com.quatarex.ssc.MyActivity;
import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.meida.MyMedia;
import com.quatarex.ssc.util.Constant;
import com.quatarex.ssc.util.ScoreRecorder;
import com.quatarex.ssc.view.GameView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GameUi {
	private final float BACK_GROUND_HALF_WIDTH = 200f; // 背景框大小
	private final float LONG_HALF_WIDTH_120 = 120f; // 菜单条目大小
	private final float LONG_HALF_HEIGHT_42 = 42f; // 菜单条目大小

	private final float HALF_WIDTH_30 = 30f; // 小图标大小

	private static final float DEPTH = 0.0f;

	/**
	 * Two triangles, three vertices each, for every quad drawn here.
	 */
	private int vCount = 6; // 顶点数
	/**
	 * Centre of the continue bar's touch band; NEXT_Y spaces the later bands and also the drawn
	 * bars.
	 */
	private final float CONTINUE_Y = 132f;
	private final float NEXT_Y = 70f;
	private MyMedia mMyMedia;

	final private float MENU_GAME_START_X = 400f;
	final public float MENU_GAME_END_Y = 250f;
	final public float MENU_GAME_START_Y = -340f;

	/**
	 * Horizontal touch range of the bars: 280..520 is 240 units wide, the same as a drawn bar.
	 */
	private final float CONTINUE_X_LEFT = 280f;
	private final float CONTINUE_X_RIGHT = 520f;

	private int texture; // 背景纹理id

	/**
	 * Read by drawSelf; a bar whose flag is true is not drawn that frame.
	 */
	public boolean isContinuePressed;
	public boolean isHelpPressed;

	public boolean isLevelSelectPressed;

	public boolean isRestartPressed;

	public boolean isEyePressed;
	private ScoreRecorder mScoreRecorder;

	private ByteBuffer vbb;

	private FloatBuffer mVertexBuffer; // 顶点坐标数据缓冲

	private ByteBuffer tbb;

	private FloatBuffer mTextureBuffer;

	private FloatBuffer vertexContinue;

	private FloatBuffer textureContinue;

	private FloatBuffer vertexRestart;

	private FloatBuffer textureRestart;

	private FloatBuffer vertexLevelselect;

	private FloatBuffer textureLevelselect;

	private FloatBuffer vertexHelp;

	private FloatBuffer textureHelp;

	private FloatBuffer smallVertex;

	private FloatBuffer textureMusic;

	private FloatBuffer eyeTexture;

	private FloatBuffer textureSound;

	public GameUi(int texture, Context context) {
		this.texture = texture;
		mMyMedia = new MyMedia(context);
		mScoreRecorder = ScoreRecorder.getInstance(context);
		this.isContinuePressed = false;
		this.isHelpPressed = false;
		this.isLevelSelectPressed = false;
		this.isRestartPressed = false;
		this.isEyePressed = false;
		float vertices[] = new float[] { -BACK_GROUND_HALF_WIDTH, // 顶点坐标
				BACK_GROUND_HALF_WIDTH, DEPTH, BACK_GROUND_HALF_WIDTH, -BACK_GROUND_HALF_WIDTH, DEPTH, -BACK_GROUND_HALF_WIDTH, -BACK_GROUND_HALF_WIDTH, DEPTH, // 第一个三角形

				-BACK_GROUND_HALF_WIDTH, BACK_GROUND_HALF_WIDTH, DEPTH, BACK_GROUND_HALF_WIDTH, BACK_GROUND_HALF_WIDTH, DEPTH, BACK_GROUND_HALF_WIDTH, -BACK_GROUND_HALF_WIDTH, DEPTH// 第二个三角形
		};

		float longVertices[] = new float[] { -LONG_HALF_WIDTH_120, // 顶点坐标
				LONG_HALF_HEIGHT_42, DEPTH, LONG_HALF_WIDTH_120, -LONG_HALF_HEIGHT_42, DEPTH, -LONG_HALF_WIDTH_120, -LONG_HALF_HEIGHT_42, DEPTH, // 第一个三角形

				-LONG_HALF_WIDTH_120, LONG_HALF_HEIGHT_42, DEPTH, LONG_HALF_WIDTH_120, LONG_HALF_HEIGHT_42, DEPTH, LONG_HALF_WIDTH_120, -LONG_HALF_HEIGHT_42, DEPTH// 第二个三角形
		};

		float smallVerticse[] = new float[] { -HALF_WIDTH_30, // 顶点坐标
				HALF_WIDTH_30, DEPTH, HALF_WIDTH_30, -HALF_WIDTH_30, DEPTH, -HALF_WIDTH_30, -HALF_WIDTH_30, DEPTH, // 第一个三角形

				-HALF_WIDTH_30, HALF_WIDTH_30, DEPTH, HALF_WIDTH_30, HALF_WIDTH_30, DEPTH, HALF_WIDTH_30, -HALF_WIDTH_30, DEPTH// 第二个三角形
		};

		// The background uses the atlas's left half, s 0..0.5 over the full t range, with t=1 on
		// the y=+200 edge.
		float textureST[] = { // 建立纹理
		0, 1, 0.5f, 0, 0, 0, 0, 1, 0.5f, 1, 0.5f, 0 };

		// Bars use s 0.5..0.875, each taking a quarter of t: continue 0..0.25, restart 0.25..0.5,
		// level select 0.5..0.75, help 0.75..1.
		float textureContinueT[] = { 0.5f, 0.25f, 0.875f, 0, 0.5f, 0, 0.5f, 0.25f, 0.875f, 0.25f, 0.875f, 0 };

		float textureRestartT[] = { 0.5f, 0.5f, 0.875f, 0.25f, 0.5f, 0.25f, 0.5f, 0.5f, 0.875f, 0.5f, 0.875f, 0.25f };

		float textureLevleSelectT[] = { 0.5f, 0.75f, 0.875f, 0.50f, 0.5f, 0.50f, 0.5f, 0.75f, 0.875f, 0.75f, 0.875f, 0.50f };

		float textureHelpT[] = { 0.5f, 1.0f, 0.875f, 0.75f, 0.5f, 0.75f, 0.5f, 1.0f, 0.875f, 1.0f, 0.875f, 0.75f };

		// Icons use the column s 0.875..1, with music, eye and sound in the first three quarters
		// of t.
		float textureMusicT[] = { 0.875f, 0.25f, 1.0f, 0f, 0.875f, 0f, 0.875f, 0.25f, 1.0f, 0.25f, 1.0f, 0f };

		float textureEyeT[] = { 0.875f, 0.5f, 1.0f, 0.25f, 0.875f, 0.25f, 0.875f, 0.5f, 1.0f, 0.5f, 1.0f, 0.25f };

		float textureSoundT[] = { 0.875f, 0.75f, 1.0f, 0.5f, 0.875f, 0.5f, 0.875f, 0.75f, 1.0f, 0.75f, 1.0f, 0.5f };

		// 创建顶点坐标数据缓冲
		// vertices.length*4是因为一个浮点数四个字节
		vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		mVertexBuffer = vbb.asFloatBuffer();// 转换为float型缓冲
		mVertexBuffer.put(vertices);// 向缓冲区中放入顶点坐标数据
		mVertexBuffer.position(0);// 设置缓冲区起始位置

		tbb = ByteBuffer.allocateDirect(textureST.length * 4);
		tbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		mTextureBuffer = tbb.asFloatBuffer();// 转换为float型缓冲
		mTextureBuffer.put(textureST);// 向缓冲区中放入纹理坐标数据
		mTextureBuffer.position(0);// 设置缓冲区起始位置

		vbb = ByteBuffer.allocateDirect(longVertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		vertexContinue = vbb.asFloatBuffer();// 转换为float型缓冲
		vertexContinue.put(longVertices);// 向缓冲区中放入顶点坐标数据
		vertexContinue.position(0);// 设置缓冲区起始位置

		tbb = ByteBuffer.allocateDirect(textureContinueT.length * 4);
		tbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		textureContinue = tbb.asFloatBuffer();// 转换为float型缓冲
		textureContinue.put(textureContinueT);// 向缓冲区中放入纹理坐标数据
		textureContinue.position(0);// 设置缓冲区起始位置

		vbb = ByteBuffer.allocateDirect(longVertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		vertexRestart = vbb.asFloatBuffer();// 转换为float型缓冲
		vertexRestart.put(longVertices);// 向缓冲区中放入顶点坐标数据
		vertexRestart.position(0);// 设置缓冲区起始位置

		tbb = ByteBuffer.allocateDirect(textureRestartT.length * 4);
		tbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		textureRestart = tbb.asFloatBuffer();// 转换为float型缓冲
		textureRestart.put(textureRestartT);// 向缓冲区中放入纹理坐标数据
		textureRestart.position(0);// 设置缓冲区起始位置

		vbb = ByteBuffer.allocateDirect(longVertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		vertexLevelselect = vbb.asFloatBuffer();// 转换为float型缓冲
		vertexLevelselect.put(longVertices);// 向缓冲区中放入顶点坐标数据
		vertexLevelselect.position(0);// 设置缓冲区起始位置

		tbb = ByteBuffer.allocateDirect(textureLevleSelectT.length * 4);
		tbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		textureLevelselect = tbb.asFloatBuffer();// 转换为float型缓冲
		textureLevelselect.put(textureLevleSelectT);// 向缓冲区中放入纹理坐标数据
		textureLevelselect.position(0);// 设置缓冲区起始位置

		vbb = ByteBuffer.allocateDirect(longVertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		vertexHelp = vbb.asFloatBuffer();// 转换为float型缓冲
		vertexHelp.put(longVertices);// 向缓冲区中放入顶点坐标数据
		vertexHelp.position(0);// 设置缓冲区起始位置

		tbb = ByteBuffer.allocateDirect(textureHelpT.length * 4);
		tbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		textureHelp = tbb.asFloatBuffer();// 转换为float型缓冲
		textureHelp.put(textureHelpT);// 向缓冲区中放入纹理坐标数据
		textureHelp.position(0);// 设置缓冲区起始位置

		vbb = ByteBuffer.allocateDirect(smallVerticse.length * 4);
		vbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		smallVertex = vbb.asFloatBuffer();// 转换为float型缓冲
		smallVertex.put(smallVerticse);// 向缓冲区中放入顶点坐标数据
		smallVertex.position(0);// 设置缓冲区起始位置

		tbb = ByteBuffer.allocateDirect(textureMusicT.length * 4);
		tbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		textureMusic = tbb.asFloatBuffer();// 转换为float型缓冲
		textureMusic.put(textureMusicT);// 向缓冲区中放入纹理坐标数据
		textureMusic.position(0);// 设置缓冲区起始位置

		vbb = ByteBuffer.allocateDirect(smallVerticse.length * 4);
		vbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		smallVertex = vbb.asFloatBuffer();// 转换为float型缓冲
		smallVertex.put(smallVerticse);// 向缓冲区中放入顶点坐标数据
		smallVertex.position(0);// 设置缓冲区起始位置

		tbb = ByteBuffer.allocateDirect(textureEyeT.length * 4);
		tbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		eyeTexture = tbb.asFloatBuffer();// 转换为float型缓冲
		eyeTexture.put(textureEyeT);// 向缓冲区中放入纹理坐标数据
		eyeTexture.position(0);// 设置缓冲区起始位置

		tbb = ByteBuffer.allocateDirect(textureSoundT.length * 4);
		tbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		textureSound = tbb.asFloatBuffer();// 转换为float型缓冲
		textureSound.put(textureSoundT);// 向缓冲区中放入纹理坐标数据
		textureSound.position(0);// 设置缓冲区起始位置

	}

	/**
	 * Clears the four bar flags only; isEyePressed keeps its value.
	 */
	public void clearStatus() {
		this.isContinuePressed = false;
		this.isRestartPressed = false;
		this.isLevelSelectPressed = false;
		this.isHelpPressed = false;
	}

	public void onTouchDown(float pressedDownPointX, float pressedDownPointY) {
		// Each band runs from 35 below to 21 above its centre: continue y 97..153, restart
		// 167..223, level select 237..293, help 307..363, icon row 377..433. Only the first
		// matching branch runs, so one touch sets at most one flag.
		if (pressedDownPointX >= CONTINUE_X_LEFT && pressedDownPointX <= CONTINUE_X_RIGHT && pressedDownPointY >= CONTINUE_Y - 35
				&& pressedDownPointY <= CONTINUE_Y + 21) {
			this.isContinuePressed = true;
		} else if (pressedDownPointX >= CONTINUE_X_LEFT && pressedDownPointX <= CONTINUE_X_RIGHT && pressedDownPointY >= CONTINUE_Y + NEXT_Y - 35
				&& pressedDownPointY <= CONTINUE_Y + NEXT_Y + 21) {
			this.isRestartPressed = true;
		} else if (pressedDownPointX >= CONTINUE_X_LEFT && pressedDownPointX <= CONTINUE_X_RIGHT && pressedDownPointY >= CONTINUE_Y + NEXT_Y * 2.0f - 35
				&& pressedDownPointY <= CONTINUE_Y + NEXT_Y * 2.0f + 21) {
			this.isLevelSelectPressed = true;
		} else if (pressedDownPointX >= CONTINUE_X_LEFT && pressedDownPointX <= CONTINUE_X_RIGHT && pressedDownPointY >= CONTINUE_Y + NEXT_Y * 3.0f - 35
				&& pressedDownPointY <= CONTINUE_Y + NEXT_Y * 3.0f + 21) {
			this.isHelpPressed = true;
		} else if (pressedDownPointX >= CONTINUE_X_LEFT && pressedDownPointX <= CONTINUE_X_LEFT + 100 && pressedDownPointY >= CONTINUE_Y + NEXT_Y * 4.0f - 35
				&& pressedDownPointY <= CONTINUE_Y + NEXT_Y * 4.0f + 21) {
			// Turning music off stores the choice, stops playback, then clears the shared flag
			// that drawSelf uses to show the icon.
			if (Constant.isMusicPlay) {
				mScoreRecorder.setMusicOn(false);
				mMyMedia.stopMusic();
				Constant.isMusicPlay = false;
			} else {
				mScoreRecorder.setMusicOn(true);
				// The track follows the current level: 20 or less → MUSIC_SUB1, 21..40 →
				// MUSIC_SUB2, higher → MUSIC_SUB3; e.g. level 35 plays MUSIC_SUB2.
				if (Level.level <= 20) {
					mMyMedia.PlayMusic(MyActivity.MUSIC_SUB1);
				} else if (Level.level <= 40) {
					mMyMedia.PlayMusic(MyActivity.MUSIC_SUB2);
				} else {
					mMyMedia.PlayMusic(MyActivity.MUSIC_SUB3);
				}

				Constant.isMusicPlay = true;
			}
		} else if (pressedDownPointX >= CONTINUE_X_LEFT + 140 && pressedDownPointX <= CONTINUE_X_RIGHT && pressedDownPointY >= CONTINUE_Y + NEXT_Y * 4.0f - 35
				&& pressedDownPointY <= CONTINUE_Y + NEXT_Y * 4.0f + 21) {
			if (Constant.isSoundPlay) {
				mScoreRecorder.setSoundOn(false);
				Constant.isSoundPlay = false;
			} else {
				mScoreRecorder.setSoundOn(true);
				Constant.isSoundPlay = true;
			}
		}
	}

	/**
	 * Moves the highlight as a finger slides: entering a bar sets its flag and clears the other
	 * three. Outside every bar the flags stay as they were, so the last bar entered stays hidden.
	 */
	public void onTouchMove(float pressedDownPointX, float pressedDownPointY) {
		if (pressedDownPointX >= CONTINUE_X_LEFT && pressedDownPointX <= CONTINUE_X_RIGHT && pressedDownPointY >= CONTINUE_Y - 35
				&& pressedDownPointY <= CONTINUE_Y + 21) {
			this.isContinuePressed = true;
			this.isRestartPressed = false;
			this.isLevelSelectPressed = false;
			this.isHelpPressed = false;
		} else if (pressedDownPointX >= CONTINUE_X_LEFT && pressedDownPointX <= CONTINUE_X_RIGHT && pressedDownPointY >= CONTINUE_Y + NEXT_Y - 35
				&& pressedDownPointY <= CONTINUE_Y + NEXT_Y + 21) {
			this.isContinuePressed = false;
			this.isRestartPressed = true;
			this.isLevelSelectPressed = false;
			this.isHelpPressed = false;
		} else if (pressedDownPointX >= CONTINUE_X_LEFT && pressedDownPointX <= CONTINUE_X_RIGHT && pressedDownPointY >= CONTINUE_Y + NEXT_Y * 2.0f - 35
				&& pressedDownPointY <= CONTINUE_Y + NEXT_Y * 2.0f + 21) {
			this.isContinuePressed = false;
			this.isRestartPressed = false;
			this.isLevelSelectPressed = true;
			this.isHelpPressed = false;
		} else if (pressedDownPointX >= CONTINUE_X_LEFT && pressedDownPointX <= CONTINUE_X_RIGHT && pressedDownPointY >= CONTINUE_Y + NEXT_Y * 3.0f - 35
				&& pressedDownPointY <= CONTINUE_Y + NEXT_Y * 3.0f + 21) {
			this.isContinuePressed = false;
			this.isRestartPressed = false;
			this.isLevelSelectPressed = false;
			this.isHelpPressed = true;
		}

	}

	/**
	 * Decides by the release position alone, not by which bar was pressed, so a drag from continue
	 * onto restart restarts. Help and the icon row do nothing on release, and the result is always
	 * false.
	 */
	public boolean onTouchUp(MyActivity myActivity, float pressUpX, float pressUpy, GameView father) {

		if (pressUpX >= CONTINUE_X_LEFT && pressUpX <= CONTINUE_X_RIGHT && pressUpy >= CONTINUE_Y - 35 && pressUpy <= CONTINUE_Y + 21) {
			// Each branch calls clearMenuStatus first, then restart or level selection is
			// requested through a GameView flag.
			father.clearMenuStatus();
		} else if (pressUpX >= CONTINUE_X_LEFT && pressUpX <= CONTINUE_X_RIGHT && pressUpy >= CONTINUE_Y + NEXT_Y - 35 && pressUpy <= CONTINUE_Y + NEXT_Y + 21) {
			father.clearMenuStatus();
			father.isShouldRestart = true;
		} else if (pressUpX >= CONTINUE_X_LEFT && pressUpX <= CONTINUE_X_RIGHT && pressUpy >= CONTINUE_Y + NEXT_Y * 2.0f - 35
				&& pressUpy <= CONTINUE_Y + NEXT_Y * 2.0f + 21) {
			father.clearMenuStatus();
			father.isGoToSelectView = true;
		}
		return false;
	}

	/**
	 * x and y place the menu centre. Pushing the matrix and loading identity keeps the overlay
	 * free of earlier transforms, and the pop at the end restores the caller's matrix.
	 */
	public void drawSelf(GL10 gl, float x, float y, GameView father) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.textures[texture]);
		gl.glPushMatrix();
		gl.glLoadIdentity(); // 绘画之前加载单位矩阵
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glTranslatef(x, y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
		// 绘制三角形
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);

		// Items are placed by cumulative translations, so bars sit at y-132, y-62, y+8 and y+78,
		// and z 0.1 puts them in front of the background. Changing one translate shifts every item
		// drawn after it.
		gl.glTranslatef(0, -CONTINUE_Y, 0.1f);

		if (!isContinuePressed) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexContinue);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureContinue);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		}

		gl.glTranslatef(0, NEXT_Y, 0);
		if (!isRestartPressed) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexRestart);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureRestart);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		}

		gl.glTranslatef(0, NEXT_Y, 0);
		if (!isLevelSelectPressed) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexLevelselect);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureLevelselect);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		}

		gl.glTranslatef(0, NEXT_Y, 0);
		if (!isHelpPressed) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexHelp);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureHelp);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		}

		// The icon row sits at y+148: music at x-80, eye at x+5 and sound at x+90 after the two
		// 85-unit steps.
		gl.glTranslatef(-80,NEXT_Y, 0);
		// The music and sound icons are drawn only while that setting is on; when it is off, the
		// icon is skipped.
		if (Constant.isMusicPlay) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, smallVertex);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureMusic);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		}

		gl.glTranslatef(85, 0, 0);
		if (!isEyePressed) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, smallVertex);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, eyeTexture);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		}

		gl.glTranslatef(85, 0, 0);
		if (Constant.isSoundPlay) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, smallVertex);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0,textureSound);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		}
		// Blending is switched off again, so later draws are not blended unless they enable it
		// themselves.
		gl.glDisable(GL10.GL_BLEND);
		gl.glPopMatrix();
	}

}
