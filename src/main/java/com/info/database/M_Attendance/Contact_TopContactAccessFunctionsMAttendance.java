/*
 * Caches a list of top contacts in TABLE_TOP_CONTACT_Angadvadi through DBHelperMattendance. Each
 * MattendanceTopContactDto becomes one row on insert, and the read methods return either the row
 * count or all rows mapped back to DTOs. deleteAllTopContact empties the table, so replacing the
 * list means deleting first and then inserting each contact. Every method opens and closes its own
 * database handle.
 */
package com.info.database.M_Attendance;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.M_Attendance.Dto.MattendanceTopContactDto;

import java.util.ArrayList;

public class Contact_TopContactAccessFunctionsMAttendance {

	Context context;

	public Contact_TopContactAccessFunctionsMAttendance(Context context) {
		this.context = context;
	}

	// insert top contact
	public void addTopContactAganvadi(MattendanceTopContactDto contactTopContactDTO) {
		int code = 0;

		try {
			code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}

		DBHelperMattendance dbhelper = new DBHelperMattendance(context, null, null, code);

		SQLiteDatabase db = dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Each DTO field goes to its own column by name. CON_DIV_ID and CON_SEQ_No are read back
		// as strings in getAllTopContact.
		values.put("CON_CONTACT_NO", contactTopContactDTO.getContactNumber());
		values.put("CON_DESIGNATION", contactTopContactDTO.getContactDesignation());
		values.put("CON_NAME", contactTopContactDTO.getContactName());
		values.put("CON_DIV_ID", contactTopContactDTO.getContactdivid());
		values.put("CONTACT_ID", contactTopContactDTO.getContactId());
		values.put("CON_SEQ_No", contactTopContactDTO.getSeqNo());

		// The row id from insert, or -1 when the write fails, is only logged, so the caller cannot
		// tell whether the contact was stored.
		Log.e("Insert Top Contact", "" + db.insert("TABLE_TOP_CONTACT_Angadvadi", null, values));

		db.close();

	}

	// Get Count.
	public int getTopContactCount() {
		int code = 0;

		try {
			code = context
					.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ArrayList<MattendanceTopContactDto> topContactList = new ArrayList<MattendanceTopContactDto>();

		// The read methods pass the database name "AttendanceDBAnganwadi" to the helper, while the
		// insert and delete methods pass null.
		DBHelperMattendance dbhelper = new DBHelperMattendance(context, "AttendanceDBAnganwadi", null, code);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		String selectQuery = "SELECT * FROM TABLE_TOP_CONTACT_Angadvadi";
		Log.e("SQL get AllTop Contact:", selectQuery);
		// The count comes from the cursor of a full SELECT *, so an empty table gives 0.
		Cursor cursor = db.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		Log.e("SQL get count", "" + count);
		cursor.close();
		db.close();

		return count;
	}

	// Get all top contacts.
	public ArrayList<MattendanceTopContactDto> getAllTopContact() {

		int code = 0;

		try {
			code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}

		ArrayList<MattendanceTopContactDto> topContactList = new ArrayList<>();
		DBHelperMattendance dbhelper = new DBHelperMattendance(context, "AttendanceDBAnganwadi", null, code);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		String selectQuery = "SELECT * FROM TABLE_TOP_CONTACT_Angadvadi";
		Log.e("SQL get AllTop Contact:", selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);

		// Columns are looked up by name, so their order in the table does not matter. An empty
		// table returns an empty list.
		if (cursor.moveToFirst()) {
			do {
				MattendanceTopContactDto item = new MattendanceTopContactDto();
				item.setContactDesignation(cursor.getString(cursor.getColumnIndex("CON_DESIGNATION")));
				item.setContactId(cursor.getInt(cursor.getColumnIndex("CONTACT_ID")));
				item.setContactName(cursor.getString(cursor.getColumnIndex("CON_NAME")));
				item.setContactNumber(cursor.getString(cursor.getColumnIndex("CON_CONTACT_NO")));
				item.setContactdivid(cursor.getString((cursor.getColumnIndex("CON_DIV_ID"))));
				item.setSeqNo(cursor.getString(cursor.getColumnIndex("CON_SEQ_No")));

				topContactList.add(item);

			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		Log.e("List Sizein All Top Contact", topContactList.size() + "");

		return topContactList;

	}

	// Delete All.
	public void deleteAllTopContact() {
		int code = 0;

		try {
			code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		DBHelperMattendance dbhelper = new DBHelperMattendance(context, null, null, code);
		SQLiteDatabase db = dbhelper.getWritableDatabase();

		// With no where clause, every row is removed, whatever its division or contact id.
		db.delete("TABLE_TOP_CONTACT_Angadvadi", null, null);
		db.close();
	}

}
