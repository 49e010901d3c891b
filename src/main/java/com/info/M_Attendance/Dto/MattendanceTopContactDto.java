/*
 * A plain holder for one contact row, with each column as a field behind a getter and setter and
 * no logic of its own.
 */
package com.info.M_Attendance.Dto;

/**
 * A top contact of TABLE_TOP_CONTACT_Angadvadi.
 */
public class MattendanceTopContactDto {

    private int contactId;
    private String contactName;
    private String contactDesignation;
    /**
     * contactNumber is a String, so leading zeros or a plus sign survive as stored.
     */
    private String contactNumber;
    private String contactdivid;
    /**
     * seqNo is a String, so comparing it directly orders it as text: "10" comes before "9".
     */
    private String seqNo;

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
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

    public String getContactdivid() {
        return contactdivid;
    }

    public void setContactdivid(String contactdivid) {
        this.contactdivid = contactdivid;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }
}
