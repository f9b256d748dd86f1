/*
 * Turns quadratic Bezier segments into points spaced evenly by arc length, each with a tangent
 * angle and depth. Control data comes from Zone1 as runs of seven floats per segment: start,
 * control and end x/y, then depth. generateMap3Points fills resultList from getPosition1, and
 * generateMap3Points2 fills resultList2 from getPosition2. For each segment, init loads the points
 * into shared fields and derives the speed polynomial and step count; the getAnchorPoint overloads
 * then read those fields, so init must run before them. Leftover values beyond a multiple of seven
 * are ignored.
 */
package com.quatarex.ssc.util;

import android.content.Context;

import com.quatarex.ssc.map.Zone1;

import java.util.ArrayList;

public class MapGenerater {

	private static final int pointsNumber = 7;

	private Context context;
	private float step;

	private float total_length = 0;

	private float stepLength = 0.5f;
	private float A;
	private float B;
	private float C;

	private float p0x;
	private float p0y;
	private float p1x;
	private float p1y;
	private float p2x;
	private float p2y;
	private float depth;

	private float ax, ay, bx, by;

	private ArrayList<Float> controllPointsList;
	private ArrayList<Position2> resultList;
	/**
	 * Null until generateMap3Points runs.
	 */
	public ArrayList<Position2> getResultList() {
		return resultList;
	}

	public ArrayList<Position2> getResultList2() {
		return resultList2;
	}

	private ArrayList<Position2> resultList2;

	public MapGenerater(Context context) {
		this.context = context;
		controllPointsList = new ArrayList<Float>();
	}

	/**
	 * Curve speed |B'(t)|; A t² + B t + C is its square as set up by init.
	 */
	float s(float t) {
		return (float) Math.sqrt(A * t * t + B * t + C);
	}

	/**
	 * Closed-form arc length from 0 to t; it divides by A^1.5, so a straight segment (A = 0, and
	 * then B = 0) takes its constant speed sqrt(C) instead.
	 */
	float L(float t) {
		if (A == 0)
			return (float) Math.sqrt(C) * t;
		float temp1 = (float) Math.sqrt(C + (B + A * t) * t);
		float temp2 = (float) (2 * A * t * temp1 + B
				* (temp1 - Math.sqrt(C)));
		float temp3 = (float) Math.log(B + 2 * Math.sqrt(A)
				* Math.sqrt(C));
		float temp4 = (float) Math.log(B + 2 * A * t + 2
				* Math.sqrt(A) * temp1);
		float temp5 = (float) (2 * Math.sqrt(A) * temp2);
		float temp6 = (B * B - 4 * A * C) * (temp3 - temp4);
		return (temp5 + temp6) / (8 * (float) Math.pow(A, 1.5));
	}

	/**
	 * Newton's method for L(t) = l, started at t; it has no iteration limit and returns once an
	 * update moves t by less than 1e-6.
	 */
	float InvertL(float t, float l) {
		float t1 = t;
		while (true) {
			float t2 = t1 - (L(t1) - l) / s(t1);
			if (Math.abs(t1 - t2) < 0.000001f)
				return t2;
			t1 = t2;
		}
	} 

	private float init(int segNumber, float speed) {
		p0x = controllPointsList.get(segNumber * pointsNumber + 0);
		p0y = controllPointsList.get(segNumber * pointsNumber + 1);
		p1x = controllPointsList.get(segNumber * pointsNumber + 2);
		p1y = controllPointsList.get(segNumber * pointsNumber + 3);
		p2x = controllPointsList.get(segNumber * pointsNumber + 4);
		p2y = controllPointsList.get(segNumber * pointsNumber + 5);
		depth = controllPointsList.get(segNumber * pointsNumber + 6);

		// With a = p0 − 2p1 + p2 and b = 2(p1 − p0), B'(t) = 2a t + b, so |B'|² = 4|a|² t² + 4 a·b
		// t + |b|², which gives A, B and C.
		ax = p0x - p1x * 2 + p2x;
		ay = p0y - p1y * 2 + p2y;
		bx = p1x * 2 - p0x * 2;
		by = p1y * 2 - p0y * 2;
		A = (ax * ax + ay * ay) * 4;
		B = (ax * bx + ay * by) * 4;
		C = bx * bx + by * by;
		total_length = L(1);
		// Rounds length/speed to the nearest whole number: a length of 10.3 at speed 0.5 gives 20
		// with remainder 0.3 > 0.25, so 21 steps.
		step = (int) (total_length / speed);
		if (total_length % speed > speed / 2) {
			step += 1;
		}
		return step;
	}

	/**
	 * The point at a given index sits at arc length index/step × total_length. Index 0 and index
	 * step are both added, so a segment contributes step + 1 points.
	 */
	public void getAnchorPoint(int index) {
		if ((index < 0) || (index > step))
			return;

		// Lookup the correct t for this length...
		float t = index / step;

		float l = t * total_length;

		// Finds the t for the uniform length.

		t = InvertL(t, l);

		float x = (1 - t) * (1 - t) * p0x + 2 * (1 - t) * t * p1x + t * t * p2x;
		float y = (1 - t) * (1 - t) * p0y + 2 * (1 - t) * t * p1y + t * t * p2y;
		// By de Casteljau's construction, the line from Q0 to Q1 is tangent at t; atan2 gives its
		// direction, which is negated before storing.
		float Q0x = (1 - t) * p0x + p1x * t;
		float Q0y = (1 - t) * p0y + p1y * t;
		float Q1x = (1 - t) * p1x + p2x * t;
		float Q1y = (1 - t) * p1y + p2y * t;
		float dx = Q1x - Q0x;
		float dy = Q1y - Q0y;
		float radians = (float) Math.atan2(dy, dx);
		float degree = (float) (radians * 180 / Math.PI);
		resultList.add(new Position2(x, y, -degree, depth));
	}

	/**
	 * Same computation as getAnchorPoint(int), but appends to resultList2.
	 */
	public void getAnchorPoint(int index, int i) {
		if ((index < 0) || (index > step))
			return;

		// Lookup the correct t for this length...
		float t = index / step;

		float l = t * total_length;

		// Finds the t for the uniform length.

		t = InvertL(t, l);

		float x = (1 - t) * (1 - t) * p0x + 2 * (1 - t) * t * p1x + t * t * p2x;
		float y = (1 - t) * (1 - t) * p0y + 2 * (1 - t) * t * p1y + t * t * p2y;
		float Q0x = (1 - t) * p0x + p1x * t;
		float Q0y = (1 - t) * p0y + p1y * t;
		float Q1x = (1 - t) * p1x + p2x * t;
		float Q1y = (1 - t) * p1y + p2y * t;
		float dx = Q1x - Q0x;
		float dy = Q1y - Q0y;
		float radians = (float) Math.atan2(dy, dx);
		float degree = (float) (radians * 180 / Math.PI);
		resultList2.add(new Position2(x, y, -degree, depth));
	}

	public void generateMap3Points2() {
		if (resultList2 == null) {
			resultList2 = new ArrayList<Position2>();
		} else {
			resultList2.clear();
		}
		readControll3Points2();
		double steps = 0;
		int number = 0;
		if (controllPointsList != null) {
			number = controllPointsList.size() / pointsNumber;
		}
		for (int j = 0; j < number; j++) {
			steps = init(j, stepLength);
			for (int i = 0; i <= steps; i++) {
				getAnchorPoint(i, i);
			}
		}
	}

	public void generateMap3Points() {
		if (resultList == null) {
			resultList = new ArrayList<Position2>();
		} else {
			resultList.clear();
		}
		readControll3Points();
		double steps = 0;
		int number = 0;
		if (controllPointsList != null) {
			number = controllPointsList.size() / pointsNumber;
		}
		for (int j = 0; j < number; j++) {
			steps = init(j, stepLength);
			for (int i = 0; i <= steps; i++) {
				getAnchorPoint(i);
			}
		}
	}

	private void readControll3Points2() {
		// Without a context, or if Zone1 throws, controllPointsList keeps its earlier contents,
		// which the constructor starts empty.
		if (context == null)
			return;

		try {
			controllPointsList = Zone1.getPosition2();
		} catch (Exception ex) {

		}
	}

	private void readControll3Points() {
		if (context == null)
			return;

		try {
			controllPointsList = Zone1.getPosition1();
		} catch (Exception ex) {

		}
	}

}
