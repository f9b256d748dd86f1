/*
 * Draws the in-game overlay with OpenGL ES 1.x from one texture atlas: a pause button, a progress
 * slot that fills with segments as kills rise, a flag, the current level number, and a "start
 * level" banner whose title and digits slide in, wait, and slide back. The constructor builds
 * every quad and its atlas coordinates once as direct FloatBuffers. update moves the banner each
 * frame and, when the banner is back at its start, clears GameView.isLevelStart and sets
 * GameView.isShouldGameBeginStarRun. drawSelf draws everything in turn, using getNumber to pick
 * the atlas cell for each digit 0–9.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.view.GameView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GameUiUp
{
	/**
	 * Baseline kill count. drawSelf subtracts it from GameView.killedBallNumber to size the
	 * progress bar, and moves it up to the current count once more than 10 segments would show;
	 * being static, it keeps its value when a new GameUiUp is created.
	 */
	public static int oldKilledBall=0;
	
	/**
	 * Z used for the pause button and the slot; DEPTH_UP (0) is used for the progress segments,
	 * the flag and the start banners.
	 */
	private static final float DEPTH=-0.1f;
	private static final float DEPTH_UP=-0.0f;
	
	//暂停
	private final float HALF_30=30;
	/**
	 * 30-12 = 18, so the pause quad is a 36 by 36 square.
	 */
	private final float HALF_PAUSE_WIDTH=HALF_30-12;
	
	//进度条数
	private final float PROCESS_SLOP_HALF_LENGTH=160;
	/**
	 * Each progress segment is 30 wide and 26 tall, and the slot behind them is 320 wide and 30
	 * tall.
	 */
	private final float HALF_PROCESS_WIDTH=15;
	/**
	 * Kept smaller than HALF_PROCESS_WIDTH so a segment sits inside the slot's 30-unit height.
	 */
	private final float HALF_PROCESS_HEIGHT=13;
	
	//关卡显示
	private static final float LENGTH_35=35;
	
	//显示层数
	private final float HALF_HEIGHT_15=HALF_PROCESS_WIDTH;
	/**
	 * 15*4 = 60, so the level label quad is 120 by 30, the same 4:1 shape as its atlas cell.
	 */
	private final float HALF_WIDTH_60=HALF_PROCESS_WIDTH*4;
	
	//数字
	private final float HALF_LENGTH_15=15;
	/**
	 * Also reused as the step between progress segments and, doubled, as the gap between the two
	 * start-banner digits.
	 */
	private final float HALF_LENGTH_30=30;
	
	//开始关卡显示
	public static final float start_level_x_start=-110;
	/**
	 * Current x of the banner title. It starts at -110, moves right during the slide-in, and is
	 * reset to this start value when the animation ends.
	 */
	public static float start_level_x=start_level_x_start;
	/**
	 * Half-width of the banner title quad, which is 280 by 70; its atlas cell is the same one the
	 * small level label uses.
	 */
	private static final float LENGTH_140=140;
	
	private final float start_level_number_x_start=870;
	/**
	 * Moves opposite to start_level_x, so title and digits slide toward each other and then apart.
	 */
	private float start_level_number_x=start_level_number_x_start;
	
	private final float start_y=240;
	
	/**
	 * update moves the title right until x is at least 300. From -110 in steps of 30 that takes 14
	 * frames, ending at 310 with the digits at 870-420 = 450.
	 */
	private final float start_level_to_x=300;
	private final float start_x_speed=30;
	/**
	 * Return speed is twice the forward speed. From 310, seven steps of 60 bring the title back to
	 * -110 and the digits back to 870, so both reach their start on the same frame.
	 */
	private final float start_x_back_speed=start_x_speed*2;
	
	/**
	 * Time in milliseconds when the wait began; 0 means the wait has not started yet.
	 */
	private long time1;
	/**
	 * Set once the return starts. Without it, the title would move right again as soon as its x
	 * dropped below 300.
	 */
	private boolean shouldBack=false;
	
	//-----------------------------------------
	private final String TAG="GameUiUp";
	
	//logo所处y轴座标
	private final float level_y=PROCESS_SLOP_HALF_LENGTH/8;
	/**
	 * Index into gameView.textures. Every quad in this class takes its coordinates from that one
	 * texture.
	 */
	private int texture;
	/**
	 * Scratch reference reused for each allocation; each FloatBuffer view keeps its own byte
	 * buffer.
	 */
	private ByteBuffer vbb;
	private FloatBuffer start_level_vertex;
	private FloatBuffer start_level_number_vertex;
	
	private FloatBuffer vertexPause;
	private FloatBuffer texturePause;
	
	private FloatBuffer vertexSlot;
	private FloatBuffer textureSlot;
	
	private FloatBuffer vertexFlag;
	private FloatBuffer textureFlag;
	
	private FloatBuffer vertexProcess;
	private FloatBuffer textureProcess;
	
	private FloatBuffer levelVertex;
	
	/**
	 * Used by both the small level label and the large banner title, so the same atlas cell is
	 * stretched onto two quad sizes.
	 */
	private FloatBuffer levelTexture;
	private FloatBuffer numberVertex;
	
	/**
	 * Atlas cells for digits 0–9, selected through getNumber.
	 */
	private FloatBuffer n0Texture;
	private FloatBuffer n1Texture;
	private FloatBuffer n2Texture;
	private FloatBuffer n3Texture;
	private FloatBuffer n4Texture;
	private FloatBuffer n5Texture;
	private FloatBuffer n6Texture;
	private FloatBuffer n7Texture;
	private FloatBuffer n8Texture;
	private FloatBuffer n9Texture;
	
	/**
	 * Each quad is two triangles: top-left, bottom-right, bottom-left, then top-left, top-right,
	 * bottom-right. That gives 6 vertices of 3 floats, drawn with glDrawArrays(GL_TRIANGLES, 0,
	 * 6). The texture arrays list 6 u,v pairs in the same vertex order.
	 */
	public GameUiUp(int texture)
	{
		// Only the index is stored; the texture id is looked up in gameView.textures each time the
		// overlay is drawn.
		this.texture=texture;
		
		//暂停
		float x1=-HALF_PAUSE_WIDTH;
		float x2=HALF_PAUSE_WIDTH;
		float y1=-HALF_PAUSE_WIDTH;
		float y2=HALF_PAUSE_WIDTH;
		
		//进度条底层
		float x1_slot=-PROCESS_SLOP_HALF_LENGTH;
		float x2_slot=PROCESS_SLOP_HALF_LENGTH;
		float y1_slot=-HALF_PROCESS_WIDTH;
		float y2_slot=HALF_PROCESS_WIDTH;
		
		//进度条主体
		float x1_process=-HALF_PROCESS_WIDTH;
		float x2_process=HALF_PROCESS_WIDTH;
		float y1_process=-HALF_PROCESS_HEIGHT;
		float y2_process=HALF_PROCESS_HEIGHT;
		
		//关卡
		float x1_level=-HALF_WIDTH_60;
		float x2_level=HALF_WIDTH_60;
		float y1_level=-HALF_HEIGHT_15;
		float y2_level=HALF_HEIGHT_15;
		
		//开始关卡
		float x1_start_level=-LENGTH_140;
		float x2_start_level=LENGTH_140;
		float y1_start_level=-LENGTH_35;
		float y2_start_level=LENGTH_35;
		
		//数字
		float x1_number=-HALF_LENGTH_15;
		float x2_number=HALF_LENGTH_15;
		float y1_number=-HALF_LENGTH_15;
		float y2_number=HALF_LENGTH_15;
		
		//旗子
		float y1_flag=-HALF_LENGTH_30;
		float y2_flag=HALF_LENGTH_30;
		float x1_flag=-HALF_LENGTH_30;
		float x2_flag=HALF_LENGTH_30;
		
		//开始关卡顶点
		float[] vertexStartLevel=
		{
				x1_start_level,y2_start_level,0,
				x2_start_level,y1_start_level,0,
				x1_start_level,y1_start_level,0,
				
				x1_start_level,y2_start_level,0,
				x2_start_level,y2_start_level,0,
				x2_start_level,y1_start_level,0
		};
		
		//开始数字顶点
		float[] vertexNumberStart=
		{
				-LENGTH_35,LENGTH_35,0,
				LENGTH_35,-LENGTH_35,0,
				-LENGTH_35,-LENGTH_35,0,
				
				-LENGTH_35,LENGTH_35,0,
				LENGTH_35,LENGTH_35,0,
				LENGTH_35,-LENGTH_35,0
		};
		
		//旗的点
		float[] vertexF=					
		{
				x1_flag,y2_flag,0,
				x2_flag,y1_flag,0,
				x1_flag,y1_flag,0,
				
				x1_flag,y2_flag,0,
				x2_flag,y2_flag,0,
				x2_flag,y1_flag,0
		};
		
		//暂停按钮点
		float[] vertexP=												
		{
				x1,y2,0,
				x2,y1,0,
				x1,y1,0,
				
				x1,y2,0,
				x2,y2,0,
				x2,y1,0
		};
		
		//进度框点
		float[] vertexS=																												
		{
				x1_slot,y2_slot,0,
				x2_slot,y1_slot,0,
				x1_slot,y1_slot,0,
				
				x1_slot,y2_slot,0,
				x2_slot,y2_slot,0,
				x2_slot,y1_slot,0
		};
		
		//关卡框点
		float[] vertexLevel=
		{
				x1_level,y2_level,0,
				x2_level,y1_level,0,
				x1_level,y1_level,0,
				
				x1_level,y2_level,0,
				x2_level,y2_level,0,
				x2_level,y1_level,0
		};
		
		//进度点
		float[] vertexPro=															
		{
				x1_process,y2_process,0,
				x2_process,y1_process,0,
				x1_process,y1_process,0,
				
				x1_process,y2_process,0,
				x2_process,y2_process,0,
				x2_process,y1_process,0
		};
		
		//数字点
		float[] vertexNumber=															
		{
				x1_number,y2_number,0,
				x2_number,y1_number,0,
				x1_number,y1_number,0,
				
				x1_number,y2_number,0,
				x2_number,y2_number,0,
				x2_number,y1_number,0
		};
		
		// The label cell spans u 0.125–0.375 and v 0.8125–0.875, which is four atlas units of 1/16
		// wide by one unit tall.
		float[] textureLevel=
		{
				0.125f, 0.875f,//左下角
				0.375f, 0.8125f,//右上角
				0.125f, 0.8125f,//左上角
				
				0.125f, 0.875f,//左下角
				0.375f, 0.875f,//右下角
				0.375f, 0.8125f//右上角				
		};
		
		// The pause cell is one 1/16 by 1/16 unit of the atlas.
		float[] texturePauseT=
		{
				0.125f,0.8125f,
				0.1875f,0.75f,
				0.125f, 0.75f,
				
				0.125f,0.8125f,
				0.1875f,0.8125f,
				0.1875f,0.75f,
				
		};
		
		// The slot cell covers the left half of the atlas width in the row v 0.875–0.9375.
		float[] textureSlotT=
		{
				0.0f, 0.9375f, 
				0.5f, 0.875f, 
				0.0f, 0.875f, 
				
				0.0f, 0.9375f, 
				0.5f, 0.9375f, 
				0.5f, 0.875f
		};
		
		// The segment cell is the 1/16-wide unit immediately right of the slot cell in the same
		// row.
		float[] textureProT=
		{
				0.5f, 0.9375f, 
				0.5625f, 0.875f,
				0.5f, 0.875f,
				
				0.5f, 0.9375f,
				0.5625f, 0.9375f, 
				0.5625f, 0.875f,
		};
		
		// Digits 1–9 run left to right in 1/16 steps, starting at u 0.375 right after the label
		// cell. Zero sits after nine at u 0.9375–1.0. All ten share the row v 0.8125–0.875.
		float[] textureNumberT0=//0
		{
				0.9375f, 0.875f,
				1.0f, 0.8125f,
				0.9375f, 0.8125f,
				
				0.9375f, 0.875f,
				1.0f, 0.875f, 
				1.0f, 0.8125f,
				
		};
		
		float[] textureNumberT1=//1
		{
				0.375f, 0.875f,
				0.4375f, 0.8125f,
				0.375f, 0.8125f,
				
				0.375f, 0.875f,
				0.4375f, 0.875f, 
				0.4375f, 0.8125f,
				
		};
		
		float[] textureNumberT2=//2
		{
				0.4375f,0.875f,
				0.5f,0.8125f,
				0.4375f,0.8125f,
				
				0.4375f,0.875f,
				0.5f,0.875f,
				0.5f,0.8125f,
		};
		
		float[] textureNumberT3=//3
		{
				0.5f,0.875f, 
				0.5625f,0.8125f, 
				0.5f,0.8125f,
				
				0.5f,0.875f,
				0.5625f,0.875f,
				0.5625f,0.8125f,
		};
		
		float[] textureNumberT4=//4
		{
				0.5625f,0.875f,
				0.625f,0.8125f,
				0.5625f,0.8125f,
				
				0.5625f,0.875f,
				0.625f,0.875f,
				0.625f,0.8125f,
		};
		
		float[] textureNumberT5=//5
		{
				0.625f,0.875f,
				0.6875f,0.8125f,
				0.625f,0.8125f,
				
				0.625f,0.875f,
				0.6875f,0.875f,
				0.6875f,0.8125f,
		};
		
		float[] textureNumberT6=//6
		{
				0.6875f,0.875f,
				0.75f,0.8125f,
				0.6875f,0.8125f,
				
				0.6875f,0.875f,
				0.75f,0.875f,
				0.75f,0.8125f,
		};
		
		float[] textureNumberT7=//7
		{
				0.75f,0.875f,
				0.8125f,0.8125f,
				0.75f,0.8125f,
				
				0.75f,0.875f,
				0.8125f,0.875f, 
				0.8125f,0.8125f,
		};
		
		float[] textureNumberT8=//8
		{
				0.8125f,0.875f,
				0.875f,0.8125f,
				0.8125f,0.8125f,
				
				0.8125f,0.875f,
				0.875f,0.875f,
				0.875f,0.8125f,
		};
		
		float[] textureNumberT9=//9
		{
				0.875f,0.875f, 
				0.9375f, 0.8125f, 
				0.875f,0.8125f, 
				
				0.875f,0.875f, 
				0.9375f, 0.875f,
				0.9375f, 0.8125f,
		};
		
		// Three flag cells, each 1/8 of the atlas square. The constructor keeps only one of them,
		// chosen from Level.level.
		float[] textureFlagT1=
		{
				0.75f,0.25f,
				0.875f,0.125f,
				0.75f,0.125f,
				
				0.75f,0.25f,
				0.875f,0.25f,
				0.875f,0.125f
		};
		
		float[] textureFlagT2=
		{
				0.875f,0.25f,
				1f,0.125f,
				0.875f,0.125f,
				
				0.875f,0.25f,
				1f,0.25f,
				1f,0.125f
		};
		
		float[] textureFlagT3=
		{
				0f,0.875f,
				0.125f,0.75f,
				0f,0.75f,
				
				0f,0.875f,
				0.125f,0.875f,
				0.125f,0.75f
		};
		
//************静态部分****************************
		vbb=ByteBuffer.allocateDirect(vertexStartLevel.length*4);
		// allocateDirect(length*4) reserves four bytes per float. Native byte order lets GL read
		// the floats as written, and position(0) rewinds after put so the GL pointer starts at the
		// first vertex. Every buffer below follows this same pattern.
		vbb.order(ByteOrder.nativeOrder());
		start_level_vertex=vbb.asFloatBuffer();
		start_level_vertex.put(vertexStartLevel);
		start_level_vertex.position(0);
		
		vbb=ByteBuffer.allocateDirect(vertexNumberStart.length*4);
		vbb.order(ByteOrder.nativeOrder());
		start_level_number_vertex=vbb.asFloatBuffer();
		start_level_number_vertex.put(vertexNumberStart);
		start_level_number_vertex.position(0);
		
		vbb=ByteBuffer.allocateDirect(vertexP.length*4);
		vbb.order(ByteOrder.nativeOrder());
		vertexPause=vbb.asFloatBuffer();
		vertexPause.put(vertexP);
		vertexPause.position(0);
		
		vbb=ByteBuffer.allocateDirect(texturePauseT.length*4);
		vbb.order(ByteOrder.nativeOrder());
		texturePause=vbb.asFloatBuffer();
		texturePause.put(texturePauseT);
		texturePause.position(0);
		
		vbb=ByteBuffer.allocateDirect(vertexS.length*4);
		vbb.order(ByteOrder.nativeOrder());
		vertexSlot=vbb.asFloatBuffer();
		vertexSlot.put(vertexS);
		vertexSlot.position(0);
		
		vbb=ByteBuffer.allocateDirect(textureSlotT.length*4);
		vbb.order(ByteOrder.nativeOrder());
		textureSlot=vbb.asFloatBuffer();
		textureSlot.put(textureSlotT);
		textureSlot.position(0);
		
		vbb=ByteBuffer.allocateDirect(vertexF.length*4);
		vbb.order(ByteOrder.nativeOrder());
		vertexFlag=vbb.asFloatBuffer();
		vertexFlag.put(vertexF);
		vertexFlag.position(0);
		
		// The flag is picked only here: level 20 or below uses the first cell, 21–40 the second,
		// and anything higher the third. A later change to Level.level shows only after a new
		// instance is built.
		if(Level.level<=20)
		{
			vbb=ByteBuffer.allocateDirect(textureFlagT1.length*4);
			vbb.order(ByteOrder.nativeOrder());
			textureFlag=vbb.asFloatBuffer();
			textureFlag.put(textureFlagT1);
			textureFlag.position(0);
		}
		else if(Level.level<=40)
		{
			vbb=ByteBuffer.allocateDirect(textureFlagT2.length*4);
			vbb.order(ByteOrder.nativeOrder());
			textureFlag=vbb.asFloatBuffer();
			textureFlag.put(textureFlagT2);
			textureFlag.position(0);
		}
		else
		{
			vbb=ByteBuffer.allocateDirect(textureFlagT3.length*4);
			vbb.order(ByteOrder.nativeOrder());
			textureFlag=vbb.asFloatBuffer();
			textureFlag.put(textureFlagT3);
			textureFlag.position(0);
		}
		
		vbb=ByteBuffer.allocateDirect(vertexPro.length*4);
		vbb.order(ByteOrder.nativeOrder());
		vertexProcess=vbb.asFloatBuffer();
		vertexProcess.put(vertexPro);
		vertexProcess.position(0);
		
		vbb=ByteBuffer.allocateDirect(textureProT.length*4);
		vbb.order(ByteOrder.nativeOrder());
		textureProcess=vbb.asFloatBuffer();
		textureProcess.put(textureProT);
		textureProcess.position(0);
		
		vbb=ByteBuffer.allocateDirect(vertexLevel.length*4);
		vbb.order(ByteOrder.nativeOrder());
		levelVertex=vbb.asFloatBuffer();
		levelVertex.put(vertexLevel);
		levelVertex.position(0);
		
		vbb=ByteBuffer.allocateDirect(textureLevel.length*4);
		vbb.order(ByteOrder.nativeOrder());
		levelTexture=vbb.asFloatBuffer();
		levelTexture.put(textureLevel);
		levelTexture.position(0);
		
		vbb=ByteBuffer.allocateDirect(vertexNumber.length*4);
		vbb.order(ByteOrder.nativeOrder());
		numberVertex=vbb.asFloatBuffer();
		numberVertex.put(vertexNumber);
		numberVertex.position(0);
		
		vbb=ByteBuffer.allocateDirect(textureNumberT0.length*4);
		vbb.order(ByteOrder.nativeOrder());
		n0Texture=vbb.asFloatBuffer();
		n0Texture.put(textureNumberT0);
		n0Texture.position(0);
		
		vbb=ByteBuffer.allocateDirect(textureNumberT1.length*4);
		vbb.order(ByteOrder.nativeOrder());
		n1Texture=vbb.asFloatBuffer();
		n1Texture.put(textureNumberT1);
		n1Texture.position(0);
		
		vbb=ByteBuffer.allocateDirect(textureNumberT2.length*4);
		vbb.order(ByteOrder.nativeOrder());
		n2Texture=vbb.asFloatBuffer();
		n2Texture.put(textureNumberT2);
		n2Texture.position(0);
		
		vbb=ByteBuffer.allocateDirect(textureNumberT3.length*4);
		vbb.order(ByteOrder.nativeOrder());
		n3Texture=vbb.asFloatBuffer();
		n3Texture.put(textureNumberT3);
		n3Texture.position(0);
		
		vbb=ByteBuffer.allocateDirect(textureNumberT4.length*4);
		vbb.order(ByteOrder.nativeOrder());
		n4Texture=vbb.asFloatBuffer();
		n4Texture.put(textureNumberT4);
		n4Texture.position(0);
		
		vbb=ByteBuffer.allocateDirect(textureNumberT5.length*4);
		vbb.order(ByteOrder.nativeOrder());
		n5Texture=vbb.asFloatBuffer();
		n5Texture.put(textureNumberT5);
		n5Texture.position(0);
		
		vbb=ByteBuffer.allocateDirect(textureNumberT6.length*4);
		vbb.order(ByteOrder.nativeOrder());
		n6Texture=vbb.asFloatBuffer();
		n6Texture.put(textureNumberT6);
		n6Texture.position(0);
		
		vbb=ByteBuffer.allocateDirect(textureNumberT7.length*4);
		vbb.order(ByteOrder.nativeOrder());
		n7Texture=vbb.asFloatBuffer();
		n7Texture.put(textureNumberT7);
		n7Texture.position(0);
		
		vbb=ByteBuffer.allocateDirect(textureNumberT8.length*4);
		vbb.order(ByteOrder.nativeOrder());
		n8Texture=vbb.asFloatBuffer();
		n8Texture.put(textureNumberT8);
		n8Texture.position(0);
		
		vbb=ByteBuffer.allocateDirect(textureNumberT9.length*4);
		vbb.order(ByteOrder.nativeOrder());
		n9Texture=vbb.asFloatBuffer();
		n9Texture.put(textureNumberT9);
		n9Texture.position(0);
	}

	/**
	 * Advances the banner one step per call, but only while GameView.isLevelStart is set and the
	 * top of GameView.status_stack is not 4. Otherwise positions and the timer stay frozen.
	 */
	public void update(GameView gameView)
	{
		if(GameView.isLevelStart && GameView.status_stack.getFirst()!=4)
		{
			if(start_level_x<start_level_to_x && !shouldBack)
			{//向右移
				start_level_x+=start_x_speed;
				start_level_number_x-=start_x_speed;
			}
			else
			{//停留一秒
				// The first frame that stops the forward move stamps time1. Later frames measure
				// the 1000 ms wait from that stamp.
				if(time1==0)
					time1=System.currentTimeMillis();
				
				// After one second each frame moves both parts back and sets shouldBack, which
				// keeps the first branch from running again.
				if(System.currentTimeMillis()-time1>=1000)
				{//向左回来
					start_level_x-=start_x_back_speed;
					start_level_number_x+=start_x_back_speed;
					shouldBack=true;
				}
				
				//若已返回源点
				if(start_level_x<=start_level_x_start)
				{
					// The title has reached or passed -110. The flags are handed back to GameView,
					// and all animation state is reset so the next level start replays from the
					// beginning.
					GameView.isLevelStart=false;
					GameView.isShouldGameBeginStarRun=true;
					
					shouldBack=false;
					
					time1=0;
					
					start_level_x=start_level_x_start;
					start_level_number_x=start_level_number_x_start;
				}
			}
		}
	}
	
	/**
	 * When isDark is set, the overlay is drawn at 0.2 alpha with additive blending, and the color
	 * is reset to opaque white at the end. The alpha test drops texels whose alpha is 0.1 or less
	 * in both modes.
	 */
	public void drawSelf(GL10 gl,boolean isDark,GameView gameView)
	{	
		gl.glEnable(GL10.GL_BLEND);
		
		if(isDark)
		{
			gl.glColor4f(1f,1f,1f,0.2f);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE);
		}
		else
			gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glAlphaFunc(GL10.GL_GREATER,0.1f);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,gameView.textures[texture]);

		//暂停按钮
		if(GameView.status_stack.getFirst()!=6)
		{
			// The pause button is skipped when the top of GameView.status_stack is 6. Otherwise it
			// is centered at (25, 25), so its 36-unit square spans 7 to 43.
			gl.glPushMatrix();
				gl.glLoadIdentity();
				gl.glTranslatef(HALF_PAUSE_WIDTH+7, HALF_PAUSE_WIDTH+7, DEPTH);
			
				gl.glVertexPointer(3,GL10.GL_FLOAT,0,vertexPause);
				gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,texturePause);
				gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
			gl.glPopMatrix();
		}
	
//************关卡框外层常态****************************
		if(GameView.status_stack.getFirst()!=6)
		{
			gl.glPushMatrix();
				gl.glLoadIdentity();
				// The slot is centered at x 400, so it spans 240 to 560.
				gl.glTranslatef(800/2, HALF_PROCESS_HEIGHT, DEPTH);
				gl.glVertexPointer(3,GL10.GL_FLOAT,0,vertexSlot);
				gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,textureSlot);
				gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
				
			gl.glPopMatrix();
			
			gl.glPushMatrix();
				gl.glLoadIdentity();
				// Segments start from x 235, and each one first steps 30 right. The first is
				// centered at 265 and the tenth at 535, and because each is 30 wide they touch
				// without gaps.
				gl.glTranslatef(235, HALF_PROCESS_HEIGHT, DEPTH_UP);
	//*************************进度条**************************
				//通过杀死怪物数量改变状态图
				int segments=(GameView.killedBallNumber-oldKilledBall)/2;
				
				// segments is (kills since baseline)/2 with integer division; for example, 7 kills
				// give 3 segments. Past 10 (22 or more kills), GameView's
				// isAllBack/allBackStep/isBackPlay fields are set if isAllBack is not already set.
				// The baseline always moves to the current count, and this frame draws no
				// segments.
				if(segments>10)
				{
					if(!gameView.isAllBack)
					{
						gameView.isAllBack=true;
						gameView.allBackStep=gameView.allBackMaxStep;
						if(!gameView.isBackPlay)
							gameView.isBackPlay=true;
					}
					oldKilledBall=GameView.killedBallNumber;
					segments=0;
				}

				for(int i=0;i<segments;i++)
				{
					gl.glTranslatef(HALF_LENGTH_30, 0, 0);
					gl.glVertexPointer(3,GL10.GL_FLOAT,0,vertexProcess);
					gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,textureProcess);
					gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
				}

				// The flag is drawn 20 past the last segment, so it follows the bar's end: at 255
				// with no segments, or 555 with ten. The small z step puts it in front of the
				// segments.
				gl.glTranslatef(20, 0, 0.01f);
				gl.glVertexPointer(3,GL10.GL_FLOAT,0,vertexFlag);
				gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,textureFlag);
				gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
				
			gl.glPopMatrix();
		}
//*****************关卡显示*******************************
		gl.glLoadIdentity();
		// The label is drawn after glLoadIdentity with no push or pop, so the modelview matrix
		// stays translated when drawSelf returns.
		gl.glTranslatef(680, 20,0);
		gl.glVertexPointer(3,GL10.GL_FLOAT,0,levelVertex);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,levelTexture);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,gameView.textures[texture]);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		
		// Two-digit levels put the ones digit at 775 and the tens digit 30 to its left, at 745.
		// For level 23, "2" is drawn at 745 and "3" at 775. Single digits are centered at 760.
		if(Level.level>=10)
		{
			gl.glLoadIdentity();
			gl.glTranslatef(760+15, 20,0);
			gl.glVertexPointer(3,GL10.GL_FLOAT,0,numberVertex);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,this.getNumber(Level.level%10));
			gl.glBindTexture(GL10.GL_TEXTURE_2D,gameView.textures[texture]);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
			
			gl.glLoadIdentity();
			gl.glTranslatef(760+15-30, 20,0);
			gl.glVertexPointer(3,GL10.GL_FLOAT,0,numberVertex);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,this.getNumber(Level.level/10));
			gl.glBindTexture(GL10.GL_TEXTURE_2D,gameView.textures[texture]);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		}
		else
		{
			gl.glLoadIdentity();
			gl.glTranslatef(760, 20,0);
			gl.glVertexPointer(3,GL10.GL_FLOAT,0,numberVertex);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,this.getNumber(Level.level));
			gl.glBindTexture(GL10.GL_TEXTURE_2D,gameView.textures[texture]);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		}
//**************开始关卡**********************************		
		drawStartLevel(gl,gameView);
		drawStartLevelNumber(gl,gameView);
		
		// Alpha test and blending are switched off again so later drawing is not affected by them.
		gl.glDisable(GL10.GL_ALPHA_TEST);
		gl.glDisable(GL10.GL_BLEND);
		
		if(isDark)
			gl.glColor4f(1f,1f,1f,1f);
	}
	
	//渲染开始关卡标题
	private void drawStartLevel(GL10 gl,GameView gameView)
	{
		// The title uses the label's atlas cell on the 280 by 70 quad, at y 240.
		gl.glPushMatrix();
			gl.glLoadIdentity();
			gl.glTranslatef(start_level_x,start_y, DEPTH_UP);
			gl.glVertexPointer(3,GL10.GL_FLOAT,0,start_level_vertex);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,levelTexture);
			gl.glBindTexture(GL10.GL_TEXTURE_2D,gameView.textures[texture]);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();
	}
	
	private void drawStartLevelNumber(GL10 gl, GameView gameView)
	{
		// Digit quads here are 70 wide. For levels of 10 or more, the tens digit is at
		// start_level_number_x and the ones digit is 60 units to its right.
		if(Level.level>=10)
		{	
			gl.glPushMatrix();
				gl.glLoadIdentity();
				gl.glTranslatef(start_level_number_x+HALF_LENGTH_30*2, start_y, DEPTH_UP);
				gl.glVertexPointer(3,GL10.GL_FLOAT,0,start_level_number_vertex);
				gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,this.getNumber(Level.level%10));
				gl.glBindTexture(GL10.GL_TEXTURE_2D,gameView.textures[texture]);
				gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
				gl.glLoadIdentity();
				gl.glTranslatef(start_level_number_x, start_y, DEPTH_UP);
				gl.glVertexPointer(3,GL10.GL_FLOAT,0,start_level_number_vertex);
				gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,this.getNumber(Level.level/10));
				gl.glBindTexture(GL10.GL_TEXTURE_2D,gameView.textures[texture]);
				gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
			gl.glPopMatrix();
		}
		else
		{
			gl.glPushMatrix();
				gl.glLoadIdentity();
				gl.glTranslatef(start_level_number_x, start_y, DEPTH_UP);
				gl.glVertexPointer(3,GL10.GL_FLOAT,0,start_level_number_vertex);
				gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,this.getNumber(Level.level));
				gl.glBindTexture(GL10.GL_TEXTURE_2D,gameView.textures[texture]);
				gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
			gl.glPopMatrix();
		}
	}
	
	/**
	 * Maps 0–9 to the matching digit buffer; any other value falls to the default branch and
	 * returns null.
	 */
	private FloatBuffer getNumber(int index)
	{
		FloatBuffer temp;
		
		switch(index)
		{
			case 0:
				temp=n0Texture;
				break;
			case 1:
				temp=n1Texture;
				break;
			case 2:
				temp=n2Texture;
				break;
			case 3:
				temp=n3Texture;
				break;
			case 4:
				temp=n4Texture;
				break;
			case 5:
				temp=n5Texture;
				break;
			case 6:
				temp=n6Texture;
				break;
			case 7:
				temp=n7Texture;
				break;
			case 8:
				temp=n8Texture;
				break;
			case 9:
				temp=n9Texture;
				break;
			default:
				temp=null;
				break;
		}
		
		return temp;
	}

}
