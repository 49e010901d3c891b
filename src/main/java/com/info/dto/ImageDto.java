/*
 * Holds one submitted item and its media: an int id, a location as text, a sender name, contact
 * and device number, category and type ids as strings, a message with its title and date, and
 * names or paths for an image, thumbnail, video, audio file and document. It can also carry a
 * decoded Android Bitmap beside those names. It has no logic; every field is set and read through
 * its own accessor pair.
 */
package com.info.dto;

import android.graphics.Bitmap;

public class ImageDto {

	private int id;
	/**
	 * Latitude and longitude are text, and the longitude is read through getLongi.
	 */
	private String Lat;
	private String Longi;
	private String Category;
	private String Name;
	private String ContactInfo;
	private String IMEINo;
	/**
	 * Both ids are strings here, unlike the int ids in the other DTOs, so a caller must convert
	 * before comparing them with those.
	 */
	private String FeedsbackCategoryId;
	private String DepartmentTypeId;

	private String msgDate;
	private String msg;
	private String title;
	private String ImageName;
	private String imageNameThamb;
	private String Description;
	/**
	 * Date and time are two separate strings with no parsing, so nothing stops them being set out
	 * of step.
	 */
	private String CorpDate;
	private String CorpTime;

	private String vedioName;
	private String AudioPath;
	private String docPath;

	public String getDocPath() {
		return docPath;
	}

	public void setDocPath(String docPath) {
		this.docPath = docPath;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getAudioPath() {
		return AudioPath;
	}

	public void setAudioPath(String audioPath) {
		AudioPath = audioPath;
	}

	public String getCategory() {
		return Category;
	}

	public void setCategory(String category) {
		Category = category;
	}

	public String getVedioName() {
		return vedioName;
	}

	public void setVedioName(String vedioName) {
		this.vedioName = vedioName;
	}

	/**
	 * Holds the decoded image in memory, unlike the other media fields, which hold only names or
	 * paths; it is declared among the accessors but is an ordinary instance field.
	 */
	private Bitmap imgBitMap;

	public String getContactInfo() {
		return ContactInfo;
	}

	public void setContactInfo(String contactInfo) {
		ContactInfo = contactInfo;
	}

	public String getIMEINo() {
		return IMEINo;
	}

	public void setIMEINo(String iMEINo) {
		IMEINo = iMEINo;
	}

	public String getMsgDate() {
		return msgDate;
	}

	public void setMsgDate(String msgDate) {
		this.msgDate = msgDate;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageNameThamb() {
		return imageNameThamb;
	}

	public void setImageNameThamb(String imageNameThamb) {
		this.imageNameThamb = imageNameThamb;
	}

	public Bitmap getImgBitMap() {
		return imgBitMap;
	}

	public void setImgBitMap(Bitmap imgBitMap) {
		this.imgBitMap = imgBitMap;
	}

	public String getImageName() {
		return ImageName;
	}

	public void setImageName(String imageName) {
		ImageName = imageName;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getCorpDate() {
		return CorpDate;
	}

	public void setCorpDate(String corpDate) {
		CorpDate = corpDate;
	}

	public String getCorpTime() {
		return CorpTime;
	}

	public String getDepartmentTypeId() {
		return DepartmentTypeId;
	}

	public void setDepartmentTypeId(String departmentTypeId) {
		DepartmentTypeId = departmentTypeId;
	}

	public String getFeedsbackCategoryId() {
		return FeedsbackCategoryId;
	}

	public void setFeedsbackCategoryId(String feedsbackCategoryId) {
		FeedsbackCategoryId = feedsbackCategoryId;
	}

	public void setCorpTime(String corpTime) {
		CorpTime = corpTime;
	}

	public String getLat() {
		return Lat;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public String getLongi() {
		return Longi;
	}

	public void setLongi(String longi) {
		Longi = longi;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
