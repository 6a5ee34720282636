package fr.elnobex.st.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes a query value as UTF-8 for a URL.
 */
public class URLUTF8Encoder {

	public static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
}
