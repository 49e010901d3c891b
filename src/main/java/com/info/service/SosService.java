package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.database.DBHelper;
import com.info.dto.SosDto;

import java.util.ArrayList;

/**
 * Reads and writes the SOS help numbers in SOS_Table (id, contactNo) of AttendanceDB. Every method
 * opens its own DBHelper and closes the database before returning.
 */
public class SosService {

	Context context;

	public SosService(Context context) {
		this.context = context;
	}

	private DBHelper getHelper() {
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return new DBHelper(context, "AttendanceDB", null, version);
	}

	/**
	 * All saved numbers in the order they were added.
	 */
	public ArrayList<SosDto> getList() {
		ArrayList<SosDto> list = new ArrayList<SosDto>();
		SQLiteDatabase db = getHelper().getReadableDatabase();
		Cursor cursor = db.query(DBHelper.TABLE_NAME, new String[] { "contactNo" }, null, null, null, null, "id");
		if (cursor.moveToFirst()) {
			do {
				SosDto dto = new SosDto();
				dto.setContactNo(cursor.getString(cursor.getColumnIndex("contactNo")));
				list.add(dto);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		Log.e("SOS list size", "" + list.size());
		return list;
	}

	/**
	 * Deletes every saved number.
	 */
	public void delet() {
		SQLiteDatabase db = getHelper().getWritableDatabase();
		db.delete(DBHelper.TABLE_NAME, null, null);
		db.close();
	}

	/**
	 * Adds one number.
	 */
	public void Add(SosDto dto) {
		SQLiteDatabase db = getHelper().getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("contactNo", dto.getContactNo());
		long row = db.insert(DBHelper.TABLE_NAME, null, values);
		Log.e("Insert SOS contact", "" + row);
		db.close();
	}
}
