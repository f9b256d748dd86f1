/*
 * Gives a fixed screen point for the current level by switching on Level.level - 1, so level 1
 * reads case 0. getX and getY keep separate case lists. An index missing from a method's list
 * falls back to that method's default, 400 for x and 240 for y.
 */
package com.quatarex.ssc.map;

public class ZumaPosition {
	/**
	 * Level 1 gives 470, while level 8 (index 7) has no case and gives 400.
	 */
	public static float getX() {
		switch (Level.level - 1) {
		case 0:
			return 470f;
		case 1:
			return 490f;
		case 2:
			return 550f;
		case 3:
			return 480f;
		case 4:
			return 333f;
		case 5:
			return 280f;
		case 6:
			return 400f;
		case 8:
			return 293f;
		case 9:
			return 409f;
		case 10:
			return 425f;
		case 11:
			return 408f;
		case 12:
			return 577f;
		case 13:
			return 404f;
		case 14:
			return 360f;
		case 15:
			return 482f;
		case 21:
			return 365f;
		case 22:
			return 241f;
		case 23:
			return 481f;
		case 25:
			return 370f;
		case 26:
			return 273f;
		case 27:
			return 372f;
		case 28:
			return 498f;
		case 29:
			return 295f;
		case 31:
			return 430f;
		case 34:
			return 430f;
		case 49:
			return 493f;
		case 50:
			return 493f;
		case 53:
			return 295f;
		case 55:
			return 473f;
		case 56:
			return 480f;

		}
		// Also the result for level 0 or below, whose index matches no case.
		return 400;

	}

	/**
	 * Its case set differs from getX: index 19 has a y of 120 but no x case, so level 20 yields
	 * (400, 120).
	 */
	public static float getY() {
		switch (Level.level - 1) {
		case 0:
			return 250f;
		case 1:
			return 220f;
		case 2:
			return 220f;
		case 3:
			return 330f;
		case 4:
			return 250f;
		case 5:
			return 300f;
		case 6:
			return 240f;
		case 8:
			return 298f;
		case 9:
			return 278f;
		case 10:
			return 124f;
		case 11:
			return 214f;
		case 12:
			return 244f;
		case 13:
			return 249f;
		case 14:
			return 207f;
		case 15:
			return 216f;
		case 19:
			return 120f;
		case 21:
			return 147f;
		case 22:
			return 191f;
		case 23:
			return 142f;
		case 25:
			return 270f;
		case 26:
			return 410f;
		case 27:
			return 159f;
		case 28:
			return 93f;
		case 29:
			return 270f;
		case 31:
			return 360f;
		case 34:
			return 260f;
		case 35:
			return 289f;
		case 36:
			return 250;
		case 37:
			return 280f;
		case 38:
			return 108f;
		case 39:
			return 267.0f;
		case 47:
			return 156f;
		case 50:
			return 300f;
		case 51:
			return 220f;
		case 53:
			return 297f;
		case 54:
			return 300f;
		case 55:
			return 199f;
		case 57:
			return 300f;

		}
		return 240f;
	}
}
