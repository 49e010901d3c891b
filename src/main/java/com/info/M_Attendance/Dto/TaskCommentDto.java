/*
 * Plain holder for one task comment: five text fields, each with a getter and setter and no checks
 * or conversion, so any field may be null until it is set. Being Serializable lets a list of these
 * travel inside a TaskDto extra.
 */
package com.info.M_Attendance.Dto;

import java.io.Serializable;

/**
 * A comment on a task. Serializable: the task's comment list is passed as an extra.
 */
public class TaskCommentDto implements Serializable {

    private String cId;
    private String comment;
    /**
     * Kept as text; nothing here parses or formats the date and time.
     */
    private String commentDateTime;
    private String id;
    private String createdBy;

    public String getCId() {
        return cId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentDateTime() {
        return commentDateTime;
    }

    public void setCommentDateTime(String commentDateTime) {
        this.commentDateTime = commentDateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
}
