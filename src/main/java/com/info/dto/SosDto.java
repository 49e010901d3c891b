package com.info.dto;

/**
 * One SOS help number (a row of SOS_Table).
 */
public class SosDto {

	private String contactNo;

	public String getContactNo() {
		return contactNo;
	}
	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}
}
