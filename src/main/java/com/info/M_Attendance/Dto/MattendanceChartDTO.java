/*
 * Carries one row of chart data that ties an employee mapping to a village, with day and week
 * labels and display names for the ICDS and the village. It implements Serializable, and all seven
 * fields are Strings, so instances serialise whole. The setters assign without this because their
 * parameter names differ in case from the fields. The exception is setICDSName, whose parameter
 * shadows the field.
 */
package com.info.M_Attendance.Dto;

import java.io.Serializable;

public class MattendanceChartDTO implements Serializable {

    private String EmpMapId;
    private String EmpId;
    private String VillageId;
    /**
     * Day and Week are free text. Nothing here computes one from the other or from a date.
     */
    private String Day;
    private String Week;

    private String ICDSName;
    private String VillageName;


    public String getICDSName() {
        return ICDSName;
    }

    /**
     * The parameter has exactly the field's name, so this is what makes the assignment reach the
     * field rather than the parameter.
     */
    public void setICDSName(String ICDSName) {
        this.ICDSName = ICDSName;
    }

    public String getEmpMapId() {
        return EmpMapId;
    }

    /**
     * The assignment works without this only because the parameter is named empMapId. A parameter
     * spelled EmpMapId would shadow the field, and the line would assign the parameter to itself.
     */
    public void setEmpMapId(String empMapId) {
        EmpMapId = empMapId;
    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        EmpId = empId;
    }

    public String getVillageId() {
        return VillageId;
    }

    public void setVillageId(String villageId) {
        VillageId = villageId;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public String getWeek() {
        return Week;
    }

    public void setWeek(String week) {
        Week = week;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }
}
