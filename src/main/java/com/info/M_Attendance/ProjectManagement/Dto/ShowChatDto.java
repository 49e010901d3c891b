/*
 * Packs a result string and a list of StatusComment entries. Each entry is one comment with its
 * author's id, name and mobile number, its creation date string, and the id of the status it
 * belongs to. Getters and setters only store and return values. Unlike the milestone and project
 * DTOs, neither class here implements Serializable.
 */
package com.info.M_Attendance.ProjectManagement.Dto;

import java.util.List;

public class ShowChatDto {

    private String Result;
    /**
     * The list reference is stored and returned as is, so it is null until set and is shared with
     * whoever supplied it.
     */
    private List<StatusComment> StatusComment;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public List<StatusComment> getStatusComment() {
        return StatusComment;
    }

    public void setStatusComment(List<StatusComment> StatusComment) {
        this.StatusComment = StatusComment;
    }

    public static class StatusComment {

        private int StatusCommentId;
        /**
         * ProjectStatusId is an int with the same name and type as the status id in
         * GetProjectStatusDto.ProjectStatus and ProjectManagementDto.ProjectStatus. A comment can
         * therefore be matched to a status by direct int comparison.
         */
        private int ProjectStatusId;
        private int EmployeeId;
        private String Comment;
        private String CreatedDate;
        private String SubmittedBy;
        private String MobileNo;

        public int getStatusCommentId() {
            return StatusCommentId;
        }

        public void setStatusCommentId(int StatusCommentId) {
            this.StatusCommentId = StatusCommentId;
        }

        public int getProjectStatusId() {
            return ProjectStatusId;
        }

        public void setProjectStatusId(int ProjectStatusId) {
            this.ProjectStatusId = ProjectStatusId;
        }

        public int getEmployeeId() {
            return EmployeeId;
        }

        public void setEmployeeId(int EmployeeId) {
            this.EmployeeId = EmployeeId;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public String getSubmittedBy() {
            return SubmittedBy;
        }

        public void setSubmittedBy(String SubmittedBy) {
            this.SubmittedBy = SubmittedBy;
        }

        public String getMobileNo() {
            return MobileNo;
        }

        public void setMobileNo(String MobileNo) {
            this.MobileNo = MobileNo;
        }
    }
}
