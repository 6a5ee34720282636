/*
 * Maps string keys to soft-referenced bitmaps that the garbage collector may clear when memory is
 * low.
 */
package fr.elnobex.st.common;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class SoftImageCache { 

	public HashMap<String, SoftReference<Bitmap>> mSoftImageCache = new HashMap<String, SoftReference<Bitmap>>();

 }
