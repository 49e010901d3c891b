package com.info.M_Attendance.Interfaces;

import com.info.M_Attendance.Dto.TaskCommentDto;

import java.util.ArrayList;

/**
 * Receives the comments that GetTaskCommentServer fetched for a task.
 */
public interface CommentResponse {

    void resultProcess(ArrayList<TaskCommentDto> taskCommentDtoList);
}
