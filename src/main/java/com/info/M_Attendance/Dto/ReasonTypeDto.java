/*
 * Pairs an int reason id with its reason text through plain accessors. The id starts at 0 and the
 * text at null.
 */
package com.info.M_Attendance.Dto;

public class ReasonTypeDto {
    private int ReasonId;
    private String Reason;

    public int getReasonId(){
        return ReasonId;
    }

    public void setReasonId(int reasonId){
        this.ReasonId=reasonId;
    }

    public String getReason(){
        return Reason;
    }
    public void setReason(String reason){
        this.Reason = reason;
    }
}
