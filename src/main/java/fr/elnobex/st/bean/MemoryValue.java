package fr.elnobex.st.bean;

/**
 * A memory size choice: the part number character and its text.
 */
public class MemoryValue {
	private String key = "";
	private String value = "";

	public MemoryValue() {
	}

	public MemoryValue(String key, String value) {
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
