package com.info.dto;

/**
 * A class (school standard). Filled by Gson from the GetClass replies, so the field names are the
 * JSON keys, as in SubjectDto.
 */
public class ClassDto {

	private int ClassId;
	private String ClassName;

	public int getClassId() {
		return ClassId;
	}
	public void setClassId(int classId) {
		ClassId = classId;
	}
	public String getClassName() {
		return ClassName;
	}
	public void setClassName(String className) {
		ClassName = className;
	}
}
