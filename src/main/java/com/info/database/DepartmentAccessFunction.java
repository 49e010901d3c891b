/*
 * Stores and reads department, department-type and health-department rows in local SQLite tables,
 * converting between table columns and DepartmentDto or DepartmentTypeDto objects. Every method
 * works the same way: it reads the installed package's version code, builds its own DBHelper,
 * opens a database, runs one insert, delete or query, and closes it. No connection or cached data
 * is kept between calls; the Context is the only shared state. Add methods insert one row per
 * call. Delete methods clear a whole table. Query methods walk a cursor and copy columns by name
 * into new DTOs. Count methods return the row count of a full SELECT.
 */
package com.info.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.DepartmentDto;
import com.info.dto.DepartmentTypeDto;

import java.util.ArrayList;

public class DepartmentAccessFunction {
    /**
     * The Context is used only to look up the package version and to build a DBHelper in each
     * method.
     */
    Context context;

    public DepartmentAccessFunction(Context context) {
        this.context = context;
    }


    //Add Department..
    public void addDepartment(DepartmentDto departmentDto) {
        SQLiteDatabase db = null;
        // The version stays 0 if the package lookup throws NameNotFoundException. That 0 is then
        // passed to DBHelper as the version argument, and the same pattern repeats in every method
        // below.
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Write methods pass null as the second DBHelper argument, while read methods pass
        // "AttendanceDB". How DBHelper treats that argument decides which store each method
        // touches, so keep the same pairing when adding methods.
        DBHelper dbHelper = new DBHelper(context, null, null, versioncode);
        db = dbHelper.getWritableDatabase();
        // dept_id is not put here, yet the read methods read it back from each row, so its value
        // comes from the table itself.
        ContentValues values = new ContentValues();

        values.put("dept_lat", departmentDto.getDepartmentLat());
        values.put("dept_lng", departmentDto.getDepartmentLng());
        values.put("dept_name", departmentDto.getDepartmentName());
        values.put("dept_type", departmentDto.getDepartmentType());
        // The state id goes into column div_state_id and the division id into div_server_id. The
        // getters below read those same columns back, so a rename must change both sides.
        values.put("div_state_id", departmentDto.getDepartmentStateId());
        values.put("div_server_id", departmentDto.getDepartmentDivisionId());
        values.put("dis_server_id", departmentDto.getDepartmentDistrictId());
        values.put("block_server_id", departmentDto.getDepartmentBlockId());
        values.put("department_type_server_id", departmentDto.getDepartmentTypeId());
        values.put("dept_server_id", departmentDto.getDepartmentServerId());

        // insert returns the new row id, or -1 when the insert fails. That value is only logged,
        // so callers get no failure signal and the method returns normally either way.
        long i = db.insert("department", null, values);
        Log.e("Insert Department", "" + i);
        // Each call closes the database it opened, and the next call builds a fresh helper.
        db.close();
    }

    //Get Department Type count...
    public int getDepartmentTypeCount() {
        // The count is taken by selecting every row of table_department_type and reading
        // cursor.getCount(). An empty table gives 0.
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<DesignationDto> designationDtoList = new ArrayList<>();
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB", null, versioncode);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String select_query_main = "SELECT * FROM table_department_type";
        Log.e("SQL get AllDepartmentType:", select_query_main);
        Cursor cursor = db.rawQuery(select_query_main, null);

        // The count is read before cursor.close(), since a closed cursor can no longer be queried.
        int count = cursor.getCount();
        cursor.close();
        db.close();

        return count;
    }

    //Get Department count...
    public int getDepartmentCount() {
        // Works the same way as the type count, but over the department table.
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<DepartmentDto> departmentDtoList = new ArrayList<>();
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB", null, versioncode);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String select_query_main = "SELECT * FROM department";
        Log.e("SQL get AllDepartment:", select_query_main);
        Cursor cursor = db.rawQuery(select_query_main, null);

        int count = cursor.getCount();
        cursor.close();
        db.close();

        return count;
    }

    //Get All Department Type...
    public ArrayList<DepartmentTypeDto> getAllDepartmentType() {
        // Returns every department-type row as a DTO. An empty table yields an empty list, not
        // null.
        Log.e("in getAlldepartmentType", "in getAll Dept Type");
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<DepartmentTypeDto> departmentTypeDtoArrayList = new ArrayList<>();
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB", null, versioncode);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String select_query_main = "SELECT * FROM table_department_type";
        Log.e("SQL DepartmentType:", select_query_main);
        Cursor cursor = db.rawQuery(select_query_main, null);
        // moveToFirst is false on an empty cursor, so the loop is skipped. The do-while form
        // processes the first row before moveToNext advances.
        if (cursor.moveToFirst()) {
            do {
                DepartmentTypeDto d = new DepartmentTypeDto();
                // getColumnIndex gives -1 for a column name the table lacks, and getInt or
                // getString then fails. These names must therefore match the table schema exactly.
                d.setDepartmentTypeId(cursor.getInt(cursor.getColumnIndex("department_type_id")));
                d.setDepartmentTypeName(cursor.getString(cursor.getColumnIndex("department_type_name")));
                // department_type_id is read as the local key. department_type_server_id is the
                // value addDepartmentType writes, and the same column name is used in department
                // rows.
                d.setDepartmentTypeIdServerId(cursor.getInt(cursor.getColumnIndex("department_type_server_id")));
                departmentTypeDtoArrayList.add(d);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        Log.e("List Size in get all dept type", departmentTypeDtoArrayList.size() + "");
        return departmentTypeDtoArrayList;
    }

    //Get All Department by Block...
    public ArrayList<DepartmentDto> getAllDepartmentByBlock(int blkId) {
        // Returns the departments whose block_server_id equals blkId. For example, blkId 12 builds
        // "SELECT * FROM department where block_server_id=12". No match gives an empty list.
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<DepartmentDto> departmentTypeList = new ArrayList<>();
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB", null, versioncode);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String select_query_main = "SELECT * FROM department where block_server_id=" + blkId;
        Log.e("SQL Department by block:", select_query_main);
        Cursor cursor = db.rawQuery(select_query_main, null);
        if (cursor.moveToFirst()) {
            do {
                DepartmentDto dept = new DepartmentDto();
                // The mapping reverses addDepartment column for column and adds dept_id. State
                // comes from div_state_id and division from div_server_id.
                dept.setDepartmentId(cursor.getInt(cursor.getColumnIndex("dept_id")));
                dept.setDepartmentLat(cursor.getString(cursor.getColumnIndex("dept_lat")));
                dept.setDepartmentLng(cursor.getString(cursor.getColumnIndex("dept_lng")));
                dept.setDepartmentName(cursor.getString(cursor.getColumnIndex("dept_name")));
                dept.setDepartmentServerId(cursor.getInt(cursor.getColumnIndex("dept_server_id")));
                dept.setDepartmentBlockId(cursor.getInt(cursor.getColumnIndex("block_server_id")));
                dept.setDepartmentDistrictId(cursor.getInt(cursor.getColumnIndex("dis_server_id")));
                dept.setDepartmentDivisionId(cursor.getInt(cursor.getColumnIndex("div_server_id")));
                dept.setDepartmentStateId(cursor.getInt(cursor.getColumnIndex("div_state_id")));
                dept.setDepartmentTypeId(cursor.getInt(cursor.getColumnIndex("department_type_server_id")));
                dept.setDepartmentType(cursor.getString(cursor.getColumnIndex("dept_type")));

                departmentTypeList.add(dept);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        Log.e("List Size in get all districts", "" + departmentTypeList.size());
        return departmentTypeList;
    }

    // Delete all department..
    public void deleteAllDepartment() {
        // A null where clause removes every row of the department table. The returned value is
        // only logged.
        SQLiteDatabase db = null;
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelper dbHelper = new DBHelper(context, null, null, versioncode);
        db = dbHelper.getWritableDatabase();
        int d = db.delete("department", null, null);
        Log.e("Deleted Department", "Yes" + d);
        db.close();
    }

    // Delete all departmnet type
    public void deleteAllDepartmentType() {
        // Clears table_department_type only. Rows in department keep whatever
        // department_type_server_id values they already hold.
        SQLiteDatabase db = null;
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelper dbHelper = new DBHelper(context, null, null, versioncode);
        db = dbHelper.getWritableDatabase();
        int d = db.delete("table_department_type", null, null);
        Log.e("Deleted Department Type", "Yes" + d);
        db.close();
    }

    //Add Department Type
    public void addDepartmentType(DepartmentTypeDto departmentTypeDto) {
        // Inserts one type row with just its server id and name. Nothing checks for an existing
        // row with the same server id, so repeated calls without deleteAllDepartmentType add
        // further rows.
        SQLiteDatabase db = null;
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelper dbHelper = new DBHelper(context, null, null, versioncode);
        db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("department_type_server_id", departmentTypeDto.getDepartmentTypeIdServerId());
        values.put("department_type_name", departmentTypeDto.getDepartmentTypeName());

        long i = db.insert("table_department_type", null, values);
        Log.e("Insert DepartmentType", "" + i);
        db.close();
    }

    //Get Department Record by Department ServerId ..
    public DepartmentDto getDepartmentRecordByDeptServerId(int dept_server_id) {
        // The DTO is created before the query and returned even when no row matches. Callers
        // therefore get an unfilled object rather than null.
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB", null, versioncode);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String select_query_main = "SELECT * FROM department where dept_server_id=" + dept_server_id;
        Log.e("SQL Department by deptserverid:", select_query_main);
        DepartmentDto dept = new DepartmentDto();
        Cursor cursor = db.rawQuery(select_query_main, null);
        if (cursor.moveToFirst()) {
            // With several matching rows, each pass overwrites the same object, so the values from
            // the last row the cursor reads are the ones returned.
            do {
                dept.setDepartmentId(cursor.getInt(cursor.getColumnIndex("dept_id")));
                dept.setDepartmentLat(cursor.getString(cursor.getColumnIndex("dept_lat")));
                dept.setDepartmentLng(cursor.getString(cursor.getColumnIndex("dept_lng")));
                dept.setDepartmentName(cursor.getString(cursor.getColumnIndex("dept_name")));
                dept.setDepartmentServerId(cursor.getInt(cursor.getColumnIndex("dept_server_id")));
                dept.setDepartmentBlockId(cursor.getInt(cursor.getColumnIndex("block_server_id")));
                dept.setDepartmentDistrictId(cursor.getInt(cursor.getColumnIndex("dis_server_id")));
                dept.setDepartmentDivisionId(cursor.getInt(cursor.getColumnIndex("div_server_id")));
                dept.setDepartmentStateId(cursor.getInt(cursor.getColumnIndex("div_state_id")));
                dept.setDepartmentTypeId(cursor.getInt(cursor.getColumnIndex("department_type_server_id")));
                dept.setDepartmentType(cursor.getString(cursor.getColumnIndex("dept_type")));

            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        Log.e("dept name in get departmentby deptServerid", dept.getDepartmentName() + "");
        return dept;
    }

    //Get List of Department by Block and Department Type
    public ArrayList<DepartmentDto> getDeptByBlockAndDeptId(int deptTypeId, int blockId) {
        // The first argument is the type id and the second is the block id, while the query names
        // the block first. For example, (3, 12) builds "Select * from department Where
        // block_server_id=12 and department_type_server_id=3".
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<DepartmentDto> departmentTypeList = new ArrayList<>();
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB", null, versioncode);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String select_query_main = "Select * from department Where block_server_id=" + blockId +
                " and department_type_server_id=" + deptTypeId;
        Log.e("SQL Department by deptserverid:", select_query_main);
        Cursor cursor = db.rawQuery(select_query_main, null);
        if (cursor.moveToFirst()) {
            do {
                DepartmentDto dept = new DepartmentDto();
                dept.setDepartmentId(cursor.getInt(cursor.getColumnIndex("dept_id")));
                dept.setDepartmentLat(cursor.getString(cursor.getColumnIndex("dept_lat")));
                dept.setDepartmentLng(cursor.getString(cursor.getColumnIndex("dept_lng")));
                dept.setDepartmentName(cursor.getString(cursor.getColumnIndex("dept_name")));
                dept.setDepartmentServerId(cursor.getInt(cursor.getColumnIndex("dept_server_id")));
                dept.setDepartmentBlockId(cursor.getInt(cursor.getColumnIndex("block_server_id")));
                dept.setDepartmentDistrictId(cursor.getInt(cursor.getColumnIndex("dis_server_id")));
                dept.setDepartmentDivisionId(cursor.getInt(cursor.getColumnIndex("div_server_id")));
                dept.setDepartmentStateId(cursor.getInt(cursor.getColumnIndex("div_state_id")));
                dept.setDepartmentTypeId(cursor.getInt(cursor.getColumnIndex("department_type_server_id")));
                dept.setDepartmentType(cursor.getString(cursor.getColumnIndex("dept_type")));

                departmentTypeList.add(dept);
            } while (cursor.moveToNext());
        }
        // Logs every collected name after the list is complete. This only writes to the log and
        // does not change the result.
        for (int i = 0; i < departmentTypeList.size(); i++) {
            Log.e("dept names from db method",departmentTypeList.get(i).getDepartmentName());
        }
        db.close();
        cursor.close();
        Log.e("dept list size" + "dept list in get deptby block and depttype", "" + departmentTypeList.size());
        return departmentTypeList;
    }

    // Health project dept constraints

    //Add Department Health..
    public void addDepartmentHealth(DepartmentDto departmentDto) {
        // Health departments go to departmentHEALTH and keep only sector server id, name and
        // server id. No coordinates or region ids are written.
        SQLiteDatabase db = null;
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelper dbHelper = new DBHelper(context, null, null, versioncode);
        db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("sector_server_id", departmentDto.getSectorId());
        values.put("dept_name", departmentDto.getDepartmentName());
        values.put("dept_server_id", departmentDto.getDepartmentServerId());

        long i = db.insert("departmentHEALTH", null, values);
        Log.e("Insert DepartmentHealth", "" + i);
        db.close();
    }

    //Get All Department by Sector Id
    public ArrayList<DepartmentDto> getAllDepartmentBySectorIdHealth(int sectorid) {
        // Returns the health departments of one sector. For example, sectorid 5 builds "SELECT *
        // FROM departmentHEALTH where sector_server_id=5". The cursor's row count is logged before
        // iteration, and no match gives an empty list.
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<DepartmentDto> departmentTypeList = new ArrayList<>();
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB", null, versioncode);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Log.e("sectorid at db method",sectorid+"");
        String select_query_main = "SELECT * FROM departmentHEALTH where sector_server_id=" + sectorid;
        Log.e("SQL Department by sector:", select_query_main);
        Cursor cursor = db.rawQuery(select_query_main, null);
        Log.e("cursor.getcount:",cursor.getCount()+"");
        if (cursor.moveToFirst()) {
            do {
                DepartmentDto dept = new DepartmentDto();
                // Only the four columns that departmentHEALTH rows carry are copied. Unlike the
                // block queries, this also fills the sector id.
                dept.setDepartmentId(cursor.getInt(cursor.getColumnIndex("dept_id")));
                dept.setDepartmentName(cursor.getString(cursor.getColumnIndex("dept_name")));
                dept.setDepartmentServerId(cursor.getInt(cursor.getColumnIndex("dept_server_id")));
                dept.setSectorId(cursor.getInt(cursor.getColumnIndex("sector_server_id")));
                departmentTypeList.add(dept);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        Log.e("List Size in get all districts", "" + departmentTypeList.size());
        return departmentTypeList;
    }

    //Get Department Record by Department ServerId ..
    public DepartmentDto getDepartmentRecordByDeptServerIdHealth(int dept_server_id) {
        // Follows the same rules as the non-health lookup: a fresh DTO comes back when nothing
        // matches, and the last matching row wins. Only id, name and server id are filled; sector
        // id is left unset.
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB", null, versioncode);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String select_query_main = "SELECT * FROM departmentHEALTH where dept_server_id=" + dept_server_id;
        Log.e("SQL Department by deptserverid:", select_query_main);
        DepartmentDto dept = new DepartmentDto();
        Cursor cursor = db.rawQuery(select_query_main, null);
        if (cursor.moveToFirst()) {
            do {
                dept.setDepartmentId(cursor.getInt(cursor.getColumnIndex("dept_id")));
                dept.setDepartmentName(cursor.getString(cursor.getColumnIndex("dept_name")));
                dept.setDepartmentServerId(cursor.getInt(cursor.getColumnIndex("dept_server_id")));

            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        Log.e("dept name in get departmentby deptServerid", dept.getDepartmentName() + "");
        return dept;
    }

    // Delete all department Health..
    public void deleteAllDepartmentHealth() {
        // Clears departmentHEALTH only. The department and table_department_type tables are
        // untouched.
        SQLiteDatabase db = null;
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelper dbHelper = new DBHelper(context, null, null, versioncode);
        db = dbHelper.getWritableDatabase();
        int d = db.delete("departmentHEALTH", null, null);
        Log.e("Deleted Department hEALTH", "Yes" + d);
        db.close();
    }

    //Get Department count... Health
    public int getDepartmentCountHealth() {
        // Returns the row count of a full select on departmentHEALTH, 0 when empty, and logs it
        // before returning.
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB", null, versioncode);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String select_query_main = "SELECT * FROM departmentHEALTH";
        Log.e("SQL get AllDepartment:", select_query_main);
        Cursor cursor = db.rawQuery(select_query_main, null);

        int count = cursor.getCount();
        Log.e("COUNT FOR HEALTH", count + "");
        cursor.close();
        db.close();

        return count;
    }
}
