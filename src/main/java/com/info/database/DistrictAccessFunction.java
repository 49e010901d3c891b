/*
 * Stores and reads district rows in the local SQLite table district, where each district is tied
 * to a division through its div_server_id column. Every method looks up the app's installed
 * version code and builds a fresh DBHelper with it. It then opens a database, does one insert,
 * query, count or delete, and closes the database before returning. No connection or cursor is
 * kept between calls, so the methods can run in any order.
 */
package com.info.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.DistrictDto;

import java.util.ArrayList;

public class DistrictAccessFunction {
	
	/**
	 * Used both for the package lookup and for each DBHelper; it is set once by the constructor
	 * and never replaced.
	 */
	Context context;
	public DistrictAccessFunction(Context c) {
	
	this.context=c;
	}
	
	public void addDistrict(DistrictDto StudentAttendancestudentAttendancedto) {
		
		// Stays 0 if the package lookup throws, and that 0 is still passed to DBHelper as the
		// version.
		int versionCode=0;
		try {
			
	versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		DBHelper attendDB = new DBHelper(context, null,
				null, versionCode);
		SQLiteDatabase attendDBmdb = attendDB.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		
		values.put("dis_name",StudentAttendancestudentAttendancedto.getDisName());
		values.put("dis_lat", StudentAttendancestudentAttendancedto.getDisLat());
		values.put("dis_lng", StudentAttendancestudentAttendancedto.getDisLng());
		// The state id goes into div_state_id and the division id into div_server_id.
		// getAllDistrictByDivision reads them back from these same columns and filters on
		// div_server_id.
		values.put("div_state_id", StudentAttendancestudentAttendancedto.getDisStateId());
		values.put("div_server_id", StudentAttendancestudentAttendancedto.getDisDivisionId());
		values.put("dis_server_id",StudentAttendancestudentAttendancedto.getDisServerId());
		// insert returns the new row id, or -1 if it fails. The value is only logged, so the
		// caller never learns of a failed insert.
		long Rowid=attendDBmdb.insert("district", null, values);
		Log.e("Insert District",""+Rowid);
		attendDBmdb.close();
		
	
	}
	
	public ArrayList<DistrictDto> getAllDistrictByDivision(int divisionId) {
		int versionCode=0;
		try {
			
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
						
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
		ArrayList<DistrictDto> emplist = new ArrayList<DistrictDto>();
		
		DBHelper attendDB = new DBHelper(context, "AttendanceDB", null, versionCode);
		SQLiteDatabase attendDBmdb = attendDB.getReadableDatabase();
		// The int is placed straight into the WHERE clause, so divisionId 7 gives SELECT * FROM
		// district where div_server_id=7.
		String GETDATA = "SELECT * FROM district where div_server_id="+divisionId;
		Log.e("SQL district by division:", GETDATA);
		Cursor cursor = attendDBmdb.rawQuery(GETDATA, null);
		// moveToFirst is false for an empty result, so a division with no districts yields an
		// empty list, not null.
		if (cursor.moveToFirst()) {
			do {
				DistrictDto lead = new DistrictDto();
				lead.setDisId(cursor.getInt(cursor.getColumnIndex("dis_id")));				
				lead.setDisLat(cursor.getString(cursor.getColumnIndex("dis_lat")));
				lead.setDisLng(cursor.getString(cursor.getColumnIndex("dis_lng")));
				lead.setDisName(cursor.getString(cursor.getColumnIndex("dis_name")));
				lead.setDisServerId(cursor.getInt(cursor.getColumnIndex("dis_server_id")));
				lead.setDisStateId(cursor.getInt(cursor.getColumnIndex("div_state_id")));
				lead.setDisDivisionId(cursor.getInt(cursor.getColumnIndex("div_server_id")));
				
				emplist.add(lead);
				
			} while (cursor.moveToNext());
		}
		attendDBmdb.close();
		cursor.close();
		Log.e("List Size in get all districts", ""+emplist.size());
		
		
		return emplist;
	}
	public int getDistrictCount() {
		int versionCode=0;
		
		try {
			
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
						
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
		ArrayList<ArrayList<Object>> antsList = new ArrayList<ArrayList<Object>>();
		

		DBHelper attendDB = new DBHelper(context, "AttendanceDB", null, versionCode);
		SQLiteDatabase attendDBmdb = attendDB.getReadableDatabase();
		String GETDATA = "SELECT * FROM district";
		Log.e("SQL get AllDistrict:", GETDATA);
		Cursor cursor = attendDBmdb.rawQuery(GETDATA, null);
		// The count comes from selecting every row and asking the cursor how many it holds, for
		// example 12 for twelve stored districts.
		int count = cursor.getCount();
		cursor.close();
		attendDBmdb.close();
		return count;
		
	}

	public void deleteAllDistrict() {
		int versionCode=0;
		
		try {
			
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
						
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
		DBHelper attendDB = new DBHelper(context, null, null, versionCode);
		SQLiteDatabase attendDBmdb = attendDB.getWritableDatabase();
		// A null where clause makes delete remove every row. The number of removed rows is
		// appended to the log text.
		Log.e("Deleted District", "Yes"+attendDBmdb.delete("district", null, null));
		
		attendDBmdb.close();
		
	
	
		
	}
}
