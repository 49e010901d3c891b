/*
 * Stores subjects per class in the SQLite table subject and reads back the subjects of one class.
 * AddSubject inserts a row with the subject's server id, name and class server id. getAllSubject
 * filters on class_server_id, and deleteAllSubject empties the table. Every method builds its own
 * DBHelper from the installed version code and closes the database before returning.
 */
package com.info.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.SubjectDto;

import java.util.ArrayList;

public class SubjectAccessFunction {
	Context context;
	
	
	public SubjectAccessFunction(Context c){
		this.context=c;
	}
	
	/**
	 * Removes every subject row through a null where clause and logs how many were deleted.
	 */
	public void deleteAllSubject(){
		
		int versionCode=0;
		try {
			
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
						
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				DBHelper attendDB = new DBHelper(context, null, null, versionCode);
				SQLiteDatabase attendDBmdb = attendDB.getWritableDatabase();
				Log.e("Deleted Division", "Yes"+attendDBmdb.delete("subject", null, null));
				
				attendDBmdb.close();
		
	}
	
	public void AddSubject(SubjectDto DTO) {
		int versionCode=0;
		try {
			
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
						
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				DBHelper USERDB = new DBHelper(context, null, null, versionCode);
				SQLiteDatabase sd = USERDB.getWritableDatabase();
				
				ContentValues values = new ContentValues();

				// Subject and class ids are stored as server ids; getAllSubject matches its
				// class_Id argument against class_server_id.
				values.put("subject_server_id", DTO.getSubjectId());
				
				values.put("subject_name", DTO.geSubjectName());
				
				values.put("class_server_id", DTO.getClassId());
				
				
				// -1 marks a failed insert. It is only logged.
				long userrow= sd.insert("subject", null, values);
				Log.e("Insert State", ""+userrow);
				sd.close();
				Log.e("call for State.......","call for State.......");
				
		
	}
	
	
	public ArrayList<SubjectDto> getAllSubject(int class_Id) {
		int versionCode=0;
		try {
			
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
						
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
		ArrayList<SubjectDto> emplist = new ArrayList<SubjectDto>();
		
		
		DBHelper attendDB = new DBHelper(context, null, null, versionCode);
		SQLiteDatabase attendDBmdb = attendDB.getReadableDatabase();
		// The int goes straight into the query, so class_Id 4 gives SELECT * FROM subject where
		// class_server_id=4.
		String GETDATA = "SELECT * FROM subject where class_server_id="+class_Id;
		Cursor cursor = attendDBmdb.rawQuery(GETDATA, null);
		// When no rows match, the loop never runs and an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				SubjectDto subject = new SubjectDto();
				
				subject.setClassId(cursor.getInt(cursor.getColumnIndex("class_server_id")));
				subject.setSubjectId(cursor.getInt(cursor.getColumnIndex("subject_server_id")));
				subject.setSubjectName(cursor.getString(cursor.getColumnIndex("subject_name")));
					
									
				
				emplist.add(subject);
				
			} while (cursor.moveToNext());
		}
		attendDBmdb.close();
		cursor.close();
		
		
		
		
		
		return emplist;
	
}
}
