/*
 * Stores and reads an app's local SQLite records: one employee profile keyed by device IMEI, an
 * employee registration form, timestamped punches with latitude, longitude, status and date,
 * per-day punch status entries, and leave types. Each public method stands alone. It reads the
 * app's version code, builds a new DBHelper from it, opens the database, runs one insert, query,
 * update or delete, closes the database and returns the row id, row count, DTO or list. The only
 * shared state is the Context given to the constructor. The one ordering rule in this class is
 * that getEmployeeByIMEINoOnStart returns nothing until the registration flag in SharedPreference
 * is other than "no".
 */
package com.info.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.common.SharedPreference;
import com.info.dto.EmployeeDto;
import com.info.dto.LeaveTypeDto;
import com.info.dto.PunchDto;
import com.info.dto.PunchStatusDto;
import com.info.dto.RegistrationDto;

import java.util.ArrayList;

/**
 * Holds no database handle between calls, so any method can be called on its own without an open
 * or close step first.
 */
public class Employee_PuhchAccessFunction {

    /**
     * Used by every method for two things: looking up the package's version code and building the
     * DBHelper. It also supplies the registration flag to getEmployeeByIMEINoOnStart.
     */
    Context context;
    /**
     * Keeps the caller's Context for the object's lifetime; nothing is opened here, so
     * construction is cheap.
     */
    public Employee_PuhchAccessFunction(Context context) {
        this.context = context;
    }

    /**
     * Inserts one row into the employee table from the DTO's profile, location-name and
     * institution fields. It returns the new row id, or -1 if SQLiteDatabase.insert fails.
     */
    public long addEmployee(EmployeeDto employeeDto) {

        // Every method repeats this lookup. If the package is not found, the catch only logs, so
        // currentversion stays 0 and that 0 is what reaches DBHelper.
        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Unlike the query methods, which pass "AttendanceDB", the write methods pass null as the
        // name argument to DBHelper.
        DBHelper helper=new DBHelper(context, null, null, currentversion );
        SQLiteDatabase sdb=helper.getWritableDatabase();

        ContentValues cv=new ContentValues();

        // Each key must match a column name in the employee table exactly. A key with no matching
        // column makes the insert fail and return -1.
        cv.put("emp_is_approved",employeeDto.getIsApproved());
        cv.put("emp_name",employeeDto.getEmpName());
        cv.put("emp_mobile_no",employeeDto.getEmpMobileNo());
        cv.put("emp_address",employeeDto.getEmpAddress());
        cv.put("emp_imei_no",employeeDto.getEmpIMEINo());
        cv.put("emp_email_id",employeeDto.getEmpEmailId());
        cv.put("emp_dept_id",employeeDto.getEmpDeptId());
        cv.put("emp_block_id",employeeDto.getEmpBlockId());
        cv.put("emp_dis_id",employeeDto.getEmpDisId());
        cv.put("emp_div_id",employeeDto.getEmpDivId());
        cv.put("emp_division_name",employeeDto.getEmpDivisionName());
        cv.put("emp_district_name",employeeDto.getEmpDistrictName());

        cv.put("emp_block_name",employeeDto.getEmpBlockName());
        cv.put("emp_department_type_name",employeeDto.getEmpDepartmentTypeName());

        cv.put("emp_designation_id",employeeDto.getEmpDesignationId());
        cv.put("emp_dept_type_id",employeeDto.getEmpDeptTypeId());
        cv.put("emp_server_id",employeeDto.getEmp_Server_Id());
        cv.put("emp_designation",employeeDto.getEmpDesignation());
        cv.put("emp_institution_or_dept",employeeDto.getEmpInstutionOrDeptName());
        cv.put("emp_passport_image",employeeDto.getEmppassportImageName());


        // The institution's coordinates are stored only on insert. updateStudentDetail does not
        // write these two columns, so an update keeps whatever was stored here.
        cv.put("emp_institution_or_dept_LAT",employeeDto.getEmpInstutionOrDeptLat());
        cv.put("emp_institution_or_dept_LNG",employeeDto.getEmpInstutionOrDeptLng());

        Log.e("lat","lng at insert in db"+employeeDto.getEmpInstutionOrDeptLat() +","+employeeDto.getEmpInstutionOrDeptLng());

        // The row id is returned to the caller unchanged, so -1 is how a failed insert reaches the
        // caller.
        long i=sdb.insert("employee", null, cv);
        Log.e("Insert Employee",""+i);
        sdb.close();
        return i;

    }


    //employee registration table
    public  long addEmpRegistrationRecord(RegistrationDto dto){
        // Inserts one registration form row into table_employee_registration and returns its row
        // id, or -1 on failure. The department, block, district, division and designation ids are
        // stored under the *_server_id columns.
        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper helper=new DBHelper(context, null, null, currentversion );
        SQLiteDatabase sdb=helper.getWritableDatabase();

        ContentValues cv=new ContentValues();

        cv.put("emp_reg_contact_no",dto.getEmpRegmobileNo());
        cv.put("emp_reg_first_name",dto.getEmpRegfirstName());
        cv.put("emp_reg_last_name",dto.getEmpReglastName());
        cv.put("emp_reg_father_name",dto.getEmpRegfatherName());
        cv.put("emp_reg_email",dto.getEmpRegemailAddress());

        // The value is put as the DTO getter's type. The trailing note says this column holds a
        // number.
        cv.put("dept_server_id",dto.getEmpRegDeptId());//numeric
        cv.put("block_server_id",dto.getEmpRegBlockId());
        cv.put("dis_server_id",dto.getEmpRegDisId());
        cv.put("div_server_id",dto.getEmpRegDivId());
        cv.put("designation_server_id",dto.getEmpRegDesignId());




        // Nothing in this class reads table_employee_registration back; this method only writes to
        // it.
        long i=sdb.insert("table_employee_registration", null, cv);
        Log.e("Insert EmployeeRegistration record",""+i);
        sdb.close();
        return i;



    }

    /**
     * Records one punch. Its punch_status and punch_date are the two columns that
     * getPunchRecordCountByStatusAndDate, get_Punch_Record_By_Status_And_Date,
     * isPunchTypeAlreadyAdded and deletePunchByStatusAndDate later match on.
     */
    public long addPunch(PunchDto punchDto)
    {
        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper helper=new DBHelper(context, null, null, currentversion );
        SQLiteDatabase sdb=helper.getWritableDatabase();

        ContentValues cv=new ContentValues();

        // The full timestamp and the separate punch_date are both stored. The status/date lookups
        // compare only punch_date, so a caller must put the same date string format here as it
        // later passes to those methods.
        cv.put("punch_date_time",punchDto.getPunchDateTime());
        cv.put("emp_id",punchDto.getPunchEmpId());
        cv.put("punch_imei_no",punchDto.getPunchIMEINo());
        cv.put("punch_lat",punchDto.getPunchLat());
        cv.put("punch_lng",punchDto.getPunchLng());
        cv.put("punch_status",punchDto.getPunchStatus());
        cv.put("punch_date",punchDto.getPunchDate());
        cv.put("dept_server_id",punchDto.getPunchEmpDeptId());


        // The returned row id is the punch_id that getAllPunch reads back and that deletePunch,
        // deleteEmployee(int) and updatePunchDetail use to find this row.
        long i=sdb.insert("punching_table", null, cv);
        Log.e("Insert Punch",""+i);
        sdb.close();
        return i;
    }

    /**
     * Appends one dated status entry to punch_day_status and returns its row id. Entries are only
     * appended here; deleteAllPunchDayStatus is the only method in this class that removes them.
     */
    public long addPunchStatus(PunchStatusDto punchStatusDto)
    {
        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper helper=new DBHelper(context, null, null, currentversion );
        SQLiteDatabase sdb=helper.getWritableDatabase();

        ContentValues cv=new ContentValues();

        // The date string written here is the one getAllPunchDayStatusByDate and
        // getLastPunchDayStatusByDate compare against with plain equality.
        cv.put("punch_day_status_date",punchStatusDto.getPunchDayStatusDate());
        cv.put("punch_day_status",punchStatusDto.getPunchDayStatus());


        long i=sdb.insert("punch_day_status", null, cv);
        Log.e("Insert PunchDayStatus record",""+i);
        sdb.close();
        return i;
    }


    /**
     * Same IMEI lookup as getEmployeeByIMEINo, with two differences. It first checks the
     * registration flag, and it does not read the institution latitude and longitude, so those
     * fields stay unset on the returned DTO.
     */
    public EmployeeDto getEmployeeByIMEINoOnStart(String empIMEINo){

        // Only the exact value "no" stops the lookup. Any other stored value lets the query run.
        String isRegistered= SharedPreference.getSharedPrefer(context, SharedPreference.IS_REGISTERD);
        // Returning null before opening the database means callers cannot tell "not registered"
        // apart from "no employee row for this IMEI"; both give null.
        if(isRegistered.equals("no")){
            Log.e("Not Registered Yet!",isRegistered);
            return null;
        }
        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Exception E",e.toString());
        }
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB",  null, currentversion);
        SQLiteDatabase sqLiteDatabase=dbHelper.getReadableDatabase();

        // The IMEI is bound as a parameter rather than concatenated, so its characters are never
        // read as SQL.
        String selectQuery="SELECT * FROM employee where emp_imei_no=?";

        Log.e("SQL employee by imei:", selectQuery);
        Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(empIMEINo)});

        EmployeeDto dto=new EmployeeDto();

        // Each matching row overwrites the same dto, so when more than one row shares the IMEI the
        // result holds the values of the last row the cursor visits.
        if(cursor.moveToFirst()){
            do{
                dto.setIsApproved(cursor.getString(cursor.getColumnIndex("emp_is_approved")));
                dto.setEmpId(cursor.getInt(cursor.getColumnIndex("emp_id")));
                dto.setEmp_Server_Id(cursor.getInt(cursor.getColumnIndex("emp_server_id")));
                dto.setEmpName(cursor.getString(cursor.getColumnIndex("emp_name")));
                dto.setEmpMobileNo(cursor.getString(cursor.getColumnIndex("emp_mobile_no")));
                dto.setEmpAddress(cursor.getString(cursor.getColumnIndex("emp_address")));
                dto.setEmpIMEINo(cursor.getString(cursor.getColumnIndex("emp_imei_no")));
                dto.setEmpEmailId(cursor.getString(cursor.getColumnIndex("emp_email_id")));

                dto.setEmpDeptId(cursor.getInt(cursor.getColumnIndex("emp_dept_id")));
                dto.setEmpBlockId(cursor.getInt(cursor.getColumnIndex("emp_block_id")));
                dto.setEmpDisId(cursor.getInt(cursor.getColumnIndex("emp_dis_id")));
                dto.setEmpDivId(cursor.getInt(cursor.getColumnIndex("emp_div_id")));

                dto.setEmpDeptTypeId(cursor.getInt(cursor.getColumnIndex("emp_dept_type_id")));
                dto.setEmpDesignationId(cursor.getInt(cursor.getColumnIndex("emp_designation_id")));
                dto.setEmppassportImageName(cursor.getString(cursor.getColumnIndex("emp_passport_image")));
                dto.setEmpDesignation(cursor.getString(cursor.getColumnIndex("emp_designation")));
                dto.setEmpInstutionOrDeptName(cursor.getString(cursor.getColumnIndex("emp_institution_or_dept")));

                dto.setEmpDivisionName(cursor.getString(cursor.getColumnIndex("emp_division_name")));
                dto.setEmpDistrictName(cursor.getString(cursor.getColumnIndex("emp_district_name")));

                dto.setEmpBlockName(cursor.getString(cursor.getColumnIndex("emp_block_name")));
                dto.setEmpDepartmentTypeName(cursor.getString(cursor.getColumnIndex("emp_department_type_name")));

            }while(cursor.moveToNext());

            Log.e("getEmployee from db",""+dto.getEmpName());
            cursor.close();
            sqLiteDatabase.close();
            return dto;
        }
        else{
            cursor.close();
            sqLiteDatabase.close();
            return null;
        }

    }

    /**
     * Returns how many employee rows carry this IMEI. A caller can use it to see whether a profile
     * exists, or whether more than one does, before fetching it.
     */
    public int getEmployeeCountByIMEINo(String empIMEINo){

        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Exception E",e.toString());
        }
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB",  null, currentversion);
        SQLiteDatabase sqLiteDatabase=dbHelper.getReadableDatabase();

        // count(*) without GROUP BY always yields exactly one row, so the unconditional
        // moveToFirst and getInt(0) below always have a row to read, even when the value is 0.
        String selectQuery="select count(*) from employee where emp_imei_no=?";
        Log.e("SQL employeeCount by imei:", selectQuery);
        Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(empIMEINo)});

        cursor.moveToFirst();
        int empCount=cursor.getInt(0);
        cursor.close();
        sqLiteDatabase.close();
        return empCount;
    }

    /**
     * Looks up the employee profile stored for this IMEI, including the institution latitude and
     * longitude. It returns null when no row matches.
     */
    public EmployeeDto getEmployeeByIMEINo(String empIMEINo){

        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Exception E",e.toString());
        }
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB",  null, currentversion);
        SQLiteDatabase sqLiteDatabase=dbHelper.getWritableDatabase();

        String selectQuery="SELECT * FROM employee where emp_imei_no=?";
        Log.e("SQL employee by imei:", selectQuery);
        Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(empIMEINo)});
        // Logs how many rows matched before the loop collapses them into a single dto.
        Log.e("cursor ", "cursor, "+ cursor.getCount());
        EmployeeDto dto=new EmployeeDto();

        // The single dto is overwritten on each pass, so with duplicate IMEI rows the values come
        // from the last row visited.
        if(cursor.moveToFirst()){
            do{
                dto.setIsApproved(cursor.getString(cursor.getColumnIndex("emp_is_approved")));
                dto.setEmpId(cursor.getInt(cursor.getColumnIndex("emp_id")));
                dto.setEmp_Server_Id(cursor.getInt(cursor.getColumnIndex("emp_server_id")));
                dto.setEmpName(cursor.getString(cursor.getColumnIndex("emp_name")));
                dto.setEmpMobileNo(cursor.getString(cursor.getColumnIndex("emp_mobile_no")));
                dto.setEmpAddress(cursor.getString(cursor.getColumnIndex("emp_address")));
                dto.setEmpIMEINo(cursor.getString(cursor.getColumnIndex("emp_imei_no")));
                dto.setEmpEmailId(cursor.getString(cursor.getColumnIndex("emp_email_id")));

                dto.setEmpDeptId(cursor.getInt(cursor.getColumnIndex("emp_dept_id")));
                dto.setEmpBlockId(cursor.getInt(cursor.getColumnIndex("emp_block_id")));
                dto.setEmpDisId(cursor.getInt(cursor.getColumnIndex("emp_dis_id")));
                dto.setEmpDivId(cursor.getInt(cursor.getColumnIndex("emp_div_id")));

                dto.setEmpDeptTypeId(cursor.getInt(cursor.getColumnIndex("emp_dept_type_id")));
                dto.setEmpDesignationId(cursor.getInt(cursor.getColumnIndex("emp_designation_id")));
                dto.setEmppassportImageName(cursor.getString(cursor.getColumnIndex("emp_passport_image")));
                dto.setEmpDesignation(cursor.getString(cursor.getColumnIndex("emp_designation")));
                dto.setEmpInstutionOrDeptName(cursor.getString(cursor.getColumnIndex("emp_institution_or_dept")));

                dto.setEmpDivisionName(cursor.getString(cursor.getColumnIndex("emp_division_name")));
                dto.setEmpDistrictName(cursor.getString(cursor.getColumnIndex("emp_district_name")));

                dto.setEmpBlockName(cursor.getString(cursor.getColumnIndex("emp_block_name")));
                dto.setEmpDepartmentTypeName(cursor.getString(cursor.getColumnIndex("emp_department_type_name")));

                // Coordinates are read back as strings whatever type addEmployee put them in with,
                // so callers must parse them before any numeric use.
                dto.setEmpInstutionOrDeptLat(cursor.getString(cursor.getColumnIndex("emp_institution_or_dept_LAT")));
                dto.setEmpInstutionOrDeptLng(cursor.getString(cursor.getColumnIndex("emp_institution_or_dept_LNG")));

            }while(cursor.moveToNext());

            Log.e("getEmployee from db",""+dto.getEmpName());
            cursor.close();
            sqLiteDatabase.close();
            return dto;
        }
        else{
            cursor.close();
            sqLiteDatabase.close();
            return null;
        }

    }

    /**
     * Loads every punch row in table order into new PunchDto objects. An empty table yields an
     * empty list, never null.
     */
    public ArrayList<PunchDto> getAllPunch() {

        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<PunchDto> punchList=new ArrayList<PunchDto>();
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB",  null, currentversion);
        SQLiteDatabase sqLiteDatabase=dbHelper.getReadableDatabase();
        String selectQuery="SELECT * FROM punching_table";
        Log.e("SQL getAllPunch :", selectQuery);
        Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);

        // moveToFirst returns false on an empty result, which skips the do/while. Without this
        // guard, the first getColumnIndex reads would run on a cursor with no current row.
        if(cursor.moveToFirst()){

            do{

                PunchDto dto=new PunchDto();
                dto.setPunchDateTime(cursor.getString(cursor.getColumnIndex("punch_date_time")));
                dto.setPunchEmpId(cursor.getInt(cursor.getColumnIndex("emp_id")));
                dto.setPunchId(cursor.getInt(cursor.getColumnIndex("punch_id")));
                dto.setPunchIMEINo(cursor.getString(cursor.getColumnIndex("punch_imei_no")));
                dto.setPunchLat(cursor.getString(cursor.getColumnIndex("punch_lat")));
                dto.setPunchLng(cursor.getString(cursor.getColumnIndex("punch_lng")));
                dto.setPunchStatus(cursor.getString(cursor.getColumnIndex("punch_status")));
                // punch_date is not read back here or in get_Punch_Record_By_Status_And_Date, so
                // DTOs from these lists carry only punch_date_time for their date.
                dto.setPunchEmpDeptId(cursor.getInt(cursor.getColumnIndex("dept_server_id")));

                punchList.add(dto);
            }while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        Log.e("no. of punch Items", ""+ punchList.size());
        return punchList;
    }

    /**
     * Counts punches whose status and date both match. For example, status "IN" and date D counts
     * only rows stored with exactly those two strings.
     */
    public int getPunchRecordCountByStatusAndDate(String status,String date){
        int count=0;
        // Unlike most methods here, the query itself sits inside the try. If the version lookup
        // fails, no query runs and the method returns the initial count of 0.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int currentversion = pInfo.versionCode;

            DBHelper dbHelper = new DBHelper(context, "AttendanceDB",  null, currentversion);
            SQLiteDatabase sqLiteDatabase=dbHelper.getReadableDatabase();
            String selectQuery="SELECT count(*) FROM punching_table where punch_status=? AND punch_date=?";
            Log.e("SQL getAllPunch :", selectQuery);
            // String.valueOf on a null argument yields the text "null", so a null status or date
            // matches only rows storing that literal text, not SQL NULL values.
            Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(status), String.valueOf(date)});

            cursor.moveToFirst();
            count=cursor.getInt(0);
            cursor.close();
            sqLiteDatabase.close();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return count;
    }


    /**
     * Returns the punches matching both status and date. Built like getAllPunch, but as in
     * getPunchRecordCountByStatusAndDate, a failed version lookup skips the query and returns an
     * empty list.
     */
    public ArrayList<PunchDto> get_Punch_Record_By_Status_And_Date(String status,String date){
        ArrayList<PunchDto> punchList=new ArrayList<PunchDto>();
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int currentversion = pInfo.versionCode;

            DBHelper dbHelper = new DBHelper(context, "AttendanceDB",  null, currentversion);
            SQLiteDatabase sqLiteDatabase=dbHelper.getReadableDatabase();
            String selectQuery="SELECT * FROM punching_table where punch_status=? AND punch_date=?";
            Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(status), String.valueOf(date)});

            cursor.getCount();
            if(cursor.moveToFirst()){

                do{

                    PunchDto dto=new PunchDto();
                    dto.setPunchDateTime(cursor.getString(cursor.getColumnIndex("punch_date_time")));
                    dto.setPunchEmpId(cursor.getInt(cursor.getColumnIndex("emp_id")));
                    dto.setPunchId(cursor.getInt(cursor.getColumnIndex("punch_id")));
                    dto.setPunchIMEINo(cursor.getString(cursor.getColumnIndex("punch_imei_no")));
                    dto.setPunchLat(cursor.getString(cursor.getColumnIndex("punch_lat")));
                    dto.setPunchLng(cursor.getString(cursor.getColumnIndex("punch_lng")));
                    dto.setPunchStatus(cursor.getString(cursor.getColumnIndex("punch_status")));
                    dto.setPunchEmpDeptId(cursor.getInt(cursor.getColumnIndex("dept_server_id")));

                    punchList.add(dto);
                }while (cursor.moveToNext());
            }
            cursor.close();
            sqLiteDatabase.close();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return punchList;

    }

    /**
     * Returns the number of rows in punching_table. It gets the figure from the cursor's row count
     * rather than from count(*), so every row is selected only to be counted.
     */
    public int  getAllPunchCount() {

        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<PunchDto> punchList=new ArrayList<PunchDto>();
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB",  null, currentversion);
        SQLiteDatabase sqLiteDatabase=dbHelper.getReadableDatabase();
        String selectQuery="SELECT * FROM punching_table";
        Log.e("SQL getAllPunch:", selectQuery);
        Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);

        // getCount makes the cursor run the full SELECT *, so the cost grows with the number of
        // stored punches.
        int recCount=cursor.getCount();

        cursor.close();
        sqLiteDatabase.close();
        Log.e("No of punch rec",""+recCount);

        return recCount;
    }

    /**
     * Loads every per-day status entry, with its id, status and date, in table order. An empty
     * table yields an empty list.
     */
    public ArrayList<PunchStatusDto> getAllPunchDayStatus() {

        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<PunchStatusDto> punchStatusList=new ArrayList<PunchStatusDto>();
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB",  null, currentversion);
        SQLiteDatabase sqLiteDatabase=dbHelper.getReadableDatabase();
        String selectQuery="SELECT * FROM punch_day_status";
        Log.e("SQL getdayPunchStatus :", selectQuery);
        Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);

        if(cursor.moveToFirst()){

            do{

                PunchStatusDto dto=new PunchStatusDto();
                dto.setPunchDayStatusId(cursor.getInt(cursor.getColumnIndex("punch_day_status_id")));
                dto.setPunchDayStatus(cursor.getString(cursor.getColumnIndex("punch_day_status")));
                dto.setPunchDayStatusDate(cursor.getString(cursor.getColumnIndex("punch_day_status_date")));

                punchStatusList.add(dto);
            }while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        Log.e("List Items", punchStatusList.toString());
        return punchStatusList;

    }

    /**
     * Returns only the status entries whose punch_day_status_date equals the given string exactly.
     * A different format for the same day matches nothing.
     */
    public ArrayList<PunchStatusDto> getAllPunchDayStatusByDate(String date) {

        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<PunchStatusDto> punchStatusList=new ArrayList<PunchStatusDto>();
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB",  null, currentversion);
        SQLiteDatabase sqLiteDatabase=dbHelper.getReadableDatabase();
        String selectQuery="SELECT * FROM punch_day_status where punch_day_status_date =?";
        Log.e("SQL getdayPunchStatus by date :", selectQuery);
        // The date is bound as the single parameter for the one placeholder in the query.
        Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(date)});

        if(cursor.moveToFirst()){

            do{

                PunchStatusDto dto=new PunchStatusDto();
                dto.setPunchDayStatusId(cursor.getInt(cursor.getColumnIndex("punch_day_status_id")));
                dto.setPunchDayStatus(cursor.getString(cursor.getColumnIndex("punch_day_status")));
                dto.setPunchDayStatusDate(cursor.getString(cursor.getColumnIndex("punch_day_status_date")));

                punchStatusList.add(dto);
            }while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        Log.e("List Items", punchStatusList.toString());
        return punchStatusList;

    }

    /**
     * Returns the status text of the newest punch_day_status row, but only if that row's date
     * equals the argument. Otherwise it returns an empty string.
     */
    public String getLastPunchDayStatusByDate(String date) {

        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper dbHelper = new DBHelper(context, "AttendanceDB",  null, currentversion );
        SQLiteDatabase sqLiteDatabase=dbHelper.getReadableDatabase();
        // The subquery takes MAX(id) over the whole table, not per date, so at most one row can
        // match. For example, with row 1 (date D1, "IN") and row 2 (date D2, "OUT"), asking for D2
        // gives "OUT", while asking for D1 gives "" because row 1 is not the max.
        String selectQuery="SELECT * FROM punch_day_status where punch_day_status_id=" +
                                    "( SELECT MAX(punch_day_status_id) FROM punch_day_status) AND punch_day_status_date =?";
        Log.e("SQL getLastdayPunchStatus" +
                "by date :", selectQuery);

        // The result has at most one row, so the do/while further down runs once at most and sets
        // dto from that row.
        Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(date)});
        PunchStatusDto dto=new PunchStatusDto();
        if(cursor == null){
            return "";
        }
        else if(cursor.getCount() == 0 ) {
            Log.e("cursor ==null me", "cursor ==null me");
            cursor.close();
            sqLiteDatabase.close();
            return "";
        }
        else if(cursor.moveToFirst()) {

            // Only reached when a row exists, so the dto fields are always set before the status
            // is returned below.
            do {
                dto.setPunchDayStatusId(cursor.getInt(cursor.getColumnIndex("punch_day_status_id")));
                dto.setPunchDayStatus(cursor.getString(cursor.getColumnIndex("punch_day_status")));
                dto.setPunchDayStatusDate(cursor.getString(cursor.getColumnIndex("punch_day_status_date")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        dbHelper.close();
        Log.e("dto items status,date,id", dto.getPunchDayStatus()+","+dto.getPunchDayStatusDate()+","+dto.getPunchDayStatusId());
        // The status column is returned as read. If that column holds NULL, the caller receives
        // null rather than "".
        return dto.getPunchDayStatus();

    }

    /**
     * Removes every punch_day_status row by passing a null where clause, so getAllPunchDayStatus
     * returns an empty list afterwards.
     */
    public void deleteAllPunchDayStatus() {

        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper dbHelper = new DBHelper(context, null,  null, currentversion );
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        // The count is only logged; the method returns nothing, so callers cannot see how many
        // rows were removed.
        int n=sqLiteDatabase.delete("punch_day_status", null, null);
        Log.e("delete punch record",""+n);
        sqLiteDatabase.close();

    }

    // Removes a single punch record by its id.
    public int deleteEmployee(int punchId){

        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper dbHelper = new DBHelper(context, null,  null, currentversion );
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // punchId is an int, so the concatenation builds a clause such as punch_id=7 with nothing
        // to bind. It removes at most the one row with that id and returns how many rows were
        // deleted, 0 if none matched.
        int i=sqLiteDatabase.delete("punching_table", "punch_id"+ "="+punchId, null);
        Log.e("Deleted Employee Record", "Yes"+ i);
        sqLiteDatabase.close();
        return  i;
    }

    /**
     * This no-argument overload clears the whole employee table. After it runs,
     * getEmployeeByIMEINo returns null and getEmployeeCountByIMEINo returns 0 for any IMEI.
     */
    public void  deleteEmployee(){

        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }



        DBHelper dbHelper = new DBHelper(context, null,  null, currentversion );
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // A null where clause matches every row, so all stored profiles go, not just the one for
        // the current IMEI.
        int i=sqLiteDatabase.delete("employee", null, null);
        Log.e("Deleted emp", "Yes"+ i);
        sqLiteDatabase.close();

    }


    /**
     * Runs the same single-row delete on punching_table as deleteEmployee(int), but returns
     * nothing and logs the id along with the deleted count.
     */
    public void deletePunch(int punchId)
    {
        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper dbHelper = new DBHelper(context, null,  null, currentversion );
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        int i=sqLiteDatabase.delete("punching_table", "punch_id"+ "="+punchId, null);
        Log.e("delete punch record",""+i +" "+punchId);
        sqLiteDatabase.close();

    }

    /**
     * Overwrites the employee row whose emp_server_id equals the DTO's server id and returns the
     * number of rows changed. It returns 0 when no stored row has that server id, and it never
     * inserts a new row.
     */
    public int updateStudentDetail(EmployeeDto employeeDto){

        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper dbHelper = new DBHelper(context, null,  null, currentversion );
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        ContentValues contentValues=new ContentValues();
        // The institution latitude and longitude columns are absent from this set, so an update
        // leaves the coordinates stored by addEmployee untouched.
        contentValues.put("emp_is_approved", employeeDto.getIsApproved());
        contentValues.put("emp_name", employeeDto.getEmpName());
        contentValues.put("emp_mobile_no",employeeDto.getEmpMobileNo());
        contentValues.put("emp_address",employeeDto.getEmpAddress());
        contentValues.put("emp_imei_no",employeeDto.getEmpIMEINo());
        contentValues.put("emp_email_id",employeeDto.getEmpEmailId());
        contentValues.put("emp_dept_id",employeeDto.getEmpDeptId());
        contentValues.put("emp_block_id",employeeDto.getEmpBlockId());
        contentValues.put("emp_dis_id",employeeDto.getEmpDisId());
        contentValues.put("emp_div_id",employeeDto.getEmpDivId());
        contentValues.put("emp_division_name",employeeDto.getEmpDivisionName());
        contentValues.put("emp_district_name",employeeDto.getEmpDistrictName());

        contentValues.put("emp_block_name",employeeDto.getEmpBlockName());
        contentValues.put("emp_department_type_name",employeeDto.getEmpDepartmentTypeName());

        contentValues.put("emp_designation_id",employeeDto.getEmpDesignationId());
        contentValues.put("emp_dept_type_id",employeeDto.getEmpDeptTypeId());
        contentValues.put("emp_server_id",employeeDto.getEmp_Server_Id());
        contentValues.put("emp_designation",employeeDto.getEmpDesignation());
        contentValues.put("emp_institution_or_dept",employeeDto.getEmpInstutionOrDeptName());
        contentValues.put("emp_passport_image",employeeDto.getEmppassportImageName());

        // The match uses emp_server_id, not emp_id or IMEI. For example, a DTO with server id 12
        // updates every row whose emp_server_id is 12 and returns how many rows that was.
        int i=sqLiteDatabase.update("employee", contentValues, "emp_server_id"+"=?", new String[]{employeeDto.getEmp_Server_Id()+""});
        Log.e("update employee reord",""+i);
        sqLiteDatabase.close();
        return i;
    }

    /**
     * Rewrites the punching_table row whose punch_id equals the DTO's punch id and returns how
     * many rows changed, 0 if none matched.
     */
    public int updatePunchDetail(PunchDto punchDto){
        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper dbHelper = new DBHelper(context, null,  null, currentversion );
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        ContentValues contentValues=new ContentValues();
        // punch_id is set to the same value the where clause matches on, so the row keeps its id.
        contentValues.put("punch_id", punchDto.getPunchId());
        contentValues.put("punch_date_time", punchDto.getPunchDateTime());
        contentValues.put("emp_id",punchDto.getPunchEmpId());
        contentValues.put("punch_imei_no",punchDto.getPunchIMEINo());
        contentValues.put("punch_lat",punchDto.getPunchLat());
        contentValues.put("punch_lng",punchDto.getPunchLng());
        contentValues.put("punch_status",punchDto.getPunchStatus());
        contentValues.put("dept_server_id",punchDto.getPunchEmpDeptId());


        // punch_date is not in the values, so the stored date keeps its old value even if the
        // timestamp changes. The status/date lookups keep matching this row by its original date.
        int i=sqLiteDatabase.update("punching_table", contentValues, "punch_id"+"=?", new String[]{punchDto.getPunchId() +""});
        Log.e("update punch reord",""+i);
        sqLiteDatabase.close();
        return i;
    }

    /**
     * Inserts one leave type with its local name and the server's id for it. No duplicate check is
     * made, so adding the same type twice stores two rows.
     */
    public void addLeaveType(LeaveTypeDto leaveTypeDto) {

        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper dbHelper = new DBHelper(context, "AttendanceDB",  null, currentversion );
        SQLiteDatabase sqLiteDatabase=dbHelper.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("leave_type", leaveTypeDto.getLeaveType());
        contentValues.put("leave_type_server_id",leaveTypeDto.getLeaveTypeServerId());
        // The new row id, or -1 on failure, is only logged; callers get no return value.
        long id=sqLiteDatabase.insert("table_leave_type", null, contentValues);
        Log.e("Insert leavetype",""+id);
        sqLiteDatabase.close();
    }

    /**
     * Loads every stored leave type, with its local id, name and server id, in table order. An
     * empty table yields an empty list.
     */
    public ArrayList<LeaveTypeDto> getAllLeaveTypes() {

        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<LeaveTypeDto> leaveTypeList=new ArrayList<LeaveTypeDto>();
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB",  null, currentversion);
        SQLiteDatabase sqLiteDatabase=dbHelper.getReadableDatabase();
        String selectQuery="SELECT * FROM table_leave_type";
        Log.e("SQL getAllLeaveTypes :", selectQuery);
        Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);

        if(cursor.moveToFirst()){

            do{

                LeaveTypeDto dto=new LeaveTypeDto();
                dto.setLeaveTypeId(cursor.getInt(cursor.getColumnIndex("leave_type_id")));
                dto.setLeaveType(cursor.getString(cursor.getColumnIndex("leave_type")));
                // The server id is kept alongside the local leave_type_id, so a caller can send
                // the server's id for a type picked from this list.
                dto.setLeaveTypeServerId(cursor.getInt(cursor.getColumnIndex("leave_type_server_id")));

                leaveTypeList.add(dto);
            }while (cursor.moveToNext());
        }
        Log.e("Div List ki size when getting from db",""+leaveTypeList.size());
        cursor.close();
        sqLiteDatabase.close();
        Log.e("List Items", leaveTypeList.toString());
        return leaveTypeList;
    }

    /**
     * Returns the number of stored leave types, for example 0 after deleteAllLeaveType. Like
     * getAllPunchCount, it takes the cursor's row count from a full SELECT *.
     */
    public int getLeaveTypeCount() {

        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<PunchDto> punchList=new ArrayList<PunchDto>();
        DBHelper dbHelper = new DBHelper(context, "AttendanceDB",  null, currentversion);
        SQLiteDatabase sqLiteDatabase=dbHelper.getReadableDatabase();
        String selectQuery="SELECT * FROM table_leave_type";

        Log.e("SQL get AllLeave:", selectQuery);
        Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);

        int recCount=cursor.getCount();
        cursor.close();
        sqLiteDatabase.close();
        return recCount;
    }

    /**
     * Clears table_leave_type completely; the number of rows deleted is only logged.
     */
    public void deleteAllLeaveType() {
        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper dbHelper = new DBHelper(context, null,  null, currentversion );
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        int i=sqLiteDatabase.delete("table_leave_type", null, null);
        Log.e("Deleted Leave Type", "Yes"+ i);
        sqLiteDatabase.close();
    }

    /**
     * Returns true when at least one punch row has both the given date and status, and false when
     * none do.
     */
    public boolean isPunchTypeAlreadyAdded(String status, String date){
        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper dbHelper= new DBHelper(context, "AttendanceDB", null,currentversion);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        String selectQuery="select * from punching_table where punch_date=? AND punch_status=?";

        Log.e("selectQuerty isAlreadyAdded", selectQuery);
        // The arguments are bound in the order date, then status, which matches the placeholder
        // order in the query, though the method takes them as (status, date).
        Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(date), String.valueOf(status)});
        // getCount is 0 when nothing matches, which gives false. Either branch closes the cursor
        // and the database before returning.
        if(cursor == null || cursor.getCount() == 0 ){
            sqLiteDatabase.close();
            cursor.close();
            return false;
        }else {
            cursor.close();
            sqLiteDatabase.close();
            return true;
        }

    }


    /**
     * Deletes every punch row matching both date and status, for example every row with date D and
     * status "IN", and returns how many rows were removed.
     */
    public int deletePunchByStatusAndDate(String status,String date)
    {
        int currentversion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentversion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelper dbHelper = new DBHelper(context, null,  null, currentversion );
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // As in isPunchTypeAlreadyAdded, the arguments are bound date first to match the clause's
        // placeholder order, not the method's parameter order.
        int i=sqLiteDatabase.delete("punching_table", "punch_date=? and punch_status=?", new String[]{String.valueOf(date), String.valueOf(status)});
        Log.e("Deleted Punches", "Yes"+ i);
        sqLiteDatabase.close();
        return  i;
    }


}
