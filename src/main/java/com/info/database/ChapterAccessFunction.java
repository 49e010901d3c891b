/*
 * Keeps a local cache of chapters in the SQLite table chapter. Each row is keyed by a server
 * chapter id and linked to a class and a subject by their server ids. Each method opens a fresh
 * DBHelper using the app's version code (0 if the lookup throws) and closes the database before
 * returning. Callers can clear the table, insert one chapter at a time, and read back the chapters
 * for one class and subject pair.
 */
package com.info.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.ChapterDto;

import java.util.ArrayList;

public class ChapterAccessFunction {

    Context context;

    public ChapterAccessFunction(Context context){this.context = context;}

    /// Delete All Chapter
    public void deleteAllChapter(){

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper db = new DBHelper(context, null,null,versionCode);
        SQLiteDatabase database = db.getWritableDatabase();
        // Removes every chapter, whatever its class or subject, and the returned row count is only
        // logged.
        long i = database.delete("chapter", null, null);
        Log.e("Deleted Division","Yes"+i);
        database.close();
    }

    /// Add Chapter
    public void AddChapter(ChapterDto dto){

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper db = new DBHelper(context, null,null,versionCode);
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // getChapterId supplies the server id. Nothing here checks for an existing row, so adding
        // the same chapter twice attempts a second insert.
        cv.put("chapter_server_id", dto.getChapterId());
        cv.put("chapter_name", dto.geChapterName());
        cv.put("class_server_id", dto.getClassId());
        cv.put("subject_server_id", dto.getSubjectId());

        // insert yields -1 on failure, which is only logged.
        long id = database.insert("chapter", null, cv);
        Log.e("Insert State",""+id);
        database.close();
        Log.e("call for State.......","call for State.......");
    }

    /// Get All Chapter
    public ArrayList<ChapterDto> getAllChapter(int class_id, int subject_id){

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<ChapterDto>  dtoArrayList = new ArrayList<>();
        DBHelper db = new DBHelper(context, null,null,versionCode);
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        // Both ids are appended as ints, so class 3 and subject 7 give where class_server_id=3 AND
        // subject_server_id=7, and only rows matching both are returned.
        String sql = "SELECT * FROM chapter where class_server_id="+class_id + " AND subject_server_id="+subject_id;
        Cursor cursor = sqLiteDatabase.rawQuery(sql,null);
        // When nothing matches, the list stays empty and is returned as is.
        if (cursor.moveToFirst()){
            do {
                ChapterDto dto = new ChapterDto();
                dto.setClassId(cursor.getInt(cursor.getColumnIndex("class_server_id")));
                dto.setSubjectId(cursor.getInt(cursor.getColumnIndex("subject_server_id")));
                dto.setChapterId(cursor.getInt(cursor.getColumnIndex("chapter_server_id")));
                dto.setChapterName(cursor.getString(cursor.getColumnIndex("chapter_name")));
                dtoArrayList.add(dto);

            }while (cursor.moveToNext());
        }

        sqLiteDatabase.close();
        cursor.close();
        return dtoArrayList;
    }

}
