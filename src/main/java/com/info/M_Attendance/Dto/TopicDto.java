package com.info.M_Attendance.Dto;

/**
 * A topic of a subject. Filled by Gson from the GetTopic reply, so the field names are the JSON
 * keys.
 */
public class TopicDto {

    private int TopicId;
    private String TopicName;

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String topicName) {
        TopicName = topicName;
    }
}
