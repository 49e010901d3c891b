/*
 * Stores, lists and clears task comments in the DATABASE_MYTASK_CommentTABLE table of the
 * AttendanceDBAnganwadi database, mapping each row to and from a TaskCommentDto. Every method
 * builds its own DBHelperMattendance from the context, opens the database, runs one insert, select
 * or delete, and closes it before returning. Because of that, calls need no particular order and
 * no connection is kept between them. The two listing methods share the cursor field, which holds
 * the cursor of whichever query ran last.
 */
package com.info.database.M_Attendance;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.M_Attendance.Dto.TaskCommentDto;

import java.util.ArrayList;

/**
 * DataBase Controller
 */

public class MyTaskCommentController {

    /**
     * Used by every method both to look up the app's version code and to build the database
     * helper.
     */
    Context context;
    Cursor cursor = null;

    public MyTaskCommentController(Context context) {
        this.context = context;
    }

    /*Save Comment*/
    public void SaveTaskCommentListData(TaskCommentDto TaskDto) {
        // The app's versionCode becomes the database version, so after an update with a higher
        // code the helper's upgrade step runs on the next open; if the package lookup fails the
        // version stays 0.
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperMattendance publicDataStore = new DBHelperMattendance(context, "AttendanceDBAnganwadi", null, version);
        SQLiteDatabase sq = publicDataStore.getWritableDatabase();
        ContentValues cv = new ContentValues();
        Log.e("Inside SaveTaskListData method", "Inside SaveTaskListData method");
        // These keys must match the column names read back by both listing methods, so renaming a
        // column means changing this save and both reads together.
        cv.put("CId", TaskDto.getCId());
        cv.put("Comment", TaskDto.getComment());
        cv.put("CommentDateTime", TaskDto.getCommentDateTime());
        cv.put("Id", TaskDto.getId());
        cv.put("CreatedBy", TaskDto.getCreatedBy());
        // insert returns the new row ID, or -1 on failure; the number is only logged, so the
        // caller never learns whether the save worked.
        long num = sq.insert("DATABASE_MYTASK_CommentTABLE", null, cv);
        Log.e("SaveMostWanted num", num + "");
        sq.close();
    }


    //Get Data
    public ArrayList<TaskCommentDto> ListAllComment_TaskData() {
        ArrayList<TaskCommentDto> list = new ArrayList<TaskCommentDto>();

        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperMattendance publicDataStore = new DBHelperMattendance(context, "AttendanceDBAnganwadi", null, version);
        SQLiteDatabase sq = publicDataStore.getWritableDatabase();

        String query = "Select * from DATABASE_MYTASK_CommentTABLE";
        // With no rows, moveToFirst is false and the method returns an empty list.
        cursor = sq.rawQuery(query, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                       /*To get the object*/

                    TaskCommentDto dto=new TaskCommentDto();
                    // getColumnIndex returns -1 for a column the table lacks, and getString(-1)
                    // then throws, so every name here must exist in the table.
                    dto.setCId(cursor.getString(cursor.getColumnIndex("CId")));
                    dto.setComment(cursor.getString(cursor.getColumnIndex("Comment")));
                    dto.setCommentDateTime(cursor.getString(cursor.getColumnIndex("CommentDateTime")));
                    dto.setId(cursor.getString(cursor.getColumnIndex("Id")));
                    dto.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));



                    //To add object to list
                    list.add(dto);

                } while (cursor.moveToNext());
            }
            Log.e("Task List From Database", "Task List From Database size" + list.size());
            // The cursor and database are closed only after the loop has copied every row into
            // DTOs, which do not depend on the cursor afterwards.
            cursor.close();
            sq.close();
        }

        return list;
    }

    /*Delete Comments*/
    public void deleteAllComment_Task() {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperMattendance publicDataStore = new DBHelperMattendance(context, "AttendanceDBAnganwadi", null, version);
        SQLiteDatabase db = publicDataStore.getReadableDatabase();
        // No where clause, so comments for every task are removed at once.
        String deletePatQuery = "delete from DATABASE_MYTASK_CommentTABLE";
        db.execSQL(deletePatQuery);
        Log.e(deletePatQuery, deletePatQuery);
        db.close();
    }

    /**
     * Returns only the comments whose Id column equals id, each built the same way as in
     * ListAllComment_TaskData.
     */
    public ArrayList<TaskCommentDto> ListAllcomments(String id) {
        ArrayList<TaskCommentDto> list = new ArrayList<TaskCommentDto>();

        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperMattendance publicDataStore = new DBHelperMattendance(context, "AttendanceDBAnganwadi", null, version);
        SQLiteDatabase sq = publicDataStore.getWritableDatabase();

        String query = "Select * from DATABASE_MYTASK_CommentTABLE where Id=?";
        // The id is bound as a parameter instead of being spliced into the SQL; String.valueOf
        // turns a null id into the text "null", so the query then matches only rows whose Id is
        // that text.
        cursor = sq.rawQuery(query, new String[]{String.valueOf(id)});

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                      /*To get the object*/

                    TaskCommentDto dto=new TaskCommentDto();
                    dto.setCId(cursor.getString(cursor.getColumnIndex("CId")));
                    dto.setComment(cursor.getString(cursor.getColumnIndex("Comment")));
                    dto.setCommentDateTime(cursor.getString(cursor.getColumnIndex("CommentDateTime")));
                    dto.setId(cursor.getString(cursor.getColumnIndex("Id")));
                    dto.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));


                    //To add object to list
                    list.add(dto);

                } while (cursor.moveToNext());
            }
            Log.e("DataBase_ Officier List", "DataBase List Completed and size is:" + list.size());
            cursor.close();
            sq.close();
        }
        return list;
    }

}
