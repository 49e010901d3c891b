/*
 * Holds one punch record: the employee and department ids, the device number, a status,
 * coordinates as text, and the moment of the punch held as a combined date-time plus separate date
 * and time strings. It is a plain bean with no logic.
 */
package com.info.dto;

public class PunchDto {

	private int punchId;
	/**
	 * punchDateTime, punchDate and punchTime are independent fields; setting one neither derives
	 * nor updates the others, so the caller must keep them consistent.
	 */
	private String punchDateTime;
	private String punchStatus;
	private String punchTime;
	private String punchDate;
	private String punchLat;
	private String punchLng;
	private int punchEmpId;
	private String punchIMEINo;
	private int punchEmpDeptId;
	/**
	 * A further date field with a capitalised name, read through getDate and distinct from
	 * punchDate.
	 */
	private String Date;

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public int getPunchEmpDeptId() {
		return punchEmpDeptId;
	}

	public void setPunchEmpDeptId(int punchEmpDeptId) {
		this.punchEmpDeptId = punchEmpDeptId;
	}

	public String getPunchStatus() {
		return punchStatus;
	}

	public void setPunchStatus(String punchStatus) {
		this.punchStatus = punchStatus;
	}

	public String getPunchDateTime() {
		return punchDateTime;
	}

	public void setPunchDateTime(String punchDateTime) {
		this.punchDateTime = punchDateTime;
	}

	public int getPunchId() {
		return punchId;
	}

	public void setPunchId(int punchId) {
		this.punchId = punchId;
	}

	public String getPunchTime() {
		return punchTime;
	}

	public void setPunchTime(String punchTime) {
		this.punchTime = punchTime;
	}

	public String getPunchDate() {
		return punchDate;
	}

	public void setPunchDate(String punchDate) {
		this.punchDate = punchDate;
	}

	public String getPunchLat() {
		return punchLat;
	}

	public void setPunchLat(String punchLat) {
		this.punchLat = punchLat;
	}

	public String getPunchLng() {
		return punchLng;
	}

	public void setPunchLng(String punchLng) {
		this.punchLng = punchLng;
	}

	public int getPunchEmpId() {
		return punchEmpId;
	}

	public void setPunchEmpId(int punchEmpId) {
		this.punchEmpId = punchEmpId;
	}

	public String getPunchIMEINo() {
		return punchIMEINo;
	}

	public void setPunchIMEINo(String punchIMEINo) {
		this.punchIMEINo = punchIMEINo;
	}

}
