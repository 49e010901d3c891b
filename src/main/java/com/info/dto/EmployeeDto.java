/*
 * Holds one employee profile as a flat bean: contact details, a device number, an approval value,
 * an image name, and for each place and department link an integer id and often a matching display
 * name. Ids and names are set through separate setters, and nothing here keeps a pair in step, so
 * code that changes empDisId must also set empDistrictName. There is no logic or validation; unset
 * ints read as 0 and unset strings as null.
 */
package com.info.dto;

public class EmployeeDto {

	private int empId;
	/**
	 * The mobile number and the device number are text, so leading zeros and any formatting
	 * survive unchanged.
	 */
	private String empMobileNo;
	private String empName;
	private String empIMEINo;

	private int empDeptId;
	private int empDisId;
	private int empDivId;
	private int empBlockId;
	/**
	 * empBlockName sits next to empBlockId but has its own setter and is not looked up from the
	 * id.
	 */
	private String empBlockName;
	private String empDesignation;
	/**
	 * Approval is a string rather than a boolean; getIsApproved returns whatever text was stored,
	 * and no allowed values are enforced here.
	 */
	private String isApproved;
	/**
	 * The underscored name makes its accessors getEmp_Server_Id and setEmp_Server_Id; it is a
	 * field separate from empId.
	 */
	private int emp_Server_Id;
	/**
	 * Only a string is kept here; no image data is held in this object.
	 */
	private String emppassportImageName;
	private String empAddress;
	
	/**
	 * Department type and designation each appear as an id here and as text in
	 * empDepartmentTypeName and empDesignation; the pairs are independent fields.
	 */
	private int empDeptTypeId;
	private int  empDesignationId;
	private String empEmailId;
	private String empInstutionOrDeptName;
	private String empDistrictName;	
	private String empDivisionName;
	private String empDepartmentTypeName;
	private String empFatherName;
	
	/**
	 * Coordinates of the linked institution or department, kept as strings and never parsed.
	 */
	private String empInstutionOrDeptLat;
	private String empInstutionOrDeptLng;     
    
    

	public String getEmpInstutionOrDeptLat() {
		return empInstutionOrDeptLat;
	}

	public void setEmpInstutionOrDeptLat(String empInstutionOrDeptLat) {
		this.empInstutionOrDeptLat = empInstutionOrDeptLat;
	}

	public String getEmpInstutionOrDeptLng() {
		return empInstutionOrDeptLng;
	}

	public void setEmpInstutionOrDeptLng(String empInstutionOrDeptLng) {
		this.empInstutionOrDeptLng = empInstutionOrDeptLng;
	}

	public String getEmpFatherName() {
		return empFatherName;
	}

	public void setEmpFatherName(String empFatherName) {
		this.empFatherName = empFatherName;
	}

	public String getEmpDivisionName() {
		return empDivisionName;
	}

	public void setEmpDivisionName(String empDivisionName) {
		this.empDivisionName = empDivisionName;
	}

	public String getEmpDistrictName() {
		return empDistrictName;
	}

	public void setEmpDistrictName(String empDistrictName) {
		this.empDistrictName = empDistrictName;
	}

	public String getEmpBlockName() {
		return empBlockName;
	}

	public void setEmpBlockName(String empBlockName) {
		this.empBlockName = empBlockName;
	}

	public String getEmpDepartmentTypeName() {
		return empDepartmentTypeName;
	}

	public void setEmpDepartmentTypeName(String empDepartmentTypeName) {
		this.empDepartmentTypeName = empDepartmentTypeName;
	}

	public String getEmpInstutionOrDeptName() {
		return empInstutionOrDeptName;
	}

	public void setEmpInstutionOrDeptName(String empInstutionOrDeptName) {
		this.empInstutionOrDeptName = empInstutionOrDeptName;
	}

	public String getEmpEmailId() {
		return empEmailId;
	}

	public void setEmpEmailId(String empEmailId) {
		this.empEmailId = empEmailId;
	}

	public int getEmpDesignationId() {
		return empDesignationId;
	}

	public void setEmpDesignationId(int empDesignationId) {
		this.empDesignationId = empDesignationId;
	}

	public int getEmpDeptTypeId() {
		return empDeptTypeId;
	}

	public void setEmpDeptTypeId(int empDeptTypeId) {
		this.empDeptTypeId = empDeptTypeId;
	}

	public String getEmppassportImageName() {
		return emppassportImageName;
	}

	public void setEmppassportImageName(String emppassportImageName) {
		this.emppassportImageName = emppassportImageName;
	}

	public String getEmpAddress() {
		return empAddress;
	}

	public void setEmpAddress(String empAddress) {
		this.empAddress = empAddress;
	}

	public String getIsApproved() {
		return isApproved;
	}

	public void setIsApproved(String isApproved) {
		this.isApproved = isApproved;
	}

	public String getEmpMobileNo() {
		return empMobileNo;
	}

	public void setEmpMobileNo(String empMobileNo) {
		this.empMobileNo = empMobileNo;
	}

	public int getEmpId() {
		return empId;
	}

	public void setEmpId(int empId) {
		this.empId = empId;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getEmpIMEINo() {
		return empIMEINo;
	}

	public void setEmpIMEINo(String empIMEINo) {
		this.empIMEINo = empIMEINo;
	}

	public int getEmpDeptId() {
		return empDeptId;
	}

	public void setEmpDeptId(int empDeptId) {
		this.empDeptId = empDeptId;
	}

	public int getEmpDisId() {
		return empDisId;
	}

	public void setEmpDisId(int empDisId) {
		this.empDisId = empDisId;
	}

	public int getEmpDivId() {
		return empDivId;
	}

	public void setEmpDivId(int empDivId) {
		this.empDivId = empDivId;
	}

	public int getEmpBlockId() {
		return empBlockId;
	}

	public void setEmpBlockId(int empBlockId) {
		this.empBlockId = empBlockId;
	}

	public String getEmpDesignation() {
		return empDesignation;
	}

	public void setEmpDesignation(String empDesignation) {
		this.empDesignation = empDesignation;
	}

	public int getEmp_Server_Id() {
		return emp_Server_Id;
	}

	public void setEmp_Server_Id(int emp_Server_Id) {
		this.emp_Server_Id = emp_Server_Id;
	}

}
