/*
 * Three-level serializable data holder for task listings: a Result string over a list of Task,
 * each Task owning a list of SubTask, and each SubTask owning a list of SubTaskEmployee. Every
 * field except the employee id is a String, including dates, ids and flags, so callers parse them
 * themselves. ActionTakenFragment, for instance, cuts DueDate at its first space and feeds the
 * rest to Date.parse. There is no logic: each accessor reads or writes one field, and list setters
 * keep the caller's reference.
 */
package com.info.M_Attendance.TaskManagement.Dto;

import java.io.Serializable;
import java.util.List;

public class MyTaskDTO implements Serializable {

    private String Result;
    /**
     * Null until setTask is called. The field and its element type share the name Task, and Java
     * tells them apart by context.
     */
    private List<Task> Task;


    public List<Task> getTask() {
        return Task;
    }

    public void setTask(List<Task> Task) {
        this.Task = Task;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    /**
     * Holds only an integer id and a name per employee, matching AssignToDto.CategoryEmployee
     * field for field while remaining a separate type.
     */
    public static class SubTaskEmployee implements Serializable {

        private int TMEmpId;
        private String TMEmpName;


        public String getTMEmpName() {
            return TMEmpName;
        }

        public void setTMEmpName(String TMEmpName) {
            this.TMEmpName = TMEmpName;
        }

        public int getTMEmpId() {
            return TMEmpId;
        }

        public void setTMEmpId(int TMEmpId) {
            this.TMEmpId = TMEmpId;
        }



    }

    /**
     * Carries its own SubTaskManagementId and also a TaskManagementId, a field that Task has as
     * well, so a sub-task can be paired with its task by id.
     */
    public static class SubTask implements Serializable {

        private String TaskManagementId;
        private String SubTaskManagementId;
        private String SubTaskName;
        private String SubTaskDesc;
        /**
         * Dates are kept as text. ActionTakenFragment keeps DueDate only up to its first space and
         * compares it with today's date in MM/dd/yyyy form, and Date.parse throws
         * IllegalArgumentException on text it cannot read.
         */
        private String StartDate;
        private String DueDate;
        private String Priority;
        /**
         * ActionTakenFragment joins these values for each task and tests for the substrings Due,
         * ActionTaken and Completed, in that order, to decide which tasks it shows.
         */
        private String Status;
        private String CreatedDate;
        private String IsDeleted;
        private List<SubTaskEmployee> SubTaskEmployee;


        public List<SubTaskEmployee> getSubTaskEmployee() {
            return SubTaskEmployee;
        }

        public void setSubTaskEmployee(List<SubTaskEmployee> SubTaskEmployee) {
            this.SubTaskEmployee = SubTaskEmployee;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(String IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getPriority() {
            return Priority;
        }

        public void setPriority(String Priority) {
            this.Priority = Priority;
        }

        public String getDueDate() {
            return DueDate;
        }

        public void setDueDate(String DueDate) {
            this.DueDate = DueDate;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getSubTaskDesc() {
            return SubTaskDesc;
        }

        public void setSubTaskDesc(String SubTaskDesc) {
            this.SubTaskDesc = SubTaskDesc;
        }

        public String getSubTaskName() {
            return SubTaskName;
        }

        public void setSubTaskName(String SubTaskName) {
            this.SubTaskName = SubTaskName;
        }

        public String getTaskManagementId() {
            return TaskManagementId;
        }

        public void setTaskManagementId(String TaskManagementId) {
            this.TaskManagementId = TaskManagementId;
        }

        public String getSubTaskManagementId() {
            return SubTaskManagementId;
        }

        public void setSubTaskManagementId(String SubTaskManagementId) {
            this.SubTaskManagementId = SubTaskManagementId;
        }
    }

    /**
     * Top-level entry holding the assigner's id and name, the category and sub-category id/name
     * pairs as strings, and the nested SubTask list.
     */
    public static class Task implements Serializable {

        private String TaskManagementId;
        private String TaskName;
        private String TaskDesc;
        /**
         * A String here, whereas TMEmpId in SubTaskEmployee is an int, so matching the two needs a
         * conversion.
         */
        private String AssignByEmpId;
        private String AssignByEmpName;
        /**
         * Both category ids are Strings here, whereas GetCategoryDto.SubCategory stores its
         * sub-category id as an int.
         */
        private String TaskSubCategoryId;
        private String TaskSubCategoryName;
        private String TaskCategoryId;
        private String TaskCategoryName;
        private String CreatedDate;
        private String IsDeleted;
        /**
         * ActionTakenFragment walks these entries in list order and stops at the first one due
         * before today, so their order affects which statuses count.
         */
        private List<SubTask> SubTask;


        public List<SubTask> getSubTask() {
            return SubTask;
        }

        public void setSubTask(List<SubTask> SubTask) {
            this.SubTask = SubTask;
        }

        public String getAssignByEmpName() {
            return AssignByEmpName;
        }

        public void setAssignByEmpName(String AssignByEmpName) {
            this.AssignByEmpName = AssignByEmpName;
        }

        public String getTaskSubCategoryName() {
            return TaskSubCategoryName;
        }

        public void setTaskSubCategoryName(String TaskSubCategoryName) {
            this.TaskSubCategoryName = TaskSubCategoryName;
        }

        public String getTaskCategoryName() {
            return TaskCategoryName;
        }

        public void setTaskCategoryName(String TaskCategoryName) {
            this.TaskCategoryName = TaskCategoryName;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(String IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public String getTaskDesc() {
            return TaskDesc;
        }

        public void setTaskDesc(String TaskDesc) {
            this.TaskDesc = TaskDesc;
        }

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String TaskName) {
            this.TaskName = TaskName;
        }

        public String getAssignByEmpId() {
            return AssignByEmpId;
        }

        public void setAssignByEmpId(String AssignByEmpId) {
            this.AssignByEmpId = AssignByEmpId;
        }

        public String getTaskSubCategoryId() {
            return TaskSubCategoryId;
        }

        public void setTaskSubCategoryId(String TaskSubCategoryId) {
            this.TaskSubCategoryId = TaskSubCategoryId;
        }

        public String getTaskCategoryId() {
            return TaskCategoryId;
        }

        public void setTaskCategoryId(String TaskCategoryId) {
            this.TaskCategoryId = TaskCategoryId;
        }

        public String getTaskManagementId() {
            return TaskManagementId;
        }

        public void setTaskManagementId(String TaskManagementId) {
            this.TaskManagementId = TaskManagementId;
        }

    }
}
