/*
 * Keeps the "division" table: addDivision inserts one row per DivisionDto, getAllDivision turns
 * every row back into a DTO, getDivisionCount counts the rows and deleteAllDivision empties the
 * table. Each call reads this app's versionCode, falling back to 0 if the lookup throws, builds a
 * new DBHelperHealth with it and closes the database before returning. The div_server_id stored
 * here is the same column name that district rows carry and that DistrictAccessFunctionHealth
 * filters on.
 */
package com.info.database.health;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.DivisionDto;

import java.util.ArrayList;

public class DivisionAccessFunctionHealth {

	 /**
	  * Set once by the constructor and used by every method for the version lookup and the helper.
	  */
	 Context context;
	public DivisionAccessFunctionHealth(Context context)
	 {
		this.context=context;
	 }
	 
	public void addDivision(DivisionDto dto)
	{
		// Left at 0 if the package lookup throws.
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
		
		ContentValues values=new ContentValues();
		
		values.put("div_name", dto.getDivName());
		values.put("div_lat", dto.getDivLat());
		values.put("div_lng", dto.getDivLng());
		// The server id is what district rows refer to in their own div_server_id column.
		values.put("div_server_id", dto.getDivServerId());
		values.put("div_state_id", dto.getDivStateId());
		
		
		// Returns the new row id, or -1 if the insert failed; it is only logged.
		long result=sdb.insert("division", null, values);
		
		Log.e("Insert division", ""+result);
		
		sdb.close();				
	}
	
	public  ArrayList<DivisionDto> getAllDivision()
	{
		Log.e("db ki getall div me ", "db ki getall div me ");
		int version = 0;
		try 
		{
			version =  context.getPackageManager().getPackageInfo( context.getPackageName(), 0).versionCode;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
		    e.printStackTrace();
		}		
		
		ArrayList<DivisionDto> divisionArrayList=new ArrayList<DivisionDto>();
		
		DBHelperHealth DBHObj=new DBHelperHealth(context, "AttendanceDBHealth", null, version);
		SQLiteDatabase sdb=DBHObj.getReadableDatabase();
		
		// There is no ORDER BY, so the list follows whatever order SQLite returns the rows in.
		String query="SELECT * FROM division";
		
		Log.e("SQL getAllDivision :", query);
		
		Cursor cursor=sdb.rawQuery(query, null);
		// An empty table skips the loop and yields an empty list.
		if(cursor.moveToFirst())
		{
			do 
			{
				DivisionDto divisionDto=new DivisionDto();
				
				// div_id is the local row id, kept apart from div_server_id below.
				divisionDto.setDivId(cursor.getInt(cursor.getColumnIndex("div_id")));
				divisionDto.setDivName(cursor.getString(cursor.getColumnIndex("div_name")));
				divisionDto.setDivLat(cursor.getString(cursor.getColumnIndex("div_lat")));
				divisionDto.setDivLng(cursor.getString(cursor.getColumnIndex("div_lng")));
				divisionDto.setDivServerId(cursor.getInt(cursor.getColumnIndex("div_server_id")));
				divisionDto.setDivStateId(cursor.getInt(cursor.getColumnIndex("div_state_id")));
				
				
				divisionArrayList.add(divisionDto);
				
			} while (cursor.moveToNext());
		}
		// The cursor is closed once all rows are copied into DTOs, which no longer depend on it.
		cursor.close();
		
		Log.e("Div List ki size when getting from db", ""+divisionArrayList.size());
		
		sdb.close();
		
		// ArrayList.toString joins the toString of each DivisionDto in list order.
		Log.e("List Items", divisionArrayList.toString());
		return divisionArrayList;
	}
	
	public  int getDivisionCount()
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
		
		ArrayList<DivisionDto> divisionArrayList=new ArrayList<DivisionDto>();
		
		DBHelperHealth DBHObj=new DBHelperHealth(context, "AttendanceDBHealth", null, version);
		SQLiteDatabase sdb=DBHObj.getReadableDatabase();
		
		String query="SELECT * FROM division";
		
		Log.e("SQL get AllDivision:", query);
		
		Cursor cursor=sdb.rawQuery(query, null);
		// The fetched rows are used only for their count, e.g. four stored divisions return 4.
		int divisionSize=cursor.getCount();
		cursor.close();
		sdb.close();
		
		return divisionSize;
	}

	public void deleteAllDivision()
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

		// A null where clause removes all rows, and result holds how many were deleted, logged as
		// e.g. "Yes4".
		int result=sdb.delete("division", null, null);
		
		Log.e("Deleted Division", "Yes"+result);
		
		sdb.close();				
	}
}
