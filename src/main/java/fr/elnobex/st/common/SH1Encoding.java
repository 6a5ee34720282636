/*
 * Computes the SHA-1 digest of a string's ISO-8859-1 bytes and returns it as lowercase
 * hexadecimal, two characters per byte, high nibble first.
 */
package fr.elnobex.st.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SH1Encoding {
	private static String convertToHex(byte[] data) {
		StringBuilder buf = new StringBuilder();
		for (byte b : data) {
			int d = b;
			int low = d & 0xF;
			// Example: byte -1 gives low 15 and, after the unsigned shift and mask, high 15, so
			// the output is "ff"; 48 and 97 are the codes of '0' and 'a'.
			d = (d >>> 4) & 0xF;
			for (int i = 0; i < 2; i++) {
				int d1 = 0;
				if(0<=d && d<=9)
					d1 = 48 + d;
				else {
					d1 = 97 + (d-10);
				}
				buf.append((char) d1);
				d = low;
			}
		}
		return buf.toString();
	}

	public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest md;
		md = MessageDigest.getInstance("SHA-1");
		byte[] ba = text.getBytes("iso-8859-1");

		md.update(ba, 0, text.length());
		byte[] sha1hash = md.digest();
		return convertToHex(sha1hash);
	}
}
