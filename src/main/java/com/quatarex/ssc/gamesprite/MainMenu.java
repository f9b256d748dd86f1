/*
 * Draws an 800 by 480 textured rectangle centred at (400, 240). The constructor builds the vertex
 * and texture-coordinate buffers. The three draw methods share those buffers and differ only in
 * which texture they bind, the depth they translate to, and whether they turn on the client
 * arrays. dispose deletes only the texture id given to the constructor.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.view.GameView;
import com.quatarex.ssc.view.MainMenuView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class MainMenu
{
	public int texture = 0;
	private FloatBuffer buttonVertex;
	private FloatBuffer buttonTexture;
	private int vCount = 6;
	/**
	 * Centre of the quad. With half extents of 400 and 240, the rectangle spans x 0 to 800 and y 0
	 * to 480 after translation.
	 */
	public final float x = 400;
	public final float y = 240;
	
	private float LENGTH_400 = 400;
	private float LENGTH_240 = 240;
	
	/**
	 * Moves the menu quads slightly back in z; drawSelfInGame uses 0 instead.
	 */
	private final float DEPTH = -0.9f;
	
	String TAG = "MainMenu";

	public MainMenu(int texture)
	{
		this.texture = texture;
		
		float[] mVertices = new float[]
		{
				-LENGTH_400, LENGTH_240, 0.0f,
				LENGTH_400, -LENGTH_240, 0.0f,
				-LENGTH_400, -LENGTH_240, 0.0f,
				
				-LENGTH_400, LENGTH_240, 0.0f,
				LENGTH_400, LENGTH_240, 0.0f,
				LENGTH_400, -LENGTH_240, 0.0f,
		};
		ByteBuffer bb = ByteBuffer.allocateDirect(mVertices.length * 4);
		bb.order(ByteOrder.nativeOrder());
		this.buttonVertex = bb.asFloatBuffer();
		this.buttonVertex.put(mVertices);
		this.buttonVertex.position(0);

		float[] ST = new float[]
		{
				0f, 1f, 
				1f, 0f, 
				0f, 0f,
				
				0f, 1f, 
				1f, 1f, 
				1f, 0f,
		};
		bb = ByteBuffer.allocateDirect(ST.length * 4);
		bb.order(ByteOrder.nativeOrder());
		this.buttonTexture = bb.asFloatBuffer();
		this.buttonTexture.put(ST);
		this.buttonTexture.position(0);
	}
	
		public void drawSelf(GL10 gl,MainMenuView mainMenuView)
		{
			// Turns on the vertex and texture-coordinate arrays itself, so it works even when no
			// earlier draw did. drawSelfInGame leaves that to the caller.
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mainMenuView.mainmenu_background);
			gl.glPushMatrix();
			gl.glLoadIdentity();

			gl.glTranslatef(x, y, DEPTH);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buttonVertex);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttonTexture);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
			gl.glPopMatrix();
		}
		
	public void drawSelf(GL10 gl)
	{
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		// Binds the id given to the constructor, unlike the overload above, which uses the view's
		// background texture.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glTranslatef(x, y, DEPTH);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buttonVertex);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttonTexture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
	}
	
	public void drawSelfInGame(GL10 gl,GameView gameView)
	{
		
		// Binds the first entry of the game view's texture array, not the texture field.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[0]);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glTranslatef(x, y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buttonVertex);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttonTexture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
	}
	
	public void dispose(GL10 gl)
	{
		// Deletes only this.texture; textures bound from mainMenuView or gameView are not released
		// here.
		gl.glDeleteTextures(1, new int[]
		{ this.texture }, 0);
	}
	
	public void onTouchDown(float x,float y)
	{

	}
	
	public void onTouchUp(float x,float y)
	{
		
	}
}
