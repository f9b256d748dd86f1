/*
 * Draws the five main-menu buttons (play, help, option, rate, more) as textured quads cut from one
 * texture atlas, and tracks which button a touch is over. The constructor builds three vertex
 * buffers: a standard 100x50 quad, a 200x50 quad for option and a 140x70 quad for play. It also
 * builds ten texture-coordinate buffers, a normal and a pressed region for each button. The touch
 * handlers set the public is*Pressed flags, and drawSelf reads them each frame to pick each
 * button's region. onTouchUp raises needCheckStatus until clearStatus resets everything, and play
 * pulses in size while it is not pressed.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.view.MainMenuView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class MainMenuButton {
	//作用：主菜单按钮类
	
	private int vCount = 6;
	/**
	 * Indexed by the play1..more2 constants: even slots hold a button's normal texture region, odd
	 * slots its pressed region.
	 */
	private FloatBuffer[] buttons = new FloatBuffer[10];
	/**
	 * LENGTH_50 and LENGTH_25 are the half-width and half-height of the standard quad; LENGTH_70
	 * and LENGTH_35 are those of the play quad, which makes play 140x70.
	 */
	private final float LENGTH_50 = 50;
	private final float LENGTH_70 = 70;
	private final float LENGTH_35 = 35;
	/**
	 * Half of LENGTH_50, so each button quad is 100 by 50.
	 */
	private final float LENGTH_25 = LENGTH_50 / 2;
	private final int play1 = 0;
	private final int play2 = 1;
	private final int help1 = 2;
	private final int help2 = 3;
	private final int option1 = 4;
	private final int option2 = 5;
	private final int rate1 = 6;
	private final int rate2 = 7;
	private final int more1 = 8;
	private final int more2 = 9;
	/**
	 * Centre of each button, used both to place it when drawing and as the middle of its touch
	 * box.
	 */
	private final float playX = 400;
	private final float playY = 430;
	private final float helpX = 60;
	private final float helpY = 350;
	private final float optionX = 100;
	private final float optionY = 420;
	private final float rateX = 740;
	private final float rateY = 350;
	private final float moreX = 700;
	private final float moreY = 420;
	/**
	 * Limits of play's pulsing scale; drawPlay reverses direction when it reaches either one.
	 */
	private final float scaleMAX = 1.2f;
	private final float scaleMIN = 0.9f;
	public float x;
	public float y;
	private float scale = 1.0f;
	/**
	 * Help and option are tilted by minus this many degrees about z, rate and more by plus it.
	 */
	private float rotate_angle = 30;
	private float DEPTH = 0;
	/**
	 * True while play's scale shrinks toward scaleMIN and false while it grows toward scaleMAX; it
	 * starts false, so the first pulse grows from 1.0.
	 */
	private boolean isSmallering;
	public boolean isPlayPressed;
	public boolean isHelpPressed;
	public boolean isOptionPressed;
	public boolean isRatePressed;
	public boolean isMorePressed;
	/**
	 * Set by onTouchUp to mark a finished tap whose flags can be read; cleared by clearStatus.
	 */
	public boolean needCheckStatus = false;
	/**
	 * Millisecond timestamps that hold play's scale steps to at most one per 20 ms.
	 */
	private long scaleTime1 = 0;
	private long scaleTime2 = 0;
	private int texture;
	private FloatBuffer buttonVertex;
	private FloatBuffer buttonOptionVertex;	
	private FloatBuffer playVertex;
	
	public MainMenuButton(int texture) {
		this.texture = texture;
		
		float x_left = -LENGTH_50;
		float x_right = LENGTH_50;
		float y_top = -LENGTH_25;
		float y_bottom = LENGTH_25;
		float x_left1 = -LENGTH_70;
		float x_right1 = LENGTH_70;
		float y_top1 = -LENGTH_35;
		float y_bottom1 = LENGTH_35;
				
		// Two triangles of six vertices, matching vCount; the corner order lines up with the six
		// s,t pairs each button region supplies.
		float vertices[] = {
				x_left, y_bottom, 0,
				x_right, y_top, 0,
				x_left, y_top, 0,
				x_left, y_bottom, 0,
				x_right, y_bottom, 0,
				x_right, y_top, 0				
		};	
		
		// Twice as wide as vertices (200x50). It is used only for the option button, and
		// checkOptionPressed tests the same width.
		float verticesOption[] = {
				x_left * 2, y_bottom, 0,
				x_right * 2, y_top, 0,
				x_left * 2, y_top, 0,
				x_left * 2, y_bottom, 0,
				x_right * 2, y_bottom, 0,
				x_right * 2, y_top, 0				
		};
		
		float vertices1[] = {
				x_left1, y_bottom1, 0,
				x_right1, y_top1, 0,
				x_left1, y_top1, 0,
				x_left1, y_bottom1, 0,
				x_right1, y_bottom1, 0,
				x_right1, y_top1, 0				
		};
		
		// The first 12 floats (six s,t pairs) are play's normal region, s 0 to 0.5 and t 0 to
		// 0.25; the next 12 are the pressed region, s 0.5 to 1 on the same rows.
		float stPlay[] = {
			0, 0.25f,
			0.50f, 0,
			0, 0,
			0, 0.25f,
			0.50f,0.25f,
			0.50f,0,
			0.50f, 0.25f,
			1.00f, 0,
			0.50f, 0,
			0.50f, 0.25f,
			1.00f, 0.25f,
			1.00f, 0
		};
		
		// Help's normal region spans s 0 to 0.25 and t 0.25 to 0.375; its pressed region is the
		// next row, t 0.375 to 0.5.
		float stHelp[] = {
			0, 0.375f,
			0.25f, 0.25f,
			0, 0.25f,
			0, 0.375f,
			0.25f, 0.375f,
			0.25f, 0.25f,
			0, 0.50f,
			0.25f, 0.375f,
			0, 0.375f,
			0, 0.50f,
			0.25f, 0.50f,
			0.25f, 0.375f
		};
		
		// Same rows as help, but in the column s 0.25 to 0.5.
		float stRate[] = {
			0.25f,0.375f,
			0.50f,0.25f,
			0.25f,0.25f,
			0.25f,0.375f,
			0.50f,0.375f,
			0.50f,0.25f,
			0.25f,0.50f,
			0.50f,0.375f,
			0.25f,0.375f,
			0.25f,0.50f,
			0.50f,0.50f,
			0.50f,0.375f
		};
		
		// Same rows as help, but s 0.5 to 1: a region twice as wide, to suit the 200-wide option
		// quad.
		float stOption[] = {
			0.50f,0.375f,
			1.00f,0.25f,
			0.50f,0.25f,
			0.50f,0.375f,
			1.00f,0.375f,
			1.00f,0.25f,
			0.50f,0.50f,
			1.00f,0.375f,
			0.50f,0.375f,
			0.50f,0.50f,
			1.00f,0.50f,
			1.00f,0.375f
		};
		
		// More's normal region is s 0 to 0.25 and t 0.5 to 0.625; its pressed region lies beside
		// it, at s 0.25 to 0.5.
		float stMore[] = {
			0,0.625f,
			0.25f, 0.50f,
			0,0.50f,
			0,0.625f,
			0.25f, 0.625f,
			0.25f, 0.50f,
			0.25f, 0.625f,
			0.50f, 0.50f,
			0.25f, 0.50f,
			0.25f, 0.625f,
			0.50f, 0.625f,
			0.50f, 0.50f
		};
		
		// glVertexPointer and glTexCoordPointer read direct buffers in native byte order, at 4
		// bytes per float; position(0) rewinds after put, so drawing starts at the first vertex.
		ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
		bb.order(ByteOrder.nativeOrder());
		buttonVertex = bb.asFloatBuffer();
		buttonVertex.put(vertices);
		buttonVertex.position(0);
		
		bb = ByteBuffer.allocateDirect(verticesOption.length * 4);
		bb.order(ByteOrder.nativeOrder());
		buttonOptionVertex = bb.asFloatBuffer();
		buttonOptionVertex.put(verticesOption);
		buttonOptionVertex.position(0);	
		
		bb = ByteBuffer.allocateDirect(vertices1.length * 4);
		bb.order(ByteOrder.nativeOrder());
		playVertex = bb.asFloatBuffer();
		playVertex.put(vertices1);
		playVertex.position(0);			
		
		// stPlay.length * 2 bytes is 24 * 2 = 48 bytes, exactly 12 floats: room for the half of
		// the array that each state copies.
		bb = ByteBuffer.allocateDirect(stPlay.length * 2);
		bb.order(ByteOrder.nativeOrder());
		buttons[play1] = bb.asFloatBuffer();
		buttons[play1].put(stPlay, 0, 12);
		bb = ByteBuffer.allocateDirect(stPlay.length * 2);
		bb.order(ByteOrder.nativeOrder());
		buttons[play2] = bb.asFloatBuffer();
		buttons[play2].put(stPlay, 12, 12);
		
		bb = ByteBuffer.allocateDirect(stHelp.length * 2);
		bb.order(ByteOrder.nativeOrder());
		buttons[help1] = bb.asFloatBuffer();
		buttons[help1].put(stHelp, 0, 12);	
		bb = ByteBuffer.allocateDirect(stHelp.length * 2);
		bb.order(ByteOrder.nativeOrder());
		buttons[help2] = bb.asFloatBuffer();
		buttons[help2].put(stHelp, 12, 12);
		
		bb = ByteBuffer.allocateDirect(stOption.length * 2);
		bb.order(ByteOrder.nativeOrder());
		buttons[option1] = bb.asFloatBuffer();
		buttons[option1].put(stOption, 0, 12);
		bb = ByteBuffer.allocateDirect(stOption.length * 2);
		bb.order(ByteOrder.nativeOrder());
		buttons[option2] = bb.asFloatBuffer();
		buttons[option2].put(stOption, 12, 12);
		
		bb = ByteBuffer.allocateDirect(stRate.length * 2);
		bb.order(ByteOrder.nativeOrder());
		buttons[rate1] = bb.asFloatBuffer();
		buttons[rate1].put(stRate, 0, 12);
		bb = ByteBuffer.allocateDirect(stRate.length * 2);
		bb.order(ByteOrder.nativeOrder());
		buttons[rate2] = bb.asFloatBuffer();
		buttons[rate2].put(stRate, 12, 12);					
		
		bb = ByteBuffer.allocateDirect(stMore.length * 2);
		bb.order(ByteOrder.nativeOrder());
		buttons[more1] = bb.asFloatBuffer();
		buttons[more1].put(stMore, 0, 12);
		bb = ByteBuffer.allocateDirect(stMore.length * 2);
		bb.order(ByteOrder.nativeOrder());
		buttons[more2] = bb.asFloatBuffer();
		buttons[more2].put(stMore, 12, 12);										

		// Each put above leaves its buffer's position at 12, the end; without this rewind
		// glTexCoordPointer would start past the data.
		for(int i = 0; i < 10; i++){
			buttons[i].position(0);
		}
	}
	
	/**
	 * Draws all five buttons in a fixed order, taking each one's pressed or normal region from its
	 * flag. On return, blend and both client arrays are disabled, and the atlas texture stays
	 * bound.
	 */
	public void drawSelf(GL10 gl, MainMenuView mainMenuView) {
		// Every button samples this one atlas texture.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mainMenuView.button);
		gl.glEnable(GL10.GL_BLEND);
		// Enable the vertex and texture state
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Specify the blending function
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Play goes first because drawPlay sets its own vertex pointer, so the pointers set below
		// must come after it.
		if(isPlayPressed){
			drawPlay(gl, play2);
		}
		else{
			drawPlay(gl, play1);
		}
		// The other four helpers set only the texture pointer, so the vertex pointer set here
		// fixes the quad size: 200 wide for option, then the standard quad for help, rate and
		// more.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buttonOptionVertex);
		if(isOptionPressed){
			drawOption(gl, option2);
		}
		else{
			drawOption(gl, option1);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buttonVertex);
		if(isHelpPressed){
			drawHelp(gl, help2);
		}
		else{
			drawHelp(gl, help1);
		}		
		if(isRatePressed){
			drawRate(gl, rate2);
		}
		else{
			drawRate(gl, rate1);
		}
		if(isMorePressed){
			drawMore(gl, more2);
		}
		else{
			drawMore(gl, more1);
		}
		
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
	
	/**
	 * Draws play at its centre with the current pulse scale. Only the normal state advances the
	 * pulse, so play holds its size while pressed. Because glScalef runs before the update, a new
	 * scale shows on the next call.
	 */
	private void drawPlay(GL10 gl, int choose){
		gl.glPushMatrix();
		// Loading identity ignores any transform the caller set; push and pop restore that
		// transform afterwards.
		gl.glLoadIdentity();
		gl.glTranslatef(playX, playY, DEPTH);
		
		gl.glScalef(scale, scale, scale);
		if(choose == play1){
			scaleTime2 = System.currentTimeMillis();
			// Steps of 0.025 at most every 20 ms: growing from 1.0 to 1.2 takes 8 steps (160 ms or
			// more), and a full swing from 1.2 down to 0.9 takes 12.
			if(scaleTime2 - scaleTime1 > 20){
				if(isSmallering){
					scale -= 0.025f;
					if(scale <= scaleMIN){
						scale = scaleMIN;
						isSmallering = false;
					}
				}
				else{
					scale += 0.025f;
					if(scale >= scaleMAX){
						scale = scaleMAX;
						isSmallering = true;
					}
				}		
				scaleTime1 = scaleTime2;
			}
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, playVertex);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttons[choose]);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
	}
	
	/**
	 * Like drawOption, drawRate and drawMore, this relies on drawSelf having set the vertex
	 * pointer; only the centre and the direction of tilt differ.
	 */
	private void drawHelp(GL10 gl, int choose){
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glTranslatef(helpX, helpY, DEPTH);
		gl.glRotatef(-rotate_angle, 0, 0, 1);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttons[choose]);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
	}
	
	private void drawOption(GL10 gl, int choose){
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glTranslatef(optionX, optionY, DEPTH);
		gl.glRotatef(-rotate_angle, 0, 0, 1);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttons[choose]);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
	}
	
	private void drawRate(GL10 gl, int choose){
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glTranslatef(rateX, rateY, DEPTH);
		gl.glRotatef(rotate_angle, 0, 0, 1);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttons[choose]);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();
	}
	
	private void drawMore(GL10 gl, int choose){
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glTranslatef(moreX, moreY, DEPTH);
		gl.glRotatef(rotate_angle, 0, 0, 1);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buttons[choose]);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);
		gl.glPopMatrix();	
	}
	
	/**
	 * Tests the point against help's box, stores the result in isHelpPressed and returns it, so a
	 * miss clears an earlier press. With centre (60, 350) the box is x 10 to 110 and y 325 to 375:
	 * (100, 360) hits and (110, 360) misses.
	 */
	private boolean checkHelpPressed(float x, float y){
		// The bounds are strict, so a touch exactly on an edge misses. Each box is the button's
		// drawn size: 100x50, with option 200x50 and play 140x70.
		if(x > helpX - LENGTH_50 && x < helpX + LENGTH_50 && y > helpY - LENGTH_25 && y < helpY + LENGTH_25){
			isHelpPressed = true;
		}
		else{
			isHelpPressed = false;
		}
		return isHelpPressed;
	}
	
	private boolean checkOptionPressed(float x, float y){
		// Double width gives x 0 to 200 around optionX 100, matching the 200-wide option quad.
		if(x > optionX - LENGTH_50 * 2 && x < optionX + LENGTH_50 * 2 && y > optionY - LENGTH_25 && y < optionY + LENGTH_25){
			isOptionPressed = true;
		}
		else{
			isOptionPressed = false;
		}
		return isOptionPressed;
	}
	
	private boolean checkPlayPressed(float x, float y){
		// Play's box is 140x70: x 330 to 470 and y 395 to 465.
		if(x > playX - LENGTH_70 && x < playX + LENGTH_70 && y > playY - LENGTH_35 && y < playY + LENGTH_35){
			isPlayPressed = true;
		}
		else{
			isPlayPressed = false;
		}
		return isPlayPressed;
	}
	
	private boolean checkRatePressed(float x, float y){
		if(x > rateX - LENGTH_50 && x < rateX + LENGTH_50 && y > rateY - LENGTH_25 && y < rateY + LENGTH_25){
			isRatePressed = true;
		}
		else{
			isRatePressed = false;
		}
		return isRatePressed;
	}
	
	private boolean checkMorePressed(float x, float y){
		if(x > moreX - LENGTH_50 && x < moreX + LENGTH_50 && y > moreY - LENGTH_25 && y < moreY + LENGTH_25){
			isMorePressed = true;
		}
		else{
			isMorePressed = false;
		}
		return isMorePressed;
	}
	
	/**
	 * Resets the finished-tap signal and every pressed flag, so no button draws as pressed
	 * afterwards.
	 */
	public void clearStatus(){
		needCheckStatus = false;//监测标志位
		//按钮的按压状态
		isMorePressed = false;
		isRatePressed = false;
		isOptionPressed = false;
		isPlayPressed = false;
		isHelpPressed = false;		
	}
	
	/**
	 * Play is left out here, so dragging onto it does not highlight it. Every other check runs, so
	 * a button the finger has left is released.
	 */
	public boolean onTouchMove(float x, float y) {
		return checkHelpPressed(x, y) | checkOptionPressed(x, y) | checkRatePressed(x, y) | checkMorePressed(x, y);
	}	
	
	/**
	 * Short-circuit || stops at the first button hit, in the order help, option, play, rate, more.
	 * The flags of the buttons after that one are not re-tested and keep their earlier values.
	 */
	public boolean onTouchDown(float x, float y) {
		return checkHelpPressed(x, y) || checkOptionPressed(x, y) || checkPlayPressed(x, y) || checkRatePressed(x, y) || checkMorePressed(x, y);
	}
	
	/**
	 * Re-tests four buttons at the lift point, so a finger that slid off a button leaves its flag
	 * false. Play is not re-tested and keeps the value it already had. needCheckStatus is set
	 * last.
	 */
	public void onTouchUp(float x, float y){
		checkHelpPressed(x, y);
		checkOptionPressed(x, y);
		checkRatePressed(x, y);
		checkMorePressed(x, y);
		needCheckStatus = true;
	}	
}
