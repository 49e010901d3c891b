/*
 * Adds, lists, counts and clears rows of the "district" table, and each call opens its own
 * DBHelperHealth and closes the database before returning. Every method first asks PackageManager
 * for this app's versionCode, keeps 0 if that lookup throws, and passes it to the helper. Rows
 * written by addDistrict are read back by getAllDistrictByDivision, which filters on the
 * div_server_id column. getDistrictCount reports how many rows exist, and deleteAllDistrict
 * empties the table.
 */
package com.info.database.health;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.DistrictDto;

import java.util.ArrayList;

public class DistrictAccessFunctionHealth {

	 /**
	  * Set once by the constructor and used for both the version lookup and the helper.
	  */
	 Context context;
	public DistrictAccessFunctionHealth(Context context)
	 {
		this.context=context;
		 
	 }
	 
	public void addDistrict(DistrictDto dto)
	{
		// Stays 0 when the package lookup fails, and the helper is then built with 0.
		int version = 0;
		try 
		{
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
		    e.printStackTrace();
		}
		
		DBHelperHealth DBHObj=new DBHelperHealth(context, null, null, version);
		
		// Opened anew on every call and closed at the end, so no connection outlives the method.
		SQLiteDatabase sdb=DBHObj.getWritableDatabase();
		ContentValues values=new ContentValues();
		
		values.put("dis_name", dto.getDisName());
		values.put("dis_lat", dto.getDisLat());
		values.put("dis_lng", dto.getDisLng());
		// The DTO's state id goes into div_state_id and its division id into div_server_id, and
		// getAllDistrictByDivision maps both back from these same columns.
		values.put("div_state_id", dto.getDisStateId());
		values.put("div_server_id", dto.getDisDivisionId());
		values.put("dis_server_id", dto.getDisServerId());
		
		// The new row id, or -1 when SQLite could not add the row; the value is only logged.
		long result=sdb.insert("district", null, values);
		
		Log.e("Insert District", ""+result);
		
		sdb.close();				
	}
	
	public  ArrayList<DistrictDto> getAllDistrictByDivision(int divisionId)
	{
		int version = 0;
		try 
		{
			version =  context.getPackageManager().getPackageInfo( context.getPackageName(), 0).versionCode;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
		    e.printStackTrace();
		}		
		
		ArrayList<DistrictDto> districtArrayList=new ArrayList<DistrictDto>();
		
		DBHelperHealth DBHObj=new DBHelperHealth(context, "AttendanceDBHealth", null, version);
		SQLiteDatabase sdb=DBHObj.getReadableDatabase();
		
		// divisionId is an int, so it is appended as a number, e.g. 7 gives "SELECT * FROM
		// district where div_server_id=7".
		String query="SELECT * FROM district where div_server_id="+divisionId;
		
		Log.e("SQL district by division:", query);
		
		Cursor cursor=sdb.rawQuery(query, null);
		// On an empty result moveToFirst is false, so the method returns an empty list, never
		// null.
		if(cursor.moveToFirst())
		{
			do 
			{
				DistrictDto districtDto=new DistrictDto();
				
				// dis_id is the local row id and is kept apart from dis_server_id, which is read
				// separately below.
				districtDto.setDisId(cursor.getInt(cursor.getColumnIndex("dis_id")));
				districtDto.setDisLat(cursor.getString(cursor.getColumnIndex("dis_lat")));
				districtDto.setDisLng(cursor.getString(cursor.getColumnIndex("dis_lng")));
				districtDto.setDisName(cursor.getString(cursor.getColumnIndex("dis_name")));
				districtDto.setDisServerId(cursor.getInt(cursor.getColumnIndex("dis_server_id")));
				districtDto.setDisStateId(cursor.getInt(cursor.getColumnIndex("div_state_id")));
				districtDto.setDisDivisionId(cursor.getInt(cursor.getColumnIndex("div_server_id")));
				
				districtArrayList.add(districtDto);
				
			} while (cursor.moveToNext());
		}
		
		sdb.close();
		cursor.close();
		
		Log.e("List Size in get all districts", ""+districtArrayList.size());
		
		return districtArrayList;
	}
	
	public  int getDistrictCount()
	{
		int version = 0;
		try 
		{
			version =  context.getPackageManager().getPackageInfo( context.getPackageName(), 0).versionCode;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
		    e.printStackTrace();
		}		
		
		ArrayList<DistrictDto> districtArrayList=new ArrayList<DistrictDto>();
		
		DBHelperHealth DBHObj=new DBHelperHealth(context, "AttendanceDBHealth", null, version);
		SQLiteDatabase sdb=DBHObj.getReadableDatabase();
		
		// Every row is fetched only so the cursor can count them, e.g. three stored districts
		// return 3.
		String query="SELECT * FROM district";
		
		Log.e("SQL get AllDistrict:", query);
		
		Cursor cursor=sdb.rawQuery(query, null);
		
		int count=cursor.getCount();
		cursor.close();
		sdb.close();
		return count;
	}

	public void deleteAllDistrict()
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
		
		DBHelperHealth DBHObj=new DBHelperHealth(context, null, null, version);
		
		SQLiteDatabase sdb=DBHObj.getWritableDatabase();

		// A null where clause removes every row, and result is the number removed, logged as e.g.
		// "Yes12".
		int result=sdb.delete("district", null, null);
		
		Log.e("Deleted District", "Yes"+result);
		
		sdb.close();				
	}
}
