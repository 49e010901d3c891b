/*
 * Mutable holder for one contact: two ids, name, designation and phone number, set through plain
 * setters. No field is checked or defaulted beyond Java's 0 and null, so a contact built without
 * setContactNumber returns null from getContactNumber.
 */
package com.info.dto;

/**
 * A top contact or a local department contact.
 */
public class TopContactDto {

	private int contactId;
	/**
	 * Stored separately from contactId; the setters do not link them.
	 */
	private int contactServerId;
	private String contactName;
	private String contactDesignation;
	private String contactNumber;

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}
	public int getContactServerId() {
		return contactServerId;
	}
	public void setContactServerId(int contactServerId) {
		this.contactServerId = contactServerId;
	}
	public String getContactName() {
		return contactName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public String getContactDesignation() {
		return contactDesignation;
	}
	public void setContactDesignation(String contactDesignation) {
		this.contactDesignation = contactDesignation;
	}
	public String getContactNumber() {
		return contactNumber;
	}
	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}
}
