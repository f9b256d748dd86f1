/*
 * Draws a looping eight-frame sprite as a 72-by-72 textured square. The constructor builds one
 * shared vertex buffer, plus one texture-coordinate buffer per frame, each cut from the same
 * texture band. Each drawSelf call takes the current frame from getFloatBuffer, which steps the
 * frame by wall-clock time rather than by the draw rate.
 */
package com.quatarex.ssc.gamesprite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Gun {
	public static float x;
	public static float y;
	public static float angle;
	
	/**
	 * Half-size offsets of the square: positive y is the edge named bottom and negative y the top,
	 * so the square spans -36 to +36 on both axes.
	 */
	final static private float ZUMA_LEFT = -36;
	final static private float ZUMA_RIGHT = 36;
	final static private float ZUMA_BOTTOM = 36;
	final static private float ZUMA_TOP = -36;
	final static private float DEPTH = -0.1f;
	
	private FloatBuffer textureBuffer[]=new FloatBuffer[8];
	private FloatBuffer mVertexBuffer;
	private ByteBuffer vbb;
	private int vCount=6;
	private int textureIds=0;
	public int frameCount=0;
	private int frame;//当前显示的动画帧索引
	private long t1;
	private long t2;
	
	public Gun(int textureId) {
		textureIds=textureId;
		vCount=6;
		float v[]={
				ZUMA_LEFT,ZUMA_BOTTOM,0,
				ZUMA_RIGHT,ZUMA_TOP,0,
				ZUMA_LEFT,ZUMA_TOP,0,
				
				ZUMA_LEFT,ZUMA_BOTTOM,0,
				ZUMA_RIGHT,ZUMA_BOTTOM,0,
				ZUMA_RIGHT,ZUMA_TOP,0
		};
		
		vbb = ByteBuffer.allocateDirect(v.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mVertexBuffer = vbb.asFloatBuffer();
		mVertexBuffer.put(v);
		mVertexBuffer.position(0);
		
		float[] ST = new float[96];
		
		// Frame i covers u from i/8 to i/8+0.125 and v from 0.25 to 0.375; for i=3 that is u 0.375
		// to 0.5. The six pairs follow the vertex order, so the +36 edge takes v=0.375.
		for(int i=0;i<8;i++){
			ST[i * 12] = i / (float) 8;
			ST[i * 12 + 1] = 0.375f;
			ST[i * 12 + 2] = i / (float) 8 + 0.125f;
			ST[i * 12 + 3] = 0.250f;
			ST[i * 12 + 4] = i / (float) 8;
			ST[i * 12 + 5] = 0.250f;

			ST[i * 12 + 6] = i / (float) 8;
			ST[i * 12 + 7] = 0.375f;
			ST[i * 12 + 8] = i / (float) 8 + 0.125f;
			ST[i * 12 + 9] = 0.375f;
			ST[i * 12 + 10] = i / (float) 8 + 0.125f;
			ST[i * 12 + 11] = 0.250f;
		}
				
		for(int i = 0; i < 8; i++){
			vbb = ByteBuffer.allocateDirect(ST.length);
			vbb.order(ByteOrder.nativeOrder());
			textureBuffer[i] = vbb.asFloatBuffer();
			textureBuffer[i].put(ST, i * 12, 12);
			textureBuffer[i].position(0);
		}

	}
	//将炮弹画到界面上
	public void drawSelf(GL10 gl,float xq,float yq)
	{
		// Resetting the matrix means placement comes only from xq and yq; drawing relies on the
		// vertex and texture-coordinate arrays already being enabled.
		gl.glLoadIdentity();//将当前矩阵置为单位矩阵
		
		gl.glEnable(GL10.GL_BLEND);//启用颜色混合
		
		gl.glColor4f(1,1,1,1);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glTranslatef(xq, yq, DEPTH);//移动到指定位置
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);//指定顶点坐标
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getFloatBuffer());
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);//根据顶点坐标画三角形
		
		gl.glDisable(GL10.GL_BLEND);
	}
	
	//获得当前帧的纹理坐标数组
	private FloatBuffer getFloatBuffer(){
		t1=System.currentTimeMillis();
		
		// Steps only after more than 110 ms; t2 starts at 0, so the first call already moves to
		// frame 1, and frame 7 wraps to 0.
		if (t1-t2>110){
		frame++;
		if(frame>7)
			frame=0;
		t2=System.currentTimeMillis();
		}
		return textureBuffer[frame];
	}
}
