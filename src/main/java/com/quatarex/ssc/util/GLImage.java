/*
 * Holds one Bitmap in a static field shared program-wide; it starts null.
 */
package com.quatarex.ssc.util;

import android.graphics.Bitmap;

public class GLImage {
	public static Bitmap mBitmap = null;
}
