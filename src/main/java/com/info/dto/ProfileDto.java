/*
 * Mutable holder for what a profile view displays: text fields describing the employee plus two
 * Bitmaps. Nothing is validated or derived. Each getter returns exactly what was last stored, or
 * null for any field never set, so a view reading it must allow for missing values.
 */
package com.info.dto;

import android.graphics.Bitmap;

/**
 * What the profile dialog shows: the employee's details, photo and the signing authority's
 * signature.
 */
public class ProfileDto {

	private String name;
	private String mobileNo;
	private String address;
	private String institution;
	private String designation;
	/**
	 * Only the image's name; the decoded picture is held separately in profileBitmap.
	 */
	private String photoImageName;
	private String created_date;
	/**
	 * Null until setProfileBitmap runs, so a view must allow for a photo that is not loaded yet.
	 */
	private Bitmap profileBitmap;
	private Bitmap authoritySignatureBitmap;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getInstitution() {
		return institution;
	}
	public void setInstitution(String institution) {
		this.institution = institution;
	}
	public String getDesignation() {
		return designation;
	}
	public void setDesignation(String designation) {
		this.designation = designation;
	}
	public String getPhotoImageName() {
		return photoImageName;
	}
	public void setPhotoImageName(String photoImageName) {
		this.photoImageName = photoImageName;
	}
	public String getCreated_date() {
		return created_date;
	}
	public Bitmap getProfileBitmap() {
		return profileBitmap;
	}
	public void setProfileBitmap(Bitmap profileBitmap) {
		this.profileBitmap = profileBitmap;
	}
	public Bitmap getAuthoritySignatureBitmap() {
		return authoritySignatureBitmap;
	}
}
