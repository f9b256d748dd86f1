/*
 * Draws a flat shadow square for each x, y pair stored in shadowList2: add appends a pair, clear
 * empties the list, and draw binds texture 1 and calls present once per pair. All shadows share
 * one static 28 by 28 quad mapped to the one-eighth by one-eighth cell at that texture's origin.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.view.GameView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class BallShadow {

	/**
	 * Alternating x and y values; draw ignores a trailing odd value, since it loops size / 2
	 * times.
	 */
	public ArrayList<Float> shadowList2 = new ArrayList<Float>();
	private static final float size = 14;
	
	private class Position {
		float x;
		float y;
		
		public Position(float x, float y) {
			this.x = x;
			this.y = y;
		}
	}
	private static ByteBuffer bb;
	private static FloatBuffer vertexBuffer;
	private static FloatBuffer textureBuffer;		
	static {		
		float shadow_size[] = { // 顶点坐标系
			-size, size, 0.0f, size, -size, 0.0f, 	-size, -size, 0.0f, 
			-size, size, 0.0f, size, size, 0.0f, 	size, -size, 0.0f }; 
		bb = ByteBuffer.allocateDirect(shadow_size.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertexBuffer = bb.asFloatBuffer();
		vertexBuffer.put(shadow_size);
		vertexBuffer.position(0);
		
		float ST[] = { // 纹理的坐标系
			  0,     0.125f, 0.125f,  0, 0, 0, 0, 0.125f, 0.125f, 0.125f, 0.125f, 0 };			
		bb = ByteBuffer.allocateDirect(ST.length * 4);
		bb.order(ByteOrder.nativeOrder());
		textureBuffer = bb.asFloatBuffer();
		textureBuffer.put(ST);
		textureBuffer.position(0);
	}
	public void add(float x, float y) {
		shadowList2.add(x);
		shadowList2.add(y);
	}
	public void clear() {
		// The list is a public field, so it may have been set to null; clear then replaces it with
		// an empty list.
		if (shadowList2 != null) {
			shadowList2.clear();
		} else {
			shadowList2 = new ArrayList<Float>();
		}
	}
	public  void  draw(GL10 gl, GameView gameView) { 
		if (GameView.isShouldGameOverPlay) {
			return;
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[1]);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
		
		// shadowList2 holds x, y pairs
		int size2 = shadowList2.size();
		for (int i = 0; i < size2 / 2; i++){
			present(gl, shadowList2.get(2 * i), shadowList2.get(2 * i + 1));
		}
		
	}
	
	public void present(GL10 gl, float x, float y) {
        gl.glLoadIdentity();
        // Each shadow is shifted 5 units in x and in y from the given point and drawn at depth
        // -68.
        x += 5;
        y += 5;
		gl.glTranslatef(x, y, -68);	
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
	}
}
