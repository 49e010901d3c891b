/*
 * Defines and maintains the app's local SQLite schema for attendance punches, a location
 * hierarchy, contacts, employees and tutorial content. The Android framework calls onCreate the
 * first time the AttendanceDB file is opened. onCreate builds a series of CREATE TABLE statements
 * from the column-name constants and runs them. When the version given to the constructor is
 * higher than the stored one, the framework calls onUpgrade instead. onUpgrade resets two
 * shared-preference values, applies two version-gated ALTERs, drops a fixed list of tables and
 * then reruns onCreate, whose IF NOT EXISTS clauses leave the undropped tables and their rows in
 * place. The only instance state is the Context kept for preference access.
 */
package com.info.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;

/**
 * Every CREATE statement below is built from these public static constants, so renaming a constant
 * renames that column in each table that uses it. The rename only takes effect when a table is
 * next created; it does not change a table that already exists in a database file.
 */
public class DBHelper extends SQLiteOpenHelper {

	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "AttendanceDB";
	/**
	 * Kept from the constructor so that onUpgrade and setTopContactVersionPreference can reach
	 * SharedPreferences; it must be non-null before either of them runs.
	 */
	Context context;

	/**
	 * Created in onCreate with an id key and a contactNo column. It is not in onUpgrade's drop
	 * list, so its rows survive an upgrade.
	 */
	public static final String TABLE_NAME = "SOS_Table";
	/**
	 * Its columns are written as string literals inside onCreate rather than as constants. Like
	 * SOS_Table, it is kept across upgrades.
	 */
	public static final String DATABASE_Image_TABLE = "ImageTable";

	/**
	 * Neither punching_table nor punch_day_status is dropped in onUpgrade, so recorded punches and
	 * day statuses remain after a version change.
	 */
	public static final String TABLE_PUNCHING = "punching_table";
	public static final String TABLE_PUNCH_DAY_STATUS = "punch_day_status";

	public static final String PUNCH_ID = "punch_id";
	public static final String PUNCH_DATE_TIME = "punch_date_time";
	public static final String PUNCH_LAT = "punch_lat";
	public static final String PUNCH_LNG = "punch_lng";
	public static final String PUNCH_IMEI_NO = "punch_imei_no";
	/**
	 * Holds the same string as EMP_ID, so punching_table and employee both have a column literally
	 * named emp_id.
	 */
	public static final String PUNCH_EMP_ID = "emp_id";
	public static final String PUNCH_DATE = "punch_date";
	public static final String PUNCH_STATUS = "punch_status";
	/**
	 * Same string as TABLE_PUNCH_DAY_STATUS, so the punch_day_status table contains a column of
	 * the same name.
	 */
	public static final String PUNCH_DAY_STATUS = "punch_day_status";
	public static final String PUNCH_LOCATION_STATUS = "punch_location_status";
	public static final String PUNCH_TIME_STATUS = "punch_time_status";
	public static final String PUNCH_RECORD_STATUS = "punch_record_status";
	public static final String PUNCH_TIME = "punch_time";
	public static final String PUNCH_DAY_STATUS_ID = "punch_day_status_id";
	public static final String PUNCH_DAY_STATUS_DATE = "punch_day_status_date";


	// Division
	public static final String TABLE_DIVISION = "division";

	public static final String DIV_ID = "div_id";
	public static final String DIV_NAME = "div_name";
	public static final String DIV_LAT = "div_lat";
	public static final String DIV_LNG = "div_lng";
	public static final String DIV_SERVER_ID = "div_server_id";
	/**
	 * Despite the div_ prefix, this is the state column, and every table that uses it (division,
	 * district, block, department, contact) gets a column named div_state_id.
	 */
	public static final String STATE_ID = "div_state_id";

	// District
	public static final String TABLE_DISTRICT = "district";

	public static final String DIS_ID = "dis_id";
	public static final String DIS_NAME = "dis_name";
	public static final String DIS_LAT = "dis_lat";
	public static final String DIS_LNG = "dis_lng";
	public static final String DIS_SERVER_ID = "dis_server_id";

	// Block
	public static final String TABLE_BLOCK = "block";

	public static final String BLOCK_ID = "block_id";
	public static final String BLOCK_NAME = "block_name";
	public static final String BLOCK_LAT = "block_lat";
	public static final String BLOCK_LNG = "block_lng";
	public static final String BLOCK_SERVER_ID = "block_server_id";

	// Sector
	public static final String TABLE_SECTOR = "sector";

	public static final String SECTOR_ID = "sector_id";
	public static final String SECTOR_NAME = "sector_name";
	public static final String SECTOR_SERVER_ID = "sector_server_id";

	// Department
	public static final String TABLE_DEPARTMENT = "department";
	public static final String TABLE_DEPARTMENT_HEALTH = "departmentHEALTH";

	public static final String DEPT_ID = "dept_id";
	public static final String DEPT_NAME = "dept_name";
	public static final String DEPT_LAT = "dept_lat";
	public static final String DEPT_LNG = "dept_lng";
	public static final String DEPT_SERVER_ID = "dept_server_id";
	public static final String DEPT_TYPE = "dept_type";

	// Topcontact
	public static final String TABLE_TOP_CONTACT = "top_contact";

	public static final String CON_ID = "con_id";
	public static final String CON_NAME = "con_name";
	public static final String CON_DESIGNATION = "con_designation";
	public static final String CON_CONTACT_NO = "con_contact_no";
	public static final String CON_SERVER_ID = "con_server_id";

	// Contact
	public static final String TABLE_CONTACT = "contact";

	// employee registration
	public static final String TABLE_EMPLOYEE_REGISTRATION = "table_employee_registration";

	public static final String EMP_REG_ID = "emp_reg_id";
	public static final String EMP_REG_FIRST_NAME = "emp_reg_first_name";
	public static final String EMP_REG_LAST_NAME = "emp_reg_last_name";
	public static final String EMP_REG_FATHER_NAME = "emp_reg_father_name";
	public static final String EMP_REG_CONTACT_NO = "emp_reg_contact_no";
	public static final String EMP_REG_EMAIL = "emp_reg_email";
	public static final String EMP_REG_CREATED_DATE = "emp_reg_created_date";
	public static final String EMP_REG_ADDRESS = "emp_reg_address";
	public static final String EMP_REG_GENDER = "emp_reg_gender";
	public static final String EMP_REG_DESIGNATION_ID = "emp_reg_designation_id";


	// employee
	public static final String TABLE_EMPLOYEE = "employee";

	public static final String EMP_ID = "emp_id";
	public static final String EMP_NAME = "emp_name";
	public static final String EMP_IMEI_NO = "emp_imei_no";
	public static final String EMP_MOBILE_NO = "emp_mobile_no";
	public static final String EMP_ADDRESS = "emp_address";
	public static final String EMP_DESIGNATION = "emp_designation";
	public static final String EMP_DESIGNATION_ID = "emp_designation_id";
	public static final String EMP_INSTITUTION_OR_DEPT_LAT = "emp_institution_or_dept_LAT";
	public static final String EMP_INSTITUTION_OR_DEPT_LNG = "emp_institution_or_dept_LNG";
	public static final String EMP_INSTITUTION_OR_DEPT = "emp_institution_or_dept";
	public static final String EMP_IS_APPROVED = "emp_is_approved";
	public static final String EMP_EMAIL_ID = "emp_email_id";
	public static final String EMP_PASSPORT_IMAGE = "emp_passport_image";
	public static final String EMP_PASSPORT_IMAGE_BITMAP = "emp_passport_image_bitmap";
	public static final String EMP_DIVISION_NAME = "emp_division_name";
	public static final String EMP_DISTRICT_NAME = "emp_district_name";
	public static final String EMP_BLOCK_NAME = "emp_block_name";
	public static final String EMP_DEPARTMENT_TYPE_NAME = "emp_department_type_name";
	public static final String EMP_DIV_ID = "emp_div_id";
	public static final String EMP_DIS_ID = "emp_dis_id";
	public static final String EMP_BLOCK_ID = "emp_block_id";
	public static final String EMP_DEPT_ID = "emp_dept_id";
	public static final String EMP_DEPT_TYPE_ID = "emp_dept_type_id";
	public static final String EMP_SERVER_ID = "emp_server_id";

	public static final String CLASS_TYPE_PRIMARY_ID = "class_type_primary_id";
	public static final String CLASS_TYPE_NAME = "class_type_name";
	public static final String CLASS_TYPE_ID = "class_type_id";
	public static final String SUBJECT_TYPE_PRIMARY_ID = "subject_type_primary_id";
	public static final String SUBJECT_TYPE_NAME = "subject_type_name";
	public static final String SUBJECT_TYPE_ID = "subject_type_id";


	public static final String FEEDBACKDEPARTMENT_TYPE_ID = "feedback_department_type_primary_id";
	public static final String FEEDBACKDEPARTMENT_TYPE_NAME = "feedback_department_type_name";
	public static final String FEEDBACKDEPARTMENT_TYPE_SERVER_ID = "feedback_department_type_id";

	public static final String DESIGNATION_ID = "designation_id";
	/**
	 * The column is stored under this exact spelling, so queries on table_designation must use
	 * this constant rather than retyping the name.
	 */
	public static final String DESIGNAION = "designaion";
	public static final String DESIGNATION_SERVER_ID = "designation_server_id";

	public static final String DEPARTMENT_TYPE_ID = "department_type_id";
	public static final String DEPARTMENT_TYPE_NAME = "department_type_name";
	public static final String DEPARTMENT_TYPE_SERVER_ID = "department_type_server_id";

	public static final String LEAVE_TYPE_ID = "leave_type_id";
	public static final String LEAVE_TYPE = "leave_type";
	public static final String LEAVE_TYPE_SERVER_ID = "leave_type_server_id";

	public static final String REASON_TYPE_ID = "reason_type_primary_id";
	/**
	 * In table_reason_type the name and server-id columns are literally Reason and ReasonId,
	 * unlike the lower snake_case names used elsewhere.
	 */
	public static final String REASON_TYPE_NAME = "Reason";
	public static final String REASON_TYPE_SERVER_ID= "ReasonId";

	public static final String LEAVE_CALANDER_ID = "reason_type_primary_id";
	public static final String LEAVE_CALANDER_NAME= "reason_type_calander_name";
	public static final String LEAVE_CALANDER_DATE = "reason_type_calander_date";
	public static final String LEAVE_CALANDER_DAY = "reason_type_calander_day";




	public static final String CLASS_ID = "class_id";
	public static final String CLASS_SERVER_ID = "class_server_id";
	public static final String CLASS_NAME = "class_name";

	public static final String SUBJECT_ID = "subject_id";
	public static final String SUBJECT_SERVER_ID = "subject_server_id";
	public static final String SUBJECT_NAME = "subject_name";

	public static final String CHAPTER_ID = "chapter_id";
	public static final String CHAPTER_SERVER_ID = "chapter_server_id";
	public static final String CHAPTER_NAME = "chapter_name";

	/**
	 * Stored as vedio_id in Video_Tutorial; refer to it only through this constant.
	 */
	public static final String VIDEO_ID = "vedio_id";
	public static final String VIDEO_SEEVER_ID= "Video_server_id";
	public static final String VIDEO_TITLE = "video_title";
	public static final String VIDEO_PATH = "video_path";
	public static final String VIDEO_IMAGE = "video_image";
	public static final String VIDEO_TYPE = "video_type";
	public static final String VIDEO_CREATEDDATE = "video_createddate";

	public static final String TABLE_CLASS_NAME = "table_class_name";
	public static final String TABLE_SUBJECT_NAME = "table_subject_name";
	public static final String TABLE_TOPIC_NAME = "table_topic_name";

	public static final String TABLE_LEAVE_TYPE = "table_leave_type";
	public static final String TABLE_FEEDBACKDEPARTMENT_TYPE = "table_feedback_department_type";
	public static final String TABLE_DESIGNATION = "table_designation";
	public static final String TABLE_DEPARTMENT_TYPE = "table_department_type";

	public static final String TABLE_REASON_TYPE = "table_reason_type";

	public static final String TABLE_LEAVE_CALANDER = "table_leave_calander";


	public static final String TABLE_CLASS = "class";
	public static final String TABLE_SUBJECT = "subject";
	public static final String TABLE_CHAPTER = "chapter";
	public static final String TABLE_VIDEO = "Video_Tutorial";

	public static final String TABLE_LOCAL_DEPT_CONTACTS = "table_local_dept_contacts";




	/**
	 * SQLiteOpenHelper opens the file lazily, on the first getReadableDatabase or
	 * getWritableDatabase call. At that point the version argument decides the path: onCreate for
	 * a new file, onUpgrade if the number is above the stored one.
	 */
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		// The file name is always DATABASE_NAME. Every DBHelper instance in the process therefore
		// reads and writes the same AttendanceDB file.
		super(context, DATABASE_NAME, factory, version);
		this.context = context;
		// Logged at error level on each construction, which shows the version this instance will
		// request.
		Log.e("==========", "===dbHelper Constructor==" + version);
	}

	/**
	 * Runs inside the transaction that SQLiteOpenHelper opens around creation, so an exception
	 * from any execSQL rolls back every table made so far. Statements are built in one order and
	 * executed in another. No table declares REFERENCES or other cross-table constraints, so the
	 * execution order has no effect on the result. Every INTEGER PRIMARY KEY column aliases the
	 * SQLite rowid, so an insert that omits it gets the next free id.
	 */
	@SuppressLint("LongLogTag")
	@Override
	public void onCreate(SQLiteDatabase db) {
		//Its a punching date base
		final String CREATE_TABLE_DIVISION;

		/******** Create Table Division ********/
		CREATE_TABLE_DIVISION = "create table IF NOT EXISTS "

				+ TABLE_DIVISION

				+ " ("

				+ DIV_ID

				+ " INTEGER PRIMARY KEY,"

				+ DIV_NAME

				+ " text,"

				+ DIV_LAT

				+ " text, "

				+ DIV_LNG

				+ " text, "

				+ STATE_ID

				+ " INTEGER, "

				+ DIV_SERVER_ID

				+ " INTEGER" +

				")";

		// Only built here; it is executed later together with the other location tables. Each
		// division row carries its own div_server_id plus div_state_id. District, block,
		// department and contact rows copy div_server_id as their link back to a division.
		Log.e("create table Division", CREATE_TABLE_DIVISION);
		Log.e("create table Division", CREATE_TABLE_DIVISION);


		/******** create Table District ********/
		final String CREATE_TABLE_DISTRICT;

		// A district row stores its own dis_server_id and the div_server_id of its parent. For
		// example, the districts of division 5 are the rows where div_server_id = 5, found without
		// any join.
		CREATE_TABLE_DISTRICT = "create table IF NOT EXISTS "

				+ TABLE_DISTRICT

				+ " ("

				+ DIS_ID

				+ " INTEGER PRIMARY KEY,"

				+ DIS_NAME

				+ " text,"

				+ DIS_LAT

				+ " text, "

				+ DIS_LNG

				+ " text, "

				+ DIV_SERVER_ID

				+ " INTEGER, "

				+ STATE_ID

				+ " INTEGER, "

				+ DIS_SERVER_ID

				+ " INTEGER" +

				")";

		Log.e("create table District", CREATE_TABLE_DISTRICT);

		/******** create Table Block ********/
		final String CREATE_TABLE_BLOCK;

		// Blocks carry both parent ids, dis_server_id and div_server_id. A block can therefore be
		// filtered by district or by division directly.
		CREATE_TABLE_BLOCK = "create table IF NOT EXISTS "

				+ TABLE_BLOCK

				+ " ("

				+ BLOCK_ID

				+ " INTEGER PRIMARY KEY,"

				+ BLOCK_NAME

				+ " text,"

				+ BLOCK_LAT

				+ " text, "

				+ BLOCK_LNG

				+ " text, "

				+ DIS_SERVER_ID

				+ " INTEGER, "

				+ DIV_SERVER_ID

				+ " INTEGER, "

				+ STATE_ID

				+ " INTEGER, "

				+ BLOCK_SERVER_ID

				+ " INTEGER" +

				")";

		Log.e("create table Block", CREATE_TABLE_BLOCK);

		/******** create Table Department ********/
		final String CREATE_TABLE_DEPARTMENT;

		// A department row repeats the whole parent chain (division, district, state, block). It
		// also carries department_type_server_id, which matches the server-id column of
		// table_department_type.
		CREATE_TABLE_DEPARTMENT = "create table IF NOT EXISTS "

				+ TABLE_DEPARTMENT

				+ " ("

				+ DEPT_ID

				+ " INTEGER PRIMARY KEY,"

				+ DEPT_NAME

				+ " text,"

				+ DEPT_TYPE

				+ " text, "

				+ DEPT_LAT

				+ " text, "

				+ DEPT_LNG

				+ " INTEGER, "

				+ DIV_SERVER_ID

				+ " INTEGER, "

				+ DIS_SERVER_ID

				+ " INTEGER, "

				+ STATE_ID

				+ " INTEGER, "

				+ BLOCK_SERVER_ID

				+ " INTEGER, "

				+ DEPARTMENT_TYPE_SERVER_ID

				+ " INTEGER, "

				+ DEPT_SERVER_ID

				+ " INTEGER" +

				")";

		Log.e("create table Department", CREATE_TABLE_DEPARTMENT);

		final String CREATE_TABLE_DEPARTMENT_HEALTH;

		// Unlike department, these rows hang off a sector through sector_server_id. Sector rows in
		// turn carry block_server_id.
		CREATE_TABLE_DEPARTMENT_HEALTH = "create table IF NOT EXISTS "

				+ TABLE_DEPARTMENT_HEALTH

				+ " ("

				+ DEPT_ID

				+ " INTEGER PRIMARY KEY,"

				+ DEPT_NAME

				+ " text,"


				+ SECTOR_SERVER_ID

				+ " INTEGER,"


				+ DEPT_SERVER_ID

				+ " INTEGER" +

				")";

		Log.e("create table Department", CREATE_TABLE_DEPARTMENT_HEALTH);

		/******** Top Contact(Local Department) Table ********/
		final String CREATE_TABLE_TOP_CONTACT;

		// Has the same five-column layout as table_local_dept_contacts but no location or
		// department columns. onUpgrade drops this table, while the local copy is kept.
		CREATE_TABLE_TOP_CONTACT = "create table IF NOT EXISTS "

				+ TABLE_TOP_CONTACT

				+ " ("

				+ CON_ID

				+ " INTEGER PRIMARY KEY,"

				+ CON_NAME

				+ " text,"

				+ CON_DESIGNATION

				+ " text, "

				+ CON_CONTACT_NO

				+ " text, "

				+ CON_SERVER_ID

				+ " INTEGER" +

				")";

		Log.e("create table Top Contact", CREATE_TABLE_TOP_CONTACT);

		/******** Contact Table ********/
		final String CREATE_TABLE_CONTACT;
		// Extends the top_contact layout with department and location server ids, so contacts can
		// be selected per department, block, district or division.
		CREATE_TABLE_CONTACT = "create table IF NOT EXISTS "

				+ TABLE_CONTACT

				+ " ("

				+ CON_ID

				+ " INTEGER PRIMARY KEY,"

				+ CON_NAME

				+ " text,"

				+ CON_DESIGNATION

				+ " text, "

				+ CON_CONTACT_NO

				+ " text, "

				+ DEPT_SERVER_ID

				+ " INTEGER, "

				+ DIS_SERVER_ID

				+ " INTEGER, "

				+ DIV_SERVER_ID

				+ " INTEGER, "

				+ STATE_ID

				+ " INTEGER, "

				+ BLOCK_SERVER_ID

				+ " INTEGER, "

				+ CON_SERVER_ID

				+ " INTEGER" +

				")";

		Log.e("create table Contact", CREATE_TABLE_CONTACT);

		/******** Create Table Punching ********/
		final String CREATE_TABLE_PUNCHING;

		// Coordinates and timestamps are stored as text. Each punch row links to a department
		// through dept_server_id and to an employee through emp_id. punch_date already exists
		// here, which is also the column onUpgrade's first ALTER adds.
		CREATE_TABLE_PUNCHING = "create table IF NOT EXISTS "

				+ TABLE_PUNCHING

				+ " ("

				+ PUNCH_ID

				+ " INTEGER PRIMARY KEY,"

				+ PUNCH_DATE_TIME

				+ " text, "

				+ PUNCH_LAT

				+ " text, "

				+ PUNCH_LNG

				+ " text, "

				+ PUNCH_IMEI_NO

				+ " text,"

				+ DEPT_SERVER_ID

				+ " INTEGER,"

				+ PUNCH_DATE

				+ " text, "

				+ PUNCH_RECORD_STATUS

				+ " text, "

				+ PUNCH_STATUS

				+ " text, "

				+ PUNCH_EMP_ID

				+ " INTEGER" +

				")";

		Log.e("create table Punching", CREATE_TABLE_PUNCHING);

		/******** Create Table Designation ********/
		final String CREATE_TABLE_DESIGNATION;

		// Designations are scoped by the same department and location server ids used in the
		// contact and department tables.
		CREATE_TABLE_DESIGNATION = "create table IF NOT EXISTS "

				+ TABLE_DESIGNATION

				+ " ("

				+ DESIGNATION_ID

				+ " INTEGER PRIMARY KEY,"

				+ DESIGNAION

				+ " text,"

				+ DEPT_SERVER_ID

				+ " INTEGER, "

				+ DIS_SERVER_ID

				+ " INTEGER, "

				+ DIV_SERVER_ID

				+ " INTEGER, "

				+ BLOCK_SERVER_ID

				+ " INTEGER, "

				+ DESIGNATION_SERVER_ID

				+ " INTEGER" +

				")";

		Log.e("create table designation", CREATE_TABLE_DESIGNATION);


		// Executed right after it is built, while earlier-built statements wait until further
		// down. This works because every statement uses IF NOT EXISTS and no table depends on
		// another.
		db.execSQL(CREATE_TABLE_DESIGNATION);


		final String CREATE_TABLE_DEPARTMENT_TYPE;
		CREATE_TABLE_DEPARTMENT_TYPE = "create table IF NOT EXISTS "
				+ TABLE_DEPARTMENT_TYPE
				+ " ("
				+ DEPARTMENT_TYPE_ID
				+ " INTEGER PRIMARY KEY,"
				+ DEPARTMENT_TYPE_NAME
				+ " text ,"
				+ DEPARTMENT_TYPE_SERVER_ID
				+ " INTEGER"
				+")"	;
		Log.e("create table departmenttype", CREATE_TABLE_DEPARTMENT_TYPE);

		// table_department_type is dropped on upgrade and recreated empty by this statement.
		db.execSQL(CREATE_TABLE_DEPARTMENT_TYPE);


		final String CREATE_TABLE_DEPARTMENT_TYPE1;
		CREATE_TABLE_DEPARTMENT_TYPE1 = "create table IF NOT EXISTS "
				+ TABLE_DEPARTMENT_TYPE
				+ " ("
				+ DEPARTMENT_TYPE_ID
				+ " INTEGER PRIMARY KEY,"
				+ DEPARTMENT_TYPE_NAME
				+ " text ,"
				+ DEPARTMENT_TYPE_SERVER_ID
				+ " INTEGER"
				+")"	;
		Log.e("create table departmenttype", CREATE_TABLE_DEPARTMENT_TYPE1);

		final String CREATE_TABLE_FEEDBACKDEPARTMENT_TYPE;


		CREATE_TABLE_FEEDBACKDEPARTMENT_TYPE = "create table IF NOT EXISTS "
				+ TABLE_FEEDBACKDEPARTMENT_TYPE
				+ " ("
				+ FEEDBACKDEPARTMENT_TYPE_ID
				+ " INTEGER PRIMARY KEY,"
				+ FEEDBACKDEPARTMENT_TYPE_NAME
				+ " text ,"
				+ FEEDBACKDEPARTMENT_TYPE_SERVER_ID
				+ " INTEGER"
				+")"	;

		// Executed without a log line, unlike most tables here.
		db.execSQL(CREATE_TABLE_FEEDBACKDEPARTMENT_TYPE);


		final String CREATE_TABLE_REASON_TYPE;
		CREATE_TABLE_REASON_TYPE = "create table IF NOT EXISTS "
				+ TABLE_REASON_TYPE
				+ " ("
				+ REASON_TYPE_ID
				+ " INTEGER PRIMARY KEY,"
				+ REASON_TYPE_NAME
				+ " text ,"
				+ REASON_TYPE_SERVER_ID
				+ " INTEGER"
				+")"	;
		Log.e("create table reasonTyp", CREATE_TABLE_REASON_TYPE);

		db.execSQL(CREATE_TABLE_REASON_TYPE);

		final String CLASS_TYPE_NAME1;

		// table_class_name and table_subject_name are separate from the class and subject tables
		// created further down. Each one holds only a local key, a name and a type id.
		CLASS_TYPE_NAME1 = "create table IF NOT EXISTS "
				+ TABLE_CLASS_NAME
				+ " ("
				+CLASS_TYPE_PRIMARY_ID
				+ " INTEGER PRIMARY KEY,"
				+CLASS_TYPE_NAME
				+ " text ,"
				+CLASS_TYPE_ID
				+ " INTEGER"
				+")"	;
		Log.e("create table class_name", CLASS_TYPE_NAME1);
		db.execSQL(CLASS_TYPE_NAME1);

		final String SUBJECT_TYPE_NAME1;
		SUBJECT_TYPE_NAME1 = "create table IF NOT EXISTS "
				+ TABLE_SUBJECT_NAME
				+ " ("
				+SUBJECT_TYPE_PRIMARY_ID
				+ " INTEGER PRIMARY KEY,"
				+SUBJECT_TYPE_NAME
				+ " text ,"
				+SUBJECT_TYPE_ID
				+ " INTEGER"
				+")"	;
		Log.e("create table subject_name", SUBJECT_TYPE_NAME1);
		db.execSQL(SUBJECT_TYPE_NAME1);


		final String CREATE_TABLE_LEAVE_CALANDER;
		// This table has no declared primary key, so the same date can be inserted any number of
		// times. Rows are told apart only by the implicit rowid.
		CREATE_TABLE_LEAVE_CALANDER = "create table IF NOT EXISTS "
				+ TABLE_LEAVE_CALANDER
				+ " ("
				+ LEAVE_CALANDER_DATE
				+ " text ,"
				+ LEAVE_CALANDER_DAY
				+ " text ,"
				+ LEAVE_CALANDER_NAME
				+ " text"
				+")"	;
		Log.e("create table create_table_leavecalander", CREATE_TABLE_LEAVE_CALANDER);

		db.execSQL(CREATE_TABLE_LEAVE_CALANDER);
		final String CREATE_TABLE_LOCAL_DEPT_CONTACTS;
		// Kept across upgrades, unlike top_contact with the same layout, so rows stored here are
		// not cleared by onUpgrade.
		CREATE_TABLE_LOCAL_DEPT_CONTACTS = "create table IF NOT EXISTS "

				+ TABLE_LOCAL_DEPT_CONTACTS

				+ " ("

				+ CON_ID

				+ " INTEGER PRIMARY KEY,"

				+ CON_NAME

				+ " text,"

				+ CON_DESIGNATION

				+ " text, "

				+ CON_CONTACT_NO

				+ " text, "

				+ CON_SERVER_ID

				+ " INTEGER" +

				")";

		Log.e("create table dept contact", CREATE_TABLE_LOCAL_DEPT_CONTACTS);

		// Executed immediately after it is built; the id column aliases the rowid.
		String CREATE_TABLE = "create table IF NOT EXISTS " + TABLE_NAME + " (id Integer primary key,contactNo text)";
		db.execSQL(CREATE_TABLE);

		/************************************
		 * create table Sector
		 **************************************/
		final String CREATE_TABLE_SECTOR = "create table IF NOT EXISTS "
				+ TABLE_SECTOR + " (" + SECTOR_ID
				+ " INTEGER PRIMARY KEY," + SECTOR_NAME + " text,"
				+ BLOCK_SERVER_ID + " INTEGER, " + SECTOR_SERVER_ID
				+ " INTEGER" + ")";

		/************************************
		 * create table Leave type
		 **************************************/
		final String CREATE_TABLE_LEAVE_TYPE = "create table IF NOT EXISTS "
				+ TABLE_LEAVE_TYPE + " (" + LEAVE_TYPE_ID
				+ " INTEGER PRIMARY KEY," + LEAVE_TYPE + " text,"
				+ LEAVE_TYPE_SERVER_ID + " INTEGER" + ")";

		// Mixes EMP_REG_ columns with EMP_DESIGNATION, EMP_IMEI_NO and EMP_PASSPORT_IMAGE from the
		// employee set. Those three columns therefore carry the same names in this table and in
		// employee, and the designation name is stored next to designation_server_id.
		final String CREATE_TABLE_EMP_REGISTRATION = "create table IF NOT EXISTS "
				+ TABLE_EMPLOYEE_REGISTRATION + " (" + EMP_REG_ID
				+ " INTEGER PRIMARY KEY," + EMP_REG_ADDRESS + " text,"
				+ BLOCK_SERVER_ID + " INTEGER," + EMP_REG_CONTACT_NO + " text,"
				+ DEPT_SERVER_ID + " INTEGER," + EMP_DESIGNATION + " text,"
				+DESIGNATION_SERVER_ID +" INTEGER,"
				+DIS_SERVER_ID +" INTEGER,"
				+DIV_SERVER_ID +" INTEGER,"
				+EMP_REG_EMAIL + " text,"
				+ EMP_REG_FIRST_NAME+" text,"
				+ EMP_REG_FATHER_NAME + " text," + EMP_REG_GENDER + " text,"
				+ EMP_IMEI_NO + " text," + EMP_PASSPORT_IMAGE + " text,"
				+ EMP_REG_LAST_NAME + " text," + EMP_REG_CREATED_DATE + " text"  +")";

		/*******************
		 * create table punch_day_status
		 ***********/
		final String CREATE_TABLE_PUNCH_DAY_STATUS = "create table IF NOT EXISTS "
				+ TABLE_PUNCH_DAY_STATUS + " (" + PUNCH_DAY_STATUS_ID
				+ " INTEGER PRIMARY KEY," + PUNCH_DAY_STATUS_DATE + " text," + PUNCH_DAY_STATUS
				+ " text" + ")";

		// The second batch runs the tables that are kept across upgrades (departmentHEALTH,
		// sector, local contacts, punch_day_status) together with the dropped leave-type and
		// registration tables.
		db.execSQL(CREATE_TABLE_DEPARTMENT_HEALTH);
		db.execSQL(CREATE_TABLE_SECTOR);
		db.execSQL(CREATE_TABLE_LEAVE_TYPE);
		db.execSQL(CREATE_TABLE_LOCAL_DEPT_CONTACTS);
		db.execSQL(CREATE_TABLE_EMP_REGISTRATION);
		db.execSQL(CREATE_TABLE_PUNCH_DAY_STATUS);



		// These location and contact tables are always dropped by onUpgrade, so after an upgrade
		// they exist again but empty.
		db.execSQL(CREATE_TABLE_DIVISION);
		db.execSQL(CREATE_TABLE_DISTRICT);
		db.execSQL(CREATE_TABLE_BLOCK);
		db.execSQL(CREATE_TABLE_DEPARTMENT);
		db.execSQL(CREATE_TABLE_TOP_CONTACT);
		db.execSQL(CREATE_TABLE_CONTACT);

		db.execSQL(CREATE_TABLE_PUNCHING);



		final String CREATE_TABLE_EMPLOYEE;
		// The logged text is a separate copy of the statement assigned below. A column added to
		// one is not reflected in the other, so the log shows what actually ran only while both
		// copies stay identical.
		Log.e("create Table Employee", "create table IF NOT EXISTS " + TABLE_EMPLOYEE
				+ " (" + EMP_ID + " INTEGER PRIMARY KEY," + EMP_NAME + " text,"
				+ EMP_IMEI_NO + " text," + EMP_MOBILE_NO + " text,"
				+ EMP_ADDRESS + " text," + EMP_DESIGNATION + " text, "
				+ EMP_INSTITUTION_OR_DEPT + " text, " + EMP_IS_APPROVED + " text,"
				+ EMP_EMAIL_ID + " text," + EMP_PASSPORT_IMAGE + " text,"
				+ EMP_DIVISION_NAME + " text," + EMP_DISTRICT_NAME + " text,"
				+ EMP_BLOCK_NAME + " text," + EMP_DEPARTMENT_TYPE_NAME + " text,"
				+ EMP_DIV_ID + " INTEGER," + EMP_DIS_ID + " INTEGER,"
				+ EMP_BLOCK_ID + " INTEGER," + EMP_DEPT_ID + " INTEGER,"
				+ EMP_DEPT_TYPE_ID + " INTEGER," + EMP_DESIGNATION_ID + " INTEGER,"
				+ EMP_INSTITUTION_OR_DEPT_LAT + " text,"
				+ EMP_INSTITUTION_OR_DEPT_LNG + " text,"
				+ EMP_SERVER_ID + " INTEGER" + ")");


		// Employee rows store location and department names as text alongside their numeric ids.
		// This lets one row be displayed without reading the division, district, block or
		// department tables.
		CREATE_TABLE_EMPLOYEE = "create table IF NOT EXISTS "

				+ TABLE_EMPLOYEE

				+ " ("

				+ EMP_ID

				+ " INTEGER PRIMARY KEY,"

				+ EMP_NAME

				+ " text,"

				+ EMP_IMEI_NO

				+ " text,"

				+ EMP_MOBILE_NO

				+ " text,"

				+ EMP_ADDRESS

				+ " text,"

				+ EMP_DESIGNATION

				+ " text, "

				+ EMP_INSTITUTION_OR_DEPT

				+ " text, "

				+ EMP_IS_APPROVED

				+ " text,"

				+ EMP_EMAIL_ID

				+ " text,"

				+ EMP_PASSPORT_IMAGE

				+ " text,"

				+ EMP_DIVISION_NAME

				+ " text,"

				+ EMP_DISTRICT_NAME

				+ " text,"

				+ EMP_BLOCK_NAME

				+ " text,"

				+ EMP_DEPARTMENT_TYPE_NAME

				+ " text,"

				+ EMP_DIV_ID

				+ " INTEGER,"

				+ EMP_DIS_ID

				+ " INTEGER,"

				+ EMP_BLOCK_ID

				+ " INTEGER,"

				+ EMP_DEPT_ID

				+ " INTEGER,"

				+ EMP_DEPT_TYPE_ID

				+ " INTEGER,"

				+ EMP_DESIGNATION_ID

				+ " INTEGER,"

				+ EMP_INSTITUTION_OR_DEPT_LAT

				+ " text,"

				+ EMP_INSTITUTION_OR_DEPT_LNG

				+ " text,"

				+ EMP_SERVER_ID

				+ " INTEGER" +

				")";

		// Every column here apart from the key is text, including coordinates, date and time. The
		// same IF NOT EXISTS rule means an existing ImageTable keeps its rows when onCreate is
		// rerun.
		final String CREATE_Image_TABLE = "create table IF NOT EXISTS "+ DATABASE_Image_TABLE + " ( " +
				"id INTEGER PRIMARY KEY ,"+
				"Description text," +
				"CorpDate text,"+
				"CorpTime text,"+
				"lat text,"+
				"longi text,"+
				"ImageName text,"+
				"ContactInfo text,"+
				"FullName text,"+
				"VideoName text,"+
				"AudioName text,"+
				"CateId text" +
				")";

		db.execSQL(CREATE_Image_TABLE);


		// The employee table is recreated empty after an upgrade. onUpgrade sets
		// IS_EMP_RECORD_IN_DB to "no" to match that state.
		db.execSQL(CREATE_TABLE_EMPLOYEE);



		/******** Tutorial tables: class, subject, chapter ********/
		final String CREATE_TABLE_CLASS;

		// The tutorial tables form a chain through server ids. Subject rows carry class_server_id,
		// chapter rows carry class and subject ids, and video rows carry all three.
		CREATE_TABLE_CLASS = "create table IF NOT EXISTS "

				+ TABLE_CLASS

				+ " ("

				+ CLASS_ID

				+ " INTEGER PRIMARY KEY ,"

				+ CLASS_SERVER_ID

				+ " INTEGER,"

				+CLASS_NAME

				+ " text"+

		")"	;
		Log.e("create table dept contact", CREATE_TABLE_CLASS);




		final String CREATE_TABLE_SUBJECT;

		CREATE_TABLE_SUBJECT = "create table IF NOT EXISTS "

				+ TABLE_SUBJECT

				+ " ("

				+ SUBJECT_ID

				+ " INTEGER PRIMARY KEY ,"

				+ SUBJECT_SERVER_ID

				+ " INTEGER,"

				+SUBJECT_NAME

				+ " text,"

				+ CLASS_SERVER_ID

				+ " INTEGER" +
				")"	;
		Log.e("create table dept contact", CREATE_TABLE_CLASS);



		final String CREATE_TABLE_CHAPTER;

		CREATE_TABLE_CHAPTER = "create table IF NOT EXISTS "

				+ TABLE_CHAPTER

				+ " ("

				+ CHAPTER_ID

				+ " INTEGER PRIMARY KEY ,"

				+ CHAPTER_SERVER_ID

				+ " INTEGER,"

				+CHAPTER_NAME

				+ " text,"

				+ CLASS_SERVER_ID

				+ " INTEGER,"

				+ SUBJECT_SERVER_ID

				+ " INTEGER" +

				")"	;
		Log.e("create table dept contact", CREATE_TABLE_CLASS);
		Log.e("On create method//////", "On create method/////");

		// The three tutorial tables are run together here, after all three strings are built.
		db.execSQL(CREATE_TABLE_CLASS);
		db.execSQL(CREATE_TABLE_SUBJECT);
		db.execSQL(CREATE_TABLE_CHAPTER);



		final String CREATE_TABLE_VIDEO;

		// This is the only statement without IF NOT EXISTS, so execSQL throws if Video_Tutorial
		// already exists, and that rolls back the whole creation transaction. onUpgrade drops
		// Video_Tutorial before calling onCreate, which keeps the rerun valid.
		CREATE_TABLE_VIDEO = "CREATE TABLE "

				+ TABLE_VIDEO

				+ " ("

				+ VIDEO_ID

				+ " INTEGER PRIMARY KEY ,"

				+ VIDEO_SEEVER_ID

				+ " INTEGER,"

				+VIDEO_TITLE

				+ " text,"

				+VIDEO_PATH

				+ " text,"

				+VIDEO_IMAGE

				+ " text,"

				+VIDEO_TYPE

				+ " text,"

				+VIDEO_CREATEDDATE

				+ " text,"

				+ CLASS_SERVER_ID

				+ " INTEGER,"

				+ SUBJECT_SERVER_ID

				+ " INTEGER,"

				+ CHAPTER_SERVER_ID

				+ " INTEGER" +

				")"	;

		db.execSQL(CREATE_TABLE_VIDEO);

	}

	/**
	 * Called by SQLiteOpenHelper in a transaction when the requested version exceeds the stored
	 * one. Any exception here rolls back the drops and the ALTERs together, and the stored version
	 * is left unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both preference writes happen before any SQL runs, so they stay set even if a statement
		// below throws and rolls the transaction back.
		SharedPreference.setSharedPrefer(context, SharedPreference.IS_EMP_RECORD_IN_DB, "no");
		// Resets the stored top-contact version to 0 at the same time that top_contact is dropped
		// and recreated empty.
		setTopContactVersionPreference(0);

	
		Log.e("On OnUpgrate jordan method", "On OnUpgrate method");

		Log.e("OnUpgrate", "OnUpgrate");

		Log.e("OnUpgrate", "Oldversion==" + oldVersion);
		// Each ALTER needs its table to exist and the column to be absent, otherwise execSQL
		// throws. With oldVersion = 30, the first block is skipped (30 < 29 is false) and the
		// second runs (30 < 36). With oldVersion = 40, neither block runs.
		if (oldVersion < 29) {
			db.execSQL("Alter table " + TABLE_PUNCHING
					+ " ADD COLUMN punch_date TEXT");
		}
		if (oldVersion < 36) {
			Log.e("OnUpgrate", "OnUpgrate===" + oldVersion);
			db.execSQL("Alter table " + TABLE_EMPLOYEE
					+ " ADD COLUMN emp_institution_or_dept_LAT TEXT");
			db.execSQL("Alter table " + TABLE_EMPLOYEE
					+ " ADD COLUMN emp_institution_or_dept_LNG TEXT");
		}

		// Drop the tables and create them again
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIVISION);
		// Tables missing from this list (punching_table, punch_day_status, SOS_Table, ImageTable,
		// sector, departmentHEALTH, table_local_dept_contacts) are never dropped. They keep their
		// rows, and the onCreate call below leaves them as they are because of IF NOT EXISTS. IF
		// EXISTS makes each drop a no-op for a table that is absent, such as table_topic_name,
		// which onCreate never creates.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DISTRICT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BLOCK);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEPARTMENT);

		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TOP_CONTACT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DESIGNATION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEPARTMENT_TYPE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_EMPLOYEE_REGISTRATION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_EMPLOYEE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEAVE_TYPE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CLASS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBJECT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAPTER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEO);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FEEDBACKDEPARTMENT_TYPE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_REASON_TYPE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CLASS_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBJECT_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TOPIC_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEAVE_CALANDER);

		// Recreates every dropped table empty in the same transaction. Video_Tutorial's plain
		// CREATE TABLE succeeds because the list above dropped it.
		onCreate(db);
		}

	/**
	 * Stores the given int under CommonUtilities.TOP_CONTACT_VERSION in the
	 * checkTopContactVersionStatus preferences file. commit writes synchronously and its boolean
	 * result is not checked, so a failed write goes unnoticed. onUpgrade calls this with 0.
	 */
	public void setTopContactVersionPreference(int versionreference) {
		SharedPreferences sharedPref1 = context.getSharedPreferences("checkTopContactVersionStatus",
				Context.MODE_APPEND);
		SharedPreferences.Editor editor1 = sharedPref1.edit();
		editor1.putInt(CommonUtilities.TOP_CONTACT_VERSION, versionreference);
		editor1.commit();
	}

}
