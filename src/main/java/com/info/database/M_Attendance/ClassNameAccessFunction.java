/*
 * Keeps a local table of class names: addClassName writes one row per ClassDto, getClassName reads
 * every row back as ClassDto objects, and deleteAllTableData empties whichever table it is given.
 * Each method opens its own DBHelper with the installed app's version code as the database
 * version, and closes the database before returning. Calls therefore share no open connection and
 * can run in any order.
 */
package com.info.database.M_Attendance;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.database.DBHelper;
import com.info.dto.ClassDto;

import java.util.ArrayList;

public class ClassNameAccessFunction {

	Context context;

	public ClassNameAccessFunction(Context context) {
		this.context = context;
	}

	// insert class name
	@SuppressLint("LongLogTag")
	public void addClassName(ClassDto classDto) {
		// Stays 0 if the package lookup fails, and that 0 is then handed to DBHelper as it is.
		int code = 0;

		try {
			code = context
					.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		DBHelper dbhelper = new DBHelper(context, null, null, code);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("class_type_id", classDto.getClassId());
		values.put("class_type_name", classDto.getClassName());

		// insert returns the new row id, or -1 if the row could not be written. The result is only
		// logged, so a failed insert is silent to the caller.
		long rowId = db.insert("table_class_name", null,
				values);

		Log.e(" Insert CLASS NAME table", "" + rowId);

		db.close();

	}

	// Delete all data in the given table.
	public int deleteAllTableData(String TableName) {
		int code = 0;

		try {
			code = context
					.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		DBHelper dbhelper = new DBHelper(context, null, null, code);
		SQLiteDatabase db = dbhelper.getWritableDatabase();

		// A null where clause removes every row. The returned count is the number of rows deleted,
		// for example 12 for a table that held 12 rows.
		int i = db.delete(TableName, null, null);

		Log.e("Deleted", "" + i);

		db.close();
		return i;
	}

	// get class names
	public ArrayList<ClassDto> getClassName() {

		ArrayList<ClassDto> list = new ArrayList<ClassDto>();

		String selectQuery = "SELECT * FROM table_class_name";

		Log.d("TAG", selectQuery);
		int code = 0;
		try {
			code = context
					.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}

		DBHelper dbhelper = new DBHelper(context, null, null, code);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// moveToFirst is false for an empty table, so the loop is skipped and an empty list is
		// returned.
		if (cursor.moveToFirst()) {
			do {
			
				ClassDto cont = new ClassDto();
				// Columns are read by position: column 0 is the local row id, 1 the name and 2 the
				// server's class id. If there are no rows, the list comes back empty.
				cont.setClassId(cursor.getInt(2));
				cont.setClassName(cursor.getString(1));

				list.add(cont);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return list;

	}

}
