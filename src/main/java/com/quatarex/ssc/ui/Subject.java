/*
 * Renders a three-page level-select screen with OpenGL ES 1.x. Each page is an 800-unit-wide
 * background plus a 4×5 grid of game slots, and all three pages slide together horizontally as the
 * static X changes. The constructor builds every vertex and texture-coordinate buffer once. draw()
 * paints the three backgrounds. draw2() paints each slot (stars, a lock or a rocking badge, chosen
 * from the ScoreRecorder star list) and the navigation icons, all from one atlas texture. update()
 * advances the pulse scale and badge angle that draw2() reads, so it belongs once per frame before
 * drawing.
 */
package com.quatarex.ssc.ui;

import android.content.Context;

import com.quatarex.ssc.util.ScoreRecorder;
import com.quatarex.ssc.view.SubjectSelect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Subject {
	
	/**
	 * Background depth; the arrows and back icon sit at DEPTH+1, and the locks of a still-locked
	 * page at DEPTH+3.
	 */
	private static final float DEPTH=-8f;
	/**
	 * The background quad spans TOP..BOTTOM in y (-240..240) and LEFT..LEFT+800 in x, so BOTTOM is
	 * the positive-y edge.
	 */
	private static final float BOTTOM=240f;
	private static final float TOP=-240f;
	private static final float RIGHT=2000f;
	private static final float LEFT=-400f;
	
	private FloatBuffer vertexBuffer,vertexNew,vertexMiddle,vertexBack,vertex3Star,vertex2Star,vertex1Star;
	private FloatBuffer textureNew,textureBuffer,texture3Star,texture2Star,texture1Star;
	private FloatBuffer[]vertexSmall=new FloatBuffer[3];
	/**
	 * Four 60×60 atlas cells: 0 is drawn by drawLeftArraw, 1 by drawRightArraw, 2 by drawBack and
	 * 3 as the lock in drawLock.
	 */
	private FloatBuffer[]middleTexture=new FloatBuffer[4];
	private FloatBuffer[]smallTexture=new FloatBuffer[3];
	/**
	 * Six vertices, two triangles, for every quad drawn here.
	 */
	private static final int vCount=6;
	/**
	 * Page 1 is centred at X, page 2 at X+800 and page 3 at X+1600, so the resting values 400,
	 * -400 and -1200 each put one page at x=400.
	 */
	public static float X=400,Y=240;
	private final float ICON_HALF_LENGTH=30;
	/**
	 * Direction of the pulse in update(): true while scale is shrinking toward scaleMIN.
	 */
	private boolean isSmallering;
	private final float THREE_STARS_HALF_WIDTH=45;
	private final float TWO_STARS_HALF_WIDTH=30;
	private final float STAR_HALF_LENGTH=15;
	private final float LENGTH_20=20;
	public static ScoreRecorder mScoreRecorder;
	/**
	 * scaleTime1 holds the time of the last pulse step, and scaleTime2 holds the current time.
	 */
	private long scaleTime1=0,scaleTime2=0;
	private final float scaleMAX=1.1f;
	private final float scaleMIN=0.8f;
	/**
	 * Pulse factor applied to the arrows, starting at 1 and kept within scaleMIN..scaleMAX by
	 * update().
	 */
	private float scale=1f;
	private float rotate_angle=0;
	private final float rotate_speed=0.8f;
	/**
	 * Starred games on page 1, reset and recounted on every drawLock call; 17 or more unlocks page
	 * 2.
	 */
	public static int game1PassNumber;
	public static  int game2PassNumber ;
	private int subject1;
	private int sub1,sub2,sub3;
	private int select_small;
	/**
	 * 1-based numbers of games that drawNew has shown with a badge, without duplicates; only the
	 * constructor clears it.
	 */
	public volatile ArrayList<Integer> gameNoStarButCanPlayList=new ArrayList<Integer>();
	/**
	 * Each buffer is direct and in native byte order as GL requires, and is rewound to position 0
	 * so the pointer calls read from its start.
	 */
	public Subject(Context context,int select_small,int t1,int t2,int t3){
		gameNoStarButCanPlayList.clear();
		sub1=t1;
		sub2=t2;
		sub3=t3;
		this.select_small=select_small;
		mScoreRecorder = ScoreRecorder.getInstance(context);
		// Centred 60×60 quad; every quad here uses this vertex order: (-h,+h),(+h,-h),(-h,-h) then
		// (-h,+h),(+h,+h),(+h,-h).
		float[] vertices1={
				-ICON_HALF_LENGTH,ICON_HALF_LENGTH,0,	
				ICON_HALF_LENGTH,-ICON_HALF_LENGTH,0,
				-ICON_HALF_LENGTH,-ICON_HALF_LENGTH,0,
				
				-ICON_HALF_LENGTH,ICON_HALF_LENGTH,0,	
				ICON_HALF_LENGTH,ICON_HALF_LENGTH,0,	
				ICON_HALF_LENGTH,-ICON_HALF_LENGTH,0
		};
		
		float[]back={
				-ICON_HALF_LENGTH,ICON_HALF_LENGTH,0,	
				ICON_HALF_LENGTH,-ICON_HALF_LENGTH,0,
				-ICON_HALF_LENGTH,-ICON_HALF_LENGTH,0,
				
				-ICON_HALF_LENGTH,ICON_HALF_LENGTH,0,	
				ICON_HALF_LENGTH,ICON_HALF_LENGTH,0,	
				ICON_HALF_LENGTH,-ICON_HALF_LENGTH,0
		};
		
		float[]verticesSmall={
				-THREE_STARS_HALF_WIDTH,STAR_HALF_LENGTH,0,	
				THREE_STARS_HALF_WIDTH,-STAR_HALF_LENGTH,0,
				-THREE_STARS_HALF_WIDTH,-STAR_HALF_LENGTH,0,
				
				-THREE_STARS_HALF_WIDTH,STAR_HALF_LENGTH,0,	
				THREE_STARS_HALF_WIDTH,STAR_HALF_LENGTH,0,	
				THREE_STARS_HALF_WIDTH,-STAR_HALF_LENGTH,0,	
				
								
				-TWO_STARS_HALF_WIDTH,STAR_HALF_LENGTH,0,	
				TWO_STARS_HALF_WIDTH,-STAR_HALF_LENGTH,0,
				-TWO_STARS_HALF_WIDTH,-STAR_HALF_LENGTH,0,	
				
				-TWO_STARS_HALF_WIDTH,STAR_HALF_LENGTH,0,	
				TWO_STARS_HALF_WIDTH,STAR_HALF_LENGTH,0,	
				TWO_STARS_HALF_WIDTH,-STAR_HALF_LENGTH,0,	
								
				-STAR_HALF_LENGTH,STAR_HALF_LENGTH,0,	
				STAR_HALF_LENGTH,-STAR_HALF_LENGTH,0,
				-STAR_HALF_LENGTH,-STAR_HALF_LENGTH,0,
				
				-STAR_HALF_LENGTH,STAR_HALF_LENGTH,0,
				STAR_HALF_LENGTH,STAR_HALF_LENGTH,0,
				STAR_HALF_LENGTH,-STAR_HALF_LENGTH,0
		};
		
		float[]new3={
				-THREE_STARS_HALF_WIDTH,STAR_HALF_LENGTH,0,	
				THREE_STARS_HALF_WIDTH,-STAR_HALF_LENGTH,0,
				-THREE_STARS_HALF_WIDTH,-STAR_HALF_LENGTH,0,
				
				-THREE_STARS_HALF_WIDTH,STAR_HALF_LENGTH,0,	
				THREE_STARS_HALF_WIDTH,STAR_HALF_LENGTH,0,	
				THREE_STARS_HALF_WIDTH,-STAR_HALF_LENGTH,0
				
		};
		
		// The star strips share atlas row v 0.5..0.75 at 240 units per u: three stars are 90 wide
		// over u 0..0.375, two are 60 over 0.375..0.625, and one is 30 over 0.625..0.75.
		float[]newT3={
				0,0.75f,
				0.375f,0.5f,
				0,0.5f,
				
				0,0.75f,
				0.375f,0.75f,
				0.375f,0.5f
		};

		float[]newT2={
				0.375f,0.75f,
				0.625f,0.5f,
				0.375f,0.5f,

				0.375f,0.75f,
				0.625f,0.75f,
				0.625f,0.5f,
				0.625f,0.5f
		};
		
		float[]newT1={
				0.625f,0.75f,
				0.75f,0.5f,
				0.625f,0.5f,

				0.625f,0.75f,
				0.75f,0.75f,
				0.75f,0.5f
		};

		float[]new1={
				-STAR_HALF_LENGTH,STAR_HALF_LENGTH,0,	
				STAR_HALF_LENGTH,-STAR_HALF_LENGTH,0,
				-STAR_HALF_LENGTH,-STAR_HALF_LENGTH,0,
				
				-STAR_HALF_LENGTH,STAR_HALF_LENGTH,0,	
				STAR_HALF_LENGTH,STAR_HALF_LENGTH,0,	
				STAR_HALF_LENGTH,-STAR_HALF_LENGTH,0
				
		};
		
		float[]new2={
				-TWO_STARS_HALF_WIDTH,STAR_HALF_LENGTH,0,	
				TWO_STARS_HALF_WIDTH,-STAR_HALF_LENGTH,0,
				-TWO_STARS_HALF_WIDTH,-STAR_HALF_LENGTH,0,
				
				-TWO_STARS_HALF_WIDTH,STAR_HALF_LENGTH,0,	
				TWO_STARS_HALF_WIDTH,STAR_HALF_LENGTH,0,	
				TWO_STARS_HALF_WIDTH,-STAR_HALF_LENGTH,0,	
		};
		
		float[]vertices2={	
				 LEFT, BOTTOM,0,  
				 RIGHT, TOP,0,
				 LEFT, TOP,0,
				 
				 LEFT, BOTTOM,0,  
				 RIGHT, BOTTOM,0,
				 RIGHT, TOP,0,
		};
		
		float[]vv={
				 LEFT, BOTTOM,0,
				 LEFT+800, TOP,0,  
				 LEFT, TOP,0,  
				 
				 LEFT,BOTTOM,0,
				 LEFT+800, BOTTOM,	0,
				 LEFT+800,TOP, 0 
		};
		ByteBuffer vbb0 = ByteBuffer.allocateDirect(vv.length*4);
		vbb0.order(ByteOrder.nativeOrder());
		vertexBuffer = vbb0.asFloatBuffer();
		vertexBuffer.put(vv);
		vertexBuffer.position(0);
		
		vbb0 = ByteBuffer.allocateDirect(new3.length*4);
		vbb0.order(ByteOrder.nativeOrder());
		vertexNew = vbb0.asFloatBuffer();
		vertexNew.put(new3);
		vertexNew.position(0);
		
		
		// Badge cell: u 0.75..1, v 0.5..0.75.
		float[] texture1 = {  
				0.75f, 0.75f, 1, 0.5f, 0.75f, 0.5f,  
				0.75f, 0.75f, 1, 0.75f, 1, 0.5f  
         };
		
		vbb0 = ByteBuffer.allocateDirect(texture1.length*4);
		vbb0.order(ByteOrder.nativeOrder());
		textureNew = vbb0.asFloatBuffer();
		textureNew.put(texture1);
		textureNew.position(0);
		
		// Whole texture on the background quad, with v=1 on the y=+240 edge.
		float[] texture = {  
                0, 1, 1, 0, 0, 0,  
                0, 1,1,1,1,0  
        };
		vbb0 = ByteBuffer.allocateDirect(texture.length*4);
		vbb0.order(ByteOrder.nativeOrder());
		textureBuffer = vbb0.asFloatBuffer();
		textureBuffer.put(texture);
		textureBuffer.position(0);
		
		float[] textureLeft = new float[4*12];
		float[] textureSmall = new float[36];
		
		for(int i = 0;i < 4;i++){
			// Cell i covers u 0.25i..0.25(i+1) and v 0..0.5 in the vertex order of vertices1; for
			// example, i=1 gives u 0.25..0.5.
			textureLeft[i*12] = 0+(0.25f)*i;  
			textureLeft[i*12+1]=0.5f;  
			textureLeft[i*12+2] = 0.25f+(0.25f)*i;  
			textureLeft[i*12+3]=0; 
			textureLeft[i*12+4] = 0+(0.25f)*i;  
			textureLeft[i*12+5]=0;  
			textureLeft[i*12+6]=0+(0.25f)*i;
			textureLeft[i*12+7]=0.5f;
			textureLeft[i*12+8] = 0.25f+(0.25f)*i; 
			textureLeft[i*12+9]=0.5f;  
			textureLeft[i*12+10] = 0.25f+(0.25f)*i;  
			textureLeft[i*12+11]=0; 
		}
		
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices1.length*4);
		vbb.order(ByteOrder.nativeOrder());
		vertexMiddle = vbb.asFloatBuffer();
		vertexMiddle.put(vertices1);
		vertexMiddle.position(0);

		vbb = ByteBuffer.allocateDirect(back.length*4);
		vbb.order(ByteOrder.nativeOrder());
		vertexBack = vbb.asFloatBuffer();
		vertexBack.put(back);
		vertexBack.position(0);

		vbb = ByteBuffer.allocateDirect(new3.length*4);
		vbb.order(ByteOrder.nativeOrder());
		vertex3Star = vbb.asFloatBuffer();
		vertex3Star.put(new3);
		vertex3Star.position(0);
		
		vbb = ByteBuffer.allocateDirect(newT3.length*4);
		vbb.order(ByteOrder.nativeOrder());
		texture3Star = vbb.asFloatBuffer();
		texture3Star.put(newT3);
		texture3Star.position(0);

		vbb = ByteBuffer.allocateDirect(new2.length*4);
		vbb.order(ByteOrder.nativeOrder());
		vertex2Star = vbb.asFloatBuffer();
		vertex2Star.put(new2);
		vertex2Star.position(0);
		
		vbb = ByteBuffer.allocateDirect(newT2.length*4);
		vbb.order(ByteOrder.nativeOrder());
		texture2Star = vbb.asFloatBuffer();
		texture2Star.put(newT2);
		texture2Star.position(0);

		vbb = ByteBuffer.allocateDirect(new1.length*4);
		vbb.order(ByteOrder.nativeOrder());
		vertex1Star = vbb.asFloatBuffer();
		vertex1Star.put(new1);
		vertex1Star.position(0);
		
		vbb = ByteBuffer.allocateDirect(newT1.length*4);
		vbb.order(ByteOrder.nativeOrder());
		texture1Star = vbb.asFloatBuffer();
		texture1Star.put(newT1);
		texture1Star.position(0);
		
		for(int i=0;i<vertexSmall.length;i++){
			ByteBuffer vbb1 = ByteBuffer.allocateDirect(verticesSmall.length*4/vertexSmall.length);
			vbb1.order(ByteOrder.nativeOrder());
			vertexSmall[i] = vbb1.asFloatBuffer();
			vertexSmall[i].put(verticesSmall,12*i,12);
			vertexSmall[i].position(0);
		}
		
		for(int i=0;i<smallTexture.length;i++){
			ByteBuffer vbb2 = ByteBuffer.allocateDirect(textureSmall.length*4/smallTexture.length);
			vbb2.order(ByteOrder.nativeOrder());
			smallTexture[i] = vbb2.asFloatBuffer();
			smallTexture[i].put(textureSmall,12*i,12);
			smallTexture[i].position(0);
		}
		
			for(int i=0;i<middleTexture.length;i++){
				// textureLeft.length*4/3 is 64 bytes, or 16 floats, which holds the 12 floats put
				// into each cell buffer.
				ByteBuffer vbb4 = ByteBuffer.allocateDirect(textureLeft.length*4/3);
				vbb4.order(ByteOrder.nativeOrder());
				middleTexture[i] = vbb4.asFloatBuffer();
				middleTexture[i].put(textureLeft,12*i,12);
				middleTexture[i].position(0);
			}
	}

	/**
	 * glLoadIdentity makes the position absolute, at (x-350, 240), and push/pop restores the
	 * caller's matrix. The icon pulses with scale.
	 */
	private void drawLeftArraw(GL10 gl,float x){
		gl.glColor4f(1, 1, 1, 1);
		gl.glPushMatrix();
		gl.glLoadIdentity();		
		
		gl.glTranslatef(x-350, 240, DEPTH+1);
		gl.glScalef(scale, scale, scale);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexMiddle);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, middleTexture[0]);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);		
		gl.glPopMatrix();
	}
	
	private void drawRightArraw(GL10 gl,float x){
		gl.glColor4f(1, 1, 1, 1);
		gl.glPushMatrix();
		gl.glLoadIdentity();		
		
		gl.glTranslatef(x+350, 240, DEPTH+1);
		gl.glScalef(scale, scale, scale);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexMiddle);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, middleTexture[1]);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);		
		gl.glPopMatrix();
	}
	
	/**
	 * The alpha test discards texels whose alpha is 0.1 or less. Unlike the arrows, this icon does
	 * not pulse, and it sits at (x-360, 440).
	 */
	private void drawBack(GL10 gl,float x){
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glAlphaFunc(GL10.GL_GREATER, 0.1f);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glColor4f(1, 1, 1, 1);
		gl.glTranslatef(x-360, 240+200, DEPTH+1);		
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBack);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, middleTexture[2]);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);		
		gl.glPopMatrix();	
		gl.glDisable(GL10.GL_ALPHA_TEST);
	}


	
	// Draws a lock, the stars or a "new" badge for each game of the three 20-game pages
	private void drawLock(GL10 gl,float a){
		// Recounted from zero on every call, so the counts follow the current star list.
		game1PassNumber = 0;
	    game2PassNumber = 0;
		// On each page, at most three zero-star games get the badge, and later zero-star games on
		// that page get a lock.
		int gameCanPlay1st=3,gameCanPlay2nd=3,gameCanPlay3rd=3;
		
		for(int index=0;index<4;index++)
			for(int i=0;i<5;i++){
				// Page 1 reads starList 0..19, page 2 reads 20..39 and page 3 reads 40..59.
				int starNumber=mScoreRecorder.starList.get(index*5+0+i);
				// Slots 0-2 are visited first, so the badge count is still at least 1 there, and
				// an unstarred game in those slots always takes the badge branch.
				if(starNumber==0&&index*5+i!=0&&index*5+i!=1&&index*5+i!=2&&gameCanPlay1st<=0){
				gl.glEnable(GL10.GL_ALPHA_TEST);
				gl.glAlphaFunc(GL10.GL_GREATER, 0.1f);
				gl.glEnable(GL10.GL_BLEND);
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);		
				
				
				gl.glColor4f(1, 1, 1, 1);
				gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexMiddle);
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, middleTexture[3]);					
				gl.glPushMatrix();	
				gl.glLoadIdentity();
				
				
				// Columns step 127 and rows step 96. With a=400, slot (0,0) is at x=145.5 (plus 2
				// for the lock), column 4 is at 653.5, and rows run from y=108.5 to 396.5.
				gl.glTranslatef(a-292+37.5f+i*127+2, 108.5f+index*96, 0);
				gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
				
				gl.glPopMatrix();
				gl.glDisable(GL10.GL_BLEND);
			}
				else if(starNumber>0){
				gl.glEnable(GL10.GL_BLEND);
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				drawStar(gl,a-292+37.5f+i*127, 108.5f+index*96, starNumber);
				game1PassNumber++;
				gl.glDisable(GL10.GL_BLEND);
			}else if(gameCanPlay1st>0){
				gameCanPlay1st--;
				// The badge gets the 1-based game number, so slot (0,0) is game 1.
				drawNew(gl,a-292+37.5f+i*127, 108.5f+index*96,index*5+1+i);				
			}
		}
		
		// Page 2 unlocks once 17 of the 20 page-1 games have at least one star. Otherwise all 20
		// of its slots are drawn as locks.
		if(game1PassNumber>=17){
			for(int index=0;index<4;index++)
				for(int i=0;i<5;i++){
					int starNumber=mScoreRecorder.starList.get(index*5+20+i);
					if(starNumber==0&&index*5+i!=0&&index*5+i!=1&&index*5+i!=2&&gameCanPlay2nd<=0){
						
					gl.glEnable(GL10.GL_BLEND);
					gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);		
					
					
					gl.glColor4f(1, 1, 1, 1);
					gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexMiddle);
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, middleTexture[3]);					
					gl.glPushMatrix();	
					gl.glLoadIdentity();
					
					// The 800 offset places the slot on page 2.
					gl.glTranslatef(800+a-292+37.5f+i*127, 108.5f+index*96, -2);
					gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
					gl.glPopMatrix();
				}
					else if(starNumber>0){
					drawStar(gl,800+a-292+37.5f+i*127, 108.5f+index*96, starNumber);
					game2PassNumber++;
					
				}else if(gameCanPlay2nd>0){
					gameCanPlay2nd--;
					drawNew(gl,800+a-292+37.5f+i*127, 108.5f+index*96,index*5+i+21);
				}
			}
		}else {
			for(int index=0;index<4;index++)
				for(int i=0;i<5;i++){
					// This blend adds source colour unweighted, over the destination scaled by 1 −
					// source alpha.
					gl.glEnable(GL10.GL_BLEND);
					gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);	

				gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexMiddle);
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, middleTexture[3]);
				gl.glPushMatrix();	
				gl.glLoadIdentity();
				gl.glTranslatef(800+a-292+37.5f+i*127, 108.5f+index*96, DEPTH+3);								
				gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
				gl.glPopMatrix();
			}
			
		}
			
			
		// game2PassNumber is only counted in the unlocked page-2 branch, so page 3 needs page 2
		// unlocked and 17 of its games starred.
		if(game2PassNumber>=17){
			for(int index=0;index<4;index++)
				for(int i=0;i<5;i++){
					int starNumber=mScoreRecorder.starList.get(index*5+40+i);
					if(starNumber==0&&index*5+i!=0&&index*5+i!=1&&index*5+i!=2&&gameCanPlay3rd<=0){
						
					gl.glEnable(GL10.GL_BLEND);
					gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);		
					
					
					gl.glColor4f(1, 1, 1, 1);
					gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexMiddle);
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, middleTexture[3]);					
					gl.glPushMatrix();	
					gl.glLoadIdentity();
					
					gl.glTranslatef(1600+a-292+37.5f+i*127, 108.5f+index*96, DEPTH+4);
					gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
					gl.glPopMatrix();
				}
					else if(starNumber>0){
					drawStar(gl,1600+a-292+37.5f+i*127, 108.5f+index*96, starNumber);
					
					
				}else if(gameCanPlay3rd>0){
					gameCanPlay3rd--;
					drawNew(gl,1600+a-292+37.5f+i*127, 108.5f+index*96,index*5+i+41);
				}
			}
		}else {
			for(int index=0;index<4;index++)
				for(int i=0;i<5;i++){
					
				gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexMiddle);
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, middleTexture[3]);
				gl.glPushMatrix();	
				gl.glLoadIdentity();
				gl.glTranslatef(1600+a-292+37.5f+i*127, 108.5f+index*96, DEPTH+3);								
				gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
				gl.glPopMatrix();
			}
			
		}
		gl.glDisable(GL10.GL_BLEND);
	}
	

	/**
	 * Values other than 1, 2 or 3 draw nothing, and the alpha test drops the strip's transparent
	 * texels.
	 */
	private void  drawStar(GL10 gl,float x,float y,int s){
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glAlphaFunc(GL10.GL_GREATER, 0.1f);
		switch (s) {
		case 3:
			draw3Star(gl, x,y);
			break;
		case 2:
			draw2Star(gl,x,y);
			break;
		case 1:
			draw1Star(gl,x,y);
			break;
		}
		gl.glDisable(GL10.GL_ALPHA_TEST);
	}

	private void draw3Star(GL10 gl,float x,float y){
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertex3Star);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture3Star);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// Stars are drawn 35 units above the slot's y.
		gl.glTranslatef(x, 35+y,0);
		
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();		
	}
	
	private void draw2Star(GL10 gl,float x,float y){
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertex2Star);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture2Star);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glTranslatef(x, 35+y,0);		
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();		
	}
	
	private void draw1Star(GL10 gl,float x,float y){
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertex1Star);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture1Star);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glTranslatef(x, 35+y,0);		
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		gl.glPopMatrix();		
	}
	
	/**
	 * The badge is drawn 30 units below the slot's y and rotated by rotate_angle about its own
	 * centre, because the translation is applied before the rotation.
	 */
	private void  drawNew(GL10 gl, float x, float y,int game) {
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glAlphaFunc(GL10.GL_GREATER,  0.1f);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);		
		boolean Add=true;
		// The Integer unboxes, so this compares game numbers by value; the linear scan keeps the
		// list free of duplicates across frames.
		for(Integer i:gameNoStarButCanPlayList)
			if(i==game)Add=false;
		if(Add)gameNoStarButCanPlayList.add(game);
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexNew);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureNew);  
		gl.glPushMatrix();	
		gl.glLoadIdentity();		
		gl.glTranslatef(x, y-30, 0);
		gl.glRotatef(rotate_angle, 0, 0, 1);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_ALPHA_TEST);
		}

	/**
	 * Takes at most one step per call, and only after more than 40 ms; the first call steps at
	 * once because scaleTime1 starts at 0. Growing from 1.0 gives 1.04, 1.08 and then 1.12,
	 * clamped to 1.1. Shrinking then gives 1.06 down to 0.78, clamped to 0.8. The angle moves ±0.8
	 * degrees with each step, so the badge rocks.
	 */
	public void update(){
		long t=System.currentTimeMillis();
		scaleTime2=t;
		if(scaleTime2-scaleTime1>40){
			if(isSmallering){
				scale-=0.04f;
				rotate_angle-=rotate_speed;
				if(scale<=scaleMIN){
					scale=scaleMIN;
					isSmallering=false;
				}				
				}else{
					scale+=0.04f;
					rotate_angle+=rotate_speed;
					if(scale>=scaleMAX){
						scale=scaleMAX;
						isSmallering=true;
					}
				}
			scaleTime1=scaleTime2;
		}
	}
	
	/**
	 * Binds the atlas chosen by SubjectSelect.subject_small, then draws the slot grid. Icons
	 * appear only when X equals a resting value exactly, so none show while the pages slide.
	 */
	public void draw2(GL10 gl) {		
		gl.glBindTexture(GL10.GL_TEXTURE_2D,SubjectSelect.textures[SubjectSelect.subject_small]); 
		drawLock(gl,X);
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);				
		
		if(X==400||X==-400||X==-1200){
			// x is mapped back to 400 for every resting page, so the icons keep fixed screen
			// positions: X=-400 and X=-1200 both give x=400.
			float x=X;
			if(X==-400)x+=800;
			else if(X==-1200)x+=1600;
			// Page 1 gets no left arrow and page 3 no right arrow; only the middle page gets both.
			if(X==-400||X==-1200){
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				drawLeftArraw(gl,x);
			}
			if(X==400){
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				drawRightArraw(gl,x);
			}
			if(X==-400){
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				drawRightArraw(gl,x);
			}
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			drawBack(gl,x);
		}
		gl.glDisable(GL10.GL_BLEND);
	}
	
	/**
	 * Draws the three backgrounds at X, X+800 and X+1600, each with its own SubjectSelect texture.
	 * Colour is reset to opaque white once, and that GL state carries over to the later two
	 * blocks.
	 */
	public void draw(GL10 gl) {
		{
			gl.glBindTexture(GL10.GL_TEXTURE_2D,SubjectSelect.textures[SubjectSelect.subject1]); 		
			gl.glPushMatrix();	
			gl.glLoadIdentity();		
			gl.glTranslatef(X, Y, DEPTH);
			gl.glColor4f(1, 1, 1, 1);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
	        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);        
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);		
			gl.glPopMatrix();			
		}	{
			gl.glBindTexture(GL10.GL_TEXTURE_2D,SubjectSelect.textures[SubjectSelect.subject2]); 		
			gl.glPushMatrix();	
			gl.glLoadIdentity();		
			gl.glTranslatef(X+800, Y, DEPTH);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
	        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);        
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);		
			gl.glPopMatrix();			
		}	{
			gl.glBindTexture(GL10.GL_TEXTURE_2D,SubjectSelect.textures[SubjectSelect.subject3]); 		
			gl.glPushMatrix();	
			gl.glLoadIdentity();		
			gl.glTranslatef(X+1600, Y, DEPTH);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
	        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);        
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);		
			gl.glPopMatrix();			
		}
	}
	
}
