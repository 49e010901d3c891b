/*
 * Bundles a result string with three lists: rows of TotalStatistic holding int counts, and lists
 * of DateExceedProjectList and CostExceedProjectList entries. The getters and setters store and
 * return the lists by reference without copying. None of these classes implements Serializable.
 */
package com.info.M_Attendance.ProjectManagement.Dto;

import java.util.List;

public class StatisticsDto {

    private String Result;
    private List<CostExceedProjectList> CostExceedProjectList;
    private List<DateExceedProjectList> DateExceedProjectList;
    /**
     * The totals are kept as a list, so reading the counts means picking an element. An empty
     * list, or a field never set and still null, yields no counts at all.
     */
    private List<TotalStatistic> TotalStatistic;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public List<TotalStatistic> getTotalStatistic() {
        return TotalStatistic;
    }

    public void setTotalStatistic(List<TotalStatistic> TotalStatistic) {
        this.TotalStatistic = TotalStatistic;
    }

    public List<CostExceedProjectList> getCostExceedProjectList() {
        return CostExceedProjectList;
    }

    public void setCostExceedProjectList(List<CostExceedProjectList> CostExceedProjectList) {
        this.CostExceedProjectList = CostExceedProjectList;
    }

    public List<DateExceedProjectList> getDateExceedProjectList() {
        return DateExceedProjectList;
    }

    public void setDateExceedProjectList(List<DateExceedProjectList> DateExceedProjectList) {
        this.DateExceedProjectList = DateExceedProjectList;
    }

    public static class TotalStatistic {

        /**
         * The counts are independent ints. Nothing here keeps TotalProject equal to
         * CompleteProject plus IncompleteProject, and any unset count reads 0.
         */
        private int TotalProject;
        private int CompleteProject;
        private int IncompleteProject;
        /**
         * CastExceedProject is spelled this way in the field, the getter and the setter, so
         * callers must use getCastExceedProject rather than a name spelled with Cost.
         */
        private int CastExceedProject;
        private int DateExceedProject;

        public int getTotalProject() {
            return TotalProject;
        }

        public void setTotalProject(int TotalProject) {
            this.TotalProject = TotalProject;
        }

        public int getCompleteProject() {
            return CompleteProject;
        }

        public void setCompleteProject(int CompleteProject) {
            this.CompleteProject = CompleteProject;
        }

        public int getIncompleteProject() {
            return IncompleteProject;
        }

        public void setIncompleteProject(int IncompleteProject) {
            this.IncompleteProject = IncompleteProject;
        }

        public int getCastExceedProject() {
            return CastExceedProject;
        }

        public void setCastExceedProject(int CastExceedProject) {
            this.CastExceedProject = CastExceedProject;
        }

        public int getDateExceedProject() {
            return DateExceedProject;
        }

        public void setDateExceedProject(int DateExceedProject) {
            this.DateExceedProject = DateExceedProject;
        }
    }

    /**
     * Declares no fields or methods, so every instance is empty and a list of them conveys only
     * its length. The same holds for CostExceedProjectList below.
     */
    public static class DateExceedProjectList {
    }

    public static class CostExceedProjectList {
    }
}
