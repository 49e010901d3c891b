/*
 * Flat, non-serializable holder for one sub-task: the same String fields as MyTaskDTO.SubTask
 * (status, priority, start and due dates, description, name and both ids), but without the created
 * date, the deletion flag or the employee list. It holds no category fields; each accessor reads
 * or writes one field.
 */
package com.info.M_Attendance.TaskManagement.Dto;

public class SubCategoryDto {
    private String Status;
    private String Priority;
    private String DueDate;
    private String StartDate;
    private String SubTaskDesc;
    private String SubTaskName;
    /**
     * Both ids are Strings, as in MyTaskDTO.SubTask, so values can be copied between the two types
     * without conversion.
     */
    private String TaskManagementId;
    private String SubTaskManagementId;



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
