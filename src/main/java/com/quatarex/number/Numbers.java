/*
 * Draws floating numbers and combo counters with OpenGL ES 1.0 from one texture atlas, in a colour
 * chosen by an integer code. Constructing a Numbers instance fills the static quad and
 * texture-coordinate buffers that every static draw method reads, so an instance must exist before
 * anything is drawn. Callers add NumberStatus entries to numbersToDrawList. Each frame, begin sets
 * up blending, drawSelf draws every live entry and lowers its frameCount by one, and end removes
 * the head entry once its count reaches zero. drawCombo draws a label, an x glyph and a count, and
 * reuses drawNumber for the digits, which picks each glyph through a per-colour lookup.
 */
package com.quatarex.number;

import com.quatarex.ssc.view.GameView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

/**
 * All state is static and the draw methods never touch an instance. The constructor writes the
 * shared buffers, so each new instance replaces every buffer built by the one before it.
 */
public class Numbers
{
	/**
	 * Half-extents of the digit quad: a 36 by 36 square centred on the local origin, so a
	 * translate to (x, y) centres a glyph on that point.
	 */
	private static final float NUMBER_LEFT = -18.0f;
	private static final float NUMBER_TOP = -18.0f;
	private static final float NUMBER_RIGHT = 18.0f;
	private static final float NUMBER_BOTTOM = 18.0f;

	/**
	 * Half-extents of the combo label quad, a 40 by 40 square centred on the origin. Its texture
	 * cell spans four glyph columns but only one glyph row.
	 */
	private static final float COMBO_LEFT = -20.0f;
	private static final float COMBO_TOP = -20.0f;
	private static final float COMBO_RIGHT = 20.0f;
	private static final float COMBO_BOTTOM = 20.0f;

	/**
	 * Depth given to every glTranslatef here. begin turns depth testing off for this pass, so z
	 * plays no part in which quad covers which.
	 */
	private static float z = -1.0f;
	/**
	 * Horizontal step between neighbouring digits, applied before each digit is drawn. It is
	 * negative, so digits advance leftward. At 26 units against a 36-wide quad, adjacent digit
	 * quads overlap by 10 units.
	 */
	private static int diffX = -26;

	/**
	 * Two-triangle quads stored as x, y, z triples: 6 vertices, 18 floats each. They stay null
	 * until the constructor runs, so no draw method may be called before then.
	 */
	private static FloatBuffer mNumberVertex = null;
	private static FloatBuffer mComboVertex = null;
	
	/**
	 * Red glyph texture coordinates, one buffer for each of the digits 0 to 9, the x glyph and the
	 * Add glyph. Each buffer holds 12 floats: six s,t pairs, one for each quad vertex.
	 */
	private static FloatBuffer mRed0Texture = null;
	private static FloatBuffer mRed1Texture = null;
	private static FloatBuffer mRed2Texture = null;
	private static FloatBuffer mRed3Texture = null;
	private static FloatBuffer mRed4Texture = null;
	private static FloatBuffer mRed5Texture = null;
	private static FloatBuffer mRed6Texture = null;
	private static FloatBuffer mRed7Texture = null;
	private static FloatBuffer mRed8Texture = null;
	private static FloatBuffer mRed9Texture = null;
	private static FloatBuffer mRedxTexture = null;
	private static FloatBuffer mRedAddTexture = null;

	/**
	 * Each colour group below keeps the red group's members and sizes. The matching get*Number
	 * lookup reads these buffers, and drawCombo also reads the x buffers.
	 */
	private static FloatBuffer mYellow0Texture = null;
	private static FloatBuffer mYellow1Texture = null;
	private static FloatBuffer mYellow2Texture = null;
	private static FloatBuffer mYellow3Texture = null;
	private static FloatBuffer mYellow4Texture = null;
	private static FloatBuffer mYellow5Texture = null;
	private static FloatBuffer mYellow6Texture = null;
	private static FloatBuffer mYellow7Texture = null;
	private static FloatBuffer mYellow8Texture = null;
	private static FloatBuffer mYellow9Texture = null;
	private static FloatBuffer mYellowxTexture = null;
	private static FloatBuffer mYellowAddTexture = null;

	private static FloatBuffer mGreen0Texture = null;
	private static FloatBuffer mGreen1Texture = null;
	private static FloatBuffer mGreen2Texture = null;
	private static FloatBuffer mGreen3Texture = null;
	private static FloatBuffer mGreen4Texture = null;
	private static FloatBuffer mGreen5Texture = null;
	private static FloatBuffer mGreen6Texture = null;
	private static FloatBuffer mGreen7Texture = null;
	private static FloatBuffer mGreen8Texture = null;
	private static FloatBuffer mGreen9Texture = null;
	private static FloatBuffer mGreenxTexture = null;
	private static FloatBuffer mGreenAddTexture = null;

	private static FloatBuffer mBlue0Texture = null;
	private static FloatBuffer mBlue1Texture = null;
	private static FloatBuffer mBlue2Texture = null;
	private static FloatBuffer mBlue3Texture = null;
	private static FloatBuffer mBlue4Texture = null;
	private static FloatBuffer mBlue5Texture = null;
	private static FloatBuffer mBlue6Texture = null;
	private static FloatBuffer mBlue7Texture = null;
	private static FloatBuffer mBlue8Texture = null;
	private static FloatBuffer mBlue9Texture = null;
	private static FloatBuffer mBluexTexture = null;
	private static FloatBuffer mBlueAddTexture = null;

	private static FloatBuffer mPurple0Texture = null;
	private static FloatBuffer mPurple1Texture = null;
	private static FloatBuffer mPurple2Texture = null;
	private static FloatBuffer mPurple3Texture = null;
	private static FloatBuffer mPurple4Texture = null;
	private static FloatBuffer mPurple5Texture = null;
	private static FloatBuffer mPurple6Texture = null;
	private static FloatBuffer mPurple7Texture = null;
	private static FloatBuffer mPurple8Texture = null;
	private static FloatBuffer mPurple9Texture = null;
	private static FloatBuffer mPurplexTexture = null;
	private static FloatBuffer mPurpleAddTexture = null;

	private static FloatBuffer mWhite0Texture = null;
	private static FloatBuffer mWhite1Texture = null;
	private static FloatBuffer mWhite2Texture = null;
	private static FloatBuffer mWhite3Texture = null;
	private static FloatBuffer mWhite4Texture = null;
	private static FloatBuffer mWhite5Texture = null;
	private static FloatBuffer mWhite6Texture = null;
	private static FloatBuffer mWhite7Texture = null;
	private static FloatBuffer mWhite8Texture = null;
	private static FloatBuffer mWhite9Texture = null;
	private static FloatBuffer mWhitexTexture = null;
	private static FloatBuffer mWhiteAddTexture = null;

	/**
	 * Combo label coordinates for each colour, taken from the left quarter of the atlas (s 0 to
	 * 0.25) on the same row as that colour's digits.
	 */
	private static FloatBuffer mRedComboTexture = null;
	private static FloatBuffer mYellowComboTexture = null;
	private static FloatBuffer mGreenComboTexture = null;
	private static FloatBuffer mBlueComboTexture = null;
	private static FloatBuffer mPurpleComboTexture = null;
	private static FloatBuffer mWhiteComboTexture = null;

	/**
	 * Queue of floating numbers, public and static, so it is shared by the whole program. An entry
	 * is drawn while its frameCount is above zero. end removes only the head, and only when its
	 * count is exactly zero. At most one entry therefore leaves per frame, and a spent entry
	 * behind a live head stays in the list, skipped, until it reaches the front.
	 */
	public static LinkedList<NumberStatus> numbersToDrawList = new LinkedList<NumberStatus>();
	/**
	 * Queue of combo entries, open to other code. begin, drawSelf and end walk only
	 * numbersToDrawList.
	 */
	public static LinkedList<ComboStatus> comboToDrawList = new LinkedList<ComboStatus>();

	/**
	 * Fills every static buffer: two quads, 72 glyph buffers and six combo-label buffers. Each
	 * buffer is built the same way: direct, native byte order, filled from its array, then
	 * rewound.
	 */
	public Numbers()
	{
		// Two triangles per quad: (left, bottom)-(right, top)-(left, top), then (left,
		// bottom)-(right, bottom)-(right, top). Every texture array lists its corners in this same
		// order, so vertex i of a quad takes pair i of whichever texture buffer is bound.
		float[] vertices = { 
				NUMBER_LEFT, NUMBER_BOTTOM, 0, 
				NUMBER_RIGHT, NUMBER_TOP, 0,
				NUMBER_LEFT, NUMBER_TOP, 0,
				NUMBER_LEFT, NUMBER_BOTTOM, 0,
				NUMBER_RIGHT, NUMBER_BOTTOM, 0,
				NUMBER_RIGHT, NUMBER_TOP, 0
				};

		// 4 bytes per float, so 18 floats take 72 bytes. The GL pointer calls read the data from
		// native memory as floats, which needs a direct buffer in the device's byte order. A heap
		// buffer or the wrong order would not be read as these values.
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mNumberVertex = vbb.asFloatBuffer();
		mNumberVertex.put(vertices);
		// put leaves the position after the last float, and glVertexPointer reads from the current
		// position. Without this rewind, the draw would start past the end of the data.
		mNumberVertex.position(0);

		float[] cvertices = { 
				COMBO_LEFT, COMBO_BOTTOM, 0, 
				COMBO_RIGHT, COMBO_TOP, 0,
				COMBO_LEFT, COMBO_TOP, 0,
				COMBO_LEFT, COMBO_BOTTOM, 0,
				COMBO_RIGHT, COMBO_BOTTOM, 0,
				COMBO_RIGHT, COMBO_TOP, 0
				};

		// Sized from vertices rather than cvertices. Both hold 18 floats, so the 72 bytes fit, and
		// this holds only while the two arrays keep the same length.
		vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mComboVertex = vbb.asFloatBuffer();
		mComboVertex.put(cvertices);
		mComboVertex.position(0);
		
		// Atlas cells are 0.0625 (1/16) wide and tall. The quad's y = 18 corners take the row's
		// larger t and the y = -18 corners the smaller one. Red glyphs sit in the row t 0.375 to
		// 0.4375. Glyph 1 starts at s 0.25, and each following glyph moves one cell to the right,
		// so glyph 2 starts at 0.3125.
		float[] red1ST = { 0.25f, 0.4375f, 
				0.3125f, 0.375f, 
				0.25f, 0.375f,
				0.25f, 0.4375f, 
				0.3125f, 0.4375f, 
				0.3125f, 0.375f };
		
		float[] red2ST = { 0.3125f, 0.4375f, 
				0.375f, 0.375f, 
				0.3125f, 0.375f,
				0.3125f, 0.4375f, 
				0.375f, 0.4375f, 
				0.375f, 0.375f };
		
		float[] red3ST = { 0.375f, 0.4375f, 
				0.4375f, 0.375f, 
				0.375f, 0.375f,
				0.375f, 0.4375f, 
				0.4375f, 0.4375f, 
				0.4375f, 0.375f };
		
		float[] red4ST = { 0.4375f, 0.4375f, 
				0.5f, 0.375f, 
				0.4375f, 0.375f,
				0.4375f, 0.4375f, 
				0.5f, 0.4375f, 
				0.5f, 0.375f };
		
		float[] red5ST = { 0.5f, 0.4375f, 
				0.5625f, 0.375f, 
				0.5f, 0.375f,
				0.5f, 0.4375f, 
				0.5625f, 0.4375f, 
				0.5625f, 0.375f };
		
		float[] red6ST = { 0.5625f, 0.4375f, 
				0.625f, 0.375f, 
				0.5625f, 0.375f,
				0.5625f, 0.4375f, 
				0.625f, 0.4375f, 
				0.625f, 0.375f };
		
		float[] red7ST = { 0.625f, 0.4375f, 
				0.6875f, 0.375f, 
				0.625f, 0.375f,
				0.625f, 0.4375f, 
				0.6875f, 0.4375f, 
				0.6875f, 0.375f };
		
		float[] red8ST = { 0.6875f, 0.4375f, 
				0.75f, 0.375f, 
				0.6875f, 0.375f,
				0.6875f, 0.4375f, 
				0.75f, 0.4375f, 
				0.75f, 0.375f };
		
		float[] red9ST = { 0.75f, 0.4375f, 
				0.8125f, 0.375f, 
				0.75f, 0.375f,
				0.75f, 0.4375f, 
				0.8125f, 0.4375f, 
				0.8125f, 0.375f };
		
		// 0 follows 9 in the atlas, at s 0.8125 = 0.25 + 9 × 0.0625, so the columns run 1 to 9 and
		// then 0.
		float[] red0ST = { 0.8125f, 0.4375f, 
				0.875f, 0.375f, 
				0.8125f, 0.375f,
				0.8125f, 0.4375f, 
				0.875f, 0.4375f, 
				0.875f, 0.375f };
		
		// The x glyph takes the eleventh column (0.875). drawCombo draws it between the label and
		// the count, and the get*Number lookups return it for the value 10.
		float[] redxST = { 0.875f, 0.4375f, 
				0.9375f, 0.375f, 
				0.875f, 0.375f,
				0.875f, 0.4375f, 
				0.9375f, 0.4375f, 
				0.9375f, 0.375f };
		
		// The Add glyph takes the last column, whose right edge is s = 1. The lookups return it
		// for any value outside 0 to 10.
		float[] redAddST = { 0.9375f, 0.4375f, 
				1f, 0.375f, 
				0.9375f, 0.375f,
				0.9375f, 0.4375f, 
				1f, 0.4375f, 
				1f, 0.375f };
		
		// Yellow is the red layout moved one cell along t: every t is 0.0625 higher (0.4375 to
		// 0.5), and the s columns are unchanged.
		float[] yellow1ST = { 0.25f, 0.5f, 
				0.3125f, 0.4375f, 
				0.25f, 0.4375f,
				0.25f, 0.5f, 
				0.3125f, 0.5f, 
				0.3125f, 0.4375f };
		
		float[] yellow2ST = { 0.3125f, 0.5f, 
				0.375f, 0.4375f, 
				0.3125f, 0.4375f,
				0.3125f, 0.5f, 
				0.375f, 0.5f, 
				0.375f, 0.4375f };
		
		float[] yellow3ST = { 0.375f, 0.5f, 
				0.4375f, 0.4375f, 
				0.375f, 0.4375f,
				0.375f, 0.5f, 
				0.4375f, 0.5f, 
				0.4375f, 0.4375f };
		
		float[] yellow4ST = { 0.4375f, 0.5f, 
				0.5f, 0.4375f, 
				0.4375f, 0.4375f,
				0.4375f, 0.5f, 
				0.5f, 0.5f, 
				0.5f, 0.4375f };
		
		float[] yellow5ST = { 0.5f, 0.5f, 
				0.5625f, 0.4375f, 
				0.5f, 0.4375f,
				0.5f, 0.5f, 
				0.5625f, 0.5f, 
				0.5625f, 0.4375f };
		
		float[] yellow6ST = { 0.5625f, 0.5f, 
				0.625f, 0.4375f, 
				0.5625f, 0.4375f,
				0.5625f, 0.5f, 
				0.625f, 0.5f, 
				0.625f, 0.4375f };
		
		float[] yellow7ST = { 0.625f, 0.5f, 
				0.6875f, 0.4375f, 
				0.625f, 0.4375f,
				0.625f, 0.5f, 
				0.6875f, 0.5f, 
				0.6875f, 0.4375f };
		
		float[] yellow8ST = { 0.6875f, 0.5f, 
				0.75f, 0.4375f, 
				0.6875f, 0.4375f,
				0.6875f, 0.5f, 
				0.75f, 0.5f, 
				0.75f, 0.4375f };
		
		float[] yellow9ST = { 0.75f, 0.5f, 
				0.8125f, 0.4375f, 
				0.75f, 0.4375f,
				0.75f, 0.5f, 
				0.8125f, 0.5f, 
				0.8125f, 0.4375f };
		
		float[] yellow0ST = { 0.8125f, 0.5f, 
				0.875f, 0.4375f, 
				0.8125f, 0.4375f,
				0.8125f, 0.5f, 
				0.875f, 0.5f, 
				0.875f, 0.4375f };
		
		float[] yellowxST = { 0.875f, 0.5f, 
				0.9375f, 0.4375f, 
				0.875f, 0.4375f,
				0.875f, 0.5f, 
				0.9375f, 0.5f, 
				0.9375f, 0.4375f };
		
		float[] yellowAddST = { 0.9375f, 0.5f, 
				1f, 0.4375f, 
				0.9375f, 0.4375f,
				0.9375f, 0.5f, 
				1f, 0.5f, 
				1f, 0.4375f };
		
		// Green row: t 0.5 to 0.5625, two cells past red.
		float[] green1ST = { 0.25f, 0.5625f, 
				0.3125f, 0.5f, 
				0.25f, 0.5f,
				0.25f, 0.5625f, 
				0.3125f, 0.5625f, 
				0.3125f, 0.5f };
		
		float[] green2ST = { 0.3125f, 0.5625f, 
				0.375f, 0.5f, 
				0.3125f, 0.5f,
				0.3125f, 0.5625f, 
				0.375f, 0.5625f, 
				0.375f, 0.5f };
		
		float[] green3ST = { 0.375f, 0.5625f, 
				0.4375f, 0.5f, 
				0.375f, 0.5f,
				0.375f, 0.5625f, 
				0.4375f, 0.5625f, 
				0.4375f, 0.5f };
		
		float[] green4ST = { 0.4375f, 0.5625f, 
				0.5f, 0.5f, 
				0.4375f, 0.5f,
				0.4375f, 0.5625f, 
				0.5f, 0.5625f, 
				0.5f, 0.5f };
		
		float[] green5ST = { 0.5f, 0.5625f, 
				0.5625f, 0.5f, 
				0.5f, 0.5f,
				0.5f, 0.5625f, 
				0.5625f, 0.5625f, 
				0.5625f, 0.5f };
		
		float[] green6ST = { 0.5625f, 0.5625f, 
				0.625f, 0.5f, 
				0.5625f, 0.5f,
				0.5625f, 0.5625f, 
				0.625f, 0.5625f, 
				0.625f, 0.5f };
		
		float[] green7ST = { 0.625f, 0.5625f, 
				0.6875f, 0.5f, 
				0.625f, 0.5f,
				0.625f, 0.5625f, 
				0.6875f, 0.5625f, 
				0.6875f, 0.5f };
		
		float[] green8ST = { 0.6875f, 0.5625f, 
				0.75f, 0.5f, 
				0.6875f, 0.5f,
				0.6875f, 0.5625f, 
				0.75f, 0.5625f, 
				0.75f, 0.5f };
		
		float[] green9ST = { 0.75f, 0.5625f, 
				0.8125f, 0.5f, 
				0.75f, 0.5f,
				0.75f, 0.5625f, 
				0.8125f, 0.5625f, 
				0.8125f, 0.5f };
		
		float[] green0ST = { 0.8125f, 0.5625f, 
				0.875f, 0.5f, 
				0.8125f, 0.5f,
				0.8125f, 0.5625f, 
				0.875f, 0.5625f, 
				0.875f, 0.5f };
		
		float[] greenxST = { 0.875f, 0.5625f, 
				0.9375f, 0.5f, 
				0.875f, 0.5f,
				0.875f, 0.5625f, 
				0.9375f, 0.5625f, 
				0.9375f, 0.5f };
		
		float[] greenAddST = { 0.9375f, 0.5625f, 
				1f, 0.5f, 
				0.9375f, 0.5f,
				0.9375f, 0.5625f, 
				1f, 0.5625f, 
				1f, 0.5f };
		
		// Blue row: t 0.5625 to 0.625, three cells past red. It is the fourth row although its
		// code is 7 and green's is 8. The code-to-row match lives only in the if chains of
		// drawCombo and drawNumber, so the row order need not follow the codes.
		float[] blue1ST = { 0.25f, 0.625f, 
				0.3125f, 0.5625f, 
				0.25f, 0.5625f,
				0.25f, 0.625f, 
				0.3125f, 0.625f, 
				0.3125f, 0.5625f };
		
		float[] blue2ST = { 0.3125f, 0.625f, 
				0.375f, 0.5625f, 
				0.3125f, 0.5625f,
				0.3125f, 0.625f, 
				0.375f, 0.625f, 
				0.375f, 0.5625f };
		
		float[] blue3ST = { 0.375f, 0.625f, 
				0.4375f, 0.5625f, 
				0.375f, 0.5625f,
				0.375f, 0.625f, 
				0.4375f, 0.625f, 
				0.4375f, 0.5625f };
		
		float[] blue4ST = { 0.4375f, 0.625f, 
				0.5f, 0.5625f, 
				0.4375f, 0.5625f,
				0.4375f, 0.625f, 
				0.5f, 0.625f, 
				0.5f, 0.5625f };
		
		float[] blue5ST = { 0.5f, 0.625f, 
				0.5625f, 0.5625f, 
				0.5f, 0.5625f,
				0.5f, 0.625f, 
				0.5625f, 0.625f, 
				0.5625f, 0.5625f };
		
		float[] blue6ST = { 0.5625f, 0.625f, 
				0.625f, 0.5625f, 
				0.5625f, 0.5625f,
				0.5625f, 0.625f, 
				0.625f, 0.625f, 
				0.625f, 0.5625f };
		
		float[] blue7ST = { 0.625f, 0.625f, 
				0.6875f, 0.5625f, 
				0.625f, 0.5625f,
				0.625f, 0.625f, 
				0.6875f, 0.625f, 
				0.6875f, 0.5625f };
		
		float[] blue8ST = { 0.6875f, 0.625f, 
				0.75f, 0.5625f, 
				0.6875f, 0.5625f,
				0.6875f, 0.625f, 
				0.75f, 0.625f, 
				0.75f, 0.5625f };
		
		float[] blue9ST = { 0.75f, 0.625f, 
				0.8125f, 0.5625f, 
				0.75f, 0.5625f,
				0.75f, 0.625f, 
				0.8125f, 0.625f, 
				0.8125f, 0.5625f };
		
		float[] blue0ST = { 0.8125f, 0.625f, 
				0.875f, 0.5625f, 
				0.8125f, 0.5625f,
				0.8125f, 0.625f, 
				0.875f, 0.625f, 
				0.875f, 0.5625f };
		
		float[] bluexST = { 0.875f, 0.625f, 
				0.9375f, 0.5625f, 
				0.875f, 0.5625f,
				0.875f, 0.625f, 
				0.9375f, 0.625f, 
				0.9375f, 0.5625f };
		
		float[] blueAddST = { 0.9375f, 0.625f, 
				1f, 0.5625f, 
				0.9375f, 0.5625f,
				0.9375f, 0.625f, 
				1f, 0.625f, 
				1f, 0.5625f };
		
		// Purple row: t 0.625 to 0.6875, four cells past red.
		float[] purple1ST = { 0.25f, 0.6875f, 
				0.3125f, 0.625f, 
				0.25f, 0.625f,
				0.25f, 0.6875f, 
				0.3125f, 0.6875f, 
				0.3125f, 0.625f };
		
		float[] purple2ST = { 0.3125f, 0.6875f, 
				0.375f, 0.625f, 
				0.3125f, 0.625f,
				0.3125f, 0.6875f, 
				0.375f, 0.6875f, 
				0.375f, 0.625f };
		
		float[] purple3ST = { 0.375f, 0.6875f, 
				0.4375f, 0.625f, 
				0.375f, 0.625f,
				0.375f, 0.6875f, 
				0.4375f, 0.6875f, 
				0.4375f, 0.625f };
		
		float[] purple4ST = { 0.4375f, 0.6875f, 
				0.5f, 0.625f, 
				0.4375f, 0.625f,
				0.4375f, 0.6875f, 
				0.5f, 0.6875f, 
				0.5f, 0.625f };
		
		float[] purple5ST = { 0.5f, 0.6875f, 
				0.5625f, 0.625f, 
				0.5f, 0.625f,
				0.5f, 0.6875f, 
				0.5625f, 0.6875f, 
				0.5625f, 0.625f };
		
		float[] purple6ST = { 0.5625f, 0.6875f, 
				0.625f, 0.625f, 
				0.5625f, 0.625f,
				0.5625f, 0.6875f, 
				0.625f, 0.6875f, 
				0.625f, 0.625f };
		
		float[] purple7ST = { 0.625f, 0.6875f, 
				0.6875f, 0.625f, 
				0.625f, 0.625f,
				0.625f, 0.6875f, 
				0.6875f, 0.6875f, 
				0.6875f, 0.625f };
		
		float[] purple8ST = { 0.6875f, 0.6875f, 
				0.75f, 0.625f, 
				0.6875f, 0.625f,
				0.6875f, 0.6875f, 
				0.75f, 0.6875f, 
				0.75f, 0.625f };
		
		float[] purple9ST = { 0.75f, 0.6875f, 
				0.8125f, 0.625f, 
				0.75f, 0.625f,
				0.75f, 0.6875f, 
				0.8125f, 0.6875f, 
				0.8125f, 0.625f };
		
		float[] purple0ST = { 0.8125f, 0.6875f, 
				0.875f, 0.625f, 
				0.8125f, 0.625f,
				0.8125f, 0.6875f, 
				0.875f, 0.6875f, 
				0.875f, 0.625f };
		
		float[] purplexST = { 0.875f, 0.6875f, 
				0.9375f, 0.625f, 
				0.875f, 0.625f,
				0.875f, 0.6875f, 
				0.9375f, 0.6875f, 
				0.9375f, 0.625f };
		
		float[] purpleAddST = { 0.9375f, 0.6875f, 
				1f, 0.625f, 
				0.9375f, 0.625f,
				0.9375f, 0.6875f, 
				1f, 0.6875f, 
				1f, 0.625f };
		
		// White row: t 0.6875 to 0.75, the last glyph row. No coordinate in this class goes above
		// t 0.75 or below t 0.375.
		float[] white1ST = { 0.25f, 0.75f, 
				0.3125f, 0.6875f, 
				0.25f, 0.6875f,
				0.25f, 0.75f, 
				0.3125f, 0.75f, 
				0.3125f, 0.6875f };
		
		float[] white2ST = { 0.3125f, 0.75f, 
				0.375f, 0.6875f, 
				0.3125f, 0.6875f,
				0.3125f, 0.75f, 
				0.375f, 0.75f, 
				0.375f, 0.6875f };
		
		float[] white3ST = { 0.375f, 0.75f, 
				0.4375f, 0.6875f, 
				0.375f, 0.6875f,
				0.375f, 0.75f, 
				0.4375f, 0.75f, 
				0.4375f, 0.6875f };
		
		float[] white4ST = { 0.4375f, 0.75f, 
				0.5f, 0.6875f, 
				0.4375f, 0.6875f,
				0.4375f, 0.75f, 
				0.5f, 0.75f, 
				0.5f, 0.6875f };
		
		float[] white5ST = { 0.5f, 0.75f, 
				0.5625f, 0.6875f, 
				0.5f, 0.6875f,
				0.5f, 0.75f, 
				0.5625f, 0.75f, 
				0.5625f, 0.6875f };
		
		float[] white6ST = { 0.5625f, 0.75f, 
				0.625f, 0.6875f, 
				0.5625f, 0.6875f,
				0.5625f, 0.75f, 
				0.625f, 0.75f, 
				0.625f, 0.6875f };
		
		float[] white7ST = { 0.625f, 0.75f, 
				0.6875f, 0.6875f, 
				0.625f, 0.6875f,
				0.625f, 0.75f, 
				0.6875f, 0.75f, 
				0.6875f, 0.6875f };
		
		float[] white8ST = { 0.6875f, 0.75f, 
				0.75f, 0.6875f, 
				0.6875f, 0.6875f,
				0.6875f, 0.75f, 
				0.75f, 0.75f, 
				0.75f, 0.6875f };
		
		float[] white9ST = { 0.75f, 0.75f, 
				0.8125f, 0.6875f, 
				0.75f, 0.6875f,
				0.75f, 0.75f, 
				0.8125f, 0.75f, 
				0.8125f, 0.6875f };
		
		float[] white0ST = { 0.8125f, 0.75f, 
				0.875f, 0.6875f, 
				0.8125f, 0.6875f,
				0.8125f, 0.75f, 
				0.875f, 0.75f, 
				0.875f, 0.6875f };
		
		float[] whitexST = { 0.875f, 0.75f, 
				0.9375f, 0.6875f, 
				0.875f, 0.6875f,
				0.875f, 0.75f, 
				0.9375f, 0.75f, 
				0.9375f, 0.6875f };
		
		float[] whiteAddST = { 0.9375f, 0.75f, 
				1f, 0.6875f, 
				0.9375f, 0.6875f,
				0.9375f, 0.75f, 
				1f, 0.75f, 
				1f, 0.6875f };
		
		// Each glyph buffer repeats the same steps: 12 floats (48 bytes) of direct, native-order
		// memory, filled from its array and rewound so GL reads from the first pair.
		vbb = ByteBuffer.allocateDirect(red1ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mRed1Texture = vbb.asFloatBuffer();
		mRed1Texture.put(red1ST);
		mRed1Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(red2ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mRed2Texture = vbb.asFloatBuffer();
		mRed2Texture.put(red2ST);
		mRed2Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(red3ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mRed3Texture = vbb.asFloatBuffer();
		mRed3Texture.put(red3ST);
		mRed3Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(red4ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mRed4Texture = vbb.asFloatBuffer();
		mRed4Texture.put(red4ST);
		mRed4Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(red5ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mRed5Texture = vbb.asFloatBuffer();
		mRed5Texture.put(red5ST);
		mRed5Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(red6ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mRed6Texture = vbb.asFloatBuffer();
		mRed6Texture.put(red6ST);
		mRed6Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(red7ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mRed7Texture = vbb.asFloatBuffer();
		mRed7Texture.put(red7ST);
		mRed7Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(red8ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mRed8Texture = vbb.asFloatBuffer();
		mRed8Texture.put(red8ST);
		mRed8Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(red9ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mRed9Texture = vbb.asFloatBuffer();
		mRed9Texture.put(red9ST);
		mRed9Texture.position(0);
		
		// Buffers are filled in the arrays' 1 to 9, then 0 order. The order has no effect, because
		// each buffer goes to its own field.
		vbb = ByteBuffer.allocateDirect(red0ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mRed0Texture = vbb.asFloatBuffer();
		mRed0Texture.put(red0ST);
		mRed0Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(redxST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mRedxTexture = vbb.asFloatBuffer();
		mRedxTexture.put(redxST);
		mRedxTexture.position(0);
		
		vbb = ByteBuffer.allocateDirect(redAddST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mRedAddTexture = vbb.asFloatBuffer();
		mRedAddTexture.put(redAddST);
		mRedAddTexture.position(0);
		
		// From here each colour repeats the red block with its own arrays. A new colour needs the
		// same twelve blocks, twelve fields, a lookup, and a branch in both drawNumber and
		// drawCombo.
		vbb = ByteBuffer.allocateDirect(yellow1ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mYellow1Texture = vbb.asFloatBuffer();
		mYellow1Texture.put(yellow1ST);
		mYellow1Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(yellow2ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mYellow2Texture = vbb.asFloatBuffer();
		mYellow2Texture.put(yellow2ST);
		mYellow2Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(yellow3ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mYellow3Texture = vbb.asFloatBuffer();
		mYellow3Texture.put(yellow3ST);
		mYellow3Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(yellow4ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mYellow4Texture = vbb.asFloatBuffer();
		mYellow4Texture.put(yellow4ST);
		mYellow4Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(yellow5ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mYellow5Texture = vbb.asFloatBuffer();
		mYellow5Texture.put(yellow5ST);
		mYellow5Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(yellow6ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mYellow6Texture = vbb.asFloatBuffer();
		mYellow6Texture.put(yellow6ST);
		mYellow6Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(yellow7ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mYellow7Texture = vbb.asFloatBuffer();
		mYellow7Texture.put(yellow7ST);
		mYellow7Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(yellow8ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mYellow8Texture = vbb.asFloatBuffer();
		mYellow8Texture.put(yellow8ST);
		mYellow8Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(yellow9ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mYellow9Texture = vbb.asFloatBuffer();
		mYellow9Texture.put(yellow9ST);
		mYellow9Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(yellow0ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mYellow0Texture = vbb.asFloatBuffer();
		mYellow0Texture.put(yellow0ST);
		mYellow0Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(yellowxST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mYellowxTexture = vbb.asFloatBuffer();
		mYellowxTexture.put(yellowxST);
		mYellowxTexture.position(0);
		
		vbb = ByteBuffer.allocateDirect(yellowAddST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mYellowAddTexture = vbb.asFloatBuffer();
		mYellowAddTexture.put(yellowAddST);
		mYellowAddTexture.position(0);
		
		vbb = ByteBuffer.allocateDirect(green1ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mGreen1Texture = vbb.asFloatBuffer();
		mGreen1Texture.put(green1ST);
		mGreen1Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(green2ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mGreen2Texture = vbb.asFloatBuffer();
		mGreen2Texture.put(green2ST);
		mGreen2Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(green3ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mGreen3Texture = vbb.asFloatBuffer();
		mGreen3Texture.put(green3ST);
		mGreen3Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(green4ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mGreen4Texture = vbb.asFloatBuffer();
		mGreen4Texture.put(green4ST);
		mGreen4Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(green5ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mGreen5Texture = vbb.asFloatBuffer();
		mGreen5Texture.put(green5ST);
		mGreen5Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(green6ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mGreen6Texture = vbb.asFloatBuffer();
		mGreen6Texture.put(green6ST);
		mGreen6Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(green7ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mGreen7Texture = vbb.asFloatBuffer();
		mGreen7Texture.put(green7ST);
		mGreen7Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(green8ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mGreen8Texture = vbb.asFloatBuffer();
		mGreen8Texture.put(green8ST);
		mGreen8Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(green9ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mGreen9Texture = vbb.asFloatBuffer();
		mGreen9Texture.put(green9ST);
		mGreen9Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(green0ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mGreen0Texture = vbb.asFloatBuffer();
		mGreen0Texture.put(green0ST);
		mGreen0Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(greenxST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mGreenxTexture = vbb.asFloatBuffer();
		mGreenxTexture.put(greenxST);
		mGreenxTexture.position(0);
		
		vbb = ByteBuffer.allocateDirect(greenAddST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mGreenAddTexture = vbb.asFloatBuffer();
		mGreenAddTexture.put(greenAddST);
		mGreenAddTexture.position(0);
		
		// Blue buffers, filled from the fourth-row arrays.
		vbb = ByteBuffer.allocateDirect(blue1ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mBlue1Texture = vbb.asFloatBuffer();
		mBlue1Texture.put(blue1ST);
		mBlue1Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(blue2ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mBlue2Texture = vbb.asFloatBuffer();
		mBlue2Texture.put(blue2ST);
		mBlue2Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(blue3ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mBlue3Texture = vbb.asFloatBuffer();
		mBlue3Texture.put(blue3ST);
		mBlue3Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(blue4ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mBlue4Texture = vbb.asFloatBuffer();
		mBlue4Texture.put(blue4ST);
		mBlue4Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(blue5ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mBlue5Texture = vbb.asFloatBuffer();
		mBlue5Texture.put(blue5ST);
		mBlue5Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(blue6ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mBlue6Texture = vbb.asFloatBuffer();
		mBlue6Texture.put(blue6ST);
		mBlue6Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(blue7ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mBlue7Texture = vbb.asFloatBuffer();
		mBlue7Texture.put(blue7ST);
		mBlue7Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(blue8ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mBlue8Texture = vbb.asFloatBuffer();
		mBlue8Texture.put(blue8ST);
		mBlue8Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(blue9ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mBlue9Texture = vbb.asFloatBuffer();
		mBlue9Texture.put(blue9ST);
		mBlue9Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(blue0ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mBlue0Texture = vbb.asFloatBuffer();
		mBlue0Texture.put(blue0ST);
		mBlue0Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(bluexST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mBluexTexture = vbb.asFloatBuffer();
		mBluexTexture.put(bluexST);
		mBluexTexture.position(0);
		
		vbb = ByteBuffer.allocateDirect(blueAddST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mBlueAddTexture = vbb.asFloatBuffer();
		mBlueAddTexture.put(blueAddST);
		mBlueAddTexture.position(0);
		
		vbb = ByteBuffer.allocateDirect(purple1ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mPurple1Texture = vbb.asFloatBuffer();
		mPurple1Texture.put(purple1ST);
		mPurple1Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(purple2ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mPurple2Texture = vbb.asFloatBuffer();
		mPurple2Texture.put(purple2ST);
		mPurple2Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(purple3ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mPurple3Texture = vbb.asFloatBuffer();
		mPurple3Texture.put(purple3ST);
		mPurple3Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(purple4ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mPurple4Texture = vbb.asFloatBuffer();
		mPurple4Texture.put(purple4ST);
		mPurple4Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(purple5ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mPurple5Texture = vbb.asFloatBuffer();
		mPurple5Texture.put(purple5ST);
		mPurple5Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(purple6ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mPurple6Texture = vbb.asFloatBuffer();
		mPurple6Texture.put(purple6ST);
		mPurple6Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(purple7ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mPurple7Texture = vbb.asFloatBuffer();
		mPurple7Texture.put(purple7ST);
		mPurple7Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(purple8ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mPurple8Texture = vbb.asFloatBuffer();
		mPurple8Texture.put(purple8ST);
		mPurple8Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(purple9ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mPurple9Texture = vbb.asFloatBuffer();
		mPurple9Texture.put(purple9ST);
		mPurple9Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(purple0ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mPurple0Texture = vbb.asFloatBuffer();
		mPurple0Texture.put(purple0ST);
		mPurple0Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(purplexST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mPurplexTexture = vbb.asFloatBuffer();
		mPurplexTexture.put(purplexST);
		mPurplexTexture.position(0);
		
		vbb = ByteBuffer.allocateDirect(purpleAddST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mPurpleAddTexture = vbb.asFloatBuffer();
		mPurpleAddTexture.put(purpleAddST);
		mPurpleAddTexture.position(0);
		
		// White buffers, the last glyph group. The combo label buffers follow.
		vbb = ByteBuffer.allocateDirect(white1ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mWhite1Texture = vbb.asFloatBuffer();
		mWhite1Texture.put(white1ST);
		mWhite1Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(white2ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mWhite2Texture = vbb.asFloatBuffer();
		mWhite2Texture.put(white2ST);
		mWhite2Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(white3ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mWhite3Texture = vbb.asFloatBuffer();
		mWhite3Texture.put(white3ST);
		mWhite3Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(white4ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mWhite4Texture = vbb.asFloatBuffer();
		mWhite4Texture.put(white4ST);
		mWhite4Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(white5ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mWhite5Texture = vbb.asFloatBuffer();
		mWhite5Texture.put(white5ST);
		mWhite5Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(white6ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mWhite6Texture = vbb.asFloatBuffer();
		mWhite6Texture.put(white6ST);
		mWhite6Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(white7ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mWhite7Texture = vbb.asFloatBuffer();
		mWhite7Texture.put(white7ST);
		mWhite7Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(white8ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mWhite8Texture = vbb.asFloatBuffer();
		mWhite8Texture.put(white8ST);
		mWhite8Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(white9ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mWhite9Texture = vbb.asFloatBuffer();
		mWhite9Texture.put(white9ST);
		mWhite9Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(white0ST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mWhite0Texture = vbb.asFloatBuffer();
		mWhite0Texture.put(white0ST);
		mWhite0Texture.position(0);
		
		vbb = ByteBuffer.allocateDirect(whitexST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mWhitexTexture = vbb.asFloatBuffer();
		mWhitexTexture.put(whitexST);
		mWhitexTexture.position(0);
		
		vbb = ByteBuffer.allocateDirect(whiteAddST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mWhiteAddTexture = vbb.asFloatBuffer();
		mWhiteAddTexture.put(whiteAddST);
		mWhiteAddTexture.position(0);
		
		//Combo Texture.
		float[] redComboST = { 0f, 0.4375f, 
				0.25f, 0.375f, 
				0f, 0.375f,
				0f, 0.4375f, 
				0.25f, 0.4375f, 
				0.25f, 0.375f 
				};
		
		// The combo arrays keep the glyph layout but span s 0 to 0.25, four cells wide, each on
		// its colour's digit row. Red uses t 0.375 to 0.4375 above, and yellow uses t 0.4375 to
		// 0.5 here.
		float[] yellowComboST = { 0f, 0.5f, 
				0.25f, 0.4375f, 
				0f, 0.4375f,
				0f, 0.5f, 
				0.25f, 0.5f, 
				0.25f, 0.4375f 
				};
		
		float[] greenComboST = { 0f, 0.5625f, 
				0.25f, 0.5f, 
				0f, 0.5f,
				0f, 0.5625f, 
				0.25f, 0.5625f, 
				0.25f, 0.5f 
				};
		
		float[] blueComboST = { 0f, 0.625f, 
				0.25f, 0.5625f, 
				0f, 0.5625f,
				0f, 0.625f, 
				0.25f, 0.625f, 
				0.25f, 0.5625f 
				};
		
		float[] purpleComboST = { 0f, 0.6875f, 
				0.25f, 0.625f, 
				0f, 0.625f,
				0f, 0.6875f, 
				0.25f, 0.6875f, 
				0.25f, 0.625f 
				};
		
		float[] whiteComboST = { 0f, 0.75f, 
				0.25f, 0.6875f, 
				0f, 0.6875f,
				0f, 0.75f, 
				0.25f, 0.75f, 
				0.25f, 0.6875f 
				};
		
		// Same direct, native-order, rewound pattern as the glyph buffers, 12 floats each.
		vbb = ByteBuffer.allocateDirect(redComboST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mRedComboTexture = vbb.asFloatBuffer();
		mRedComboTexture.put(redComboST);
		mRedComboTexture.position(0);
		
		vbb = ByteBuffer.allocateDirect(yellowComboST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mYellowComboTexture = vbb.asFloatBuffer();
		mYellowComboTexture.put(yellowComboST);
		mYellowComboTexture.position(0);
		
		vbb = ByteBuffer.allocateDirect(greenComboST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mGreenComboTexture = vbb.asFloatBuffer();
		mGreenComboTexture.put(greenComboST);
		mGreenComboTexture.position(0);
		
		vbb = ByteBuffer.allocateDirect(blueComboST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mBlueComboTexture = vbb.asFloatBuffer();
		mBlueComboTexture.put(blueComboST);
		mBlueComboTexture.position(0);
		
		vbb = ByteBuffer.allocateDirect(purpleComboST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mPurpleComboTexture = vbb.asFloatBuffer();
		mPurpleComboTexture.put(purpleComboST);
		mPurpleComboTexture.position(0);
		
		vbb = ByteBuffer.allocateDirect(whiteComboST.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mWhiteComboTexture = vbb.asFloatBuffer();
		mWhiteComboTexture.put(whiteComboST);
		mWhiteComboTexture.position(0);
	}

	/**
	 * Runs one frame of the floating-number pass. It draws with whatever texture binding and
	 * client-array state the caller has enabled; none of that is set here.
	 */
	public static void begin(GL10 gl,GameView gameView)
	{
		// Depth testing is off so numbers draw over the scene whatever their z. It is turned on
		// again at the end, so this pass always leaves depth testing enabled, whatever state it
		// found.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		// For each channel the result is src × src + dst × (1 − src). A black texel leaves the
		// background as it was and a white one replaces it, so the glyph's own brightness decides
		// how much it covers, and alpha plays no part.
		gl.glBlendFunc(GL10.GL_SRC_COLOR, GL10.GL_ONE_MINUS_SRC_COLOR);
		// drawSelf runs before end, so an entry whose count drops to zero this frame can leave the
		// queue in the same frame.
		drawSelf(gl,gameView);
		end(gl);
		gl.glEnable(GL10.GL_DEPTH_TEST);
	}

	/**
	 * Turns blending off and removes at most one entry, the head, if its frameCount is exactly
	 * zero. An entry whose count is negative never matches, and while it stays at the head nothing
	 * behind it is removed either.
	 */
	public static void end(GL10 gl)
	{
		gl.glDisable(GL10.GL_BLEND);
		// size() > 0 keeps peek from returning null on an empty list, which would fail on the
		// frameCount read.
		if(numbersToDrawList!=null&&numbersToDrawList.size()>0)
		{
			// Example: counts [0, 3, 0] lose only the leading 0 this frame, leaving [3, 0]. The
			// trailing 0 goes only after the 3 has counted down to zero and been polled, one frame
			// per poll.
			if(numbersToDrawList.peek().frameCount==0)
				numbersToDrawList.poll();
		}
	}
	
	/**
	 * Walks every entry in list order, draws each one with a positive count at its stored position
	 * and colour, then lowers that count by one. Entries at zero or below are skipped but stay in
	 * the list for end to remove. The list's iterator is fail-fast, so entries must not be added
	 * or removed while this loop runs.
	 */
	public static void drawSelf(GL10 gl,GameView gameView)
	{
		for(NumberStatus numberStatus:numbersToDrawList)
		{
			if(numberStatus.frameCount>0)
			{
				// The count passed here is the value before the decrement. An entry queued with 50
				// is therefore drawn over 50 frames, on the rows y, y − 1, down to y − 49.
				drawNumber(gl, numberStatus.number, numberStatus.color, numberStatus.x, numberStatus.y, numberStatus.frameCount,gameView);
				numberStatus.frameCount--;
			}
		}
	}
	
	// Color codes: 5 red, 6 yellow, 7 blue, 8 green, 9 purple, 10 white.
	public static void drawCombo(GL10 gl,int color, float x, float y, int number,int frameCount,GameView gameView)
	{
		// Saves the caller's matrix. The digit routine called below loads the identity, which
		// would otherwise leave the caller's matrix replaced.
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// The label is centred 100 units left of x, on the row y − 200 + frameCount. Example: x =
		// 300, y = 400, frameCount 30 puts the label at (200, 230).
		gl.glTranslatef(x-100, y-(200-frameCount), z);
		// The combo quad is 40 wide, while the x glyph and the digits use the 36-wide quad.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mComboVertex);
		// For a colour outside 5 to 10 no branch sets a pointer, and the label is drawn with
		// whatever texture-coordinate pointer was bound last.
		if(color==5)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mRedComboTexture);
		else if(color==6)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mYellowComboTexture);
		else if(color==8)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mGreenComboTexture);
		else if(color==7)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mBlueComboTexture);
		else if(color==9)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mPurpleComboTexture);
		else if(color==10)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mWhiteComboTexture);
		// Six vertices: the two triangles of the quad.
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		
		// Moves from the label's centre back to x at the same height, where the x glyph is
		// centred; in the example, (300, 230).
		gl.glTranslatef(100, 0, 0);
		// Switches back to the digit quad. The pointer chosen next replaces the label's, except
		// for an unknown colour, which keeps it.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mNumberVertex);
		if(color==5)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mRedxTexture);
		else if(color==6)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mYellowxTexture);
		else if(color==8)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mGreenxTexture);
		else if(color==7)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mBluexTexture);
		else if(color==9)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mPurplexTexture);
		else if(color==10)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mWhitexTexture);
		
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		// The count follows the x glyph at the label's height: drawNumber ends its digits one step
		// left of the x it is given, so that x lies one step beyond the last digit.
		drawNumber(gl, number, color, x-diffX*(String.valueOf(number).length()+1), y-150, frameCount, gameView);
		
		// Restores the matrix saved at the start. Example for the count: number 123 with x = 300
		// passes 300 + 26 × 4 = 404 and y − 150 = 250. drawNumber then draws 3, 2 and 1 at 378,
		// 352 and 326 on row 230, the label's height, with 326 one step right of the x glyph. A
		// count of 0 or below draws no digits, only the label and the x.
		gl.glPopMatrix();
	}
	
	/**
	 * Chooses the digit routine for the colour code. Any code other than 5 to 10 draws nothing at
	 * all.
	 */
	public static void drawNumber(GL10 gl,int number,int color, float x, float y,int frameCount,GameView gameView)
	{
		if(color==5)
			drawRedNumber(gl,number,x,y,frameCount);
		else if(color==6)
			drawYellowNumber(gl,number,x,y,frameCount);
		else if(color==7)
			drawBlueNumber(gl,number,x,y,frameCount);
		else if(color==9)
			drawPurpleNumber(gl,number,x,y,frameCount);
		else if(color==8)
			drawGreenNumber(gl,number,x,y,frameCount);
		else if(color==10)
			drawWhiteNumber(gl,number,x,y,frameCount);
	}

	/**
	 * Draws the decimal digits of number right to left, least significant first, each one 26 units
	 * left of the one before. The rightmost digit sits at x − 26 and the leftmost at x − 26 ×
	 * (digit count). The row is y − 50 + frameCount, so each frame's decrement moves the number
	 * one unit along −y. A zero or negative number draws nothing, because the loop runs only while
	 * number > 0.
	 */
	public static void drawRedNumber(GL10 gl,int number, float x, float y,int frameCount)
	{
		// Loading the identity makes x and y absolute, not relative to any earlier translate, and
		// it replaces the caller's current matrix unless the caller pushed it first, as drawCombo
		// does.
		gl.glLoadIdentity();
		// Example: y = 400 gives row 400 at frameCount 50 and row 360 at frameCount 10.
		gl.glTranslatef(x, y-(50-frameCount), z);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mNumberVertex);
		// For a positive number, temp is always the lowest remaining digit, 0 to 9, so the lookup
		// never reaches its x or Add cases from here.
		int temp=number%10;
		while(number>0)
		{
			// The step comes before the draw, which is why even the first digit is offset from x.
			// Example: 407 at x = 100 puts 7 at 74, 0 at 48 and 4 at 22. The inner 0 is drawn
			// because the loop tests number, not the digit.
			gl.glTranslatef(diffX, 0, 0);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getRedNumber(temp));
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
			number=number/10;
			temp=number%10;
		}
	}
	
	/**
	 * The same layout and motion as drawRedNumber, reading the yellow glyphs. A change to spacing
	 * or motion has to be repeated in all six colour routines.
	 */
	public static void drawYellowNumber(GL10 gl,int number, float x, float y,int frameCount)
	{
		gl.glLoadIdentity();
		gl.glTranslatef(x, y-(50-frameCount), z);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mNumberVertex);
		int temp=number%10;
		while(number>0)
		{
			gl.glTranslatef(diffX, 0, 0);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getYellowNumber(temp));
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
			number=number/10;
			temp=number%10;
		}
	}
	
	/**
	 * The red routine's steps, reading the green glyphs.
	 */
	public static void drawGreenNumber(GL10 gl,int number, float x, float y,int frameCount)
	{
		gl.glLoadIdentity();
		gl.glTranslatef(x, y-(50-frameCount), z);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mNumberVertex);
		int temp=number%10;
		while(number>0)
		{
			gl.glTranslatef(diffX, 0, 0);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getGreenNumber(temp));
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
			number=number/10;
			temp=number%10;
		}
	}
	
	/**
	 * The red routine's steps, reading the blue glyphs.
	 */
	public static void drawBlueNumber(GL10 gl,int number, float x, float y,int frameCount)
	{
		gl.glLoadIdentity();
		gl.glTranslatef(x, y-(50-frameCount), z);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mNumberVertex);
		int temp=number%10;
		while(number>0)
		{
			gl.glTranslatef(diffX, 0, 0);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getBlueNumber(temp));
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
			number=number/10;
			temp=number%10;
		}
	}
	
	/**
	 * The red routine's steps, reading the purple glyphs.
	 */
	public static void drawPurpleNumber(GL10 gl,int number, float x, float y,int frameCount)
	{
		gl.glLoadIdentity();
		gl.glTranslatef(x, y-(50-frameCount), z);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mNumberVertex);
		int temp=number%10;
		while(number>0)
		{
			gl.glTranslatef(diffX, 0, 0);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getPurpleNumber(temp));
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
			number=number/10;
			temp=number%10;
		}
	}

	/**
	 * The red routine's steps, reading the white glyphs, the last atlas row.
	 */
	public static void drawWhiteNumber(GL10 gl,int number, float x, float y,int frameCount)
	{
		gl.glLoadIdentity();
		gl.glTranslatef(x, y-(50-frameCount), z);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mNumberVertex);
		int temp=number%10;
		while(number>0)
		{
			gl.glTranslatef(diffX, 0, 0);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getWhiteNumber(temp));
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
			number=number/10;
			temp=number%10;
		}
	}
	
	/**
	 * Maps 0 to 9 to the red glyph for that digit, 10 to the x glyph, and every other value,
	 * negatives included, to the Add glyph. Every branch replaces the starting value.
	 */
	private static FloatBuffer getRedNumber(int number)
	{
		FloatBuffer buffer=mRed0Texture;
		switch(number)
		{
			case 0:
				buffer=mRed0Texture;
				break;
			case 1:
				buffer=mRed1Texture;
				break;
			case 2:
				buffer=mRed2Texture;
				break;
			case 3:
				buffer=mRed3Texture;
				break;
			case 4:
				buffer=mRed4Texture;
				break;
			case 5:
				buffer=mRed5Texture;
				break;
			case 6:
				buffer=mRed6Texture;
				break;
			case 7:
				buffer=mRed7Texture;
				break;
			case 8:
				buffer=mRed8Texture;
				break;
			case 9:
				buffer=mRed9Texture;
				break;
			// 10 has no digit glyph of its own, so it selects the x glyph.
			case 10:
				buffer=mRedxTexture;
				break;
			// Catches 11 and above and all negatives; -3, for example, returns the Add glyph.
			default:
				buffer=mRedAddTexture;
				break;
		}
		return buffer;
	}
	
	/**
	 * The same mapping as getRedNumber, over the yellow buffers.
	 */
	private static FloatBuffer getYellowNumber(int number)
	{
		FloatBuffer buffer=mYellow0Texture;
		switch(number)
		{
			case 0:
				buffer=mYellow0Texture;
				break;
			case 1:
				buffer=mYellow1Texture;
				break;
			case 2:
				buffer=mYellow2Texture;
				break;
			case 3:
				buffer=mYellow3Texture;
				break;
			case 4:
				buffer=mYellow4Texture;
				break;
			case 5:
				buffer=mYellow5Texture;
				break;
			case 6:
				buffer=mYellow6Texture;
				break;
			case 7:
				buffer=mYellow7Texture;
				break;
			case 8:
				buffer=mYellow8Texture;
				break;
			case 9:
				buffer=mYellow9Texture;
				break;
			case 10:
				buffer=mYellowxTexture;
				break;
			default:
				buffer=mYellowAddTexture;
				break;
		}
		return buffer;
	}
	
	/**
	 * The same mapping as getRedNumber, over the green buffers.
	 */
	private static FloatBuffer getGreenNumber(int number)
	{
		FloatBuffer buffer=mGreen0Texture;
		switch(number)
		{
			case 0:
				buffer=mGreen0Texture;
				break;
			case 1:
				buffer=mGreen1Texture;
				break;
			case 2:
				buffer=mGreen2Texture;
				break;
			case 3:
				buffer=mGreen3Texture;
				break;
			case 4:
				buffer=mGreen4Texture;
				break;
			case 5:
				buffer=mGreen5Texture;
				break;
			case 6:
				buffer=mGreen6Texture;
				break;
			case 7:
				buffer=mGreen7Texture;
				break;
			case 8:
				buffer=mGreen8Texture;
				break;
			case 9:
				buffer=mGreen9Texture;
				break;
			case 10:
				buffer=mGreenxTexture;
				break;
			default:
				buffer=mGreenAddTexture;
				break;
		}
		return buffer;
	}
	
	/**
	 * The same mapping as getRedNumber, over the blue buffers.
	 */
	private static FloatBuffer getBlueNumber(int number)
	{
		FloatBuffer buffer=mBlue0Texture;
		switch(number)
		{
			case 0:
				buffer=mBlue0Texture;
				break;
			case 1:
				buffer=mBlue1Texture;
				break;
			case 2:
				buffer=mBlue2Texture;
				break;
			case 3:
				buffer=mBlue3Texture;
				break;
			case 4:
				buffer=mBlue4Texture;
				break;
			case 5:
				buffer=mBlue5Texture;
				break;
			case 6:
				buffer=mBlue6Texture;
				break;
			case 7:
				buffer=mBlue7Texture;
				break;
			case 8:
				buffer=mBlue8Texture;
				break;
			case 9:
				buffer=mBlue9Texture;
				break;
			case 10:
				buffer=mBluexTexture;
				break;
			default:
				buffer=mBlueAddTexture;
				break;
		}
		return buffer;
	}

	/**
	 * The same mapping as getRedNumber, over the purple buffers.
	 */
	private static FloatBuffer getPurpleNumber(int number)
	{
		FloatBuffer buffer=mPurple0Texture;
		switch(number)
		{
			case 0:
				buffer=mPurple0Texture;
				break;
			case 1:
				buffer=mPurple1Texture;
				break;
			case 2:
				buffer=mPurple2Texture;
				break;
			case 3:
				buffer=mPurple3Texture;
				break;
			case 4:
				buffer=mPurple4Texture;
				break;
			case 5:
				buffer=mPurple5Texture;
				break;
			case 6:
				buffer=mPurple6Texture;
				break;
			case 7:
				buffer=mPurple7Texture;
				break;
			case 8:
				buffer=mPurple8Texture;
				break;
			case 9:
				buffer=mPurple9Texture;
				break;
			case 10:
				buffer=mPurplexTexture;
				break;
			default:
				buffer=mPurpleAddTexture;
				break;
		}
		return buffer;
	}
	
	/**
	 * The same mapping as getRedNumber, over the white buffers. A null is returned only if no
	 * instance has been constructed yet.
	 */
	private static FloatBuffer getWhiteNumber(int number)
	{
		FloatBuffer buffer=mWhite0Texture;
		switch(number)
		{
			case 0:
				buffer=mWhite0Texture;
				break;
			case 1:
				buffer=mWhite1Texture;
				break;
			case 2:
				buffer=mWhite2Texture;
				break;
			case 3:
				buffer=mWhite3Texture;
				break;
			case 4:
				buffer=mWhite4Texture;
				break;
			case 5:
				buffer=mWhite5Texture;
				break;
			case 6:
				buffer=mWhite6Texture;
				break;
			case 7:
				buffer=mWhite7Texture;
				break;
			case 8:
				buffer=mWhite8Texture;
				break;
			case 9:
				buffer=mWhite9Texture;
				break;
			case 10:
				buffer=mWhitexTexture;
				break;
			default:
				buffer=mWhiteAddTexture;
				break;
		}
		return buffer;
	}
}
