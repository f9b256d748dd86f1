/*
 * Draws up to three extra textured rectangles whose sizes and positions depend on the current
 * level number. loadNumber reads Level.level, copies that level's numbers into the shared length
 * and position arrays, and sets positionNumber. loadPicture then builds one vertex buffer per
 * rectangle and a single texture-coordinate buffer that all of them use. present replays those
 * buffers each frame and binds a texture per slot from the game view. loadPicture must run after
 * the level is set and before present; until then, or on a level without entries, present draws
 * nothing.
 */
package com.quatarex.ssc.gamesprite;

import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.view.GameView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class LoadUpSprite 
{
	private final String TAG = LoadUpSprite.class.getName();
	/**
	 * Set by loadNumber: true for any level that has a case in its switch, false otherwise. Both
	 * loadPicture and present skip all work while it is false.
	 */
	private boolean isShouldPresent = false;
	/**
	 * Number of rectangles for the current level, 1 to 3 in the shown cases. Loops run i from 1 to
	 * this value, so slots past it keep stale data that is never read.
	 */
	private int positionNumber = 0;

	private final int positionNumberMax = 4;
	private FloatBuffer vertexBuffers[] = new FloatBuffer[positionNumberMax];
	/**
	 * Static and overwritten by every allocation. Each FloatBuffer view keeps its own allocation,
	 * so reassigning bb leaves buffers already built untouched.
	 */
	private static ByteBuffer bb;
	private FloatBuffer textureBuffer;
	
	/**
	 * Two entries per rectangle: length[2k] is the half width and length[2k+1] the half height, so
	 * the drawn quad spans twice these values.
	 */
	private float[] length =  new float[positionNumberMax*2];
	/**
	 * Two entries per rectangle: the centre x at position[2k] and the centre y at position[2k+1],
	 * applied as a translation in present.
	 */
	private float[] position = new float[positionNumberMax*2];
	
	/**
	 * Each levelN array holds one group of four numbers per rectangle: half width, half height,
	 * centre x, centre y. level4 gives one quad 444 by 92 centred at (486, 199).
	 */
	float[] level4  ={222.0f,46.0f,486.0f,199.0f};
	float[] level5  ={64.0f,34.5f,559.0f,129.0f,62.0f,37.0f,562.0f,398.0f};	
	float[] level8  ={60.5f,32.0f,680.0f,142.0f,36.0f,55.5f,53.0f,335.0f};
	float[] level21 ={140.5f,101.0f,140.0f,232.0f,121.0f,145.5f,679.0f,262.0f};
	float[] level23 ={55.0f,40.5f,66.0f,314.0f,55.0f,40.5f,383.0f,312.0f};
	float[] level30 ={51.0f,71.5f,56.0f,241.0f,117.5f,46.5f,312.0f,134.0f,60.5f,80.5f,582.0f,344.0f};
	float[] level31 ={55.0f,40.5f,131.0f,116.0f};
	float[] level41 ={50.0f,47.0f,286.0f,115.0f,43.0f,47.0f,520.0f,115.0f};
	float[] level44 ={120.5f,82.5f,176.0f,116.0f,129.0f,110.0f,671.0f,110.0f};
	float[] level47 ={84.5f,56.0f,398.0f,109.0f};
	float[] level49 ={49.5f,57.0f,209.0f,133.0f,91.5f,70.0f,192.0f,367.0f,96.0f,57.0f,588.0f,131.0f};		
	float[] level51 ={102.5f,86.0f,155.0f,164.0f};
	float[] level52 ={45.5f,56.5f,117.0f,423.0f};
	float[] level55 ={93.0f,62.0f,166.0f,179.0f,91.0f,51.5f,149.0f,389.0f,83.5f,57.0f,640.0f,186.0f};	
	float[] level56 ={111.5f,41.5f,206.0f,350.0f};
	float[] level57 ={40.5f,57.5f,204.0f,357.0f};
	public LoadUpSprite()
	{
	}
    public void loadPicture()
    {       
    	loadNumber();
    	if (isShouldPresent == true)
    	{
			// Maps corners to texels in the same vertex order as each quad below, so the whole
			// texture is stretched over every rectangle.
			float[] TST1 = new float[]
			{
					0.0f, 1.0f, 
					1.0f, 0.0f, 
					0.0f, 0.0f,
					0.0f, 1.0f, 
					1.0f, 1.0f, 
					1.0f, 0.0f,
			};
			
			// GL reads from direct, native-order storage, so a heap array or a different byte
			// order would not work here.
			bb = ByteBuffer.allocateDirect(TST1.length * 4);
			bb.order(ByteOrder.nativeOrder());
			textureBuffer = bb.asFloatBuffer();
			textureBuffer.put(TST1);
			// Rewinding after put is required; otherwise GL would start reading past the written
			// data.
			textureBuffer.position(0);
			
    		// Slot i takes its length and position pairs from indices 2i-2 and 2i-1 and stores its
    		// buffer at index i-1.
    		for (int i = 1;i<= positionNumber;i++)
    		{
				// Builds two triangles, (-w,h),(w,-h),(-w,-h) and (-w,h),(w,h),(w,-h), forming a
				// rectangle centred on the origin. For level5 slot 2 this is plus or minus 62 by
				// 37 before translation.
				float[] vertices = new float[]
				{		
						-length[i*2-2], length[i*2-1], 0.0f,
						length[i*2-2], -length[i*2-1], 0.0f,
						-length[i*2-2], -length[i*2-1], 0.0f,
						
						-length[i*2-2], length[i*2-1], 0.0f,
						length[i*2-2], length[i*2-1], 0.0f,
						length[i*2-2], -length[i*2-1], 0.0f,
				};
				
				bb = ByteBuffer.allocateDirect(vertices.length * 4);
				bb.order(ByteOrder.nativeOrder());
	
				vertexBuffers[i-1] = bb.asFloatBuffer();
				vertexBuffers[i-1].put(vertices);
				vertexBuffers[i-1].position(0);
    		}
    	}
    }
    
    public void present(GL10 gl,GameView gameView)
    {
    	if (isShouldPresent == true)
    	{
        	gl.glEnable(GL10.GL_BLEND);
        	// The source factor is GL_ONE, which expects texture colours already multiplied by
        	// alpha. The alpha test below then drops fragments whose alpha is 0.1 or less.
        	gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);  
        	// Depth test and blending stay enabled when this method returns; only the alpha test
        	// is switched off again.
        	gl.glEnable(GL10.GL_DEPTH_TEST);
        	gl.glEnable(GL10.GL_ALPHA_TEST);
        	gl.glAlphaFunc(GL10.GL_GREATER, 0.1f);
        	
        	for (int i = 1;i<= positionNumber;i++)
        	{
        		// sprite textures start at index 15
        		gl.glBindTexture(GL10.GL_TEXTURE_2D, gameView.textures[15+i-1]);
        		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffers[i-1]);
        		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
        		// Resetting the matrix before each translate keeps one rectangle's placement from
        		// adding onto the previous one. A z of -33 puts every rectangle at the same depth.
        		gl.glLoadIdentity();
        		gl.glTranslatef(position[i*2-2], position[i*2-1], -33);
        		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
        	}
        	gl.glDisable(GL10.GL_ALPHA_TEST);        	
    	}
    }
    
    private void loadNumber()
    {
    	// Starts as true and is cleared only by the default branch, so any level number without a
    	// case disables drawing.
    	isShouldPresent = true;
		// Each case copies its levelN groups into consecutive slots. A new level needs an array
		// and a case with at most positionNumberMax groups, which keeps the index math inside the
		// length, position and vertexBuffers arrays.
		switch (Level.level) 
		{
		case 4:
			positionNumber = 1;
			length[0]   = level4[0];
			length[1]   = level4[1];
			position[0] = level4[2];
			position[1] = level4[3];
			break;
		
		case 5:
			positionNumber = 2;
			length[0]   = level5[0];
			length[1]   = level5[1];
			position[0] = level5[2];
			position[1] = level5[3];
			
			length[2]   = level5[4];
			length[3]   = level5[5];
			position[2] = level5[6];
			position[3] = level5[7];
			break;
			
		case 8:
			positionNumber = 2;
			length[0]   = level8[0];
			length[1]   = level8[1];
			position[0] = level8[2];
			position[1] = level8[3];
			
			length[2]   = level8[4];
			length[3]   = level8[5];
			position[2] = level8[6];
			position[3] = level8[7];
			break;
			
		case 21:
			positionNumber = 2;
			length[0]   = level21[0];
			length[1]   = level21[1];
			position[0] = level21[2];
			position[1] = level21[3];
			
			length[2]   = level21[4];
			length[3]   = level21[5];
			position[2] = level21[6];
			position[3] = level21[7];
			break;
			
		case 23:
			positionNumber = 2;
			length[0]   = level23[0];
			length[1]   = level23[1];
			position[0] = level23[2];
			position[1] = level23[3];
			
			length[2]   = level23[4];
			length[3]   = level23[5];
			position[2] = level23[6];
			position[3] = level23[7];
			break;
			
		case 30:
			positionNumber = 3;
			length[0]   = level30[0];
			length[1]   = level30[1];
			position[0] = level30[2];
			position[1] = level30[3];
			
			length[2]   = level30[4];
			length[3]   = level30[5];
			position[2] = level30[6];
			position[3] = level30[7];
			
			length[4]   = level30[8];
			length[5]   = level30[9];
			position[4] = level30[10];
			position[5] = level30[11];
			break;
			
		case 31:
			positionNumber = 1;
			length[0]   = level31[0];
			length[1]   = level31[1];
			position[0] = level31[2];
			position[1] = level31[3];
			break;
			
		case 41:
			positionNumber = 2;
			length[0]   = level41[0];
			length[1]   = level41[1];
			position[0] = level41[2];
			position[1] = level41[3];
			
			length[2]   = level41[4];
			length[3]   = level41[5];
			position[2] = level41[6];
			position[3] = level41[7];
			break;
			
		case 44:
			positionNumber = 2;
			length[0]   = level44[0];
			length[1]   = level44[1];
			position[0] = level44[2];
			position[1] = level44[3];
			
			length[2]   = level44[4];
			length[3]   = level44[5];
			position[2] = level44[6];
			position[3] = level44[7];
			break;
			
		case 47:
			positionNumber = 1;
			length[0]   = level47[0];
			length[1]   = level47[1];
			position[0] = level47[2];
			position[1] = level47[3];
			break;
			
		case 49:
			positionNumber = 3;
			length[0]   = level49[0];
			length[1]   = level49[1];
			position[0] = level49[2];
			position[1] = level49[3];
			
			length[2]   = level49[4];
			length[3]   = level49[5];
			position[2] = level49[6];
			position[3] = level49[7];
			
			length[4]   = level49[8];
			length[5]   = level49[9];
			position[4] = level49[10];
			position[5] = level49[11];
			break;
			
		case 51:
			positionNumber = 1;
			length[0]   = level51[0];
			length[1]   = level51[1];
			position[0] = level51[2];
			position[1] = level51[3];
			break;
			
		case 52:
			positionNumber = 1;
			length[0]   = level52[0];
			length[1]   = level52[1];
			position[0] = level52[2];
			position[1] = level52[3];
			break;
			
		case 55:
			positionNumber = 3;
			length[0]   = level55[0];
			length[1]   = level55[1];
			position[0] = level55[2];
			position[1] = level55[3];
			
			length[2]   = level55[4];
			length[3]   = level55[5];
			position[2] = level55[6];
			position[3] = level55[7];
			
			length[4]   = level55[8];
			length[5]   = level55[9];
			position[4] = level55[10];
			position[5] = level55[11];
			break;
			
		case 56:
			positionNumber = 1;
			length[0]   = level56[0];
			length[1]   = level56[1];
			position[0] = level56[2];
			position[1] = level56[3];
			break;
			
		case 57:
			positionNumber = 1;
			length[0]   = level57[0];
			length[1]   = level57[1];
			position[0] = level57[2];
			position[1] = level57[3];
			break;
		
		default:
			isShouldPresent = false;
			break;
		}
    }
}
