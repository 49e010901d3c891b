/*
 * Carries a question's definition (id, type, title, weight, group, yes/no flag, labels) together
 * with the user's answer state (selected answer, rating, status), all through getters and setters.
 * lablesString and status have setters only, so neither can be read back through this class.
 */
package com.info.M_Attendance.Dto;

/**
 * One survey question and the answer given to it.
 */
public class QuestionsDto {

    private int questionId;
    private String type;
    private String title;
    private double weight;
    private String groupName;
    private boolean yesNo;
    private String lablesString;
    /**
     * lables is set on its own and is not derived from lablesString here, so a caller that sets
     * only the string gets null from getLables.
     */
    private String[] lables;
    /**
     * Starts empty: the question views split it, and the checks treat "" as not answered.
     */
    private String selectedAnswer = "";
    /**
     * rating starts at 0 and weight at 0.0 until their setters run.
     */
    private int rating;
    private String status;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isYesNo() {
        return yesNo;
    }

    public void setYesNo(boolean yesNo) {
        this.yesNo = yesNo;
    }

    public void setLablesString(String lablesString) {
        this.lablesString = lablesString;
    }

    public String[] getLables() {
        return lables;
    }

    public void setLables(String[] lables) {
        this.lables = lables;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    /**
     * Passing null here replaces the empty default, so code that relies on "" meaning unanswered
     * would then see null instead.
     */
    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
