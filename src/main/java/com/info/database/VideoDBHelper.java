/*
 * Defines the AttendanceDB schema of class, subject, chapter and Video_Tutorial tables, with the
 * column names that TutorialAccessFunction also uses. onCreate builds each table only if it is
 * missing. onUpgrade clears two stored preference values and then calls onCreate again, so a
 * version change adds absent tables but keeps existing tables and rows unchanged.
 */
package com.info.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;

public class VideoDBHelper extends SQLiteOpenHelper {

	Context context;
	/**
	 * Not passed to the superclass. The version the constructor receives decides when onUpgrade
	 * runs.
	 */
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "AttendanceDB";

	// Table names
	public static final String TABLE_CLASS = "class";
	public static final String TABLE_SUBJECT = "subject";
	public static final String TABLE_CHAPTER = "chapter";
	public static final String TABLE_VIDEO = "Video_Tutorial";

	// class Table Columns names
	public static final String CLASS_ID = "class_id";
	public static final String CLASS_SERVER_ID = "class_server_id";
	public static final String CLASS_NAME = "class_name";
	// subject Table Columns names
	public static final String SUBJECT_ID = "subject_id";
	public static final String SUBJECT_SERVER_ID = "subject_server_id";
	public static final String SUBJECT_NAME = "subject_name";

	// chapter Table Columns names
	public static final String CHAPTER_ID = "chapter_id";
	public static final String CHAPTER_SERVER_ID = "chapter_server_id";
	public static final String CHAPTER_NAME = "chapter_name";
	// video Table Columns names
	public static final String VIDEO_ID = "Video_server_id";
	public static final String VIDEO_SEEVER_ID = "vedio_id";
	public static final String VIDEO_TITLE = "video_title";
	public static final String VIDEO_PATH = "video_path";
	public static final String VIDEO_IMAGE = "video_image";
	public static final String VIDEO_TYPE = "video_type";
	public static final String VIDEO_CREATEDDATE = "video_createddate";

	public VideoDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		// The name argument is ignored, so the file is always DATABASE_NAME, whatever name a
		// caller passes.
		super(context, DATABASE_NAME, factory, version);
		this.context = context;
		Log.e("============", "=====constructor=======");

	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.e("on create", "on create");
		// INTEGER PRIMARY KEY makes class_id an alias of SQLite's rowid, so a row inserted without
		// it gets the next free id.
		String CREATE_CONTACT_TABLE = "create table IF NOT EXISTS "
				+ TABLE_CLASS + " (" + CLASS_ID + " INTEGER PRIMARY KEY ,"
				+ CLASS_SERVER_ID + " INTEGER," + CLASS_NAME + " text" + ")";

		Log.e("create table dept contact",
				"create table IF NOT EXISTS class (class_id INTEGER PRIMARY KEY ,class_server_id INTEGER,class_name text)");
		Log.e("create table dept contact",
				"create table IF NOT EXISTS class (class_id INTEGER PRIMARY KEY ,class_server_id INTEGER,class_name text)");
		Log.e("create table dept contact",
				"create table IF NOT EXISTS class (class_id INTEGER PRIMARY KEY ,class_server_id INTEGER,class_name text)");
		Log.e("On create method//////", "On create method/////");
		db.execSQL(CREATE_CONTACT_TABLE);
		// subject Table
		String CREATE_BRANCH_TABLE = "create table IF NOT EXISTS "
				+ TABLE_SUBJECT + " (" + SUBJECT_ID
				+ " INTEGER PRIMARY KEY ," + SUBJECT_SERVER_ID + " INTEGER,"
				+ SUBJECT_NAME + " text," + CLASS_SERVER_ID + " INTEGER" + ")";
		// Subject rows carry class_server_id, and chapter rows carry both class_server_id and
		// subject_server_id, which links them to their parents by server id. No foreign keys are
		// declared.
		db.execSQL(CREATE_BRANCH_TABLE);

		String CREATE_DESIGNATION_TABLE = "create table IF NOT EXISTS "
				+ TABLE_CHAPTER + " (" + CHAPTER_ID
				+ " INTEGER PRIMARY KEY ," + CHAPTER_SERVER_ID + " INTEGER,"
				+ CHAPTER_NAME + " text," + CLASS_SERVER_ID + " INTEGER,"
				+ SUBJECT_SERVER_ID + " INTEGER" + ")";
		db.execSQL(CREATE_DESIGNATION_TABLE);	
		
		// Video rows are keyed by Video_server_id, so two videos with the same server id cannot
		// both be stored.
		String CREATE_VIDEO_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_VIDEO	 + " (" + VIDEO_ID + " INTEGER PRIMARY KEY ,"
			+ VIDEO_SEEVER_ID + " INTEGER," + VIDEO_TITLE + " text,"
			+ VIDEO_PATH + " text," + VIDEO_IMAGE + " text," + VIDEO_TYPE
			+ " text," + VIDEO_CREATEDDATE + " text," + CLASS_SERVER_ID + " INTEGER,"
			+ SUBJECT_SERVER_ID + " INTEGER," + CHAPTER_SERVER_ID
			+ " INTEGER" + ")";
	db.execSQL(CREATE_VIDEO_TABLE);


		
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
			int newVersion) {

		// Sets IS_EMP_RECORD_IN_DB to "no" and the top contact version to 0 before the tables are
		// recreated.
		SharedPreference.setSharedPrefer(context,
				SharedPreference.IS_EMP_RECORD_IN_DB, "no");
		setTopContactVersionPreference(0);
		Log.e("On OnUpgrate method", "On OnUpgrate method");
		Log.e("OnUpgrate", "OnUpgrate");

		// Create tables again
		onCreate(sqLiteDatabase);
	}

	public void setTopContactVersionPreference(int value) {
		SharedPreferences sharedpreferences = context.getSharedPreferences(
				"checkTopContactVersionStatus", Context.MODE_APPEND);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putInt(CommonUtilities.TOP_CONTACT_VERSION, value);

		// commit writes the value synchronously, and its boolean result is not checked.
		editor.commit();
	}

}
