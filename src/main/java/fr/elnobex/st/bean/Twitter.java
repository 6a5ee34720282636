/*
 * A list of Tweet objects with unchanged ArrayList behaviour.
 */
package fr.elnobex.st.bean;

import java.util.ArrayList;

public class Twitter extends ArrayList<Tweet> {
	private static final long serialVersionUID = 1L;
}
