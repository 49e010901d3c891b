/*
 * Stores and reads designation rows in table_designation as DesignationDto objects. Each method
 * looks up versionCode, builds a new DBHelperHealth, opens the database, runs one statement and
 * closes it. addDesignation writes only the server id and the designation text, while
 * getAllDesignation also reads block, department, district and division columns. Each read, delete
 * and count method works on the whole table.
 */
package com.info.database.health;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.database.DesignationDto;

import java.util.ArrayList;

public class DesignationAccessFunctionHealth
{

    /**
     * Used for the package lookup and as the first DBHelperHealth argument in each method, so it
     * must be set before any call.
     */
    Context context;

    public DesignationAccessFunctionHealth(Context c)
    {
        this.context = c;
    }

    //----------------------Add New Record in Table-------------------

    public void addDesignation(DesignationDto designationDto)
    {

        Log.e("in add Designation","in add Designation");


        // version stays 0 when the package lookup throws, because the catch only prints the trace.
        int version = 0;
        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionCode;

        }
        catch (PackageManager.NameNotFoundException e1)
        {
            e1.printStackTrace();
        }

        DBHelperHealth dbh = new DBHelperHealth(context, null, null, version);
        SQLiteDatabase db = dbh.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put("designation_server_id", designationDto.getDesignationServerId());
        // The column name "designaion" must match the name both readers use; changing it here
        // needs the same change in getAllDesignation and getAllDesignationByDepartment.
        cv.put("designaion", designationDto.getDesignation());

        // insert returns -1 when the row is not stored; the result is only logged.
        long save = db.insert("table_designation", null, cv);
        Log.e("Insert Designation", save + "");
        db.close();

    }

    //------------------Get All Recors from Table----------------------

    public ArrayList<DesignationDto> getAllDesignation()
    {

        Log.e("in getAlldesignation","in getAll Designation");

        int version = 0;
        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionCode;

        }
        catch (PackageManager.NameNotFoundException e1)
        {
            e1.printStackTrace();
        }

        ArrayList<DesignationDto> designationDtos = new ArrayList<DesignationDto>();

        DBHelperHealth dbh = new DBHelperHealth(context, "AttendanceDBHealth", null, version);
        SQLiteDatabase db = dbh.getReadableDatabase();

        String SQL = "SELECT * FROM table_designation";
        Log.e("SQL getAllDesignation:", SQL);

        Cursor AllDesignation = db.rawQuery(SQL, null);

        // An empty table skips the loop and returns an empty list.
        if (AllDesignation.moveToFirst())
        {
            do
            {

                DesignationDto designationDto = new DesignationDto();

                designationDto.setDesignationId(AllDesignation.getInt(AllDesignation.getColumnIndex("designation_id")));
                designationDto.setDesignation(AllDesignation.getString(AllDesignation.getColumnIndex("designaion")));
                // These four columns are not written by addDesignation, but getColumnIndex still
                // needs each of them to exist in table_designation, or the read throws.
                designationDto.setBlockId(AllDesignation.getInt(AllDesignation.getColumnIndex("block_server_id")));
                designationDto.setDepartmentId(AllDesignation.getInt(AllDesignation.getColumnIndex("dept_server_id")));
                designationDto.setDistrictId(AllDesignation.getInt(AllDesignation.getColumnIndex("dis_server_id")));
                designationDto.setDivisionId(AllDesignation.getInt(AllDesignation.getColumnIndex("div_server_id")));
                designationDto.setDesignationServerId(AllDesignation.getInt(AllDesignation.getColumnIndex("designation_server_id")));

                designationDtos.add(designationDto);

            } while (AllDesignation.moveToNext());
        }

        db.close();
        AllDesignation.close();

        Log.e("List Size in get all dept type", "" + designationDtos.size());

        return designationDtos;
    }


    // returns every designation; departmentId is not used as a filter

    public ArrayList<DesignationDto> getAllDesignationByDepartment(int departmentId)
    {
        int version = 0;
        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionCode;

        }
        catch (PackageManager.NameNotFoundException e1)
        {
            e1.printStackTrace();
        }

        ArrayList<DesignationDto> designationDtos = new ArrayList<DesignationDto>();

        DBHelperHealth dbh = new DBHelperHealth(context, "AttendanceDBHealth", null, version);
        SQLiteDatabase db = dbh.getReadableDatabase();

        String SQL = "SELECT * FROM table_designation";
        Log.e("SQL getAllDesignation:", SQL);

        Cursor AllDesignation = db.rawQuery(SQL, null);

        if (AllDesignation.moveToFirst())
        {
            do
            {

                DesignationDto designationDto = new DesignationDto();

                // Only three columns are read here, so the block, department, district and
                // division fields of each DTO keep their constructor values.
                designationDto.setDesignationId(AllDesignation.getInt(AllDesignation.getColumnIndex("designation_id")));
                designationDto.setDesignation(AllDesignation.getString(AllDesignation.getColumnIndex("designaion")));
                designationDto.setDesignationServerId(AllDesignation.getInt(AllDesignation.getColumnIndex("designation_server_id")));


                designationDtos.add(designationDto);


            } while (AllDesignation.moveToNext());
        }

        db.close();
        AllDesignation.close();

        Log.e("List Size in getAllDesignByDept", "" + designationDtos.size());

        return designationDtos;
    }


    // ----------delete all rows from table--------------

    public void deleteAllDesignation()
    {

        Log.e("in delete all designation","in delete all designation");


        int version = 0;
        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionCode;

        }
        catch (PackageManager.NameNotFoundException e1)
        {
            e1.printStackTrace();
        }

        DBHelperHealth dbh = new DBHelperHealth(context, null, null, version);
        SQLiteDatabase db = dbh.getWritableDatabase();
        // A null whereClause deletes every designation row; the count removed is only logged.
        long delete = db.delete("table_designation", null, null);
        Log.e("Deleted Designation", "Yes" + delete);

        db.close();

    }


    //---------------To Get Count of the Records present in the table-------------------

    public int getDesignationCount()
    {

        Log.e("get Designation count","get Designation count");

        int version = 0;
        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionCode;

        }
        catch (PackageManager.NameNotFoundException e1)
        {
            e1.printStackTrace();
        }

        ArrayList<DesignationDto> designationDtos = new ArrayList<DesignationDto>();

        DBHelperHealth dbh = new DBHelperHealth(context, "AttendanceDBHealth", null, version);
        SQLiteDatabase db = dbh.getReadableDatabase();

        String SQL = "SELECT * FROM table_designation";
        Log.e("SQL get AllDesignation:", SQL);

        Cursor AllDesignation = db.rawQuery(SQL, null);
        // The count is taken from a full-table cursor, which is then closed before the database.
        int count = AllDesignation.getCount();
        AllDesignation.close();
        db.close();


        return count;
    }
}
