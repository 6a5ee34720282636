package fr.elnobex.st.bean;

/**
 * A line choice: the part number characters and their text.
 */
public class SFeatures {
	private String key = "";
	private String value = "";

	public SFeatures() {
	}

	public SFeatures(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
