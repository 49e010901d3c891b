/*
 * Stores and reads designation rows in the local table_designation SQLite table as DesignationDto
 * objects. Each method builds its own DBHelper from the package version code, opens a database,
 * does one insert, delete or full-table query, and closes it again. Nothing but the Context is
 * shared between calls.
 */
package com.info.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class DesignationAccessFunction {
    /**
     * The Context is used only for the package version lookup and DBHelper construction.
     */
    Context context;
    public DesignationAccessFunction(Context context){
        this.context=context;
    }
    //Add Designation
    public void addDesignation(DesignationDto designationDto)
    {
        // Only designation_server_id and designaion are written. The block, department, district
        // and division columns that getAllDesignation reads are not set by this insert.
        Log.e("in add Designation","in add Designation");
        SQLiteDatabase db=null;
        // If the package lookup fails, the version stays 0 and is passed to DBHelper as is.
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelper dbHelper=new DBHelper(context,null,null,versioncode);
        db = dbHelper.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("designation_server_id",designationDto.getDesignationServerId());
        values.put("designaion",designationDto.getDesignation());
        // insert returns the new row id or -1 on failure. The value is only logged, and no
        // duplicate check is made on the server id.
        long i=db.insert("table_designation",null,values);
        Log.e("Insert Designation",""+i);
        db.close();
    }


    //Get All Designaton...
    public ArrayList<DesignationDto> getAllDesignation()
    {
        // Maps all seven columns of each row. Column names, including "designaion", must match the
        // schema as spelled, since getColumnIndex gives -1 for unknown names.
        Log.e("in getAlldesignation","in getAll Designation");
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<DesignationDto> designationDtoArrayList=new ArrayList<>();
        DBHelper dbHelper=new DBHelper(context,"AttendanceDB",null,versioncode);
        SQLiteDatabase db=dbHelper.getReadableDatabase();
        String select_query_main="SELECT * FROM table_designation";
        Log.e("SQL getAllDesignation:",select_query_main);
        Cursor cursor=db.rawQuery(select_query_main,null);
        // An empty table makes moveToFirst false, so an empty list is returned rather than null.
        if(cursor.moveToFirst()){
            do{
                DesignationDto d=new DesignationDto();
                d.setDesignationId(cursor.getInt(cursor.getColumnIndex("designation_id")));
                d.setDesignation(cursor.getString(cursor.getColumnIndex("designaion")));
                d.setBlockId(cursor.getInt(cursor.getColumnIndex("block_server_id")));
                d.setDepartmentId(cursor.getInt(cursor.getColumnIndex("dept_server_id")));
                d.setDistrictId(cursor.getInt(cursor.getColumnIndex("dis_server_id")));
                d.setDivisionId(cursor.getInt(cursor.getColumnIndex("div_server_id")));
                d.setDesignationServerId(cursor.getInt(cursor.getColumnIndex("designation_server_id")));

                designationDtoArrayList.add(d);


            }while(cursor.moveToNext());
        }
        db.close();
        cursor.close();
        Log.e("List Size in get all dept type",designationDtoArrayList.size()+"");
        return designationDtoArrayList;
    }


    //Get All Designation By Department Id...
    public ArrayList<DesignationDto> getAllDesignationByDepartment(int departmentServerId)
    {
        // Runs the same full-table select as getAllDesignation and copies only id, name and server
        // id into each DTO.
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<DesignationDto> designationDtoArrayList=new ArrayList<>();
        DBHelper dbHelper=new DBHelper(context,"AttendanceDB",null,versioncode);
        SQLiteDatabase db=dbHelper.getReadableDatabase();
        String select_query_main="SELECT * FROM table_designation";
        Log.e("SQL getAllDesignation:",select_query_main);
        Cursor cursor=db.rawQuery(select_query_main,null);
        if(cursor.moveToFirst()){
            do{
                DesignationDto d=new DesignationDto();
                d.setDesignationId(cursor.getInt(cursor.getColumnIndex("designation_id")));
                d.setDesignation(cursor.getString(cursor.getColumnIndex("designaion")));
                d.setDesignationServerId(cursor.getInt(cursor.getColumnIndex("designation_server_id")));
                designationDtoArrayList.add(d);


            }while(cursor.moveToNext());
        }
        db.close();
        cursor.close();
        Log.e("List Size in getAllDesignByDept",designationDtoArrayList.size()+"");
        return designationDtoArrayList;
    }


    //DElete all designation..
    public void deleteAllDesignation()
    {
        // A null where clause removes every row of table_designation. The returned value is only
        // logged.
        Log.e("in delete all designation","in delete all designation");
        SQLiteDatabase db=null;
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelper dbHelper=new DBHelper(context,null,null,versioncode);
        db = dbHelper.getWritableDatabase();
        int d=db.delete("table_designation",null,null);
        Log.e("Deleted Designation","Yes"+d);
        db.close();
    }

    //Get Designation count...
    public int getDesignationCount()
    {
        // Returns the row count of a full select, 0 for an empty table. The count is read before
        // the cursor is closed.
        Log.e("get Designation count","get Designation count");
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<DesignationDto> designationDtoArrayList=new ArrayList<>();
        DBHelper dbHelper=new DBHelper(context,"AttendanceDB",null,versioncode);
        SQLiteDatabase db=dbHelper.getReadableDatabase();
        String select_query_main="SELECT * FROM table_designation";
        Log.e("SQL get AllDesignation:",select_query_main);
        Cursor cursor=db.rawQuery(select_query_main,null);
        int count=cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

}
