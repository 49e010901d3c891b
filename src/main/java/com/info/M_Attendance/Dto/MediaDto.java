/*
 * Describes one media item tied to a class, subject and topic: its title, description, media path
 * and YouTube URL, plus a creation date and IsActive and IsDeleted flags. Every field is a
 * package-private String with a getter and setter that store and return it unchanged. The class
 * implements Serializable, and since all fields are Strings, whole instances serialise. No
 * accessor checks that MediaPath or YouTubeUrl is well formed, and every field starts as null.
 */
package com.info.M_Attendance.Dto;

import java.io.Serializable;

public class MediaDto implements Serializable {
    /**
     * Package access lets classes in the same package set these fields directly, bypassing the
     * setters. SubjectId is text here, unlike the int SubjectId in SubjectClassDto, so matching
     * the two needs a conversion.
     */
    String ClassId;
    String CreatedDate;
    String IsActive;
    String IsDeleted;
    String MediaDescription;
    String MediaId;
    String MediaPath;
    String SubjectId;
    String Title;
    String TopicId;
    String TopicName;
    String YouTubeUrl;

    public String getClassId() {
        return this.ClassId;
    }

    public void setClassId(String classId) {
        this.ClassId = classId;
    }

    public String getCreatedDate() {
        return this.CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
    }

    public String getIsActive() {
        return this.IsActive;
    }

    public void setIsActive(String isActive) {
        this.IsActive = isActive;
    }

    public String getIsDeleted() {
        return this.IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public String getMediaDescription() {
        return this.MediaDescription;
    }

    public void setMediaDescription(String mediaDescription) {
        this.MediaDescription = mediaDescription;
    }

    public String getMediaId() {
        return this.MediaId;
    }

    public void setMediaId(String mediaId) {
        this.MediaId = mediaId;
    }

    public String getMediaPath() {
        return this.MediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.MediaPath = mediaPath;
    }

    public String getSubjectId() {
        return this.SubjectId;
    }

    public void setSubjectId(String subjectId) {
        this.SubjectId = subjectId;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getTopicId() {
        return this.TopicId;
    }

    public void setTopicId(String topicId) {
        this.TopicId = topicId;
    }

    /**
     * TopicName is held beside TopicId and set separately, so nothing keeps the two in step.
     */
    public String getTopicName() {
        return this.TopicName;
    }

    public void setTopicName(String topicName) {
        this.TopicName = topicName;
    }

    public String getYouTubeUrl() {
        return this.YouTubeUrl;
    }

    public void setYouTubeUrl(String youTubeUrl) {
        this.YouTubeUrl = youTubeUrl;
    }
}
