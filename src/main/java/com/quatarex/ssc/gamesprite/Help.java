/*
 * Renders a static help screen from textured quads: a background panel, a title, five text blocks,
 * five colour icons and a back icon. The constructor copies each quad size and one shared
 * texture-coordinate array into native-order direct buffers that every draw reuses.
 * drawSelfInMainMenu takes each texture id from the MainMenuView passed in and draws the elements
 * in a fixed order, panel first. The touch handlers ignore their input and return false.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.MyActivity;
import com.quatarex.ssc.view.GameView;
import com.quatarex.ssc.view.MainMenuView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Help {
	/**
	 * Half-extents of the quads: the panel spans 690 by 390 units, the title 100 by 50, each text
	 * block 208 by 104, each icon 72 by 72 and the back square 45 by 45.
	 */
	private final float PAN_WIDTH=345;
	private final float PAN_HEIGHT=195;
	private final float HELP_WIDTH=50;
	private final float HELP_HEIGHT=25;
	private final float ICON_WIDTH=104;
	private final float ICON_HEIGHT=52;
	private final float BACK_LENGTH=22.5f;			
	private final float IMAGE_WIDTH=36;
	/**
	 * Centre points that each quad is translated to before drawing.
	 */
	private final float PAN_X=400;
	private final float PAN_Y=230;
	private final float HELP_X=400;
	private final float HELP_Y=80;
	private final float RED_X=134;
	private final float RED_Y=167;
	private final float YELLOW_X=134;
	private final float YELLOW_Y=267;
	private final float GREEN_X=134;
	private final float GREEN_Y=367;
	private final float BLUE_X=448;
	private final float BLUE_Y=167;
	private final float PURPLE_X=448;
	private final float PURPLE_Y=267;
	private final float BACK_X=766;
	private final float BACK_Y=436;
	private final float WORD1_X=288;
	private final float WORD1_Y=178;
	private final float WORD2_X=575;
	private final float WORD2_Y=164;
	private final float WORD3_X=291;
	private final float WORD3_Y=270;
	private final float WORD4_X=572;
	private final float WORD4_Y=279;
	private final float WORD5_X=283;
	private final float WORD5_Y=373;
	
	/**
	 * Only the background panel is moved to this z; every other element stays at z=0.
	 */
	final static private float DEPTH = -0.1f;

	/**
	 * Each vertex array lists two triangles in the same corner order: upper-left, lower-right,
	 * lower-left, then upper-left, upper-right, lower-right. The shared st array depends on that
	 * order.
	 */
	private final float backGoundVertexs[]={													/*背景面板*/
			-PAN_WIDTH, PAN_HEIGHT, 0,
			PAN_WIDTH , -PAN_HEIGHT, 0,
			-PAN_WIDTH , -PAN_HEIGHT, 0,
			
			-PAN_WIDTH, PAN_HEIGHT, 0,
			PAN_WIDTH , PAN_HEIGHT, 0,
			PAN_WIDTH , -PAN_HEIGHT, 0
	};
	
	private final float backVertexs[]={
			-BACK_LENGTH,BACK_LENGTH,0,
			BACK_LENGTH,-BACK_LENGTH,0,
			-BACK_LENGTH,-BACK_LENGTH,0,

			-BACK_LENGTH,BACK_LENGTH,0,
			BACK_LENGTH,BACK_LENGTH,0,
			BACK_LENGTH,-BACK_LENGTH,0
	};	
	
	private final float helpVertexs[]={									   						   /*帮助文字*/
			-HELP_WIDTH , HELP_HEIGHT, 0,
			HELP_WIDTH , -HELP_HEIGHT, 0,
			-HELP_WIDTH , -HELP_HEIGHT, 0,
			
			-HELP_WIDTH, HELP_HEIGHT, 0,
			HELP_WIDTH , HELP_HEIGHT, 0,
			HELP_WIDTH,  -HELP_HEIGHT, 0
	};
	
	private final float colorVertexs[]={									   						   /*各种颜色*/
			-ICON_WIDTH , ICON_HEIGHT, 0,
			ICON_WIDTH , -ICON_HEIGHT, 0,
			-ICON_WIDTH , -ICON_HEIGHT, 0,
			
			-ICON_WIDTH, ICON_HEIGHT, 0,
			ICON_WIDTH , ICON_HEIGHT, 0,
			ICON_WIDTH,  -ICON_HEIGHT, 0
	};
	
	private final float imageVertexs[] = {						/*图片*/
			-IMAGE_WIDTH,IMAGE_WIDTH,0,
			IMAGE_WIDTH,-IMAGE_WIDTH,0,
			-IMAGE_WIDTH,-IMAGE_WIDTH,0,

			-IMAGE_WIDTH,IMAGE_WIDTH,0,
			IMAGE_WIDTH,IMAGE_WIDTH,0,
			IMAGE_WIDTH,-IMAGE_WIDTH,0
	};
	
	/**
	 * Paired with vertices in order: a vertex at -x gets s=0 and one at +x gets s=1, while +y gets
	 * t=1 and -y gets t=0. Every quad therefore shows its whole bound texture.
	 */
	private final float[] st={
			0, 1, 1, 0, 0, 0,
			0, 1, 1, 1, 1, 0
	};

	private FloatBuffer texture;
	/**
	 * Count passed to every glDrawArrays call: two triangles of three vertices each.
	 */
	private int vCount=6;
	private String TAG="Help";	
	private ByteBuffer bb;
	private FloatBuffer backGroundVertexBuffer;
	private FloatBuffer backVertexBuffer;
	private FloatBuffer helpVertexBuffer;
	private FloatBuffer colorVertexBuffer;
	private FloatBuffer imageVertexBuffer;
	
	public Help(){
		// Each buffer gets four bytes per float and native byte order, which GL needs to read the
		// floats correctly. position(0) rewinds after put so drawing starts at the first value. bb
		// is reused and ends holding the last buffer.
		bb = ByteBuffer.allocateDirect(st.length * 4);
		bb.order(ByteOrder.nativeOrder());
		texture = bb.asFloatBuffer();
		texture.put(st);
		texture.position(0); 
		
		bb = ByteBuffer.allocateDirect(backGoundVertexs.length * 4);
		bb.order(ByteOrder.nativeOrder());
		backGroundVertexBuffer = bb.asFloatBuffer();
		backGroundVertexBuffer.put(backGoundVertexs);
		backGroundVertexBuffer.position(0);
		
		bb = ByteBuffer.allocateDirect(backVertexs.length * 4);
		bb.order(ByteOrder.nativeOrder());
		backVertexBuffer = bb.asFloatBuffer();
		backVertexBuffer.put(backVertexs);
		backVertexBuffer.position(0);
		
		bb = ByteBuffer.allocateDirect(helpVertexs.length * 4);
		bb.order(ByteOrder.nativeOrder());
		helpVertexBuffer = bb.asFloatBuffer();
		helpVertexBuffer.put(helpVertexs);
		helpVertexBuffer.position(0);
		
		bb = ByteBuffer.allocateDirect(colorVertexs.length * 4);
		bb.order(ByteOrder.nativeOrder());
		colorVertexBuffer = bb.asFloatBuffer();
		colorVertexBuffer.put(colorVertexs);
		colorVertexBuffer.position(0);
		
		bb = ByteBuffer.allocateDirect(imageVertexs.length * 4);
		bb.order(ByteOrder.nativeOrder());
		imageVertexBuffer = bb.asFloatBuffer();
		imageVertexBuffer.put(imageVertexs);
		imageVertexBuffer.position(0);
	}
	
	public void drawSelfInMainMenu(GL10 gl,MainMenuView father) {
		// Turns on both client arrays and alpha blending itself, and leaves all three on when it
		// returns.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);//开启纹理
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Every element follows this pattern. Push the matrix and reset it so only the element's
		// own translation applies. Bind its texture, point at its buffers and draw six vertices.
		// Pop to restore the caller's matrix.
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.backGround);
		gl.glTranslatef(PAN_X, PAN_Y,DEPTH);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, backGroundVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
		
		// The five text blocks share the 208-by-104 quad and differ only in texture and position.
		// They are drawn after the panel, so with blending on they appear over it.
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.helpClear);
		gl.glTranslatef(WORD1_X, WORD1_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, colorVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.helpRewinds);
		gl.glTranslatef(WORD2_X, WORD2_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, colorVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.helpStop);
		gl.glTranslatef(WORD3_X, WORD3_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, colorVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.helpBlast);
		gl.glTranslatef(WORD4_X, WORD4_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, colorVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.helpDestory);
		gl.glTranslatef(WORD5_X, WORD5_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, colorVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
		
		// The title uses the smaller 100-by-50 helpVertexBuffer.
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.help_help);
		gl.glTranslatef(HELP_X, HELP_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, helpVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
		
		// The five colour icons all share the 72-by-72 image quad.
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.help_red);
		gl.glTranslatef(RED_X, RED_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, imageVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.help_yellow);
		gl.glTranslatef(YELLOW_X, YELLOW_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, imageVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.help_green);
		gl.glTranslatef(GREEN_X, GREEN_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, imageVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.help_blue);
		gl.glTranslatef(BLUE_X, BLUE_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, imageVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.help_purple);
		gl.glTranslatef(PURPLE_X, PURPLE_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, imageVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
		
		// The back icon also uses imageVertexBuffer, so its size follows IMAGE_WIDTH rather than
		// BACK_LENGTH.
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.help_back);
		gl.glTranslatef(BACK_X, BACK_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, imageVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
	}

	/**
	 * Ignores the coordinates and reports the touch as not handled.
	 */
	public boolean onTouchDown(float x, float y) {
        return false;
	}

	/**
	 * Ignores every argument and returns false, the same as onTouchDown.
	 */
	public boolean onTouchUp(MyActivity activity,float x, float y,GameView father) {
        return false;
	}
	
	

}
