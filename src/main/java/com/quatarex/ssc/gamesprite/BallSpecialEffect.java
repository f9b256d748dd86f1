/*
 * Plays a frame animation on a 40 by 40 quad: one vertex buffer holds two triangles centred on the
 * origin, and seven texture-coordinate buffers each select one frame from a strip of the texture.
 * drawSelf picks the frame for num through getFloatBuffer and draws the quad at the public x and
 * y, using the texture whose index was given to the constructor.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.view.GameView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class BallSpecialEffect {

	/**
	 * BOTTOM is +20 and TOP -20, so the bottom edge has the larger y; the texture coordinates
	 * below pair that edge with t = 0.375 and the top edge with t = 0.25.
	 */
	private static final float BOTTOM = 20;
	private static final float TOP = -20;
	private static final float LEFT = -20;
	private static final float RIGHT = 20;
	/**
	 * Added to whatever z the caller's matrix already has, since drawSelf does not load the
	 * identity.
	 */
	private static final float DEPTH = -1;
	
	private FloatBuffer gunTextureBuffer1;
	private FloatBuffer gunTextureBuffer2;
	private FloatBuffer gunTextureBuffer3;
	private FloatBuffer gunTextureBuffer4;
	private FloatBuffer gunTextureBuffer5;
	private FloatBuffer gunTextureBuffer6;
    private FloatBuffer gunTextureBuffer7;
    
    private FloatBuffer    mVertexBuffer;
    private static final int vCount = 6;
    /**
     * Index into gameView.textures, not a GL texture name.
     */
    int texture;
	public BallSpecialEffect(int tex) {
    
	        texture = tex;
	        float vertices[] = { // 顶点坐标系
	        		LEFT, BOTTOM, 0.0f, RIGHT, TOP, 0.0f, 
	        		LEFT, TOP, 0.0f, LEFT, BOTTOM, 0.0f, 
	        		RIGHT, BOTTOM, 0.0f, RIGHT, TOP, 0.0f };
	        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4); 
	        vbb.order(ByteOrder.nativeOrder());
	        mVertexBuffer = vbb.asFloatBuffer();
	        mVertexBuffer.put(vertices);
	        mVertexBuffer.position(0);
	        // Each frame is a 0.125-wide cell in the band t = 0.25 to 0.375; frame k spans s =
	        // 0.125k to 0.125(k+1), so gunST1 covers 0 to 0.125 and gunST7 covers 0.75 to 0.875.
	        // Vertex order matches the vertices array: left-bottom, right-top, left-top, then
	        // left-bottom, right-bottom, right-top.
	        float gunST1[] = { // 纹理的坐标系
	                0.0f, 0.375f, 0.125f, 0.25f, 0.0f, 0.25f, 
	                0.0f, 0.375f, 0.125f, 0.375f, 0.125f, 0.25f };
	        float gunST2[] = {
	        		0.125f, 0.375f, 0.250f, 0.25f, 0.125f, 0.25f, 
	        		0.125f, 0.375f, 0.250f, 0.375f, 0.250f, 0.25f };
	        float gunST3[] = {
	        		0.250f, 0.375f, 0.375f, 0.25f, 0.250f, 0.25f, 
	        		0.250f, 0.375f, 0.375f, 0.375f, 0.375f, 0.25f };
	        float gunST4[] = {
	        		0.375f, 0.375f, 0.500f, 0.25f, 0.375f, 0.25f, 
	        		0.375f, 0.375f, 0.500f, 0.375f, 0.500f, 0.25f };
	        float gunST5[] = {
	        		0.500f, 0.375f, 0.625f, 0.25f, 0.500f, 0.25f, 
	        		0.500f, 0.375f, 0.625f, 0.375f, 0.625f, 0.25f };
	        float gunST6[] = {
	        		0.625f, 0.375f, 0.750f, 0.25f, 0.625f, 0.25f, 
        			0.625f, 0.375f, 0.750f, 0.375f, 0.750f, 0.25f };
	        float gunST7[] = {
	        		0.750f, 0.375f, 0.875f, 0.25f, 0.750f, 0.25f, 
    				0.750f, 0.375f, 0.875f, 0.375f, 0.875f, 0.25f };

	        ByteBuffer tbb = ByteBuffer.allocateDirect(gunST1.length * 4);
	        tbb.order(ByteOrder.nativeOrder());
	        gunTextureBuffer1 = tbb.asFloatBuffer();
	        gunTextureBuffer1.put(gunST1);
	        gunTextureBuffer1.position(0);
	        tbb = ByteBuffer.allocateDirect(gunST2.length * 4);
	        tbb.order(ByteOrder.nativeOrder());
	        gunTextureBuffer2 = tbb.asFloatBuffer();
	        gunTextureBuffer2.put(gunST2);
	        gunTextureBuffer2.position(0);
	        tbb = ByteBuffer.allocateDirect(gunST3.length * 4);
	        tbb.order(ByteOrder.nativeOrder());
	        gunTextureBuffer3 = tbb.asFloatBuffer();
	        gunTextureBuffer3.put(gunST3);
	        gunTextureBuffer3.position(0);
	        tbb = ByteBuffer.allocateDirect(gunST4.length * 4);
	        tbb.order(ByteOrder.nativeOrder());
	        gunTextureBuffer4 = tbb.asFloatBuffer();
	        gunTextureBuffer4.put(gunST4);
	        gunTextureBuffer4.position(0);
	        tbb = ByteBuffer.allocateDirect(gunST5.length * 4);
	        tbb.order(ByteOrder.nativeOrder());
	        gunTextureBuffer5 = tbb.asFloatBuffer();
	        gunTextureBuffer5.put(gunST5);
	        gunTextureBuffer5.position(0);
	        tbb = ByteBuffer.allocateDirect(gunST6.length * 4);
	        tbb.order(ByteOrder.nativeOrder());
	        gunTextureBuffer6 = tbb.asFloatBuffer();
	        gunTextureBuffer6.put(gunST6);
	        gunTextureBuffer6.position(0);
	        tbb = ByteBuffer.allocateDirect(gunST7.length * 4);
	        tbb.order(ByteOrder.nativeOrder());
	        gunTextureBuffer7 = tbb.asFloatBuffer();
	        gunTextureBuffer7.put(gunST7);
	        gunTextureBuffer7.position(0);
	        
	}
	
	public void drawSelf(GL10 gl, int num, GameView gameView) {

	        // The push and pop keep the caller's matrix, with the translation applied on top of
	        // it. On return blending is off, texturing is left on, and the vertex and texture
	        // pointers still point at this object's buffers, so a later draw that sets no pointers
	        // of its own would use them.
	        gl.glPushMatrix();
	        gl.glEnable(GL10.GL_TEXTURE_2D);
	        gl.glEnable(GL10.GL_BLEND);
	        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);		        
	        // 设置位置
	        gl.glTranslatef(x, y, DEPTH);		        
	        // 设置顶点和当前帧的纹理坐标
	        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
	        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getFloatBuffer(num));

	        // 绑定纹理
	        gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[texture]);
	        // 绘制图形
	        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
	        gl.glDisable(GL10.GL_BLEND);
	        // 恢复矩阵
	        gl.glPopMatrix();


	}
	public float x;
	public float y;

	/**
	 * Maps num 0 to 5 to the first six frames; every other value, including 6, negatives and
	 * larger numbers, gives the last frame. For example num 3 returns gunTextureBuffer4, s 0.375
	 * to 0.5.
	 */
	private FloatBuffer getFloatBuffer(int i) {
		FloatBuffer buffer = null;
		switch (i) {
		case 0:
			buffer = gunTextureBuffer1;
			break;
		case 1:
			buffer = gunTextureBuffer2;
			break;
		case 2:
			buffer = gunTextureBuffer3;
			break;
		case 3:
			buffer = gunTextureBuffer4;
			break;
		case 4:
			buffer = gunTextureBuffer5;
			break;
		case 5:
			buffer = gunTextureBuffer6;
			break;
		default:
			buffer = gunTextureBuffer7;
		}
		return buffer;
	}

}
