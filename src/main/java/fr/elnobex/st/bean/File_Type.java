package fr.elnobex.st.bean;

/**
 * One document row of the files table, as the sync writes it and the document lists read it.
 */
public class File_Type {
	private String id_file = "";
	private String name = "";
	private String title = "";
	private String URL = "";
	private String type = "";
	private String id_MCU = "";
	private String versionNumber = "";

	public String getId_file() {
		return id_file;
	}

	public void setId_file(String id_file) {
		this.id_file = id_file;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId_MCU() {
		return id_MCU;
	}

	public void setId_MCU(String id_MCU) {
		this.id_MCU = id_MCU;
	}

	public String getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}
}
