/*
 * Pairs a header string with a list of File_Type entries. The two-argument constructor and
 * setFiles keep the caller's list itself, so later changes to that list show here.
 */
package fr.elnobex.st.bean;

import java.util.ArrayList;

public class GroupHeaderPDF {
	String header ="";
	ArrayList<File_Type> files = new ArrayList<File_Type>();
		
	public GroupHeaderPDF(){
		
	}

	public GroupHeaderPDF(String header, ArrayList<File_Type> files){
		this.header = header;
		this.files = files;		
	}
	
	public String getHeader() {
		return header;
	}
	public void setHeader(String header) {
		this.header = header;
	}
	public ArrayList<File_Type> getFiles() {
		return files;
	}
	public void setFiles(ArrayList<File_Type> files) {
		this.files = files;
	}
}
