/*
 * Holds one division: a name, text coordinates, the id of its state and a separate server id. A
 * new object reads 0 for every id and null for every string until the setters run.
 */
package com.info.dto;

public class DivisionDto {

	private int divId;
	private String divName;
	private String divLat;
	private String divLng;
	private int divStateId;
	/**
	 * Not linked to divId by any code here.
	 */
	private int divServerId;

	public int getDivStateId() {
		return divStateId;
	}

	public void setDivStateId(int divStateId) {
		this.divStateId = divStateId;
	}

	public int getDivId() {
		return divId;
	}

	public void setDivId(int divId) {
		this.divId = divId;
	}

	public String getDivName() {
		return divName;
	}

	public void setDivName(String divName) {
		this.divName = divName;
	}

	public String getDivLat() {
		return divLat;
	}

	public void setDivLat(String divLat) {
		this.divLat = divLat;
	}

	public String getDivLng() {
		return divLng;
	}

	public void setDivLng(String divLng) {
		this.divLng = divLng;
	}

	public int getDivServerId() {
		return divServerId;
	}

	public void setDivServerId(int divServerId) {
		this.divServerId = divServerId;
	}

}
