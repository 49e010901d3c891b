/*
 * Saves, lists and clears the locally stored task list in the DATABASE_MYTASK_TABLE table of the
 * AttendanceDBAnganwadi database, converting rows to and from TaskDto. Each method opens the
 * database through a new DBHelperMattendance, runs one statement and closes it, so nothing is held
 * between calls. Every task field, the coordinates included, is read back as a string.
 */
package com.info.database.M_Attendance;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.M_Attendance.Dto.TaskDto;

import java.util.ArrayList;

/**
 * DataBase Controller
 */

public class MyTaskController {

    Context context;
    Cursor cursor = null;

    public MyTaskController(Context context) {
        this.context = context;
    }

    /*Save Task*/
    public void SaveTaskListData(TaskDto TaskDto) {
        // Version falls back to 0 when the package lookup fails; otherwise the app's versionCode
        // becomes the database version, so an app update with a higher code makes the helper run
        // its upgrade step.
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
        // The eleven keys must match the column names read in ListAllTaskData; renaming one side
        // without the other breaks either the save or the read.
        cv.put("TaskId", TaskDto.getTaskId());
        cv.put("TaskName", TaskDto.getTaskName());
        cv.put("TaskDescription", TaskDto.getTaskDescription());
        cv.put("AssignBy", TaskDto.getAssignBy());
        cv.put("AssignDate", TaskDto.getAssignDate());
        cv.put("TaskStartDate", TaskDto.getTaskStartDate());
        cv.put("TaskEndDate", TaskDto.getTaskEndDate());
        cv.put("Status", TaskDto.getStatus());
        cv.put("EmpId", TaskDto.getEmpId());
        cv.put("TaskLat", TaskDto.getTaskLat());
        cv.put("TaskLong", TaskDto.getTaskLong());


        // A failed insert yields -1, which is only logged and not reported to the caller.
        long num = sq.insert("DATABASE_MYTASK_TABLE", null, cv);
        Log.e("SaveMostWanted num", num + "");
        sq.close();
    }


    //Get Data
    public ArrayList<TaskDto> ListAllTaskData() {
        ArrayList<TaskDto> list = new ArrayList<TaskDto>();

        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperMattendance publicDataStore = new DBHelperMattendance(context, "AttendanceDBAnganwadi", null, version);
        SQLiteDatabase sq = publicDataStore.getWritableDatabase();

        String query = "Select * from DATABASE_MYTASK_TABLE";
        // An empty table leaves moveToFirst false and the method returns an empty list.
        cursor = sq.rawQuery(query, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                       /*To get the object*/

                    TaskDto dto=new TaskDto();
                    dto.setTaskId(cursor.getString(cursor.getColumnIndex("TaskId")));
                    dto.setTaskName(cursor.getString(cursor.getColumnIndex("TaskName")));
                    dto.setTaskDescription(cursor.getString(cursor.getColumnIndex("TaskDescription")));
                    dto.setAssignBy(cursor.getString(cursor.getColumnIndex("AssignBy")));
                    dto.setAssignDate(cursor.getString(cursor.getColumnIndex("AssignDate")));
                    dto.setTaskStartDate(cursor.getString(cursor.getColumnIndex("TaskStartDate")));
                    dto.setTaskEndDate(cursor.getString(cursor.getColumnIndex("TaskEndDate")));
                    dto.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
                    dto.setEmpId(cursor.getString(cursor.getColumnIndex("EmpId")));
                    // TaskLat and TaskLong are read with getString, so the coordinates reach the
                    // DTO as text.
                    dto.setTaskLat(cursor.getString(cursor.getColumnIndex("TaskLat")));
                    dto.setTaskLong(cursor.getString(cursor.getColumnIndex("TaskLong")));


                    //To add object to list
                    list.add(dto);

                } while (cursor.moveToNext());
            }
            Log.e("Task List From Database", "Task List From Database size" + list.size());
            // The cursor and database are closed only once all rows have been copied into the
            // list.
            cursor.close();
            sq.close();
        }

        return list;
    }

    /*Delete TAsk*/
    public void deleteAllTask() {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperMattendance publicDataStore = new DBHelperMattendance(context, "AttendanceDBAnganwadi", null, version);
        SQLiteDatabase db = publicDataStore.getReadableDatabase();
        // No filter, so every stored task is removed; the comment table is left as it is by this
        // call.
        String deletePatQuery = "delete from DATABASE_MYTASK_TABLE";
        db.execSQL(deletePatQuery);
        Log.e(deletePatQuery, deletePatQuery);
        db.close();
    }

}
