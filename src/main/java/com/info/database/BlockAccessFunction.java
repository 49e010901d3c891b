/*
 * Stores and reads block records in the local SQLite table block, each row tying a block name and
 * coordinates to server ids for its district, division and state. Each method opens its own
 * DBHelper with the app's current version code. It then does one insert, filtered query, count or
 * delete, and closes the database before returning, so no connection outlives a call and the only
 * state kept is the Context.
 */
package com.info.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.BlockDto;

import java.util.ArrayList;

public class BlockAccessFunction {

    /**
     * Used to reach the package manager and to build each DBHelper, so it must be non-null before
     * any method is called.
     */
    Context context;

    public BlockAccessFunction(Context context) {
        this.context = context;
    }

    /// Add Block
    public void addBlock(BlockDto dto){
        // Starts at 0 and stays 0 if the package lookup throws, in which case DBHelper is built
        // with version 0.
        int versionCode = 0;

        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Null is passed as the database name here, while the read methods pass "AttendanceDB".
        // DBHelper's handling of that argument decides whether both reach the same file.
        DBHelper db = new DBHelper(context, null,null,versionCode);
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("block_name",dto.getBlockName());
        cv.put("block_lat",dto.getBlockLat());
        cv.put("block_lng",dto.getBlockLng());
        // The column names do not all mirror the getters: the state id goes into div_state_id and
        // the division id into div_server_id.
        cv.put("div_state_id",dto.getBlockStateId());
        cv.put("div_server_id",dto.getBlockDivisionId());
        cv.put("dis_server_id",dto.getBlockDistrictId());
        cv.put("block_server_id",dto.getBlockServerId());

        // insert returns the new row id, or -1 on failure. The result is only logged, so a failed
        // insert is invisible to the caller.
        long id = database.insert("block", null, cv);
        Log.e("Insert Block",""+id);
        database.close();
    }

    // Get All Block by district Id
    public ArrayList<BlockDto> getAllBlockByDistrict(int DistricId){
        int versionCode = 0;

        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<BlockDto> dtoArrayList = new ArrayList<>();
        DBHelper db = new DBHelper(context, "AttendanceDB",null,versionCode);
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        // The district id is appended as an int, so for 5 the query reads SELECT * FROM block
        // where dis_server_id=5.
        String sql = "SELECT * FROM block where dis_server_id="+DistricId;
        Log.e("SQL Block by block:",sql);
        Cursor cursor = sqLiteDatabase.rawQuery(sql,null);
        // moveToFirst is false when nothing matches, so the method returns an empty list rather
        // than null.
        if (cursor.moveToFirst()){
            do {
                BlockDto dto = new BlockDto();
                dto.setBlockId(cursor.getInt(cursor.getColumnIndex("block_id")));
                dto.setBlockLat(cursor.getString(cursor.getColumnIndex("block_lat")));
                dto.setBlockLng(cursor.getString(cursor.getColumnIndex("block_lng")));
                dto.setBlockName(cursor.getString(cursor.getColumnIndex("block_name")));
                dto.setBlockServerId(cursor.getInt(cursor.getColumnIndex("block_server_id")));
                dto.setBlockDistrictId(cursor.getInt(cursor.getColumnIndex("dis_server_id")));
                dto.setBlockDivisionId(cursor.getInt(cursor.getColumnIndex("div_server_id")));
                dto.setBlockStateId(cursor.getInt(cursor.getColumnIndex("div_state_id")));
                dtoArrayList.add(dto);

            }while (cursor.moveToNext());
        }

        sqLiteDatabase.close();
        cursor.close();
        Log.e("List Size in get all districts",""+dtoArrayList.size());
        return dtoArrayList;
    }

    /// Get Block Count
    public int getBlockCount(){
        int versionCode = 0;

        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<Integer> count = new ArrayList<>();
        DBHelper db = new DBHelper(context, "AttendanceDB",null,versionCode);
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        String sql = "SELECT * FROM block";
        Log.e("SQL get AllBlock:",sql);
        Cursor cursor = sqLiteDatabase.rawQuery(sql,null);

        // The count is the number of rows the full-table query returned, and an empty table gives
        // 0.
        int blockCount = cursor.getCount();
        cursor.close();
        sqLiteDatabase.close();
        return blockCount;

    }

    /// Delete All Block
    public void deleteAllBlock(){
        int versionCode = 0;

        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper db = new DBHelper(context, null,null,versionCode);
        SQLiteDatabase database = db.getWritableDatabase();
        // A null where clause deletes every row, and the returned count is only logged.
        long i = database.delete("block", null, null);
        Log.e("Deleted Block","Yes"+i);
        database.close();
    }

}
