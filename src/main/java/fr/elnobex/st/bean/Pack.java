package fr.elnobex.st.bean;

/**
 * One row of the Package table: an MCU part number and one of its package names.
 */
public class Pack {
	private String id = "";
	private String packageName = "";
	private String URL = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}
}
