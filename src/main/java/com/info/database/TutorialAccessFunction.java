/*
 * Stores and reads tutorial video records in VideoDBHelper.TABLE_VIDEO, using VideoDBHelper's
 * column names while opening the database through DBHelper. Videos are grouped by class, subject
 * and chapter server ids. getAlldata returns the videos for one such triple and deletedata removes
 * the same set, while getAll_id and count_vedio_id look at the whole table. Each method fetches
 * the app version code, opens its own handle and closes it before returning.
 */
package com.info.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.TutorialVideoDto;

import java.util.ArrayList;
import java.util.List;

public class TutorialAccessFunction {
	Context context;

	public TutorialAccessFunction(Context context) {
		this.context = context;
	}


	public void insertVedioData(Integer vedio_id, String video_title,
			String video_path, String video_image, String video_type,
			String video_createddate, Integer class_server_id,
			Integer subject_server_id, Integer chapter_server_id) {
		int code = 0;
		try {
			code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DBHelper dbhelper = new DBHelper(context, null, null, code);
		SQLiteDatabase db = dbhelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		// vedio_id goes into VideoDBHelper.VIDEO_ID, the column named Video_server_id, which
		// VideoDBHelper.onCreate declares as INTEGER PRIMARY KEY. The vedio_id column
		// (VIDEO_SEEVER_ID) is not set here.
		values.put(VideoDBHelper.VIDEO_ID, vedio_id);
		values.put(VideoDBHelper.VIDEO_TITLE, video_title);
		values.put(VideoDBHelper.VIDEO_PATH, video_path);
		values.put(VideoDBHelper.VIDEO_IMAGE, video_image);
		values.put(VideoDBHelper.VIDEO_TYPE, video_type);
		values.put(VideoDBHelper.VIDEO_CREATEDDATE, video_createddate);
		values.put(VideoDBHelper.CLASS_SERVER_ID, class_server_id);
		values.put(VideoDBHelper.SUBJECT_SERVER_ID, subject_server_id);
		values.put(VideoDBHelper.CHAPTER_SERVER_ID, chapter_server_id);
		// insert returns the new row id, or -1 when the write fails, for instance when a row with
		// the same primary key already exists. The value is only printed.
		long veedio = db.insert(VideoDBHelper.TABLE_VIDEO, null, values);
		System.out.println("================data is inserted" +veedio +"=image="+video_image);
		db.close();
	}
 
	
	public ArrayList<TutorialVideoDto> getAlldata(int finalClassID,
			int finalSubID, int finalChapterID) {
		int code = 0;
		try {
			code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ArrayList<TutorialVideoDto> className = new ArrayList<TutorialVideoDto>();
		DBHelper dbhelper = new DBHelper(context, null, null, code);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		List<String> dept_list = new ArrayList<String>();
		// The three ids are ints, so concatenating them yields a plain numeric filter. With 5, 2
		// and 7 the query ends in where class_server_id=5 AND subject_server_id=2 AND
		// chapter_server_id=7. No match gives an empty list.
		String selectQuery = "SELECT * FROM "
				+ VideoDBHelper.TABLE_VIDEO
				+ " where class_server_id="+ finalClassID+" AND subject_server_id="+finalSubID+" AND chapter_server_id="+finalChapterID;
		Log.e("select all tutorial query", selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				TutorialVideoDto classNamedto = new TutorialVideoDto();
				// Each field is read by column name, so the result does not depend on column
				// order.
				classNamedto.setVideoId(cursor.getInt(cursor
						.getColumnIndex(VideoDBHelper.VIDEO_ID)));
				classNamedto.setSubjectId(cursor.getInt(cursor
						.getColumnIndex(VideoDBHelper.SUBJECT_SERVER_ID)));
				classNamedto.setChapterId(cursor.getInt(cursor
						.getColumnIndex(VideoDBHelper.CHAPTER_SERVER_ID)));
				classNamedto.setClassId(cursor.getInt(cursor
						.getColumnIndex(VideoDBHelper.CLASS_SERVER_ID)));
				classNamedto.setVideoImage(cursor.getString(cursor
						.getColumnIndex(VideoDBHelper.VIDEO_IMAGE)));
				classNamedto.setVideoPath(cursor.getString(cursor
						.getColumnIndex(VideoDBHelper.VIDEO_PATH)));
				classNamedto.setVideoTitle(cursor.getString(cursor
						.getColumnIndex(VideoDBHelper.VIDEO_TITLE)));
				classNamedto.setVideoType(cursor.getString(cursor
						.getColumnIndex(VideoDBHelper.VIDEO_TYPE)));
				classNamedto.setCreatedDate(cursor.getString(cursor
						.getColumnIndex(VideoDBHelper.VIDEO_CREATEDDATE)));

				className.add(classNamedto);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return className;
	}

	/**
	 * Returns one string per row, in cursor order, taken from the VideoDBHelper.VIDEO_ID column,
	 * the one insertVedioData fills from vedio_id. The list is empty for an empty table.
	 */
	public List<String> getAll_id() {
		List<String> list = new ArrayList<>();
		int code = 0;

		try {
			code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DBHelper dbhelper = new DBHelper(context, null, null, code);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		String selectQuery = "SELECT * FROM " + VideoDBHelper.TABLE_VIDEO;
		Log.e("select all id", selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {

				// getString on an INTEGER column returns its decimal text, so an id of 42 comes
				// back as "42".
				list.add(cursor.getString(cursor
						.getColumnIndex(VideoDBHelper.VIDEO_ID)));

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return list;
	}

  
	public int count_vedio_id() {
		// count(column) counts only rows where that column is not null. Rows whose vedio_id column
		// was left empty, as insertVedioData leaves it, add nothing to the total.
		String selectQuery = "SELECT  count(" + VideoDBHelper.VIDEO_SEEVER_ID
				+ ") FROM " + VideoDBHelper.TABLE_VIDEO;
		Log.e("count query", selectQuery);
		int code = 0;
		try {
			code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DBHelper dbhelper = new DBHelper(context, null, null, code);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int counts = 0;
		// An aggregate query yields one row, so counts is read from column 0 of that row. The 0
		// default covers an empty cursor.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			counts = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return counts;
	}
	
	 public void deletedata(int finalClassID,
	 		int finalSubID, int finalChapterID) {
		 
		 System.out.println("================delete===="+finalClassID+"" +finalSubID+""+finalChapterID);
			int code = 0;
			try {
				code = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			DBHelper dbhelper = new DBHelper(context, null, null, code);
			 SQLiteDatabase db = dbhelper.getReadableDatabase();

		    // Uses the same three-id filter as getAlldata, so it removes exactly the rows that
		    // call would return. execSQL returns nothing, so the number of deleted rows is not
		    // known.
		    String selectQuery = "delete from "+VideoDBHelper.TABLE_VIDEO+" where class_server_id="+ finalClassID+" AND subject_server_id="+finalSubID+" AND chapter_server_id="+finalChapterID;
		    db.execSQL(selectQuery);
		    System.out.println("================delete==tutorial data==="+selectQuery);
		    db.close();
		  }
	
}
