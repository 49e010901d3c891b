/*
 * Data holder pairing a Result string with a list of TaskEmployee records, each giving an
 * employee's integer TMEmpId plus name, designation, email and mobile number as strings. Unlike
 * the other holders in this package, neither class here implements Serializable, so instances
 * cannot be passed where a Serializable is required.
 */
package com.info.M_Attendance.TaskManagement.Dto;

import java.util.List;

public class EmployeeTaskDto {

    private String Result;
    private List<TaskEmployee> TaskEmployee;


    public List<TaskEmployee> getTaskEmployee() {
        return TaskEmployee;
    }

    public void setTaskEmployee(List<TaskEmployee> taskEmployee) {
        TaskEmployee = taskEmployee;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }


    /**
     * Static nested, so list entries are created on their own with the no-argument constructor and
     * then filled through the setters.
     */
    public static class TaskEmployee {

        private int TMEmpId;
        private String TMEmpName;
        private String TMEmpDesignation;
        private String TMEmpEmailId;
        private String TMEmpMobileNo;

        public String getTMEmpMobileNo() {
            return TMEmpMobileNo;
        }

        public void setTMEmpMobileNo(String TMEmpMobileNo) {
            this.TMEmpMobileNo = TMEmpMobileNo;
        }

        public String getTMEmpEmailId() {
            return TMEmpEmailId;
        }

        public void setTMEmpEmailId(String TMEmpEmailId) {
            this.TMEmpEmailId = TMEmpEmailId;
        }

        public String getTMEmpDesignation() {
            return TMEmpDesignation;
        }

        public void setTMEmpDesignation(String TMEmpDesignation) {
            this.TMEmpDesignation = TMEmpDesignation;
        }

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
}
