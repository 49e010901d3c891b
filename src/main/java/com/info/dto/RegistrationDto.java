/*
 * Mutable carrier for one employee registration record. It holds eight integer identifier fields
 * and text fields for designation, name, father's name, sex, address, mobile number, email, IMEI,
 * creation date and image names. Each field has a plain getter and setter with no validation,
 * trimming or conversion, so values come back exactly as they were set.
 */
package com.info.dto;

public class RegistrationDto {
	
	/**
	 * Integer ids start at 0 until set. A reader cannot tell an unassigned id from a real id of 0.
	 */
	private int empRegId;
	private int empRegDivId;
	private int empRegDisId;
	private int empRegBlockId;
	private int empRegDeptId;
	private int empRegDesignId;
	private int empRegSectorId;
	private int empRegDeptTypeId;
	/**
	 * String fields start null. Getters return null until the matching setter runs, and setters
	 * accept null or empty text alike.
	 */
	private String empRegDesignation;
	private String empRegfirstName;
	private String empReglastName;
	private String empRegfatherName;
	private String empRegsex;
	private String empRegaddress;
	/**
	 * Kept as text, so leading zeros, a plus sign or spaces survive unchanged; no length or digit
	 * check is applied.
	 */
	private String empRegmobileNo;
	private String empRegemailAddress;
	/**
	 * Also a String rather than a number, so any leading zeros in the value are preserved.
	 */
	private String empRegIMEINumber;
	/**
	 * The creation date is stored as free text; nothing here enforces or parses a date format.
	 */
	private String empRegcreatedDate;
	/**
	 * A single String with no structure imposed here; splitting or joining several values is left
	 * to callers.
	 */
	private String imagenames;
	
	
	public int getEmpRegSectorId() {
		return empRegSectorId;
	}
	public void setEmpRegSectorId(int empRegSectorId) {
		this.empRegSectorId = empRegSectorId;
	}
	public String getImagenames() {
		return imagenames;
	}
	public void setImagenames(String imagenames) {
		this.imagenames = imagenames;
	}
	public int getEmpRegDeptTypeId() {
		return empRegDeptTypeId;
	}
	public void setEmpRegDeptTypeId(int empRegDeptTypeId) {
		this.empRegDeptTypeId = empRegDeptTypeId;
	}
	public int getEmpRegId() {
		return empRegId;
	}
	public void setEmpRegId(int empRegId) {
		this.empRegId = empRegId;
	}
	public int getEmpRegDivId() {
		return empRegDivId;
	}
	public void setEmpRegDivId(int empRegDivId) {
		this.empRegDivId = empRegDivId;
	}
	public int getEmpRegDisId() {
		return empRegDisId;
	}
	public void setEmpRegDisId(int empRegDisId) {
		this.empRegDisId = empRegDisId;
	}
	public int getEmpRegBlockId() {
		return empRegBlockId;
	}
	public void setEmpRegBlockId(int empRegBlockId) {
		this.empRegBlockId = empRegBlockId;
	}
	public int getEmpRegDeptId() {
		return empRegDeptId;
	}
	public void setEmpRegDeptId(int empRegDeptId) {
		this.empRegDeptId = empRegDeptId;
	}
	

	public int getEmpRegDesignId() {
		return empRegDesignId;
	}
	public void setEmpRegDesignId(int empRegDesignId) {
		this.empRegDesignId = empRegDesignId;
	}
	public String getEmpRegDesignation() {
		return empRegDesignation;
	}
	public void setEmpRegDesignation(String empRegDesignation) {
		this.empRegDesignation = empRegDesignation;
	}
	
	public String getEmpRegfirstName() {
		return empRegfirstName;
	}
	public void setEmpRegfirstName(String empRegfirstName) {
		this.empRegfirstName = empRegfirstName;
	}
	public String getEmpReglastName() {
		return empReglastName;
	}
	public void setEmpReglastName(String empReglastName) {
		this.empReglastName = empReglastName;
	}
	public String getEmpRegfatherName() {
		return empRegfatherName;
	}
	public void setEmpRegfatherName(String empRegfatherName) {
		this.empRegfatherName = empRegfatherName;
	}
	public String getEmpRegsex() {
		return empRegsex;
	}
	public void setEmpRegsex(String empRegsex) {
		this.empRegsex = empRegsex;
	}
	public String getEmpRegaddress() {
		return empRegaddress;
	}
	public void setEmpRegaddress(String empRegaddress) {
		this.empRegaddress = empRegaddress;
	}
	public String getEmpRegmobileNo() {
		return empRegmobileNo;
	}
	public void setEmpRegmobileNo(String empRegmobileNo) {
		this.empRegmobileNo = empRegmobileNo;
	}
	public String getEmpRegemailAddress() {
		return empRegemailAddress;
	}
	public void setEmpRegemailAddress(String empRegemailAddress) {
		this.empRegemailAddress = empRegemailAddress;
	}
	public String getEmpRegIMEINumber() {
		return empRegIMEINumber;
	}
	public void setEmpRegIMEINumber(String empRegIMEINumber) {
		this.empRegIMEINumber = empRegIMEINumber;
	}
	public String getEmpRegcreatedDate() {
		return empRegcreatedDate;
	}
	public void setEmpRegcreatedDate(String empRegcreatedDate) {
		this.empRegcreatedDate = empRegcreatedDate;
	}
	
	
	
}
