package fr.elnobex.st.bean;

/**
 * One row of the saved_search table: its name, the criteria as JSON and when it was saved.
 */
public class SavedSearch {
	private String name = "";
	private String options = "";
	private long timestamp;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
