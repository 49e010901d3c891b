/*
 * Keeps a local list of subject names in table_subject_name. addSubjectName inserts one entry,
 * getSubjectName reads all of them back, and deleteAllTableData empties whichever table name it is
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

import com.info.M_Attendance.Dto.SubjectClassDto;
import com.info.database.DBHelper;

import java.util.ArrayList;

/**
 * DataBase controller
 */
public class SubjectNameAccessFunction {

    Context context;
    /**CONSTRUCTOR**/
    public SubjectNameAccessFunction(Context context) {
        this.context=context;
    }

    @SuppressLint("LongLogTag")
    public void addSubjectName(SubjectClassDto subjectClassDto) {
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
        // subject_type_id and subject_type_name must be the first two columns of the table, since
        // getSubjectName reads them back by position and not by name.
        cv.put("subject_type_id", subjectClassDto.getSubjectId());
        cv.put("subject_type_name", subjectClassDto.getSubjectName());

        // insert returns the new row ID or -1 on failure; the result is only logged.
        long num = sq.insert("table_subject_name", null, cv);
        Log.e(" Insert SUBJECT NAME", "" + num);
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
    //get all Subject Data
    public ArrayList<SubjectClassDto> getSubjectName() {
        ArrayList<SubjectClassDto> subjectClassDto = new ArrayList<SubjectClassDto>();
        String selectQuery = "SELECT * FROM table_subject_name";
        Log.d("TAG", selectQuery);
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelper publicDataStore = new DBHelper(context, null, null, version);
        SQLiteDatabase db = publicDataStore.getWritableDatabase();
        // Index 0 is read as the int subject id and index 1 as its name; a row (5, "Math") becomes
        // a DTO with id 5 and name "Math".
        Cursor c = db.rawQuery(selectQuery, null);
        // When the table has no rows, the loop is skipped and an empty list is returned.
        if (c.moveToFirst()) {
            do {

                SubjectClassDto ptn = new SubjectClassDto();
                ptn.setSubjectId(c.getInt(0));
                ptn.setSubjectName(c.getString(1));
                subjectClassDto.add(ptn);

            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return subjectClassDto;
    }
}
