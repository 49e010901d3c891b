/*
 * Holds one contact entry: a person's name, contact text and designation, a category, and both the
 * id and the display name of the department, block, district and division it is tied to, plus a
 * state id and a server id. Each id is stored beside its name, with nothing keeping the pair
 * consistent, so whoever fills the object must set both. It has no logic; unset ints read as 0 and
 * unset strings as null.
 */
package com.info.dto;

public class ContactDto {
	private int conId;

	private String conName;

	private String conContact;

	private String conDesignation;

	private String conCatagory;

	/**
	 * Paired with conDeptName; a new object reads 0 here and null there until both setters run.
	 */
	private int conDeptId;

	private String conDeptName;

	private int conBlockId;

	private String conBlockName;

	private int conDistId;

	private String conDistName;

	private int conDivId;

	private String conDivName;

	/**
	 * The state has only an id, with no name field beside it, unlike department, block, district
	 * and division.
	 */
	private int conStateId;

	/**
	 * Kept apart from conId; no code here ties the two values together.
	 */
	private int conServerId;

	public int getConStateId() {
		return conStateId;
	}

	public void setConStateId(int conStateId) {
		this.conStateId = conStateId;
	}

	public int getConId() {
		return conId;
	}

	public void setConId(int conId) {
		this.conId = conId;
	}

	public String getConName() {
		return conName;
	}

	public void setConName(String conName) {
		this.conName = conName;
	}

	public String getConContact() {
		return conContact;
	}

	public void setConContact(String conContact) {
		this.conContact = conContact;
	}

	public String getConDesignation() {
		return conDesignation;
	}

	public void setConDesignation(String conDesignation) {
		this.conDesignation = conDesignation;
	}

	public String getConCatagory() {
		return conCatagory;
	}

	public void setConCatagory(String conCatagory) {
		this.conCatagory = conCatagory;
	}

	// =================================Department================================

	public int getConDeptId() {
		return conDeptId;
	}

	public void setConDeptId(int conDeptId) {
		this.conDeptId = conDeptId;
	}

	public String getConDeptName() {
		return conDeptName;
	}

	public void setConDeptName(String conDeptName) {
		this.conDeptName = conDeptName;
	}

	// ========================== Block========================================

	public int getConBlockId() {
		return conBlockId;
	}

	public void setConBlockId(int conBlockId) {
		this.conBlockId = conBlockId;
	}

	public String getConBlockName() {
		return conBlockName;
	}

	public void setConBlockName(String conBlockName) {
		this.conBlockName = conBlockName;
	}

	// ======================District=============================

	public int getConDistId() {
		return conDistId;
	}

	public void setConDistId(int conDistId) {
		this.conDistId = conDistId;
	}

	public String getConDistName() {
		return conDistName;
	}

	public void setConDistName(String conDistName) {
		this.conDistName = conDistName;
	}

	// ======================Division=============================

	public int getConDivId() {
		return conDivId;
	}

	public void setConDivId(int conDivId) {
		this.conDivId = conDivId;
	}

	public String getConDivName() {
		return conDivName;
	}

	public void setConDivName(String conDivName) {
		this.conDivName = conDivName;
	}

	public int getConServerId() {
		return conServerId;
	}

	public void setConServerId(int conServerId) {
		this.conServerId = conServerId;
	}

}
