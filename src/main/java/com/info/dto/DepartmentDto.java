/*
 * Holds one department record: a name, a coordinate pair kept as text, integer links to a state,
 * block, district and division, a sector id, and a separate server id. It is a plain bean with a
 * getter and setter for each field and no validation, so any value, including 0 or null, is stored
 * as given.
 */
package com.info.dto;

public class DepartmentDto {
	private int departmentId;
	/**
	 * Kept separate from departmentId; nothing here derives one from the other.
	 */
	private int departmentServerId;
	private String departmentName;
	/**
	 * Latitude and longitude stay as strings and are never parsed here.
	 */
	private String departmentLat;
	private String departmentLng;
	/**
	 * The type is held twice, as text here and as an integer in departmentTypeId; setting one
	 * leaves the other unchanged, so a caller that changes the type must update both.
	 */
	private String departmentType;
	private int departmentStateId;
	private int departmentBlockId;
	private int departmentDistrictId;
	private int departmentDivisionId;
	private int departmentTypeId;
	private int sectorId;

	public int getSectorId() {
		return sectorId;
	}

	public void setSectorId(int sectorId) {
		this.sectorId = sectorId;
	}

	public int getDepartmentTypeId() {
		return departmentTypeId;
	}

	public void setDepartmentTypeId(int departmentTypeId) {
		this.departmentTypeId = departmentTypeId;
	}

	public int getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(int departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getDepartmentLat() {
		return departmentLat;
	}

	public void setDepartmentLat(String departmentLat) {
		this.departmentLat = departmentLat;
	}

	public String getDepartmentLng() {
		return departmentLng;
	}

	public void setDepartmentLng(String departmentLng) {
		this.departmentLng = departmentLng;
	}

	public String getDepartmentType() {
		return departmentType;
	}

	public void setDepartmentType(String departmentType) {
		this.departmentType = departmentType;
	}

	public int getDepartmentStateId() {
		return departmentStateId;
	}

	public void setDepartmentStateId(int departmentStateId) {
		this.departmentStateId = departmentStateId;
	}

	public int getDepartmentBlockId() {
		return departmentBlockId;
	}

	public void setDepartmentBlockId(int departmentBlockId) {
		this.departmentBlockId = departmentBlockId;
	}

	public int getDepartmentDistrictId() {
		return departmentDistrictId;
	}

	public void setDepartmentDistrictId(int departmentDistrictId) {
		this.departmentDistrictId = departmentDistrictId;
	}

	public int getDepartmentDivisionId() {
		return departmentDivisionId;
	}

	public void setDepartmentDivisionId(int departmentDivisionId) {
		this.departmentDivisionId = departmentDivisionId;
	}

	public int getDepartmentServerId() {
		return departmentServerId;
	}

	public void setDepartmentServerId(int departmentServerId) {
		this.departmentServerId = departmentServerId;
	}

}
