/*
 * Draws the player's rotating shooter, its base, a start-of-level animation and target markers on
 * one or two ball paths, using OpenGL ES 1.0. The constructor reads the shooter position from
 * ZumaPosition and places the markers from GameView's position lists, then slices one texture into
 * a 32-cell atlas and another into start-animation frames. drawSelf is called per frame with an
 * animation count and picks cells by level band (up to 20, up to 40, above) and by GameView's
 * static state flags, while onTouchDown turns a touch offset into the aim angle used by the next
 * drawSelf. Marker coordinates are static, so all instances share them.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.map.ZumaPosition;
import com.quatarex.ssc.view.GameView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Zuma {
	private static final float ZUMA_LEFT = -60;
	private static final float ZUMA_TOP = -60;
	private static final float ZUMA_RIGHT = 60;
	private static final float ZUMA_BOTTOM = 60;
	private static final float ZUMA_LEFT2 = -50;
	private static final float ZUMA_TOP2 = -50;
	private static final float ZUMA_RIGHT2 = 50;
	private static final float ZUMA_BOTTOM2 = 50;
	private static final int vCount=6;
	public float x;
	public float y;
	public float angle;//旋转角度
	public Ball mBall;
	private static final String TAG = "com.doodlemobile.zumassc.gamesprite.Zuma";
	private FloatBuffer mVertexBuffer,mVertexBuffer2;//顶点坐标数据缓冲
	private FloatBuffer[] zumaTextureBuffer = new FloatBuffer[32];//纹理坐标数据缓冲
	private FloatBuffer[] zumaBeginTextureBuffer = new FloatBuffer[13];//zuma首次出现的坐标数据缓冲
	private int level;//关卡级数
	
	private int zumaForGameStartFrame = 0;//动画的首次出现帧数
	private long zumaForGameStartTime;//动画首次出现时间
	
	public boolean isFire;
	private static final float ANGLE_360 = 360f;
	private static final float DEPTH = -32f;
	/**
	 * Marker positions and rotations for path 1 and path 2, written by the constructor.
	 */
	public static float tx,tx2;
	public static float ty,ty2;
	public static float tangle,tangle2;
	GameView father;
	
	private int textureId;
	private int textureId2;
	
	public Zuma(int textureId,int textureId2,int level,GameView father)
	{
		this.father=father;
		x = ZumaPosition.getX();
		y = ZumaPosition.getY();	
		
		// Each marker sits 100 entries before the end of its position list, so the list needs at
		// least 100 entries or get throws; the stored angle becomes 90 minus it for the rotation
		// used when drawing.
		int size = GameView.positionList1.size();
		tx = GameView.positionList1.get(size-100).x;
		ty = GameView.positionList1.get(size-100).y;
		tangle = 90 -  GameView.positionList1.get(size-100).angle;
		
		if(GameView.isBallList2Exist){
			int size2 = GameView.positionList2.size();
			tx2 = GameView.positionList2.get(size2-100).x;
			ty2 = GameView.positionList2.get(size2-100).y;
			tangle2 = 90 - GameView.positionList2.get(size2-100).angle;
		}
		
		this.textureId = textureId;
		this.textureId2 = textureId2;
		this.level = level;
		
		// Two triangles over a 120 by 120 square centred on the shooter; vertices2 is a 100 by 100
		// square for the markers.
		float[] vertices =
			{ZUMA_LEFT,ZUMA_BOTTOM, 0, 
			ZUMA_RIGHT,ZUMA_TOP, 0, 
			ZUMA_LEFT, ZUMA_TOP, 0, 
			ZUMA_LEFT, ZUMA_BOTTOM, 0,
			ZUMA_RIGHT, ZUMA_BOTTOM, 0, 
			ZUMA_RIGHT,ZUMA_TOP, 0
			};
		
		float[] vertices2 =
			{ZUMA_LEFT2,ZUMA_BOTTOM2, 0, 
			ZUMA_RIGHT2,ZUMA_TOP2, 0, 
			ZUMA_LEFT2, ZUMA_TOP2, 0, 
			ZUMA_LEFT2, ZUMA_BOTTOM2, 0,
			ZUMA_RIGHT2, ZUMA_BOTTOM2, 0, 
			ZUMA_RIGHT2,ZUMA_TOP2, 0
			};
		
		//指定顶点的ByteBuffer，初始化顶点ByteBuffer
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length*4);
		vbb.order(ByteOrder.nativeOrder());
		mVertexBuffer=vbb.asFloatBuffer();
		mVertexBuffer.put(vertices);
		mVertexBuffer.position(0);
		
		vbb = ByteBuffer.allocateDirect(vertices2.length*4);
		vbb.order(ByteOrder.nativeOrder());
		mVertexBuffer2=vbb.asFloatBuffer();
		mVertexBuffer2.put(vertices2);
		mVertexBuffer2.position(0);
		
		//初始化纹理数据zuma的内容
		float[] ST=new float[384];
		 for(int i=0;i<4;i++)//32块图片
		 {
			for(int j=0;j<8;j++)
			{
				// Cell i*8+j spans column j (an eighth of the width) and row i (a quarter of the
				// height); cell 15, the base for low levels, covers s 0.875 to 1 and t 0.25 to
				// 0.5.
				ST[(i*8+j)*12+0]=0+(float)j/8;	ST[(i*8+j)*12+1]=0.25f+(float)i/4;
				ST[(i*8+j)*12+2]=0.125f+(float)j/8;		ST[(i*8+j)*12+3]=(float)i/4;	
				ST[(i*8+j)*12+4]=(float)j/8;	ST[(i*8+j)*12+5]=(float)i/4;	

				ST[(i*8+j)*12+6]=(float)j/8;ST[(i*8+j)*12+7]=0.25f+(float)i/4;
				ST[(i*8+j)*12+8]=0.125f+(float)j/8;ST[(i*8+j)*12+9]=0.25f+(float)i/4;
				ST[(i*8+j)*12+10]=0.125f+(float)j/8;ST[(i*8+j)*12+11]=(float)i/4;
			}
		 }
		 
		for(int i=0;i<32;i++) {
			// ST.length/8 is 48 bytes, exactly the 12 floats of one cell.
			vbb = ByteBuffer.allocateDirect(ST.length/8);
			vbb.order(ByteOrder.nativeOrder());
			zumaTextureBuffer[i]=vbb.asFloatBuffer();
	        zumaTextureBuffer[i].put(ST,i*12,12);
	        zumaTextureBuffer[i].position(0);
		 }
		
		//zuma首次出现的初始化，总共13张图片
		ST=new float[192];
		 for(int i=0;i<4;i++)
		 {
			for(int j=0;j<4;j++)
			{
				ST[(i*4+j)*12+0]=0+(float)j/4;	ST[(i*4+j)*12+1]=0.25f+(float)i/4;
				ST[(i*4+j)*12+2]=0.25f+(float)j/4;		ST[(i*4+j)*12+3]=(float)i/4;	
				ST[(i*4+j)*12+4]=(float)j/4;	ST[(i*4+j)*12+5]=(float)i/4;	

				ST[(i*4+j)*12+6]=(float)j/4;ST[(i*4+j)*12+7]=0.25f+(float)i/4;
				ST[(i*4+j)*12+8]=0.25f+(float)j/4;ST[(i*4+j)*12+9]=0.25f+(float)i/4;
				ST[(i*4+j)*12+10]=0.25f+(float)j/4;ST[(i*4+j)*12+11]=(float)i/4;
			}
		 }
		 
		for(int i=0;i<13;i++) {
			// ST.length/3 is 64 bytes, room for 16 floats, of which the 12 of one cell are filled.
			vbb = ByteBuffer.allocateDirect(ST.length/3);
			vbb.order(ByteOrder.nativeOrder());
			zumaBeginTextureBuffer[i]=vbb.asFloatBuffer();
			zumaBeginTextureBuffer[i].put(ST,i*12,12);
			zumaBeginTextureBuffer[i].position(0);
		}
	}
	
	/**
	 * Draws the current start-animation frame at depth DEPTH+1, that is -31, with whichever vertex
	 * pointer is already set; drawSelf sets mVertexBuffer just before calling it. It leaves
	 * textureId2 bound, which is why drawSelf rebinds afterwards.
	 */
	public void drawSelfWhenGameBegin(GL10 gl, GameView gameView){
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[textureId2]);
		
		gl.glLoadIdentity();
		gl.glTranslatef(x,y,DEPTH+1);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getZumaForGameStart());
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
	}
	
	private FloatBuffer getZumaForGameStart() {
		// zuma首次出现，一共有4\5\4张图片
		if(System.currentTimeMillis() - zumaForGameStartTime > 500) {
			zumaForGameStartFrame ++;
			
			if(Level.level <= 20) {
				if(zumaForGameStartFrame >= 4) {
					zumaForGameStartFrame = 0;
				}
			} 
			else if(Level.level <= 40){
				if(zumaForGameStartFrame >= 5) {
					zumaForGameStartFrame = 0;
				}
			}
			else {
				if(zumaForGameStartFrame >= 4) {
					zumaForGameStartFrame = 0;
				}
			}
			
			zumaForGameStartTime = System.currentTimeMillis();
		}
		
		// Frames are offset into the 13 cells by band: 0 to 3 for levels up to 20, 4 to 8 up to
		// 40, and 9 to 12 above; level 30 at frame 2 gives cell 6. The band comes from static
		// Level.level, not the level field.
		if(Level.level <= 20) {
			return zumaBeginTextureBuffer[zumaForGameStartFrame];
		} 
		else if(Level.level <= 40){
			return zumaBeginTextureBuffer[zumaForGameStartFrame + 4];
		}
		else {
			return zumaBeginTextureBuffer[zumaForGameStartFrame + 9];
		}
	}
	
	public void drawSelf(GL10 gl,int count, GameView gameView)
	{  
		gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[textureId]);
	
		// Java's remainder keeps the sign, so -450 becomes -90 and the angle stays within (-360,
		// 360).
		angle %= ANGLE_360;
		gl.glLoadIdentity();
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glTranslatef(x,y,-68);
		
		// The base turns with the aim except while the first status entry is 2 or 6 or the win
		// stars are shown.
		if(GameView.status_stack.getFirst() != 2
				&& GameView.status_stack.getFirst() != 6
				&& !GameView.isShouldDrawWinStar){
			gl.glRotatef(angle,0,0,1);
		}
		
		gl.glVertexPointer(3,GL10.GL_FLOAT,0,mVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getZumaLampstand());
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		
		// In status 2 or while win stars show, the start animation replaces the shooter.
		if(GameView.status_stack.getFirst() == 2
				|| GameView.isShouldDrawWinStar){
			//游戏开始时，燃烧的炉子
			drawSelfWhenGameBegin(gl, gameView);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[textureId]);
		}else{
			gl.glLoadIdentity();
			// Low levels draw the shooter at -31, other levels at DEPTH+17, that is -15.
			if(Level.level <= 20)
				gl.glTranslatef(x,y,-31);
			else
				gl.glTranslatef(x,y,DEPTH + 17);
			gl.glRotatef(angle,0,0,1);
			
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getZuma(count));
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		}	
		//路径1上的目标标记
		gl.glLoadIdentity();
		// Markers use the 100-unit quad at depth -55 and the static tx, ty and tangle; the second
		// is drawn only when GameView reports a second ball list.
		gl.glTranslatef(tx,ty,-55);
		gl.glRotatef(tangle,0, 0, 1);
		gl.glVertexPointer(3,GL10.GL_FLOAT,0,mVertexBuffer2);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getTarget());
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		
		//路径2上的目标标记
		if(GameView.isBallList2Exist){
			gl.glLoadIdentity();
			gl.glTranslatef(tx2,ty2,-55);
			gl.glRotatef(tangle2,0, 0, 1);
			gl.glVertexPointer(3,GL10.GL_FLOAT,0,mVertexBuffer2);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getTarget());
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		}
	} 

	public void onTouchDown(float mx, float my) 
	{
		if(!isFire) {
			// The angle is counterclockwise degrees from the positive y axis: offset (-1,-1) gives
			// 90 + 45 = 135, (1,1) gives -45, (0,-1) gives 180 and (1,0) gives -90. Nothing
			// changes while isFire is set or when both offsets are zero.
			if(mx < 0 && my < 0) {
				angle = 90 + (float) Math.atan(-my/-mx)/(float)(Math.PI) * 180f;
			} else if(mx > 0 && my < 0) {
				angle = -90 - (float) Math.atan(-my/mx)/(float)(Math.PI) * 180f;
			} else if(mx < 0 && my > 0) {
				angle = (float) Math.atan(-mx/my)/(float)(Math.PI) * 180f;
			} else if(mx > 0 && my > 0) {
				angle = 0 - (float) Math.atan(mx/my)/(float)(Math.PI) * 180f;
			} else if(mx == 0) {
				if(my > 0)
					angle = 0;
				else if(my < 0) 
					angle = 180;
			} else if(my == 0) {
				if(mx > 0)
					angle = -90;
				else if(mx < 0) 
					angle = 90;
			}
		}
	}
	
	public void onTouchMove(float mx, float my) 
	{
		if(isFire) {
		}
	}
	
	private FloatBuffer getZumaLampstand() {
		// Base cells are 15, 22 and 29 for the three level bands.
		if(level <= 20)
			return zumaTextureBuffer[15];
		else if(level <= 40)
			return zumaTextureBuffer[22];
		else
			return zumaTextureBuffer[29];
	}
	
	/**
	 * 按关卡给出zuma当前帧的纹理
	 */
	private FloatBuffer getZuma(int n) {
		// Shooter frames start at cells 9, 16 and 23 by band and n is added directly, so level 30
		// with count 2 gives cell 18.
		if(level <= 20)
			return zumaTextureBuffer[9 + n];
		else if(level <= 40)
			return zumaTextureBuffer[16 + n];
		else
			return zumaTextureBuffer[23 + n];
	}

	/**
	 * 跟踪
	 */
	private FloatBuffer getTarget() {
		if(level <= 20) {
			// Each band has a pair of marker cells, 0/1, 2/3 and 4/5; the second of the pair is
			// used while game over plays or either arrow flag is set.
			if(GameView.isShouldGameOverPlay || GameView.isShouldArrawDraw1 || GameView.isShouldArrawDraw2) {
				return zumaTextureBuffer[1];
			}
			return zumaTextureBuffer[0];
		} else if(level <= 40) {
			if(GameView.isShouldGameOverPlay || GameView.isShouldArrawDraw1 || GameView.isShouldArrawDraw2) {
				return zumaTextureBuffer[3];
			}
			return zumaTextureBuffer[2];
		} else {
			if(GameView.isShouldGameOverPlay || GameView.isShouldArrawDraw1 || GameView.isShouldArrawDraw2) {
				return zumaTextureBuffer[5];
			}
			return zumaTextureBuffer[4];
		}
	}
}
