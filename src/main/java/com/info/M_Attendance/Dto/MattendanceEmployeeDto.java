/*
 * Holds an employee profile: identity and contact details, office entry and leave times, device
 * number, department, designation and location ids, images, signature details and several String
 * flags. It is a plain bean, with one getter and one setter per field and no method reading any
 * other field. Fields are declared both at the top and next to their accessors, which Java accepts
 * in any order. The int ids start at 0, ProjectId starts as "0", and every other field starts as
 * null.
 */
package com.info.M_Attendance.Dto;

public class MattendanceEmployeeDto {
    /**
     * Every String field here starts as null, so code that reads one before it is set must handle
     * null.
     */
    private String BandobastNo;
    private String IsDeleted;
    private String RIName;
    private String empEmailId;
    private String empMobileNo;
    private String empEmpCode;
    private String empAddress;
    /**
     * Entry and leave times are stored as text exactly as given. No accessor parses them or checks
     * their order.
     */
    private String empEntryTime;
    private String empLeaveTime;
    /**
     * empIMEINo is a String, so the number keeps any leading zeros and is compared as text.
     */
    private String empIMEINo;
    private String empCreatedBy;
    private String empCreatedDate;
    private String emppassportImageName;
    private String SpleshScreen;
    /**
     * empfName and emplName are separate from EmpName, and nothing combines them. Setting the
     * parts leaves EmpName unchanged, and setting EmpName leaves the parts unchanged.
     */
    private String empfName;
    private String emplName;
    private String EmpName;
    private String DepartmentType;
    /**
     * DepartmentTypeId, ICDSId, SectorId and BlockId are text ids, while empDivId, empDisId,
     * empTehsilId and empVillageId further down are ints. Comparisons across the two groups need a
     * conversion.
     */
    private String DepartmentTypeId;
    private String Designation;
    private String ICDSName;
    private String ICDSId;
    private String SectorId;
    private String BlockId;
    private String AttendanceTo;
    private String DistrictName;
    /**
     * ProjectId is the only String field with a non-null default, so getProjectId returns "0" when
     * no project was ever set. Calling setProjectId(null) still replaces that default with null.
     */
    private String ProjectId = "0";
    private String IsImage;
    private String SignatureImage;
    /**
     * These accessors appear before the SignatureName field they use. Java resolves fields
     * anywhere in the class body, so moving the declarations does not change behaviour.
     */
    public String getSignatureName() {
        return SignatureName;
    }

    public void setSignatureName(String signatureName) {
        SignatureName = signatureName;
    }

    public String getSignatureDesignation() {
        return SignatureDesignation;
    }

    public void setSignatureDesignation(String signatureDesignation) {
        SignatureDesignation = signatureDesignation;
    }

    private String SignatureName;
    private String SignatureDesignation;


    public String getIsTaskManagement() {
        return IsTaskManagement;
    }

    public void setIsTaskManagement(String isTaskManagement) {
        IsTaskManagement = isTaskManagement;
    }

    private String IsTaskManagement;

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    private String Role;

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getIsLogin() {
        return IsLogin;
    }

    public void setIsLogin(String isLogin) {
        IsLogin = isLogin;
    }

    private String IsLogin;
    public String getSignatureImage() {
        return SignatureImage;
    }

    public void setSignatureImage(String signatureImage) {
        SignatureImage = signatureImage;
    }


    public String getIsImage() {
        return IsImage;
    }


    public void setIsImage(String isImage) {
        IsImage = isImage;
    }
    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getAttendanceTo() {
        return AttendanceTo;
    }

    public void setAttendanceTo(String attendanceTo) {
        AttendanceTo = attendanceTo;
    }

    public String getBlockId() {
        return BlockId;
    }

    public void setBlockId(String blockId) {
        BlockId = blockId;
    }

    public String getSectorId() {
        return SectorId;
    }

    public void setSectorId(String sectorId) {
        SectorId = sectorId;
    }

    public String getICDSId() {
        return ICDSId;
    }

    /**
     * The parameter has the same name as the field, so this is required here, as in setICDSName
     * and setRIName. Without it, the assignment would change only the parameter.
     */
    public void setICDSId(String ICDSId) {
        this.ICDSId = ICDSId;
    }

    /**
     * empId is an int, so an employee whose id was never set reads as 0. It has the same type as
     * punchEmpId in MattendancePunchDto, so the two compare directly.
     */
    private int empId;

    public String getDepartmentTypeId() {
        return DepartmentTypeId;
    }
    public void setDepartmentTypeId(String departmentTypeId) {
        DepartmentTypeId = departmentTypeId;
    }

    public String getICDSName() {
        return ICDSName;
    }

    public void setICDSName(String ICDSName) {
        this.ICDSName = ICDSName;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getDepartmentType() {
        return DepartmentType;
    }

    public void setDepartmentType(String departmentType) {
        DepartmentType = departmentType;
    }

    public String getSpleshScreen() {
        return SpleshScreen;
    }

    public void setSpleshScreen(String spleshScreen) {
        SpleshScreen = spleshScreen;
    }

    public String getBandobastNo() {
        return BandobastNo;
    }

    public void setBandobastNo(String bandobastNo) {
        BandobastNo = bandobastNo;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getRIName() {
        return RIName;
    }

    public void setRIName(String RIName) {
        this.RIName = RIName;
    }



    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }


    public int getEmpId() {
        return empId;
    }

    public void setEmpId(int empId) {
        this.empId = empId;
    }

    public String getEmpfName() {
        return empfName;
    }

    public void setEmpfName(String empfName) {
        this.empfName = empfName;
    }

    public String getEmplName() {
        return emplName;
    }

    public void setEmplName(String emplName) {
        this.emplName = emplName;
    }

    public String getEmpEmailId() {
        return empEmailId;
    }

    public void setEmpEmailId(String empEmailId) {
        this.empEmailId = empEmailId;
    }

    public String getEmpMobileNo() {
        return empMobileNo;
    }

    public void setEmpMobileNo(String empMobileNo) {
        this.empMobileNo = empMobileNo;
    }

    public String getEmpEmpCode() {
        return empEmpCode;
    }

    public void setEmpEmpCode(String empEmpCode) {
        this.empEmpCode = empEmpCode;
    }

    public String getEmpAddress() {
        return empAddress;
    }

    public void setEmpAddress(String empAddress) {
        this.empAddress = empAddress;
    }

    public String getEmpEntryTime() {
        return empEntryTime;
    }

    public void setEmpEntryTime(String empEntryTime) {
        this.empEntryTime = empEntryTime;
    }

    public String getEmpLeaveTime() {
        return empLeaveTime;
    }

    public void setEmpLeaveTime(String empLeaveTime) {
        this.empLeaveTime = empLeaveTime;
    }

    public String getEmpIMEINo() {
        return empIMEINo;
    }

    public void setEmpIMEINo(String empIMEINo) {
        this.empIMEINo = empIMEINo;
    }

    public String getEmpCreatedBy() {
        return empCreatedBy;
    }

    public void setEmpCreatedBy(String empCreatedBy) {
        this.empCreatedBy = empCreatedBy;
    }

    public String getEmpCreatedDate() {
        return empCreatedDate;
    }

    public void setEmpCreatedDate(String empCreatedDate) {
        this.empCreatedDate = empCreatedDate;
    }

    /**
     * The id fields declared after these accessors are ints that start at 0. An id that was never
     * set therefore looks the same as an id actually set to 0.
     */
    public int getEmpDivId() {
        return empDivId;
    }

    public void setEmpDivId(int empDivId) {
        this.empDivId = empDivId;
    }

    private int empDivId;

    public int getEmpDisId() {
        return empDisId;
    }

    public void setEmpDisId(int empDisId) {
        this.empDisId = empDisId;
    }

    private int empDisId;

    public int getEmpTehsilId() {
        return empTehsilId;
    }

    public void setEmpTehsilId(int empTehsilId) {
        this.empTehsilId = empTehsilId;
    }

    private int empTehsilId;

    public int getEmpVillageId() {
        return empVillageId;
    }

    public void setEmpVillageId(int empVillageId) {
        this.empVillageId = empVillageId;
    }

    private int empVillageId;

    public int getEmpDesignationId() {
        return empDesignationId;
    }

    public void setEmpDesignationId(int empDesignationId) {
        this.empDesignationId = empDesignationId;
    }

    private int empDesignationId;

    /**
     * isApproved, like IsLogin, IsImage and IsTaskManagement, is a String rather than a boolean.
     * This class does not define which strings count as true.
     */
    public String getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(String isApproved) {
        this.isApproved = isApproved;
    }

    private String isApproved;



    /**
     * Only the image name is held, as text. Nothing here loads the file or checks that the name
     * exists.
     */
    public String getEmppassportImageName() {
        return emppassportImageName;
    }

    public void setEmppassportImageName(String emppassportImageName) {
        this.emppassportImageName = emppassportImageName;
    }

}
