/*
 * Carries a result string and a list of projects. Each Project holds descriptive, cost, date,
 * location-id and audit fields plus its own list of ProjectStatus entries. A ProjectStatus records
 * one status update with the employee, supervisor and admin ids, their notes, dates and names, and
 * location and coordinate strings. The outer class and both nested classes implement Serializable,
 * and their methods only store and return values and list references. Nearly every Project field
 * is a String, including ids, costs and flags.
 */
package com.info.M_Attendance.ProjectManagement.Dto;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or changing
 * a field in Project or ProjectStatus changes that value, and instances serialized before the
 * change then fail to deserialize.
 */
public class ProjectManagementDto implements Serializable {

    private String Result;
    /**
     * The field and the type share the name Project. Java keeps type names and variable names
     * apart, so List<Project> names the nested class, while a bare Project in an expression inside
     * this class means this field.
     */
    private List<Project> Project;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public List<Project> getProject() {
        return Project;
    }

    public void setProject(List<Project> Project) {
        this.Project = Project;
    }

    public static class Project implements Serializable {

        /**
         * ProjectId is a String here, but ProjectStatus.ProjectId is an int. Linking a status to
         * its project therefore needs a conversion; for example, Integer.parseInt("7") gives 7 to
         * compare with the status's 7.
         */
        private String ProjectId;
        private String ProjectNo;
        private String ProjectName;
        private String Description;
        private String ProjectTypeId;
        /**
         * Cost and payment amounts are Strings, so arithmetic such as comparing PaymentSoFar with
         * ProjectExpectedCost requires parsing first. An unset amount is null at that point.
         */
        private String ProjectExpectedCost;
        private String ProjectCompletionCost;
        private String PaymentSoFar;
        private String ConstructionAgency;
        private String ConstructionLocation;
        private String StartDate;
        private String ExpectedCompletionDate;
        private String CompletionDate;
        private String DesignConsultant;
        private String ProjectManagementConsultant;
        private String Status;
        /**
         * IsDeleted and IsActive are Strings, not booleans, so code that reads them must compare
         * against whatever text the producer supplied. Nothing here restricts their values.
         */
        private String IsDeleted;
        private String IsActive;
        private String CreatedDate;
        private String CreatedBy;
        private String UpdatedDate;
        private String UpdatedBy;
        private String ProjectType;
        /**
         * Inside Project this type resolves to ProjectManagementDto.ProjectStatus, the status
         * class below. The like-named class in GetProjectStatusDto is a separate type and is not
         * assignable to it.
         */
        private List<ProjectStatus> ProjectStatus;
        /**
         * These location ids are set independently. Nothing in the class ties a TehsilId to its
         * DistrictId or DivisionId or checks that they agree.
         */
        private String DivisionId;
        private String DistrictId;
        private String TehsilId;
        private String VillageId;

        private String DepartmentTypeId;

        public String getProjectId() {
            return ProjectId;
        }

        /**
         * Here and in the other setters whose parameter starts in lowercase, the unqualified name
         * on the left is the field. This works only because the two names differ in case; a
         * parameter spelled exactly like the field would shadow it, and the assignment would do
         * nothing.
         */
        public void setProjectId(String projectId) {
            ProjectId = projectId;
        }

        public String getDivisionId() {
            return DivisionId;
        }

        public void setDivisionId(String divisionId) {
            DivisionId = divisionId;
        }

        public String getDistrictId() {
            return DistrictId;
        }

        public void setDistrictId(String districtId) {
            DistrictId = districtId;
        }

        public String getTehsilId() {
            return TehsilId;
        }

        public void setTehsilId(String tehsilId) {
            TehsilId = tehsilId;
        }

        public String getVillageId() {
            return VillageId;
        }

        public void setVillageId(String villageId) {
            VillageId = villageId;
        }

        public String getDepartmentTypeId() {
            return DepartmentTypeId;
        }

        public void setDepartmentTypeId(String departmentTypeId) {
            DepartmentTypeId = departmentTypeId;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String ProjectName) {
            this.ProjectName = ProjectName;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getProjectTypeId() {
            return ProjectTypeId;
        }

        public void setProjectTypeId(String ProjectTypeId) {
            this.ProjectTypeId = ProjectTypeId;
        }

        public String getProjectExpectedCost() {
            return ProjectExpectedCost;
        }

        public void setProjectExpectedCost(String ProjectExpectedCost) {
            this.ProjectExpectedCost = ProjectExpectedCost;
        }

        public String getProjectCompletionCost() {
            return ProjectCompletionCost;
        }

        public void setProjectCompletionCost(String ProjectCompletionCost) {
            this.ProjectCompletionCost = ProjectCompletionCost;
        }

        public String getPaymentSoFar() {
            return PaymentSoFar;
        }

        public void setPaymentSoFar(String PaymentSoFar) {
            this.PaymentSoFar = PaymentSoFar;
        }

        public String getConstructionAgency() {
            return ConstructionAgency;
        }

        public void setConstructionAgency(String ConstructionAgency) {
            this.ConstructionAgency = ConstructionAgency;
        }

        public String getConstructionLocation() {
            return ConstructionLocation;
        }

        public void setConstructionLocation(String ConstructionLocation) {
            this.ConstructionLocation = ConstructionLocation;
        }

        public String getProjectNo() {
            return ProjectNo;
        }

        public void setProjectNo(String ProjectNo) {
            this.ProjectNo = ProjectNo;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getExpectedCompletionDate() {
            return ExpectedCompletionDate;
        }

        public void setExpectedCompletionDate(String ExpectedCompletionDate) {
            this.ExpectedCompletionDate = ExpectedCompletionDate;
        }

        public String getCompletionDate() {
            return CompletionDate;
        }

        public void setCompletionDate(String CompletionDate) {
            this.CompletionDate = CompletionDate;
        }

        public String getDesignConsultant() {
            return DesignConsultant;
        }

        public void setDesignConsultant(String DesignConsultant) {
            this.DesignConsultant = DesignConsultant;
        }

        public String getProjectManagementConsultant() {
            return ProjectManagementConsultant;
        }

        public void setProjectManagementConsultant(String ProjectManagementConsultant) {
            this.ProjectManagementConsultant = ProjectManagementConsultant;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(String IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String IsActive) {
            this.IsActive = IsActive;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(String CreatedBy) {
            this.CreatedBy = CreatedBy;
        }

        public String getUpdatedDate() {
            return UpdatedDate;
        }

        public void setUpdatedDate(String UpdatedDate) {
            this.UpdatedDate = UpdatedDate;
        }

        public String getUpdatedBy() {
            return UpdatedBy;
        }

        public void setUpdatedBy(String UpdatedBy) {
            this.UpdatedBy = UpdatedBy;
        }

        public String getProjectType() {
            return ProjectType;
        }

        public void setProjectType(String ProjectType) {
            this.ProjectType = ProjectType;
        }

        /**
         * The getter returns the list this project holds, so adding a status to the returned list
         * changes this project's statuses. It returns null if the list was never set.
         */
        public List<ProjectStatus> getProjectStatus() {
            return ProjectStatus;
        }

        public void setProjectStatus(List<ProjectStatus> projectStatus) {
            ProjectStatus = projectStatus;
        }
    }

    /**
     * Holds the reporting employee, the supervisor and the admin as three separate int ids. Each
     * has its own notes and date string, and the supervisor and admin also have name and mobile
     * number strings further down. An id left unset reads 0.
     */
    public static class ProjectStatus implements Serializable{

        private int ProjectStatusId;
        private int ProjectId;
        private String Status;
        private String StatusDate;
        private String RealTimePhotos;
        private String Comments;
        /**
         * Location, Lat and Long are free-form Strings, so coordinates must be parsed before any
         * numeric use. No range is enforced here.
         */
        private String Location;
        private String Lat;
        /**
         * A field named Long obscures java.lang.Long in expression context within this class. A
         * call such as Long.parseLong(s) written here would resolve Long to this String field and
         * not compile, so java.lang.Long must be written out in full.
         */
        private String Long;
        private int EmployeeId;
        private int SupervisorEmployeeId;
        private String SupervisorNotes;
        private int AdminEmployeeId;
        private String AdminNotes;
        /**
         * SupervisorDate and AdminDate are separate from StatusDate, and all three are strings
         * kept exactly as given. Putting them in time order needs parsing with a known format.
         */
        private String SupervisorDate;
        private String AdminDate;
        /**
         * These three sit alongside EmployeeId, while the supervisor and the admin each have their
         * own name and mobile fields. One object can therefore carry contact data for up to three
         * people.
         */
        private String EmpFirstName;
        private String EmpLastName;
        private String MobileNo;

        public String getSupervisorName() {
            return SupervisorName;
        }

        public void setSupervisorName(String supervisorName) {
            SupervisorName = supervisorName;
        }

        public String getSupervisorMobileNo() {
            return SupervisorMobileNo;
        }

        public void setSupervisorMobileNo(String supervisorMobileNo) {
            SupervisorMobileNo = supervisorMobileNo;
        }

        public String getAdminName() {
            return AdminName;
        }

        public void setAdminName(String adminName) {
            AdminName = adminName;
        }

        public String getAdminMobileNo() {
            return AdminMobileNo;
        }

        public void setAdminMobileNo(String adminMobileNo) {
            AdminMobileNo = adminMobileNo;
        }

        /**
         * These fields are declared after their accessors, which Java allows anywhere in a class
         * body. Like the other String fields, they stay null until set.
         */
        private String SupervisorName;
        private String SupervisorMobileNo;
        private String AdminName;
        private String AdminMobileNo;

        public int getProjectStatusId() {
            return ProjectStatusId;
        }

        public void setProjectStatusId(int ProjectStatusId) {
            this.ProjectStatusId = ProjectStatusId;
        }

        public int getProjectId() {
            return ProjectId;
        }

        public void setProjectId(int ProjectId) {
            this.ProjectId = ProjectId;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getStatusDate() {
            return StatusDate;
        }

        public void setStatusDate(String StatusDate) {
            this.StatusDate = StatusDate;
        }

        public String getRealTimePhotos() {
            return RealTimePhotos;
        }

        public void setRealTimePhotos(String RealTimePhotos) {
            this.RealTimePhotos = RealTimePhotos;
        }

        public String getComments() {
            return Comments;
        }

        public void setComments(String Comments) {
            this.Comments = Comments;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String Location) {
            this.Location = Location;
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String Lat) {
            this.Lat = Lat;
        }

        public String getLong() {
            return Long;
        }

        public void setLong(String Long) {
            this.Long = Long;
        }

        public int getEmployeeId() {
            return EmployeeId;
        }

        public void setEmployeeId(int EmployeeId) {
            this.EmployeeId = EmployeeId;
        }

        public int getSupervisorEmployeeId() {
            return SupervisorEmployeeId;
        }

        public void setSupervisorEmployeeId(int supervisorEmployeeId) {
            SupervisorEmployeeId = supervisorEmployeeId;
        }

        public String getSupervisorNotes() {
            return SupervisorNotes;
        }

        public void setSupervisorNotes(String supervisorNotes) {
            SupervisorNotes = supervisorNotes;
        }

        public int getAdminEmployeeId() {
            return AdminEmployeeId;
        }

        public void setAdminEmployeeId(int adminEmployeeId) {
            AdminEmployeeId = adminEmployeeId;
        }

        public String getAdminNotes() {
            return AdminNotes;
        }

        public void setAdminNotes(String adminNotes) {
            AdminNotes = adminNotes;
        }

        public String getSupervisorDate() {
            return SupervisorDate;
        }

        public void setSupervisorDate(String supervisorDate) {
            SupervisorDate = supervisorDate;
        }

        public String getAdminDate() {
            return AdminDate;
        }

        public void setAdminDate(String adminDate) {
            AdminDate = adminDate;
        }

        public String getEmpFirstName() {
            return EmpFirstName;
        }

        public void setEmpFirstName(String empFirstName) {
            EmpFirstName = empFirstName;
        }

        public String getEmpLastName() {
            return EmpLastName;
        }

        public void setEmpLastName(String empLastName) {
            EmpLastName = empLastName;
        }

        public String getMobileNo() {
            return MobileNo;
        }

        public void setMobileNo(String mobileNo) {
            MobileNo = mobileNo;
        }
    }
}
