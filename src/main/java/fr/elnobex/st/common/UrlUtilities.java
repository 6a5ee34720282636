package fr.elnobex.st.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class UrlUtilities {
	/**
	 * Each pattern is a two-character sequence starting with U+00C3 and becomes the
	 * percent-encoded UTF-8 bytes its comment names. The patterns hold no regex metacharacters, so
	 * replaceAll matches them literally; other text passes through unchanged.
	 */
	public static String UrlEncode(String source) {
		return source
				.replaceAll(
						"\u00C3\u00A9",		"%C3%A9") // Small E with a dash
				.replaceAll(
						"\u00C3\u2030",		"%C3%89") // Big E with a dash
				.replaceAll(
						"\u00C3\u00A8",		"%C3%A8") // Small E
				.replaceAll(
						"\u00C3\u02C6",		"%C3%88") // Big E
				.replaceAll(
						"\u00C3\u00A0",		"%C3%A0") // Small A
				.replaceAll(
						"\u00C3\u00AA",		"%C3%AA") // Small E with a hat
				.replaceAll(
						"\u00C3\u20AC",		"%C3%80") // Big A
				.replaceAll(
						"\u00C3\u00A7",		"%C3%A7") // Small C with a cedilla
				.replaceAll("\u00C3\u00AF",		"%C3%AF") // Small I with a 2points
				.replaceAll("\u00C3\uFFFD",		"%C3%8F") // Big I with a 2points
				.replaceAll("\u00C3\u2021",		"%C3%87") // Big C with a cedilla
				.replaceAll(
						"\u00C3\u2039",		"%C3%8B") // Big E with a 2points
				.replaceAll(
						"\u00C3\u00AB",		"%C3%AB") // Small E with a 2points
				.replaceAll(
						"\u00C3\u00B9", 	"%C3%B9") // Small u with a dash
				.replaceAll(
						"\u00C3\u00BB",		"%C3%BB") // Small u with a hat		
				.replaceAll(
						"\u00C3\u00A2", 	"%C3%A2") // Small a with a hat
				.replaceAll(
						"\u00C3\u00B6",		"%C3%B6"); // Small o with a 2points					
	}	


	/**
	 * Height comes before width. Scaling 200x100 to newWidth 100, newHeight 50 gives factors 0.5
	 * and 0.5; no filtering is applied.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(
				bm,
				0, 
				0, 
				width, 
				height,
				matrix, 
				false);

		return  resizedBitmap;
	}
}
