/*
 * Defines and maintains the local SQLite schema for location, contact, employee, punching and
 * tutorial data: string constants name every table and column, onCreate issues the CREATE TABLE
 * statements, and onUpgrade rebuilds part of the schema. Other code that builds queries from these
 * same constants depends on them, so renaming a constant's value changes the on-disk column it
 * refers to. SQLiteOpenHelper calls onCreate when the file is new and onUpgrade when the stored
 * version is lower than the one given to the constructor. onUpgrade drops a fixed set of tables
 * and then calls onCreate again, so the two methods must stay in step. The upgrade also rewrites
 * two shared-preference values through the stored Context.
 */
package com.info.database.health;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;

public class DBHelperHealth extends SQLiteOpenHelper {
	/**
	 * Kept from the constructor so onUpgrade can reach shared preferences. The base constructor
	 * does not open the file, so this field is set before any getWritableDatabase or
	 * getReadableDatabase call can trigger onUpgrade.
	 */
	Context context;
	public static final int DATABASE_VERSION = 1;


	// Table Name
	public static final String TABLE_DIVISION = "division";
	public static final String TABLE_DISTRICT = "district";
	public static final String TABLE_BLOCK = "block";
	public static final String TABLE_DEPARTMENT ="department";
	public static final String TABLE_TOP_CONTACT ="top_contact";
	public static final String TABLE_CONTACT="contact";
	/**
	 * Punching rows survive upgrades because this table is not in onUpgrade's drop list. A column
	 * added later therefore reaches existing installs only through an ALTER TABLE step in
	 * onUpgrade.
	 */
	public static final String TABLE_PUNCHING = "punching_table_health";
	public static final String TABLE_PUNCH_DAY_STATUS = "punch_day_status_health";
	public static final String TABLE_EMPLOYEE = "employee_health";
	public static final String TABLE_DESIGNATION ="table_designation";
	public static final String TABLE_DEPARTMENT_TYPE ="table_department_type";
	public static final String TABLE_EMERGENCY_CONTACT = "emergency_contact";
	public static final String TABLE_DEPARTMENT_HEALTH = "departmentHEALTH";
	public static final String TABLE_EMPLOYEE_REGISTRATION="table_employee_registration_health";
	public static final String TABLE_SECTOR = "sector";
	public static final String TABLE_REVENUE_CHART="revenue_chart";
	public static final String TABLE_LEAVE_TYPE="table_leave_type_health";
	public static final String TABLE_LOCAL_DEPT_CONTACTS="table_local_dept_contacts";

	// Common column names
	public static final String STATE_ID = "div_state_id";

	// Division Table - column names
	public static final String DIV_ID = "div_id";
	public static final String DIV_NAME = "div_name";
	public static final String DIV_LAT="div_lat";
	public static final String DIV_LNG="div_lng";
	public static final String DIV_SERVER_ID = "div_server_id";

	// District Table - column names
	public static final String DIS_ID = "dis_id";
	public static final String DIS_NAME = "dis_name";
	public static final String DIS_LAT="dis_lat";
	public static final String DIS_LNG="dis_lng";
	public static final String DIS_SERVER_ID = "dis_server_id";

	// Block Table - column names
	public static final String BLOCK_ID = "block_id";
	public static final String BLOCK_NAME = "block_name";
	public static final String BLOCK_LAT="block_lat";
	public static final String BLOCK_LNG="block_lng";
	public static final String BLOCK_SERVER_ID = "block_server_id";

	// Department Table - column names
	public static final String DEPT_ID="dept_id";
	public static final String DEPT_NAME="dept_name";
	public static final String DEPT_TYPE="dept_type";
	public static final String DEPT_LAT="dept_lat";
	public static final String DEPT_LNG="dept_lng";
	public static final String DEPT_SERVER_ID = "dept_server_id";

	// Top Contact Table column names
	public static final String CON_ID = "con_id";
	public static final String CON_NAME ="con_name";
	public static final String CON_DESIGNATION ="con_designation";
	public static final String CON_CONTACT_NO ="con_contact_no";
	public static final String CON_SERVER_ID = "con_server_id";

	// Punching Table column names
	public static final String PUNCH_ID="punch_id";
	public static final String PUNCH_DATE_TIME="punch_date_time";
	public static final String PUNCH_DATE="punch_date";
	public static final String PUNCH_LAT="punch_lat";
	public static final String PUNCH_LNG="punch_lng";
	public static final String PUNCH_LOCATION_STATUS="punch_location_status";
	public static final String PUNCH_STATUS="punch_status";
	public static final String PUNCH_TIME_STATUS="punch_time_status";
	public static final String PUNCH_RECORD_STATUS="punch_record_status";
	public static final String PUNCH_TIME="punch_time" ;
	public static final String PUNCH_IMEI_NO = "punch_imei_no";
	/**
	 * Same string as EMP_ID, so the punching table's employee column and the employee table's key
	 * are both named emp_id. A query joining the two has to qualify that column with its table
	 * name, or SQLite reports it as ambiguous.
	 */
	public static final String PUNCH_EMP_ID = "emp_id";

	// Employee Table column names
	public static final String EMP_ID = "emp_id";
	public static final String EMP_NAME = "emp_name";
	public static final String EMP_IMEI_NO = "emp_imei_no";
	public static final String EMP_MOBILE_NO = "emp_mobile_no";
	public static final String EMP_SAMAGRA_ID = "emp_samagra_id";
	public static final String EMP_AADHAR_CARD_NO = "EMP_aadhaar_card_no";
	public static final String EMP_ADDRESS = "emp_address";
	public static final String EMP_DESIGNATION = "emp_designation";
	public static final String EMP_INSTITUTION_OR_DEPT = "emp_institution_or_dept";
	public static final String EMP_IS_APPROVED = "emp_is_approved";
	public static final String EMP_DIV_ID="emp_div_id";
	public static final String EMP_DIS_ID="emp_dis_id";
	public static final String EMP_BLOCK_ID="emp_block_id";
	public static final String EMP_DEPT_TYPE_ID="emp_dept_type_id";
	public static final String EMP_DEPT_ID="emp_dept_id";
	public static final String EMP_DESIGNATION_ID="emp_designation_id";
	public static final String EMP_SECTOR_ID = "emp_sector_id";
	public static final String EMP_DISTRICT_NAME = "emp_district_name";
	public static final String EMP_DIVISION_NAME = "emp_division_name";
	public static final String EMP_BLOCK_NAME = "emp_block_name";
	public static final String EMP_DEPARTMENT_TYPE_NAME = "emp_department_type_name";
	public static final String EMP_EMAIL_ID ="emp_email_id";
	public static final String EMP_CODE ="emp_code";
	public static final String EMP_SECTOR ="emp_sector";
	public static final String EMP_PASSPORT_IMAGE = "emp_passport_image";
	public static final String EMP_PASSPORT_IMAGE_BITMAP = "emp_passport_image_bitmap";
	public static final String EMP_SERVER_ID = "emp_server_id";
	public static final String EMP_INSTITUTION_OR_DEPT_LAT="emp_institution_or_dept_LAT";
	public static final String EMP_INSTITUTION_OR_DEPT_LNG="emp_institution_or_dept_LNG";

	// punch day status Table column names
	public static final String PUNCH_DAY_STATUS_ID = "punch_day_status_id";
	public static final String PUNCH_DAY_STATUS_DATE="punch_day_status_date";
	public static final String PUNCH_DAY_STATUS="punch_day_status";


	// Designation Table column names
	public static final String DESIGNATION_ID ="designation_id";
	/**
	 * The column is created under this exact string, so queries must go through this constant
	 * rather than a retyped name.
	 */
	public static final String DESIGNAION = "designaion";
	public static final String DESIGNATION_SERVER_ID="designation_server_id";
	
	// Department type Table column names
	public static final String DEPARTMENT_TYPE_ID ="department_type_id";
	public static final String DEPARTMENT_TYPE_NAME="department_type_name";
	public static final String DEPARTMENT_TYPE_SERVER_ID ="department_type_server_id";

	//EmergencyContact Table column names
	public static final String EMERGENCY_ID ="emgency_id";
	public static final String EMERGENCY_SERVICE_NAME="EmergencyService";
	public static final String EMERGENCY_NO="EmergencyNo";
	public static final String EMERGENCY_SEQUENCE_NO="SequenceNo";
	public static final String EMERGENCY_SERVER_ID="EmergencyId";
	
	// SOS Table name
	public static final String TABLE_NAME="SOS_Table_health";
	
	// Sector Table - column names
	public static final String SECTOR_ID="sector_id";
	public static final String SECTOR_SERVER_ID="sector_server_id";
	public static final String SECTOR_NAME="sector_name";

	// Employee Registration Table column names
	public static final String EMP_REG_ID = "emp_reg_id";
	public static final String EMP_REG_CREATED_DATE = "emp_reg_created_date";
	public static final String EMP_REG_FIRST_NAME = "emp_reg_first_name";
	public static final String EMP_REG_LAST_NAME = "emp_reg_last_name";
	public static final String EMP_REG_FATHER_NAME = "emp_reg_father_name";
	public static final String EMP_REG_GENDER = "emp_reg_gender";
	public static final String EMP_REG_CONTACT_NO = "emp_reg_contact_no";
	public static final String EMP_REG_ADDRESS = "emp_reg_address";
	public static final String EMP_REG_DESIGNATION_ID = "emp_reg_designation_id";
	public static final String EMP_REG_EMAIL = "emp_reg_email";

	// Leave Type Table column names
	public static final String LEAVE_TYPE_ID = "leave_type_id";
	public static final String LEAVE_TYPE = "leave_type";
	public static final String LEAVE_TYPE_SERVER_ID = "leave_type_server_id";


    //Video tutorial, class, subject, chapter and image tables
	public static final String TABLE_VIDEO="Video_Tutorial_health";
	public static final String VIDEO_ID="vedio_id";
	public static final String VIDEO_SEEVER_ID="Video_server_id";
	public static final String VIDEO_TITLE="video_title";
	public static final String VIDEO_PATH="video_path";
	public static final String VIDEO_IMAGE="video_image";
	public static final String VIDEO_TYPE="video_type";
	public static final String VIDEO_CREATEDDATE="video_createddate";
	public static final String TABLE_CLASS="class";
	public static final String CLASS_ID="class_id";
	public static final String CLASS_SERVER_ID="class_server_id";
	public static final String CLASS_NAME="class_name";
	public static final String TABLE_SUBJECT="subject";
	public static final String SUBJECT_ID="subject_id";
	public static final String SUBJECT_SERVER_ID="subject_server_id";
	public static final String SUBJECT_NAME="subject_name";
	public static final String TABLE_CHAPTER="chapter";
	public static final String CHAPTER_ID="chapter_id";
	public static final String CHAPTER_SERVER_ID="chapter_server_id";
	public static final String CHAPTER_NAME="chapter_name";
	public static final String DATABASE_Image_TABLE="ImageTable";


	/**
	 * Fixed file name: the constructor passes this to the base class whatever its name argument
	 * holds.
	 */
	public static final String DATABASE_NAME = "AttendanceDBHealth";


	/**
	 * Opens AttendanceDBHealth at the version the caller passes, without consulting
	 * DATABASE_VERSION. For example, new DBHelperHealth(ctx, "other", null, 30) still uses the
	 * file AttendanceDBHealth and triggers onUpgrade if the file was last stamped with a lower
	 * version such as 28.
	 */
	public DBHelperHealth(Context context, String name, SQLiteDatabase.CursorFactory factory,
						  int version) {
		super(context, DATABASE_NAME, factory, version);
		this.context=context;
	}

	/**
	 * Runs once for a new database file and again at the end of onUpgrade. SQLiteOpenHelper wraps
	 * it in a transaction, so an exception from any execSQL rolls back every table created here.
	 * Statements use IF NOT EXISTS so that, when reached from onUpgrade, tables that upgrade did
	 * not drop keep their rows and only the dropped ones come back empty. Related tables are
	 * linked by stored server ids rather than declared foreign keys, so SQLite does not enforce
	 * those links.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		//create table Division
		String CREATE_DIVISION_TABLE = "create table IF NOT EXISTS "+TABLE_DIVISION
				+" (" + DIV_ID + " INTEGER PRIMARY KEY,"+DIV_NAME+" text,"+DIV_LAT+" text, "+DIV_LNG+" text, "+STATE_ID+" INTEGER, "+DIV_SERVER_ID+" INTEGER)";

		Log.e("create table Division",CREATE_DIVISION_TABLE);

		Log.e("create table Division",CREATE_DIVISION_TABLE);

		//create table District
		String CREATE_DISTRICT_TABLE = "create table IF NOT EXISTS "+TABLE_DISTRICT
				+" (" + DIS_ID + " INTEGER PRIMARY KEY,"+DIS_NAME+" text,"+DIS_LAT+" text, "+DIS_LNG+" text, "+DIV_SERVER_ID+" INTEGER, "+STATE_ID+" INTEGER, "+DIS_SERVER_ID+" INTEGER)";
		Log.e("create table District",CREATE_DISTRICT_TABLE);

		//create table Block
		String CREATE_BLOCK_TABLE = "create table IF NOT EXISTS "+TABLE_BLOCK
				+" ("+ BLOCK_ID+" INTEGER PRIMARY KEY,"+BLOCK_NAME+" text,"+BLOCK_LAT+" text, "+BLOCK_LNG+" text, "+DIS_SERVER_ID+" INTEGER, "+DIV_SERVER_ID+" INTEGER, "+STATE_ID+" INTEGER, "+BLOCK_SERVER_ID+" INTEGER)";
		Log.e("create table Block",CREATE_BLOCK_TABLE);

		//create table Department
		String CREATE_DEPT_TABLE = "create table IF NOT EXISTS "+TABLE_DEPARTMENT
				+" ("+ DEPT_ID + " INTEGER PRIMARY KEY,"+DEPT_NAME+" text,"+DEPT_TYPE+" text, "+DEPT_LAT+" text, "+DEPT_LNG+" INTEGER, "+DIV_SERVER_ID+" INTEGER, "+DIS_SERVER_ID+" INTEGER, "+STATE_ID+" INTEGER, "+BLOCK_SERVER_ID+" INTEGER, "+DEPARTMENT_TYPE_SERVER_ID+" INTEGER, "+DEPT_SERVER_ID+" INTEGER)";
		Log.e("create table Department",CREATE_DEPT_TABLE);
		
		// create table departmentHealth
		String CREATE_DEPT_TABLE_HEALTH = "create table IF NOT EXISTS "+ TABLE_DEPARTMENT_HEALTH  + " (" +
				DEPT_ID + " INTEGER PRIMARY KEY," + DEPT_NAME + " text," +
				SECTOR_SERVER_ID+ " INTEGER," + DEPT_SERVER_ID + " INTEGER)";
		Log.e("create table Department",CREATE_DEPT_TABLE_HEALTH);

		//create table Top Contact
		String CREATE_TOP_CONTACT_TABLE = "create table IF NOT EXISTS "+TABLE_TOP_CONTACT
				+" ("+ CON_ID + " INTEGER PRIMARY KEY,"+CON_NAME+" text,"+CON_DESIGNATION+" text, "+CON_CONTACT_NO+" text, "+CON_SERVER_ID+" INTEGER)";
		Log.e("create table Top Contact",CREATE_TOP_CONTACT_TABLE);

		//create table Contact
		String CREATE_CONTACT_TABLE = "create table IF NOT EXISTS "+TABLE_CONTACT
				+" ("+ CON_ID + " INTEGER PRIMARY KEY,"+CON_NAME+" text,"+CON_DESIGNATION+" text, "+CON_CONTACT_NO+" text, "+DEPT_SERVER_ID+" INTEGER, "+DIS_SERVER_ID+" INTEGER, "+DIV_SERVER_ID+" INTEGER, "+STATE_ID+" INTEGER, "+BLOCK_SERVER_ID+" INTEGER, "+CON_SERVER_ID+" INTEGER)";
		Log.e("create table Contact",CREATE_CONTACT_TABLE);

		//create table Punching
		String CREATE_PUNCHING_TABLE = "create table IF NOT EXISTS "+TABLE_PUNCHING
				+" ("+ PUNCH_ID + " INTEGER PRIMARY KEY,"+PUNCH_DATE_TIME+" text, "+PUNCH_LAT+" text, "+PUNCH_LNG+" text, "+PUNCH_IMEI_NO+" text,"+DEPT_SERVER_ID+" INTEGER,"+PUNCH_DATE+" text, "+PUNCH_RECORD_STATUS+" text, "+PUNCH_STATUS+" text, "+PUNCH_EMP_ID+" INTEGER)";
		Log.e("create table Punching", CREATE_PUNCHING_TABLE);

		//create table designation
		String CREATE_TABLE_DESIGNATION = "create table IF NOT EXISTS "+TABLE_DESIGNATION
				+" (" + DESIGNATION_ID + " INTEGER PRIMARY KEY,"+DESIGNAION+" text,"+DEPT_SERVER_ID+" INTEGER, "+DIS_SERVER_ID+" INTEGER, "+DIV_SERVER_ID+" INTEGER, "+BLOCK_SERVER_ID+" INTEGER, "+DESIGNATION_SERVER_ID+" INTEGER)";
		Log.e("create table designation", CREATE_TABLE_DESIGNATION);
		// Designation rows are scoped by department, district, division and block server ids. Each
		// INTEGER PRIMARY KEY column here and below aliases SQLite's rowid, so an insert that
		// omits it gets the next id assigned.
		db.execSQL(CREATE_TABLE_DESIGNATION);


		//create table departmenttype
		String CREATE_DEPARTMENT_TYPE_TABLE = "create table IF NOT EXISTS "+TABLE_DEPARTMENT_TYPE
				+" (" + DEPARTMENT_TYPE_ID + " INTEGER PRIMARY KEY,"+DEPARTMENT_TYPE_NAME+" text ,"+DEPARTMENT_TYPE_SERVER_ID+" INTEGER)";
		Log.e("create table departmenttype", CREATE_DEPARTMENT_TYPE_TABLE);
		// Department types are referred to by department_type_server_id, a column the department
		// table also stores.
		db.execSQL(CREATE_DEPARTMENT_TYPE_TABLE);
		
		//create table local department contact
		String CREATE_TOP_DEPT_CONTACT_TABLE = "create table IF NOT EXISTS "+TABLE_LOCAL_DEPT_CONTACTS
				+" ("+ CON_ID + " INTEGER PRIMARY KEY,"+CON_NAME+" text,"+CON_DESIGNATION+" text, "+CON_CONTACT_NO+" text, "+CON_SERVER_ID+" INTEGER)";
		Log.e("create table dept contact",CREATE_TOP_DEPT_CONTACT_TABLE);

		// create table emergency contact
		String CREATE_TOP_EMERGENCY_CONTACT_TABLE="create table IF NOT EXISTS "+TABLE_EMERGENCY_CONTACT
				+" ("+EMERGENCY_ID+" INTEGER PRIMARY KEY,"+EMERGENCY_SERVICE_NAME+" text,"+EMERGENCY_NO+" text, "+EMERGENCY_SEQUENCE_NO+" INTEGER,"+EMERGENCY_SERVER_ID+" INTEGER)";
		Log.e("create table emergency Contact",CREATE_TOP_EMERGENCY_CONTACT_TABLE);

		//create SOS table
		String CREATE_SOS_TABLE="create table IF NOT EXISTS "+ TABLE_NAME+" (id Integer primary key,contactNo text)";
		// The SOS table has a fixed two-column shape, an id and a contact number. It is not
		// dropped on upgrade, so stored numbers persist across versions.
		db.execSQL(CREATE_SOS_TABLE);

		// create table department health
		String CREATE_DEPARTMENT_TABLE_HEALTH = "create table IF NOT EXISTS "+ TABLE_DEPARTMENT_HEALTH  + " (" +
				DEPT_ID + " INTEGER PRIMARY KEY," + DEPT_NAME + " text," +
				SECTOR_SERVER_ID+ " INTEGER," + DEPT_SERVER_ID + " INTEGER)";
		// departmentHEALTH links each department to a sector through sector_server_id, and the
		// sector table below links each sector to a block. Together they give a block, then
		// sector, then department chain.
		db.execSQL(CREATE_DEPARTMENT_TABLE_HEALTH);

		// create table Sector
		String CREATE_SECTOR_TABLE="create table IF NOT EXISTS "+ TABLE_SECTOR +" ("+SECTOR_ID+" INTEGER PRIMARY KEY,"+SECTOR_NAME+" text,"+
				BLOCK_SERVER_ID + " INTEGER, " +
				SECTOR_SERVER_ID + " INTEGER)";
		db.execSQL(CREATE_SECTOR_TABLE);

		String CREATE_LEAVE_TYPE_TABLE = "create table IF NOT EXISTS "+TABLE_LEAVE_TYPE
				+" (" + LEAVE_TYPE_ID + " INTEGER PRIMARY KEY,"+LEAVE_TYPE+" text,"+LEAVE_TYPE_SERVER_ID+" INTEGER)";
		// Leave types are dropped and rebuilt on upgrade, so this table starts empty after every
		// version change.
		db.execSQL(CREATE_LEAVE_TYPE_TABLE);

		//create table Local Contact
		String CREATE_LOCAL_CONTACT_TABLE ="create table IF NOT EXISTS "+TABLE_LOCAL_DEPT_CONTACTS
				+" ("+ CON_ID + " INTEGER PRIMARY KEY,"+CON_NAME+" text,"+CON_DESIGNATION+" text, "+CON_CONTACT_NO+" text, "+CON_SERVER_ID+" INTEGER)";
		// Local department contacts share top_contact's five-column shape but live in their own
		// table. onUpgrade does not drop this table, so its rows persist.
		db.execSQL(CREATE_LOCAL_CONTACT_TABLE);


		String CREATE_EMPLOYEE_REGISTRATION_TABLE = "create table IF NOT EXISTS "+TABLE_EMPLOYEE_REGISTRATION
				+" (" + EMP_REG_ID + " INTEGER PRIMARY KEY,"+EMP_REG_ADDRESS+" text,"+BLOCK_SERVER_ID+" INTEGER,"+EMP_REG_CONTACT_NO+" text,"+DEPT_SERVER_ID+" INTEGER,"+EMP_DESIGNATION+" text,"+DESIGNATION_SERVER_ID+" INTEGER,"+DIS_SERVER_ID+" INTEGER,"+DIV_SERVER_ID+" INTEGER,"+EMP_REG_EMAIL+" text,"+EMP_REG_FIRST_NAME+" text,"+EMP_REG_FATHER_NAME+" text,"+EMP_REG_GENDER+" text,"+EMP_IMEI_NO+" text,"+EMP_PASSPORT_IMAGE+" text,"+EMP_REG_LAST_NAME+" text,"+EMP_REG_CREATED_DATE+" text)";
		// Registration rows store the designation both as text (emp_designation) and as
		// designation_server_id, along with the location server ids. The table is dropped on
		// upgrade, so its rows do not survive a version change.
		db.execSQL(CREATE_EMPLOYEE_REGISTRATION_TABLE);

		// create table Punch Day Status
		String CREATE_PUNCH_DAY_STATUS_TABLE="create table IF NOT EXISTS "+ TABLE_PUNCH_DAY_STATUS +" ("+PUNCH_DAY_STATUS_ID+" INTEGER PRIMARY KEY,"+PUNCH_DAY_STATUS_DATE+" text,"+PUNCH_DAY_STATUS+" text)";
		// Punch day status holds a date and a status text per row and is not dropped on upgrade.
		db.execSQL(CREATE_PUNCH_DAY_STATUS_TABLE);

		String CREATE_DIVISION_TABLE1 = "create table IF NOT EXISTS "+TABLE_DIVISION
				+" (" + DIV_ID + " INTEGER PRIMARY KEY,"+DIV_NAME+" text,"+DIV_LAT+" text, "+DIV_LNG+" text, "+STATE_ID+" INTEGER, "+DIV_SERVER_ID+" INTEGER)";
		// The division, district, block, department, contact and punching tables are created from
		// here. Each child table repeats all of its ancestors' server ids, so for example a block
		// row can be filtered by division without joining the district table.
		db.execSQL(CREATE_DIVISION_TABLE1);

		//create table District
		String CREATE_DISTRICT_TABLE1 = "create table IF NOT EXISTS "+TABLE_DISTRICT
				+" (" + DIS_ID + " INTEGER PRIMARY KEY,"+DIS_NAME+" text,"+DIS_LAT+" text, "+DIS_LNG+" text, "+DIV_SERVER_ID+" INTEGER, "+STATE_ID+" INTEGER, "+DIS_SERVER_ID+" INTEGER)";
		db.execSQL(CREATE_DISTRICT_TABLE1);

		//create table Block
		String CREATE_BLOCK_TABLE1 = "create table IF NOT EXISTS "+TABLE_BLOCK
				+" ("+BLOCK_ID+" INTEGER PRIMARY KEY,"+BLOCK_NAME+" text,"+BLOCK_LAT+" text, "+BLOCK_LNG+" text, "+DIS_SERVER_ID+" INTEGER, "+DIV_SERVER_ID+" INTEGER, "+STATE_ID+" INTEGER, "+BLOCK_SERVER_ID+" INTEGER)";
		db.execSQL(CREATE_BLOCK_TABLE1);

		//create table Department
		String CREATE_DEPT_TABLE1 = "create table IF NOT EXISTS "+TABLE_DEPARTMENT
				+" ("+ DEPT_ID + " INTEGER PRIMARY KEY,"+DEPT_NAME+" text,"+DEPT_TYPE+" text, "+DEPT_LAT+" text, "+DEPT_LNG+" INTEGER, "+DIV_SERVER_ID+" INTEGER, "+DIS_SERVER_ID+" INTEGER, "+STATE_ID+" INTEGER, "+BLOCK_SERVER_ID+" INTEGER, "+DEPARTMENT_TYPE_SERVER_ID+" INTEGER, "+DEPT_SERVER_ID+" INTEGER)";
		db.execSQL(CREATE_DEPT_TABLE1);

		//create table Top Contact
		String CREATE_TOP_CONTACT_TABLE1 = "create table IF NOT EXISTS "+TABLE_TOP_CONTACT
				+" ("+ CON_ID + " INTEGER PRIMARY KEY,"+CON_NAME+" text,"+CON_DESIGNATION+" text, "+CON_CONTACT_NO+" text, "+CON_SERVER_ID+" INTEGER)";
		db.execSQL(CREATE_TOP_CONTACT_TABLE1);

		//create table Contact
		String CREATE_CONTACT_TABLE1 = "create table IF NOT EXISTS "+TABLE_CONTACT
				+" ("+ CON_ID + " INTEGER PRIMARY KEY,"+CON_NAME+" text,"+CON_DESIGNATION+" text, "+CON_CONTACT_NO+" text, "+DEPT_SERVER_ID+" INTEGER, "+DIS_SERVER_ID+" INTEGER, "+DIV_SERVER_ID+" INTEGER, "+STATE_ID+" INTEGER, "+BLOCK_SERVER_ID+" INTEGER, "+CON_SERVER_ID+" INTEGER)";
		db.execSQL(CREATE_CONTACT_TABLE1);

		//create table Punching
		String CREATE_PUNCHING_TABLE1 = "create table IF NOT EXISTS "+TABLE_PUNCHING
				+" ("+ PUNCH_ID + " INTEGER PRIMARY KEY,"+PUNCH_DATE_TIME+" text, "+PUNCH_LAT+" text, "+PUNCH_LNG+" text, "+PUNCH_IMEI_NO+" text,"+DEPT_SERVER_ID+" INTEGER,"+PUNCH_DATE+" text, "+PUNCH_RECORD_STATUS+" text, "+PUNCH_STATUS+" text, "+PUNCH_EMP_ID+" INTEGER)";
		// Already includes punch_date, so a fresh install has the column that onUpgrade adds to
		// installs older than version 29. On upgrade the table already exists, so this statement
		// does nothing there.
		db.execSQL(CREATE_PUNCHING_TABLE1);

		//create table Emergency Contact
		String CREATE_TOP_EMERGENCY_CONTACT_TABLE1="create table IF NOT EXISTS "+TABLE_EMERGENCY_CONTACT+" ("+EMERGENCY_ID+" INTEGER PRIMARY KEY,"+EMERGENCY_SERVICE_NAME+" text,"+EMERGENCY_NO+" text, "+EMERGENCY_SEQUENCE_NO+" INTEGER,"+EMERGENCY_SERVER_ID+" INTEGER)";
		db.execSQL(CREATE_TOP_EMERGENCY_CONTACT_TABLE1);

		// create table Employee
		String CREATE_EMPLOYEE_TABLE = "create table IF NOT EXISTS "+TABLE_EMPLOYEE
				+" ("+EMP_ID+ " INTEGER PRIMARY KEY,"+EMP_NAME+" text,"+EMP_IMEI_NO+" text,"+EMP_MOBILE_NO+" text,"+EMP_ADDRESS+" text,"+EMP_DESIGNATION+" text, "+EMP_INSTITUTION_OR_DEPT+" text, "+EMP_IS_APPROVED+" text,"+EMP_EMAIL_ID+" text,"+EMP_PASSPORT_IMAGE+" text,"+EMP_DIVISION_NAME+" text,"+EMP_DISTRICT_NAME+" text,"+EMP_BLOCK_NAME+" text,"+EMP_DEPARTMENT_TYPE_NAME+" text,"+EMP_DIV_ID+" INTEGER,"+EMP_DIS_ID+" INTEGER,"+EMP_BLOCK_ID+" INTEGER,"+EMP_DEPT_ID+" INTEGER,"+EMP_DEPT_TYPE_ID+" INTEGER,"+EMP_DESIGNATION_ID+" INTEGER,"+EMP_SECTOR_ID+" INTEGER,"+EMP_CODE+" text,"+EMP_SECTOR+" text,"+EMP_INSTITUTION_OR_DEPT_LAT+" text,"+EMP_INSTITUTION_OR_DEPT_LNG+" text,"+EMP_SAMAGRA_ID+" text,"+EMP_AADHAR_CARD_NO+" text,"+EMP_SERVER_ID+" INTEGER)";
		Log.e("create Table Employee",CREATE_EMPLOYEE_TABLE);

		//create table ImageTable
		String  CREATE_DATABASE_Image_TABLE="create table IF NOT EXISTS "+ DATABASE_Image_TABLE +" ( id INTEGER PRIMARY KEY ,Description text,CorpDate text,CorpTime text,lat text,longi text,ImageName text,ContactInfo text,FullName text,VideoName text,AudioName text,CateId text)";
		// ImageTable uses its own literal column names rather than the constants above, and
		// onUpgrade leaves it in place.
		db.execSQL(CREATE_DATABASE_Image_TABLE);

		// The employee statement is built above but executed here. The order of creation does not
		// matter because no table declares a reference to another.
		db.execSQL(CREATE_EMPLOYEE_TABLE);

		//Create Class table
		String CREATE_CLASS_TABLE="create table IF NOT EXISTS "+TABLE_CLASS+" "+
 				"("+ CLASS_ID +" INTEGER PRIMARY KEY ,"+ CLASS_SERVER_ID+" INTEGER,"+CLASS_NAME+" text)";

		Log.e("create table dept contact",CREATE_CLASS_TABLE);
		Log.e("create table dept contact",CREATE_CLASS_TABLE);
		Log.e("create table dept contact",CREATE_CLASS_TABLE);
		Log.e("On create method//////","On create method/////");

		// Class, subject and chapter form a chain by server id: subject carries class_server_id,
		// chapter carries both, and the video table below carries all three.
		db.execSQL(CREATE_CLASS_TABLE);

	     //Create subject table
			 String CREATE_SUBJECT_TABLE="create table IF NOT EXISTS "+TABLE_SUBJECT+" "+
			 "("+ SUBJECT_ID +" INTEGER PRIMARY KEY ,"+ SUBJECT_SERVER_ID +" INTEGER,"+SUBJECT_NAME+" text,"+CLASS_SERVER_ID+" INTEGER)";

			 db.execSQL(CREATE_SUBJECT_TABLE);

          //Create Chapter table
	              String CREATE_CHATPER_TABLE="create table IF NOT EXISTS "+TABLE_CHAPTER+" "+
		        "("+ CHAPTER_ID +" INTEGER PRIMARY KEY ,"+ CHAPTER_SERVER_ID +" INTEGER,"+CHAPTER_NAME+" text,"+CLASS_SERVER_ID+" INTEGER,"+SUBJECT_SERVER_ID+" INTEGER)";

	db.execSQL(CREATE_CHATPER_TABLE);

	      //create video tutorial table

		 String CREATE_VIDEO_TABLE="CREATE TABLE "+TABLE_VIDEO+" "+"("+VIDEO_ID+" INTEGER PRIMARY" +
				 " KEY ,"+VIDEO_SEEVER_ID+" INTEGER,"+VIDEO_TITLE+" text,"+VIDEO_PATH+" text,"+VIDEO_IMAGE+" text,"+VIDEO_TYPE+" text,"+VIDEO_CREATEDDATE+" text,"+CLASS_SERVER_ID+" INTEGER,"+SUBJECT_SERVER_ID+" INTEGER,"+CHAPTER_SERVER_ID+" INTEGER)";
		// This statement has no IF NOT EXISTS, which holds up only because onUpgrade drops this
		// table before calling onCreate. Any table created later without that clause must also go
		// into the drop list, or an upgrade would throw and roll back.
		db.execSQL(CREATE_VIDEO_TABLE);
	}
	

	/**
	 * Runs when the constructor's version exceeds the stored one, inside a transaction like
	 * onCreate. The order is: reset preferences, add punch_date to an older punching table, drop
	 * fifteen tables, then let onCreate rebuild them empty. The eight other tables keep their
	 * data. The preference writes are outside the database transaction, so they stay changed even
	 * if a later step throws.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Stores "no" under IS_EMP_RECORD_IN_DB and a top-contact version of 0. The employee and
		// top_contact tables are among those emptied below.
		SharedPreference.setSharedPrefer(context, SharedPreference.IS_EMP_RECORD_IN_DB, "no");
		setTopContactVersionPreference(0);

		Log.e("On OnUpgrate method","On OnUpgrate method");
		Log.e("OnUpgrate", "OnUpgrate");
		// Worked case: an upgrade from 28 to 30 takes this branch and adds punch_date, and
		// existing rows read NULL in it. From 29 or later the branch is skipped. The punching
		// table is kept, and onCreate never alters an existing table, so only this ALTER brings
		// older tables up to the new shape.
		if(oldVersion<29)
		{
			db.execSQL("Alter table " + TABLE_PUNCHING + " ADD COLUMN " + PUNCH_DATE +" TEXT");
		}
		
		// No foreign keys are declared, so the drop order carries no dependency constraints. IF
		// EXISTS lets each drop pass even when that table was never created.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIVISION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DISTRICT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BLOCK);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEPARTMENT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TOP_CONTACT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACT);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_DESIGNATION);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_DEPARTMENT_TYPE);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_EMPLOYEE_REGISTRATION);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_EMPLOYEE);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_LEAVE_TYPE);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_CLASS);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_SUBJECT);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_CHAPTER);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_VIDEO);
		// Recreates the dropped tables. The kept ones hit IF NOT EXISTS and stay as they are.
		onCreate(db);
	}

	/**
	 * Writes n as the top-contact version under CommonUtilities.TOP_CONTACT_VERSION in the
	 * preference file checkTopContactVersionStatus. onUpgrade passes 0.
	 */
	public void setTopContactVersionPreference(int n) {

		SharedPreferences sharedPreferences = context.getSharedPreferences("checkTopContactVersionStatus", Context.MODE_APPEND);
		SharedPreferences.Editor localEditor = sharedPreferences.edit();
		localEditor.putInt(CommonUtilities.TOP_CONTACT_VERSION, n);
		// commit() writes to storage before returning and reports success as a boolean, which is
		// not checked here. On a failed write the previous value remains.
		localEditor.commit();
	}

}
