/*
 * Carries one doctor's schedule at a dispensary as text fields, each behind a getter and setter
 * pair that stores and returns the value unchanged. Every value, including the ids, the FromTime
 * and ToTime pair and the IsActive and IsDeleted flags, is a String, so callers parse or compare
 * them themselves. No accessor converts or validates anything, and the fields are not linked to
 * each other.
 */
package com.info.M_Attendance.Dto;

public class DispensaryDoctorScheduleDto {
    /**
     * These fields have package access, so classes in com.info.M_Attendance.Dto can read or write
     * them directly without the accessors. Each starts as null until set.
     */
    String CreatedDate;
    String DispensaryId;
    String DoctorName;
    String DoctorScheduleId;
    String DutyDays;
    String Education;
    String FromTime;
    String IsActive;
    String IsDeleted;
    String ToTime;

    /**
     * The accessors follow the bean naming pattern, so the exposed property is createdDate while
     * the field is CreatedDate. Anything that matches by field name rather than by accessor sees
     * the capitalised form.
     */
    public String getCreatedDate() {
        return this.CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
    }

    public String getDispensaryId() {
        return this.DispensaryId;
    }

    public void setDispensaryId(String dispensaryId) {
        this.DispensaryId = dispensaryId;
    }

    public String getDoctorName() {
        return this.DoctorName;
    }

    public void setDoctorName(String doctorName) {
        this.DoctorName = doctorName;
    }

    public String getDoctorScheduleId() {
        return this.DoctorScheduleId;
    }

    public void setDoctorScheduleId(String doctorScheduleId) {
        this.DoctorScheduleId = doctorScheduleId;
    }

    public String getDutyDays() {
        return this.DutyDays;
    }

    /**
     * DutyDays is one free-text value, not a list, so any split into single days happens in the
     * caller.
     */
    public void setDutyDays(String dutyDays) {
        this.DutyDays = dutyDays;
    }

    public String getEducation() {
        return this.Education;
    }

    public void setEducation(String education) {
        this.Education = education;
    }

    public String getFromTime() {
        return this.FromTime;
    }

    public void setFromTime(String fromTime) {
        this.FromTime = fromTime;
    }

    public String getIsActive() {
        return this.IsActive;
    }

    public void setIsActive(String isActive) {
        this.IsActive = isActive;
    }

    public String getIsDeleted() {
        return this.IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public String getToTime() {
        return this.ToTime;
    }

    public void setToTime(String toTime) {
        this.ToTime = toTime;
    }
}
