/*
 * Two-level data holder: a Result string and a list of Category entries, each of which owns its
 * own list of SubCategory entries. All three classes implement Serializable and carry no logic.
 * Setters store the given list references directly, so later changes to a list show through the
 * holder.
 */
package com.info.M_Attendance.TaskManagement.Dto;

import java.io.Serializable;
import java.util.List;

public class GetCategoryDto implements Serializable {

    private String Result;
    private List<Category> Category;


    public List<Category> getCategory() {
        return Category;
    }

    public void setCategory(List<Category> category) {
        Category = category;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    /**
     * Leaf of the tree; its id is an int, while the parent Category's id is a String.
     */
    public static class SubCategory implements Serializable {

        private int TaskSubCategoryId;
        private String TaskSubCategoryName;


        public String getTaskSubCategoryName() {
            return TaskSubCategoryName;
        }

        public void setTaskSubCategoryName(String TaskSubCategoryName) {
            this.TaskSubCategoryName = TaskSubCategoryName;
        }

        public int getTaskSubCategoryId() {
            return TaskSubCategoryId;
        }

        public void setTaskSubCategoryId(int TaskSubCategoryId) {
            this.TaskSubCategoryId = TaskSubCategoryId;
        }
    }


    public static class Category implements Serializable {

        /**
         * String-typed, unlike TaskSubCategoryId, so comparing a category id with a sub-category
         * id needs a conversion.
         */
        private String TaskCategoryId;
        private String TaskCategoryName;
        /**
         * Sub-categories belonging to this category; null until setSubCategory is called.
         */
        private List<SubCategory> SubCategory;


        public List<SubCategory> getSubCategory() {
            return SubCategory;
        }

        public void setSubCategory(List<SubCategory> SubCategory) {
            this.SubCategory = SubCategory;
        }

        public String getTaskCategoryName() {
            return TaskCategoryName;
        }

        public void setTaskCategoryName(String TaskCategoryName) {
            this.TaskCategoryName = TaskCategoryName;
        }

        public String getTaskCategoryId() {
            return TaskCategoryId;
        }

        public void setTaskCategoryId(String TaskCategoryId) {
            this.TaskCategoryId = TaskCategoryId;
        }
    }
}
