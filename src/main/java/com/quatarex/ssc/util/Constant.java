/*
 * Collects fixed game constants and mutable static settings, such as screen size and the music
 * flag that MyMedia.PlayMusic checks.
 */
package com.quatarex.ssc.util;

public class Constant {

	public static final float COL_DISTANCE = 20000f;
	/**
	 * These are squared lengths: 900 is 30² and 225 is 15², so BALL_2R_2 is four times
	 * BALL_RADIUS_2.
	 */
	public static final float BALL_2R_2 = 900f;
	public static final float BALL_RADIUS_2 = 225f;
	public static final float DEPTH = -10f;
	public static final float ALL_DEPTH = -3f;
	public static final float ZUMA_DEPTH = -2f;
	public static final int UNIT_SIZE = 1;
	public static final float ZUMA_BALL_DEPTH = -2f;

	public static  int SCREEN_WIDTH;
	public static  int SCREEN_HEIGHT;
	public static float ratio = 800.0f / 480.0f;

	public static boolean isSemang = false;
	public static boolean isNormal = true;
	public static boolean isHardAvalable = false;

	public static boolean isMusicPlay;
	public static boolean isSoundPlay;
}
