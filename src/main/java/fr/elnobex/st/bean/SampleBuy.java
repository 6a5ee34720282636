/*
 * Carries one part's ordering details. Every field is a string defaulting to empty, alongside a
 * list of Distributor objects. Each field is read and written through plain getters and setters,
 * with no conversion or checking.
 */
package fr.elnobex.st.bean;

import java.util.ArrayList;

public class SampleBuy {
	
	/**
	 * Price, temperature and quantity values are held as text. Nothing here parses them, so any
	 * conversion to numbers and handling of bad text happens in the calling code.
	 */
	private String PART_NUMBER 				= "";
	private String Package 					= "";
	private String Packing_Type 			= "";
	private String Operating_Temperature_min_ = "";
	private String Operating_Temperature_max_ = "";
	private String RoHS_Compliance_Grade 	= "";
	private String Marketing_Status			= "";
	private String Unit_Price_USD 			= "";
	private String Material_Declaration 	= "";
	private String Quantity 				= "";
	private String oderType					= "";
	/**
	 * Starts empty and non-null. The getter returns this live list, and the setter stores the
	 * caller's reference as given, including null.
	 */
	private ArrayList<Distributor> distributorList = new ArrayList<Distributor>();

	public String getOderType() {
		return oderType;
	}
	
	
	public void setOderType(String oderType) {
		this.oderType = oderType;
	}


	public ArrayList<Distributor> getDistributorList() {
		return distributorList;
	}

	public void setDistributorList(ArrayList<Distributor> distributorList) {
		this.distributorList = distributorList;
	}
		
	/**
	 * Every setter below assigns its argument straight to the field, so null is accepted and
	 * replaces the empty-string default.
	 */
	public String getPART_NUMBER() {
		return PART_NUMBER;
	}
	public void setPART_NUMBER(String partNumber) {
		PART_NUMBER = partNumber;
	}
	public String getPackage() {
		return Package;
	}
	public void setPackage(String packageName) {
		Package = packageName;
	}
	public String getPacking_Type() {
		return Packing_Type;
	}
	public void setPacking_Type(String packingType) {
		Packing_Type = packingType;
	}
	public String getOperating_Temperature_min_() {
		return Operating_Temperature_min_;
	}
	public void setOperating_Temperature_min_(String operatingTemperatureMin) {
		Operating_Temperature_min_ = operatingTemperatureMin;
	}
	public String getOperating_Temperature_max_() {
		return Operating_Temperature_max_;
	}
	public void setOperating_Temperature_max_(String operatingTemperatureMax) {
		Operating_Temperature_max_ = operatingTemperatureMax;
	}
	public String getRoHS_Compliance_Grade() {
		return RoHS_Compliance_Grade;
	}
	public void setRoHS_Compliance_Grade(String roHSComplianceGrade) {
		RoHS_Compliance_Grade = roHSComplianceGrade;
	}
	public String getMarketing_Status() {
		return Marketing_Status;
	}
	public void setMarketing_Status(String marketingStatus) {
		Marketing_Status = marketingStatus;
	}
	public String getUnit_Price_USD() {
		return Unit_Price_USD;
	}
	public void setUnit_Price_USD(String unitPriceUSD) {
		Unit_Price_USD = unitPriceUSD;
	}
	public String getMaterial_Declaration() {
		return Material_Declaration;
	}
	public void setMaterial_Declaration(String materialDeclaration) {
		Material_Declaration = materialDeclaration;
	}
	public String getQuantity() {
		return Quantity;
	}
	public void setQuantity(String quantity) {
		Quantity = quantity;
	}
		
}
