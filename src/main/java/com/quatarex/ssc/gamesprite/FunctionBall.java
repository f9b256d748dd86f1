/*
 * Draws one textured, rotating power-up ball and picks the power it carries. The constructor
 * builds a 32-unit quad and 64 texture-coordinate buffers, one for each cell of an 8×8 atlas grid.
 * generateFunctionBall draws a random power, stores it in the static status, and combines it with
 * a colour to get an atlas cell index in the static functionBall. Each drawSelf call draws through
 * getFuctionBallTexture, which flips that index between an even/odd pair every half second, and
 * shrinks the scale from 3 toward 1.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.view.GameView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class FunctionBall {
	public static final int BACK = 2;

	public static final int EXP = 3;

	public static final int GUN = 0;

	public static final int NOFUN = -1;

	public static final int SAME = 4;
	public static final int STOP = 1;
	/**
	 * Quad corners span -16..16 on both axes; BOTTOM is positive y and takes the larger t of a
	 * cell.
	 */
	private static final float BOTTOM = 16;
	private static final float LEFT = -16;
	private static final float RIGHT = 16;
	private static final float TOP = -16;
	public static float BALL_DEPTH = 0f;
	private static final float DEPTH = -1.1f;
	/**
	 * Static, so shared by every instance; it must stay within 0..63 because it indexes
	 * textureBufferArray.
	 */
	public static int functionBall;
	/**
	 * Power from the latest generateFunctionBall call, one of GUN..SAME; NOFUN before any call.
	 */
	public static int status = NOFUN;
	// 8x8 张功能球贴图
	private FloatBuffer[] textureBufferArray = new FloatBuffer[8 * 8];
	public float angle;
	private FloatBuffer mVertexBuffer;// 顶点坐标数据缓冲
	private int textureNumber;
	/**
	 * 12 floats per cell: two triangles of three (s, t) pairs, in the same vertex order as
	 * mVertexBuffer.
	 */
	private float[] textureST = new float[8 * 8 * 12];
	private final int vCount;// 顶点数量
	public float x; // 原地图图x坐标

	public float y;// 原地图y坐标

	private float scale = 1.0f;// 缩放尺寸

	private long t2 = System.currentTimeMillis();// 计时器

	private long t1 = System.currentTimeMillis();

	public FunctionBall() {
		this.vCount = 6;

		scale = 3.0f;
		this.x = -100;
		this.y = -100;

		float vertices[] = new float[] { LEFT, BOTTOM, 0, RIGHT, TOP, 0, LEFT,
				TOP, 0, // 第一个三角形

				LEFT, BOTTOM, 0, RIGHT, BOTTOM, 0, RIGHT, TOP, 0// 第二个三角形
		};

		// 创建顶点坐标数据缓冲
		// vertices.length*4是因为一个浮点数四个字节
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());// 设置字节顺序
		mVertexBuffer = vbb.asFloatBuffer();// 转换为float型缓冲
		mVertexBuffer.put(vertices);// 向缓冲区中放入顶点坐标数据
		mVertexBuffer.position(0);// 设置缓冲区起始位置

		// 特别提示：由于不同平台字节顺序不同数据单元不是字节的要考虑使用nativeOrder()函数设置字节顺序

		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				// Row i, column j covers s from j/8 to (j+1)/8 and t from i/8 to (i+1)/8; e.g.
				// i=2, j=5 gives s 0.625..0.75, t 0.25..0.375.
				textureST[(i * 8 + j) * 12] = (j * 1.0f / 8 + 0);
				textureST[(i * 8 + j) * 12 + 1] = (i * 1.0f / 8 + 1.0f / 8);

				textureST[(i * 8 + j) * 12 + 2] = (j * 1.0f / 8 + 1.0f / 8);
				textureST[(i * 8 + j) * 12 + 3] = (i * 1.0f / 8 + 0);

				textureST[(i * 8 + j) * 12 + 4] = (j * 1.0f / 8 + 0);
				textureST[(i * 8 + j) * 12 + 5] = (i * 1.0f / 8 + 0);

				textureST[(i * 8 + j) * 12 + 6] = (j * 1.0f / 8 + 0);
				textureST[(i * 8 + j) * 12 + 7] = (i * 1.0f / 8 + 1.0f / 8);

				textureST[(i * 8 + j) * 12 + 8] = (j * 1.0f / 8 + 1.0f / 8);
				textureST[(i * 8 + j) * 12 + 9] = (i * 1.0f / 8 + 1.0f / 8);

				textureST[(i * 8 + j) * 12 + 10] = (j * 1.0f / 8 + 1.0f / 8);
				textureST[(i * 8 + j) * 12 + 11] = (i * 1.0f / 8 + 0);
			}
		}

		for (int i = 0; i < 8 * 8; i++) {
			// 768 floats * 4 bytes / 64 cells = 48 bytes, the 12 floats of one cell; buffer i
			// holds cell row*8 + column.
			vbb = ByteBuffer.allocateDirect(textureST.length * 4 / (8 * 8));
			vbb.order(ByteOrder.nativeOrder());
			textureBufferArray[i] = vbb.asFloatBuffer();
			textureBufferArray[i].put(textureST, i * 12, 12);
			textureBufferArray[i].position(0);
		}
	}

	public void drawSelf(GL10 gl, boolean isNew, GameView gameView) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[2]);
		gl.glLoadIdentity();

		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glTranslatef(x, y, DEPTH + BALL_DEPTH);
		// Subtracting from 360 turns a growing angle into a clockwise spin about z.
		gl.glRotatef(360 - angle % 360, 0, 0, 1);

		gl.glScalef(scale, scale, 1);

		// 为画笔指定顶点坐标数据
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getFuctionBallTexture());

		// 绘制三解形
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);

		// About every 50 ms the scale drops by 0.2, so from 3.0 it reaches about 1.0 in roughly
		// ten steps and is then held at 1.0.
		if (System.currentTimeMillis() - t2 > 50) {
			if (scale > 1.0f)
				scale -= 0.2f;
			else
				scale = 1.0f;

			t2 = System.currentTimeMillis();
		}
	}

	public FloatBuffer getFuctionBallTexture() {
		// An even index steps up one and an odd one steps down, so the cell alternates within a
		// pair such as 26 and 27.
		if (System.currentTimeMillis() - t1 > 500) {
			if (functionBall % 2 == 0)
				functionBall++;
			else
				functionBall--;
			t1 = System.currentTimeMillis();
		}
		return textureBufferArray[functionBall];
	}

	public FloatBuffer generateFunctionBall(int color, GameView gameView) {
		functionBall = new Random().nextInt(5);
		functionBall %= 5;
		if (functionBall < 0) {
			functionBall = -functionBall;
		}
		changeFunctionBallStatus(color, gameView);
		return textureBufferArray[functionBall];
	}

	private void changeFunctionBallStatus(int color, GameView gameView) {
		switch (functionBall) {
		case GUN:
			status = FunctionBall.GUN;
			break;
		case STOP:
			status = FunctionBall.STOP;
			break;
		case BACK:
			status = FunctionBall.BACK;
			break;
		case EXP:
			status = FunctionBall.EXP;
			break;
		case SAME:
			status = FunctionBall.SAME;
			break;
		}
		// 按球的颜色选取对应贴图行
		int temp = functionBall * 2;
		if (color == 9) {
			functionBall = temp;
		} else if (color == 5) {
			functionBall = temp + 10;
		} else if (color == 7) {
			functionBall = temp + 20;
		} else if (color == 6) {
			functionBall = temp + 30;
		} else if (color == 8) {
			functionBall = temp + 40;
		} else if (color == 10) {
			functionBall = temp + 50;
		}
	}

}
