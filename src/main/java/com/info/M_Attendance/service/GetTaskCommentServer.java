/*
 * Fetches the comments of one task in the background. onPreExecute shows a non-cancelable progress
 * dialog, ConfirmComment posts Key=GetTaskCommentByTaskId with the task id to the department
 * handler, and onPostExecute parses the XML reply on the main thread. Each Table1 element becomes
 * a TaskCommentDto that is saved locally through MyTaskCommentController and collected, and the
 * whole list is passed to the CommentResponse callback. A failed request yields "fail", which
 * skips parsing, so the callback isn't called.
 */
package com.info.M_Attendance.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.info.M_Attendance.Dto.TaskCommentDto;
import com.info.M_Attendance.Interfaces.CommentResponse;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.M_Attendance.MyTaskCommentController;
import com.info.service.CustomHttpClient;
import com.info.service.XMLfunctions;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetTaskCommentServer extends AsyncTask<String, String, String> {
    MyTaskCommentController myTaskCommentController;
    /**
     * con and pg belong to this task only.
     */
    Context con;
    ProgressDialog pg;
    /**
     * Holds the task id sent as TaskId; the execute arguments are never read.
     */
    String postData;
    ArrayList<TaskCommentDto> taskCommentDtoList = new ArrayList<>();
    protected NodeList nodes;
    protected Document doc;
    CommentResponse resp;

    public GetTaskCommentServer(Context con, CommentResponse resp, String postData) {
        this.con = con;
        this.resp = resp;
        this.postData = postData;
        myTaskCommentController = new MyTaskCommentController(con);
    }

    protected void onPreExecute() {
        pg = new ProgressDialog(con);
        pg.show();
        // Not cancelable, so the user can't dismiss it with back while the request runs.
        pg.setCancelable(false);
        pg.setMessage("Please Wait...");
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        String resp = ConfirmComment();
        return resp;
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            // Dismissing may throw if the window that owned the dialog is gone; that is only
            // logged, so parsing still runs.
            pg.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The comparison is trimmed and case-insensitive, so the "fail" default from
        // ConfirmComment matches here.
        if (!(result.trim().equalsIgnoreCase("Fail"))) {
            Log.e("=====", "====if ok response====ok");
            try {
                doc = XMLfunctions.XMLfromString(result.toString());

                nodes = doc.getElementsByTagName("Table1");
                Log.e("nodes.length", "" + nodes.getLength());
                for (int i = 0; i < nodes.getLength(); i++) {

                    TaskCommentDto task_comment = new TaskCommentDto();
                    Element e = (Element) nodes.item(i);

                    task_comment.setCId(XMLfunctions.getValue(e, "CId"));
                    task_comment.setComment(XMLfunctions.getValue(e, "Comment"));
                    task_comment.setCommentDateTime(XMLfunctions.getValue(e, "CommentDateTime"));
                    task_comment.setId(XMLfunctions.getValue(e, "Id"));
                    task_comment.setCreatedBy(XMLfunctions.getValue(e, "CreatedBy"));

                    taskCommentDtoList.add(task_comment);

                    // Each comment is saved as soon as it is parsed; if a later element throws,
                    // the earlier ones are already stored and the callback is skipped.
                    myTaskCommentController.SaveTaskCommentListData(task_comment);
                }
                // A reply with no Table1 elements still calls back, with an empty list.
                resp.resultProcess(taskCommentDtoList);
                Log.e("after for loop in onpost of upload>>>>>", "after for loop in onpost of uploadclick>>>>>");
            } catch (Exception ex) {
                Log.e("exception", ex.toString());
            }
        }
        super.onPostExecute(result);
    }


    public String ConfirmComment() {
        String resp = "fail";
        String param = "";

        try {
            // postParameters is a static shared field, so a new list is assigned before this
            // request's pairs are added.
            CommonUtilities.postParameters = new ArrayList<>();
            CommonUtilities.postParameters.add(new BasicNameValuePair(
                    "Key", "GetTaskCommentByTaskId"));
            CommonUtilities.postParameters.add(new BasicNameValuePair("TaskId", postData));

            String url = SharedPreference.getSharedPrefer(con, SharedPreference.Angadwadi_DEPARTMENT_HANDLER) + "AttendanceHandler.ashx";

            // The query string is built only for the log, giving
            // "Key=GetTaskCommentByTaskId&TaskId=7" once the trailing "&" is cut off; the post
            // itself sends the pair list.
            for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
                param = param
                        + CommonUtilities.postParameters.get(i).getName() + "="
                        + CommonUtilities.postParameters.get(i).getValue() + "&";
            }
            Log.e("url after get Task Comment", url + "?" + (param.length() > 0 ? param.substring(0, param.length() - 1) : param));
            resp = CustomHttpClient.executeHttpPost(url, CommonUtilities.postParameters);
            Log.e("resp from server for get Task Comments", resp);
        } catch (Exception e) {
            Log.e("Problem IN DOWNLOADING", "" + e.toString());

        }
        return resp;
    }

}
