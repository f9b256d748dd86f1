/*
 * Draws a grid of selectable level icons with OpenGL ES 1.0 fixed-function calls. The constructor
 * builds two square vertex meshes and 23 texture-coordinate sets once. present then draws every
 * icon in two passes: first a background tile tinted grey or white by lock state read from
 * Subject.mScoreRecorder.starList, then a smaller label tile over it. Both passes rely on the
 * caller having enabled vertex and texture-coordinate arrays, and on texture naming a texture in
 * the current GL context.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.ui.Subject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class SubjectSmallIcon {
	private FloatBuffer[] vertexBuffer = new FloatBuffer[2];
	/**
	 * Entries 0 to 2 are background cells, one per group; entries 3 to 22 are label cells, one per
	 * slot in a group of 20.
	 */
	private FloatBuffer[] textureBuffer = new FloatBuffer[23];
	private ByteBuffer bb;
	private int texture;
	private final float length_40 = 40f;
	private final float length_25 = 25f;
	private final float box_width = 75f;
	private final float box_height = 75f;
	private final float box_interval_in_x = 127f;
	private final float box_interval_in_y = 96f;
	
	public SubjectSmallIcon(int mTextureId) {
		this.texture = mTextureId;
		// Two triangles covering an 80 by 80 square centred on the origin; vertices2 below is the
		// same shape at 50 by 50.
		float[] vertices =
			{-length_40, length_40, 0, length_40, -length_40, 0,-length_40, -length_40, 0,
				-length_40, length_40, 0, length_40, length_40, 0,length_40, -length_40, 0,
			};
		
		float[] vertices2 =
			{-length_25, length_25, 0, length_25, -length_25, 0,-length_25, -length_25, 0,
				-length_25, length_25, 0, length_25, length_25, 0,length_25, -length_25, 0,
			};
		
		//指定顶点的ByteBuffer，初始化顶点ByteBuffer
		bb = ByteBuffer.allocateDirect(vertices.length*4);
		bb.order(ByteOrder.nativeOrder());
		vertexBuffer[0]=bb.asFloatBuffer();
		vertexBuffer[0].put(vertices);
		vertexBuffer[0].position(0);
		bb = ByteBuffer.allocateDirect(vertices2.length*4);
		bb.order(ByteOrder.nativeOrder());
		vertexBuffer[1]=bb.asFloatBuffer();
		vertexBuffer[1].put(vertices2);
		vertexBuffer[1].position(0);
		
		// 23 cells of 12 floats each, six (s, t) pairs matching the vertex order of the meshes.
		float[] ST=new float[276];
		for(int i=0;i<3;i++)
		{
			// Cell i spans one eighth of the texture width and its full height; cell 2, for
			// example, covers s 0.25 to 0.375.
			ST[i*12+0]=(float)i/8;ST[i*12+1]=1;
			ST[i*12+2]=0.125f+(float)i/8;ST[i*12+3]=0;
			ST[i*12+4]=(float)i/8;ST[i*12+5]=0;
			
			ST[i*12+6]=(float)i/8;ST[i*12+7]=1;
			ST[i*12+8]=0.125f+(float)i/8;ST[i*12+9]=1;
			ST[i*12+10]=0.125f+(float)i/8;ST[i*12+11]=0;
		}

		for(int j=0;j<2;j++)
		{
			for(int i=0;i<10;i++)
			{
				// Label cells form a 10 by 2 grid of sixteenth-wide, half-high cells starting at s
				// 0.375; j=1, i=9 lands in cell 22 at s 0.9375 to 1.0, t 0.5 to 1.
				ST[(j*10+i+3)*12+0]=0.375f+(float)i/16;ST[(j*10+i+3)*12+1]=0.5f+(float)j/2;
				ST[(j*10+i+3)*12+2]=0.4375f+(float)i/16;ST[(j*10+i+3)*12+3]=(float)j/2;
				ST[(j*10+i+3)*12+4]=0.375f+(float)i/16;ST[(j*10+i+3)*12+5]=(float)j/2;
				
				ST[(j*10+i+3)*12+6]=0.375f+(float)i/16;ST[(j*10+i+3)*12+7]=0.5f+(float)j/2;
				ST[(j*10+i+3)*12+8]=0.4375f+(float)i/16;ST[(j*10+i+3)*12+9]=0.5f+(float)j/2;
				ST[(j*10+i+3)*12+10]=0.4375f+(float)i/16;ST[(j*10+i+3)*12+11]=(float)j/2;
			}
		}
		
		for(int i=0;i<23;i++)
		{		
			bb = ByteBuffer.allocateDirect(ST.length*4);
	        bb.order(ByteOrder.nativeOrder());
	        textureBuffer[i]=bb.asFloatBuffer();
	        // Copies only this cell's 12 floats, so position(0) leaves each buffer starting at its
	        // own cell.
	        textureBuffer[i].put(ST,i*12,12);
	        textureBuffer[i].position(0);
		}
	}
	
	public void present(GL10 gl, float mXOffset)
	{
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);

		gl.glVertexPointer(3,GL10.GL_FLOAT,0,vertexBuffer[0]);
		int gameCanPlay1st = 3;
		int gameCanPlay2nd = 3;
		int gameCanPlay3rd = 3;
		int game1PassNumber = 0;
		int game2PassNumber = 0;
		// Walks 3 groups of 4 rows by 5 columns, so starList index i*20+j*5+k covers entries 0 to
		// 59 and the list must hold at least 60 values.
		for(int i = 0; i < 3; i++)
			for(int j = 0; j < 4; j++)
			{
				for(int k = 0; k < 5; k++)
				{
					boolean isLock;
					if(i == 0) {
						int starNumber = Subject.mScoreRecorder.starList.get(i * 20 + j * 5 + k);
						// An entry without stars is open if it is one of the first three in row 0
						// or the group's counter is still positive; each open unstarred entry
						// lowers the counter, so with no stars anywhere only the first three icons
						// of the group open.
						if(starNumber <= 0 && ((j == 0 && k <= 2) || gameCanPlay1st > 0)) {
							isLock = false;
							gameCanPlay1st--;
						}
						else if(starNumber <= 0) {
							isLock = true;
						}
						else {
							isLock = false;
							game1PassNumber++;
						}
					}
					else if(i == 1) {
						int starNumber = Subject.mScoreRecorder.starList.get(i * 20 + j * 5 + k);
						// Group 1 also needs at least 17 starred entries counted in group 0 before
						// any of its unstarred entries opens; group 2 applies the same rule to
						// group 1's count.
						if(starNumber <= 0 && ((j == 0 && k <= 2) || gameCanPlay2nd > 0) && game1PassNumber >= 17)
						{
							isLock = false;
							gameCanPlay2nd--;
						}
						else if(starNumber <= 0) {
							isLock = true;
						}
						else {
							isLock = false;
							game2PassNumber++;
						}
					}
					else {
						int starNumber = Subject.mScoreRecorder.starList.get(i * 20 + j * 5 + k);
						if(starNumber <= 0 && ((j == 0 && k <= 2) || gameCanPlay3rd > 0) && game2PassNumber >= 17)
						{	
							isLock = false;
							gameCanPlay3rd--;
						}
						else if(starNumber <= 0) {
							isLock = true;
						}
						else {
							isLock = false;
						}
					}
					
					if(isLock)
					{
						gl.glEnable(GL10.GL_BLEND);
						gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
						// Locked icons draw at half brightness; blending is enabled in both
						// branches so the texture's alpha is applied either way.
						gl.glColor4f(0.5f, 0.5f, 0.5f, 1);
					}
					else
					{
						gl.glColor4f(1, 1, 1, 1);
						gl.glEnable(GL10.GL_BLEND);
						gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					}
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer[i]);
					gl.glPushMatrix();
					gl.glLoadIdentity();
					// Groups sit 800 units apart and icons 127 by 96 apart; with mXOffset 0, group
					// 1 row 2 column 3 lands at x 926.5, y 300.5.
					gl.glTranslatef(mXOffset - 292 + i * 800 + 37.5f + k * 127, 108.5f + j * 96, -7);
					gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
					gl.glPopMatrix();
					//恢复颜色设置
					gl.glColor4f(1, 1, 1, 1);
				}
			}
		
		gl.glVertexPointer(3,GL10.GL_FLOAT,0,vertexBuffer[1]);
		for(int i = 0; i < 3; i++)
			for(int j = 0; j < 4; j++)
			{
				for(int k = 0; k < 5; k++)
				{
					// Labels depend only on the slot within the group, so the same 20 label cells
					// repeat in all three groups; slot j=3, k=4 uses cell 22.
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer[k + 3 + j * 5]);
					gl.glPushMatrix();
					gl.glLoadIdentity();
					// Depth -6.9 is slightly nearer than the backgrounds' -7, so each label is
					// placed in front of its icon.
					gl.glTranslatef(mXOffset - 292 + i * 800 + 37.5f + k * 127, 108.5f + j * 96, -6.9f);
					gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
					gl.glPopMatrix();
				}
			}
		
		gl.glDisable(GL10.GL_BLEND);
	}
}
