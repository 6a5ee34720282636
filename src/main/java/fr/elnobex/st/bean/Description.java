package fr.elnobex.st.bean;

/**
 * One row of the description table: the texts of a family, product type, serie and line.
 */
public class Description {
	private String familyName = "";
	private String familyDescription = "";
	private String productTypeName = "";
	private String productTypeDescription = "";
	private String serieName = "";
	private String serieDescription = "";
	private String lineName = "";
	private String lineDescription = "";

	public String getFamilyName() {
		return familyName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public String getFamilyDescription() {
		return familyDescription;
	}

	public void setFamilyDescription(String familyDescription) {
		this.familyDescription = familyDescription;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	public String getProductTypeDescription() {
		return productTypeDescription;
	}

	public void setProductTypeDescription(String productTypeDescription) {
		this.productTypeDescription = productTypeDescription;
	}

	public String getSerieName() {
		return serieName;
	}

	public void setSerieName(String serieName) {
		this.serieName = serieName;
	}

	public String getSerieDescription() {
		return serieDescription;
	}

	public void setSerieDescription(String serieDescription) {
		this.serieDescription = serieDescription;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getLineDescription() {
		return lineDescription;
	}

	public void setLineDescription(String lineDescription) {
		this.lineDescription = lineDescription;
	}
}
