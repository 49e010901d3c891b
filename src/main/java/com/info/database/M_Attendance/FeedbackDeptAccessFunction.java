/*
 * Keeps the feedback department types in a local table that is opened through DBHelper. Each
 * method reads the app version code, opens a writable database through a new DBHelper, does one
 * insert, delete or read, and closes it again. getFeedbackDeptData reads back rows written by
 * addDepartmentType, and deleteAllTableData can empty that table or any other one.
 */
package com.info.database.M_Attendance;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.M_Attendance.Dto.FeedbackDepartmentTypeDto;
import com.info.database.DBHelper;

import java.util.ArrayList;

public class FeedbackDeptAccessFunction {
    Context context;

    public FeedbackDeptAccessFunction(Context context) {

        this.context = context;
    }

    /**
     * Inserts one row holding the category id and name. The returned row id, or -1 on failure, is
     * only logged.
     */
    public void addDepartmentType(FeedbackDepartmentTypeDto object) {
        long lRow = 0;
        int verCode = 0;
        try { // get verion code of application
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            verCode = pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        DBHelper DB = new DBHelper(context, null, null, verCode);
        SQLiteDatabase db_write = DB.getWritableDatabase();
        ContentValues Values = new ContentValues();
        Values.put("feedback_department_type_id", object.getFeedbackCategoryId());
        Values.put("feedback_department_type_name", object.getFeedbackCategory());

        lRow = db_write.insert("table_feedback_department_type", null, Values);
        Log.e(" Insert feedback DepartmentType", "" + lRow);

        db_write.close();
    }


    /**
     * Passes null as the where clause, so every row of the named table is deleted. The name is
     * placed directly into the statement, so it must name an existing table, or the call throws.
     */
    public int deleteAllTableData(String Table_name) {

        int verCode = 0;
        try { // get verion code of application
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            verCode = pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        DBHelper DB = new DBHelper(context, null, null, verCode);
        SQLiteDatabase db_delete = DB.getWritableDatabase();
        int record =  db_delete.delete(Table_name, null, null);
        Log.e("Deleted",""+record);
        db_delete.close();
        return record;
    }




/**
 * Returns one entry per row of the department-type table, or an empty list when the table has no
 * rows.
 */
public ArrayList<FeedbackDepartmentTypeDto> getFeedbackDeptData(){
    ArrayList<FeedbackDepartmentTypeDto> listFeedbackDept;
    listFeedbackDept = new ArrayList<FeedbackDepartmentTypeDto>();


    String selectQuery = "SELECT * FROM table_feedback_department_type";
    Log.d("TAG", selectQuery);

    int verCode = 0;
    try { // get verion code of application
        PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0);
        verCode = pInfo.versionCode;

    } catch (PackageManager.NameNotFoundException e) {

        e.printStackTrace();
    }

    DBHelper dbHelper = new DBHelper(context, null, null, verCode);
    SQLiteDatabase db = dbHelper.getWritableDatabase();


    Cursor c = db.rawQuery(selectQuery, null);

    if (c.moveToFirst()) {
        do {
            FeedbackDepartmentTypeDto dept = new FeedbackDepartmentTypeDto();
            // Columns are read by position, id first and name second. This depends on the table's
            // column order, not on the column names used in addDepartmentType.
            dept.setFeedbackCategoryId(c.getInt(0));
            dept.setFeedbackCategory(c.getString(1));
            listFeedbackDept.add(dept);

        } while (c.moveToNext());
    }



    c.close();
    db.close();
    return listFeedbackDept;

}



}
