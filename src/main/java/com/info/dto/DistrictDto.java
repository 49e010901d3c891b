/*
 * Holds one district: a name, coordinates kept as text, the ids of the state and division it
 * belongs to, and a separate server id, with a getter and setter for each field and no logic.
 */
package com.info.dto;

public class DistrictDto {

	private int disId;
	/**
	 * Stored as text with no parsing or range check, so an empty or non-numeric value is kept as
	 * is.
	 */
	private String disLat;
	private String disLng;
	private String disName;
	private int disStateId;
	private int disDivisionId;
	private int disServerId;

	public int getDisId() {
		return disId;
	}

	public void setDisId(int disId) {
		this.disId = disId;
	}

	public String getDisName() {
		return disName;
	}

	public void setDisName(String disName) {
		this.disName = disName;
	}

	public String getDisLat() {
		return disLat;
	}

	public void setDisLat(String disLat) {
		this.disLat = disLat;
	}

	public String getDisLng() {
		return disLng;
	}

	public void setDisLng(String disLng) {
		this.disLng = disLng;
	}

	public int getDisStateId() {
		return disStateId;
	}

	public void setDisStateId(int disStateId) {
		this.disStateId = disStateId;
	}

	public int getDisDivisionId() {
		return disDivisionId;
	}

	public void setDisDivisionId(int disDivisionId) {
		this.disDivisionId = disDivisionId;
	}

	public int getDisServerId() {
		return disServerId;
	}

	public void setDisServerId(int disServerId) {
		this.disServerId = disServerId;
	}

}
