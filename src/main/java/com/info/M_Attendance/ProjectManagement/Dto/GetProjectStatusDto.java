/*
 * Holds a result string together with a list of project status entries, each a flat set of ids,
 * texts and date strings. Callers fill it through the setters and read it back through the
 * getters. No method checks or converts anything, and every field stays null or zero until its
 * setter is called.
 */
package com.info.M_Attendance.ProjectManagement.Dto;

import java.util.List;

public class GetProjectStatusDto {

    private String Result;
    /**
     * The getter returns this same list reference and the setter stores the caller's list, so a
     * change either side makes to the list is visible through this object.
     */
    private List<ProjectStatus> ProjectStatus;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public List<ProjectStatus> getProjectStatus() {
        return ProjectStatus;
    }

    public void setProjectStatus(List<ProjectStatus> ProjectStatus) {
        this.ProjectStatus = ProjectStatus;
    }

    public static class ProjectStatus {

        /**
         * The ids are primitive ints, so an entry whose id was never set reads as 0 and looks the
         * same as an explicit 0.
         */
        private int ProjectStatusId;
        private int ProjectId;
        private String Status;
        private String StatusDate;
        private String RealTimePhotos;
        private String Comments;
        private String ProjectName;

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


        public String getProjectName() {
            return ProjectName;
        }

        /**
         * The parameter differs from the field only in case, so the bare name on the left is the
         * field. A parameter spelled exactly ProjectName would shadow the field and make this
         * assignment do nothing.
         */
        public void setProjectName(String projectName) {
            ProjectName = projectName;
        }
    }
}
