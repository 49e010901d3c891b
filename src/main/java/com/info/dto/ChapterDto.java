/*
 * Holds a chapter's id and name and the class and subject ids it belongs to, as a serializable
 * bean with no logic.
 */
package com.info.dto;

import java.io.Serializable;

public class ChapterDto implements Serializable{
 private int ChapterId;
 private String ChapterName;
 private int ClassId;
 private int SubjectId;
public int getChapterId() {
	return ChapterId;
}
public void setChapterId(int chapterId) {
	ChapterId = chapterId;
}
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
/**
 * The name is read through geChapterName, so code that reads this property must call that exact
 * method.
 */
public String geChapterName() {
	return ChapterName;
}
public void setChapterName(String chapterName) {
	ChapterName = chapterName;
}

}
