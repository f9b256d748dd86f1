/*
 * Renders an options panel with OpenGL ES 1.x and toggles music, sound and the isSemang setting
 * when its buttons are touched. The constructor packs each quad's six corners and texture
 * coordinates into native-order direct float buffers once, so the draw methods only point GL at
 * them. drawSelf with a MainMenuView draws the panel, four labels and four buttons at fixed
 * absolute positions, picking a normal or grey cell for each toggle from the flags in Constant.
 * drawSelf with x and y draws a panel at a given centre and chains relative translations through
 * the private draw helpers. onTouchDown tests the same absolute button centres as the first
 * overload and routes hits to the turn methods, which store the choice through ScoreRecorder.
 */
package com.quatarex.ssc.gamesprite;

import android.content.Context;

import com.quatarex.ssc.MyActivity;
import com.quatarex.ssc.util.Constant;
import com.quatarex.ssc.util.ScoreRecorder;
import com.quatarex.ssc.view.MainMenuView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Option {
	
	/**
	 * Four cells from the top strip of the bound atlas, each a quarter of its width with v from 0
	 * to 0.25; index i covers u from i/4 to i/4+0.25.
	 */
	private FloatBuffer[] buttonTexture = new FloatBuffer[4];//定义按钮纹理
	/**
	 * Grey cells for the three toggles, from the bottom strip of the atlas with v from 0.75 to 1,
	 * in the same quarter-width columns as the first three entries of buttonTexture.
	 */
	private FloatBuffer[] buttonTexturePressed = new FloatBuffer[3];
	private final float PAN_WIDTH = 276.5f;
	private final float PAN_HEIGHT = 159f;
	private final float OPTION_WIDTH = 80f;
	private final float OPTION_HEIGHT = 20f;
	private final float MUSIC_WIDTH = 50f;
	private final float MUSIC_HEIGHT = 30f;
	private final float SOUND_WIDTH = 160f;
	private final float SOUND_HEIGHT = 20f;
	private final float COLOR_WIDTH = 160f;
	private final float COLOR_HEIGHT = 20f;
	/**
	 * Each quad is two triangles sharing the top-left and bottom-right corners: top-left,
	 * bottom-right, bottom-left, then top-left, top-right, bottom-right, all centred on the origin
	 * so a translation alone places it.
	 */
	final float[] PAN_VERTEX = {//顶点坐标
			-PAN_WIDTH, PAN_HEIGHT, 0,
			PAN_WIDTH, -PAN_HEIGHT, 0,
			-PAN_WIDTH, -PAN_HEIGHT, 0,
			-PAN_WIDTH, PAN_HEIGHT, 0,
			PAN_WIDTH, PAN_HEIGHT, 0,
			PAN_WIDTH, -PAN_HEIGHT, 0
	};
	/**
	 * Half sizes double into full quads: the title is 160 by 40, the music label 100 by 60, and
	 * the sound and color labels 320 by 40.
	 */
	final float[] OPTION_VERTEX = {//顶点坐标
			-OPTION_WIDTH, OPTION_HEIGHT, 0,
			OPTION_WIDTH, -OPTION_HEIGHT, 0,
			-OPTION_WIDTH, -OPTION_HEIGHT, 0,
			-OPTION_WIDTH, OPTION_HEIGHT, 0,
			OPTION_WIDTH, OPTION_HEIGHT, 0,
			OPTION_WIDTH, -OPTION_HEIGHT, 0
	};
	final float[] MUSIC_VERTEX = {//顶点坐标
			-MUSIC_WIDTH, MUSIC_HEIGHT, 0,
			MUSIC_WIDTH, -MUSIC_HEIGHT, 0,
			-MUSIC_WIDTH, -MUSIC_HEIGHT, 0,
			-MUSIC_WIDTH, MUSIC_HEIGHT, 0,
			MUSIC_WIDTH, MUSIC_HEIGHT, 0,
			MUSIC_WIDTH, -MUSIC_HEIGHT, 0
	};
	final float[] SOUND_VERTEX = {//顶点坐标
			-SOUND_WIDTH, SOUND_HEIGHT, 0,
			SOUND_WIDTH, -SOUND_HEIGHT, 0,
			-SOUND_WIDTH, -SOUND_HEIGHT, 0,
			-SOUND_WIDTH, SOUND_HEIGHT, 0,
			SOUND_WIDTH, SOUND_HEIGHT, 0,
			SOUND_WIDTH, -SOUND_HEIGHT, 0
	};
	final float[] COLOR_VERTEX = {//顶点坐标
			-COLOR_WIDTH, COLOR_HEIGHT, 0,
			COLOR_WIDTH, -COLOR_HEIGHT, 0,
			-COLOR_WIDTH, -COLOR_HEIGHT, 0,
			-COLOR_WIDTH, COLOR_HEIGHT, 0,
			COLOR_WIDTH, COLOR_HEIGHT, 0,
			COLOR_WIDTH, -COLOR_HEIGHT, 0
	};
	
	/**
	 * Centres in the space drawSelf(GL10, MainMenuView) uses after glLoadIdentity; the BUTTON_
	 * values are also the touch targets in onTouchDown, so changing only these constants keeps
	 * drawing and hit testing aligned.
	 */
	private final float PAN_X = 400;//背景中心坐标
	private final float PAN_Y = 231;
	private final float OPTION_X = 400;
	private final float OPTION_Y = 108;
	private final float MUSIC_X = 245;
	private final float MUSIC_Y = 191;
	private final float SOUND_X = 330;
	private final float SOUND_Y = 266;
	private final float COLOR_X = 354;
	private final float COLOR_Y = 341;
	private final float BUTTON_M_X = 569;
	private final float BUTTON_M_Y = 191;
	private final float BUTTON_S_X = 569;
	private final float BUTTON_S_Y = 266;
	private final float BUTTON_E_X = 569;
	private final float BUTTON_E_Y = 341;
	private final float BUTTON_BACK_X = 755;
	private final float BUTTON_BACK_Y = 435;	
	
	private ByteBuffer byteBuffer;	
	private FloatBuffer mVertexBuffer;//顶点坐标
	private FloatBuffer mTextureBuffer;//顶点纹理坐标
	private int vCount = 6;//顶点数量
	private FloatBuffer buttonVertex;
	private FloatBuffer optionVertex;
	private FloatBuffer musicVertex;
	private FloatBuffer soundVertex;
	private FloatBuffer colorVertex;
	
	/**
	 * One (u, v) pair per vertex in the same order as the vertex arrays, so every texture array
	 * must keep six pairs to match vCount.
	 */
	private final float[] panSt = {
			0, 1, 1, 0, 0, 0,
			0, 1, 1, 1, 1, 0
	};	
	/**
	 * Label cells cut the optionIcon atlas in eighths of its height: title u 0 to 0.5 and music u
	 * 0.5 to 0.75 share v 0.25 to 0.375, sound takes v 0.375 to 0.5 and color v 0.5 to 0.625, both
	 * full width.
	 */
	private final float[] optionSt = {
			0, 0.375f, 0.5f, 0.25f, 0, 0.25f,
			0, 0.375f, 0.5f, 0.375f, 0.5f, 0.25f
	};	
	private final float[] musicSt = {
			0.5f, 0.375f, 0.75f, 0.25f, 0.5f, 0.25f,
			0.5f, 0.375f, 0.75f, 0.375f, 0.75f, 0.25f
	};	
	private final float[] soundSt = {
			0, 0.5f, 1, 0.375f, 0, 0.375f,
			0, 0.5f, 1, 0.5f, 1, 0.375f
	};	
	private final float[] colorSt = {
			0, 0.625f, 1, .5f, 0, 0.5f,
			0, 0.625f, 1, 0.625f, 1, 0.5f
	};
	private FloatBuffer optionTexture;//纹理坐标
	private FloatBuffer musicTexture;//纹理坐标
	private FloatBuffer soundTexture;//纹理坐标
	private FloatBuffer colorTexture;//纹理坐标
	
	/**
	 * Half extents of the panel quad built in the constructor, giving a 553 by 318 panel.
	 */
	private final float BACK_GROUND_HALF_WIDTH = 276.5f;//背景的一半宽度
	private final float BACK_GROUND_HALF_HEIGHT = 159f;//背景的一半高度
	/**
	 * Half side of every button quad and the reach of each hit box in onTouchDown, so buttons are
	 * 64 units square.
	 */
	private final float LENGTH_32 = 32f;//按钮的一半边长
	/**
	 * Background z for both drawSelf overloads; in drawSelf(GL10, float, float) each helper adds
	 * DEPTH_UP on top of the previous one because their translations accumulate.
	 */
	private static final float DEPTH = -0.3f;
	private static final float DEPTH_UP = 0.1f;//按钮高于背景的深度
	
	/**
	 * Used only by the chained helpers, where each offset is applied on top of the previous
	 * helper's translation rather than measured from the panel centre.
	 */
	private final float button_x = 210;//按钮相对背景中心的横向偏移
	private final float button_y_1 = -87;
	private final float button_y_2 = 84;
	private final float button_back_y = 64;
	/**
	 * Bound only by drawSelf(GL10, float, float); the other overload takes its textures from the
	 * MainMenuView.
	 */
	private int texture;
	private ScoreRecorder mScoreRecorder;
	
	/**
	 * Builds every buffer up front so drawing allocates nothing; the context is used only to
	 * obtain the ScoreRecorder instance.
	 */
	public Option(int texture,Context context){
		mScoreRecorder = ScoreRecorder.getInstance(context);
		this.texture = texture;			
		float vertices[] = {//定义顶点坐标数组
		-BACK_GROUND_HALF_WIDTH,BACK_GROUND_HALF_HEIGHT,0,
		BACK_GROUND_HALF_WIDTH,-BACK_GROUND_HALF_HEIGHT,0,
		-BACK_GROUND_HALF_WIDTH,-BACK_GROUND_HALF_HEIGHT,0,
		-BACK_GROUND_HALF_WIDTH,BACK_GROUND_HALF_HEIGHT,0,
		BACK_GROUND_HALF_WIDTH,BACK_GROUND_HALF_HEIGHT,0,
		BACK_GROUND_HALF_WIDTH,-BACK_GROUND_HALF_HEIGHT,0
		};
		float buttonVertices[] = {//定义顶点坐标数组
		-LENGTH_32,LENGTH_32,0,
		LENGTH_32,-LENGTH_32,0,
		-LENGTH_32,-LENGTH_32,0,
		-LENGTH_32,LENGTH_32,0,
		LENGTH_32,LENGTH_32,0,
		LENGTH_32,-LENGTH_32,0
		};
		float texST[] = {//定义纹理坐标
			0,1,1,0,0,0,
			0,1,1,1,1,0
		};		
		float [] buttonST = new float[48];//定义按钮纹理坐标数组，for对4个按钮坐标赋值
		for(int i = 0; i < 4; i++){
			// For button i the six pairs follow the vertex order, so the +y corners get v 0.25 and
			// the -y corners v 0; for i = 2 the u range is 0.5 to 0.75.
			buttonST[i*12]=0+i/4.0f;buttonST[i*12+1]=0.25f;buttonST[i*12+2]=0.25f+i/4.0f;buttonST[i*12+3]=0;buttonST[i*12+4]=i/4.0f;buttonST[i*12+5]=0;
			buttonST[i*12+6]=i/4.0f;buttonST[i*12+7]=0.25f;buttonST[i*12+8]=0.25f+i/4.0f;buttonST[i*12+9]=0.25f;buttonST[i*12+10]=0.25f+i/4.0f;buttonST[i*12+11]=0;
		}
		//定义关闭（灰色）状态按钮的纹理坐标
		float [] buttonPressedST = new float[36];//for对3个按钮坐标赋值
		// Same layout moved to the bottom strip: +y corners get v 1.0 and -y corners v 0.75.
		for(int i = 0; i < 3; i++){
			buttonPressedST[i*12]=0+i/4.0f;buttonPressedST[i*12+1]=1.0f;buttonPressedST[i*12+2]=0.25f+i/4.0f;buttonPressedST[i*12+3]=0.75f;buttonPressedST[i*12+4]=i/4.0f;buttonPressedST[i*12+5]=0.75f;
			buttonPressedST[i*12+6]=i/4.0f;buttonPressedST[i*12+7]=1.0f;buttonPressedST[i*12+8]=0.25f+i/4.0f;buttonPressedST[i*12+9]=1.0f;buttonPressedST[i*12+10]=0.25f+i/4.0f;buttonPressedST[i*12+11]=0.75f;
		}
		for(int i = 0; i < 3; i++){
			// 36 floats * 4 bytes / 3 buttons = 48 bytes, room for exactly the 12 floats of one
			// button.
			byteBuffer = ByteBuffer.allocateDirect(buttonPressedST.length*4/3);
			byteBuffer.order(ByteOrder.nativeOrder());
			buttonTexturePressed[i] = byteBuffer.asFloatBuffer();
			// The offset i*12 copies only button i's six pairs, so each buffer starts at its own
			// first vertex.
			buttonTexturePressed[i].put(buttonPressedST,i*12,12);
			// put advances the position to 12 and GL reads a buffer from its current position, so
			// it must be reset to 0 before drawing.
			buttonTexturePressed[i].position(0);
		}
		//初始化顶点坐标Buffer
		byteBuffer=ByteBuffer.allocateDirect(vertices.length*4);//一个浮点数4个字节
		// GL reads the raw bytes of a direct buffer as platform floats, so the buffer must use
		// native byte order.
		byteBuffer.order(ByteOrder.nativeOrder());
		mVertexBuffer=byteBuffer.asFloatBuffer();
		mVertexBuffer.put(vertices);
		mVertexBuffer.position(0);
		byteBuffer=ByteBuffer.allocateDirect(texST.length*4);
		byteBuffer.order(ByteOrder.nativeOrder());
		mTextureBuffer = byteBuffer.asFloatBuffer();
		mTextureBuffer.put(texST);
		mTextureBuffer.position(0);//因为要重新读取定义在上面的坐标
		byteBuffer=ByteBuffer.allocateDirect(buttonVertices.length*4);//一个浮点数4个字节
		byteBuffer.order(ByteOrder.nativeOrder());
		buttonVertex=byteBuffer.asFloatBuffer();
		buttonVertex.put(buttonVertices);
		buttonVertex.position(0);
		for(int i=0;i<4;i++){
			// buttonST.length is 48 and serves here as a byte count, which is 12 floats, exactly
			// one button's share.
			byteBuffer = ByteBuffer.allocateDirect(buttonST.length);
			byteBuffer.order(ByteOrder.nativeOrder());
			buttonTexture[i] = byteBuffer.asFloatBuffer();
			buttonTexture[i].put(buttonST,i*12,12);
			buttonTexture[i].position(0);
		}
		byteBuffer=ByteBuffer.allocateDirect(OPTION_VERTEX.length*4);//一个浮点数4个字节
		byteBuffer.order(ByteOrder.nativeOrder());
		optionVertex=byteBuffer.asFloatBuffer();
		optionVertex.put(OPTION_VERTEX);
		optionVertex.position(0);
		byteBuffer=ByteBuffer.allocateDirect(MUSIC_VERTEX.length*4);//一个浮点数4个字节
		byteBuffer.order(ByteOrder.nativeOrder());
		musicVertex=byteBuffer.asFloatBuffer();
		musicVertex.put(MUSIC_VERTEX);
		musicVertex.position(0);
		byteBuffer=ByteBuffer.allocateDirect(SOUND_VERTEX.length*4);//一个浮点数4个字节
		byteBuffer.order(ByteOrder.nativeOrder());
		soundVertex=byteBuffer.asFloatBuffer();
		soundVertex.put(SOUND_VERTEX);
		soundVertex.position(0);
		byteBuffer=ByteBuffer.allocateDirect(COLOR_VERTEX.length*4);//一个浮点数4个字节
		byteBuffer.order(ByteOrder.nativeOrder());
		colorVertex=byteBuffer.asFloatBuffer();
		colorVertex.put(COLOR_VERTEX);
		colorVertex.position(0);
		byteBuffer=ByteBuffer.allocateDirect(optionSt.length*4);
		byteBuffer.order(ByteOrder.nativeOrder());
		optionTexture =byteBuffer.asFloatBuffer();
		optionTexture.put(optionSt);
		optionTexture.position(0);
		byteBuffer=ByteBuffer.allocateDirect(musicSt.length*4);
		byteBuffer.order(ByteOrder.nativeOrder());
		musicTexture =byteBuffer.asFloatBuffer();
		musicTexture.put(musicSt);
		musicTexture.position(0);
		byteBuffer=ByteBuffer.allocateDirect(soundSt.length*4);
		byteBuffer.order(ByteOrder.nativeOrder());
		soundTexture =byteBuffer.asFloatBuffer();
		soundTexture.put(soundSt);
		soundTexture.position(0);
		byteBuffer=ByteBuffer.allocateDirect(colorSt.length*4);
		byteBuffer.order(ByteOrder.nativeOrder());
		colorTexture =byteBuffer.asFloatBuffer();
		colorTexture.put(colorSt);
		colorTexture.position(0);
	}
	/**
	 * Moves from the panel centre to the music toggle; the translation runs even when the flag is
	 * off, so the later helpers still land in their places.
	 */
	private void drawMusic(GL10 gl){//中心位移相对于外面的矩阵乘法
		gl.glTranslatef(button_x, button_y_1, DEPTH_UP);
		if(Constant.isMusicPlay){	
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buttonVertex);	
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttonTexture[2]);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		}
	}
	private void drawSound(GL10 gl){//中心位移相对于外面的矩阵乘法
		// Relative to the music button: after drawMusic the origin is at (x+210, y-87), so the
		// sound button lands at (x+210, y-3).
		gl.glTranslatef(0, button_y_2, DEPTH_UP);
		if(Constant.isSoundPlay){	
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buttonVertex);	
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttonTexture[1]);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		}
	}
	private void drawEye(GL10 gl){//中心位移相对于外面的矩阵乘法
		// Another 84 in y from the sound button gives (x+210, y+81).
		gl.glTranslatef(0, button_y_2, DEPTH_UP);
		if(Constant.isSemang){	
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buttonVertex);	
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttonTexture[0]);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		}
	}
	private void drawBack(GL10 gl){//中心位移相对于外面的矩阵乘法
		// 210 - 2*210 = -210 cancels the accumulated x, placing the back button at (x, y+145) with
		// z at -0.3 + 4*0.1 = 0.1.
		gl.glTranslatef(button_x-2*button_x, button_back_y, DEPTH_UP);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buttonVertex);	
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttonTexture[3]);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
	}
	/**
	 * Each piece resets the modelview with glLoadIdentity inside its own push/pop, so the caller's
	 * matrix comes back afterwards and no piece depends on another's translation. Blending and
	 * both client arrays are left enabled on return.
	 */
	public void drawSelf(GL10 gl,MainMenuView mainMenuView){
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mainMenuView.backGround);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glPushMatrix();//保存原始状态，防止导致背景旋转
		gl.glLoadIdentity();//坐标归0，原点正前方，Z轴指向用户，Y轴指向上方
		gl.glTranslatef(PAN_X, PAN_Y, DEPTH);//背景沿Z轴后移
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);	
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);//所有图形公用纹理缓
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();//恢复
		// The title, labels and all button cells below are read from this one texture, so the
		// button strips share the atlas with the labels.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mainMenuView.optionIcon);
		//绘制标题
		gl.glPushMatrix();//保存原始状态，防止导致背景旋转
		gl.glLoadIdentity();//坐标归0，原点正前方，Z轴指向用户，Y轴指向上方
		gl.glTranslatef(OPTION_X, OPTION_Y, 0);//移动到绘制位置
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, optionVertex);	
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, optionTexture);//所有图形公用纹理缓
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();//恢复
		gl.glPushMatrix();//保存原始状态，防止导致背景旋转
		gl.glLoadIdentity();//坐标归0，原点正前方，Z轴指向用户，Y轴指向上方
		gl.glTranslatef(MUSIC_X, MUSIC_Y, 0);//移动到绘制位置
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, musicVertex);	
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, musicTexture);//所有图形公用纹理缓
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();//恢复
		gl.glPushMatrix();//保存原始状态，防止导致背景旋转
		gl.glLoadIdentity();//坐标归0，原点正前方，Z轴指向用户，Y轴指向上方
		gl.glTranslatef(SOUND_X, SOUND_Y, 0);//移动到绘制位置
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, soundVertex);	
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, soundTexture);//所有图形公用纹理缓
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();//恢复
		gl.glPushMatrix();//保存原始状态，防止导致背景旋转
		gl.glLoadIdentity();//坐标归0，原点正前方，Z轴指向用户，Y轴指向上方
		gl.glTranslatef(COLOR_X, COLOR_Y, 0);//移动到绘制位置
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, colorVertex);	
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, colorTexture);//所有图形公用纹理缓
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();//恢复
		gl.glPushMatrix();//保存原始状态，防止导致背景旋转
		gl.glLoadIdentity();//坐标归0，原点正前方，Z轴指向用户，Y轴指向上方
		gl.glTranslatef(BUTTON_M_X, BUTTON_M_Y, 0);//移动到绘制位置
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buttonVertex);
		// An enabled toggle shows its normal cell; a disabled one shows the grey cell in the same
		// column.
		if(Constant.isMusicPlay){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttonTexture[0]);//开启
		}else{
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttonTexturePressed[0]);//灰
		}		
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();//恢复
		gl.glPushMatrix();//保存原始状态，防止导致背景旋转
		gl.glLoadIdentity();//坐标归0，原点正前方，Z轴指向用户，Y轴指向上方
		gl.glTranslatef(BUTTON_S_X, BUTTON_S_Y, 0);//移动到绘制位置
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buttonVertex);
		if(Constant.isSoundPlay){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttonTexture[1]);//开启
		}else{
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttonTexturePressed[1]);//灰
		}		
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();//恢复
		gl.glPushMatrix();//保存原始状态，防止导致背景旋转
		gl.glLoadIdentity();//坐标归0，原点正前方，Z轴指向用户，Y轴指向上方
		gl.glTranslatef(BUTTON_E_X, BUTTON_E_Y, 0);//移动到绘制位置
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buttonVertex);
		if(Constant.isSemang){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttonTexture[2]);//开启
		}else{
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttonTexturePressed[2]);//灰
		}		
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();//恢复
		gl.glPushMatrix();//保存原始状态，防止导致背景旋转
		gl.glLoadIdentity();//坐标归0，原点正前方，Z轴指向用户，Y轴指向上方
		gl.glTranslatef(BUTTON_BACK_X, BUTTON_BACK_Y, 0);//移动到绘制位置
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buttonVertex);	
		// The back button has no grey cell and always uses column 3.
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttonTexture[3]);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();//恢复
	}
	/**
	 * Resets the modelview once, translates to (x, y) and lets each helper translate from where
	 * the previous one stopped, so the call order below fixes the layout. Toggles that are off are
	 * skipped rather than drawn grey, and blending and both client arrays are turned off before
	 * the pop.
	 */
	public void drawSelf(GL10 gl,float x,float y){
		gl.glPushMatrix();//保存原始状态，防止导致背景旋转
		gl.glLoadIdentity();//坐标归0，原点正前方，Z轴指向用户，Y轴指向上方
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glTranslatef(x, y, DEPTH);//背景沿Z轴后移
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);	
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);//所有图形公用纹理缓
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		// Order matters: drawSound and drawEye offset from the music button, and drawBack cancels
		// the x offset they share.
		drawMusic(gl);
		drawSound(gl);
		drawEye(gl);
		drawBack(gl);
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glPopMatrix();//恢复
	}
	/**
	 * Only the recorder and the player are called here; Constant.isMusicPlay is not assigned in
	 * this class. Switching on starts the menu track.
	 */
	private void turnMusic() {//开关音乐
		if(Constant.isMusicPlay){
			mScoreRecorder.setMusicOn(false);
			MyActivity.myMedia.stopMusic();
		}else{
			mScoreRecorder.setMusicOn(true);
			MyActivity.myMedia.PlayMusic(MyActivity.MUSIC_MENU);
		}	
	}
	/**
	 * As with music, only the recorder is told; Constant.isSoundPlay is not assigned in this
	 * class.
	 */
	private void turnSound(){//开关音效
		if(Constant.isSoundPlay){
			mScoreRecorder.setSoundOn(false);
		}else{
			mScoreRecorder.setSoundOn(true);
		}
	}
	private void turnEye(){//改变画面质量
		if(Constant.isSemang){
			Constant.isSemang = false;
		}else{
			Constant.isSemang = true;
		}
		// The flag is flipped first so the recorder stores the new value.
		mScoreRecorder.setSemang(Constant.isSemang);
	}
	/**
	 * Each hit box reaches LENGTH_32, the button's half side, on every side of the button centre.
	 * The edges count as hits, and the three boxes do not overlap, so a single touch changes at
	 * most one setting.
	 */
	public void onTouchDown(float x,float y){
		// Music box covers x 537 to 601 and y 159 to 223; sound and eye share that x range with y
		// 234 to 298 and 309 to 373. These match the positions of drawSelf(GL10, MainMenuView),
		// not the relative layout of the other overload.
		if(x>=BUTTON_M_X-LENGTH_32&&x<=BUTTON_M_X+LENGTH_32&&y>=BUTTON_M_Y-LENGTH_32&&y<=BUTTON_M_Y+LENGTH_32){//点击音乐
			turnMusic();
		}
		if(x>=BUTTON_S_X-LENGTH_32&&x<=BUTTON_S_X+LENGTH_32&&y>=BUTTON_S_Y-LENGTH_32&&y<=BUTTON_S_Y+LENGTH_32){//点击音效
			turnSound();
		}
		if(x>=BUTTON_E_X-LENGTH_32&&x<=BUTTON_E_X+LENGTH_32&&y>=BUTTON_E_Y-LENGTH_32&&y<=BUTTON_E_Y+LENGTH_32){//点击画面质量
			turnEye();
		}
	}
}
