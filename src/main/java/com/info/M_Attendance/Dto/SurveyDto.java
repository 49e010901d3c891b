/*
 * Holds one audit and service record: audit id, status and auditor, work order number and date,
 * service status and technician, customer contact details, service coordinates and notes, plus
 * Temp_ID and Eurl. All nineteen fields are private Strings declared after their accessors, each
 * with a getter and setter that store and return the value unchanged, so every field is null until
 * set. Id and name pairs such as Service_Emp_ID and TechName, or Service_Customer_ID and
 * CustomerName, are set independently, and nothing keeps them matching.
 */
package com.info.M_Attendance.Dto;

public class SurveyDto {


    public String getAudit_ID() {
        return Audit_ID;
    }

    /**
     * The parameter audit_ID differs from the field Audit_ID only in case, so the bare assignment
     * reaches the field. A parameter spelled exactly like the field would need this.
     */
    public void setAudit_ID(String audit_ID) {
        Audit_ID = audit_ID;
    }


    public String getAudit_Status() {
        return Audit_Status;
    }

    public void setAudit_Status(String audit_Status) {
        Audit_Status = audit_Status;
    }

    public String getAudit_Auditor_ID() {
        return Audit_Auditor_ID;
    }

    public void setAudit_Auditor_ID(String audit_Auditor_ID) {
        Audit_Auditor_ID = audit_Auditor_ID;
    }

    public String getAuditorName() {
        return AuditorName;
    }

    /**
     * Here the parameter has the field's exact name, so this is what makes the assignment reach
     * the field.
     */
    public void setAuditorName(String AuditorName) {
        this.AuditorName = AuditorName;
    }


    public String getWork_Order_No() {
        return Work_Order_No;
    }

    public void setWork_Order_No(String work_Order_No) {
        Work_Order_No = work_Order_No;
    }

    /**
     * Work_Date is text, so no date parsing or format check is done.
     */
    public String getWork_Date() {
        return Work_Date;
    }

    public void setWork_Date(String work_Date) {
        Work_Date = work_Date;
    }

    public String getService_Status() {
        return Service_Status;
    }

    public void setService_Status(String service_Status) {
        Service_Status = service_Status;
    }

    public String getService_Emp_ID() {
        return Service_Emp_ID;
    }

    public void setService_Emp_ID(String service_Emp_ID) {
        Service_Emp_ID = service_Emp_ID;
    }

    public String getTechName() {
        return TechName;
    }

    public void setTechName(String techName) {
        TechName = techName;
    }

    public String getService_Customer_ID() {
        return Service_Customer_ID;
    }

    public void setService_Customer_ID(String service_Customer_ID) {
        Service_Customer_ID = service_Customer_ID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getCustomerEmail() {
        return CustomerEmail;
    }

    public void setCustomerEmail(String CustomerEmail) {
        this.CustomerEmail = CustomerEmail;
    }

    public String getCustomerCell() {
        return CustomerCell;
    }

    public void setCustomerCell(String CustomerCell) {
        this.CustomerCell = CustomerCell;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String CustomerAddress) {
        this.CustomerAddress = CustomerAddress;
    }

    /**
     * The service coordinates are text, so any map or distance use must parse them first.
     */
    public String getServiceLat() {
        return ServiceLat;
    }

    public void setServiceLat(String serviceLat) {
        ServiceLat = serviceLat;
    }

    public String getServiceLong() {
        return ServiceLong;
    }

    public void setServiceLong(String serviceLong) {
        ServiceLong = serviceLong;
    }

    public String getService_Notes() {
        return Service_Notes;
    }

    public void setService_Notes(String service_Notes) {
        Service_Notes = service_Notes;
    }

    public String getTemp_ID() {
        return Temp_ID;
    }

    public void setTemp_ID(String temp_ID) {
        Temp_ID = temp_ID;
    }

    /**
     * Eurl is stored and returned exactly as given, with no check of its form.
     */
    public String getEurl() {
        return Eurl;
    }

    public void setEurl(String eurl) {
        Eurl = eurl;
    }



    /**
     * The fields come after the accessors, which Java allows. Each String starts as null.
     */
    private String Audit_ID;
    private String Audit_Status;
    private String Audit_Auditor_ID;
    private String AuditorName;
    private String Work_Order_No;
    private String Work_Date;
    private String Service_Status;
    private  String Service_Emp_ID;
    private String TechName;
    private String Service_Customer_ID;
    private String CustomerName;
    private String CustomerEmail;
    private String CustomerCell;
    private String CustomerAddress;
    private  String ServiceLat;
    private String ServiceLong;
    private String Service_Notes;
    private String Temp_ID;
    private String Eurl;

}
