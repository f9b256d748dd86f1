/*
 * Plain holder for a track point: coordinates, heading angle and depth, with constructors for
 * different subsets.
 */
package com.quatarex.ssc.util;

public class Position2 {

	public float x;
	public float y;
	public float angle;
	public float depth;

	public Position2(float x, float y, float angle) {
		this.x = x;
		this.y = y;
		this.angle = angle;
	}

	public Position2(float x, float y, float angle, float depth) {
		this.x = x;
		this.y = y;
		this.angle = angle;
		this.depth = depth;
	}

	/**
	 * The third argument is depth here; angle keeps its default 0.
	 */
	public Position2(float x, float y, float depth, int i) {
		this.x = x;
		this.y = y;
		this.depth = depth;
	}

}
