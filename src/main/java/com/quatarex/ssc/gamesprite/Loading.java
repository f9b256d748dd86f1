/*
 * Draws one textured rectangle 160 units wide and 40 high, sampling a sub-region of a texture. The
 * constructor builds the vertex and texture-coordinate buffers once. Either drawSelf overload then
 * binds a texture, enables blending, draws the rectangle centred 100 units above the given point,
 * and restores the matrix and blend state. One overload binds the menu view's loadingTexture, the
 * other the id passed to the constructor.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.view.MainMenuView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Loading
{
	
	private FloatBuffer mVertexBuffer;
	ByteBuffer bb;
	private int vCount = 6;
	private int textureIds = 0;
	public int frameCount = 0;	
	private FloatBuffer textureBuffer;
	/**
	 * ZUMA_TOP is negative and ZUMA_BOTTOM positive, so the "bottom" vertices sit at y = +20 and
	 * the "top" ones at y = -20 in model space.
	 */
	private static final float ZUMA_TOP = -20;
	private static final float ZUMA_BOTTOM = 20;
	private static final float ZUMA_LEFT = -80;
	private static final float ZUMA_RIGHT = 80;
	public float x;
	public float y;
	public float angle;

	public Loading(int texIds)
	{
		textureIds = texIds;
		vCount = 6;
		
		float[] mVertices = new float[]
		{
				ZUMA_LEFT, ZUMA_BOTTOM, 0.0f,
				ZUMA_RIGHT, ZUMA_TOP, 0.0f,
				ZUMA_LEFT, ZUMA_TOP, 0.0f,
				
				ZUMA_LEFT, ZUMA_BOTTOM, 0.0f,
				ZUMA_RIGHT, ZUMA_BOTTOM, 0.0f,
				ZUMA_RIGHT, ZUMA_TOP, 0.0f,
		};
		bb = ByteBuffer.allocateDirect(mVertices.length * 4);
		bb.order(ByteOrder.nativeOrder());
		mVertexBuffer = bb.asFloatBuffer();
		mVertexBuffer.put(mVertices);
		mVertexBuffer.position(0);

		// Samples only the region from u 0.5 to 1 and v 0.5 to 0.625, in the same corner order as
		// the vertices above.
		float[] ST1 = new float[]
		{
				0.5f, 0.625f, 
				1f, 0.5f, 
				0.5f, 0.5f, 
				
				0.5f, 0.625f, 
				1f, 0.625f, 
				1f, 0.5f,
		};
		bb = ByteBuffer.allocateDirect(ST1.length * 4);
		bb.order(ByteOrder.nativeOrder());
		textureBuffer = bb.asFloatBuffer();
		textureBuffer.put(ST1);
		textureBuffer.position(0);
	}
	
	public void drawSelf(GL10 gl, float startX, float startY,MainMenuView mainMenuView)
	{
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mainMenuView.loadingTexture);
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// The push and pop wrap the load-identity and translate, so the caller's matrix is left as
		// it was.
		gl.glPushMatrix();
		gl.glLoadIdentity();

		gl.glTranslatef(startX, startY+100, 0);
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		
		
		gl.glPopMatrix();
		// Blending is switched off on return, so later draws render opaque unless they enable it
		// again.
		gl.glDisable(GL10.GL_BLEND);
	}
	
	public void drawSelf(GL10 gl, float startX, float startY)
	{
		gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureIds);
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glPushMatrix();
		gl.glLoadIdentity();

		gl.glTranslatef(startX, startY+100, 0);
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		
		
		gl.glPopMatrix();
		gl.glDisable(GL10.GL_BLEND);
	}
}
