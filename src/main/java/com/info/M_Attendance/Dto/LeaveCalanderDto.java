/*
 * Describes one government leave entry for a calendar: its date, weekday, leave name, department
 * type and status, held as String fields behind getter and setter pairs. Nothing derives Day from
 * Date or links DepartmentType to DepartmentTypeId. Each value is stored exactly as set.
 */
package com.info.M_Attendance.Dto;

public class LeaveCalanderDto {
    /**
     * Date is a String, not a date type, so no parsing or format check happens here. Fields are
     * package-private and start as null, so same-package code can assign them without the setters.
     */
    String Date;
    String Day;
    String CreatedDate;
    String GovtLeaveId;
    String GovtLeave;
    String IsActive;
    String DepartmentType;
    String DepartmentTypeId;
    public String getGovtLeaveId() {
        return this.GovtLeaveId;
    }

    public void setGovtLeaveId(String govtLeaveId) {
        this.GovtLeaveId = govtLeaveId;
    }

    public String getGovtLeave() {
        return this.GovtLeave;
    }

    public void setGovtLeave(String govtLeave) {
        this.GovtLeave = govtLeave;
    }

    public String getDay() {
        return this.Day;
    }

    public void setDay(String day) {
        this.Day = day;
    }

    public String getDate() {
        return this.Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public String getIsActive() {
        return this.IsActive;
    }

    public void setIsActive(String isActive) {
        this.IsActive = isActive;
    }
    /**
     * DepartmentTypeId is text here, as it is in MattendanceEmployeeDto, so the two can be
     * compared directly as strings.
     */
    public String getDepartmentTypeId(){
        return  DepartmentTypeId;
    }
    public void setDepartmentTypeId(String departmentTypeId){
        this.DepartmentTypeId = departmentTypeId;
    }

    public String getCreatedDate(){
        return  CreatedDate;
    }
    public void setCreatedDate(String createdDate){
        this.CreatedDate = createdDate;
    }
    public String getDepartmentType(){
        return  DepartmentType;
    }
    public void setDepartmentType(String departmentType){
        this.DepartmentType = departmentType;
    }
}
