/*
 * Defines the schema of the attendance SQLite database and rebuilds part of it when the schema
 * version rises. Table and column names are public constants that other data-access classes use to
 * build queries, and onCreate joins them into one CREATE TABLE IF NOT EXISTS statement per table.
 * SQLiteOpenHelper calls onCreate when the database file is first opened, and calls onUpgrade when
 * the caller's version is higher than the stored one. onUpgrade resets two stored preferences,
 * adds a column to the punching table for old databases, drops the employee, top-contact and task
 * tables, and then calls onCreate to build them again, empty. The Context given at construction is
 * kept for those preference writes.
 */
package com.info.database.M_Attendance;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;

public class DBHelperMattendance extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "SOS_Table_health";
    public static final String TABLE_VIDEO = "Video_Tutorial_health";

    /**
     * Name of the database file. The constructor passes the same text as a literal rather than
     * this constant, so a rename has to change both places.
     */
    public static final String DATABASE_NAME = "AttendanceDBAnganwadi";
    /**
     * The helper never reads this value. The schema version comes from the constructor's version
     * argument, which the feedback helper in this package sets to the app's version code.
     */
    public final static int DATABASE_VERSION = 1;

    public static final String TABLE_CLASS = "class";
    public static final String TABLE_SUBJECT = "subject";
    public static final String TABLE_CHAPTER = "chapter";
    public static final String TABLE_TOP_CONTACT_Angadvadi = "TABLE_TOP_CONTACT_Angadvadi";

    /**
     * The feedback helper in this package reads and writes this table as the literal "ImageTable",
     * using literal column names. Renaming the table or its columns in onCreate has to be matched
     * there.
     */
    public static final String DATABASE_Image_TABLE = "ImageTable";


    /**
     * Columns of the employee table. emp_id is its INTEGER PRIMARY KEY. The division, district,
     * tehsil, village and designation ids are INTEGER, and every other column, the flag-like ones
     * included, is stored as text.
     */
    public static final String TABLE_EMPLOYEE_ANGADWADI = "employee_angadwadi";
    public static final String EMP_ID = "emp_id";
    public static final String EMP_NAME = "emp_name";
    public static final String EMP_FIRST_NAME = "emp_firstname";
    public static final String EMP_LAST_NAME = "emp_lastname";
    public static final String EMP_EMAIL_ID = "emp_email_id";
    public static final String EMP_MOBILE_NO = "emp_mobile_no";
    public static final String EMP_CODE = "emp_code";
    public static final String EMP_ADDRESS = "emp_address";
    public static final String EMP_ENTRY_TIME = "emp_entrytime";
    public static final String EMP_LEAVE_TIME = "emp_leavetime";
    public static final String EMP_IMEI_NO = "emp_imei_no";
    public static final String EMP_CREATED_BY = "emp_createdby";
    public static final String EMP_CREATED_DATE = "emp_createddate";
    public static final String EMP_DIV_ID = "emp_div_id";
    public static final String EMP_DIS_ID = "emp_dis_id";
    public static final String EMP_TEHSIL_ID = "emp_tehsil_id";
    public static final String EMP_VILLAGE_ID = "emp_villageid";
    public static final String EMP_DESIGNATION_ID = "emp_designation_id";
    public static final String EMP_IS_APPROVED = "emp_is_approved";

    //CONTACT FIELDS
    public static final String CONTACT_ID = "CONTACT_ID";
    public static final String CON_NAME = "CON_NAME";
    public static final String CON_DESIGNATION = "CON_DESIGNATION";
    public static final String CON_CONTACT_NO = "CON_CONTACT_NO";
    public static final String CON_SEQ_No = "CON_SEQ_No";
    public static final String CON_DIV_ID = "CON_DIV_ID";

    //employee table
    public static final String STATE_ID = "div_state_id";
    public static final String DIV_SERVER_ID = "div_server_id";
    public static final String DIS_SERVER_ID = "dis_server_id";
    public static final String EMP_DepartmentType = "emp_departmenttype";
    public static final String EMP_Designation = "emp_designation";
    public static final String EMP_ICDS_ID = "emp_icdsid";
    public static final String EMP_ICDSName = "emp_icdsname";
    public static final String EMP_DepartmentTypeId = "emp_departmenttypeid";
    public static final String EMP_IsLogin = "emp_IsLogin";
    public static final String EMP_SignatureName = "emp_SignatureName";
    public static final String EMP_SignatureDesignation = "emp_SignatureDesignation";
    public static final String EMP_SignatureImage = "emp_SignatureImage";
    public static final String EMP_BandobastNo = "emp_BandobastNo";
    public static final String EMP_RIName = "emp_RIName";
    public static final String EMP_IsImage = "emp_IsImage";
    public static final String EMP_DistrictName = "emp_DistrictName";
    public static final String EMP_EmpImage = "emp_empimage";
    public static final String EMP_AttendanceTo = "emp_AttendanceTo";
    public static final String EMP_SpleshScreen = "emp_spleshscreen";
    public static final String EMP_IsDeleted = "emp_IsDeleted";
    public static final String PROJECT_ID = "ProjectId";
    public static final String ROLE = "Role";
    public static final String IsTaskManagement = "IsTaskManagement";

    //ANGANWADI CHART TABLE
    public static final String TABLE_ANGANWADI_CHART = "anganwadi_chart";
    public static final String REV_ID = "REV_ID";
    public static final String EmpMapId = "EmpMapId";
    public static final String EmpId = "EmpId";
    public static final String VillageId = "VillageId";
    public static final String Day = "Day";
    public static final String Week = "Week";
    public static final String VillageName = "VillageName";
    public static final String ICDSName = "ICDSName";

    //table_leave_type
    public static final String TABLE_LEAVE_TYPE = "table_leave_type";
    public static final String LEAVE_TYPE_ID = "leave_type_id";
    public static final String LEAVE_TYPE = "leave_type";
    public static final String LEAVE_TYPE_SERVER_ID = "leave_type_server_id";
    /**
     * Although it sits with the leave-type names, onCreate uses this name only as an INTEGER
     * column of the punching table.
     */
    public static final String DEPT_SERVER_ID = "dept_server_id";
    public static final String BLOCK_SERVER_ID = "block_server_id";

    //TABLE PUNCHING
    public static final String TABLE_PUNCHING = "punching_table_anganwadi";
    public static final String PUNCH_ID = "punch_id";
    public static final String PUNCH_LAT = "punch_lat";
    public static final String PUNCH_LNG = "punch_lng";
    public static final String PUNCH_DATE = "punch_date";
    public static final String PUNCH_TIME = "punch_time";
    public static final String PUNCH_DATE_TIME = "punch_date_time";
    public static final String PUNCH_STATUS = "punch_status";
    public static final String PUNCH_RECORD_STATUS = "punch_record_status";
    public static final String PUNCH_TIME_STATUS = "punch_time_status";
    public static final String PUNCH_LOCATION_STATUS = "punch_location_status";
    public static final String PUNCH_IMEI_NO = "punch_imei_no";
    /**
     * Holds the same string as EMP_ID, so the punching table and the employee table both name
     * their employee key column emp_id.
     */
    public static final String PUNCH_EMP_ID = "emp_id";
    public static final String PUNCH_COMMENT = "punch_comment";
    public static final String PUNCH_IMAGENAME = "punch_imagename";
    public static final String PUNCH_CHECKBOXVALUE = "punch_checkboxvalue";
    public static final String PUNCH_COMMENT_OUT = "punch_comment_out";
    public static final String PUNCH_IMAGENAME_OUT = "punch_imagename_out";
    public static final String PUNCH_REASON_OUT = "punch_reason_out";
    public static final String PUNCH_REASON_IN = "punch_reason_in";
    /**
     * Names of the two task tables. onUpgrade drops both tables, so their rows do not survive a
     * version change.
     */
    public static final String DATABASE_MYTASK_TABLE= "DATABASE_MYTASK_TABLE";
    public static final String DATABASE_MYTASK_CommentTABLE= "DATABASE_MYTASK_CommentTABLE";

    //variables which are used for opration
    Context context;


    /**
     * The name argument is ignored, and the file is always AttendanceDBAnganwadi. SQLiteOpenHelper
     * rejects a version below 1 and runs onUpgrade when the version is higher than the stored one.
     * Because onDowngrade is not overridden, it fails when the version is lower. Callers in this
     * package pass the app version code, so every install with a higher code triggers onUpgrade on
     * the next open.
     */
    public DBHelperMattendance(Context context, String name,
                               SQLiteDatabase.CursorFactory factory, int version) {
        super(context, "AttendanceDBAnganwadi", factory, version);
        this.context = context;
    }

    /**
     * Runs when the database file is first created, and again at the end of onUpgrade. Every
     * statement uses IF NOT EXISTS, so a table that survived an upgrade keeps its existing columns
     * even if the column list below has changed.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each Log.e before an execSQL prints the same statement text that is executed after it.
        // When a schema changes, both strings must be edited or the log will show a statement that
        // was never run.
        Log.e("create table Top Contact", "create table IF NOT EXISTS " +
                TABLE_TOP_CONTACT_Angadvadi
                + " (" + CONTACT_ID + " INTEGER PRIMARY KEY," + CON_NAME + " text,"
                + CON_DESIGNATION + " text, " + CON_CONTACT_NO + " text, " + CON_SEQ_No + " text, " + CON_DIV_ID + " text)");

        // CONTACT_ID is an INTEGER PRIMARY KEY, so SQLite treats it as the rowid. An insert
        // without it receives the next free id.
        db.execSQL("create table IF NOT EXISTS " +
                TABLE_TOP_CONTACT_Angadvadi
                + " (" + CONTACT_ID + " INTEGER PRIMARY KEY," + CON_NAME + " text,"
                + CON_DESIGNATION + " text, " + CON_CONTACT_NO + " text, " + CON_SEQ_No + " text, " + CON_DIV_ID + " text)");


//start Employee Table

        Log.e("create Table Employee", "create table IF NOT EXISTS "
                + TABLE_EMPLOYEE_ANGADWADI + " (" + EMP_ID
                + " INTEGER PRIMARY KEY," + EMP_NAME + " text,"
                + EMP_FIRST_NAME + " text," + EMP_LAST_NAME + " text,"
                + EMP_EMAIL_ID + " text," + EMP_MOBILE_NO + " text,"
                + EMP_CODE + " text," + EMP_ADDRESS + " text,"
                + EMP_ENTRY_TIME + " text," + EMP_LEAVE_TIME
                + " text," + EMP_IMEI_NO + " text,"
                + EMP_CREATED_BY + " text," + EMP_CREATED_DATE
                + " text," + EMP_DIV_ID + " INTEGER,"
                + EMP_DIS_ID + " INTEGER,"
                + EMP_TEHSIL_ID + " INTEGER,"
                + EMP_VILLAGE_ID + " INTEGER,"
                + EMP_DESIGNATION_ID + " INTEGER," + EMP_IS_APPROVED
                + " text," + EMP_EmpImage + " text," + EMP_IsDeleted + " text," +
                EMP_BandobastNo + " text," + EMP_RIName + " text," + EMP_ICDS_ID + " text," + EMP_DepartmentTypeId + " text,"
                + EMP_ICDSName + " text," + EMP_Designation + " text,"
                + EMP_DepartmentType + " text," + EMP_SpleshScreen + " text,"
                + EMP_AttendanceTo + " text," + EMP_DistrictName + " text," + EMP_SignatureName + " text," + EMP_SignatureDesignation + " text,"
                + EMP_SignatureImage + " text," + EMP_IsImage + " text," + EMP_IsLogin + " text,"
                + PROJECT_ID + " text," + ROLE + " text," + IsTaskManagement + " text)");

        // The column list here is the one the employee table gets on every rebuild, because
        // onUpgrade drops this table before onCreate runs.
        db.execSQL("create table IF NOT EXISTS "
                + TABLE_EMPLOYEE_ANGADWADI + " (" + EMP_ID
                + " INTEGER PRIMARY KEY," + EMP_NAME + " text,"
                + EMP_FIRST_NAME + " text," + EMP_LAST_NAME + " text,"
                + EMP_EMAIL_ID + " text," + EMP_MOBILE_NO + " text,"
                + EMP_CODE + " text," + EMP_ADDRESS + " text,"
                + EMP_ENTRY_TIME + " text," + EMP_LEAVE_TIME
                + " text," + EMP_IMEI_NO + " text,"
                + EMP_CREATED_BY + " text," + EMP_CREATED_DATE
                + " text," + EMP_DIV_ID + " INTEGER,"
                + EMP_DIS_ID + " INTEGER,"
                + EMP_TEHSIL_ID + " INTEGER,"
                + EMP_VILLAGE_ID + " INTEGER,"
                + EMP_DESIGNATION_ID + " INTEGER," + EMP_IS_APPROVED
                + " text," + EMP_EmpImage + " text," + EMP_IsDeleted + " text," +
                EMP_BandobastNo + " text," + EMP_RIName + " text," + EMP_ICDS_ID + " text," + EMP_DepartmentTypeId + " text,"
                + EMP_ICDSName + " text," + EMP_Designation + " text,"
                + EMP_DepartmentType + " text," + EMP_SpleshScreen + " text,"
                + EMP_AttendanceTo + " text," + EMP_DistrictName + " text," + EMP_SignatureName + " text," + EMP_SignatureDesignation + " text,"
                + EMP_SignatureImage + " text," + EMP_IsImage + " text," + EMP_IsLogin + " text,"
                + PROJECT_ID + " text," + ROLE + " text," + IsTaskManagement + " text)");

//end Employee Table


        Log.e("create_table_anganwadi_chart", "create table IF NOT EXISTS "
                + TABLE_ANGANWADI_CHART + " (" + REV_ID
                + " INTEGER PRIMARY KEY," + EmpMapId + " text," + EmpId
                + " text, " + VillageId + " text, " + Day + " text, " + Week
                + " text, " + VillageName + " text, " + ICDSName + " text)");

        // The map, employee and village ids in the chart are stored as text, not integers, so
        // lookups have to compare them as strings.
        db.execSQL("create table IF NOT EXISTS "
                + TABLE_ANGANWADI_CHART + " (" + REV_ID
                + " INTEGER PRIMARY KEY," + EmpMapId + " text," + EmpId
                + " text, " + VillageId + " text, " + Day + " text, " + Week
                + " text, " + VillageName + " text, " + ICDSName + " text)");


        // Pairs a local INTEGER key with the leave type's server id. Unlike the other tables, its
        // statement is not logged first.
        db.execSQL("create table IF NOT EXISTS "
                + TABLE_LEAVE_TYPE + " (" + LEAVE_TYPE_ID
                + " INTEGER PRIMARY KEY," + LEAVE_TYPE + " text,"
                + LEAVE_TYPE_SERVER_ID + " INTEGER)");
        //start Punching Table

        Log.e("create table Punching", "create table IF NOT EXISTS " + TABLE_PUNCHING
                + " (" + PUNCH_ID + " INTEGER PRIMARY KEY," + PUNCH_DATE_TIME + " text, " + PUNCH_LAT + " text, " + PUNCH_LNG + " text, " +
                PUNCH_IMEI_NO + " text," + DEPT_SERVER_ID + " INTEGER,"
                + PUNCH_DATE + " text, "
                + PUNCH_RECORD_STATUS + " text, "
                + PUNCH_STATUS + " text, "
                + PUNCH_COMMENT + " text, "
                + PUNCH_IMAGENAME + " text, "
                + PUNCH_CHECKBOXVALUE + " text, "
                + PUNCH_COMMENT_OUT + " text, "
                + PUNCH_IMAGENAME_OUT + " text, "
                + PUNCH_REASON_OUT + " text, "
                + PUNCH_REASON_IN + " text, "
                + PUNCH_EMP_ID + " INTEGER)");

        // The punching table has no punch_time, punch_time_status or punch_location_status column.
        // An insert whose ContentValues carries those constants fails, and SQLiteDatabase.insert
        // returns -1. The table is never dropped, so existing punch rows survive upgrades.
        db.execSQL("create table IF NOT EXISTS " + TABLE_PUNCHING
                + " (" + PUNCH_ID + " INTEGER PRIMARY KEY," + PUNCH_DATE_TIME + " text, " + PUNCH_LAT + " text, " + PUNCH_LNG + " text, " +
                PUNCH_IMEI_NO + " text," + DEPT_SERVER_ID + " INTEGER,"
                + PUNCH_DATE + " text, "
                + PUNCH_RECORD_STATUS + " text, "
                + PUNCH_STATUS + " text, "
                + PUNCH_COMMENT + " text, "
                + PUNCH_IMAGENAME + " text, "
                + PUNCH_CHECKBOXVALUE + " text, "
                + PUNCH_COMMENT_OUT + " text, "
                + PUNCH_IMAGENAME_OUT + " text, "
                + PUNCH_REASON_OUT + " text, "
                + PUNCH_REASON_IN + " text, "
                + PUNCH_EMP_ID + " INTEGER)");
//end Punching Table

        db.execSQL("create table IF NOT EXISTS " + DATABASE_Image_TABLE
                + " ( "
                + "id INTEGER PRIMARY KEY "
                + ",Description text"
                + ",CorpDate text"
                + ",CorpTime text"
                + ",lat text"
                + ",longi text"
                + ",ImageName text"
                + ",ContactInfo text"
                + ",FullName text"
                + ",VideoName text"
                + ",AudioName text"
                + ",CateId text"
                + ", DepartmentTypeId text"
                + ", FeedsbackCategoryId text"
                + ")");

        // taskkey is the local rowid key. TaskId and every other field are plain text, dates and
        // coordinates included.
        db.execSQL("create table IF not exists "+ DATABASE_MYTASK_TABLE
                + " ( "
                + "taskkey INTEGER PRIMARY KEY "
                + ", TaskId text"
                + ",TaskName text"
                + ",TaskDescription text"
                + ",AssignBy text"
                + ",AssignDate text"
                + ",TaskStartDate text"
                + ",TaskEndDate text"
                + ",Status text"
                + ",EmpId text"
                + ",TaskLat text"
                + ",TaskLong text"+
                ");");

        // commenttaskkey is the local rowid key. The remaining fields, the Id column among them,
        // are stored as text.
        db.execSQL("create table IF not exists "+ DATABASE_MYTASK_CommentTABLE
                + " ( "
                + "commenttaskkey INTEGER PRIMARY KEY "
                + ", CId text"
                + ",Comment text"
                + ",CommentDateTime text"
                + ",Id text"
                + ",CreatedBy text"+
                ");");
    }





    /**
     * Runs inside the transaction that SQLiteOpenHelper opens around it. If any statement throws,
     * the whole upgrade rolls back and the stored version stays unchanged, so the same upgrade is
     * attempted on the next open.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Sets the employee-record flag to "no" before the employee table is dropped, so code that
        // checks this preference agrees with the emptied table.
        SharedPreference.setSharedPrefer(context,
                SharedPreference.IS_EMP_RECORD_IN_DB, "no");

        // Resets the stored top-contact version to 0 to match the top-contact table, which is
        // dropped below.
        setTopContactVersionPreference(0);

        Log.e("On OnUpgrate method", "On OnUpgrate method");
        Log.e("OnUpgrate", "OnUpgrate");

        // Adds punch_date only for databases stored below version 29. For example, an upgrade from
        // 20 to 35 runs it, and one from 30 to 35 does not. The punching table is not dropped, so
        // this ALTER is the step that changes its existing columns.
        if (oldVersion < 29) {
            db.execSQL("Alter table " + TABLE_PUNCHING + " ADD COLUMN " + PUNCH_DATE + " TEXT");
        }


        // Only these four tables are dropped, and their rows are lost. The chart, leave-type,
        // punching and image tables keep both their data and their old column sets.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EMPLOYEE_ANGADWADI);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TOP_CONTACT_Angadvadi);

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TOP_CONTACT_Angadvadi);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_MYTASK_CommentTABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_MYTASK_TABLE);



        // Rebuilds the dropped tables with the current column lists. For the tables that already
        // exist, the statements do nothing.
        onCreate(db);
    }

    /**
     * Stores the version as an int under CommonUtilities.TOP_CONTACT_VERSION in the preferences
     * file checkTopContactVersionStatus. commit writes synchronously, so the value is on disk when
     * this method returns.
     */
    public void setTopContactVersionPreference(int version) {

        SharedPreferences mypref = context.getSharedPreferences(
                "checkTopContactVersionStatus",
                Context.MODE_APPEND);

        SharedPreferences.Editor prefsPrivateEdit = mypref.edit();
        prefsPrivateEdit.putInt(CommonUtilities.TOP_CONTACT_VERSION, version);

        prefsPrivateEdit.commit();
    }
}
