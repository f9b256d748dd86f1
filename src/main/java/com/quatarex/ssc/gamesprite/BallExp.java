/*
 * Draws 68 by 68 textured squares from one texture atlas with OpenGL ES 1.x fixed-function calls.
 * It handles two kinds of sprite: a coloured sprite in one of six colours with four frames each,
 * and a twelve-frame animation played at queued positions. The constructor builds every buffer
 * once: one shared six-vertex quad and one texture-coordinate buffer per atlas cell, each a
 * direct, native-ordered FloatBuffer rewound to position 0. drawSelf draws one frame chosen by a
 * colour code and a frame index. addExpPosition queues an animation, and each drawGunExp call
 * advances it by one cell until its twelfth cell has been drawn, after which it is dropped.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.view.GameView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

public class BallExp {
	@SuppressWarnings("unused")
	private static final String TAG = "com.doodlemobile.zumassc.gamesprite.BallExp";
	/**
	 * Half-size of the quad: vertices span -34..+34 on x and y, giving a 68 by 68 square centred
	 * on the translated point. TOP is the negative y, so with the texture mapping below, the +y
	 * edge (BOTTOM) samples the larger t of each cell.
	 */
	private static final float ZUMA_LEFT = -34;
	private static final float ZUMA_RIGHT = +34;
	private static final float ZUMA_TOP = -34;
	private static final float ZUMA_BOTTOM = +34;

	/**
	 * Z offset passed to glTranslatef for every quad drawn by either method, so all sprites from
	 * this class sit on one depth plane.
	 */
	private static final float DEPTH = -1.1f;

	/**
	 * Six vertices of x,y,z floats forming two triangles, shared by every draw call; only the
	 * texture-coordinate buffer changes from sprite to sprite.
	 */
	private FloatBuffer mVertexBuffer;
	/**
	 * Texture coordinates covering the whole texture, 0..1 on both axes, listed in the same vertex
	 * order as mVertexBuffer.
	 */
	private FloatBuffer mTextureBuffer;
	private FloatBuffer mTextureBufferGreen1;
	private FloatBuffer mTextureBufferGreen2;
	private FloatBuffer mTextureBufferGreen3;
	private FloatBuffer mTextureBufferGreen4;
	/**
	 * Frames 0..3 of one colour, indexed by the current argument of drawSelf; each slot holds the
	 * same object as the matching numbered field, and the other five colour arrays are built the
	 * same way.
	 */
	private FloatBuffer[] mTextureBufferGreen=new FloatBuffer[4];
	private FloatBuffer mTextureBufferRed1;
	private FloatBuffer mTextureBufferRed2;
	private FloatBuffer mTextureBufferRed3;
	private FloatBuffer mTextureBufferRed4;
	private FloatBuffer[] mTextureBufferRed=new FloatBuffer[4];
	private FloatBuffer mTextureBufferYellow1;
	private FloatBuffer mTextureBufferYellow2;
	private FloatBuffer mTextureBufferYellow3;
	private FloatBuffer mTextureBufferYellow4;
	private FloatBuffer[] mTextureBufferYellow=new FloatBuffer[4];
	private FloatBuffer mTextureBufferBlue1;
	private FloatBuffer mTextureBufferBlue2;
	private FloatBuffer mTextureBufferBlue3;
	private FloatBuffer mTextureBufferBlue4;
	private FloatBuffer[] mTextureBufferBlue=new FloatBuffer[4];
	private FloatBuffer mTextureBufferPurple1;
	private FloatBuffer mTextureBufferPurple2;
	private FloatBuffer mTextureBufferPurple3;
	private FloatBuffer mTextureBufferPurple4;
	private FloatBuffer[] mTextureBufferPurple=new FloatBuffer[4];
	private FloatBuffer mTextureBufferWhite1;
	private FloatBuffer mTextureBufferWhite2;
	private FloatBuffer mTextureBufferWhite3;
	private FloatBuffer mTextureBufferWhite4;
	private FloatBuffer[] mTextureBufferWhite=new FloatBuffer[4];
	/**
	 * Twelve animation cells indexed by ExpPosition.frame; cells 0..7 come from one atlas band and
	 * cells 8..11 from the band below it.
	 */
	private FloatBuffer[] mTextrueBufferGun=new FloatBuffer[12];
	
	/**
	 * Vertex count handed to glDrawArrays: two triangles of three vertices, matching the 18 floats
	 * in mVertexBuffer.
	 */
	private int	vCount = 6;
	private int textureIds = 0;
	public static float x = 0,y = 0,angle = 0;

	/**
	 * Builds every vertex and texture-coordinate buffer; it makes no GL calls, so it does not need
	 * a current GL context.
	 */
	public BallExp(int texIds) {
		this.textureIds = texIds;
		  vCount = 6;  
	        // Triangle one is (L,B),(R,T),(L,T) and triangle two is (L,B),(R,B),(R,T); every
	        // texture-coordinate array below lists its six s,t pairs in this same corner order, or
	        // the image would come out flipped or torn.
	        float vertices[] = new float[] {   	        		
	                ZUMA_LEFT, ZUMA_BOTTOM, 0,  
	                ZUMA_RIGHT, ZUMA_TOP, 0,  
	                ZUMA_LEFT, ZUMA_TOP, 0, 
	                ZUMA_LEFT, ZUMA_BOTTOM, 0,  
	                ZUMA_RIGHT, ZUMA_BOTTOM, 0,  
	                ZUMA_RIGHT, ZUMA_TOP, 0,
	        };  
	        
		// 创建顶点坐标数据缓冲
		// vertices.length*4是因为一个浮点数四个字节
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		// ByteBuffer defaults to big-endian, while GL reads floats in the device's native order,
		// so without this call the coordinates would be read as the wrong values.
		vbb.order(ByteOrder.nativeOrder());
		mVertexBuffer = vbb.asFloatBuffer();
		mVertexBuffer.put(vertices);
		// put leaves the position at the end of the data, and GL reads from the current position,
		// so without this rewind GL would be handed an empty remainder.
		mVertexBuffer.position(0);

	        // The pairs follow the vertex order: L maps to s=0, R to s=1, T (y=-34) to t=0 and B
	        // (y=+34) to t=1.
	        float textureCoors[] = new float[] {
        			0, 1,   
	                1, 0,   
	                0,0,  
	                0,  1, 
	                1, 1, 
	                1,  0
	        };  
		
		// 把坐标们加入FloatBuffer中
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(textureCoors.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		mTextureBuffer = byteBuf.asFloatBuffer();
		mTextureBuffer.put(textureCoors);
		mTextureBuffer.position(0);
		
		// Each colour frame is sized from textureCoors.length*4, which is 48 bytes; this fits
		// because every cell array also holds exactly 12 floats.
		ByteBuffer textureBuffer = ByteBuffer.allocateDirect(textureCoors.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferGreen1 = textureBuffer.asFloatBuffer();
		// Green frames sit in the band t=0.25..0.375, each cell one eighth of the texture per
		// side. Frame 1 takes s=0.125..0.25 and each later frame moves right by 0.125, so frame 4
		// ends at s=0.625. No colour uses column s=0..0.125.
		float[] textureCoorsGreen1=new float[]{
				0.125f,0.375f,0.25f,0.25f,
				0.125f,0.25f,0.125f,0.375f,
				0.25f,0.375f,0.25f,0.25f
				};
		mTextureBufferGreen1.put(textureCoorsGreen1);
		mTextureBufferGreen1.position(0);
		
		textureBuffer = ByteBuffer.allocateDirect(textureCoors.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferGreen2 = textureBuffer.asFloatBuffer();
		float[] textureCoorsGreen2=new float[]{
				0.25f,0.375f,0.375f,0.25f,
				0.25f,0.25f,0.25f,0.375f,
				0.375f,0.375f,0.375f,0.25f
				};
		mTextureBufferGreen2.put(textureCoorsGreen2);
		mTextureBufferGreen2.position(0);
		
		textureBuffer = ByteBuffer.allocateDirect(textureCoors.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferGreen3 = textureBuffer.asFloatBuffer();
		float[] textureCoorsGreen3=new float[]{
				0.375f,0.375f,0.5f,0.25f,
				0.375f,0.25f,0.375f,0.375f,
				0.5f,0.375f,0.5f,0.25f
				};
		mTextureBufferGreen3.put(textureCoorsGreen3);
		mTextureBufferGreen3.position(0);
		
		textureBuffer = ByteBuffer.allocateDirect(textureCoors.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferGreen4 = textureBuffer.asFloatBuffer();
		float[] textureCoorsGreen4=new float[]{
				0.5f,0.375f,0.625f,0.25f,
				0.5f,0.25f,0.5f,0.375f,
				0.625f,0.375f,0.625f,0.25f
				};
		mTextureBufferGreen4.put(textureCoorsGreen4);
		mTextureBufferGreen4.position(0);
		
		// This order decides which cell drawSelf shows for frames 0..3.
		mTextureBufferGreen[0]=mTextureBufferGreen1;
		mTextureBufferGreen[1]=mTextureBufferGreen2;
		mTextureBufferGreen[2]=mTextureBufferGreen3;
		mTextureBufferGreen[3]=mTextureBufferGreen4;
		
		//red
		float[] textureCoorsRed1=new float[12];
		// Red uses band t=0..0.125 with the same column steps as green; pairs (0,1), (2,3) and so
		// on follow the vertex order, so pair 0, (0.125,0.125), is the left-bottom corner.
		textureCoorsRed1[0]=0.125f;
		textureCoorsRed1[1]=0.125f;
		textureCoorsRed1[2]=0.25f;
		textureCoorsRed1[3]=0.0f;
		textureCoorsRed1[4]=0.125f;
		textureCoorsRed1[5]=0.0f;
		textureCoorsRed1[6]=0.125f;
		textureCoorsRed1[7]=0.125f;
		textureCoorsRed1[8]=0.25f;
		textureCoorsRed1[9]=0.125f;
		textureCoorsRed1[10]=0.25f;
		textureCoorsRed1[11]=0.0f;
		
		
		textureBuffer = ByteBuffer.allocateDirect(textureCoors.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferRed1 = textureBuffer.asFloatBuffer();
		mTextureBufferRed1.put(textureCoorsRed1);
		mTextureBufferRed1.position(0);
		
		float[] textureCoorsRed2=new float[12];
		textureCoorsRed2[0]=0.25f;
		textureCoorsRed2[1]=0.125f;
		textureCoorsRed2[2]=0.375f;
		textureCoorsRed2[3]=0.0f;
		textureCoorsRed2[4]=0.25f;
		textureCoorsRed2[5]=0.0f;
		textureCoorsRed2[6]=0.25f;
		textureCoorsRed2[7]=0.125f;
		textureCoorsRed2[8]=0.375f;
		textureCoorsRed2[9]=0.125f;
		textureCoorsRed2[10]=0.375f;
		textureCoorsRed2[11]=0.0f;
		textureBuffer = ByteBuffer.allocateDirect(textureCoors.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferRed2 = textureBuffer.asFloatBuffer();
		mTextureBufferRed2.put(textureCoorsRed2);
		mTextureBufferRed2.position(0);
		
		float[] textureCoorsRed3=new float[12];
		textureCoorsRed3[0]=0.375f;
		textureCoorsRed3[1]=0.125f;
		textureCoorsRed3[2]=0.5f;
		textureCoorsRed3[3]=0.0f;
		textureCoorsRed3[4]=0.375f;
		textureCoorsRed3[5]=0.0f;
		textureCoorsRed3[6]=0.375f;
		textureCoorsRed3[7]=0.125f;
		textureCoorsRed3[8]=0.5f;
		textureCoorsRed3[9]=0.125f;
		textureCoorsRed3[10]=0.5f;
		textureCoorsRed3[11]=0.0f;
		textureBuffer = ByteBuffer.allocateDirect(textureCoors.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferRed3 = textureBuffer.asFloatBuffer();
		mTextureBufferRed3.put(textureCoorsRed3);
		mTextureBufferRed3.position(0);
		
		float[] textureCoorsRed4=new float[12];
		textureCoorsRed4[0]=0.5f;
		textureCoorsRed4[1]=0.125f;
		textureCoorsRed4[2]=0.625f;
		textureCoorsRed4[3]=0.0f;
		textureCoorsRed4[4]=0.5f;
		textureCoorsRed4[5]=0.0f;
		textureCoorsRed4[6]=0.5f;
		textureCoorsRed4[7]=0.125f;
		textureCoorsRed4[8]=0.625f;
		textureCoorsRed4[9]=0.125f;
		textureCoorsRed4[10]=0.625f;
		textureCoorsRed4[11]=0.0f;
		textureBuffer = ByteBuffer.allocateDirect(textureCoors.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferRed4 = textureBuffer.asFloatBuffer();
		mTextureBufferRed4.put(textureCoorsRed4);
		mTextureBufferRed4.position(0);
		
		
		mTextureBufferRed[0]=mTextureBufferRed1;
		mTextureBufferRed[1]=mTextureBufferRed2;
		mTextureBufferRed[2]=mTextureBufferRed3;
		mTextureBufferRed[3]=mTextureBufferRed4;
		
		
		//yellow
		float[] textureCoorsYellow1=new float[12];
		// Yellow uses band t=0.125..0.25, with columns as above.
		textureCoorsYellow1[0]=0.125f;
		textureCoorsYellow1[1]=0.25f;
		textureCoorsYellow1[2]=0.25f;
		textureCoorsYellow1[3]=0.125f;
		textureCoorsYellow1[4]=0.125f;
		textureCoorsYellow1[5]=0.125f;
		textureCoorsYellow1[6]=0.125f;
		textureCoorsYellow1[7]=0.25f;
		textureCoorsYellow1[8]=0.25f;
		textureCoorsYellow1[9]=0.25f;
		textureCoorsYellow1[10]=0.25f;
		textureCoorsYellow1[11]=0.125f;
		
		
		textureBuffer = ByteBuffer.allocateDirect(textureCoors.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferYellow1 = textureBuffer.asFloatBuffer();
		mTextureBufferYellow1.put(textureCoorsYellow1);
		mTextureBufferYellow1.position(0);
		
		float[] textureCoorsYellow2=new float[12];
		textureCoorsYellow2[0]=0.25f;
		textureCoorsYellow2[1]=0.25f;
		textureCoorsYellow2[2]=0.375f;
		textureCoorsYellow2[3]=0.125f;
		textureCoorsYellow2[4]=0.25f;
		textureCoorsYellow2[5]=0.125f;
		textureCoorsYellow2[6]=0.25f;
		textureCoorsYellow2[7]=0.25f;
		textureCoorsYellow2[8]=0.375f;
		textureCoorsYellow2[9]=0.25f;
		textureCoorsYellow2[10]=0.375f;
		textureCoorsYellow2[11]=0.125f;
		textureBuffer = ByteBuffer.allocateDirect(textureCoors.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferYellow2 = textureBuffer.asFloatBuffer();
		mTextureBufferYellow2.put(textureCoorsYellow2);
		mTextureBufferYellow2.position(0);
		
		float[] textureCoorsYellow3=new float[12];
		textureCoorsYellow3[0]=0.375f;
		textureCoorsYellow3[1]=0.25f;
		textureCoorsYellow3[2]=0.5f;
		textureCoorsYellow3[3]=0.125f;
		textureCoorsYellow3[4]=0.375f;
		textureCoorsYellow3[5]=0.125f;
		textureCoorsYellow3[6]=0.375f;
		textureCoorsYellow3[7]=0.25f;
		textureCoorsYellow3[8]=0.5f;
		textureCoorsYellow3[9]=0.25f;
		textureCoorsYellow3[10]=0.5f;
		textureCoorsYellow3[11]=0.125f;
		textureBuffer = ByteBuffer.allocateDirect(textureCoors.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferYellow3 = textureBuffer.asFloatBuffer();
		mTextureBufferYellow3.put(textureCoorsYellow3);
		mTextureBufferYellow3.position(0);
		
		float[] textureCoorsYellow4=new float[12];
		textureCoorsYellow4[0]=0.5f;
		textureCoorsYellow4[1]=0.25f;
		textureCoorsYellow4[2]=0.625f;
		textureCoorsYellow4[3]=0.125f;
		textureCoorsYellow4[4]=0.5f;
		textureCoorsYellow4[5]=0.125f;
		textureCoorsYellow4[6]=0.5f;
		textureCoorsYellow4[7]=0.25f;
		textureCoorsYellow4[8]=0.625f;
		textureCoorsYellow4[9]=0.25f;
		textureCoorsYellow4[10]=0.625f;
		textureCoorsYellow4[11]=0.125f;
		textureBuffer = ByteBuffer.allocateDirect(textureCoors.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferYellow4 = textureBuffer.asFloatBuffer();
		mTextureBufferYellow4.put(textureCoorsYellow4);
		mTextureBufferYellow4.position(0);
		
		
		mTextureBufferYellow[0]=mTextureBufferYellow1;
		mTextureBufferYellow[1]=mTextureBufferYellow2;
		mTextureBufferYellow[2]=mTextureBufferYellow3;
		mTextureBufferYellow[3]=mTextureBufferYellow4;
		
		//blue
		float[] textureCoorsBlue1={
				0.125f,0.5f,0.25f,0.375f,
				0.125f,0.375f,0.125f,0.5f,
				0.25f,0.5f,0.25f,0.375f
				};
		// Blue uses band t=0.375..0.5; these buffers are sized from their own 12-float arrays, the
		// same 48 bytes as the rest.
		textureBuffer = ByteBuffer.allocateDirect(textureCoorsBlue1.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferBlue1 = textureBuffer.asFloatBuffer();
		mTextureBufferBlue1.put(textureCoorsBlue1);
		mTextureBufferBlue1.position(0);
		
		float[] textureCoorsBlue2={
				0.25f,0.5f,0.375f,0.375f,
				0.25f,0.375f,0.25f,0.5f,
				0.375f,0.5f,0.375f,0.375f
				};
		textureBuffer = ByteBuffer.allocateDirect(textureCoorsBlue2.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferBlue2 = textureBuffer.asFloatBuffer();
		mTextureBufferBlue2.put(textureCoorsBlue2);
		mTextureBufferBlue2.position(0);
		
		textureBuffer = ByteBuffer.allocateDirect(textureCoors.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferBlue3 = textureBuffer.asFloatBuffer();
		float[] textureCoorsBlue3=new float[]{
				0.375f,0.5f,0.5f,0.375f,
				0.375f,0.375f,0.375f,0.5f,
				0.5f,0.5f,0.5f,0.375f
				};
		mTextureBufferBlue3.put(textureCoorsBlue3);
		mTextureBufferBlue3.position(0);
		
		textureBuffer = ByteBuffer.allocateDirect(textureCoors.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferBlue4 = textureBuffer.asFloatBuffer();
		float[] textureCoorsBlue4={
				0.5f,0.5f,0.625f,0.375f,
				0.5f,0.375f,0.5f,0.5f,
				0.625f,0.5f,0.625f,0.375f
				};
		mTextureBufferBlue4.put(textureCoorsBlue4);
		mTextureBufferBlue4.position(0);
		
		mTextureBufferBlue[0]=mTextureBufferBlue1;
		mTextureBufferBlue[1]=mTextureBufferBlue2;
		mTextureBufferBlue[2]=mTextureBufferBlue3;
		mTextureBufferBlue[3]=mTextureBufferBlue4;
		
		//purple
		float[] textureCoorsPurple1={
				0.125f,0.625f,0.25f,0.5f,
				0.125f,0.5f,0.125f,0.625f,
				0.25f,0.625f,0.25f,0.5f
				};
		// Purple uses band t=0.5..0.625.
		textureBuffer = ByteBuffer.allocateDirect(textureCoorsPurple1.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferPurple1 = textureBuffer.asFloatBuffer();
		mTextureBufferPurple1.put(textureCoorsPurple1);
		mTextureBufferPurple1.position(0);
		
		float[] textureCoorsPurple2=new float[12];
		textureCoorsPurple2[0]=0.25f;
		textureCoorsPurple2[1]=0.625f;
		textureCoorsPurple2[2]=0.375f;
		textureCoorsPurple2[3]=0.5f;
		textureCoorsPurple2[4]=0.25f;
		textureCoorsPurple2[5]=0.5f;
		textureCoorsPurple2[6]=0.25f;
		textureCoorsPurple2[7]=0.625f;
		textureCoorsPurple2[8]=0.375f;
		textureCoorsPurple2[9]=0.625f;
		textureCoorsPurple2[10]=0.375f;
		textureCoorsPurple2[11]=0.5f;
		textureBuffer = ByteBuffer.allocateDirect(textureCoorsPurple2.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferPurple2 = textureBuffer.asFloatBuffer();
		mTextureBufferPurple2.put(textureCoorsPurple2);
		mTextureBufferPurple2.position(0);
		
		float[] textureCoorsPurple3=new float[12];
		textureCoorsPurple3[0]=0.375f;
		textureCoorsPurple3[1]=0.625f;
		textureCoorsPurple3[2]=0.5f;
		textureCoorsPurple3[3]=0.5f;
		textureCoorsPurple3[4]=0.375f;
		textureCoorsPurple3[5]=0.5f;
		textureCoorsPurple3[6]=0.375f;
		textureCoorsPurple3[7]=0.625f;
		textureCoorsPurple3[8]=0.5f;
		textureCoorsPurple3[9]=0.625f;
		textureCoorsPurple3[10]=0.5f;
		textureCoorsPurple3[11]=0.5f;
		textureBuffer = ByteBuffer.allocateDirect(textureCoorsPurple3.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferPurple3 = textureBuffer.asFloatBuffer();
		mTextureBufferPurple3.put(textureCoorsPurple3);
		mTextureBufferPurple3.position(0);
		
		float[] textureCoorsPurple4=new float[12];
		textureCoorsPurple4[0]=0.5f;
		textureCoorsPurple4[1]=0.625f;
		textureCoorsPurple4[2]=0.625f;
		textureCoorsPurple4[3]=0.5f;
		textureCoorsPurple4[4]=0.5f;
		textureCoorsPurple4[5]=0.5f;
		textureCoorsPurple4[6]=0.5f;
		textureCoorsPurple4[7]=0.625f;
		textureCoorsPurple4[8]=0.625f;
		textureCoorsPurple4[9]=0.625f;
		textureCoorsPurple4[10]=0.625f;
		textureCoorsPurple4[11]=0.5f;
		textureBuffer = ByteBuffer.allocateDirect(textureCoorsPurple4.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferPurple4 = textureBuffer.asFloatBuffer();
		mTextureBufferPurple4.put(textureCoorsPurple4);
		mTextureBufferPurple4.position(0);
		
		mTextureBufferPurple[0]=mTextureBufferPurple1;
		mTextureBufferPurple[1]=mTextureBufferPurple2;
		mTextureBufferPurple[2]=mTextureBufferPurple3;
		mTextureBufferPurple[3]=mTextureBufferPurple4;
		
		//white
		float[] textureCoorsWhite1=new float[12];
		// White uses band t=0.625..0.75, the last colour band above the two bands used by the
		// animation cells.
		textureCoorsWhite1[0]=0.125f;
		textureCoorsWhite1[1]=0.75f;
		textureCoorsWhite1[2]=0.25f;
		textureCoorsWhite1[3]=0.625f;
		textureCoorsWhite1[4]=0.125f;
		textureCoorsWhite1[5]=0.625f;
		textureCoorsWhite1[6]=0.125f;
		textureCoorsWhite1[7]=0.75f;
		textureCoorsWhite1[8]=0.25f;
		textureCoorsWhite1[9]=0.75f;
		textureCoorsWhite1[10]=0.25f;
		textureCoorsWhite1[11]=0.625f;
		textureBuffer = ByteBuffer.allocateDirect(textureCoorsWhite1.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferWhite1 = textureBuffer.asFloatBuffer();
		mTextureBufferWhite1.put(textureCoorsWhite1);
		mTextureBufferWhite1.position(0);
		
		float[] textureCoorsWhite2=new float[12];
		textureCoorsWhite2[0]=0.25f;
		textureCoorsWhite2[1]=0.75f;
		textureCoorsWhite2[2]=0.375f;
		textureCoorsWhite2[3]=0.625f;
		textureCoorsWhite2[4]=0.25f;
		textureCoorsWhite2[5]=0.625f;
		textureCoorsWhite2[6]=0.25f;
		textureCoorsWhite2[7]=0.75f;
		textureCoorsWhite2[8]=0.375f;
		textureCoorsWhite2[9]=0.75f;
		textureCoorsWhite2[10]=0.375f;
		textureCoorsWhite2[11]=0.625f;
		textureBuffer = ByteBuffer.allocateDirect(textureCoorsWhite2.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferWhite2 = textureBuffer.asFloatBuffer();
		mTextureBufferWhite2.put(textureCoorsWhite2);
		mTextureBufferWhite2.position(0);
		
		float[] textureCoorsWhite3=new float[12];
		textureCoorsWhite3[0]=0.375f;
		textureCoorsWhite3[1]=0.75f;
		textureCoorsWhite3[2]=0.5f;
		textureCoorsWhite3[3]=0.625f;
		textureCoorsWhite3[4]=0.375f;
		textureCoorsWhite3[5]=0.625f;
		textureCoorsWhite3[6]=0.375f;
		textureCoorsWhite3[7]=0.75f;
		textureCoorsWhite3[8]=0.5f;
		textureCoorsWhite3[9]=0.75f;
		textureCoorsWhite3[10]=0.5f;
		textureCoorsWhite3[11]=0.625f;
		textureBuffer = ByteBuffer.allocateDirect(textureCoorsWhite3.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferWhite3 = textureBuffer.asFloatBuffer();
		mTextureBufferWhite3.put(textureCoorsWhite3);
		mTextureBufferWhite3.position(0);
		
		float[] textureCoorsWhite4=new float[12];
		textureCoorsWhite4[0]=0.5f;
		textureCoorsWhite4[1]=0.75f;
		textureCoorsWhite4[2]=0.625f;
		textureCoorsWhite4[3]=0.625f;
		textureCoorsWhite4[4]=0.5f;
		textureCoorsWhite4[5]=0.625f;
		textureCoorsWhite4[6]=0.5f;
		textureCoorsWhite4[7]=0.75f;
		textureCoorsWhite4[8]=0.625f;
		textureCoorsWhite4[9]=0.75f;
		textureCoorsWhite4[10]=0.625f;
		textureCoorsWhite4[11]=0.625f;
		textureBuffer = ByteBuffer.allocateDirect(textureCoorsWhite4.length * 4);
		textureBuffer.order(ByteOrder.nativeOrder());
		mTextureBufferWhite4 = textureBuffer.asFloatBuffer();
		mTextureBufferWhite4.put(textureCoorsWhite4);
		mTextureBufferWhite4.position(0);
		
		
		mTextureBufferWhite[0]=mTextureBufferWhite1;
		mTextureBufferWhite[1]=mTextureBufferWhite2;
		mTextureBufferWhite[2]=mTextureBufferWhite3;
		mTextureBufferWhite[3]=mTextureBufferWhite4;
		
		//gun
		float[] STs=new float[12*12];
		// Cells 0..7 step through column i of band t=0.75..0.875; for example, i=3 gives
		// s=0.375..0.5.
		for(int i=0;i<8;i++){
			STs[i * 12]=i/8.0f;
			STs[i*12+1]=7.0f/8;
			STs[i*12+2]=i/8.0f+1/8.0f;
			STs[i*12+3]=6/8.0f;
			STs[i*12+4]=i/8.0f;
			STs[i*12+5]=6/8.0f;
			STs[i*12+6]=i/8.0f;
			STs[i*12+7]=7/8.0f;
			STs[i*12+8]=i/8.0f+1/8.0f;
			STs[i*12+9]=7/8.0f;
			STs[i*12+10]=i/8.0f+1/8.0f;
			STs[i*12+11]=6/8.0f;
		}
		// Cells 8..11 wrap to band t=0.875..1.0 and restart at column 0; for example, i=9 gives
		// s=(9-8)/8=0.125..0.25.
		for(int i=8;i<12;i++){
			STs[i * 12]=(i-8)/8.0f;
			STs[i*12+1]=1.0f;
			STs[i*12+2]=(i-8)/8.0f+1/8.0f;
			STs[i*12+3]=7/8.0f;
			STs[i*12+4]=(i-8)/8.0f;
			STs[i*12+5]=7/8.0f;
			STs[i*12+6]=(i-8)/8.0f;
			STs[i*12+7]=1.0f;
			STs[i*12+8]=(i-8)/8.0f+1/8.0f;
			STs[i*12+9]=1.0f;
			STs[i*12+10]=(i-8)/8.0f+1/8.0f;
			STs[i*12+11]=7/8.0f;
		}
		for(int i=0;i<12;i++){
			// Capacity is STs.length bytes, which is 144, enough for 36 floats, while only 12 are
			// written for each cell.
			ByteBuffer tBuffer = ByteBuffer.allocateDirect(STs.length);
			tBuffer.order(ByteOrder.nativeOrder());
			mTextrueBufferGun[i]=tBuffer.asFloatBuffer();
			// Copies floats i*12 through i*12+11 of STs, the six s,t pairs of cell i.
			mTextrueBufferGun[i].put(STs,i*12,12);
			mTextrueBufferGun[i].position(0);
		}
	
	}
	
	/**
	 * Queues a new animation at (x,y) starting at cell 0. It is appended at the tail, which keeps
	 * the list ordered from oldest to newest; the head-only removal in drawGunExp relies on that
	 * order.
	 */
	public void addExpPosition(float x,float y)
	{
		expList.add(new ExpPosition(x, y));
	}
	public int frameCount = 0;
	private int gunIndex = 0;
	/**
	 * Pending animations, oldest first; each entry holds its own position and the index of its
	 * next cell.
	 */
	public LinkedList<ExpPosition> expList = new LinkedList<ExpPosition>();
	/**
	 * Draws every queued entry once and advances each by one cell, so an entry lasts 12 calls. For
	 * example, an entry added before call 1 draws cells 0..11 on calls 1..12 and is removed at the
	 * end of call 12. LinkedList iterators are fail-fast, so adding to expList during this loop
	 * throws ConcurrentModificationException.
	 */
	public void drawGunExp(GL10 gl,GameView gameView)
	{
		if(expList!=null&&expList.size() > 0)
		{
			for(ExpPosition ep : expList)
			{
				// Resetting the matrix before each translate places every entry at absolute
				// coordinates instead of offsetting it from the previous one.
				gl.glLoadIdentity();  
		        gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[1]);	        
		        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//设置混合模式
		        
	        	// ep.x and ep.y are the values given to addExpPosition, in the same units as the
	        	// quad's ±34 vertices.
	        	gl.glTranslatef(ep.x, ep.y, DEPTH); 
	        	gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);  
		        //为画笔指定顶点纹理坐标数据  
		        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextrueBufferGun[ep.frame++]);  
		        // Draws vCount=6 vertices as two triangles. This only shows if vertex arrays,
		        // texture-coordinate arrays and 2D texturing are enabled, and this class does not
		        // enable them itself.
		        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount); 
			}
			// Entries are added in order, so the oldest reach frame 12 first; every entry at the
			// head that has shown all 12 cells (0..11) is dropped, including those that finished
			// together.
			if(expList != null){
				// Only the head is checked, which is enough because older entries always carry an
				// equal or higher frame than newer ones.
				while(expList.size() > 0 && expList.get(0).frame >= 12){
					expList.poll();
				}
			}
		}
	}
	/**
	 * Draws one coloured frame at (x,y). current selects frame 0..3 and color selects the band
	 * (see getFloatBuffer); a current outside 0..3 throws ArrayIndexOutOfBoundsException. Nothing
	 * is queued or advanced, so the caller picks the frame on every call.
	 */
	public void drawSelf(GL10 gl,int current,float x,float y,int color,GameView gameView)
	{
		gl.glLoadIdentity();  
        gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[1]);	        
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//设置混合模式
        
        	// x and y here are the parameters, not the static fields of the same names.
        	gl.glTranslatef(x, y, DEPTH);  
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);  
        //为画笔指定顶点纹理坐标数据  
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getFloatBuffer(color,current,gameView));  
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount); 
	}
	/**
	 * Maps colour codes to bands: 5 red, 6 yellow, 7 blue, 8 green and 9 purple; any other value,
	 * including 0 or negatives, falls through to white. For example, color=7 with frame=2 returns
	 * the cell at s=0.375..0.5, t=0.375..0.5.
	 */
	private FloatBuffer getFloatBuffer(int color, int frame,GameView gameView){
	
		return color==5?mTextureBufferRed[frame]:(color==6?mTextureBufferYellow[frame]:(color==7?mTextureBufferBlue[frame]:(color==8?mTextureBufferGreen[frame]:(color==9?mTextureBufferPurple[frame]:mTextureBufferWhite[frame]))));
	}
	
	
	/**
	 * One queued animation: where it is drawn and which cell it draws next.
	 */
	private class ExpPosition{
		float x;
		float y;
		/**
		 * Index into mTextrueBufferGun, 0..11 while the entry is queued; drawGunExp
		 * post-increments it after selecting the cell, and the entry is dropped once it reaches
		 * 12.
		 */
		int frame;

		public ExpPosition(float x, float y) {
			super();
			this.x = x;
			this.y = y;
			this.frame = 0;
		}
	}

}
