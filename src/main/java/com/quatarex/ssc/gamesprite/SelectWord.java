/*
 * Draws three word labels for the subject selection screen, placed 800 units apart along x so that
 * a single offset scrolls all of them together. The constructor builds one vertex buffer and one
 * texture buffer per word, and present binds the shared texture and draws each word at y = 38.
 * Each instance allocates its own buffers.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.view.SubjectSelect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class SelectWord
{

	/**
	 * Half-widths and half-heights of the three word quads; word 1, for example, is 186 by 42
	 * units.
	 */
	private float length1 = 93.00f;
	private float length2 = 98.5f;
	private float length3 = 104.5f;
	private float heigth1 = 21f;
	private float heigth2 = 20.5f;
	private float heigth3 = 21f;
	private float[] vertex1 = new float[]
	{ -length1, heigth1, 0f, length1, -heigth1, 0f, -length1, -heigth1, 0f, -length1, heigth1, 0f,
			length1, heigth1, 0f, length1, -heigth1, 0f };
	private float[] vertex2 = new float[]
	{ -length2, heigth2, 0f, length2, -heigth2, 0f, -length2, -heigth2, 0f, -length2, heigth2, 0f,
			length2, heigth2, 0f, length2, -heigth2, 0f };
	private float[] vertex3 = new float[]
	{ -length3, heigth3, 0f, length3, -heigth3, 0f, -length3, -heigth3, 0f, -length3, heigth3, 0f,
			length3, heigth3, 0f, length3, -heigth3, 0f };

	/**
	 * Index i holds the quad and texture slice for word i, and present uses the same index for
	 * both.
	 */
	private FloatBuffer vertexBuffers[] = new FloatBuffer[3];
	private FloatBuffer textureBuffers[] = new FloatBuffer[3];

	public SelectWord()
	{
		// Temporary array of three 12-float texture cells, one per word, which are split into
		// separate buffers below.
		float st[] = new float[3 * 12];
		ByteBuffer bb = ByteBuffer.allocateDirect(vertex1.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertexBuffers[0] = bb.asFloatBuffer();
		vertexBuffers[0].put(vertex1);
		vertexBuffers[0].position(0);

		bb = ByteBuffer.allocateDirect(vertex2.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertexBuffers[1] = bb.asFloatBuffer();
		vertexBuffers[1].put(vertex2);
		vertexBuffers[1].position(0);

		bb = ByteBuffer.allocateDirect(vertex3.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertexBuffers[2] = bb.asFloatBuffer();
		vertexBuffers[2].put(vertex3);
		vertexBuffers[2].position(0);

		// each word occupies a quarter-height row of the texture
		for (int i = 0; i < 3; i++)
		{
			// Row i spans v from i/4 to i/4 + 1/4 across the full width; for example, word 2 uses
			// v 0.5–0.75.
			st[i * 12 + 0] = 0f;
			st[i * 12 + 1] = i / 4f + 1 / 4f;
			st[i * 12 + 2] = 1f;
			st[i * 12 + 3] = i / 4f;
			st[i * 12 + 4] = 0f;
			st[i * 12 + 5] = i / 4f;
			st[i * 12 + 6] = 0f;
			st[i * 12 + 7] = i / 4f + 1 / 4f;
			st[i * 12 + 8] = 1f;
			st[i * 12 + 9] = i / 4f + 1 / 4f;
			st[i * 12 + 10] = 1f;
			st[i * 12 + 11] = i / 4f;
		}

		for (int i = 0; i < 3; i++)
		{
			// 36 floats * 4 bytes / 3 = 48 bytes, which holds one 12-float cell.
			bb = ByteBuffer.allocateDirect(st.length * 4 / 3);
			bb.order(ByteOrder.nativeOrder());
			textureBuffers[i] = bb.asFloatBuffer();
			textureBuffers[i].put(st, i * 12, 12);
			textureBuffers[i].position(0);
		}
	}

	public void update()
	{

	}

	/**
	 * x is the centre of the first word; the other words sit at x + 800 and x + 1600. For example,
	 * x = -800 centres the second word at 0.
	 */
	public void present(GL10 gl, float x, SubjectSelect ss)
	{

		gl.glBindTexture(GL10.GL_TEXTURE_2D, SubjectSelect.textures[SubjectSelect.xuanguanzi]);

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffers[0]);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffers[0]);
		gl.glTranslatef(x, 38f, 0);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffers[1]);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffers[1]);
		gl.glTranslatef(800f + x, 38f, 0);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// Here the translation comes before the pointer setup; the order does not matter, because
		// GL reads the pointers only at glDrawArrays.
		gl.glTranslatef(1600f + x, 38f, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffers[2]);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffers[2]);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();

		gl.glDisable(GL10.GL_BLEND);
	}
}
