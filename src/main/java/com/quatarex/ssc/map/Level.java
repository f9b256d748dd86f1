/*
 * Holds game-wide counters as static fields; level starts at 1, the rest at 0.
 */
package com.quatarex.ssc.map;

public class Level {
	public static int score = 0;
	public static int level = 1;
	public static int totalFunctionBall = 0;
	public static int continueNumber = 0;
}
