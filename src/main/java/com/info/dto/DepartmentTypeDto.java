/*
 * Holds a department type's id, its name and a separate server id as a plain bean.
 */
package com.info.dto;

public class DepartmentTypeDto {
	/**
	 * Both int fields are declared in one statement, and each reads 0 until its setter runs.
	 */
	private int DepartmentTypeId, DepartmentTypeIdServerId;
	private String DepartmentTypeName;

	public int getDepartmentTypeIdServerId() {
		return DepartmentTypeIdServerId;
	}

	public void setDepartmentTypeIdServerId(int departmentTypeIdServerId) {
		DepartmentTypeIdServerId = departmentTypeIdServerId;
	}

	public int getDepartmentTypeId() {
		return DepartmentTypeId;
	}

	public void setDepartmentTypeId(int departmentTypeId) {
		DepartmentTypeId = departmentTypeId;
	}

	public String getDepartmentTypeName() {
		return DepartmentTypeName;
	}

	public void setDepartmentTypeName(String departmentTypeName) {
		DepartmentTypeName = departmentTypeName;
	}

}
