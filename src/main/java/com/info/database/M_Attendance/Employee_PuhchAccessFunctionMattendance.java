/*
 * Reads and writes the attendance app's local SQLite tables: employee records, punch entries,
 * per-day punch status, leave types and a chart table. Each method builds its own helper and
 * passes it the app's installed version code: DBHelperMattendance for the anganwadi tables,
 * DBHelperHealth for the health tables. It then opens a database, runs one insert, query, update
 * or delete, and closes it. The Context is the only state shared between calls, so no call order
 * is required. Rows map to and from DTOs column by column, so the column-name strings here must
 * match the tables exactly.
 */
package com.info.database.M_Attendance;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.M_Attendance.Dto.LeaveTypeDto;
import com.info.M_Attendance.Dto.MattendanceChartDTO;
import com.info.M_Attendance.Dto.MattendanceEmployeeDto;
import com.info.M_Attendance.Dto.MattendancePunchDto;
import com.info.database.health.DBHelperHealth;
import com.info.dto.PunchDto;
import com.info.dto.PunchStatusDto;
import com.info.dto.RegistrationDto;

import java.util.ArrayList;

public class Employee_PuhchAccessFunctionMattendance {

    /**
     * Used for the package-manager lookup in every method and handed to each helper it creates.
     */
    Context context;

    public Employee_PuhchAccessFunctionMattendance(Context context) {
        this.context = context;
    }

    @SuppressLint("LongLogTag")
    public long addEmployeeAngadwadi(MattendanceEmployeeDto mattendanceEmployeeDto) {

        // Stays 0 if the package lookup throws. The method does not stop then; it still opens the
        // helper with version 0.
        int verCode = 0;
        try {
            // The installed versionCode becomes the helper's version argument. Every method in
            // this class repeats this lookup before touching a database.
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The name argument is null here, while the reads of employee_angadwadi below pass
        // "AttendanceDBAnganwadi". Both forms are used against the same table in this class.
        DBHelperMattendance dbHelperuqc = new DBHelperMattendance(context, null, null, verCode);
        SQLiteDatabase db = dbHelperuqc.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Each key is a column of employee_angadwadi, and each is paired with one DTO getter.
        // Renaming a column means changing the key here and the matching getColumnIndex string in
        // getEmployeeByIMEINoAnganwadi.
        values.put("emp_id", mattendanceEmployeeDto.getEmpId());
        values.put("emp_name", mattendanceEmployeeDto.getEmpName());
        values.put("emp_firstname", mattendanceEmployeeDto.getEmpfName());
        values.put("emp_lastname", mattendanceEmployeeDto.getEmplName());
        values.put("emp_email_id", mattendanceEmployeeDto.getEmpEmailId());
        values.put("emp_mobile_no", mattendanceEmployeeDto.getEmpMobileNo());
        values.put("emp_code", mattendanceEmployeeDto.getEmpEmpCode());
        values.put("emp_address", mattendanceEmployeeDto.getEmpAddress());
        values.put("emp_entrytime", mattendanceEmployeeDto.getEmpEntryTime());
        values.put("emp_leavetime", mattendanceEmployeeDto.getEmpLeaveTime());
        values.put("emp_imei_no", mattendanceEmployeeDto.getEmpIMEINo());
        values.put("emp_createdby", mattendanceEmployeeDto.getEmpCreatedBy());
        values.put("emp_createddate", mattendanceEmployeeDto.getEmpCreatedDate());
        values.put("emp_div_id", mattendanceEmployeeDto.getEmpDivId());
        values.put("emp_dis_id", mattendanceEmployeeDto.getEmpDisId());
        values.put("emp_tehsil_id", mattendanceEmployeeDto.getEmpTehsilId());
        values.put("emp_villageid", mattendanceEmployeeDto.getEmpVillageId());
        values.put("emp_designation_id", mattendanceEmployeeDto.getEmpDesignationId());
        values.put("emp_icdsid", mattendanceEmployeeDto.getICDSId());
        values.put("emp_departmenttypeid", mattendanceEmployeeDto.getDepartmentTypeId());
        values.put("emp_is_approved", mattendanceEmployeeDto.getIsApproved());
        values.put("emp_empimage", mattendanceEmployeeDto.getEmppassportImageName());
        values.put("emp_IsDeleted", mattendanceEmployeeDto.getIsDeleted());
        values.put("emp_BandobastNo", mattendanceEmployeeDto.getBandobastNo());
        values.put("emp_RIName", mattendanceEmployeeDto.getRIName());
        values.put("emp_icdsname", mattendanceEmployeeDto.getICDSName());
        values.put("emp_designation", mattendanceEmployeeDto.getDesignation());
        values.put("emp_departmenttype", mattendanceEmployeeDto.getDepartmentType());
        values.put("emp_AttendanceTo", mattendanceEmployeeDto.getAttendanceTo());
        values.put("emp_DistrictName", mattendanceEmployeeDto.getDistrictName());
        values.put("emp_SignatureName", mattendanceEmployeeDto.getSignatureName());
        values.put("emp_SignatureDesignation", mattendanceEmployeeDto.getSignatureDesignation());
        values.put("emp_SignatureImage", mattendanceEmployeeDto.getSignatureImage());
        values.put("emp_IsImage", mattendanceEmployeeDto.getIsImage());
        values.put("emp_IsLogin", mattendanceEmployeeDto.getIsLogin());
        // These three columns have no emp_ prefix, unlike the rest of the row. The reader uses the
        // same unprefixed names.
        values.put("ProjectId", mattendanceEmployeeDto.getProjectId());
        values.put("Role", mattendanceEmployeeDto.getRole());
        values.put("IsTaskManagement", mattendanceEmployeeDto.getIsTaskManagement());


        // Appending "end" shows where the value stops, so an empty or space-padded signature value
        // can be seen in the log.
        Log.e("EMP_SignatureName>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>", mattendanceEmployeeDto.getSignatureName() + "end");
        Log.e("EMP_SignatureDesignation>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>", mattendanceEmployeeDto.getSignatureDesignation() + "end");

        Log.e("project id>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>", mattendanceEmployeeDto.getProjectId() + "");
        Log.e("IsTaskManagement>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>", mattendanceEmployeeDto.getIsTaskManagement() + "");
        Log.e("insert Anganwadi Data", mattendanceEmployeeDto.getRIName() + "," + mattendanceEmployeeDto.getEmpId());
        // SQLiteDatabase.insert returns the new row id, or -1 when the row is rejected. That value
        // is returned unchanged, so callers can test for -1.
        long i = db.insert("employee_angadwadi", null, values);
        Log.e("InsertEmployeeAnganwadi", "" + i);
        // The database is closed after one insert. The next call opens a new helper and
        // connection.
        db.close();
        return i;


    }

    /**
     * Stores one registration form in table_employee_registration_health through DBHelperHealth,
     * not the anganwadi helper. Returns the row id, or -1 if the insert fails.
     */
    @SuppressLint("LongLogTag")
    public long addEmpRegistrationRecord(RegistrationDto registrationDto)
    {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperHealth dbHelperHealth = new DBHelperHealth(context, null, null, verCode);
        SQLiteDatabase db = dbHelperHealth.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("emp_reg_contact_no", registrationDto.getEmpRegmobileNo());
        values.put("emp_reg_first_name", registrationDto.getEmpRegfirstName());
        values.put("emp_reg_last_name", registrationDto.getEmpReglastName());
        values.put("emp_reg_father_name", registrationDto.getEmpRegfatherName());
        values.put("emp_reg_email", registrationDto.getEmpRegemailAddress());
        // The five *_server_id columns hold the ids the DTO carries for department, block,
        // district, division and designation.
        values.put("dept_server_id", registrationDto.getEmpRegDeptId());
        values.put("block_server_id", registrationDto.getEmpRegBlockId());
        values.put("dis_server_id", registrationDto.getEmpRegDisId());
        values.put("div_server_id", registrationDto.getEmpRegDivId());
        values.put("designation_server_id", registrationDto.getEmpRegDesignId());

        long i = db.insert("table_employee_registration_health", null, values);
        Log.e("Insert EmployeeRegistration record", "" + i);
        db.close();
        return i;
    }


    /**
     * Appends one punch to punching_table_anganwadi. The in-side fields (comment, image, reason
     * in) and the out-side fields (comment out, image out, reason out) go into the same row.
     * punch_id is not supplied here; getAllPunch reads it back and deletePunch deletes by it.
     * Returns the row id, or -1.
     */
    public long addPunch(MattendancePunchDto mattendancePunchDto) {

        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperMattendance dbHelperuqc = new DBHelperMattendance(context, null, null, verCode);
        SQLiteDatabase db = dbHelperuqc.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("punch_date_time", mattendancePunchDto.getPunchDateTime());
        values.put("emp_id", mattendancePunchDto.getPunchEmpId());
        values.put("punch_imei_no", mattendancePunchDto.getPunchIMEINo());
        values.put("punch_lat", mattendancePunchDto.getPunchLat());
        values.put("punch_lng", mattendancePunchDto.getPunchLng());
        values.put("punch_status", mattendancePunchDto.getPunchStatus());
        values.put("punch_date", mattendancePunchDto.getPunchDate());
        values.put("dept_server_id", mattendancePunchDto.getPunchEmpDeptId());
        values.put("punch_comment", mattendancePunchDto.getComment());
        values.put("punch_imagename", mattendancePunchDto.getAttendanceImage());
        // The out-of-office flag from the DTO is stored in the punch_checkboxvalue column.
        values.put("punch_checkboxvalue", mattendancePunchDto.getIsOutOfOffice());
        values.put("punch_comment_out", mattendancePunchDto.getCommentOut());
        values.put("punch_imagename_out", mattendancePunchDto.getAttendanceImageOut());
        values.put("punch_reason_out", mattendancePunchDto.getReasonIdOut());
        values.put("punch_reason_in", mattendancePunchDto.getReasonIdIn());
        long i = db.insert("punching_table_anganwadi", null, values);


        Log.e("Insert Punch", "" + i);
        db.close();
        return i;
    }

    /**
     * Appends one status/date pair to punch_day_status_health and returns its row id, or -1.
     * Nothing is replaced, so several rows can exist for one date; getLastPunchDayStatusByDate
     * looks only at the newest.
     */
    @SuppressLint("LongLogTag")
    public long addPunchStatus(PunchStatusDto punchStatusDto)

    {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperHealth dbHelperHealth = new DBHelperHealth(context, null, null, verCode);
        SQLiteDatabase db = dbHelperHealth.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("punch_day_status_date", punchStatusDto.getPunchDayStatusDate());
        values.put("punch_day_status", punchStatusDto.getPunchDayStatus());
        long i = db.insert("punch_day_status_health", null, values);
        Log.e("Insert PunchDayStatus record", "" + i);
        db.close();
        return i;
    }


    /**
     * Counts rows of employee_health with the given IMEI through the health helper. This is a
     * different table from employee_angadwadi, which getEmployeeByIMEINoAnganwadi reads.
     */
    @SuppressLint("LongLogTag")
    public int getEmployeeCountByIMEINo(String imeiNo) {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Unlike most methods here, a failed lookup is logged as text instead of printing a
            // stack trace. Either way verCode stays 0 and the query still runs.
            Log.e("Exception E", e.toString());
        }
        int count = 0;
        DBHelperHealth dbHelperuqc = new DBHelperHealth(context, "AttendanceDBHealth", null, verCode);
        SQLiteDatabase db = dbHelperuqc.getReadableDatabase();

        String selectQuery = "select count(*) from employee_health where emp_imei_no=?";
        Log.e("SQL employeeCount by imei:", selectQuery);
        // String.valueOf turns a null IMEI into the text "null". The query then matches only rows
        // that store that exact text, not rows whose column is SQL NULL.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(imeiNo)});

        // A count(*) query always yields exactly one row, holding 0 when nothing matches. That is
        // why the result of moveToFirst is not checked before getInt(0).
        cursor.moveToFirst();

        count = cursor.getInt(0);

        cursor.close();
        db.close();

        return count;
    }


    /**
     * Looks up employee_angadwadi by IMEI. Returns null when no row matches, so callers must check
     * for null before use. Otherwise returns one DTO filled from the matching row.
     */
    @SuppressLint("LongLogTag")
    public MattendanceEmployeeDto getEmployeeByIMEINoAnganwadi(String imeiNo) {

        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Exception E", e.toString());
        }
        // A single DTO is created before the query and written over on each pass of the loop,
        // rather than a new one per row.
        MattendanceEmployeeDto mattendanceEmployeeDto = new MattendanceEmployeeDto();
        DBHelperMattendance dbHelperuqc = new DBHelperMattendance(context, "AttendanceDBAnganwadi", null, verCode);
        SQLiteDatabase db = dbHelperuqc.getReadableDatabase();

        String selectQuery = "SELECT * FROM employee_angadwadi where emp_imei_no=?";
        Log.e("SQL anganvadi employee by imei:", selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(imeiNo)});

        if (cursor.moveToFirst()) {
            // with several matching rows the last one wins
            do {
                // getColumnIndex resolves each column by name on every row. The lookup strings
                // must stay identical to the keys used in addEmployeeAngadwadi.
                mattendanceEmployeeDto.setEmpId(cursor.getInt(cursor.getColumnIndex("emp_id")));
                mattendanceEmployeeDto.setEmpName(cursor.getString(cursor.getColumnIndex("emp_name")));
                mattendanceEmployeeDto.setEmpfName(cursor.getString(cursor.getColumnIndex("emp_firstname")));
                mattendanceEmployeeDto.setEmplName(cursor.getString(cursor.getColumnIndex("emp_lastname")));
                mattendanceEmployeeDto.setEmpEmailId(cursor.getString(cursor.getColumnIndex("emp_email_id")));
                mattendanceEmployeeDto.setEmpMobileNo(cursor.getString(cursor.getColumnIndex("emp_mobile_no")));
                mattendanceEmployeeDto.setEmpEmpCode(cursor.getString(cursor.getColumnIndex("emp_code")));
                mattendanceEmployeeDto.setEmpAddress(cursor.getString(cursor.getColumnIndex("emp_address")));
                mattendanceEmployeeDto.setEmpEntryTime(cursor.getString(cursor.getColumnIndex("emp_entrytime")));
                mattendanceEmployeeDto.setEmpLeaveTime(cursor.getString(cursor.getColumnIndex("emp_leavetime")));
                mattendanceEmployeeDto.setEmpIMEINo(cursor.getString(cursor.getColumnIndex("emp_imei_no")));
                mattendanceEmployeeDto.setEmpCreatedBy(cursor.getString(cursor.getColumnIndex("emp_createdby")));
                mattendanceEmployeeDto.setEmpCreatedDate(cursor.getString(cursor.getColumnIndex("emp_createddate")));
                mattendanceEmployeeDto.setEmpDivId(cursor.getInt(cursor.getColumnIndex("emp_div_id")));
                mattendanceEmployeeDto.setEmpDisId(cursor.getInt(cursor.getColumnIndex("emp_dis_id")));
                mattendanceEmployeeDto.setEmpTehsilId(cursor.getInt(cursor.getColumnIndex("emp_tehsil_id")));
                mattendanceEmployeeDto.setEmpVillageId(cursor.getInt(cursor.getColumnIndex("emp_villageid")));
                mattendanceEmployeeDto.setEmpDesignationId(cursor.getInt(cursor.getColumnIndex("emp_designation_id")));
                mattendanceEmployeeDto.setIsApproved(cursor.getString(cursor.getColumnIndex("emp_is_approved")));
                mattendanceEmployeeDto.setEmppassportImageName(cursor.getString(cursor.getColumnIndex("emp_empimage")));
                mattendanceEmployeeDto.setIsDeleted(cursor.getString(cursor.getColumnIndex("emp_IsDeleted")));
                mattendanceEmployeeDto.setBandobastNo(cursor.getString(cursor.getColumnIndex("emp_BandobastNo")));
                mattendanceEmployeeDto.setRIName(cursor.getString(cursor.getColumnIndex("emp_RIName")));
                mattendanceEmployeeDto.setICDSId(cursor.getString(cursor.getColumnIndex("emp_icdsid")));
                mattendanceEmployeeDto.setDepartmentTypeId(cursor.getString(cursor.getColumnIndex("emp_departmenttypeid")));
                mattendanceEmployeeDto.setICDSName(cursor.getString(cursor.getColumnIndex("emp_icdsname")));
                mattendanceEmployeeDto.setDesignation(cursor.getString(cursor.getColumnIndex("emp_designation")));
                mattendanceEmployeeDto.setDepartmentType(cursor.getString(cursor.getColumnIndex("emp_departmenttype")));
                mattendanceEmployeeDto.setSpleshScreen(cursor.getString(cursor.getColumnIndex("emp_spleshscreen")));
                mattendanceEmployeeDto.setAttendanceTo(cursor.getString(cursor.getColumnIndex("emp_AttendanceTo")));
                mattendanceEmployeeDto.setDistrictName(cursor.getString(cursor.getColumnIndex("emp_DistrictName")));
                mattendanceEmployeeDto.setSignatureName(cursor.getString(cursor.getColumnIndex("emp_SignatureName")));
                mattendanceEmployeeDto.setSignatureDesignation(cursor.getString(cursor.getColumnIndex("emp_SignatureDesignation")));

                mattendanceEmployeeDto.setSignatureImage(cursor.getString(cursor.getColumnIndex("emp_SignatureImage")));
                mattendanceEmployeeDto.setIsImage(cursor.getString(cursor.getColumnIndex("emp_IsImage")));
                mattendanceEmployeeDto.setIsLogin(cursor.getString(cursor.getColumnIndex("emp_IsLogin")));

                // These are read as strings. The setters take whatever text was stored, including
                // null if the column was left empty.
                mattendanceEmployeeDto.setProjectId(cursor.getString(cursor.getColumnIndex("ProjectId")));
                mattendanceEmployeeDto.setRole(cursor.getString(cursor.getColumnIndex("Role")));
                mattendanceEmployeeDto.setIsTaskManagement(cursor.getString(cursor.getColumnIndex("IsTaskManagement")));

            } while (cursor.moveToNext());
            Log.e("getEmployee_angadvadi_from_db", mattendanceEmployeeDto.getEmpName() + "");
            Log.e("getEmployee_ID_angadvadi_from_db", mattendanceEmployeeDto.getEmpDivId() + "");
            // Cursor and database are closed on this branch before returning, because the shared
            // close calls below are only reached when no row matched.
            cursor.close();
            db.close();
            return mattendanceEmployeeDto;
        }
        // Reached only when moveToFirst found no row, so the method returns null rather than an
        // empty DTO.
        cursor.close();
        db.close();
        return null;
    }


    /**
     * Returns every punching_table_anganwadi row in cursor order, one new DTO per row. An empty
     * table gives an empty list, never null.
     */
    public ArrayList<MattendancePunchDto> getAllPunch() {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<MattendancePunchDto> list = new ArrayList<>();
        DBHelperMattendance dbHelperuqc = new DBHelperMattendance(context, "AttendanceDBAnganwadi", null, verCode);
        SQLiteDatabase db = dbHelperuqc.getReadableDatabase();


        String selectQuery = "SELECT * FROM punching_table_anganwadi";
        Log.e("SQL getAllPunch :", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst returns false on an empty result, so the do-while body never runs on a
        // cursor with no current row.
        if (cursor.moveToFirst()) {
            do {
                MattendancePunchDto punchDto = new MattendancePunchDto();
                punchDto.setPunchDateTime(cursor.getString(cursor.getColumnIndex("punch_date_time")));
                punchDto.setPunchEmpId(cursor.getInt(cursor.getColumnIndex("emp_id")));
                // punch_id is read back here so a caller can pass it to deletePunch once the punch
                // has been handled.
                punchDto.setPunchId(cursor.getInt(cursor.getColumnIndex("punch_id")));
                punchDto.setPunchIMEINo(cursor.getString(cursor.getColumnIndex("punch_imei_no")));
                punchDto.setPunchLat(cursor.getString(cursor.getColumnIndex("punch_lat")));
                punchDto.setPunchLng(cursor.getString(cursor.getColumnIndex("punch_lng")));
                punchDto.setPunchStatus(cursor.getString(cursor.getColumnIndex("punch_status")));
                punchDto.setPunchEmpDeptId(cursor.getInt(cursor.getColumnIndex("dept_server_id")));
                punchDto.setComment(cursor.getString(cursor.getColumnIndex("punch_comment")));
                punchDto.setAttendanceImage(cursor.getString(cursor.getColumnIndex("punch_imagename")));
                punchDto.setIsOutOfOffice(cursor.getString(cursor.getColumnIndex("punch_checkboxvalue")));
                punchDto.setCommentOut(cursor.getString(cursor.getColumnIndex("punch_comment_out")));
                punchDto.setAttendanceImageOut(cursor.getString(cursor.getColumnIndex("punch_imagename_out")));
                punchDto.setReasonIdOut(cursor.getString(cursor.getColumnIndex("punch_reason_out")));
                punchDto.setReasonIdIn(cursor.getString(cursor.getColumnIndex("punch_reason_in")));
                list.add(punchDto);

            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();

        Log.e("no. of punch Items", list.size() + "");
        return list;
    }


    /**
     * Counts punching_table_health rows that match both status and date. The package lookup, query
     * and close all sit inside one try, so a failed lookup skips the query and the method returns
     * 0.
     */
    public int getPunchRecordCountByStatusAndDate(String status, String date)
    {
        int verCode = 0;
        int recCount = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

            DBHelperHealth dbHelperuqc = new DBHelperHealth(context, "AttendanceDBHealth", null, verCode);
            SQLiteDatabase db = dbHelperuqc.getReadableDatabase();

            String selectQuery = "SELECT count(*) FROM punching_table_health where punch_status=? AND punch_date=?";
            Log.e("SQL getAllPunch :", selectQuery);
            // Bind values follow the placeholder order: status for punch_status, then date for
            // punch_date. Swapping them would compare the status text against the date column.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status), String.valueOf(date)});
            // count(*) yields a single row holding the number of matches
            if (cursor.moveToFirst()) {
                recCount = cursor.getInt(0);
            }
            cursor.close();
            db.close();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return recCount;
    }

    /**
     * Returns the punching_table_health rows that match status and date, as PunchDto objects
     * holding only eight columns. Because all the work is inside the try, a failed package lookup
     * returns an empty list without querying.
     */
    public ArrayList<PunchDto> get_Punch_Record_By_Status_And_Date(String status, String date) {
        int verCode = 0;
        int recCount = 0;
        ArrayList<PunchDto> list = new ArrayList<>();

        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

            DBHelperHealth dbHelperuqc = new DBHelperHealth(context, "AttendanceDBHealth", null, verCode);
            SQLiteDatabase db = dbHelperuqc.getReadableDatabase();

            String selectQuery = "SELECT * FROM punching_table_health where punch_status=? AND punch_date=?";
            // Matching is exact text comparison. The date must be passed in the same format it was
            // stored with.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status), String.valueOf(date)});
            recCount = cursor.getCount();
            if (cursor.moveToFirst()) {
                do {
                    PunchDto punchDto = new PunchDto();

                    punchDto.setPunchDateTime(cursor.getString(cursor.getColumnIndex("punch_date_time")));
                    punchDto.setPunchEmpId(cursor.getInt(cursor.getColumnIndex("emp_id")));
                    punchDto.setPunchId(cursor.getInt(cursor.getColumnIndex("punch_id")));
                    punchDto.setPunchIMEINo(cursor.getString(cursor.getColumnIndex("punch_imei_no")));
                    punchDto.setPunchLat(cursor.getString(cursor.getColumnIndex("punch_lat")));
                    punchDto.setPunchLng(cursor.getString(cursor.getColumnIndex("punch_lng")));
                    punchDto.setPunchStatus(cursor.getString(cursor.getColumnIndex("punch_status")));
                    punchDto.setPunchEmpDeptId(cursor.getInt(cursor.getColumnIndex("dept_server_id")));
                    list.add(punchDto);

                } while (cursor.moveToNext());

            }


            cursor.close();
            db.close();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns how many rows punching_table_health holds. It gets the count from the cursor size of
     * a SELECT * rather than from count(*).
     */
    public int getAllPunchCount() {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int recCount = 0;
        ArrayList<PunchDto> list = new ArrayList<>();
        DBHelperHealth dbHelperuqc = new DBHelperHealth(context, "AttendanceDBHealth", null, verCode);
        SQLiteDatabase db = dbHelperuqc.getReadableDatabase();

        String selectQuery = "SELECT * FROM punching_table_health";
        Log.e("SQL getAllPunch:", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        // getCount walks the whole result to size it. Each row is fetched, even though only the
        // total is used.
        recCount = cursor.getCount();

        cursor.close();
        db.close();
        Log.e("No of punch rec", "" + recCount);
        return recCount;
    }


    /**
     * Loads every punch_day_status_health row, oldest id first as the cursor returns them, each
     * into its own PunchStatusDto. An empty table gives an empty list.
     */
    public ArrayList<PunchStatusDto> getAllPunchDayStatus()
    {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<PunchStatusDto> list = new ArrayList<>();
        DBHelperHealth dbHelperHealth = new DBHelperHealth(context, "AttendanceDBHealth", null, verCode);
        SQLiteDatabase db = dbHelperHealth.getReadableDatabase();

        String selectQuery = "SELECT * FROM punch_day_status_health";
        Log.e("SQL getdayPunchStatus :", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                PunchStatusDto punchStatusDto = new PunchStatusDto();
                punchStatusDto.setPunchDayStatusId(cursor.getInt(cursor.getColumnIndex("punch_day_status_id")));
                punchStatusDto.setPunchDayStatus(cursor.getString(cursor.getColumnIndex("punch_day_status")));
                punchStatusDto.setPunchDayStatusDate(cursor.getString(cursor.getColumnIndex("punch_day_status_date")));
                list.add(punchStatusDto);

            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();

        Log.e("List Items", list.toString());
        return list;
    }


    /**
     * Same as getAllPunchDayStatus but limited to rows whose punch_day_status_date equals the
     * argument as text. With several statuses added for one date, all of them come back.
     */
    @SuppressLint("LongLogTag")
    public ArrayList<PunchStatusDto> getAllPunchDayStatusByDate(String date)
    {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<PunchStatusDto> list = new ArrayList<>();
        DBHelperHealth dbHelperHealth = new DBHelperHealth(context, "AttendanceDBHealth", null, verCode);
        SQLiteDatabase db = dbHelperHealth.getReadableDatabase();

        String selectQuery = "SELECT * FROM punch_day_status_health where punch_day_status_date =?";
        Log.e("SQL getdayPunchStatus by date :", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});

        if (cursor.moveToFirst()) {
            do {
                PunchStatusDto punchStatusDto = new PunchStatusDto();
                punchStatusDto.setPunchDayStatusId(cursor.getInt(cursor.getColumnIndex("punch_day_status_id")));
                punchStatusDto.setPunchDayStatus(cursor.getString(cursor.getColumnIndex("punch_day_status")));
                punchStatusDto.setPunchDayStatusDate(cursor.getString(cursor.getColumnIndex("punch_day_status_date")));
                list.add(punchStatusDto);

            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();

        Log.e("List Items", list.toString());
        return list;
    }


    /**
     * Returns the status text of the newest status row, or "" if that row is for another date.
     * Example: with id 1 on date A holding "IN" and id 2 on date B holding "OUT", asking for A
     * gives "" because the highest id, 2, is on B. Asking for B gives "OUT".
     */
    @SuppressLint("LongLogTag")
    public String getLastPunchDayStatusByDate(String date)
    {

        int verCode = 0;
        try {

            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // This method also closes the helper itself, on every return path, not just the database.
        DBHelperHealth dbHelperHealth = new DBHelperHealth(context, "AttendanceDBHealth", null, verCode);
        SQLiteDatabase db = dbHelperHealth.getReadableDatabase();

        // only the newest status row, and only if it belongs to the given date
        String selectQuery = "SELECT * FROM punch_day_status_health where punch_day_status_id=( SELECT MAX(punch_day_status_id) FROM punch_day_status_health) AND punch_day_status_date =?";
        Log.e("SQL getLastdayPunchStatusby date :", selectQuery);
        PunchStatusDto punchStatusDto = new PunchStatusDto();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
        // The null and the empty-result branches both return an empty string rather than null, so
        // callers get a String in every case.
        if (cursor == null) {
            db.close();
            dbHelperHealth.close();
            return "";
        } else if (cursor.getCount() == 0) {
            Log.e("cursor ==null me", "cursor ==null me");
            cursor.close();
            db.close();
            dbHelperHealth.close();
            return "";
        } else if (cursor.moveToFirst()) {
            // The subquery yields one id, so normally one row is read. If more rows come back,
            // each pass writes over the DTO and the last row read is kept.
            do {
                punchStatusDto.setPunchDayStatusId(cursor.getInt(cursor.getColumnIndex("punch_day_status_id")));
                punchStatusDto.setPunchDayStatus(cursor.getString(cursor.getColumnIndex("punch_day_status")));
                punchStatusDto.setPunchDayStatusDate(cursor.getString(cursor.getColumnIndex("punch_day_status_date")));

            } while (cursor.moveToNext());

        }

        cursor.close();
        db.close();
        dbHelperHealth.close();

        Log.e("dto items status,date,id", punchStatusDto.getPunchDayStatus() + "," + punchStatusDto.getPunchDayStatusDate() + "," + punchStatusDto.getPunchDayStatusId());
        return punchStatusDto.getPunchDayStatus();
    }

    /**
     * A null where-clause makes delete remove every row. The count of rows removed is only logged,
     * not returned.
     */
    public void deleteAllPunchDayStatus()
    {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperHealth dbHelperHealth = new DBHelperHealth(context, null, null, verCode);
        SQLiteDatabase db = dbHelperHealth.getWritableDatabase();
        int d = db.delete("punch_day_status_health", null, null);
        Log.e("delete punch record", "" + d);
        db.close();
    }

    /**
     * Removes the punching_table_health row whose punch_id equals the argument, and returns how
     * many rows were deleted (0 if none matched). For example, punchId 12 builds the clause
     * "punch_id=12".
     */
    public int deleteEmployee(int punchId) {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperHealth dbHelperuqc = new DBHelperHealth(context, null, null, verCode);
        SQLiteDatabase db = dbHelperuqc.getWritableDatabase();
        int i = db.delete("punching_table_health", "punch_id=" + punchId, null);
        Log.e("Deleted Employee Record", "Yes" + i);
        db.close();
        return i;
    }


    /**
     * Clears the whole employee_angadwadi table. Afterwards getEmployeeByIMEINoAnganwadi returns
     * null for any IMEI until addEmployeeAngadwadi stores a row again.
     */
    public void deleteEmployee_angadwadi()
    {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperMattendance dbHelperuqc = new DBHelperMattendance(context, null, null, verCode);
        SQLiteDatabase db = dbHelperuqc.getWritableDatabase();
        int i = db.delete("employee_angadwadi", null, null);
        Log.e("Deleted emp", "Yes" + i);
        db.close();


    }


    /**
     * Deletes from punching_table_anganwadi, the table addPunch fills, by punch_id. It returns
     * nothing; the number removed appears only in the log.
     */
    public void deletePunch(int punchID) {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperMattendance dbHelperuqc = new DBHelperMattendance(context, null, null, verCode);
        SQLiteDatabase db = dbHelperuqc.getWritableDatabase();
        // punchID is an int, so concatenating it gives a plain numeric clause; for example, 7
        // becomes "punch_id=7".
        int i = db.delete("punching_table_anganwadi", "punch_id=" + punchID, null);
        Log.e("delete punch record", "" + i + " " + punchID);
        db.close();

    }

    /**
     * Overwrites the listed columns of the punching_table_health row whose punch_id matches the
     * DTO's id. It returns the number of rows changed, which is 0 when no row has that id; no new
     * row is inserted then.
     */
    public int updatePunchDetail(PunchDto punchDto)
    {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperHealth dbHelperHealth = new DBHelperHealth(context, null, null, verCode);
        SQLiteDatabase db = dbHelperHealth.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("punch_id", punchDto.getPunchId());
        values.put("punch_date_time", punchDto.getPunchDateTime());
        values.put("emp_id", punchDto.getPunchEmpId());
        values.put("punch_imei_no", punchDto.getPunchIMEINo());
        values.put("punch_lat", punchDto.getPunchLat());
        values.put("punch_lng", punchDto.getPunchLng());
        values.put("punch_status", punchDto.getPunchStatus());
        values.put("dept_server_id", punchDto.getPunchEmpDeptId());
        // punch_id is written with its own current value and is also the match key, so the row
        // keeps its id. The "" concatenation turns the int into a bind string, for example 5 into
        // "5".
        int i = db.update("punching_table_health", values, "punch_id=?", new String[]{punchDto.getPunchId() + ""});
        Log.e("update punch reord", "" + i);
        db.close();
        return i;
    }

    /**
     * Appends one leave type to table_leave_type. The insert result is only logged, so a failed
     * insert does not reach the caller.
     */
    @SuppressLint("LongLogTag")
    public void addLeaveType(LeaveTypeDto leaveTypeDto) {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperMattendance dbAnganwadiDbHelper = new DBHelperMattendance(context, "AttendanceDBAnganwadi", null, verCode);
        SQLiteDatabase db = dbAnganwadiDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("leave_type", leaveTypeDto.getLeaveType());
        values.put("leave_type_server_id", leaveTypeDto.getLeaveTypeServerId());
        long i = db.insert("table_leave_type", null, values);
        Log.e("Insert leave type in database", "" + i);
        db.close();
    }

    /**
     * Returns every leave type row with its local id, name and server id. An empty table gives an
     * empty list.
     */
    @SuppressLint("LongLogTag")
    public ArrayList<LeaveTypeDto> getAllLeaveTypes() {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<LeaveTypeDto> list = new ArrayList<>();
        DBHelperMattendance dbHelperuqc = new DBHelperMattendance(context, "AttendanceDBAnganwadi", null, verCode);
        SQLiteDatabase db = dbHelperuqc.getReadableDatabase();
        String selectLeaveType = "SELECT * FROM table_leave_type";
        Log.e("SQL....... getAllLeaveTypes :", selectLeaveType);
        Cursor cursor = db.rawQuery(selectLeaveType, null);
        if (cursor.moveToFirst()) {
            do {
                LeaveTypeDto leaveTypeDto = new LeaveTypeDto();
                leaveTypeDto.setLeaveTypeId(cursor.getInt(cursor.getColumnIndex("leave_type_id")));
                leaveTypeDto.setLeaveType(cursor.getString(cursor.getColumnIndex("leave_type")));
                leaveTypeDto.setLeaveTypeServerId(cursor.getInt(cursor.getColumnIndex("leave_type_server_id")));
                list.add(leaveTypeDto);
            } while (cursor.moveToNext());
        }
        Log.e("Div List ki size when getting from db", list.size() + "");
        cursor.close();
        db.close();
        Log.e("List Items", list.toString());
        return list;
    }

    /**
     * Returns the number of rows in table_leave_type, taken from the cursor size of a SELECT *.
     * The list created here is never filled.
     */
    public int getLeaveTypeCount() {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int recCount = 0;
        ArrayList<LeaveTypeDto> list = new ArrayList<>();
        DBHelperMattendance dbHelperuqc = new DBHelperMattendance(context, "AttendanceDBAnganwadi", null, verCode);
        SQLiteDatabase db = dbHelperuqc.getReadableDatabase();
        String selectQuery = "SELECT * FROM table_leave_type";
        Log.e("SQL get AllLeave:", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        recCount = cursor.getCount();
        cursor.close();
        db.close();
        return recCount;
    }

    /**
     * addLeaveType only appends, so this is the only method in the class that removes leave types.
     * It clears all of them at once.
     */
    public void deleteAllLeaveType() {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperMattendance dbHelperuqc = new DBHelperMattendance(context, null, null, verCode);
        SQLiteDatabase db = dbHelperuqc.getWritableDatabase();
        int i = db.delete("table_leave_type", null, null);
        Log.e("Deleted Leave Type", "Yes" + i);
        db.close();
    }

    /**
     * Returns true when at least one punching_table_health row has the given date and status, and
     * false otherwise. The bind array here is date first, then status, because the placeholders
     * appear in that order.
     */
    @SuppressLint("LongLogTag")
    public boolean isPunchTypeAlreadyAdded(String status, String date)
    {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperHealth dbHelperuqc = new DBHelperHealth(context, "AttendanceDBHealth", null, verCode);
        SQLiteDatabase db = dbHelperuqc.getReadableDatabase();

        String selectQuery = "select * from punching_table_health where punch_date=? AND punch_status=?";
        Log.e("selectQuerty isAlreadyAdded", selectQuery);
        Cursor curs = db.rawQuery(selectQuery, new String[]{String.valueOf(date), String.valueOf(status)});
        if (curs != null) {
            // Both the cursor and the database are closed on the true branch before returning
            // early. The false path closes them below.
            if (curs.getCount() != 0) {
                curs.close();
                db.close();
                return true;
            }
        }
        db.close();
        curs.close();

        return false;
    }

    /**
     * Deletes every punching_table_health row with that date and status, and returns how many
     * went. For example, two matching punches give 2, and 0 if none matched. The bind order is
     * date, then status, to match the clause.
     */
    public int deletePunchByStatusAndDate(String status, String date)
    {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperHealth dbHelperHealth = new DBHelperHealth(context, null, null, verCode);
        SQLiteDatabase db = dbHelperHealth.getWritableDatabase();
        int i = db.delete("punching_table_health", "punch_date=? and punch_status=?", new String[]{String.valueOf(date), String.valueOf(status)});
        Log.e("Deleted Punches", "Yes" + i);
        db.close();
        return i;
    }


    /**
     * Appends one row to anganwadi_chart with the DTO's values as given. The insert result is only
     * logged.
     */
    @SuppressLint("LongLogTag")
    public void addAnganwadiChart(MattendanceChartDTO mattendanceChartDTO)
    {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DBHelperMattendance dbHelperuqc = new DBHelperMattendance(context, null, null, verCode);
        SQLiteDatabase db = dbHelperuqc.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("EmpMapId", mattendanceChartDTO.getEmpMapId());
        values.put("EmpId", mattendanceChartDTO.getEmpId());
        values.put("VillageId", mattendanceChartDTO.getVillageId());
        values.put("Day", mattendanceChartDTO.getDay());
        values.put("Week", mattendanceChartDTO.getWeek());
        values.put("VillageName", mattendanceChartDTO.getVillageName());
        values.put("ICDSName", mattendanceChartDTO.getICDSName());

        long i = db.insert("anganwadi_chart", null, values);
        Log.e("Insert Anganwadi Chart In DB", "" + i);
        db.close();
    }


    /**
     * Empties anganwadi_chart. Along with addAnganwadiChart, it is the only way this class changes
     * the chart table.
     */
    public void deleteAllAnganwadiChart()
    {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBHelperMattendance dbHelperuqc = new DBHelperMattendance(context, null, null, verCode);
        SQLiteDatabase db = dbHelperuqc.getWritableDatabase();
        int i = db.delete("anganwadi_chart", null, null);
        Log.e("Deleted state", "Yes" + i);
        db.close();
    }


    /**
     * Despite building a list, this returns only the number of rows in anganwadi_chart.
     * getAllanganwadiListChartData returns the rows themselves.
     */
    @SuppressLint("LongLogTag")
    public int getAllAnganwadiChart()
    {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<MattendanceChartDTO> list = new ArrayList<>();
        DBHelperMattendance dbHelperuqc = new DBHelperMattendance(context, "AttendanceDBAnganwadi", null, verCode);
        SQLiteDatabase db = dbHelperuqc.getReadableDatabase();

        String selectQuery = "SELECT * FROM anganwadi_chart";
        Log.e("SQL get All Anganwadi Chart DATA:", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        Log.e("SQL get count", cursor.getCount() + "");
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Returns every anganwadi_chart row as a DTO, reading all seven columns as strings, including
     * the ids. An empty table gives an empty list.
     */
    @SuppressLint("LongLogTag")
    public ArrayList<MattendanceChartDTO> getAllanganwadiListChartData()
    {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<MattendanceChartDTO> list = new ArrayList<>();
        DBHelperMattendance dbHelperuqc = new DBHelperMattendance(context, "AttendanceDBAnganwadi", null, verCode);
        SQLiteDatabase db = dbHelperuqc.getReadableDatabase();

        String selectQuery = "SELECT * FROM anganwadi_chart";
        Log.e("SQL get All Anganwadi Chart List Data:", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                MattendanceChartDTO mattendanceChartDTO = new MattendanceChartDTO();
                mattendanceChartDTO.setEmpMapId(cursor.getString(cursor.getColumnIndex("EmpMapId")));
                mattendanceChartDTO.setEmpId(cursor.getString(cursor.getColumnIndex("EmpId")));
                mattendanceChartDTO.setVillageId(cursor.getString(cursor.getColumnIndex("VillageId")));
                mattendanceChartDTO.setDay(cursor.getString(cursor.getColumnIndex("Day")));
                mattendanceChartDTO.setWeek(cursor.getString(cursor.getColumnIndex("Week")));
                mattendanceChartDTO.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
                mattendanceChartDTO.setICDSName(cursor.getString(cursor.getColumnIndex("ICDSName")));
                list.add(mattendanceChartDTO);

            } while (cursor.moveToNext());

        }

        // The database is closed before the cursor here, while most methods close the cursor
        // first. The list is already built by this point.
        db.close();
        cursor.close();

        Log.e("List Sizein All Top Contact", list.size() + "");
        return list;
    }


}
