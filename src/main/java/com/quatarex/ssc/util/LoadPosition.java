/*
 * Loads track points and per-point angles from comma-separated integer asset files. getPosition1
 * parses position1.txt, marks the points isFar rejects, records their indices in the static
 * deleteMembers and compacts the array. getAngelProcess parses angle1.txt, builds curve angles and
 * drops the same indices. getPosition1 must run first, or deleteMembers is null and the angle load
 * yields null. Both loaders return null on any read or parse error.
 */
package com.quatarex.ssc.util;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoadPosition {
	private static final String TAG = "LoadPosition";
	private static final int NO = -1000;
	public static Set<Integer> deleteMembers = null;
	public static int cis = 0;
	private static int farCount = 0;

	public static ArrayList<Float> tempList = null;

	private static List angleList = null;

	private static float scale = 0.3f;
	private static float radius = 0.3f;
	/**
	 * Equals 480 × 0.3 × 0.3 = 43.2.
	 */
	private static float ballRadius = 480 * scale * radius;

	public int x;

	public static float[] getPosition1(Context context) {
		float[] tt = null;
		try (InputStream is = context.getAssets().open("position1.txt")) {
			byte[] bb = new byte[is.available()];
			is.read(bb);
			String tt1 = new String(bb);
			String[] ss = tt1.split(",");
			float[] tem = new float[ss.length];
			int count = 0;
			for (String st : ss) {
				String temps = st.trim();
				// Each field must be a whole number; a value like 12.5 makes parseLong throw, so
				// the method returns null.
				long l = Long.parseLong(temps);
				tem[count] = (float) l;
				count++;
			}
			tem = LoadPosition.deleteSomePositions(tem);
			tt = LoadPosition.getAbsolutePositions(tem);
		} catch (Exception e) {
			Log.i(TAG, "errror " + e.getMessage());
			tt = null;
		}

		return tt;
	}

	public static ArrayList<Float> getAngelProcess(Context context) {
		ArrayList<Float> list = null;
		try (InputStream is = context.getAssets().open("angle1.txt")) {
			byte[] bb = new byte[is.available()];
			is.read(bb);
			String tt1 = new String(bb);
			String[] ss = tt1.split(",");
			float[] tem = new float[ss.length];
			int count = 0;
			for (String st : ss) {
				String temps = st.trim();
				long l = Long.parseLong(temps);
				tem[count] = (float) l;
				count++;
			}

			list = LoadPosition.processAngle(tem);

		} catch (Exception e) {
			Log.i(TAG, "getAbsoluteAngles error" + e.getMessage());
			list = null;
		}
		return list;
	}

	/**
	 * Works on squared distances, so no root is taken; each true result increments farCount.
	 */
	public static boolean isFar(float x0, float y0, float x1, float y1) {
		boolean bb = false;
		double deltas_2 = Math.pow((x1 - x0), 2) + Math.pow((y1 - y0), 2);
		if (deltas_2 > (ballRadius * ballRadius * -1f)) {
			bb = true;
			farCount++;
		}
		return bb;
	}

	/**
	 * Walks (x, y) pairs in a copy. p is the last kept point, and each later point q is tested
	 * against p, not against its neighbour. A rejected q gets NO in both coordinates and its index
	 * recorded. Fewer than 2 values make the loop read past the array and throw, and an odd last
	 * value is never tested.
	 */
	public static float[] deleteSomePositions(float[] t) {
		int s = t.length;
		float[] temp = new float[s];
		for (int i = 0; i < s; i++) {
			temp[i] = t[i];
		}
		int p = 0;
		int q = 1;
		deleteMembers = new HashSet<Integer>();
		int next = 1;
		int size = s / 2;
		while (q != size) {
			next = q;
			if (isFar(temp[p * 2], temp[p * 2 + 1], temp[next * 2],
					temp[next * 2 + 1])) {
				p = q;
			} else {
				temp[next * 2] = NO;
				temp[next * 2 + 1] = NO;
				deleteMembers.add(next);
			}
			q++;
		}

		return temp;
	}

	/**
	 * Counts the survivors, then copies them in order; a real coordinate equal to -1000 is dropped
	 * too.
	 */
	public static float[] getAbsolutePositions(float[] t) {
		int size = 0;
		int tLength = t.length;
		for (int i = 0; i < tLength; i++) {
			if (t[i] != NO)
				size++;
		}
		float[] temp = new float[size];
		int count = 0;
		for (float f : t) {
			if (f != NO) {
				temp[count++] = f;
			}
		}
		return temp;
	}

	/**
	 * Angle i is taken to belong to point i, so the recorded point indices remove the matching
	 * angles.
	 */
	public static float[] deleteAngles(float[] t) {
		int size = t.length - deleteMembers.size();
		float[] temp = new float[size];
		int count = 0;
		try {
			for (int i = 0; i < t.length; i++) {
				if (!deleteMembers.contains(i)) {
					temp[count] = t[i];
					count++;
				}
			}
		} catch (Exception e) {
			Log.i(TAG, "getAbsoluteAngles e= " + e.getMessage() + " count="
					+ count);
		}

		return temp;
	}

	public static ArrayList<Float> processAngle(float[] tem) {
		return (ArrayList<Float>) calculate(tem[0], tem[1], tem[2], tem[3],
				tem[4], tem[5], tem[6]);
	}

	/**
	 * Yields one heading per sample: the start tangent, one for each i from 1 to t-1, then the end
	 * tangent, so t = 4 gives 5 angles at fractions 0, 0.25, 0.5, 0.75 and 1. Each middle heading
	 * points from the point i/t along start→control to the point i/t along control→end, which is
	 * the curve's tangent there.
	 */
	public static List calculate(float startx, float starty, float cx,
			float cy, float endx, float endy, float t) {
		angleList = new ArrayList<Float>();
		// Straight vertical and horizontal cases are set directly, so getAngle never divides by
		// a zero dx there.
		if (startx == cx) {
			if (cy > starty) {
				angleList.add(-90f);
			} else {
				angleList.add(90f);
			}
		} else if (starty == cy) {
			if (cx > startx) {
				angleList.add(0f);
			} else {
				angleList.add(180f);
			}
		} else {
			float angle = getAngle(startx, starty, cx, cy);
			angleList.add(angle);
		}
		float x1;
		float y1;
		float x2;
		float y2;

		float dx1 = (cx - startx) / t;
		float dy1 = (cy - starty) / t;

		float dx2 = (endx - cx) / t;
		float dy2 = (endy - cy) / t;
		for (int i = 1; i < t; i++) {
			x1 = startx + i * dx1;
			y1 = starty + i * dy1;

			x2 = cx + i * dx2;
			y2 = cy + i * dy2;
			angleList.add(getAngle(x1, y1, x2, y2));
		}
		if (endx == cx) {
			if (endy > cy) {
				angleList.add(-90f);
			} else {
				angleList.add(90f);
			}
		} else if (endy == cy) {
			if (endx > cx) {
				angleList.add(0f);
			} else {
				angleList.add(180f);
			}
		} else {
			float angle = getAngle(cx, cy, endx, endy);
			angleList.add(angle);
		}
		tempList = new ArrayList<Float>(angleList.size()
				- deleteMembers.size());
		for (int i = 0; i < angleList.size(); i++) {
			if (!deleteMembers.contains(i)) {
				tempList.add((Float) angleList.get(i));
			}
		}

		return tempList;
	}

	/**
	 * 2·atan/π·90 is atan in degrees, and the quadrant then sets the result: (0,0)→(1,-1) gives
	 * 45, (0,0)→(-1,-1) gives 135, (0,0)→(-1,1) gives 225, and (0,0)→(1,1) gives -45.
	 */
	private static float getAngle(float x1, float y1, float x2, float y2) {
		float angle = 0;
		float delx = x2 - x1;
		float dely = y2 - y1;

		float k1 = dely / delx;
		angle = (float) (2 * Math.atan(k1) / Math.PI * 90);
		angle = Math.abs(angle);
		if (x2 > x1 && y2 < y1) {
			// angle stays positive
		} else if (x2 < x1 && y2 < y1) {
			angle = 180f - angle;
		} else if (x2 < x1 && y2 > y1) {
			angle = 180f + angle;
		} else {
			angle = 0f - angle;
		}

		return angle;
	}
}
