/*
 * Draws the mode-selection panel of the main menu and turns taps on it into a mode choice. It
 * shows either a normal-mode and a hard-mode button or, while the static isHelpShow is set, a
 * single help image. All images share one texture-coordinate buffer that covers the whole texture;
 * only the bound texture, vertex buffer and position change. While Constant.isHardAvalable is
 * false, the hard button uses a dark texture, and a tap on its slot opens the help image instead
 * of choosing a mode.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.util.Constant;
import com.quatarex.ssc.view.MainMenuView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class MainMenuNormal {
	//作用：主菜单模式选择类
	
	final int NORMAL_X = 400;
	final int NORMAL_Y = 240 - 53;
	final int HARD_X = 400;
	final int HARD_Y = 240 + 41;
	final float WIDTH = 130;
	final float HEIGHT = 41 ;
	final float HELP_WIDTH = 200;
	final float HELP_HEIGHT = 120;
	final float HELP_X = 400;
	final float HELP_Y = 240;
	final float[] vertices = {
			-WIDTH, HEIGHT, 0,
			WIDTH, -HEIGHT, 0,
			-WIDTH, -HEIGHT, 0,
			-WIDTH, HEIGHT, 0,
			WIDTH, HEIGHT, 0,
			WIDTH, -HEIGHT, 0,
	};
	
	final float[] vertices_help = {
			-HELP_WIDTH, HELP_HEIGHT, 0,
			HELP_WIDTH, -HELP_HEIGHT, 0,
			-HELP_WIDTH, -HELP_HEIGHT, 0,
			-HELP_WIDTH, HELP_HEIGHT, 0,
			HELP_WIDTH, HELP_HEIGHT, 0,
			HELP_WIDTH, -HELP_HEIGHT, 0,			
	};
		
	/**
	 * Maps the whole texture, 0 to 1 in s and t, onto the six vertices of either quad.
	 */
	final float st[] = { 
			0, 1.0f,
			1.0f, 0,
			0, 0,
			0, 1.0f,
			1.0f, 1.0f,
			1.0f, 0,
	};
	private ByteBuffer bb;
	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;
	private FloatBuffer vertexBufferHelp;
	/**
	 * Static, so every instance shares it; within this class only the constructor clears it, and
	 * while it is true onTouchDown ignores every tap.
	 */
	public static boolean isHelpShow = false;
	
	public MainMenuNormal(){
		bb = ByteBuffer.allocateDirect(vertices.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertexBuffer = bb.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

		bb = ByteBuffer.allocateDirect(st.length * 4);
		bb.order(ByteOrder.nativeOrder());
		textureBuffer = bb.asFloatBuffer();
		textureBuffer.put(st);
		textureBuffer.position(0);
		
		bb = ByteBuffer.allocateDirect(vertices_help.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertexBufferHelp = bb.asFloatBuffer();
		vertexBufferHelp.put(vertices_help);
		vertexBufferHelp.position(0);
		
		isHelpShow = false;//帮助标志位
	}

	/**
	 * Leaves blend and both client arrays enabled on return, and each helper loads its own
	 * identity matrix before it translates.
	 */
	public void present(GL10 gl, MainMenuView mainMenuView) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glLoadIdentity();
		
		if(!isHelpShow){
			presentNormal(gl, mainMenuView);
			if(Constant.isHardAvalable){
				presentHard(gl, mainMenuView);
			}
			else{
				presentHardDark(gl, mainMenuView);
			}
		}
		else{
			presentHelp(gl, mainMenuView);
		}
	}
	
	//显示普通模式
	private void presentNormal(GL10 gl, MainMenuView mainMenuView){
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mainMenuView.normal);
		gl.glLoadIdentity();
		gl.glTranslatef(NORMAL_X, NORMAL_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
	}
	
	//显示困难模式
	private void presentHard(GL10 gl, MainMenuView mainMenuView){
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mainMenuView.hard);
		gl.glLoadIdentity();
		gl.glTranslatef(HARD_X, HARD_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
	}	
	
	private void presentHardDark(GL10 gl, MainMenuView mainMenuView){
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mainMenuView.hard_dark);
		gl.glLoadIdentity();
		gl.glTranslatef(HARD_X, HARD_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
	}	
	
	//显示帮助
	private void presentHelp(GL10 gl, MainMenuView mainMenuView){
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mainMenuView.gg);
		gl.glLoadIdentity();
		gl.glTranslatef(HELP_X, HELP_Y, 0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferHelp);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);		
	}
	
	public boolean onTouchDown(float x, float y) {
		if(!isHelpShow){
			// x 270 to 530 and y 146 to 228 is exactly the drawn extent of the normal button.
			if(x >= 270 && x <= 530 && y >= 186 - 40 && y <= 269 - 41){//点击普通模式
				Constant.isNormal = true;
				return true;
			}
			// x 270 to 530 and y 240 to 322 is the drawn extent of the hard button; a tap there
			// picks hard mode only while it is unlocked.
			if(Constant.isHardAvalable && x >= 270 && x <= 530 && y >= 281 - 41 && y <= 322){//点击困难模式
				Constant.isNormal = false;
				return true;
			}
			// While hard mode is locked, the dark hard slot acts as the help button.
			if(!isHelpShow && !Constant.isHardAvalable){//点击帮助
				if(x >= 270 && x <= 530 && y >= 281 - 41 && y <= 322){
					isHelpShow = true;
					return true;
				}				
			}
		}
		return false;
	}
}
