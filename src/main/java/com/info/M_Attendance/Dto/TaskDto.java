/*
 * Plain holder for one task: eleven text fields plus the list of its comments, each read and
 * written only through getters and setters with no checks. It is Serializable so the whole task,
 * comments included, can be put in an Intent extra. That works only because TaskCommentDto is
 * Serializable too and the list is held as an ArrayList.
 */
package com.info.M_Attendance.Dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A task assigned to the employee. Serializable: it is passed to the detail screen as an extra.
 */
public class TaskDto implements Serializable {

    private String taskId;
    private String taskName;
    private String taskDescription;
    private String assignBy;
    /**
     * The three dates are held as text; nothing here parses, orders or compares them.
     */
    private String assignDate;
    private String taskStartDate;
    private String taskEndDate;
    /**
     * Status is free text; no set of allowed values is enforced here.
     */
    private String status;
    private String empId;
    /**
     * Latitude and longitude are strings; nothing here converts them to numbers or checks their
     * range.
     */
    private String taskLat;
    private String taskLong;
    /**
     * Starts empty, so a task without comments still hands a list to the detail screen.
     */
    private ArrayList<TaskCommentDto> taskCommentList = new ArrayList<TaskCommentDto>();

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public String getAssignBy() {
        return assignBy;
    }

    public void setAssignBy(String assignBy) {
        this.assignBy = assignBy;
    }

    public String getAssignDate() {
        return assignDate;
    }

    public void setAssignDate(String assignDate) {
        this.assignDate = assignDate;
    }

    public String getTaskStartDate() {
        return taskStartDate;
    }

    public void setTaskStartDate(String taskStartDate) {
        this.taskStartDate = taskStartDate;
    }

    public String getTaskEndDate() {
        return taskEndDate;
    }

    public void setTaskEndDate(String taskEndDate) {
        this.taskEndDate = taskEndDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getTaskLat() {
        return taskLat;
    }

    public void setTaskLat(String taskLat) {
        this.taskLat = taskLat;
    }

    public String getTaskLong() {
        return taskLong;
    }

    public void setTaskLong(String taskLong) {
        this.taskLong = taskLong;
    }

    /**
     * Returns the held list itself, so adding to it changes this task's comments.
     */
    public ArrayList<TaskCommentDto> getTaskCommentList() {
        return taskCommentList;
    }

    /**
     * Stores the given list object rather than copying into it, so later changes to the caller's
     * list show up here; passing null replaces the empty default.
     */
    public void setTaskCommentList(ArrayList<TaskCommentDto> taskCommentList) {
        this.taskCommentList = taskCommentList;
    }
}
