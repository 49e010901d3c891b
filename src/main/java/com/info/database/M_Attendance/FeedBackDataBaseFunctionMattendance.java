/*
 * Stores, lists and deletes feedback records in the image table of the attendance database. Each
 * method builds a new DBHelperMattendance, opens it for writing, does one operation and closes it,
 * so no connection is held between calls. The version passed to the helper is the app's version
 * code. As a result, the first call after an update to a higher version code runs the helper's
 * onUpgrade, which leaves this table's rows in place. The methods share no state, except that
 * ListCorp keeps its cursor in a field.
 */
package com.info.database.M_Attendance;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.ImageDto;

import java.util.ArrayList;

public class FeedBackDataBaseFunctionMattendance {
    /**
     * Only ListCorp assigns this field. It points to a new cursor on each call and is closed
     * before that call returns.
     */
    Cursor cursor;
    Context context;

    public FeedBackDataBaseFunctionMattendance(Context ctx) {
        this.context = ctx;
    }

    public void Add(ImageDto ImageDto) {
        // Stays 0 if the package lookup fails. SQLiteOpenHelper rejects a version below 1, so the
        // helper call would then throw.
        int verCode = 0;
        try { // get verion code of application
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        // The name argument is null because the helper ignores it and always opens the same
        // database file.
        DBHelperMattendance dbHelper = new DBHelperMattendance(context, null,
                null, verCode);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Every ImageDto field goes into a column named by a literal that must match onCreate's
        // image table. id is left out, so SQLite assigns the next rowid.
        ContentValues values = new ContentValues();
        values.put("Description", ImageDto.getDescription());
        values.put("CorpDate", ImageDto.getCorpDate());
        values.put("CorpTime", ImageDto.getCorpTime());
        values.put("lat", ImageDto.getLat());
        values.put("longi", ImageDto.getLongi());
        values.put("ImageName", ImageDto.getImageName());
        values.put("ContactInfo", ImageDto.getContactInfo());
        values.put("FullName", ImageDto.getName());
        values.put("VideoName", ImageDto.getVedioName());
        values.put("AudioName", ImageDto.getAudioPath());
        values.put("CateId", ImageDto.getCategory());
        values.put("DepartmentTypeId", ImageDto.getDepartmentTypeId());
        values.put("FeedsbackCategoryId", ImageDto.getFeedsbackCategoryId());


        long l ;
        // insert returns the new row id, or -1 if the insert fails. The value is only logged, so a
        // failed insert is not reported to the caller.
        l = db.insert("ImageTable", null, values);
        Log.e("Insert record!", "" + l);

        db.close();
    }

    /**
     * Returns every row of the image table as ImageDto objects, in the order the query returns
     * them. An empty table gives an empty list.
     */
    public ArrayList<ImageDto> ListCorp() {
        ArrayList<ImageDto> arraylist = new ArrayList<ImageDto>();
        int verCode = 0;
        try { // get verion code of application
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        DBHelperMattendance dbHelper = new DBHelperMattendance(context, null,
                null, verCode);
        SQLiteDatabase db = dbHelper.getWritableDatabase();


        cursor = db.query("ImageTable", null, null, null, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    ImageDto cat = new ImageDto();

                    // getColumnIndex looks each column up by name, so this mapping does not depend
                    // on column order. It gets -1 if a column is missing.
                    cat.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    cat.setDescription(cursor.getString(cursor
                            .getColumnIndex("Description")));
                    cat.setCorpDate(cursor.getString(cursor
                            .getColumnIndex("CorpDate")));
                    cat.setCorpTime(cursor.getString(cursor
                            .getColumnIndex("CorpTime")));
                    cat.setLat(cursor.getString(cursor.getColumnIndex("lat")));
                    cat.setLongi(cursor.getString(cursor
                            .getColumnIndex("longi")));
                    cat.setImageName(cursor.getString(cursor
                            .getColumnIndex("ImageName")));
                    cat.setContactInfo(cursor.getString(cursor
                            .getColumnIndex("ContactInfo")));
                    cat.setCategory(cursor.getString(cursor
                            .getColumnIndex("CateId")));
                    cat.setVedioName(cursor.getString(cursor
                            .getColumnIndex("VideoName")));
                    cat.setAudioPath(cursor.getString(cursor
                            .getColumnIndex("AudioName")));
                    cat.setName(cursor.getString(cursor
                            .getColumnIndex("FullName")));
                    cat.setDepartmentTypeId(cursor.getString(cursor.getColumnIndex("DepartmentTypeId")));
                    cat.setFeedsbackCategoryId(cursor.getString(cursor.getColumnIndex("FeedsbackCategoryId")));

                    arraylist.add(cat);
                } while (cursor.moveToNext());
            }
        }
        Log.e("cursor size in list corp", "" + cursor.getCount());
        db.close();
        cursor.close();
        return arraylist;
    }

    /**
     * Deletes the row whose id equals the argument. An id that matches no row deletes nothing, and
     * the logged count is 0.
     */
    public void DeleteCorp(int id) {
        long ll = 0;
        int verCode = 0;
        try { // get verion code of application
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        DBHelperMattendance dbHelper = new DBHelperMattendance(context, null,
                null, verCode);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The id is passed as a bound argument, converted to text, instead of being joined into
        // the where clause.
        ll = db.delete("ImageTable", "id=?",
                new String[]{"" + id});
        Log.e("Deleted!", "" + ll);
        db.close();
    }

}
