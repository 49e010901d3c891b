/*
 * Serializable holder for a class id, a subject id and a subject name with plain accessors; the
 * name is read through geSubjectName and written through setSubjectName.
 */
package com.info.dto;

import java.io.Serializable;

public class SubjectDto implements Serializable  {
	
	private int ClassId;
	private int SubjectId;
	private String SubjectName;
	public int getClassId() {
		return ClassId;
	}
	public void setClassId(int classId) {
		ClassId = classId;
	}
	public int getSubjectId() {
		return SubjectId;
	}
	public void setSubjectId(int subjectId) {
		SubjectId = subjectId;
	}
	public String geSubjectName() {
		return SubjectName;
	}
	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
		
	}
	
	

}
