package com.info.M_Attendance.TaskManagement.Dto;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GetEmpSubTaskCountSummary, filled by Gson: the field names are the JSON keys. Each
 * EmpCountSummary holds one employee's sub-task counts.
 */
public class EmployeeSummaryDto implements Serializable {

    private List<EmpCountSummary> EmpCountSummary;

    public List<EmpCountSummary> getEmpCountSummary() {
        return EmpCountSummary;
    }

    public static class EmpCountSummary implements Serializable {

        private String Empname;
        private int Overdue;
        private int Due;
        private int Actiontaken;
        private int Completed;

        public String getEmpname() {
            return Empname;
        }

        public int getOverdue() {
            return Overdue;
        }

        public int getDue() {
            return Due;
        }

        public int getActiontaken() {
            return Actiontaken;
        }

        public int getCompleted() {
            return Completed;
        }
    }
}
