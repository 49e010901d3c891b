/*
 * Describes a result string and a two-level tree of milestones: the outer object holds a list of
 * ProjectMilestone, and each ProjectMilestone holds its own list of ProjectSubMilestone. All three
 * classes implement Serializable. The getters and setters only store and return field values, list
 * references included, without copying or validating them. Ids, dates and quantities are kept
 * mostly as strings, while a few sub milestone fields are ints, so arithmetic or matching between
 * the two levels has to convert types first.
 */
package com.info.M_Attendance.ProjectManagement.Dto;

import java.io.Serializable;
import java.util.List;

/**
 * None of the three classes declares a serialVersionUID, so the JVM computes one from each class's
 * structure. Adding, removing or retyping a field changes that value, and instances serialized
 * before the change then fail to deserialize.
 */
public class MileStoneDto implements Serializable {

    /**
     * Java serialization of this object also writes this list. That succeeds only if the runtime
     * List implementation the caller set is serializable; the element class itself is.
     */
    private List<ProjectMilestone> ProjectMilestone;
    private String Result;

    public List<ProjectMilestone> getProjectMilestone() {
        return ProjectMilestone;
    }

    public void setProjectMilestone(List<ProjectMilestone> ProjectMilestone) {
        this.ProjectMilestone = ProjectMilestone;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public static class ProjectMilestone implements Serializable {

        /**
         * Every field here, the ids included, is a String. A MilestoneId of "12" must therefore be
         * parsed (Integer.parseInt("12") gives 12) before it can be compared with the int
         * MilestoneId that a ProjectSubMilestone carries.
         */
        private String MilestoneId;
        private String ProjectId;
        private String MilestoneName;
        private String MilestoneDescription;
        private String StartDate;
        private String EndDate;
        private String CreatedDate;

        private String ProjectName;
        /**
         * ProjectSubMilestone is a sibling nested class of the outer DTO, not a class inside
         * ProjectMilestone, and is referenced here by its simple name. The children exist only as
         * this list.
         */
        private List<ProjectSubMilestone> ProjectSubMilestone;
        public List<ProjectSubMilestone> getProjectSubMilestone() {
            return ProjectSubMilestone;
        }

        public void setProjectSubMilestone(List<ProjectSubMilestone> projectSubMilestone) {
            ProjectSubMilestone = projectSubMilestone;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String projectName) {
            ProjectName = projectName;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getMilestoneDescription() {
            return MilestoneDescription;
        }

        public void setMilestoneDescription(String MilestoneDescription) {
            this.MilestoneDescription = MilestoneDescription;
        }

        public String getMilestoneName() {
            return MilestoneName;
        }

        public void setMilestoneName(String MilestoneName) {
            this.MilestoneName = MilestoneName;
        }

        public String getProjectId() {
            return ProjectId;
        }

        public void setProjectId(String ProjectId) {
            this.ProjectId = ProjectId;
        }

        public String getMilestoneId() {
            return MilestoneId;
        }

        public void setMilestoneId(String MilestoneId) {
            this.MilestoneId = MilestoneId;
        }
    }

    /**
     * The field types are mixed: LaggingPer and TargetPer are ints while AchievePer is a String.
     * Comparing achieved against target therefore needs a parse; for example, TargetPer 80 against
     * AchievePer "65" becomes 80 and 65 after Integer.parseInt.
     */
    public static class ProjectSubMilestone implements Serializable {
        private int LaggingPer;
        private String AchievePer;
        private int TargetPer;
        private String CreatedDate;
        private String Remarks;
        private String UpToDateQuantity;
        private String BOQUnit;
        private String BOQQuantity;
        private String EndDate;
        private String StartDate;
        private String SubMilestoneDesc;
        private String SubMilestoneName;
        /**
         * MilestoneId is the sub milestone's reference to its parent by id. As a primitive int it
         * reads 0 when never set, as does SubMilestoneId.
         */
        private int MilestoneId;
        private int SubMilestoneId;

        public int getLaggingPer() {
            return LaggingPer;
        }

        public void setLaggingPer(int LaggingPer) {
            this.LaggingPer = LaggingPer;
        }

        public String getAchievePer() {
            return AchievePer;
        }

        public void setAchievePer(String AchievePer) {
            this.AchievePer = AchievePer;
        }

        public int getTargetPer() {
            return TargetPer;
        }

        public void setTargetPer(int TargetPer) {
            this.TargetPer = TargetPer;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public String getUpToDateQuantity() {
            return UpToDateQuantity;
        }

        public void setUpToDateQuantity(String UpToDateQuantity) {
            this.UpToDateQuantity = UpToDateQuantity;
        }

        public String getBOQUnit() {
            return BOQUnit;
        }

        public void setBOQUnit(String BOQUnit) {
            this.BOQUnit = BOQUnit;
        }

        public String getBOQQuantity() {
            return BOQQuantity;
        }

        public void setBOQQuantity(String bBOQQuantity) {
            this.BOQQuantity = bBOQQuantity;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getSubMilestoneDesc() {
            return SubMilestoneDesc;
        }

        public void setSubMilestoneDesc(String SubMilestoneDesc) {
            this.SubMilestoneDesc = SubMilestoneDesc;
        }

        public String getSubMilestoneName() {
            return SubMilestoneName;
        }

        public void setSubMilestoneName(String SubMilestoneName) {
            this.SubMilestoneName = SubMilestoneName;
        }

        public int getMilestoneId() {
            return MilestoneId;
        }

        public void setMilestoneId(int MilestoneId) {
            this.MilestoneId = MilestoneId;
        }

        public int getSubMilestoneId() {
            return SubMilestoneId;
        }

        public void setSubMilestoneId(int SubMilestoneId) {
            this.SubMilestoneId = SubMilestoneId;
        }
    }
}
