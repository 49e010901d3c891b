/*
 * Records one attendance punch with its ids, several date and time fields, coordinates, device
 * number and status, plus separate image, comment and reason fields for the in and out sides. Each
 * field has a plain getter and setter, and no method derives one field from another. The date and
 * time fields therefore hold only what callers set on each. Int fields start at 0 and String
 * fields at null.
 */
package com.info.M_Attendance.Dto;

public class MattendancePunchDto {
    /**
     * punchId and punchEmpId are ints, so unset values read as 0. punchEmpId has the same type as
     * empId in MattendanceEmployeeDto, so they compare without conversion.
     */
    private int punchId;
    private String punchTime;
    private String punchDate;
    /**
     * The coordinates are text. Any distance or map use must parse them, and nothing in this class
     * does.
     */
    private String punchLat;
    private String punchLng;
    private int punchEmpId;
    private String punchIMEINo;

    public int getPunchEmpDeptId() {
        return punchEmpDeptId;
    }

    public void setPunchEmpDeptId(int punchEmpDeptId) {
        this.punchEmpDeptId = punchEmpDeptId;
    }

    private int punchEmpDeptId;
    private String punchStatus;

    /**
     * punchDateTime is stored on its own, so setting punchDate and punchTime does not update it.
     * Callers must set whichever form they later read.
     */
    public String getPunchDateTime() {
        return punchDateTime;
    }

    public void setPunchDateTime(String punchDateTime) {
        this.punchDateTime = punchDateTime;
    }

    private String punchDateTime;

    public String getPunchStatus() {
        return punchStatus;
    }

    public void setPunchStatus(String punchStatus) {
        this.punchStatus = punchStatus;
    }



    public int getPunchId() {
        return punchId;
    }

    public void setPunchId(int punchId) {
        this.punchId = punchId;
    }

    public String getPunchTime() {
        return punchTime;
    }

    public void setPunchTime(String punchTime) {
        this.punchTime = punchTime;
    }

    public String getPunchDate() {
        return punchDate;
    }

    public void setPunchDate(String punchDate) {
        this.punchDate = punchDate;
    }

    public String getPunchLat() {
        return punchLat;
    }

    public void setPunchLat(String punchLat) {
        this.punchLat = punchLat;
    }

    public String getPunchLng() {
        return punchLng;
    }

    public void setPunchLng(String punchLng) {
        this.punchLng = punchLng;
    }

    public int getPunchEmpId() {
        return punchEmpId;
    }

    public void setPunchEmpId(int punchEmpId) {
        this.punchEmpId = punchEmpId;
    }

    public String getPunchIMEINo() {
        return punchIMEINo;
    }

    public void setPunchIMEINo(String punchIMEINo) {
        this.punchIMEINo = punchIMEINo;
    }


    public String getIsOutOfOffice() {
        return IsOutOfOffice;
    }

    public void setIsOutOfOffice(String isOutOfOffice) {
        IsOutOfOffice = isOutOfOffice;
    }

    /**
     * IsOutOfOffice is a String flag rather than a boolean, and it starts as null.
     */
    private  String IsOutOfOffice;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    /**
     * This Date is a String field, not a date type, so no parsing or format check happens here.
     */
    private String Date;

    public String getAttendanceImage() {
        return AttendanceImage;
    }

    public void setAttendanceImage(String attendanceImage) {
        AttendanceImage = attendanceImage;
    }

    /**
     * AttendanceImage and Comment hold the in side of the punch, and AttendanceImageOut and
     * CommentOut hold the out side. The in pair carries no In suffix, unlike ReasonIdIn.
     */
    private String AttendanceImage;
    private String Comment;

    public String getAttendanceImageOut() {
        return AttendanceImageOut;
    }

    public void setAttendanceImageOut(String attendanceImageOut) {
        AttendanceImageOut = attendanceImageOut;
    }

    public String getComment() {
        return Comment;
    }
    public void setComment(String comment) {
        Comment = comment;
    }

    private String AttendanceImageOut;
    private String CommentOut;

    public String getReasonIdIn() {
        return ReasonIdIn;
    }
    public void setReasonIdIn(String reasonIdIn) {
        ReasonIdIn = reasonIdIn;
    }

    /**
     * Reason ids are text here, while ReasonTypeDto keeps ReasonId as an int, so matching a punch
     * to a reason needs a conversion. Integer.parseInt, for example, throws a
     * NumberFormatException on null or non-numeric text.
     */
    private String ReasonIdIn;

    public String getReasonIdOut() {
        return ReasonIdOut;
    }

    public void setReasonIdOut(String reasonIdOut) {
        ReasonIdOut = reasonIdOut;
    }

    private String  ReasonIdOut;

    public String getCommentOut() {
        return CommentOut;
    }

    public void setCommentOut(String commentOut) {
        CommentOut = commentOut;
    }
}
