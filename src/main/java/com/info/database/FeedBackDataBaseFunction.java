/*
 * Saves feedback records into the SQLite table ImageTable, lists them all back and deletes one by
 * id. Each record holds a description, date, time, coordinates, contact details, name, category,
 * and image, video and audio file names. Each method looks up the installed version code, builds a
 * new DBHelper with it, runs one operation and closes the database. ListCorp keeps its cursor in
 * the shared cursor field rather than a local variable, so after a call that field holds the
 * latest, already closed, cursor.
 */
package com.info.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.ImageDto;

import java.util.ArrayList;

public class FeedBackDataBaseFunction {
	/**
	 * Assigned by ListCorp on each call and closed before that method returns; no other method
	 * uses it.
	 */
	Cursor cursor;
	Context context;
	public FeedBackDataBaseFunction(Context c) {
	
	this.context=c;
	}
	
	public void Add(ImageDto CorpregisterImgDto) {
		int versionCode=0;
		try {
			
	versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DBHelper DB = new DBHelper(context, null, null, versionCode);
		SQLiteDatabase mdb = DB.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Getters map to columns by these keys: getName goes to FullName, getAudioPath to
		// AudioName and getCategory to CateId. ListCorp reads them back through the same keys.
		values.put("Description", CorpregisterImgDto.getDescription());
		values.put("CorpDate", CorpregisterImgDto.getCorpDate());
		values.put("CorpTime",CorpregisterImgDto.getCorpTime());
		values.put("lat", CorpregisterImgDto.getLat());
		values.put("longi", CorpregisterImgDto.getLongi());
		values.put("ImageName", CorpregisterImgDto.getImageName());
		values.put("ContactInfo",CorpregisterImgDto.getContactInfo());
		values.put("FullName", CorpregisterImgDto.getName());
		values.put("VideoName", CorpregisterImgDto.getVedioName());
		values.put("AudioName", CorpregisterImgDto.getAudioPath());
		values.put("CateId", CorpregisterImgDto.getCategory());
		
		// Row id of the new record, or -1 if the insert failed. It is only logged.
		long row=mdb.insert("ImageTable", null, values);
		Log.e("Insert record!",""+row);
		mdb.close();
		
	
	}
	
	
	public ArrayList<ImageDto> ListCorp() {
		ArrayList<ImageDto> ListImageObject= new ArrayList<ImageDto>();
		int versionCode=0;
		try {
			
	versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DBHelper DB = new DBHelper(context, null, null, versionCode);
		SQLiteDatabase db = DB.getWritableDatabase();
		// All-null arguments select every column and every row of ImageTable, with no ordering.
		cursor = db.query("ImageTable", null, null, null, null, null, null);
		
		
		
		
		
		// Both checks must pass before any row is read, so zero rows leaves the list empty.
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			
			do {
				
				
				
				ImageDto imgobj = new ImageDto();
				imgobj.setId(cursor.getInt(cursor.getColumnIndex("id")));
				imgobj.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
				imgobj.setCorpDate(cursor.getString(cursor.getColumnIndex("CorpDate")));
				imgobj.setCorpTime(cursor.getString(cursor.getColumnIndex("CorpTime")));
				imgobj.setLat(cursor.getString(cursor.getColumnIndex("lat")));
				imgobj.setLongi(cursor.getString(cursor.getColumnIndex("longi")));
				imgobj.setImageName(cursor.getString(cursor.getColumnIndex("ImageName")));
				imgobj.setContactInfo(cursor.getString(cursor.getColumnIndex("ContactInfo")));
				
				imgobj.setCategory(cursor.getString(cursor.getColumnIndex("CateId")));
				
				imgobj.setVedioName(cursor.getString(cursor.getColumnIndex("VideoName")));
				imgobj.setAudioPath(cursor.getString(cursor.getColumnIndex("AudioName")));
				imgobj.setName(cursor.getString(cursor.getColumnIndex("FullName")));
				
				ListImageObject.add(imgobj);
			} while (cursor.moveToNext());

		

		}
		Log.e("cursor size in list corp",""+cursor.getCount());
		db.close();
		cursor.close();
		return ListImageObject;				
	}
	public void DeleteCorp(int FeedbackId) {
		int versionCode=0;
		try {
			
	versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DBHelper DB = new DBHelper(context, null, null, versionCode);
		SQLiteDatabase db = DB.getWritableDatabase();
		// The id is turned into a string for the ? placeholder, so FeedbackId 12 deletes the row
		// whose id is 12. An unknown id deletes nothing, and del is then 0.
		long del=db.delete("ImageTable", "id=?", new String[] { "" +FeedbackId+ "" });
		Log.e("Deleted!",""+del);
		db.close();
		
	}

	
}
