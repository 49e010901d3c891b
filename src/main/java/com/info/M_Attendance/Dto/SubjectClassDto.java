/*
 * Pairs an int subject id with its name. Both fields have package access, so same-package code can
 * set them without the setters, and the id reads 0 until set.
 */
package com.info.M_Attendance.Dto;

public class SubjectClassDto {
    int SubjectId;
    String SubjectName;

    public int getSubjectId() {
        return this.SubjectId;
    }

    public void setSubjectId(int subjectId) {
        this.SubjectId = subjectId;
    }

    public String getSubjectName() {
        return this.SubjectName;
    }

    public void setSubjectName(String subjectName) {
        this.SubjectName = subjectName;
    }
}
