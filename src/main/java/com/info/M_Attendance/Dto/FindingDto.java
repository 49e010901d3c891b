package com.info.M_Attendance.Dto;

/**
 * A survey finding: priority, description and the name of its picture.
 */
public class FindingDto {

    private int id;
    private int priority;
    private String description;
    private String imageName;

    public int getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public String getDescription() {
        return description;
    }

    public String getImageName() {
        return imageName;
    }
}
