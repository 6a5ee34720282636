package fr.elnobex.st.bean;

/**
 * A pin count choice: the part number character and its text.
 */
public class PinCount {
	private String key = "";
	private String value = "";

	public PinCount() {
	}

	public PinCount(String key, String value) {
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
