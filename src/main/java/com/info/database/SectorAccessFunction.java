/*
 * Manages the sector table, where each sector belongs to a block through block_server_id.
 * addSector writes one row, getAllSectorByBlock returns the sectors of a single block,
 * getSectorCount counts all rows, and deleteAllSector empties the table. Each call fetches the
 * installed version code, creates a DBHelper, does its work and closes the database. The calls
 * share no state besides the context.
 */
package com.info.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.SectorDto;

import java.util.ArrayList;

public class SectorAccessFunction {
	
	Context context;
	public SectorAccessFunction(Context c) {
	
	this.context=c;
	}
	
	public void addSector(SectorDto sectordto) {
		int versionCode=0;
		try {
			
	versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		DBHelper attendDB = new DBHelper(context, null,
				null, versionCode);
		SQLiteDatabase attendDBmdb = attendDB.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		
		values.put("sector_name", sectordto.getSectorName());
		// The block id and the sector's own id are stored under block_server_id and
		// sector_server_id. getAllSectorByBlock filters on and reads back these same columns.
		values.put("block_server_id", sectordto.getBlockId());
		values.put("sector_server_id", sectordto.getSectorId());
		
		// -1 here means the insert failed. It is only logged, so the caller is not told.
		long Rowid=attendDBmdb.insert("sector", null, values);
		Log.e("Insert Sector",""+Rowid);
		attendDBmdb.close();
		
	
	}
	
	public ArrayList<SectorDto> getAllSectorByBlock(int blockId) {
		int versionCode=0;
		try {
			
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
						
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
		ArrayList<SectorDto> sectorList = new ArrayList<SectorDto>();
		
		DBHelper attendDB = new DBHelper(context, "AttendanceDB", null, versionCode);
		SQLiteDatabase attendDBmdb = attendDB.getReadableDatabase();
		// The int is concatenated directly, so blockId 3 gives SELECT * FROM sector where
		// block_server_id=3.
		String GETDATA = "SELECT * FROM sector where block_server_id="+blockId;
		Log.e("SQL Sector by block:", GETDATA);
		Cursor cursor = attendDBmdb.rawQuery(GETDATA, null);
		if (cursor.moveToFirst()) {
			do {
				SectorDto sector = new SectorDto();
				// The DTO's sector id is filled from the sector_server_id column that addSector
				// wrote.
				sector.setSectorId(cursor.getInt(cursor.getColumnIndex("sector_server_id")));				
				sector.setSectorName(cursor.getString(cursor.getColumnIndex("sector_name")));
				sector.setBlockId(cursor.getInt(cursor.getColumnIndex("block_server_id")));				
				sectorList.add(sector);
				
			} while (cursor.moveToNext());
		}
		// Logged on every call, including an empty result, where it shows 0.
		Log.e("cursor size:",""+cursor.getCount());
		
		// a block without sectors has no first entry to log
		if (!sectorList.isEmpty()) {
			Log.e("SectorID",""+sectorList.get(0).getSectorId());
			
			Log.e("SectorName",""+sectorList.get(0).getSectorName());
			
			Log.e("BlockServerId",""+sectorList.get(0).getBlockId());
		}
		attendDBmdb.close();
		cursor.close();
		Log.e("List Size in get all districts", ""+sectorList.size());
		
		
		return sectorList;
	}
	public int getSectorCount() {
		int versionCode=0;
		
		try {
			
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
						
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
		DBHelper attendDB = new DBHelper(context, "AttendanceDB", null, versionCode);
		SQLiteDatabase attendDBmdb = attendDB.getReadableDatabase();
		String GETDATA = "SELECT * FROM sector";
		Log.e("SQL get AllBlock:", GETDATA);
		Cursor cursor = attendDBmdb.rawQuery(GETDATA, null);
		// Counts every sector in the table, not just those of one block.
		int count = cursor.getCount();
		cursor.close();
		attendDBmdb.close();
		return count;
		
	}

	public void deleteAllSector() {
		int versionCode=0;
		
		try {
			
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
						
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
		DBHelper attendDB = new DBHelper(context, null, null, versionCode);
		SQLiteDatabase attendDBmdb = attendDB.getWritableDatabase();
		// A null where clause deletes all sectors, and the removed count follows Yes in the log.
		Log.e("Deleted Sector", "Yes"+attendDBmdb.delete("sector", null, null));
		
		attendDBmdb.close();
		
	}
	
	
}
