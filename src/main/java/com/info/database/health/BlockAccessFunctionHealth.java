/*
 * Stores and reads block records in a local SQLite table named "block", mapping each row to and
 * from a BlockDto. Every method opens its own DBHelperHealth, passing the app's current version
 * code, then works on the database and closes it before returning, so no connection outlives a
 * call. addBlock writes one row and deleteAllBlock clears the table. getAllBlockByDistrict filters
 * rows by district server id, and getBlockCount reports how many rows exist.
 */
package com.info.database.health;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.BlockDto;

import java.util.ArrayList;

public class BlockAccessFunctionHealth {
    Context context;
    public BlockAccessFunctionHealth(Context context){
        this.context=context;
    }

    /**
     * Inserts one block row built from the DTO's fields; block_id is not set here, so the row
     * stores whatever the table gives that column.
     */
    public void addBlock(BlockDto blockDto){
        // If the package lookup throws, the version code stays 0 and that value is still passed to
        // the helper.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperHealth dbHelper = new DBHelperHealth(context, null, null, versionCode);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("block_name", blockDto.getBlockName());
        values.put("block_lat", blockDto.getBlockLat());
        values.put("block_lng", blockDto.getBlockLng());
        // The state id goes into the column named div_state_id, and the division id goes into
        // div_server_id; readers must use the same pairing.
        values.put("div_state_id", blockDto.getBlockStateId());
        values.put("div_server_id", blockDto.getBlockDivisionId());
        values.put("dis_server_id", blockDto.getBlockDistrictId());
        values.put("block_server_id", blockDto.getBlockServerId());


        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed, and the log
        // shows that value.
        long rowid = db.insert("block", null, values);
        Log.e("Insert Block", "" + rowid);
        db.close();
    }
    /**
     * Returns every block whose dis_server_id equals districtId. If no row matches, moveToFirst is
     * false and an empty list is returned.
     */
    public ArrayList<BlockDto> getAllBlockByDistrict(int districtId){
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<BlockDto> blockList=new ArrayList<BlockDto>();
        DBHelperHealth dbHelper = new DBHelperHealth(context, "AttendanceDBHealth", null, versionCode);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Because districtId is an int, the query is built by concatenation, for example 12 gives
        // "SELECT * FROM block where dis_server_id=12".
        String query="SELECT * FROM block where dis_server_id="+districtId;
        Log.e("SQL Block by block:",query);
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {

                BlockDto blockDto=new BlockDto();
                // Columns are looked up by name through getColumnIndex, so the column order in the
                // table does not matter.
                blockDto.setBlockId(cursor.getInt(cursor.getColumnIndex("block_id")));
                blockDto.setBlockLat(cursor.getString(cursor.getColumnIndex("block_lat")));
                blockDto.setBlockLng(cursor.getString(cursor.getColumnIndex("block_lng")));
                blockDto.setBlockName(cursor.getString(cursor.getColumnIndex("block_name")));
                blockDto.setBlockServerId(cursor.getInt(cursor.getColumnIndex("block_server_id")));
                blockDto.setBlockDistrictId(cursor.getInt(cursor.getColumnIndex("dis_server_id")));
                blockDto.setBlockDivisionId(cursor.getInt(cursor.getColumnIndex("div_server_id")));
                blockDto.setBlockStateId(cursor.getInt(cursor.getColumnIndex("div_state_id")));


                blockList.add(blockDto);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        Log.e("List Size in get all districts",""+blockList.size());
        return blockList;
    }

    /**
     * Counts rows by selecting the whole table and reading the cursor's row count.
     */
    public int getBlockCount(){
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<String> districtList=new ArrayList<>();
        DBHelperHealth dbHelper = new DBHelperHealth(context, "AttendanceDBHealth", null, versionCode);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String query="SELECT * FROM block";
        Log.e("SQL get AllBlock:",query);
        Cursor cursor = db.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;

    }
    public void deleteAllBlock()
    {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperHealth dbHelper = new DBHelperHealth(context, null, null, versionCode);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null where clause makes SQLiteDatabase.delete remove every row and return how many
        // rows it removed.
        int rowid = db.delete("block", null, null);
        Log.e("Deleted Block", "Yes" + rowid);
        db.close();
    }
}
