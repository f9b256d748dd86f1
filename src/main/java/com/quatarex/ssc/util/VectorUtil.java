package com.quatarex.ssc.util;

public class VectorUtil {

	/**
	 * Returns the unit vector of (x, y, z).
	 */
	public static float[] normalizeVector(float x, float y, float z) {
		// A zero vector divides 0 by 0 and gives NaN components.
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		return new float[] { x / length, y / length, z / length };
	}
}
