/*
 * Stores and reads department and department-type rows in the local database, and maps each row to
 * and from DepartmentDto or DepartmentTypeDto. Every method follows the same steps: look up the
 * app's versionCode through the stored Context, build a new DBHelperHealth with that version, open
 * the database, run one insert, delete or query, and close. No connection, cursor or cache is kept
 * between calls, so the methods can be called in any order. The department and
 * table_department_type tables are handled first, followed by a smaller set of methods for the
 * departmentHEALTH table, which is keyed by sector instead of block. Write methods pass null as
 * the helper's second argument, while read methods pass "AttendanceDBHealth".
 */
package com.info.database.health;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.DepartmentDto;
import com.info.dto.DepartmentTypeDto;

import java.util.ArrayList;

public class DepartmentAccessFunctionHealth
{

    /**
     * Every method uses this Context for the package lookup and as the first DBHelperHealth
     * argument, so it must be non-null before any method is called.
     */
    Context context;

    public DepartmentAccessFunctionHealth(Context c)
    {
        this.context = c;
    }

    //----------------------Add New Record in Table-------------------

    public void addDepartment(DepartmentDto departmentDto)
    {
        // version starts at 0 and stays 0 if getPackageInfo throws NameNotFoundException, because
        // the catch only prints the stack trace; the helper is then built with version 0. Every
        // method in the class opens with this same block.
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

        // A new helper is created on each call and is not kept; the database it opens is closed at
        // the end of this method.
        DBHelperHealth dbh = new DBHelperHealth(context, null, null, version);
        SQLiteDatabase db = dbh.getWritableDatabase();

        ContentValues cv = new ContentValues();
        // Each put copies one DTO getter into one column: the state id goes to div_state_id, and
        // the division and district ids go to div_server_id and dis_server_id. The readers below
        // use the same column names with the matching setters, so renaming a column here needs the
        // same change in every reader.
        cv.put("dept_lat", departmentDto.getDepartmentLat());
        cv.put("dept_lng", departmentDto.getDepartmentLng());
        cv.put("dept_name", departmentDto.getDepartmentName());
        cv.put("dept_type", departmentDto.getDepartmentType());
        cv.put("div_state_id", departmentDto.getDepartmentStateId());
        cv.put("div_server_id", departmentDto.getDepartmentDivisionId());
        cv.put("dis_server_id", departmentDto.getDepartmentDistrictId());
        cv.put("block_server_id", departmentDto.getDepartmentBlockId());
        cv.put("department_type_server_id", departmentDto.getDepartmentTypeId());
        cv.put("dept_server_id", departmentDto.getDepartmentServerId());

        // insert returns the new row id, or -1 if the row could not be inserted; the value is only
        // logged and the caller gets nothing back.
        long save = db.insert("department", null, cv);
        Log.e("Insert Department", save + "");
        db.close();

    }

    /**
     * Writes only the type's server id and name; the local department_type_id that
     * getAllDepartmentType reads back is not set here.
     */
    public void addDepartmentType(DepartmentTypeDto departmentType)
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

        DBHelperHealth dbh = new DBHelperHealth(context, null, null, version);
        SQLiteDatabase db = dbh.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put("department_type_server_id", departmentType.getDepartmentTypeIdServerId());
        cv.put("department_type_name", departmentType.getDepartmentTypeName());

        long save = db.insert("table_department_type", null, cv);
        Log.e("Insert DepartmentType", save + "");
        db.close();

    }

    //------------------Get All Recors from Table----------------------

    public ArrayList<DepartmentTypeDto> getAllDepartmentType()
    {

        Log.e("in getAlldepartmentType", "in getAll Dept Type");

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

        ArrayList<DepartmentTypeDto> deptType = new ArrayList<DepartmentTypeDto>();

        DBHelperHealth dbh = new DBHelperHealth(context, "AttendanceDBHealth", null, version);
        SQLiteDatabase db = dbh.getReadableDatabase();

        String SQL = "SELECT * FROM table_department_type";
        Log.e("SQL DepartmentType:", SQL);

        // The query has no ORDER BY, so rows come back in whatever order SQLite returns them, and
        // the list keeps that order.
        Cursor AllDeptType = db.rawQuery(SQL, null);

        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
        // returned rather than null.
        if (AllDeptType.moveToFirst())
        {
            do
            {

                DepartmentTypeDto departmentTypeDto = new DepartmentTypeDto();

                // getColumnIndex returns -1 for a column the cursor lacks, and reading index -1
                // throws, so all three of these columns must exist in table_department_type.
                departmentTypeDto.setDepartmentTypeId(AllDeptType.getInt(AllDeptType.getColumnIndex("department_type_id")));
                departmentTypeDto.setDepartmentTypeName(AllDeptType.getString(AllDeptType.getColumnIndex("department_type_name")));
                departmentTypeDto.setDepartmentTypeIdServerId(AllDeptType.getInt(AllDeptType.getColumnIndex("department_type_server_id")));


                deptType.add(departmentTypeDto);

            } while (AllDeptType.moveToNext());
        }

        db.close();
        AllDeptType.close();

        Log.e("List Size in get all dept type", "" + deptType.size());

        return deptType;
    }


    /**
     * Returns every department row whose block_server_id equals blockId, building one new
     * DepartmentDto per row with all eleven columns copied into it.
     */
    public ArrayList<DepartmentDto> getAllDepartmentByBlock(int blockId)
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

        ArrayList<DepartmentDto> departmentList = new ArrayList<DepartmentDto>();

        DBHelperHealth dbh = new DBHelperHealth(context, "AttendanceDBHealth", null, version);
        SQLiteDatabase db = dbh.getReadableDatabase();
        // blockId is an int appended straight into the SQL text; for blockId 12 the statement is
        // "SELECT * FROM department where block_server_id=12".
        String SQL = "SELECT * FROM department where block_server_id=" + blockId;
        Log.e("SQL Department by block:", SQL);

        Cursor AllDepartment = db.rawQuery(SQL, null);

        if (AllDepartment.moveToFirst())
        {
            do
            {

                DepartmentDto departmentDto = new DepartmentDto();
                departmentDto.setDepartmentId(AllDepartment.getInt(AllDepartment.getColumnIndex("dept_id")));
                // Latitude and longitude are read back as strings, and the other ids as ints.
                departmentDto.setDepartmentLat(AllDepartment.getString((AllDepartment.getColumnIndex("dept_lat"))));
                departmentDto.setDepartmentLng(AllDepartment.getString(AllDepartment.getColumnIndex("dept_lng")));
                departmentDto.setDepartmentName(AllDepartment.getString(AllDepartment.getColumnIndex("dept_name")));
                departmentDto.setDepartmentServerId(AllDepartment.getInt(AllDepartment.getColumnIndex("dept_server_id")));
                departmentDto.setDepartmentBlockId(AllDepartment.getInt(AllDepartment.getColumnIndex("block_server_id")));
                departmentDto.setDepartmentDistrictId(AllDepartment.getInt(AllDepartment.getColumnIndex("dis_server_id")));
                departmentDto.setDepartmentDivisionId(AllDepartment.getInt(AllDepartment.getColumnIndex("div_server_id")));
                departmentDto.setDepartmentStateId(AllDepartment.getInt(AllDepartment.getColumnIndex("div_state_id")));
                departmentDto.setDepartmentTypeId(AllDepartment.getInt(AllDepartment.getColumnIndex("department_type_server_id")));
                departmentDto.setDepartmentType(AllDepartment.getString(AllDepartment.getColumnIndex("dept_type")));

                departmentList.add(departmentDto);

            } while (AllDepartment.moveToNext());
        }

        db.close();
        AllDepartment.close();

        Log.e("List Size in get all districts", "" + departmentList.size());

        return departmentList;


    }

    //-----------Get Single Record from Table----------------

    public DepartmentDto getDepartmentRecordByDeptServerId(int serverId)
    {
        // One DepartmentDto is created before the query and reused for every row. If several rows
        // share the server id, the last row's values are the ones returned. If no row matches, the
        // DTO is returned as its constructor left it, never null.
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

        DBHelperHealth dbh = new DBHelperHealth(context, "AttendanceDBHealth", null, version);
        SQLiteDatabase db = dbh.getReadableDatabase();
        String SQL = "SELECT * FROM department where dept_server_id=" + serverId;
        Log.e("SQL Department by deptserverid:", SQL);

        DepartmentDto departmentDto = new DepartmentDto();
        Cursor department = db.rawQuery(SQL, null);


        if (department.moveToFirst())
        {
            do
            {
                departmentDto.setDepartmentId(department.getInt(department.getColumnIndex("dept_id")));
                departmentDto.setDepartmentLat(department.getString((department.getColumnIndex("dept_lat"))));
                departmentDto.setDepartmentLng(department.getString(department.getColumnIndex("dept_lng")));
                departmentDto.setDepartmentName(department.getString(department.getColumnIndex("dept_name")));
                departmentDto.setDepartmentServerId(department.getInt(department.getColumnIndex("dept_server_id")));
                departmentDto.setDepartmentBlockId(department.getInt(department.getColumnIndex("block_server_id")));
                departmentDto.setDepartmentDistrictId(department.getInt(department.getColumnIndex("dis_server_id")));
                departmentDto.setDepartmentDivisionId(department.getInt(department.getColumnIndex("div_server_id")));
                departmentDto.setDepartmentStateId(department.getInt(department.getColumnIndex("div_state_id")));
                departmentDto.setDepartmentTypeId(department.getInt(department.getColumnIndex("department_type_server_id")));
                departmentDto.setDepartmentType(department.getString(department.getColumnIndex("dept_type")));

            } while (department.moveToNext());
        }

        db.close();
        department.close();

        // When no row matched, the name may be null; concatenating with "" turns it into the text
        // "null" for the log.
        Log.e("dept name in get departmentby deptServerid", departmentDto.getDepartmentName() + "");

        return departmentDto;


    }

    //---------------Get Records with More than a Condition------------------

    public ArrayList<DepartmentDto> getDeptByBlockAndDeptId(int deptTypeId, int blockId)
    {
        // The first parameter is the department type id and the second is the block id, while the
        // SQL puts the block condition first. A row is returned only when both match. For
        // deptTypeId 3 and blockId 12, the clause is "block_server_id=12 and
        // department_type_server_id=3".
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

        ArrayList<DepartmentDto> departmentList = new ArrayList<DepartmentDto>();

        DBHelperHealth dbh = new DBHelperHealth(context, "AttendanceDBHealth", null, version);
        SQLiteDatabase db = dbh.getReadableDatabase();
        String SQL = "Select * from department Where block_server_id=" + blockId + " and "
                + "department_type_server_id=" + deptTypeId;
        Log.e("SQL Department by deptserverid:", SQL);

        Cursor department = db.rawQuery(SQL, null);

        if (department.moveToFirst())
        {
            do
            {
                // A new DTO is made for each row, so every matching department appears once in the
                // list, unlike the single-record lookup.
                DepartmentDto departmentDto = new DepartmentDto();

                departmentDto.setDepartmentId(department.getInt(department.getColumnIndex("dept_id")));
                departmentDto.setDepartmentLat(department.getString((department.getColumnIndex("dept_lat"))));
                departmentDto.setDepartmentLng(department.getString(department.getColumnIndex("dept_lng")));
                departmentDto.setDepartmentName(department.getString(department.getColumnIndex("dept_name")));
                departmentDto.setDepartmentServerId(department.getInt(department.getColumnIndex("dept_server_id")));
                departmentDto.setDepartmentBlockId(department.getInt(department.getColumnIndex("block_server_id")));
                departmentDto.setDepartmentDistrictId(department.getInt(department.getColumnIndex("dis_server_id")));
                departmentDto.setDepartmentDivisionId(department.getInt(department.getColumnIndex("div_server_id")));
                departmentDto.setDepartmentStateId(department.getInt(department.getColumnIndex("div_state_id")));
                departmentDto.setDepartmentTypeId(department.getInt(department.getColumnIndex("department_type_server_id")));
                departmentDto.setDepartmentType(department.getString(department.getColumnIndex("dept_type")));

                departmentList.add(departmentDto);

            } while (department.moveToNext());
        }


        // Logs each name in list order, which is the cursor's row order; a null name would reach
        // Log.e as-is.
        for (int j = 0; j < departmentList.size(); j++)
        {
            Log.e("dept names from db method", departmentList.get(j).getDepartmentName());
        }

        db.close();
        department.close();
        Log.e("dept list sizedept list in get deptby block and depttype", departmentList.size() + "");

        return departmentList;
    }

    // ----------delete all rows from table--------------

    public void deleteAllDepartment()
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

        DBHelperHealth dbh = new DBHelperHealth(context, null, null, version);
        SQLiteDatabase db = dbh.getWritableDatabase();
        // A null whereClause removes every row in department; the return value is the number of
        // rows deleted and is only logged.
        long delete = db.delete("department", null, null);
        Log.e("Deleted Department", "Yes" + delete);

        db.close();

    }

    /**
     * Empties table_department_type the same way deleteAllDepartment empties department; rows in
     * the other tables are not touched.
     */
    public void deleteAllDepartmentType()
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

        DBHelperHealth dbh = new DBHelperHealth(context, null, null, version);
        SQLiteDatabase db = dbh.getWritableDatabase();
        long delete = db.delete("table_department_type", null, null);
        Log.e("Deleted Department Type", "Yes" + delete);

        db.close();

    }


    //---------------To Get Count of the Records present in the table-------------------

    public int getDepartmentTypeCount()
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

        ArrayList<DepartmentTypeDto> deptType = new ArrayList<DepartmentTypeDto>();

        DBHelperHealth dbh = new DBHelperHealth(context, "AttendanceDBHealth", null, version);
        SQLiteDatabase db = dbh.getReadableDatabase();

        String SQL = "SELECT * FROM table_department_type";
        Log.e("SQL get AllDepartmentType:", SQL);

        Cursor AllDeptType = db.rawQuery(SQL, null);
        // The count comes from getCount on a full SELECT * cursor rather than from COUNT(*); the
        // cursor is closed before the database.
        int count = AllDeptType.getCount();
        AllDeptType.close();
        db.close();


        return count;
    }

    /**
     * Counts every row in department, across all blocks; departmentHEALTH rows are counted
     * separately by getDepartmentCountHealth.
     */
    public int getDepartmentCount()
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

        ArrayList<DepartmentDto> dept = new ArrayList<DepartmentDto>();

        DBHelperHealth dbh = new DBHelperHealth(context, "AttendanceDBHealth", null, version);
        SQLiteDatabase db = dbh.getReadableDatabase();

        String SQL = "SELECT * FROM department";
        Log.e("SQL get AllDepartment:", SQL);

        Cursor AllDept = db.rawQuery(SQL, null);
        int count = AllDept.getCount();
        AllDept.close();
        db.close();


        return count;
    }
    //---------------------------------------------------------health---------------------------------------------------


    public void addDepartmentHealth(DepartmentDto departmentDto)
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

        DBHelperHealth dbh = new DBHelperHealth(context, null, null, version);
        SQLiteDatabase db = dbh.getWritableDatabase();

        ContentValues cv = new ContentValues();
        // Only three DTO fields go into departmentHEALTH: sector id, name and server id. The
        // location, region and type fields of the DTO are not stored.
        cv.put("sector_server_id", departmentDto.getSectorId());
        cv.put("dept_name", departmentDto.getDepartmentName());
        cv.put("dept_server_id", departmentDto.getDepartmentServerId());


        long save = db.insert("departmentHEALTH", null, cv);
        Log.e("Insert DepartmentHealth", save + "");
        db.close();

    }

    //get all department by sector id
    public ArrayList<DepartmentDto> getAllDepartmentBySectorIdHealth(int sectorId)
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

        ArrayList<DepartmentDto> departmentList = new ArrayList<DepartmentDto>();

        DBHelperHealth dbh = new DBHelperHealth(context, "AttendanceDBHealth", null, version);
        SQLiteDatabase db = dbh.getReadableDatabase();
        Log.e("sectorid at db method", sectorId + "");

        // For sectorId 5, the statement becomes "SELECT * FROM departmentHEALTH where
        // sector_server_id=5".
        String SQL = "SELECT * FROM departmentHEALTH where " +
                "sector_server_id=" + sectorId;


        Log.e("SQL Department by sector:", SQL);

        Cursor AllDepartment = db.rawQuery(SQL, null);
        // getCount is called before the loop only for logging; the cursor still needs moveToFirst
        // to reach its first row, which the next step does.
        Log.e("cursor.getcount:", AllDepartment.getCount() + "");

        if (AllDepartment.moveToFirst())
        {
            do
            {

                DepartmentDto departmentDto = new DepartmentDto();
                // Only four columns are read; the other DepartmentDto fields keep whatever values
                // its constructor gives them.
                departmentDto.setDepartmentId(AllDepartment.getInt(AllDepartment.getColumnIndex("dept_id")));
                departmentDto.setDepartmentName(AllDepartment.getString(AllDepartment.getColumnIndex("dept_name")));
                departmentDto.setDepartmentServerId(AllDepartment.getInt(AllDepartment.getColumnIndex("dept_server_id")));
                departmentDto.setSectorId(AllDepartment.getInt(AllDepartment.getColumnIndex("sector_server_id")));

                departmentList.add(departmentDto);

            } while (AllDepartment.moveToNext());
        }

        db.close();
        AllDepartment.close();

        Log.e("List Size in get all districts", "" + departmentList.size());

        return departmentList;


    }

    //get record by department server id
    public DepartmentDto getDepartmentRecordByDeptServerIdHealth(int deptServerId)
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

        DBHelperHealth dbh = new DBHelperHealth(context, "AttendanceDBHealth", null, version);
        SQLiteDatabase db = dbh.getReadableDatabase();
        String SQL = "SELECT * FROM departmentHEALTH where dept_server_id=" + deptServerId;
        Log.e("SQL Department by deptserverid:", SQL);

        // This follows the same last-row-wins and never-null rules as
        // getDepartmentRecordByDeptServerId, but reads departmentHEALTH and fills only id, name
        // and server id; sector_server_id is not copied.
        DepartmentDto departmentDto = new DepartmentDto();
        Cursor department = db.rawQuery(SQL, null);


        if (department.moveToFirst())
        {
            do
            {
                departmentDto.setDepartmentId(department.getInt(department.getColumnIndex("dept_id")));

                departmentDto.setDepartmentName(department.getString(department.getColumnIndex("dept_name")));
                departmentDto.setDepartmentServerId(department.getInt(department.getColumnIndex("dept_server_id")));

            } while (department.moveToNext());
        }

        db.close();
        department.close();

        Log.e("dept name in get departmentby deptServerid", departmentDto.getDepartmentName() + "");

        return departmentDto;


    }

    //delete all rows
    public void deleteAllDepartmentHealth()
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

        DBHelperHealth dbh = new DBHelperHealth(context, null, null, version);
        SQLiteDatabase db = dbh.getWritableDatabase();
        // Removes every departmentHEALTH row; the department and table_department_type tables keep
        // theirs.
        long delete = db.delete("departmentHEALTH", null, null);
        Log.e("Deleted Department hEALTH", "Yes" + delete);

        db.close();

    }


    //get department count
    public int getDepartmentCountHealth()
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


        DBHelperHealth dbh = new DBHelperHealth(context, "AttendanceDBHealth", null, version);
        SQLiteDatabase db = dbh.getReadableDatabase();

        String SQL = "SELECT * FROM departmentHEALTH";
        Log.e("SQL get AllDepartment:", SQL);

        Cursor AllDept = db.rawQuery(SQL, null);
        int count = AllDept.getCount();

        // The count is logged before the cursor and database are closed and is then returned
        // unchanged.
        Log.e("COUNT FOR HEALTH", "" + count);
        AllDept.close();
        db.close();


        return count;
    }
}
