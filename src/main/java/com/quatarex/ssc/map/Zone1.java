package com.quatarex.ssc.map;

import java.util.ArrayList;

/**
 * Control points of the level tracks for MapGenerater: 7 floats a segment (p0, p1, p2 and depth)
 * of quadratic curves. Each track is an elliptic spiral of quarter turns around the middle of the
 * screen, running inward; the level turns its starting side, and every tenth level has a second
 * track that starts on the opposite side and runs between the turns of the first.
 */
public class Zone1 {
	private static final float CENTER_X = 400, CENTER_Y = 240;
	private static final float OUTER_X = 375, OUTER_Y = 215;
	private static final float INNER_X = 170, INNER_Y = 97;
	private static final int QUARTERS = 7;

	public static ArrayList<Float> getPosition1() {
		return spiral(180 + 90 * ((Level.level - 1) % 4));
	}

	/**
	 * Empty on a one-track level.
	 */
	public static ArrayList<Float> getPosition2() {
		if (Level.level % 10 != 0) {
			return new ArrayList<Float>();
		}
		return spiral(90 * ((Level.level - 1) % 4));
	}

	private static ArrayList<Float> spiral(int startAngle) {
		ArrayList<Float> points = new ArrayList<Float>();
		float[] last = corner(startAngle, 0);
		for (int k = 1; k <= QUARTERS; k++) {
			float[] next = corner(startAngle + 90 * k, k);
			points.add(last[0]);
			points.add(last[1]);
			// The control point is the corner where the tangents at both ends meet; one end lies
			// on the horizontal axis and the other on the vertical one.
			points.add(last[0] + next[0] - CENTER_X);
			points.add(last[1] + next[1] - CENTER_Y);
			points.add(next[0]);
			points.add(next[1]);
			points.add(0f);
			last = next;
		}
		return points;
	}

	/**
	 * The point on an axis at the given angle, k quarter turns into the spiral.
	 */
	private static float[] corner(int angle, int k) {
		float rx = OUTER_X - k * (OUTER_X - INNER_X) / QUARTERS;
		float ry = OUTER_Y - k * (OUTER_Y - INNER_Y) / QUARTERS;
		double radians = Math.toRadians(angle);
		return new float[] { CENTER_X + rx * Math.round(Math.cos(radians)),
				CENTER_Y + ry * Math.round(Math.sin(radians)) };
	}
}
