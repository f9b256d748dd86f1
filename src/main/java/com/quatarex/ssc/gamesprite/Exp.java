/*
 * Holds the OpenGL ES 1.x geometry and texture-coordinate buffers for a set of overlay effects and
 * draws them on request: explosions stepped frame by frame, meteor stars running along one or two
 * ball paths, flashing path arrows, a bobbing swap hint and tap hint, and a growing combo banner.
 * The constructor builds every direct FloatBuffer once and reads GameView's static path lists, so
 * those lists must be filled before construction. Each draw method resets the modelview with
 * glLoadIdentity, enables blending, draws a six-vertex quad and disables blending; only some bind
 * a texture themselves, so the others draw with whatever texture the caller bound. Animation state
 * (bob offsets, arrow shine indices, explosion frames, combo scale, star leader positions) lives
 * in fields and advances as a side effect of drawing or of the update methods. updateStar and
 * setWin also write GameView's static flags and status_stack to move play into the win and scoring
 * states.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.MyActivity;
import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.util.Position2;
import com.quatarex.ssc.view.GameView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

public class Exp {

	/**
	 * Fourteen texture-coordinate sets, one per explosion frame, picked by ExpPosition.frame
	 * through getFloatBuffer.
	 */
	private FloatBuffer[] textureBuffer=new FloatBuffer[14];//纹理
	/**
	 * Time of the last combo tick; drawCombo steps combo_frame only when more than 20 ms have
	 * passed since it.
	 */
	private long t;
	
	private final float TAP_WIDTH=60f,TAP_HEIGHT=20f;
	/**
	 * Spans u 0.3125 to 0.5 and v 0.9375 to 1, listed in the same v0,v1,v2 / v0,v3,v1 order as
	 * tapVertexes so each corner gets its matching coordinate.
	 */
	private final float[] tapSt=new float[]{ 
			0.3125f, 1f,//v0
			0.5f, 0.9375f,//v1
			0.3125f, 0.9375f,//v2
			
	        0.3125f, 1f,//v0
	        0.5f, 1f,//v3
	        0.5f, 0.9375f,//v1
	
	};
	/**
	 * A 120 by 40 quad centred on the origin; the two triangles share the v0 to v1 diagonal, which
	 * is why each draw uses six vertices instead of four.
	 */
	private final float[] tapVertexes=new float[]{
			-TAP_WIDTH,TAP_HEIGHT,0,//v0
	    	TAP_WIDTH,-TAP_HEIGHT,0,//v1
	    	-TAP_WIDTH,-TAP_HEIGHT,0,//v2
	    	
	    	-TAP_WIDTH,TAP_HEIGHT,0,//v0
	    	TAP_WIDTH,TAP_HEIGHT,0,//v3
	    	TAP_WIDTH,-TAP_HEIGHT,0,//v1
 	};
	/**
	 * Built in the constructor: 0 is the star cell, 1 and 2 the normal and shining arrow cells, 3
	 * the double-width swap arrow cell.
	 */
	private FloatBuffer[] textureBuffers=new FloatBuffer[4];//纹理,
	
	private static final float COMBA_WIDTH_HALF=200,COMBA_HEIGHT_HALF=120;
	private static final float DEPTH=-0.1f;
	private static final float ZUMA_LEFT=-120,ZUMA_TOP=-120,ZUMA_RIGHT=120,ZUMA_BOTTOM=120;
	/**
	 * Every quad here is two triangles of three vertices each, so each glDrawArrays call draws
	 * vCount vertices.
	 */
	private int vCount=6;
	private int textureIds=0;
	/**
	 * Active explosions, oldest first; drawAllExp draws and advances them and removes finished
	 * ones from the head.
	 */
	public LinkedList<ExpPosition> expList=new LinkedList<ExpPosition>();
	/**
	 * Rebuilt by updateStar on each call as copies of points on positionList1; drawStar and
	 * drawWinStar only read them.
	 */
	public LinkedList<Position2> starPositions1=new LinkedList<Position2>();
	public LinkedList<Position2> starPositions2=new LinkedList<Position2>();
	public int star_number=20;
	/**
	 * Path index of the leading star on each path; updateStar advances each by star_speed per
	 * call, and both are reset to 0 when the first path's start-of-level run ends.
	 */
	public int star_start_position1=0,star_start_position2=0;
	/**
	 * Stars trail the leader every 40 path points and the leader moves 60 points per update; e.g.
	 * with the leader at 600 the stars sit at 600, 560, ..., 0.
	 */
	private int star_position_diff=40,star_speed=60;
	private static final float st_length=8;
	private FloatBuffer starBuffer;
	private FloatBuffer vertexBuffer;
	/**
	 * Path sizes cached for arrow placement and refreshed by updateStar; position2Size stays 0
	 * unless a second path exists.
	 */
	private int position1Size,position2Size;
	/**
	 * Vertical bob offsets, dy for the swap arrow and dy2 for the tap hint, each swinging between
	 * -16 and 16; dx is not read in this class.
	 */
	private float dy,dy2,dx;
	private FloatBuffer swapVertex;
	private final float TAP_X=250,TAP_Y=108;
	private FloatBuffer tapVertex,tapTexture;
	private final  float swap_length=34,swap_height=17;
	/**
	 * Scratch handle reused for every allocation; each FloatBuffer view keeps its own direct
	 * buffer, so reassigning bb does not disturb earlier views.
	 */
	private ByteBuffer bb;
	
	//箭头
	private final float arrow_length=15;
	private final int arraw_number=8;//箭头个数
	private FloatBuffer arrowBuffer;
	/**
	 * Index in arraw_list / arraw_list2 of the arrow drawn with the shining cell.
	 */
	private int arrow_shine_index=0,arrow_shine_index2=0;//成闪光显示的箭头号，初始为0号
	/**
	 * Path points between neighbouring arrows.
	 */
	private int  arrow_position_diff=70;//两个闪光点的帧差	
	private LinkedList<Position2> arraw_list=new LinkedList<Position2>();
	private LinkedList<Position2> arraw_list2=new LinkedList<Position2>();

	/**
	* 屏幕中间的combo显示
	*/	
	private final float combo_y=240,combo_x=400;
	private FloatBuffer comboVertex,comboTexture;
	public static int clickSwapNumber=0;//记录使用交换球的次数
	/**
	 * Remaining combo ticks, set from outside; drawCombo draws while it is above 0 and counts it
	 * down.
	 */
	public float combo_frame;
	private float combo_scale=1;
	/**
	 * Time of the last explosion frame step, shared by every entry in expList.
	 */
	private long t3=0;
	/**
	 * Owning view; setWin goes through it to reach the activity's message sender and to clear
	 * shouldStop.
	 */
	private GameView father;
	
	public Exp(int id,GameView gameView){
		
		this.father=gameView;
		textureIds=id;
		star_number=20;
		vCount=6;
        // Must be read before initArrawPosition uses it; positionList2 is sized only when a second
        // path exists, since its arrows are placed only then.
        position1Size=GameView.positionList1.size();
        if(GameView.isBallList2Exist)position2Size=GameView.positionList2.size();
		// Explosion quad, 240 units square and centred, with the same triangle order as the other
		// quads.
		float[] vertices = new float[] 
		{
				ZUMA_LEFT, ZUMA_BOTTOM, 0,
				ZUMA_RIGHT, ZUMA_TOP, 0,
				ZUMA_LEFT, ZUMA_TOP, 0,
				
				ZUMA_LEFT, ZUMA_BOTTOM, 0,
				ZUMA_RIGHT, ZUMA_BOTTOM, 0,
				ZUMA_RIGHT, ZUMA_TOP, 0,
 
		};
		float[] starVertices = new float[] 
		{
				-st_length, st_length, 0,
				st_length, -st_length, 0,
				-st_length, -st_length, 0,
				
				-st_length, st_length, 0,
				st_length, st_length, 0,
				st_length, -st_length, 0,
 
		};
		float[] arrowVertices = new float[] 
		{
				-arrow_length, arrow_length, 0,
				arrow_length, -arrow_length, 0,
				-arrow_length, -arrow_length, 0,
				
				-arrow_length, arrow_length, 0,
				arrow_length, arrow_length, 0,
				arrow_length, -arrow_length, 0,
		};
		
		float[] combaVertices = new float[] //屏幕中间的combo
		{
				-COMBA_WIDTH_HALF, COMBA_HEIGHT_HALF, 0,
				COMBA_WIDTH_HALF, -COMBA_HEIGHT_HALF, 0,
				-COMBA_WIDTH_HALF, -COMBA_HEIGHT_HALF, 0,
				
				-COMBA_WIDTH_HALF, COMBA_HEIGHT_HALF, 0,
				COMBA_WIDTH_HALF, COMBA_HEIGHT_HALF, 0,
				COMBA_WIDTH_HALF, -COMBA_HEIGHT_HALF, 0,
		};
		float[] swapVertices = new float[] //交换球提示箭头
		{
				-swap_length, swap_height, 0,
				swap_length, -swap_height, 0,
				-swap_length, -swap_height, 0,
				
				-swap_length, swap_height, 0,
				swap_length, swap_height, 0,
				swap_length, -swap_height, 0,
		};
		
		float[] combaST=new float[]{
			0.25f, 0.75f,//v0
			0f, 0.375f,//v1
			0f, 0.75f,//v2
			
			0.25f, 0.75f,//v0
			0.25f, 0.375f,//v3
			0f, 0.375f,//v1
		};
		
	   // Four bytes per float, native byte order so GL reads the values as written, and position
	   // reset to 0 after put because glVertexPointer reads from the buffer's current position.
	   bb = ByteBuffer.allocateDirect(combaVertices.length * 4);
       bb.order(ByteOrder.nativeOrder()); 
       comboVertex = bb.asFloatBuffer();
       comboVertex.put(combaVertices);               
       comboVertex.position(0);
       //交换球
       bb = ByteBuffer.allocateDirect(swapVertices.length * 4);
       bb.order(ByteOrder.nativeOrder()); 
       swapVertex = bb.asFloatBuffer();
       swapVertex.put(swapVertices);               
       swapVertex.position(0);       
      
       bb = ByteBuffer.allocateDirect(combaST.length * 4);
       bb.order(ByteOrder.nativeOrder()); 
       comboTexture= bb.asFloatBuffer();
       comboTexture.put(combaST);              
       comboTexture.position(0);       
       
	   bb = ByteBuffer.allocateDirect(starVertices.length * 4);
       bb.order(ByteOrder.nativeOrder()); 
       starBuffer = bb.asFloatBuffer();
       starBuffer.put(starVertices);               
       starBuffer.position(0);
       
	   bb = ByteBuffer.allocateDirect(arrowVertices.length * 4);
       bb.order(ByteOrder.nativeOrder()); 
       arrowBuffer = bb.asFloatBuffer();
       arrowBuffer.put(arrowVertices);               
       arrowBuffer.position(0);
       
	   bb = ByteBuffer.allocateDirect(vertices.length * 4);
       bb.order(ByteOrder.nativeOrder()); 
       vertexBuffer = bb.asFloatBuffer();
       vertexBuffer.put(vertices);               
       vertexBuffer.position(0);
       
       // Four 12-float sets packed back to back: set i covers u from i/16 to (i+1)/16 and v from
       // 15/16 to 1, except set 3, which is twice as wide (u 3/16 to 5/16) to match the 68 by 34
       // swap quad.
       float[] STs=new float[48];
       int i;
       //四个箭头纹理
	    for(i=0;i<4;i++){
	    	STs[i*12]=0f+i/16f; STs[i*12+1]=1f;//v0
	    	STs[i*12+2]=0+i/16f+(i==3?(1f/16):0)+1f/16;  STs[i*12+3]=15f/16;//v1
	    	STs[i*12+4]=0+i/16f; STs[i*12+5]=15f/16;//v2
	    	STs[i*12+6]=0+i/16f; STs[i*12+7]=1f;//v0
	    	
	    	STs[i*12+8]=0+i/16f+(i==3?(1f/16):0)+1f/16;  STs[i*12+9]=1f;//v3
	    	STs[i*12+10]=0+i/16f+(i==3?(1f/16):0)+1f/16;  STs[i*12+11]=15f/16;//v1
	    	
	    }
	    for(i=0;i<4;i++){
		    // STs.length is 48, so this allocates 48 bytes, exactly room for the 12 floats copied
		    // in for set i.
		    ByteBuffer ds=ByteBuffer.allocateDirect(STs.length);
			  ds.order(ByteOrder.nativeOrder()); 
			  textureBuffers[i]=ds.asFloatBuffer();
			  textureBuffers[i].put(STs,12*i,12);//4个纹理坐标分别为0--11/12--23/24--35/36--47         
			  textureBuffers[i].position(0);
	    }
	    
	    // Explosion frames sit in a grid of 1/8 cells: ST1 to ST8 fill the row with v from 0 to
	    // 0.125, ST9 to ST14 the first six cells of the next row; e.g. frame 9 uses ST10, u 0.125
	    // to 0.25, v 0.125 to 0.25.
	    float[] ST1=new float[]{
				0f, 0.125f,//v0
				0.125f, 0f,//v1
				0f, 0f,//v2

		        0f, 0.125f,//v0
		        0.125f, 0.125f,//v3
		        0.125f, 0f,//v1
		
		};
	     
	    float[] ST2=new float[]{
				0.125f, 0.125f,//v0
				0.250f, 0f,//v1
				0.125f, 0f,//v2

		        0.125f, 0.125f,//v0
		        0.250f, 0.125f,//v3
		        0.250f, 0f,//v1
		
		};
	      float[] ST3=new float[]{
					0.250f, 0.125f,//v0
					0.375f, 0f,//v1
					0.250f, 0f,//v2

			        0.250f, 0.125f,//v0
			        0.375f, 0.125f,//v3
			        0.375f, 0f,//v1
			
			};
	      float[] ST4=new float[]{
					0.375f, 0.125f,//v0
					0.5f, 0f,//v1
					0.375f, 0f,//v2

			        0.375f, 0.125f,//v0
			        0.5f, 0.125f,//v3
			        0.5f, 0f,//v1
			
			};
	    float[] ST5=new float[]{
				0.5f, 0.125f,//v0
				0.625f, 0f,//v1
				0.5f, 0f,//v2

		        0.5f, 0.125f,//v0
		        0.625f, 0.125f,//v3
		        0.625f, 0f,//v1
		
		};
	    float[] ST6=new float[]{
				0.625f, 0.125f,//v0
				0.75f, 0f,//v1
				0.625f, 0f,//v2

		        0.625f, 0.125f,//v0
		        0.75f, 0.125f,//v3
		        0.75f, 0f,//v1
		
		};
	      
	    float[] ST7=new float[]{
				0.75f, 0.125f,//v0
				0.875f, 0f,//v1
				0.75f, 0f,//v2

		        0.75f, 0.125f,//v0
		        0.875f, 0.125f,//v3
		        0.875f, 0f,//v1
		
		};
	    
	    float[] ST8=new float[]{
				0.875f, 0.125f,//v0
				1f, 0f,//v1
				0.875f, 0f,//v2

		        0.875f, 0.125f,//v0
		        1f, 0.125f,//v3
		        1f, 0f,//v1
		
		};
	    
	    float[] ST9=new float[]{
				0f, 0.25f,//v0
				0.125f, 0.125f,//v1
				0f, 0.125f,//v2

		        0f, 0.25f,//v0
		        0.125f, 0.25f,//v3
		        0.125f, 0.125f,//v1
		
		};
	    
	    float[] ST10=new float[]{
				0.125f, 0.25f,//v0
				0.25f, 0.125f,//v1
				0.125f, 0.125f,//v2

		        0.125f, 0.25f,//v0
		        0.25f, 0.25f,//v3
		        0.25f, 0.125f,//v1
		
		};
	    
	    float[] ST11=new float[]{
				0.25f, 0.25f,//v0
				0.375f, 0.125f,//v1
				0.25f, 0.125f,//v2

		        0.25f, 0.25f,//v0
		        0.375f, 0.25f,//v3
		        0.375f, 0.125f,//v1
		
		};
	    float[] ST12=new float[]{
				0.375f, 0.25f,//v0
				0.5f, 0.125f,//v1
				0.375f, 0.125f,//v2

		        0.375f, 0.25f,//v0
		        0.5f, 0.25f,//v3
		        0.5f, 0.125f,//v1
		
		};
	    float[] ST13=new float[]{
				0.5f, 0.25f,//v0
				0.625f, 0.125f,//v1
				0.5f, 0.125f,//v2

		        0.5f, 0.25f,//v0
		        0.625f, 0.25f,//v3
		        0.625f, 0.125f,//v1
		
		};
	    float[] ST14=new float[]{
				0.625f, 0.25f,//v0
				0.75f, 0.125f,//v1
				0.625f, 0.125f,//v2

		        0.625f, 0.25f,//v0
		        0.75f, 0.25f,//v3
		        0.75f, 0.125f,//v1
		
		};
      // 创建纹理Buffer
      bb = ByteBuffer.allocateDirect(ST1.length * 4);
	  bb.order(ByteOrder.nativeOrder()); 
	  textureBuffer[0] = bb.asFloatBuffer();
	  textureBuffer[0].put(ST1);               
	  textureBuffer[0].position(0);
	  
	  bb = ByteBuffer.allocateDirect(ST2.length * 4);
	  bb.order(ByteOrder.nativeOrder()); 
	  textureBuffer[1] = bb.asFloatBuffer();
	  textureBuffer[1].put(ST2);               
	  textureBuffer[1].position(0);
	  bb = ByteBuffer.allocateDirect(ST3.length * 4);
	  bb.order(ByteOrder.nativeOrder()); 
	  textureBuffer[2] = bb.asFloatBuffer();
	  textureBuffer[2].put(ST3);               
	  textureBuffer[2].position(0);
	  bb = ByteBuffer.allocateDirect(ST4.length * 4);
	  bb.order(ByteOrder.nativeOrder()); 
	  textureBuffer[3] = bb.asFloatBuffer();
	  textureBuffer[3].put(ST4);               
	  textureBuffer[3].position(0);
	  bb = ByteBuffer.allocateDirect(ST5.length * 4);
	  bb.order(ByteOrder.nativeOrder()); 
	  textureBuffer[4] = bb.asFloatBuffer();
	  textureBuffer[4].put(ST5);               
	  textureBuffer[4].position(0);
	  bb = ByteBuffer.allocateDirect(ST6.length * 4);
	  bb.order(ByteOrder.nativeOrder()); 
	  textureBuffer[5] = bb.asFloatBuffer();
	  textureBuffer[5].put(ST6);              
	  textureBuffer[5].position(0);
	  bb = ByteBuffer.allocateDirect(ST7.length * 4);
	  bb.order(ByteOrder.nativeOrder()); 
	  textureBuffer[6] = bb.asFloatBuffer();
	  textureBuffer[6].put(ST7);               
	  textureBuffer[6].position(0);
	  bb = ByteBuffer.allocateDirect(ST8.length * 4);
	  bb.order(ByteOrder.nativeOrder()); 
	  textureBuffer[7] = bb.asFloatBuffer();
	  textureBuffer[7].put(ST8);               
	  textureBuffer[7].position(0);

	  bb = ByteBuffer.allocateDirect(ST9.length * 4);
	  bb.order(ByteOrder.nativeOrder()); 
	  textureBuffer[8] = bb.asFloatBuffer();
	  textureBuffer[8].put(ST9);               
	  textureBuffer[8].position(0);
	  bb = ByteBuffer.allocateDirect(ST10.length * 4);
	  bb.order(ByteOrder.nativeOrder()); 
	  textureBuffer[9] = bb.asFloatBuffer();
	  textureBuffer[9].put(ST10);               
	  textureBuffer[9].position(0);
	  bb = ByteBuffer.allocateDirect(ST11.length * 4);
	  bb.order(ByteOrder.nativeOrder()); 
	  textureBuffer[10] = bb.asFloatBuffer();
	  textureBuffer[10].put(ST11);               
	  textureBuffer[10].position(0);
	  bb = ByteBuffer.allocateDirect(ST12.length * 4);
	  bb.order(ByteOrder.nativeOrder()); 
	  textureBuffer[11] = bb.asFloatBuffer();
	  textureBuffer[11].put(ST12);               
	  textureBuffer[11].position(0);
	  bb = ByteBuffer.allocateDirect(ST13.length * 4);
	  bb.order(ByteOrder.nativeOrder()); 
	  textureBuffer[12] = bb.asFloatBuffer();
	  textureBuffer[12].put(ST13);               
	  textureBuffer[12].position(0);
	  bb = ByteBuffer.allocateDirect(ST14.length * 4);
	  bb.order(ByteOrder.nativeOrder()); 
	  textureBuffer[13] = bb.asFloatBuffer();
	  textureBuffer[13].put(ST14);               
	  textureBuffer[13].position(0);
	  
	  // Both index into the paths using position1Size and position2Size, so those sizes must
	  // already be set.
	  initArrawPosition();
	  initArrawPosition2();
	  
	  // tapVertex and tapTexture exist only when this object is built at level 1, so
	  // drawTapToShoot depends on that level.
	  if(Level.level==1){//第一关才显示交换球箭头和tap提示
	        
	        bb = ByteBuffer.allocateDirect(tapVertexes.length * 4);
	        bb.order(ByteOrder.nativeOrder()); 
	        tapVertex = bb.asFloatBuffer();
	        tapVertex.put(tapVertexes);               
	        tapVertex.position(0);
	        
	        bb = ByteBuffer.allocateDirect(tapSt.length * 4);
	        bb.order(ByteOrder.nativeOrder()); 
	        tapTexture = bb.asFloatBuffer();
	        tapTexture.put(tapSt);               
	        tapTexture.position(0);
	  }   	  
	}
	/**
	 * 画流星
	 */
	public void drawStar(GL10 gl,GameView gameView){
		// Draws the stars already placed by updateStar without moving them; this start-of-level
		// run shows only while the top of status_stack is 2.
		if(GameView.isShouldGameBeginStarRun){
		  if(GameView.status_stack.getFirst()==2){//游戏进行时才显示star动画	
				 if(starPositions1!=null&&starPositions1.size()>0){
										
					// Stars come from the sprite sheet in gameView.textures[11], using the cell in
					// textureBuffers[0].
					gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[11]);
							
					gl.glEnable(GL10.GL_BLEND);
					gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					for(Position2 p2:starPositions1){
						  // Push and pop keep the caller's modelview intact around each star even
						  // though glLoadIdentity replaces it inside.
						  gl.glPushMatrix();
						  
						  gl.glLoadIdentity();  
						  gl.glTranslatef(p2.x, p2.y, p2.depth-32);//星星画的位置相对球的位置多点向后一点
						  gl.glVertexPointer(3, GL10.GL_FLOAT, 0, starBuffer);
						  gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[0]);
						  gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
						  gl.glPopMatrix();
					}							
					gl.glDisable(GL10.GL_BLEND);
								 
				 }
				 // The second path's stars are drawn only when GameView reports a second ball
				 // list.
				 if(GameView.isBallList2Exist){				 
					 if(starPositions2!=null&&starPositions2.size()>0){
										
							gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[11]);
										  
							
							gl.glEnable(GL10.GL_BLEND);
							gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
							for(Position2 p2:starPositions2){
								  gl.glPushMatrix();
								  
								  gl.glLoadIdentity();  
								  gl.glTranslatef(p2.x, p2.y, p2.depth-32);
								  gl.glVertexPointer(3, GL10.GL_FLOAT, 0, starBuffer);
								  gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[0]);
								  gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
								  gl.glPopMatrix();
							}							
							gl.glDisable(GL10.GL_BLEND);

					 }
				 }
		  }
		}
	}	
	/**
	 * 画过关流星
	 */
	public void drawWinStar(GL10 gl,GameView gameView){
		// Unlike drawStar, this advances the stars itself through updateStar on each call and runs
		// while the status top is 3; it binds no texture and does not push the matrix, so the
		// modelview is left at the last star's translation.
		if(GameView.isShouldDrawWinStar){
		  if(GameView.status_stack.getFirst()==3){	  		  
				 updateStar();
				 if(starPositions1!=null&&starPositions1.size()>0){
					 
					gl.glEnable(GL10.GL_BLEND);
					gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					for(Position2 p2:starPositions1){
						  gl.glLoadIdentity();  
						  gl.glTranslatef(p2.x, p2.y, p2.depth-32);
						  gl.glVertexPointer(3, GL10.GL_FLOAT, 0, starBuffer);
						  gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[0]);
						  gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
					}								
					gl.glDisable(GL10.GL_BLEND);
							
				 }
				 if(GameView.isBallList2Exist){				 
					 if(starPositions2!=null&&starPositions2.size()>0){										 
							gl.glEnable(GL10.GL_BLEND);
							gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
							for(Position2 p2:starPositions2){
							  gl.glLoadIdentity();  
							  gl.glTranslatef(p2.x, p2.y, p2.depth-32);
							  gl.glVertexPointer(3, GL10.GL_FLOAT, 0, starBuffer);
							  gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[0]);
							  gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
							}							
							gl.glDisable(GL10.GL_BLEND);
					 }
				 }
		  }
		}
	}
	/**
	 * 画交换球提示箭头
	 */
	public void drawSwap(GL10 gl,float x,float y,GameView gameView){
		if(Level.level==1){//只在第一关才画交换球箭头
			 gl.glLoadIdentity(); 				
			 gl.glEnable(GL10.GL_BLEND);
			 gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			 gl.glVertexPointer(3, GL10.GL_FLOAT, 0, swapVertex);
			 gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[3]);
			 gl.glTranslatef(x, 50+y+dy,-1);//提升50，上下浮动
			 gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
			 gl.glDisable(GL10.GL_BLEND);
			 // The bob moves one unit per draw, so its speed follows the frame rate.
			 updateSwap();
		}
	}
	/**
	 * 画点击发射提示箭头
	 */
	public void drawTapToShoot(GL10 gl,GameView gameView){
		 // Drawn at the fixed point (250, 158) plus the bob offset dy2, then the bob is stepped.
		 gl.glLoadIdentity(); 				
		 gl.glEnable(GL10.GL_BLEND);
		 gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		 gl.glVertexPointer(3, GL10.GL_FLOAT, 0, tapVertex);
		 gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, tapTexture);
		 gl.glTranslatef(TAP_X,TAP_Y+50+dy2,-1);
		 gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		 gl.glDisable(GL10.GL_BLEND);
		 updateTap();
	}
	
	private boolean isDown,isDown2;
	/**
	 * Moves dy2 one unit per call and turns at the ends: rising from 0 it reaches 16, sets
	 * isDown2, falls to -16 and turns again, a 64-call cycle once running.
	 */
	public void updateTap(){
		if(isDown2){
			dy2-=1;
			if(dy2<-15){
				isDown2=false;
			}
		} else{
			dy2+=1;
			if(dy2>15){
				isDown2=true;
			}
		}
	}
	
	/**
	 * Same triangle-wave motion as updateTap, applied to dy for the swap arrow.
	 */
	public void updateSwap(){
		if(isDown){
			dy-=1;
			if(dy<-15){
				isDown=false;
			}
		} else{
			dy+=1;
			if(dy>15){
				isDown=true;
			}
		}
	}
	/**
	 * Acts only once GameView.isLevelStart is false. Each call rebuilds starPositions1 from
	 * scratch, keeping star i only where leader-40*i lies in [0, position1Size-150); e.g. with
	 * 1000 points and the leader at 60, only star 0 at 60 survives, since star 1 would be at -20.
	 */
	public void updateStar(){
		if(!GameView.isLevelStart){
			 if(starPositions1!=null){
				 starPositions1.clear();
			 }
			else{
				 starPositions1=new LinkedList<Position2>();
			} 
			// Re-read on every call rather than trusting the size cached at construction.
			if(GameView.positionList1!=null)position1Size=GameView.positionList1.size();//每次都重新获取大小
			for(int i=0;i<star_number;i++){
				
			   int temp=star_start_position1-star_position_diff*i;
					if(temp>=0&&temp<position1Size-150){
						Position2 position=new Position2(GameView.positionList1.get(temp).x, GameView.positionList1.get(temp).y, GameView.positionList1.get(temp).depth,0);
						starPositions1.add(position);
					}
				}
			 // An empty first list while no win stars are pending ends the start-of-level run:
			 // both leaders rewind to 0 and status 3 is pushed so drawWinStar takes over.
			 if(starPositions1.size()==0){
					 if(!GameView.isShouldDrawWinStar){
						 GameView.isShouldGameBeginStarRun=false;//关闭流星显示
						 star_start_position2=0;
						 star_start_position1=0;
					     GameView.status_stack.addFirst(3);//过关设置
					 }
			 }
			
			// The leader advances even when no stars were placed; once it reaches
			// position1Size+610, star 19 has also passed the cut-off and the list stays empty.
			star_start_position1+=star_speed;
			if(GameView.isBallList2Exist){
				 if(starPositions2!=null){
					 starPositions2.clear();
				 }
				else{
					 starPositions2=new LinkedList<Position2>();
				}
				 if(GameView.positionList2!=null){
					 position2Size=GameView.positionList2.size();
				 }
				for(int i=0;i<star_number;i++){
					
				   int temp=star_start_position2-star_position_diff*i;
						if(temp>=0&&temp<position2Size-150){
							Position2 position2=new Position2(GameView.positionList2.get(temp).x, GameView.positionList2.get(temp).y, GameView.positionList2.get(temp).depth,0);
							starPositions2.add(position2);
						}
					}
				 if(starPositions2.size()==0&&starPositions1.size()==0){//两条轨道的流星都走完时过关
					 setWin();
				 }
				
				star_start_position2+=star_speed;
			}else{
				// With a single path the win is declared as soon as its list is empty.
				if(starPositions1.size()==0){
					setWin();
			    }
		    } 		
		}
	}
	/**
	 * Its body runs at most once per win because it clears isShouldDrawWinStar first; it then
	 * replaces the top of status_stack with 6 and asks the activity to show the scoring view.
	 */
	private void setWin(){
		if(GameView.isShouldDrawWinStar){
			GameView.isShouldDrawWinStar=false;//已经画了变量置为不画
			GameView.status_stack.removeFirst();
			GameView.status_stack.addFirst(6);//自己设置为关卡评分消息
			GameView.isEvaluateSoundPlay=true;
			father.father.sendMessage(MyActivity.SHOW_FEATURE_DEFAULT_VIEW);//开始进行评分
			father.shouldStop=false;
		}
	}

	  /**
	   * 箭头位置初始化
	   */
	  private void initArrawPosition(){		  
		  for(int i=0;i<arraw_number;i++){
			  // Arrow i sits 200+70*i points before the end of the path, so the path needs at
			  // least 691 points or get throws; the list holds the path's own Position2 objects.
			  Position2 p=GameView.positionList1.get(position1Size-200-arrow_position_diff*i);
			  arraw_list.add(p);
		  }		  
	  }  
	  private void initArrawPosition2(){	  
		  if(GameView.isBallList2Exist){
			  for(int i=0;i<arraw_number;i++){
				  Position2 p=GameView.positionList2.get(position2Size-200-arrow_position_diff*i);
				  arraw_list2.add(p);
			  }	   	  
		  }
	  }
	/**
	 * 画COMBA
	 */
	  public void drawCombo(GL10 gl,GameView gameView){
		  // Additive blending (GL_ONE as destination factor) brightens what lies behind; alpha
		  // 2-combo_scale stays at full while the scale is 1 and fades as the scale grows.
		  if(combo_frame>0){
		       		 gl.glLoadIdentity(); 	  
					 gl.glEnable(GL10.GL_BLEND);
					 gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);  
					 gl.glColor4f(1f, 1f, 1f,2-combo_scale);//颜色逐渐加浅
					 gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, comboTexture);
					 gl.glVertexPointer(3, GL10.GL_FLOAT, 0, comboVertex);
					 gl.glTranslatef(combo_x, combo_y,-0.01f);
					 gl.glScalef(combo_scale, combo_scale, 1);
					 gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
					 gl.glDisable(GL10.GL_BLEND);
					 // Restores opaque white so later draws are not tinted by the faded alpha.
					 gl.glColor4f(1f, 1f, 1f, 1f);
					 // Example: with combo_frame set to 40, the first 20 ticks keep the scale at
					 // 1, then the ticks that bring the count from 19 down to 0 add 0.05 each,
					 // reaching 2.0 with alpha 0 when the count hits 0.
					 if(System.currentTimeMillis()-t>20){
						 combo_frame--;
						 if(combo_frame<20){
							 combo_scale+=0.05f;//放大效果
						 }else combo_scale=1;
						 t=System.currentTimeMillis();
					 }
		  }else{
			  // Once the count runs out, the next combo starts again from full size.
			  if(combo_scale!=1){
				  combo_scale=1;//缩放比例重置为1
			  }
		  }
	  }
	  /**
	   * 画箭头提示效果
	   */
	  public void drawArrow2(GL10 gl,GameView gameView){   
		  // Draws the eight arrows of the second path with its own shine index; the caller must
		  // have bound the sprite texture.
		  gl.glEnable(GL10.GL_BLEND);
		  gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		  int index=0;
		  gl.glVertexPointer(3, GL10.GL_FLOAT, 0, arrowBuffer);
		  for(Position2 p:arraw_list2){
			  gl.glLoadIdentity(); 
			  gl.glTranslatef(p.x, p.y, -68);
			  // Rotates each arrow by 90 minus the angle stored on its path point.
			  gl.glRotatef(90-p.angle, 0, 0, 1);
			  // Only the arrow whose list index equals the shine index gets the shining cell.
			  if(index!=arrow_shine_index2){
				gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[1]);//纹理
			  }else{
				  gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[2]);//纹理
			  }
			  gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
			  index++;
		  }
	      gl.glDisable(GL10.GL_BLEND);	  
	  }
	/**
	 * 画箭头提示效果
	 */
	  public void drawArrow(GL10 gl,GameView gameView){
		   
		  gl.glEnable(GL10.GL_BLEND);
		  gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		  int index=0;
		  gl.glVertexPointer(3, GL10.GL_FLOAT, 0, arrowBuffer);
		  // Same drawing for the first path's arrows, using arrow_shine_index.
		  for(Position2 p:arraw_list){
			  gl.glLoadIdentity(); 
			  gl.glTranslatef(p.x, p.y, -68);
			  gl.glRotatef(90-p.angle, 0, 0, 1);
			  if(index!=arrow_shine_index){
				gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[1]);//纹理
			  }else{
				  gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[2]);//纹理
			  }
			  gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
			  index++;
		  }
	      gl.glDisable(GL10.GL_BLEND);	  
	  }
	  private long arraw_time,arraw_time2;
	  /**
	   * 箭头的更新
	   */
	  public void updateArrow(){
		  // Steps the shine index down once per 300 ms, wrapping from -1 to 7; arrow 0 has the
		  // highest path index, so the shine moves from arrow 7 toward arrow 0 and restarts.
		  if(System.currentTimeMillis()-arraw_time>300){//300毫秒切换一次闪光箭头
			  arrow_shine_index--;
			  arraw_time=System.currentTimeMillis();
			  if(arrow_shine_index<0){
				  arrow_shine_index=7;//arraw_number=8
			  }
		  }
	  }
	  /**
	   * 箭头2的更新
	   */
	  public void updateArrow2(){
		  // Same stepping for the second path's arrows, with its own clock.
		  if(System.currentTimeMillis()-arraw_time2>300){//300毫秒切换一次闪光箭头
			  arrow_shine_index2--;
			  arraw_time2=System.currentTimeMillis();
			  if(arrow_shine_index2<0){
				  arrow_shine_index2=7;//arraw_number=8
			  }
		  }
	  }
	/**
	 * 画箭头
	 */
	  public void drawArrow(GL10 gl,float x,float y,float angle,GameView gameView){
		 	 // A single arrow at any point: uses the 16 by 16 star quad with the normal arrow
		 	 // cell, rotated by angle, and restores the modelview with push and pop.
		 	 gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[11]);
			 gl.glPushMatrix();
			 gl.glLoadIdentity(); 		 

			 gl.glEnable(GL10.GL_BLEND);
			 gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		     gl.glTranslatef(x, y, DEPTH);
		     gl.glRotatef(angle, 0, 0, 1);
		     gl.glVertexPointer(3, GL10.GL_FLOAT, 0, starBuffer);
			 gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, textureBuffers[1]);//纹理
			 gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
			 gl.glDisable(GL10.GL_BLEND);
			 gl.glPopMatrix();
	  }
	/**
	 * 一般爆开特效
	 */
	  public void drawAllExp(GL10 gl,GameView gameView){
		  
		  // Each entry draws at most once per call and advances by at most one frame. t3 is shared
		  // by all explosions: once per 18 ms every entry in the pass steps on together.
		  boolean next=System.currentTimeMillis()-t3>18;//每18毫秒以上换一帧
		  if(next){
			  t3=System.currentTimeMillis();
		  }
		  // Entries outside 0..13 are skipped, so finished ones are not drawn while they wait for
		  // removal.
		  for(ExpPosition position:expList){
			  if(position.frame>=0&&position.frame<14){//14个图
				  drawSelf(gl, position.x, position.y, position.frame,gameView);
				  if(next){
					  position.frame++;
				  }
				  
			  }
		  }
		  // Only the head is checked, and at most one entry is removed per call; the head is the
		  // oldest and steps on the same ticks as the rest, so it finishes first, and a second
		  // entry finishing at the same moment is removed on the next call.
		  if(expList!=null&&expList.size()>0){
			  if(expList.get(0).frame>=14){//移除已经播放完的动画
				  expList.poll();
			  }
		  }
	  }
	  /**
	   * 增加一个爆开效果
	   */
	  public void addOneExp(float x,float y){

		  // New entries start at frame 0 and join the tail, which keeps expList oldest-first.
		  expList.add(new ExpPosition(x,y));
	  }
	  /**
	   * 绘制一帧爆开效果
	   */
	  public void drawSelf(GL10 gl,float x,float y,int frame,GameView gameView)
	  {
        // Draws the 240-unit explosion quad at z 0 with the cell for frame; frame must not be
        // negative, or the lookup falls outside textureBuffer.
        gl.glLoadIdentity(); 		 
		 gl.glEnable(GL10.GL_BLEND);
		 gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glTranslatef(x, y, 0);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer); 
        gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, getFloatBuffer(frame));//纹理
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);	
		 gl.glDisable(GL10.GL_BLEND);
      
       }
	  /**
	   * 取爆开效果某一帧的纹理坐标
	   * @param frame 帧的位置0--13，>=14时使用第0帧
	   */
      private FloatBuffer getFloatBuffer(int frame){
    	   if(frame>=14)frame=0;
    	   return textureBuffer[frame];
      }
	  /**
	   * Position and current frame of one explosion; frame reaches 14 when it has finished.
	   */
	  private class ExpPosition{
		  float x,y;
		  int frame;//图片播放的位置
		  public ExpPosition(float x,float y){
			  this.x=x;
			  this.y=y;
			  this.frame=0;
		  }
	  }

}
