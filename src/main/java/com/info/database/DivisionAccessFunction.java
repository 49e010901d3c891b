/*
 * Keeps the division list in the local SQLite table division. It adds one row at a time, reads all
 * rows back as DivisionDto objects, counts them and clears the table. Each method reads the
 * installed version code and creates its own DBHelper with it. It runs a single statement and
 * closes the database, so nothing stays open between calls. Division rows use the same
 * div_server_id and div_state_id column names as the district table, which filters on
 * div_server_id.
 */
package com.info.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.DivisionDto;

import java.util.ArrayList;

public class DivisionAccessFunction {
	
	Context context;
	public DivisionAccessFunction(Context c) {
	
	this.context=c;
	}
	
	public void addDivision(DivisionDto divdto) {
		
		int versionCode=0;
		try {
			
	// If the package name is not found, the stack trace is printed and versionCode keeps its
	// default of 0, which DBHelper then receives.
	versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		DBHelper attendDB = new DBHelper(context, null,
				null, versionCode);
		SQLiteDatabase attendDBmdb = attendDB.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		
		
		values.put("div_name", divdto.getDivName());
		values.put("div_lat", divdto.getDivLat());
		values.put("div_lng", divdto.getDivLng());
		values.put("div_server_id", divdto.getDivServerId());
		values.put("div_state_id", divdto.getDivStateId());
		
		// The row id is -1 when the insert fails. It is only logged, never returned or thrown.
		long Rowid=attendDBmdb.insert("division", null, values);
		Log.e("Insert division",""+Rowid);
		attendDBmdb.close();
		
	
	}
	
	public ArrayList<DivisionDto> getAllDivision() {
		Log.e("db ki getall div me ", "db ki getall div me ");
		int versionCode=0;
		try {
			
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
						
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
		ArrayList<DivisionDto> emplist = new ArrayList<DivisionDto>();
		DBHelper attendDB = new DBHelper(context, "AttendanceDB", null, versionCode);
		SQLiteDatabase attendDBmdb = attendDB.getReadableDatabase();
		String GETDATA = "SELECT * FROM division";
		Log.e("SQL getAllDivision :", GETDATA);
		Cursor cursor = attendDBmdb.rawQuery(GETDATA, null);
		// An empty table makes moveToFirst return false, so the loop is skipped and an empty list
		// is returned.
		if (cursor.moveToFirst()) {
			do {
				DivisionDto lead = new DivisionDto();
				lead.setDivId(cursor.getInt(cursor.getColumnIndex("div_id")));
				lead.setDivName(cursor.getString(cursor.getColumnIndex("div_name")));					
				lead.setDivLat(cursor.getString(cursor.getColumnIndex("div_lat")));
				lead.setDivLng(cursor.getString(cursor.getColumnIndex("div_lng")));
				lead.setDivServerId(cursor.getInt(cursor.getColumnIndex("div_server_id")));
				lead.setDivStateId(cursor.getInt(cursor.getColumnIndex("div_state_id")));
				
				emplist.add(lead);
				
			} while (cursor.moveToNext());
		}
		Log.e("Div List ki size when getting from db",""+emplist.size());
		// The list is fully built before the cursor and database are closed, so the DTOs no longer
		// depend on either.
		cursor.close();
		attendDBmdb.close();
		Log.e("List Items",emplist.toString());
		return emplist;
	}
	public int getDivisionCount() {
		int versionCode=0;
		try {
			
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
						
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
		ArrayList<ArrayList<Object>> antsList = new ArrayList<ArrayList<Object>>();
		

		DBHelper attendDB = new DBHelper(context, "AttendanceDB", null, versionCode);
		SQLiteDatabase attendDBmdb = attendDB.getReadableDatabase();
		String GETDATA = "SELECT * FROM division";
		Log.e("SQL get AllDivision:", GETDATA);
		Cursor cursor = attendDBmdb.rawQuery(GETDATA, null);
		// getCount on a full SELECT gives the number of rows, for example 5 for a table holding
		// five divisions.
		int count = cursor.getCount();
		cursor.close();
		attendDBmdb.close();
		return count;
		
	}

	public void deleteAllDivision() {
		int versionCode=0;
		try {
			
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
						
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
		DBHelper attendDB = new DBHelper(context, null, null, versionCode);
		SQLiteDatabase attendDBmdb = attendDB.getWritableDatabase();
		// Deleting with a null where clause clears all rows. The removed-row count is logged after
		// the word Yes.
		Log.e("Deleted Division", "Yes"+attendDBmdb.delete("division", null, null));
		
		attendDBmdb.close();
		
	
	
		
	}
}
