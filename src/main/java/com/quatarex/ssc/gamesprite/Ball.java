/*
 * Builds one textured sphere mesh in shared static buffers and draws every ball with it; each ball
 * holds a texture index, a screen x and y, and an index into one of two GameView position lists.
 * nextNormalPosition and nextNormalPosition2 move a chain along its path: the call for index 0
 * advances that ball and stores the head position in a static shared by all balls, and the later
 * calls place the rest from it. drawSelf and drawSelf2 then take the depth from the path point and
 * spin the ball by how far its position changed since it was last drawn. drawLoadBall draws a
 * spinning ball at a fixed depth, and isStop freezes all path movement.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.util.VectorUtil;
import com.quatarex.ssc.view.GameView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Ball objects displayed on the game interface
 *
 */
public class Ball {
    /**
     * Added to the path point's depth in drawSelf and drawSelf2 to get the z the ball is
     * translated to.
     */
    private static final int BALL_DEPTH = -18;
    public static final float BALL_RADIUS = 15f;
    /**
     * The mesh has nCol slices of 45 degrees around the vertical axis and nRow bands of 180/7,
     * about 25.7, degrees from pole to pole.
     */
    private static final int nCol = 8;
    private static final int nRow = 7;
    private static final int ANGLE_360 = 360;
    public static final int START_SPEED = 50;
    public static float ratio;
    
    /**
     * Head position of the first chain, written by the index-0 call to nextNormalPosition and read
     * by the calls for the other indexes; static, so it is shared by all balls.
     */
    private static int lastBallPosition;
    private static int lastBallPosition2;
    public static boolean isStop;
    
    public float zumaBallX;
    public float zumaBallY;
    
    float xAngle=0,yAngle=0,zAngle=0;

    public static FloatBuffer vertexBuffer=null;
    public static FloatBuffer textureBuffer=null;
    public static FloatBuffer normalBuffer=null;
    static int vCount=0;
    /**
     * Position at the last frame this ball was actually drawn; drawSelf and drawSelf2 compare
     * against it to choose the spin.
     */
    private int oldPosition;
	/**
	 * Path positions added per nextNormalPosition call and removed per previousNormalPosition
	 * call; static, so changing it changes the speed of every ball.
	 */
	public static int step=3;
	
    public int position=-1; //The current position in the ball production path
	public float angle;				 //when launching the ball,we also need to rotate it's appearence.
	private static boolean tempB=true;
	/**
	 * Spin of the ball drawn by drawLoadBall, advanced 4 degrees per call and wrapped to 0 once
	 * above 360.
	 */
	private float loadBallAngle = 0;
	public  boolean     isFunctionBall;

    public int          color;            // Index of the ball's texture in GameView.textures
    
    float size;
    
    /**
     * At -100, x is outside the x > -18 window that drawSelf and drawSelf2 test, so a new ball
     * draws nothing until it is placed.
     */
    public float x = -100,y = -100,z;
    public boolean needCheck;  // 这个球是否需要检测碰撞
    
    /**
     * Constructor
     * @param imageIndex    the color of this ball
     */
	public Ball(int imageIndex) {
		color = imageIndex;
		// Overrides the field default of -1, so a new ball starts at path index 1, which passes
		// the range check in drawSelf.
		position=1;
	}
	
	
	/**
	 * These are set before the static block below runs because Java runs static initializers in
	 * textual order; moved after it, both spans would still be 0 when the loops read them and the
	 * loops would never end.
	 */
	static float angdegColSpan = (float) 360.0/nCol;
	static float angdegRowSpan = (float) 180.0/nRow;
	static {
		// Each of the 7 x 8 cells is two triangles of three vertices: 3 * 7 * 8 * 2 = 336
		// vertices, hence 1008 position floats and 672 texture floats.
		vCount = 3 * nRow * nCol * 2;	
	    
		float vertices[] = new float[vCount * 3];
		float textures[] = new float[vCount * 2];
	    int count = 0;
	    int stCount = 0;	    	    
	    // The ceil test ends the loop once the float sum of spans reaches the bound even if
	    // rounding leaves it just below, as can happen after seven steps of 180/7; an extra pass
	    // would write past arrays sized for exactly nCol by nRow cells.
	    for (float angdegCol = 0; Math.ceil(angdegCol) < 360; angdegCol = angdegCol +  angdegColSpan) {
	    	double angradCol = Math.toRadians(angdegCol);
	        double angradColNext = Math.toRadians(angdegCol + angdegColSpan);  
	        for (float angdegRow = 0; Math.ceil(angdegRow) < 180; angdegRow = angdegRow + angdegRowSpan) {
	        	double angradRow = Math.toRadians(angdegRow);
	        	double angradRowNext = Math.toRadians(angdegRow + angdegRowSpan);
	        	
	        	// Row angles are measured from the +y pole, so the ring radius is R sin(row) and
	        	// the height is R cos(row); row 0 is the top point at y = 15.
	        	float rOfCircle = (float) (BALL_RADIUS * Math.sin(angradRow));
	        	float rOfCircleNext = (float) (BALL_RADIUS * Math.sin(angradRowNext));
	        	
	        	// First triangle of the cell is (col,row), (col,rowNext), (colNext,rowNext); the
	        	// second is (col,row), (colNext,rowNext), (colNext,row).
	        	vertices[count++] = (float) (-rOfCircle * Math.sin(angradCol));
	        	vertices[count++] = (float) (BALL_RADIUS * Math.cos(angradRow));
	        	vertices[count++] = (float) (-rOfCircle * Math.cos(angradCol));
	        	
                // s is the column angle over a full turn and t the row angle over a half turn, so
                // the whole texture image wraps the ball once.
                textures[stCount++] =(float)  (angradCol/(2*Math.PI));
                textures[stCount++] =(float)  (angradRow/Math.PI);
                
	        	vertices[count++] = (float) (-rOfCircleNext * Math.sin(angradCol));
	        	vertices[count++] = (float) (BALL_RADIUS * Math.cos(angradRowNext));
	        	vertices[count++] = (float) (-rOfCircleNext * Math.cos(angradCol));
	        	
	        	textures[stCount++] =(float)  (angradCol/(2*Math.PI));
	        	textures[stCount++] =(float)  (angradRowNext/Math.PI);
	        	
	        	vertices[count++] = (float) (-rOfCircleNext * Math.sin(angradColNext));
	        	vertices[count++] = (float) (BALL_RADIUS * Math.cos(angradRowNext));
	        	vertices[count++] = (float) (-rOfCircleNext * Math.cos(angradColNext));
	        	
	        	textures[stCount++] =(float)  (angradColNext/(2*Math.PI));
	        	textures[stCount++] =(float)  (angradRowNext/Math.PI);
	        	
	        	vertices[count++] = (float) (-rOfCircle * Math.sin(angradCol));
	        	vertices[count++] = (float) (BALL_RADIUS * Math.cos(angradRow));
	        	vertices[count++] = (float) (-rOfCircle * Math.cos(angradCol));     
	        	
	        	textures[stCount++] =(float)  (angradCol/(2*Math.PI));
	        	textures[stCount++] =(float)  (angradRow/Math.PI);
	        	
	        	vertices[count++] = (float) (-rOfCircleNext * Math.sin(angradColNext));
	        	vertices[count++] = (float) (BALL_RADIUS * Math.cos(angradRowNext));
	        	vertices[count++] = (float) (-rOfCircleNext * Math.cos(angradColNext));
	        	
	        	textures[stCount++] =(float)  (angradColNext/(2*Math.PI));
	        	textures[stCount++] =(float)  (angradRowNext/Math.PI);
	        	
	        	vertices[count++] = (float) (-rOfCircle * Math.sin(angradColNext));
	        	vertices[count++] = (float) (BALL_RADIUS * Math.cos(angradRow));
	        	vertices[count++] = (float) (-rOfCircle * Math.cos(angradColNext));   
	        	
	        	textures[stCount++] =(float)  (angradColNext/(2*Math.PI));
	        	textures[stCount++] =(float)  (angradRow/Math.PI);
	        }
		}	    
        // GL reads vertex data from native memory, so each array is copied into a direct buffer in
        // native byte order; positions must be copied here, before the loop below overwrites the
        // same array with normals.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length*4); 
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);        
		// On a sphere centred at the origin, the normalized vertex is the normal
		for (int i = 0; i < vertices.length; i = i + 3) {
			     float[] floatArray = VectorUtil.normalizeVector(vertices[i], vertices[i+1],vertices[i+2]);
			     vertices[i+0]=floatArray[0];
			     vertices[i+1]=floatArray[1];		
			     vertices[i+2]=floatArray[2];
		}		
		ByteBuffer nbb = ByteBuffer.allocateDirect(vertices.length * 4);
		nbb.order(ByteOrder.nativeOrder());
		normalBuffer = nbb.asFloatBuffer();
		normalBuffer.put(vertices);
		normalBuffer.position(0);		
        ByteBuffer tbb = ByteBuffer.allocateDirect(textures.length*4);
        tbb.order(ByteOrder.nativeOrder());
        textureBuffer = tbb.asFloatBuffer();
        textureBuffer.put(textures);
        textureBuffer.position(0);
        // Path lengths are read once, when this class is first initialized, from whatever GameView
        // holds then. Their fields are declared further down without initializers; giving them one
        // would run after this block and overwrite these values.
        positionList1Size = GameView.positionListSize1;
        positionList2Size = GameView.positionListSize2;
        lastBallPosition = 0;
        lastBallPosition2 = 0;
        isStop = false;
	}
	
	/**
	 * Draw ball
	 */
	public void  drawSelf(GL10 gl,float ballDepth,GameView gameView ){
		// Unlike drawLoadBall, this method sets no vertex or texture-coordinate pointer, so it
		// draws from whatever arrays are bound when it is called.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[color]);  //set the texture of this ball 
		
		gl.glLoadIdentity();		// 重置当前的模型观察矩阵
		gl.glTranslatef(x, y, ballDepth);		// 移动到新位置
		
		gl.glRotatef(180.0f - angle, 0, 0, 1);
		if (yAngle > 360) yAngle = 0;
		// The depth is compared with exact float literals, so only a caller passing -17.1f gets
		// the 3-degree-per-call spin and only -20.2f gets the half-size ball.
		if (ballDepth == -17.1f) {
			yAngle = yAngle - 3.0f;
			gl.glRotatef(yAngle, 0, 1, 0);
		}
		if (ballDepth == -20.2f) {
			gl.glScalef(0.5f, 0.5f, 0.5f);
		}
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);     //draw the ball	
	}
	
	/**
	 * Draws at depth -30 and the given x and y; the push and pop leave the caller's matrix
	 * unchanged, while the vertex and texture pointers stay set to the sphere buffers after
	 * return.
	 */
	public void drawLoadBall(GL10 gl, float xL, float yL, GameView gameView) {
		gl.glPushMatrix();	
		gl.glLoadIdentity();
		gl.glTranslatef(xL, yL, -30);
		gl.glRotatef(loadBallAngle, 0, -1, 0);
		loadBallAngle = loadBallAngle + 4;
		if (loadBallAngle > 360) loadBallAngle = 0;
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);	 
		gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[color]);		
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();	
	}
	
    /**
     * Render the ball on its position
     * @param gl
     */
    public void  drawSelf(GL10 gl,GameView gameView ){        
    	// A ball outside x in (-18, 818) or y in (-10, 500) is neither drawn nor has oldPosition
    	// updated.
    	if (x > -18 && x < 818 && y > -10 && y < 500 ) {
	        // position indexes GameView.positionList1, so a negative or too-large value, such as
	        // one left by previousNormalPosition, skips the draw.
	        if (position<0 || position >= positionList1Size ){
	        	return;   
	        }	
		    gl.glLoadIdentity();		// 重置当前的模型观察矩阵
		    gl.glTranslatef(x, y, GameView.positionList1.get(position).depth + BALL_DEPTH  );		// 移动到新位置
		    gl.glRotatef(180.0f - angle, 0, 0, 1);
	        
	        // Spin the ball according to how far it moved along the path
	        int tempStep = position - oldPosition;
	        // A forward move adds the change plus 3 degrees and a backward move the change minus
	        // 3; moving from 297 to 300 adds 6. With no move, no y rotation is applied this frame
	        // at all.
	        if (tempStep > 0) {
	        	yAngle = yAngle + (tempStep + 3);
	        	gl.glRotatef(yAngle, 0, 1, 0 );
	        }
	        else if (tempStep < 0) {
	        	yAngle = yAngle + (tempStep - 3);
	        	gl.glRotatef(yAngle, 0, 1, 0 );
	        }
	        
	        if (yAngle > 360) {
	        	yAngle = 0;
	        }    

	  	    gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[color]);  //set the texture of this ball 
		    gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);     //draw the ball	
		    // Only drawn frames update oldPosition, so movement during culled frames adds to the
		    // next drawn frame's change.
		    oldPosition = position;
    	}
    }
    
    /**
     * Same as drawSelf, but the range check and depth come from positionList2Size and
     * GameView.positionList2.
     */
    public void  drawSelf2(GL10 gl,GameView gameView ){        
    	if (x > -18 && x < 818 && y > -10 && y < 500 ) {
	        if (position<0 || position >= positionList2Size ){
	        	return;
	        }	
		    gl.glLoadIdentity();		// 重置当前的模型观察矩阵
		    gl.glTranslatef(x, y, GameView.positionList2.get(position).depth + BALL_DEPTH  );		// 移动到新位置
		    gl.glRotatef(180.0f - angle, 0, 0, 1);
	        
	        // Spin the ball according to how far it moved along the path
	        int tempStep = position - oldPosition;
	        if (tempStep > 0) {
	        	yAngle = yAngle + (tempStep + 3);
	        	gl.glRotatef(yAngle, 0, 1, 0 );
	        }
	        else if (tempStep < 0) {
	        	yAngle = yAngle + (tempStep - 3);
	        	gl.glRotatef(yAngle, 0, 1, 0 );
	        }
	        
	        if (yAngle > 360) {
	        	yAngle = 0;
	        }    
	
	  	    gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[color]);  //set the texture of this ball 
		    gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);     //draw the ball	
		    oldPosition = position;
    	}
    }
    
    /**
     * @param position the position that this ball will be in
     */
	public void setPositon(int position){
		// No range check here; an out-of-range value only shows up as drawSelf or drawSelf2
		// skipping the ball.
		this.position= position;
    }

    public static int positionList1Size;
    public static int positionList2Size;

    /**
     * The first ball advances by step; every other ball follows it at a spacing of 60 positions.
     */
	public void nextNormalPosition(int lastPosition, int index) {
		// While isStop is set every call returns at once, freezing the chain;
		// previousNormalPosition does not check it.
		if (isStop) {
			return;
		}
		 // The ball at index 0 advances, then records the position of the first ball in
		 // appearBallList1; other balls are placed from that value. The head must be updated
		 // before its followers in the same tick, or they are placed from the previous tick's
		 // head. Example: head at 300 and index 2 give 420.
		 if (index == 0) {
			 	 position = position + step;	
			 	 lastBallPosition = GameView.appearBallList1.get(0).position;
		     } else {
		     	 position = lastBallPosition + index * 60;			     	 
		     }
	}
	
	/**
	 * Second-path twin of nextNormalPosition: it reads GameView.appearBallList2 and keeps its head
	 * in lastBallPosition2, so the two chains do not disturb each other.
	 */
	public void nextNormalPosition2(int lastPosition, int index) {
		if (isStop) {
			return;
		}
		 if (index == 0) {
			 	 position = position + step;	
			 	 lastBallPosition2 = GameView.appearBallList2.get(0).position;
		     } else {
		     	 position = lastBallPosition2 + index * 60;			     	 
		     }
	}
    
	/**
	 * 球往回退一步
	 */
	public void previousNormalPosition() {
		// No lower bound: a ball near the path start can go negative, after which drawSelf and
		// drawSelf2 skip it.
		position = position - step;
	}

}
