/*
 * Saves, lists and deletes feedback records in "ImageTable", each holding a description, a date
 * and time, coordinates, image, video and audio names, contact info, a full name and a category.
 * Every method reads this app's versionCode, keeping 0 if the lookup throws, opens the database
 * writable through a new DBHelperHealth and closes it when done. ListCorp returns each stored
 * record with its id, and DeleteCorp removes the row whose id column matches that value.
 */
package com.info.database.health;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.ImageDto;

import java.util.ArrayList;

public class FeedBackDataBaseFunctionHealth {
	Context context;
	/**
	 * Only ListCorp assigns this field; it holds that call's cursor, which the method closes
	 * before returning.
	 */
	Cursor cursor;

	public FeedBackDataBaseFunctionHealth(Context c)
	{
		this.context=c;
	}
	
	public void Add(ImageDto imageDto)
	{
		int version = 0;
		try 
		{
			// On a failed lookup version stays 0 and is still passed to the helper.
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
		    e.printStackTrace();
		}
		DBHelperHealth d=new DBHelperHealth(context, null, null, version);
		SQLiteDatabase sdb=d.getWritableDatabase();
		ContentValues value=new ContentValues();
		value.put("Description", imageDto.getDescription());
		value.put("CorpDate", imageDto.getCorpDate());
		value.put("CorpTime", imageDto.getCorpTime());
		value.put("lat", imageDto.getLat());
		value.put("longi", imageDto.getLongi());
		value.put("ImageName", imageDto.getImageName());
		value.put("ContactInfo", imageDto.getContactInfo());
		// The DTO's name is stored as FullName, its video name as VideoName and its audio path as
		// AudioName, and ListCorp maps each column back to the same property.
		value.put("FullName", imageDto.getName());
		value.put("VideoName", imageDto.getVedioName());
		value.put("AudioName", imageDto.getAudioPath());
		// The category goes into the CateId column, and ListCorp reads it back as a string.
		value.put("CateId", imageDto.getCategory());
		
	
		// r is the new row id, or -1 when the insert failed; it is only logged.
		long r=sdb.insert("ImageTable",null, value);
		Log.e("Insert record!", ""+r);
		
		sdb.close();
		
	}
	

	public ArrayList<ImageDto> ListCorp(){
		ArrayList<ImageDto> list=new ArrayList<ImageDto>();
		int version = 0;
		try 
		{
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
		    e.printStackTrace();
		}		
		DBHelperHealth d=new DBHelperHealth(context, null, null, version);
		SQLiteDatabase sdb=d.getWritableDatabase();
		// With every argument null, this selects all columns of all rows, with no filter and no
		// ordering.
		cursor=sdb.query("ImageTable", null, null, null, null, null, null);
		// An empty table fails this check and returns an empty list, with the count still logged
		// below.
		if(cursor.getCount()>0)
		{
			if(cursor.moveToFirst())
			{

				do{
					ImageDto  dto=new ImageDto();
					
					// The id read here is the value DeleteCorp later matches against.
					dto.setId((cursor.getInt(cursor.getColumnIndex("id"))));
					dto.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
					dto.setCorpDate(cursor.getString(cursor.getColumnIndex("CorpDate")));
					dto.setCorpTime(cursor.getString(cursor.getColumnIndex("CorpTime")));
					dto.setLat(cursor.getString(cursor.getColumnIndex("lat")));
					dto.setLongi(cursor.getString(cursor.getColumnIndex("longi")));
					dto.setImageName(cursor.getString(cursor.getColumnIndex("ImageName")));
					dto.setContactInfo(cursor.getString(cursor.getColumnIndex("ContactInfo")));
					
					dto.setCategory(cursor.getString(cursor.getColumnIndex("CateId")));
					dto.setVedioName(cursor.getString(cursor.getColumnIndex("VideoName")));
					dto.setAudioPath(cursor.getString(cursor.getColumnIndex("AudioName")));
					dto.setName(cursor.getString(cursor.getColumnIndex("FullName")));
					
					list.add(dto);
				}while(cursor.moveToNext());
			}
		}
		Log.e("cursor size in list corp", ""+cursor.getCount());
		sdb.close();
		cursor.close();
		
		return list;
	}
	
	public void DeleteCorp(int id)
	{
		int version = 0;
		try 
		{
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
		    e.printStackTrace();
		}		
		DBHelperHealth d=new DBHelperHealth(context, null, null, version);
		SQLiteDatabase sdb=d.getWritableDatabase();
		// The id is bound through a "?" placeholder as its string form, e.g. 42 becomes "42".
		String selection = "id=?";
		String[] selectionArgs={id+""};
		// r is the number of rows removed, so it is 0 when no record has that id.
		long r=sdb.delete("ImageTable", selection, selectionArgs);
		Log.e("Deleted!", ""+r);
		
		sdb.close();
		
	}
	
	
	
}
