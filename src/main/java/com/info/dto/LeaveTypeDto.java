/*
 * Mutable holder for one leave type: a row id, its name and a separate server id. Fields stay 0 or
 * null until their setters run.
 */
package com.info.dto;

/**
 * A row of table_leave_type.
 */
public class LeaveTypeDto {

	private int leaveTypeId;
	private String leaveType;
	private int leaveTypeServerId;

	public void setLeaveTypeId(int leaveTypeId) {
		this.leaveTypeId = leaveTypeId;
	}
	public String getLeaveType() {
		return leaveType;
	}
	public void setLeaveType(String leaveType) {
		this.leaveType = leaveType;
	}
	public int getLeaveTypeServerId() {
		return leaveTypeServerId;
	}
	public void setLeaveTypeServerId(int leaveTypeServerId) {
		this.leaveTypeServerId = leaveTypeServerId;
	}
}
