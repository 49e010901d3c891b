/*
 * Keeps a local list of topic names in table_topic_name. addTopicName inserts one entry,
 * getAllTopics reads all of them back, and deleteAllTableData empties whichever table name it is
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

import com.info.M_Attendance.Dto.TopicDto;
import com.info.database.DBHelper;

import java.util.ArrayList;

/**
 * DataBase controller
 */
public class TopicNameAccessFunction {

    Context context;
    /**CONSTRUCTOR**/
    public TopicNameAccessFunction(Context context) {
        this.context=context;
    }

    @SuppressLint("LongLogTag")
    public void addTopicName(TopicDto topicDto) {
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
        // topic_type_id and topic_type_name must be the first two columns of table_topic_name,
        // since getAllTopics reads them by position.
        cv.put("topic_type_id", topicDto.getTopicId());
        cv.put("topic_type_name", topicDto.getTopicName());


        // insert returns the new row ID or -1 on failure; the result is only logged.
        long num = sq.insert("table_topic_name", null, cv);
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
    //get all Topic Data
    public ArrayList<TopicDto> getAllTopics() {
        ArrayList<TopicDto> topicDto = new ArrayList<>();
        String selectQuery = "SELECT * FROM table_topic_name";
        Log.d("TAG", selectQuery);
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelper publicDataStore = new DBHelper(context, null, null, version);
        SQLiteDatabase db = publicDataStore.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // When the table has no rows, the loop is skipped and an empty list is returned.
        if (c.moveToFirst()) {
            do {

                TopicDto ptn = new TopicDto();
                // A row (12, "Hygiene") becomes a DTO with topic id 12 and name "Hygiene".
                ptn.setTopicId(c.getInt(0));
                ptn.setTopicName(c.getString(1));
                topicDto.add(ptn);

            } while (c.moveToNext());
        }
        // The cursor is closed before the database, after every row has been copied into the list.
        c.close();
        db.close();
        return topicDto;
    }
}
