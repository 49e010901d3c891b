/*
 * Keeps a local list of reason types in table_reason_type. addReasonType inserts one entry,
 * getReasonData reads all of them back, and deleteAllTableData empties whichever table name it is
 * given. Each method opens the database through a new DBHelper and closes it before returning.
 */
package com.info.database.M_Attendance;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.M_Attendance.Dto.ReasonTypeDto;
import com.info.database.DBHelper;

import java.util.ArrayList;

/**
 * DataBase controller
 */
public class ReasonAccessFunction {

    Context context;
    /**CONSTRUCTOR**/
    public ReasonAccessFunction(Context context) {
        this.context=context;
    }

    @SuppressLint("LongLogTag")
    public void addReasonType(ReasonTypeDto reasonTypeDto) {
        // Uses the app's versionCode as the database version, or 0 if the package lookup fails.
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelper publicDataStore = new DBHelper(context, null, null, version);
        SQLiteDatabase sq = publicDataStore.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ReasonId", reasonTypeDto.getReasonId());
        cv.put("Reason", reasonTypeDto.getReason());

        // insert returns the new row ID or -1 on failure; the result is only logged.
        long num = sq.insert("table_reason_type", null, cv);
        Log.e(" Insert feedback DepartmentType", "" + num);
        sq.close();
    }

    //delete all rows of the given table

    public int deleteAllTableData(String tableName) {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelper publicDataStore = new DBHelper(context, null, null, version);
        SQLiteDatabase db = publicDataStore.getWritableDatabase();
        int value = db.delete(tableName, null, null);
        Log.e("Deleted", "" + value);

        db.close();

        return value;
    }
    //get all Reason Data
    public ArrayList<ReasonTypeDto> getReasonData() {
        ArrayList<ReasonTypeDto> getAllData = new ArrayList<ReasonTypeDto>();
        String selectQuery = "SELECT * FROM table_reason_type";
        Log.d("TAG", selectQuery);
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelper publicDataStore = new DBHelper(context, null, null, version);
        SQLiteDatabase db = publicDataStore.getWritableDatabase();
        // Columns are read by position, index 0 as the int ReasonId and index 1 as the Reason
        // text, so those must be the table's first two columns; a row (3, "Leave") becomes a DTO
        // with id 3 and reason "Leave".
        Cursor c = db.rawQuery(selectQuery, null);
        // When the table has no rows, the loop is skipped and an empty list is returned.
        if (c.moveToFirst()) {
            do {

                ReasonTypeDto ptn = new ReasonTypeDto();
                ptn.setReasonId(c.getInt(0));
                ptn.setReason(c.getString(1));
                getAllData.add(ptn);

            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return getAllData;
    }
}
