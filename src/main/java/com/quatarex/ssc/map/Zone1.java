package com.quatarex.ssc.map;

import java.util.ArrayList;

/**
 * Control points of the level tracks for MapGenerater: 7 floats a segment (p0, p1, p2 and depth)
 * of quadratic curves. Each track is an elliptic spiral of quarter turns running inward. Where
 * the launcher (ZumaPosition) has room around it, the spiral surrounds it; elsewhere the spiral
 * lies beside it, in the largest part of the screen that the launcher leaves free. The level turns
 * the starting side, and every tenth level has a second track that starts on the opposite side and
 * runs between the turns of the first.
 */
public class Zone1 {
	private static final float WIDTH = 800, HEIGHT = 480;
	/** Room between the track and the screen's edge, and between the track and the launcher. */
	private static final float MARGIN = 20, CLEAR = 80;
	/** The innermost turn's radii as a share of the outermost's. */
	private static final float INNER = 0.45f;

	public static ArrayList<Float> getPosition1() {
		// Level 1 starts at 180 degrees and each level turns the start a quarter further: level 2
		// at 270, level 5 at 180 again.
		return spiral(180 + 90 * ((Level.level - 1) % 4));
	}

	/**
	 * Empty on a one-track level.
	 */
	public static ArrayList<Float> getPosition2() {
		if (Level.level % 10 != 0) {
			return new ArrayList<Float>();
		}
		// Half a turn from the first track's start, so the two start points lie on opposite sides
		// of the centre.
		return spiral(90 * ((Level.level - 1) % 4));
	}

	private static ArrayList<Float> spiral(int startAngle) {
		float[] area = area();
		// Two tracks take fewer turns, so that their turns still lie a ball apart.
		int quarters = Level.level % 10 == 0 ? 4 : 7;
		ArrayList<Float> points = new ArrayList<Float>();
		float[] last = corner(area, startAngle, 0, quarters);
		for (int k = 1; k <= quarters; k++) {
			float[] next = corner(area, startAngle + 90 * k, k, quarters);
			points.add(last[0]);
			points.add(last[1]);
			// The control point is the corner where the tangents at both ends meet; one end lies
			// on the horizontal axis and the other on the vertical one.
			points.add(last[0] + next[0] - area[0]);
			points.add(last[1] + next[1] - area[1]);
			points.add(next[0]);
			points.add(next[1]);
			points.add(0f);
			last = next;
		}
		return points;
	}

	/**
	 * Centre and outer radii of the spiral: around the launcher if its innermost turn keeps clear
	 * of it, else the largest strip of the screen beside the launcher.
	 */
	private static float[] area() {
		float x = ZumaPosition.getX(), y = ZumaPosition.getY();
		float rx = Math.min(x, WIDTH - x) - MARGIN, ry = Math.min(y, HEIGHT - y) - MARGIN;
		// Tested on the innermost turn. Launcher at (400, 240): radii 380 and 220 shrink to 171
		// and 99, both at least 80, so the spiral surrounds it.
		if (rx * INNER >= CLEAR && ry * INNER >= CLEAR) {
			return new float[] { x, y, rx, ry };
		}
		// Launcher at (400, 100): the top strip has height 0, and the bottom one, 760 by 280,
		// beats the side ones of 300 by 440. That gives centre (400, 320) and radii 380 and 140.
		float[][] strips = { { MARGIN, MARGIN, WIDTH - MARGIN, y - CLEAR },
				{ MARGIN, y + CLEAR, WIDTH - MARGIN, HEIGHT - MARGIN },
				{ MARGIN, MARGIN, x - CLEAR, HEIGHT - MARGIN },
				{ x + CLEAR, MARGIN, WIDTH - MARGIN, HEIGHT - MARGIN } };
		float[] best = strips[0];
		for (float[] strip : strips) {
			if ((strip[2] - strip[0]) * (strip[3] - strip[1]) > (best[2] - best[0])
					* (best[3] - best[1])) {
				best = strip;
			}
		}
		return new float[] { (best[0] + best[2]) / 2, (best[1] + best[3]) / 2,
				(best[2] - best[0]) / 2, (best[3] - best[1]) / 2 };
	}

	/**
	 * The point on an axis at the given angle, k of the quarter turns into the spiral.
	 */
	private static float[] corner(float[] area, int angle, int k, int quarters) {
		// 1 at the outermost point and INNER at the last: with 7 quarters, k = 7 gives 0.45.
		float shrink = 1 - (1 - INNER) * k / quarters;
		double radians = Math.toRadians(angle);
		// Angles are multiples of 90, so the rounded cos and sin are exactly -1, 0 or 1 and the
		// point lies on an axis.
		return new float[] { area[0] + area[2] * shrink * Math.round(Math.cos(radians)),
				area[1] + area[3] * shrink * Math.round(Math.sin(radians)) };
	}
}
