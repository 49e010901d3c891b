/*
 * Holds a dispensary's record as sixteen String properties: its name, location and coordinates,
 * contact numbers, open hours, point-of-contact details, image, district and status flags. Each
 * has a plain getter and setter. It implements Serializable, and since every field is a String,
 * whole instances can go through Java serialization. Unlike the other DTOs here, every field
 * starts as an empty string rather than null, so a fresh instance returns "" from each getter
 * until a setter stores something else.
 */
package com.info.M_Attendance.Dto;

import java.io.Serializable;

public class DispensaryDto implements Serializable {
    /**
     * Because of the empty-string defaults, a null check alone does not show whether a value was
     * supplied; an emptiness check is needed as well. A setter can still store null, and the
     * getter then returns null.
     */
    private String CreatedDate = "";
    private String Location = "";
    private String MobileNo = "";
    private String LandLineNo = "";
    private String OpenHours = "";
    private String DispensaryId = "";
    private String IsDeleted = "";
    private String DispensaryImage = "";
    private String DispensaryName = "";
    private String DistrictId = "";
    private String DistrictName = "";
    private String IsActive = "";
    /**
     * Latitude and Longitude are kept as text, so any map or distance use has to parse them first.
     * No accessor here converts them.
     */
    private String Latitude = "";
    private String POCContactNo = "";
    private String POCName = "";
    private String Longitude = "";

    public String getDispensaryId(){
        return DispensaryId;
    }
    /**
     * Setters store the argument exactly as given, with no trimming or validation, and replace the
     * empty default.
     */
    public void setDispensaryId(String dispensaryId){
        this.DispensaryId = dispensaryId;
    }
    public String getDispensaryName(){
        return DispensaryName;
    }
    public void setDispensaryName(String dispensaryName){
        this.DispensaryName = dispensaryName;
    }
    public String getLocation(){
        return Location;
    }
    public void setLocation(String location){
        this.Location = location;
    }
    public String getLatitude(){
        return Latitude;
    }
    public void setLatitude(String latitude){
        this.Latitude = latitude;
    }
    public String getLongitude(){
        return Longitude;
    }
    public void setLongitude(String longitude){
        this.Longitude = longitude;
    }
    public String getMobileNo(){
        return MobileNo;
    }
    public void setMobileNo(String mobileNo){
        this.MobileNo = mobileNo;
    }public String getLandLineNo(){
        return LandLineNo;
    }
    public void setLandLineNo(String landLineNo){
        this.LandLineNo = landLineNo;
    }
    public String getOpenHours(){
        return OpenHours;
    }

    public void setOpenHours(String openHours){
        this.OpenHours = openHours;
    }

    public String getPOCName(){
        return POCName;
    }
    public void setPOCName(String pocName){
        this.POCName = pocName;
    }
    public String getPOCContactNo(){
        return POCContactNo;
    }
    public void setPOCContactNo(String pocContactNo){
        this.POCContactNo = pocContactNo;
    }
    public String getDispensaryImage(){
        return DispensaryImage;
    }
    public void setDispensaryImage(String dispensaryImage){
        this.DispensaryImage = dispensaryImage;
    }
    public String getDistrictId(){
        return DistrictId;
    }
    public void setDistrictId(String districtId){
        this.DistrictId = districtId;
    }
    /**
     * IsActive and IsDeleted are separate String flags. No accessor keeps them consistent with
     * each other.
     */
    public String getIsActive(){
        return IsActive;
    }
    public void setIsActive(String isActive){
        this.IsActive = isActive;
    }
    public String getIsDeleted(){
        return IsDeleted;
    }
    public void setIsDeleted(String isDeleted){
        this.IsDeleted = isDeleted;
    }
    public String getCreatedDate(){
        return CreatedDate;
    }
    public void setCreatedDate(String createdDate){
        this.CreatedDate = createdDate;
    }
    /**
     * DistrictName is set independently of DistrictId, so nothing here keeps the name matching the
     * id.
     */
    public String getDistrictName(){
        return DistrictName;
    }
    public void setDistrictName(String districtName){
        this.DistrictName = districtName;
    }

}
