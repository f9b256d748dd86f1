/*
 * Draws a difficulty badge in OpenGL ES 1.x: a background quad with the texture at
 * SubjectSelect.pan, then a smaller label quad on top showing the normal or hard texture. The
 * constructor copies the vertex and texture-coordinate arrays once into direct native-order
 * buffers. present turns on alpha blending each frame and picks the label by Constant.isNormal.
 * Both quads share one texture-coordinate buffer.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.util.Constant;
import com.quatarex.ssc.view.SubjectSelect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class NormalInSelect {
	final float X = 748;
	final float Y = 21;
	final float WIDTH = 55, HEIGHT = 20;
	/**
	 * Two triangles forming a rectangle centred on the origin, 110 by 40 units (twice the
	 * half-sizes); vertices_zi uses the same order at 80 by 30.
	 */
	final float[] vertices = { -WIDTH, HEIGHT, 0,
			WIDTH, -HEIGHT, 0,
			-WIDTH, -HEIGHT, 0,

			-WIDTH, HEIGHT, 0,
			WIDTH, HEIGHT, 0,
			WIDTH, -HEIGHT, 0
	};
	final float ZI_WIDTH = 40,ZI_HEIGHT = 15;
	final float[] vertices_zi = {-ZI_WIDTH,ZI_HEIGHT,0,
								ZI_WIDTH,-ZI_HEIGHT,0,
								-ZI_WIDTH,-ZI_HEIGHT,0,
	
								-ZI_WIDTH,ZI_HEIGHT,0,
								ZI_WIDTH,ZI_HEIGHT,0,
								ZI_WIDTH,-ZI_HEIGHT,0
		};
	
	private ByteBuffer byteBuffer;
	// 将顶点放进float buffer
	private FloatBuffer vertexBuffer, textureBuffer,vertexBufferZi;
	/**
	 * One (s,t) pair per vertex, in the same order as the vertex arrays, so each quad shows the
	 * whole texture.
	 */
	final float[] st = { 0, 1.0f, 1.0f, 0.0f, 0, 0.0f,

	0, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f

	};
	public NormalInSelect() {
		// 顶点浮点数组被实例化到vertexBuffer
		byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
		// 采用和硬件一致的byte order
		byteBuffer.order(ByteOrder.nativeOrder());
		// 将装入数据的byteBuffer转换为FloatBuffer
		vertexBuffer = byteBuffer.asFloatBuffer();
		// 装入缓冲区
		vertexBuffer.put(vertices);
		// Rewind so GL reads from the first vertex, not from the end left by put.
		vertexBuffer.position(0);

		byteBuffer = ByteBuffer.allocateDirect(st.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		textureBuffer = byteBuffer.asFloatBuffer();
		textureBuffer.put(st);
		textureBuffer.position(0);
		byteBuffer = ByteBuffer.allocateDirect(vertices_zi.length * 4);
		// 采用和硬件一致的byte order
		byteBuffer.order(ByteOrder.nativeOrder());
		// 将装入数据的byteBuffer转换为FloatBuffer
		vertexBufferZi = byteBuffer.asFloatBuffer();
		// 装入缓冲区
		vertexBufferZi.put(vertices_zi);
		vertexBufferZi.position(0);
	}

	public void present(GL10 gl,SubjectSelect ss) {
		// 启用混合
		gl.glEnable(GL10.GL_BLEND);

		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Reset the modelview matrix so translations from earlier frames don't add up.
		gl.glLoadIdentity();

		if (Constant.isNormal) {
			presentNormal(gl, ss);
		} else {
			presentHard(gl, ss);
		}
	

	}

	/**
	 * Same steps as presentNormal; only the label texture index differs.
	 */
	private void presentHard(GL10 gl,SubjectSelect ss) {
		// 为画笔指定纹理坐标
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, SubjectSelect.textures[SubjectSelect.pan]);

		// The background sits at z -0.01, just behind the label drawn next at z 0.
		gl.glTranslatef(X,Y, -0.01f);

		// 为画笔指定顶点坐标数据
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		// 绘制
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		// Reset again so the label's translate starts from the origin; otherwise X and Y would be
		// added twice.
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, SubjectSelect.textures[SubjectSelect.hard]);

		gl.glTranslatef(X,Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferZi);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		
	}

	private void presentNormal(GL10 gl,SubjectSelect ss) {
		// 为画笔指定纹理坐标
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, SubjectSelect.textures[SubjectSelect.pan]);

		gl.glTranslatef(X, Y, -0.01f);

		// 为画笔指定顶点坐标数据
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		// 绘制
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, SubjectSelect.textures[SubjectSelect.normal]);

		gl.glTranslatef(X, Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferZi);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
	
		
	}
}
