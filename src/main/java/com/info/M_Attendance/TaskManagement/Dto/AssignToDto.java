/*
 * Plain serializable data holder pairing a Result string with a list of CategoryEmployee entries,
 * each carrying an integer TMEmpId and a TMEmpName. There is no logic beyond getters and setters,
 * and the list setter stores the caller's list reference instead of copying it.
 */
package com.info.M_Attendance.TaskManagement.Dto;

import java.io.Serializable;
import java.util.List;

public class AssignToDto implements Serializable {

    private String Result;
    private List<CategoryEmployee> CategoryEmployee;


    public List<CategoryEmployee> getCategoryEmployee() {
        return CategoryEmployee;
    }

    public void setCategoryEmployee(List<CategoryEmployee> categoryEmployee) {
        CategoryEmployee = categoryEmployee;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }


    /**
     * Static nested, so entries can be built on their own without an outer AssignToDto instance.
     */
    public static class CategoryEmployee implements Serializable {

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
}
