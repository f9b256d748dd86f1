/*
 * Draws the pause overlay and handles touches on it. The overlay has continue, subject and restart
 * buttons, music and sound toggles, and a character image. Quad geometry and texture coordinates
 * are built once in a static block and shared by every instance. present reads
 * Constant.isMusicPlay and Constant.isSoundPlay to dim the toggles that are off. onTouchDown
 * hit-tests the same centres and half-sizes used for drawing, so each touch box matches its drawn
 * quad. A press sets flags on the GameView and its status_stack, or flips and saves the audio
 * settings.
 */
package com.quatarex.ssc.gamesprite;

import android.content.Context;

import com.quatarex.ssc.MyActivity;
import com.quatarex.ssc.map.Level;
import com.quatarex.ssc.meida.MyMedia;
import com.quatarex.ssc.util.Constant;
import com.quatarex.ssc.util.ScoreRecorder;
import com.quatarex.ssc.view.GameView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Pause
{
	/**
	 * Half the side of the three big buttons, used both for drawing and for hit boxes; for
	 * example, continue spans x 224–318 and y 273–367.
	 */
	private static final float length_big = 47f;
	/**
	 * Half the side of the music and sound toggles; music, centred at 681, spans x 657–705.
	 */
	private static final float length_small = 24f;
	private static final float big_final_y = 320f;

	/**
	 * Centres of the three big buttons on the shared row y = 320; the boxes do not overlap, since
	 * 318 < 347 and 441 < 460.
	 */
	private static final float continue_final_x = 271f;
	private static final float subject_final_x = 394f;
	private static final float restart_final_x = 507f;

	private static final float PERSON_POSITION_X = 400f;
	private static final float PERSON_POSITION_Y = 133f;
	private static final float person_width = 212f;
	private static final float person_height = 212f;

	private static final float small_final_y = 55f;

	/**
	 * vertex[0] holds the big square and vertex[1] the small one; texture[i] holds the i-th
	 * 12-float cell sliced out of st.
	 */
	private static FloatBuffer vertex[] = new FloatBuffer[2];
	private static FloatBuffer texture[] = new FloatBuffer[6];
	/**
	 * Two triangles per square: top-left, bottom-right, bottom-left, then top-left, top-right,
	 * bottom-right, in the same vertex order as each 12-float texture cell.
	 */
	private static float[] vertexs_big =
	{ -length_big, length_big, 0f, length_big, -length_big, 0f, -length_big, -length_big, 0f,
			-length_big, length_big, 0f, length_big, length_big, 0f, length_big, -length_big, 0f };

	private static float[] vertexs_small =
	{ -length_small, length_small, 0f, length_small, -length_small, 0f, -length_small,
			-length_small, 0f, -length_small, length_small, 0f, length_small, length_small, 0f,
			length_small, -length_small, 0f };
	
	private static float[] vertex_person =
	{ -person_width, person_height, 0f, person_width, -person_height, 0f,
			-person_width, -person_height, 0f, -person_width, person_height, 0f,
			person_width, person_height, 0f, person_width, -person_height, 0f };
	/**
	 * Six quads of six vertices with two coordinates each; the slice starting at i * 12 becomes
	 * texture[i].
	 */
	private static float[] st = new float[12 * 6];
	private static float[] st_person = new float[12];
	private static FloatBuffer texturePerson;
	private static FloatBuffer vertexPerson;

	static
	{
		// GL10 pointer calls read from native-order direct buffers, and position(0) makes GL start
		// reading at the first float.
		ByteBuffer bb = ByteBuffer.allocateDirect(vertexs_big.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertex[0] = bb.asFloatBuffer();
		vertex[0].put(vertexs_big);
		vertex[0].position(0);

		bb = ByteBuffer.allocateDirect(vertexs_small.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertex[1] = bb.asFloatBuffer();
		vertex[1].put(vertexs_small);
		vertex[1].position(0);

		// continue, subject and restart buttons: quarter-width cells in the top row
		for (int i = 0; i < 3; i++)
		{
			// For i = 1 (subject), u runs from 0.25 to 0.5 over the full height v 0–1.
			st[i * 12 + 0] = i / 4f;
			st[i * 12 + 1] = 1f;
			st[i * 12 + 2] = 0.25f + i / 4f;
			st[i * 12 + 3] = 0f;
			st[i * 12 + 4] = i / 4f;
			st[i * 12 + 5] = 0f;
			st[i * 12 + 6] = i / 4f;
			st[i * 12 + 7] = 1f;
			st[i * 12 + 8] = 0.25f + i / 4f;
			st[i * 12 + 9] = 1f;
			st[i * 12 + 10] = 0.25f + i / 4f;
			st[i * 12 + 11] = 0f;
		}

		// music and sound toggles: eighth-width cells in the last column
		for (int i = 0; i < 2; i++)
		{
			// i = 0 (music) takes u 0.75–0.875 and i = 1 (sound) takes u 0.875–1.0, both in the
			// band v 0–0.5.
			st[(i + 3) * 12 + 0] = 0.75f + i / 8f;
			st[(i + 3) * 12 + 1] = 0.5f;
			st[(i + 3) * 12 + 2] = 0.875f + i / 8f;
			st[(i + 3) * 12 + 3] = 0f;
			st[(i + 3) * 12 + 4] = 0.75f + i / 8f;
			st[(i + 3) * 12 + 5] = 0f;
			st[(i + 3) * 12 + 6] = 0.75f + i / 8f;
			st[(i + 3) * 12 + 7] = 0.5f;
			st[(i + 3) * 12 + 8] = 0.875f + i / 8f;
			st[(i + 3) * 12 + 9] = 0.5f;
			st[(i + 3) * 12 + 10] = 0.875f + i / 8f;
			st[(i + 3) * 12 + 11] = 0f;
		}
		// Sixth cell: the same column as the music toggle, but in the band v 0.5–1.0.
		st[12 * 5 + 0] = 0.75f;
		st[12 * 5 + 1] = 1.0f;

		st[12 * 5 + 2] = 0.875f;
		st[12 * 5 + 3] = 0.5f;

		st[12 * 5 + 4] = 0.75f;
		st[12 * 5 + 5] = 0.5f;

		st[12 * 5 + 6] = 0.75f;
		st[12 * 5 + 7] = 1.0f;

		st[12 * 5 + 8] = 0.875f;
		st[12 * 5 + 9] = 1.0f;

		st[12 * 5 + 10] = 0.875f;
		st[12 * 5 + 11] = 0.5f;

		for (int i = 0; i < texture.length; i++)
		{
			// 72 floats * 4 bytes / 6 = 48 bytes, which is exactly one 12-float cell per buffer.
			bb = ByteBuffer.allocateDirect(st.length * 4 / 6);
			bb.order(ByteOrder.nativeOrder());
			texture[i] = bb.asFloatBuffer();
			texture[i].put(st, i * 12, 12);
			texture[i].position(0);
		}

		// The character quad maps the whole texture, from 0 to 1 on both axes.
		st_person[0] = 0f;
		st_person[1] = 1f;

		st_person[2] = 1f;
		st_person[3] = 0f;

		st_person[4] = 0f;
		st_person[5] = 0f;

		st_person[6] = 0f;
		st_person[7] = 1f;

		st_person[8] = 1f;
		st_person[9] = 1f;

		st_person[10] = 1f;
		st_person[11] = 0f;

		bb = ByteBuffer.allocateDirect(st_person.length * 4);
		bb.order(ByteOrder.nativeOrder());
		texturePerson = bb.asFloatBuffer();
		texturePerson.put(st_person);
		texturePerson.position(0);

		bb = ByteBuffer.allocateDirect(vertex_person.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertexPerson = bb.asFloatBuffer();
		vertexPerson.put(vertex_person);
		vertexPerson.position(0);
	}

	/**
	 * Set from the constructor argument; present binds textures from father.textures instead.
	 */
	private int textureId;
	private final String TAG = Pause.class.getName();
	public float x;
	public float y;
	/**
	 * Set by onTouchDown; nothing in this class clears them.
	 */
	public boolean restartPressed;
	public boolean continuePressed;
	public boolean subjectPressed;
	private final float music_final_x;
	private final float sound_final_x;
	private final float music_final_y;
	private final float sound_final_y;
	private final float help_final_x;
	private MyMedia mMyMedia;
	private ScoreRecorder mScoreRecorder;

	/**
	 * Sets the toggle centres, creates a MyMedia for music playback and gets the ScoreRecorder
	 * used to save the audio settings.
	 */
	public Pause(int textureId, Context context)
	{
		music_final_x = 681f;
		sound_final_x = 755f;
		music_final_y = 55f;
		sound_final_y = 55f;
		help_final_x = 745f;
		this.textureId = textureId;
		mMyMedia = new MyMedia(context);
		mScoreRecorder = ScoreRecorder.getInstance(context);
	}

	public void update()
	{

	}

	/**
	 * Blending is enabled on entry and disabled on exit, so the caller's blend state is not kept.
	 */
	public void present(GL10 gl, GameView father)
	{
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.textures[26]);

		// Each quad loads the identity matrix so that glTranslatef puts its centre at absolute
		// screen units; the push and pop restore the caller's matrix.
		gl.glPushMatrix();
		{
			gl.glLoadIdentity();
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertex[0]);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture[0]);
			gl.glTranslatef(continue_final_x, big_final_y, 0);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		}
		gl.glPopMatrix();

		gl.glPushMatrix();
		{
			gl.glLoadIdentity();
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertex[0]);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture[1]);
			gl.glTranslatef(subject_final_x, big_final_y, 0);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		}
		gl.glPopMatrix();

		gl.glPushMatrix();
		{
			gl.glLoadIdentity();
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertex[0]);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture[2]);
			gl.glTranslatef(restart_final_x, big_final_y, 0);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		}
		gl.glPopMatrix();

		gl.glPushMatrix();
		{
			gl.glLoadIdentity();
			// When music is off, the toggle is drawn with additive blending at half alpha. That
			// state stays in force afterwards, but the sound branch below sets blend and colour
			// again in either case.
			if (!Constant.isMusicPlay)
			{
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				gl.glColor4f(1f, 1f, 1f, 0.5f);
			}
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertex[1]);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture[3]);
			gl.glTranslatef(music_final_x, music_final_y, 0);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		}
		gl.glPopMatrix();

		// The sound branch either dims the toggle or resets normal blending and an opaque colour,
		// which also clears any dimming left by the music toggle.
		if (!Constant.isSoundPlay)
		{
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			gl.glColor4f(1f, 1f, 1f, 0.5f);
		}
		else
		{
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glColor4f(1f, 1f, 1f, 1f);
		}
		
		gl.glPushMatrix();
		{
			gl.glLoadIdentity();
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertex[1]);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture[4]);
			gl.glTranslatef(sound_final_x, sound_final_y, 0);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		}
		gl.glPopMatrix();
		
		// Restores normal blending and an opaque colour after a dimmed sound toggle, so the
		// character is not drawn faded.
		if (!Constant.isSoundPlay)
		{
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glColor4f(1f, 1f, 1f, 1f);
		}

		// Switches to the character texture and draws a 424-unit square centred at (400, 133).
		gl.glBindTexture(GL10.GL_TEXTURE_2D, father.textures[19]);
		gl.glPushMatrix();
		{
			gl.glLoadIdentity();
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexPerson);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texturePerson);
			gl.glTranslatef(PERSON_POSITION_X, PERSON_POSITION_Y, 0);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		}
		gl.glPopMatrix();

		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * The boxes are tested in order and the first match wins. Edges are inclusive, except the
	 * lower y edge of the music and sound boxes, where y must be strictly greater. For example,
	 * (271, 320) selects continue.
	 */
	public boolean onTouchDown(float x, float y, GameView father)
	{
		if (x >= continue_final_x - length_big && x <= continue_final_x + length_big
				&& y >= big_final_y - length_big && y <= big_final_y + length_big)
		{
			father.clearMenuStatus();

			// Stamps isIgnoreTime with the current time and pops the front of status_stack, so the
			// stack is expected to hold the pause entry at its front.
			continuePressed = true;
			father.isIgnoreTime = System.currentTimeMillis();
			father.father.sendMessage(MyActivity.DISMISS_FEATURE_DEFAULT_VIEW);
			GameView.status_stack.removeFirst();
			return true;
		}
		else if (x >= subject_final_x - length_big && x <= subject_final_x + length_big
				&& y >= big_final_y - length_big && y <= big_final_y + length_big)
		{
			// Leaves status_stack unchanged and signals the switch through isGoToSelectView.
			subjectPressed = true;
			father.father.sendMessage(MyActivity.DISMISS_FEATURE_DEFAULT_VIEW);
			father.clearMenuStatus();
			father.isGoToSelectView = true;
			return true;
		}
		else if (x >= restart_final_x - length_big && x <= restart_final_x + length_big
				&& y >= big_final_y - length_big && y <= big_final_y + length_big)
		{
			restartPressed = true;
			father.father.sendMessage(MyActivity.DISMISS_FEATURE_DEFAULT_VIEW);
			father.clearMenuStatus();
			father.isShouldRestart = true;
			// Replaces the front entry of status_stack with state 2 instead of only popping it.
			GameView.status_stack.removeFirst();
			GameView.status_stack.addFirst(2);
			return true;
		}
		else if (x >= music_final_x - length_small && x <= music_final_x + length_small
				&& y > music_final_y - length_small && y <= music_final_y + length_small)
		{
			// Saves the new setting before stopping playback, then updates the shared flag that
			// present reads.
			if (Constant.isMusicPlay)
			{
				mScoreRecorder.setMusicOn(false);
				mMyMedia.stopMusic();
				Constant.isMusicPlay = false;
			}
			else
			{
				mScoreRecorder.setMusicOn(true);
				// The track depends on Level.level: levels up to 20 play MUSIC_SUB1, 21–40 play
				// MUSIC_SUB2 and higher levels play MUSIC_SUB3; for example, level 25 plays
				// MUSIC_SUB2.
				if (Level.level <= 20)
				{
					mMyMedia.PlayMusic(MyActivity.MUSIC_SUB1);
				}
				else if (Level.level <= 40)
				{
					mMyMedia.PlayMusic(MyActivity.MUSIC_SUB2);
				}
				else
				{
					mMyMedia.PlayMusic(MyActivity.MUSIC_SUB3);
				}
				Constant.isMusicPlay = true;
			}
			return true;
		}
		else if (x >= sound_final_x - length_small && x <= sound_final_x + length_small
				&& y > sound_final_y - length_small && y <= sound_final_y + length_small)
		{
			// Only saves and flips the flag; present uses Constant.isSoundPlay to dim the toggle
			// on the next frame.
			if (Constant.isSoundPlay)
			{
				mScoreRecorder.setSoundOn(false);
				Constant.isSoundPlay = false;
			}
			else
			{
				mScoreRecorder.setSoundOn(true);
				Constant.isSoundPlay = true;
			}
		}
		return false;
	}

	/**
	 * Move and release events are not handled here and always return false.
	 */
	public boolean onTouchMove(float x, float y)
	{
		return false;
	}

	public boolean onTouchUp(float x, float y)
	{
		return false;
	}
}
