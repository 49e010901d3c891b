/*
 * Caches leave calendar entries, each a date, a day and a leave name, in the SQLite table
 * table_leave_calander and reads them back as LeaveCalanderDto objects. Each method gets the
 * installed version code, opens its own DBHelper and closes the database before returning.
 * deleteAllTableData empties whichever table it is given, so it can clear this table before a new
 * set of entries is added.
 */
package com.info.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.M_Attendance.Dto.LeaveCalanderDto;

import java.util.ArrayList;

public class LeaveCalanderDatabse {
	Context context;

	public LeaveCalanderDatabse(Context c) {

		this.context = c;
	}

	@SuppressLint("LongLogTag")
	public void addLeaveCalander(LeaveCalanderDto leavedto) {

		int versionCode = 0;
		try {

			versionCode = context
					.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		DBHelper attendDB = new DBHelper(context, null, null, versionCode);
		SQLiteDatabase attendDBmdb = attendDB.getWritableDatabase();
		ContentValues values = new ContentValues();

		// Date, day and leave name go into three columns. getCalanderDto depends on their order
		// because it reads them by position.
		values.put("reason_type_calander_date", leavedto.getDate());
		values.put("reason_type_calander_day",leavedto.getDay());
		values.put("reason_type_calander_name",leavedto.getGovtLeave());
	
		long Rowid = attendDBmdb.insert(
				"table_leave_calander", null, values);
		Log.e(" Insert feedback DepartmentType", "" + Rowid);
		attendDBmdb.close();

	}
	
	/**
	 * The table name comes from the caller. The method returns how many rows delete removed, which
	 * is 0 for an empty table.
	 */
	public int deleteAllTableData(String attend_table_region) {
		int versionCode = 0;
		try {

			versionCode = context
					.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DBHelper attendDB = new DBHelper(context, null, null,versionCode);
		SQLiteDatabase attendDBmdb = attendDB.getWritableDatabase();
		// A null where clause removes every row of the named table.
		int status = attendDBmdb.delete(attend_table_region, null, null);
		Log.e("Deleted", "" + status);

		attendDBmdb.close();
		
		return status;

	}
	
	
public ArrayList<LeaveCalanderDto> getCalanderDto() {
		
	ArrayList<LeaveCalanderDto> ListImageObject= new ArrayList<LeaveCalanderDto>();
		String SELECT_QUERY = "SELECT * FROM table_leave_calander";
		Log.d("TAG", SELECT_QUERY);
		int versionCode=0;
		try {
			
	versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DBHelper DB = new DBHelper(context, null, null, versionCode);
		SQLiteDatabase db = DB.getWritableDatabase();
		 Cursor cursor = db.rawQuery(SELECT_QUERY, null);

		
		// With no stored entries, moveToFirst is false and an empty list is returned.
		if (cursor.moveToFirst()) {
			
			do {		
				
				LeaveCalanderDto leavecalanderdto = new LeaveCalanderDto();
				// Columns are read by index 0, 1 and 2, so the table's first three columns must be
				// date, day and leave name in that order. With any other order, the DTO fields
				// would be filled from the wrong columns.
				leavecalanderdto.setDate(cursor.getString(0));
				
				leavecalanderdto.setDay(cursor.getString(1));		
				leavecalanderdto.setGovtLeave(cursor.getString(2));
				
				ListImageObject.add(leavecalanderdto);
			} while (cursor.moveToNext());

		

		}
		cursor.close();
		db.close();
		return ListImageObject;
	}
}
