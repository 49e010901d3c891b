/*
 * Holds one request form: an employee id, an account number, a balance and an applied amount, a
 * request type, a reason, and up to four image names. It can be built empty and filled through
 * setters, or built with most fields at once through the second constructor.
 */
package com.info.dto;

public class GPF_From_DTO {
	private int EmpId;
	/**
	 * These values are strings, so no arithmetic or format check happens here.
	 */
	private String PFAcno, PFAcbal, ApplyAmt ;
	private String ApplyType;
	private String Reason;	
	private String ImageName1;
	private String ImageName2;
	private String ImageName3;
	private String ImageName4;
	
	public GPF_From_DTO() {
		
	}

	/**
	 * Sets every field except EmpId and ApplyType, which stay 0 and null until their setters are
	 * called.
	 */
	public GPF_From_DTO(String pfAcno, String pfAcbal, String applyAmt,
			String reason,String ImageName1,String ImageName2,String ImageName3,String ImageName4) {		
		PFAcno = pfAcno;
		PFAcbal = pfAcbal;
		ApplyAmt = applyAmt;
		Reason = reason;
		// The this. prefix is needed because these parameters share the field names; without it
		// each would be assigned to itself.
		this.ImageName1 =ImageName1;
		this.ImageName2 =ImageName2;
		this.ImageName3 =ImageName3;
		this.ImageName4 =ImageName4;
		
	}
	
	public int getEmpId() {
		return EmpId;
	}
	public void setEmpId(int empId) {
		EmpId = empId;
	}
	public String getPFAcno() {
		return PFAcno;
	}
	public void setPFAcno(String pFAcno) {
		PFAcno = pFAcno;
	}
	public String getPFAcbal() {
		return PFAcbal;
	}
	public void setPFAcbal(String pFAcbal) {
		PFAcbal = pFAcbal;
	}
	public String getApplyAmt() {
		return ApplyAmt;
	}
	public void setApplyAmt(String applyAmt) {
		ApplyAmt = applyAmt;
	}
	public String getApplyType() {
		return ApplyType;
	}
	public void setApplyType(String applyType) {
		ApplyType = applyType;
	}
	public String getReason() {
		return Reason;
	}
	public void setReason(String reason) {
		Reason = reason;
	}
	public String getImageName1() {
		return ImageName1;
	}
	public void setImageName1(String imageName1) {
		ImageName1 = imageName1;
	}
	public String getImageName2() {
		return ImageName2;
	}
	public void setImageName2(String imageName2) {
		ImageName2 = imageName2;
	}
	public String getImageName3() {
		return ImageName3;
	}
	public void setImageName3(String imageName3) {
		ImageName3 = imageName3;
	}
	public String getImageName4() {
		return ImageName4;
	}
	public void setImageName4(String imageName4) {
		ImageName4 = imageName4;
	}
}
