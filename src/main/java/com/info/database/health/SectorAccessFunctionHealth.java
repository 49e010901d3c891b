/*
 * Maintains the "sector" table. addSector stores a sector's name, server id and parent block id.
 * getAllSectorByBlock returns the sectors of one block, getSectorCount counts every row and
 * deleteAllSector empties the table. As in the other table classes, each call reads the
 * versionCode, using 0 if the lookup throws, opens its own DBHelperHealth and closes the database
 * before returning.
 */
package com.info.database.health;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.SectorDto;

import java.util.ArrayList;

public class SectorAccessFunctionHealth {

	/**
	 * Set once by the constructor and used for both the version lookup and the helper.
	 */
	Context context;
	public SectorAccessFunctionHealth(Context context)
	{
		this.context=context;
	}
	
	public void addSector(SectorDto dto)
	{
		int version = 0;
		try 
		{
		    // When this throws, version stays 0 and the helper is built with 0.
		    version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} 
		catch (PackageManager.NameNotFoundException e)
		{
		    e.printStackTrace();
		}
		
		DBHelperHealth DBHObj=new DBHelperHealth(context, null, null, version);
		
		SQLiteDatabase sdb=DBHObj.getWritableDatabase();
		ContentValues values=new ContentValues();
		
		values.put("sector_name", dto.getSectorName());
		// block_server_id links a sector to its block and is the column getAllSectorByBlock
		// filters on.
		values.put("block_server_id", dto.getBlockId());
		
		// The DTO's sector id is stored as sector_server_id, and reads map it back through
		// setSectorId, so the DTO never carries a local row id.
		values.put("sector_server_id", dto.getSectorId());
		
		// Returns the new row id, or -1 when the row could not be added; the value is only logged.
		long result=sdb.insert("sector", null, values);
		
		Log.e("Insert Sector", ""+result);
		
		sdb.close();				
	}
	
	public  ArrayList<SectorDto> getAllSectorByBlock(int blockId)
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
		
		ArrayList<SectorDto> sectorArrayList=new ArrayList<SectorDto>();
		
		DBHelperHealth DBHObj=new DBHelperHealth(context, "AttendanceDBHealth", null, version);
		SQLiteDatabase sdb=DBHObj.getReadableDatabase();
		
		// blockId is appended as a number, e.g. 3 gives "SELECT * FROM sector where
		// block_server_id=3".
		String query="SELECT * FROM sector where block_server_id="+blockId;
		
		Log.e("SQL Sector by block:", query);
		
		Cursor cursor=sdb.rawQuery(query, null);
		// When no sector matches, moveToFirst is false and nothing is added.
		if(cursor.moveToFirst())
		{
		    do 
		    {
		    	SectorDto sectorDto=new SectorDto();
				
		    	sectorDto.setSectorId(cursor.getInt(cursor.getColumnIndex("sector_server_id")));
		    	sectorDto.setSectorName(cursor.getString(cursor.getColumnIndex("sector_name")));
		    	sectorDto.setBlockId(cursor.getInt(cursor.getColumnIndex("block_server_id")));
				
		    	sectorArrayList.add(sectorDto);
				
		    } while (cursor.moveToNext());
		}	
		
		Log.e("cursor size:",""+cursor.getCount());
		// a block without sectors yields an empty list
		if(!sectorArrayList.isEmpty())
		{
			// get(0) on an empty list would throw IndexOutOfBoundsException, so only the first
			// sector is logged, and only when one exists.
			Log.e("SectorID",""+sectorArrayList.get(0).getSectorId());
			Log.e("SectorName",""+sectorArrayList.get(0).getSectorName());
			Log.e("BlockServerId",""+sectorArrayList.get(0).getBlockId());
		}
		
		sdb.close();
		cursor.close();
		
		Log.e("List Size in get all districts", ""+sectorArrayList.size());
		
		return sectorArrayList;
		
	}
	
	public int getSectorCount()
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

		DBHelperHealth DBHObj=new DBHelperHealth(context, "AttendanceDBHealth", null, version);
		SQLiteDatabase sdb=DBHObj.getReadableDatabase();
		
		String query="SELECT * FROM sector";
		
		Log.e("SQL get AllBlock:", query);
		
		Cursor cursor=sdb.rawQuery(query, null);
		
		// The rows are fetched only to count them, e.g. five stored sectors return 5.
		int sectorCount=cursor.getCount();
		
		cursor.close();
		sdb.close();
		
		return sectorCount;
	}
	
	public void deleteAllSector()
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

		// A null where clause removes every sector, and result holds the number removed, logged as
		// e.g. "Yes5".
		int result=sdb.delete("sector", null, null);
		
		Log.e("Deleted Sector", "Yes"+result);
		
		sdb.close();				
	}
}
