/*
 * Keeps a local cache of classes in the SQLite table class, pairing each server class id with its
 * name. Each method builds a new DBHelper from the app's version code, falling back to 0 when the
 * package lookup throws, and closes the database before returning. Callers clear the table, add
 * classes one at a time, and read the full list back.
 */
package com.info.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.ClassDto;

import java.util.ArrayList;

public class ClassAccessFunction {

    Context context;

    public ClassAccessFunction(Context context){this.context = context;}

    /// Delete All Class
    public void deleteAllClass(){

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper db = new DBHelper(context, null,null,versionCode);
        SQLiteDatabase database = db.getWritableDatabase();
        // A null where clause removes every class row, and the count is only logged.
        long i = database.delete("class", null, null);
        Log.e("Deleted delete class","Yes"+i);
        database.close();
    }

    /// Add Class
    public void AddClass(ClassDto dto){

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The incoming id and name are logged before the insert, so the input shows in the log
        // even if the insert then fails.
        Log.e("======","=======id===="+dto.getClassId()+"===name===="+dto.getClassName());

        DBHelper db = new DBHelper(context, null,null,versionCode);
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("class_server_id", dto.getClassId());
        cv.put("class_name", dto.getClassName());

        // insert returns the row id or -1 on failure, and the caller gets no signal either way.
        long id = database.insert("class", null, cv);
        Log.e("Insert class",""+id);
        database.close();
        Log.e("call for State.......","call for State.......");
    }

    /// Get All Class
    public ArrayList<ClassDto> getAllClass(){

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<ClassDto>  dtoArrayList = new ArrayList<>();
        DBHelper db = new DBHelper(context, null,null,versionCode);
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        // There is no filter, so every stored class is returned, in whatever order SQLite yields
        // without an ORDER BY. An empty table gives an empty list.
        String sql = "SELECT * FROM class";
        Cursor cursor = sqLiteDatabase.rawQuery(sql,null);
        if (cursor.moveToFirst()){
            do {
                ClassDto dto = new ClassDto();
                dto.setClassId(cursor.getInt(cursor.getColumnIndex("class_server_id")));
                dto.setClassName(cursor.getString(cursor.getColumnIndex("class_name")));
                dtoArrayList.add(dto);

            }while (cursor.moveToNext());
        }

        sqLiteDatabase.close();
        cursor.close();
        return dtoArrayList;
    }

}
