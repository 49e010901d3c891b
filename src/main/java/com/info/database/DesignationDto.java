/*
 * Mutable holder for one designation record: two ids, its name, and the department, block,
 * district and division it belongs to. Values come through plain setters with no checks. The class
 * declares no constructor, so fields start at 0 or null until a setter runs. A caller filling it
 * from a query must set every column it later reads.
 */
package com.info.database;

/**
 * A row of table_designation.
 */
public class DesignationDto {

	private int designationId;
	/**
	 * Kept apart from designationId; neither setter ties one to the other.
	 */
	private int designationServerId;
	private String designation;
	private int blockId;
	private int departmentId;
	private int districtId;
	private int divisionId;

	public int getDesignationId() {
		return designationId;
	}
	public void setDesignationId(int designationId) {
		this.designationId = designationId;
	}
	public int getDesignationServerId() {
		return designationServerId;
	}
	public void setDesignationServerId(int designationServerId) {
		this.designationServerId = designationServerId;
	}
	public String getDesignation() {
		return designation;
	}
	public void setDesignation(String designation) {
		this.designation = designation;
	}
	public void setBlockId(int blockId) {
		this.blockId = blockId;
	}
	public int getDepartmentId() {
		return departmentId;
	}
	public void setDepartmentId(int departmentId) {
		this.departmentId = departmentId;
	}
	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}
	public void setDivisionId(int divisionId) {
		this.divisionId = divisionId;
	}
}
