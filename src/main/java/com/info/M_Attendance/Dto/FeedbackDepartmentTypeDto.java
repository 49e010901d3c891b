/*
 * Pairs a numeric feedback category id with its text through plain accessors.
 */
package com.info.M_Attendance.Dto;

public class FeedbackDepartmentTypeDto {
    /**
     * This is an int, so an instance whose id was never set reports 0 rather than null.
     * FeedbackCategory starts as null.
     */
    private int FeedbackCategoryId;
    private String FeedbackCategory;

    public int getFeedbackCategoryId(){
        return FeedbackCategoryId;
    }

    public void setFeedbackCategoryId(int feedbackCategoryId){
        this.FeedbackCategoryId=feedbackCategoryId;
    }

    public String getFeedbackCategory(){
        return FeedbackCategory;
    }
    public void setFeedbackCategory(String feedbackCategory){
        this.FeedbackCategory = feedbackCategory;
    }
}
