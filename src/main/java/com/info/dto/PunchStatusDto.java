/*
 * Holds one day's status entry: an id, the date as text and the status as text, with a getter and
 * setter for each and no logic; a new object reads 0 and null until set.
 */
package com.info.dto;

public class PunchStatusDto {

	private int punchDayStatusId;
	private String punchDayStatusDate;
	private String punchDayStatus;

	public int getPunchDayStatusId() {
		return punchDayStatusId;
	}

	public void setPunchDayStatusId(int punchDayStatusId) {
		this.punchDayStatusId = punchDayStatusId;
	}

	public String getPunchDayStatusDate() {
		return punchDayStatusDate;
	}

	public void setPunchDayStatusDate(String punchDayStatusDate) {
		this.punchDayStatusDate = punchDayStatusDate;
	}

	public String getPunchDayStatus() {
		return punchDayStatus;
	}

	public void setPunchDayStatus(String punchDayStatus) {
		this.punchDayStatus = punchDayStatus;
	}

}
