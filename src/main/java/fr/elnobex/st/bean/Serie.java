/*
 * Holds a serie choice as a plain bean. Every field starts as an empty string, and the
 * two-argument constructor fills name and value only, so id stays empty until setId is called.
 */
package fr.elnobex.st.bean;

/**
 * A serie choice: the part number character and its text.
 */
public class Serie {
	private String id = "";
	private String name = "";
	private String value = "";

	public Serie() {
	}

	public Serie(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
