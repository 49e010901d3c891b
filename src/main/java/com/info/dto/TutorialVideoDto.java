/*
 * Serializable record for one tutorial video. It holds numeric video, class, subject and chapter
 * ids, plus text type, title, path, creation date and image reference. It also carries an
 * in-memory Bitmap of the image and a flag for local presence. Accessors only store and return
 * values; nothing here loads the bitmap, reads the path or checks whether a file exists.
 */
package com.info.dto;

import android.graphics.Bitmap;

import java.io.Serializable;

public class TutorialVideoDto implements Serializable  {
private int VideoId;
private String VideoType;
private String VideoTitle;
private String VideoPath;
private String CreatedDate;
private int ClassId;
private int SubjectId;
private int ChapterId;
private String VideoImage;
/**
 * A decoded image held in memory next to the VideoImage string. The two are set independently, so
 * either can be present without the other.
 */
private Bitmap video_image_bitmap;
/**
 * A boxed Boolean, so it stays null until set, and a caller unboxing it into a primitive boolean
 * before then gets a NullPointerException.
 */
private Boolean IsPresentLocaly;

	public String getVideoPath() {
	return VideoPath;
}
public void setVideoPath(String videoPath) {
	VideoPath = videoPath;
}
	
public String getVideoType() {
	return VideoType;
}
public void setVideoType(String videoType) {
	VideoType = videoType;
}
public String getVideoImage() {
	return VideoImage;
}
public void setVideoImage(String videoImage) {
	VideoImage = videoImage;
}
public int getClassId() {
	return ClassId;
}
public void setClassId(int classId) {
	ClassId = classId;
}
public String getCreatedDate() {
	return CreatedDate;
}
public void setCreatedDate(String createdDate) {
	CreatedDate = createdDate;
}
	public String getVideoTitle() {
		return VideoTitle;
	}
	public void setVideoTitle(String videoTitle) {
		VideoTitle = videoTitle;
	}
	public int getSubjectId() {
		return SubjectId;
	}
	public void setSubjectId(int subjectId) {
		SubjectId = subjectId;
	}
	public int getChapterId() {
		return ChapterId;
	}
	public void setChapterId(int chapterId) {
		ChapterId = chapterId;
	}
	public int getVideoId() {
		return VideoId;
	}
	public void setVideoId(int videoId) {
		VideoId = videoId;
	}
	public Bitmap getVideo_image_bitmap() {
		return video_image_bitmap;
	}
	public void setVideo_image_bitmap(Bitmap video_image_bitmap) {
		this.video_image_bitmap = video_image_bitmap;
	}
	public Boolean getIsPresentLocaly() {
		return IsPresentLocaly;
	}
	public void setIsPresentLocaly(Boolean isPresentLocaly) {
		IsPresentLocaly = isPresentLocaly;
	}
	
}
