/*
 * Reads and writes contact rows in three local SQLite tables: top_contact,
 * table_local_dept_contacts and contact. Each public method stands alone: it looks up the
 * installed package's versionCode, hands it with the stored Context to DBHelper to open a
 * database, runs one insert, count, select or delete, and closes the database before returning.
 * Top and department rows share one five-column shape and travel as TopContactDto, while contact
 * rows add block, district, division, department and state ids and travel as ContactDto. No
 * database handle or cursor outlives a call, so calls need no fixed order beyond inserting rows
 * before reading or counting them.
 */
package com.info.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dto.ContactDto;
import com.info.dto.TopContactDto;

import java.util.ArrayList;

/**
 * Holds only a Context, so it can be created cheaply wherever a Context is at hand. Each method
 * opens and closes its own database.
 */
public class Contact_TopContactAccessFunctions {

    /**
     * Used both to resolve the package name and versionCode and to construct each DBHelper, so it
     * must be non-null before any method is called.
     */
    Context context;

    public Contact_TopContactAccessFunctions(Context context) {
        this.context = context;
    }

    /**
     * Inserts one row into top_contact from the DTO's number, designation, name and server id. It
     * does not check for duplicates, so calling it twice with the same DTO adds two rows unless
     * the table schema forbids that.
     */
    public void addTopContact(TopContactDto topContact) {
        // Stays 0 if the package lookup fails, because the exception is only printed, and that 0
        // is still passed on to DBHelper as the version.
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A writable handle is needed for insert. It is closed at the end of the method, so
        // nothing is held between calls.
        SQLiteDatabase db = new DBHelper(context, null, null, version).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("con_contact_no", topContact.getContactNumber());
        values.put("con_designation", topContact.getContactDesignation());
        values.put("con_name", topContact.getContactName());
        values.put("con_server_id", topContact.getContactServerId());
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed. The result is
        // only logged and not reported to the caller.
        long result = db.insert("top_contact", null, values);
        Log.e("Insert Top Contact", "" + result);
        db.close();
    }

    /**
     * Inserts one row into contact with the four basic contact fields plus the department, block,
     * district, division and state ids used later for filtering.
     */
    public void addContact(ContactDto contact) {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SQLiteDatabase db = new DBHelper(context, null, null, version).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("con_contact_no", contact.getConContact());
        values.put("con_designation", contact.getConDesignation());
        values.put("con_name", contact.getConName());
        values.put("con_server_id", contact.getConServerId());
        // Each id column written here is the one that a later getAllContactBy... query filters on.
        // For example, a DTO with getConBlockId() == 12 is returned by getAllContactByBlock(12).
        values.put("dept_server_id", contact.getConDeptId());
        values.put("block_server_id", contact.getConBlockId());
        values.put("dis_server_id", contact.getConDistId());
        values.put("div_server_id", contact.getConDivId());
        // The state id is stored under div_state_id. None of the readers in this class reads that
        // column back, so ContactDto objects they build never have their state id set.
        values.put("div_state_id", contact.getConStateId());
        long result = db.insert("contact", null, values);
        Log.e("Insert Top Contact", "" + result);
        db.close();
    }


    /**
     * Same column mapping as addTopContact, but the row goes into table_local_dept_contacts. This
     * is why getAllDeptContacts can rebuild rows with TopContactDto.
     */
    public void addDeptContact(TopContactDto topContact) {
        Log.e("in add all dept contact", "in add all dept contact");
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SQLiteDatabase db = new DBHelper(context, null, null, version).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("con_contact_no", topContact.getContactNumber());
        values.put("con_designation", topContact.getContactDesignation());
        values.put("con_name", topContact.getContactName());
        values.put("con_server_id", topContact.getContactServerId());
        // The return value is -1 on failure and otherwise the new row id. It is only logged.
        long result = db.insert("table_local_dept_contacts", null, values);
        Log.e("Insert Dept Contact", "" + result);
        db.close();
    }

    /**
     * Counts top_contact rows by selecting them all and reading the cursor's row count. An empty
     * table gives 0.
     */
    public int getTopContactCount() {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<TopContactDto> allTops = new ArrayList();
        SQLiteDatabase db = new DBHelper(context, "AttendanceDB", null, version).getReadableDatabase();
        String selectQuery = "SELECT * FROM top_contact";
        Log.e("SQL get AllTop Contact:", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        // getCount walks the whole result set to size it, so the cost grows with the table.
        int count = cursor.getCount();
        Log.e("SQL get count", "" + count);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Counts rows in table_local_dept_contacts the same way getTopContactCount counts top_contact
     * rows. It returns 0 when the table is empty.
     */
    public int getDeptContactCount() {
        Log.e("in getcount all dept contact", "in getcount all dept contact");
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<TopContactDto> allDepts = new ArrayList();
        SQLiteDatabase db = new DBHelper(context, "AttendanceDB", null, version).getReadableDatabase();
        String selectQuery = "SELECT * FROM table_local_dept_contacts";
        Log.e("SQL get AllDept Contact:", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        Log.e("SQL get count", "" + count);
        cursor.close();
        db.close();
        return count;
    }


    /**
     * Builds one TopContactDto per top_contact row in cursor order. It returns an empty list,
     * never null, when the table has no rows.
     */
    public ArrayList<TopContactDto> getAllTopContact() {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<TopContactDto> allTops = new ArrayList();
        SQLiteDatabase db = new DBHelper(context, "AttendanceDB", null, version).getReadableDatabase();
        String selectQuery = "SELECT * FROM top_contact";
        Log.e("SQL get AllTop Contact:", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst is false on an empty result, so the do-while body, which assumes a current
        // row, runs only when at least one row exists.
        if (cursor.moveToFirst()) {
            do {
                TopContactDto topContact = new TopContactDto();
                topContact.setContactDesignation(cursor.getString(cursor.getColumnIndex("con_designation")));
                // con_id is read back but never written by the add methods, so its value comes
                // from the table itself.
                topContact.setContactId(cursor.getInt(cursor.getColumnIndex("con_id")));
                topContact.setContactName(cursor.getString(cursor.getColumnIndex("con_name")));
                topContact.setContactNumber(cursor.getString(cursor.getColumnIndex("con_contact_no")));
                topContact.setContactServerId(cursor.getInt(cursor.getColumnIndex("con_server_id")));
                allTops.add(topContact);
            } while (cursor.moveToNext());
        }
        // The database is closed before the cursor. The list is already fully built by this point,
        // so no cursor data is read after either close.
        db.close();
        cursor.close();
        Log.e("List Sizein All Top Contact", "" + allTops.size());
        return allTops;
    }

    /**
     * Mirrors getAllTopContact for table_local_dept_contacts. Each row maps into a TopContactDto,
     * and the method returns an empty list when there are no rows.
     */
    public ArrayList<TopContactDto> getAllDeptContacts() {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<TopContactDto> allDepts = new ArrayList();
        SQLiteDatabase db = new DBHelper(context, "AttendanceDB", null, version).getReadableDatabase();
        String selectQuery = "SELECT * FROM table_local_dept_contacts";
        Log.e("SQL get AllDept Contact:", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Empty-result guard as in getAllTopContact. Without it the getters would run with no
        // current row.
        if (cursor.moveToFirst()) {
            do {
                TopContactDto topContact = new TopContactDto();
                topContact.setContactDesignation(cursor.getString(cursor.getColumnIndex("con_designation")));
                topContact.setContactId(cursor.getInt(cursor.getColumnIndex("con_id")));
                topContact.setContactName(cursor.getString(cursor.getColumnIndex("con_name")));
                topContact.setContactNumber(cursor.getString(cursor.getColumnIndex("con_contact_no")));
                topContact.setContactServerId(cursor.getInt(cursor.getColumnIndex("con_server_id")));
                allDepts.add(topContact);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        Log.e("List Sizein All Top Contact", "" + allDepts.size());
        return allDepts;
    }

    /**
     * Returns every contact row whose div_server_id equals the argument, with all id fields filled
     * except the state id. If nothing matches, the list is empty.
     */
    public ArrayList<ContactDto> getAllContactByDivision(int diviSionServerId) {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<ContactDto> divCon = new ArrayList();
        SQLiteDatabase db = new DBHelper(context, "AttendanceDB", null, version).getReadableDatabase();
        // The int is concatenated straight into the SQL. For example, 7 yields "SELECT * FROM
        // contact where div_server_id=7". Because the parameter is an int, only a number can
        // appear there.
        String selectQuery = "SELECT * FROM contact where div_server_id=" + diviSionServerId;
        Log.e("SQL get All:", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Each matching row becomes a ContactDto. The filter column is copied too, so every
        // returned DTO's getConDivId() equals the argument.
        if (cursor.moveToFirst()) {
            do {
                ContactDto topContact = new ContactDto();
                topContact.setConDesignation(cursor.getString(cursor.getColumnIndex("con_designation")));
                topContact.setConId(cursor.getInt(cursor.getColumnIndex("con_id")));
                topContact.setConName(cursor.getString(cursor.getColumnIndex("con_name")));
                topContact.setConContact(cursor.getString(cursor.getColumnIndex("con_contact_no")));
                topContact.setConServerId(cursor.getInt(cursor.getColumnIndex("con_server_id")));
                topContact.setConBlockId(cursor.getInt(cursor.getColumnIndex("block_server_id")));
                topContact.setConDistId(cursor.getInt(cursor.getColumnIndex("dis_server_id")));
                topContact.setConDivId(cursor.getInt(cursor.getColumnIndex("div_server_id")));
                topContact.setConDeptId(cursor.getInt(cursor.getColumnIndex("dept_server_id")));
                divCon.add(topContact);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        Log.e("List Size in getallContactBydiv", "" + divCon.size());
        return divCon;
    }

    /**
     * Same row mapping as getAllContactByDivision, but filtered on dis_server_id. For example, 3
     * gives "SELECT * FROM contact where dis_server_id=3".
     */
    public ArrayList<ContactDto> getAllContactByDistrict(int districtServerId) {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<ContactDto> disCon = new ArrayList();
        SQLiteDatabase db = new DBHelper(context, "AttendanceDB", null, version).getReadableDatabase();
        // An id that matches no row gives an empty cursor, and so an empty list rather than an
        // error.
        String selectQuery = "SELECT * FROM contact where dis_server_id=" + districtServerId;
        Log.e("SQL get AllContact By District:", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ContactDto topContact = new ContactDto();
                topContact.setConDesignation(cursor.getString(cursor.getColumnIndex("con_designation")));
                topContact.setConId(cursor.getInt(cursor.getColumnIndex("con_id")));
                topContact.setConName(cursor.getString(cursor.getColumnIndex("con_name")));
                topContact.setConContact(cursor.getString(cursor.getColumnIndex("con_contact_no")));
                topContact.setConServerId(cursor.getInt(cursor.getColumnIndex("con_server_id")));
                topContact.setConBlockId(cursor.getInt(cursor.getColumnIndex("block_server_id")));
                topContact.setConDistId(cursor.getInt(cursor.getColumnIndex("dis_server_id")));
                topContact.setConDivId(cursor.getInt(cursor.getColumnIndex("div_server_id")));
                topContact.setConDeptId(cursor.getInt(cursor.getColumnIndex("dept_server_id")));
                disCon.add(topContact);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        Log.e("List Size in getContactByDistrict", "" + disCon.size());
        return disCon;
    }


    /**
     * Returns the total number of rows in contact, regardless of block, district, division or
     * department. An empty table gives 0.
     */
    public int getContactCount() {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<ContactDto> allCon = new ArrayList();
        SQLiteDatabase db = new DBHelper(context, "AttendanceDB", null, version).getReadableDatabase();
        String selectQuery = "SELECT * FROM contact";
        Log.e("SQL get AllContactCount:", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        // The count is taken before the cursor and database are closed. Reading it afterwards
        // would fail.
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Filters contact on block_server_id with the same mapping as the other contact readers. For
     * example, 12 builds "SELECT * FROM contact where block_server_id=12".
     */
    public ArrayList<ContactDto> getAllContactByBlock(int blockServerId) {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<ContactDto> blockCon = new ArrayList();
        SQLiteDatabase db = new DBHelper(context, "AttendanceDB", null, version).getReadableDatabase();
        // Only rows whose stored block id equals the argument match. Contacts inserted without a
        // block id hold NULL there, and NULL never equals any number in SQL.
        String selectQuery = "SELECT * FROM contact where block_server_id=" + blockServerId;
        Log.e("SQL get All Contact By Block:", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ContactDto topContact = new ContactDto();
                topContact.setConDesignation(cursor.getString(cursor.getColumnIndex("con_designation")));
                topContact.setConId(cursor.getInt(cursor.getColumnIndex("con_id")));
                topContact.setConName(cursor.getString(cursor.getColumnIndex("con_name")));
                topContact.setConContact(cursor.getString(cursor.getColumnIndex("con_contact_no")));
                topContact.setConServerId(cursor.getInt(cursor.getColumnIndex("con_server_id")));
                topContact.setConBlockId(cursor.getInt(cursor.getColumnIndex("block_server_id")));
                topContact.setConDistId(cursor.getInt(cursor.getColumnIndex("dis_server_id")));
                topContact.setConDivId(cursor.getInt(cursor.getColumnIndex("div_server_id")));
                topContact.setConDeptId(cursor.getInt(cursor.getColumnIndex("dept_server_id")));
                blockCon.add(topContact);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        Log.e("List Size in getContactByBlock", "" + blockCon.size());
        return blockCon;
    }

    /**
     * Filters contact on dept_server_id and maps each row as the other contact readers do. It
     * returns an empty list when no row matches.
     */
    public ArrayList<ContactDto> getAllContactByDepartment(int deptServerId) {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<ContactDto> deptCon = new ArrayList();
        SQLiteDatabase db = new DBHelper(context, "AttendanceDB", null, version).getReadableDatabase();
        // For example, deptServerId 5 yields "SELECT * FROM contact where dept_server_id=5".
        String selectQuery = "SELECT * FROM contact where dept_server_id=" + deptServerId;
        Log.e("SQL get All Contact By Department:", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ContactDto topContact = new ContactDto();
                topContact.setConDesignation(cursor.getString(cursor.getColumnIndex("con_designation")));
                topContact.setConId(cursor.getInt(cursor.getColumnIndex("con_id")));
                topContact.setConName(cursor.getString(cursor.getColumnIndex("con_name")));
                topContact.setConContact(cursor.getString(cursor.getColumnIndex("con_contact_no")));
                topContact.setConServerId(cursor.getInt(cursor.getColumnIndex("con_server_id")));
                topContact.setConBlockId(cursor.getInt(cursor.getColumnIndex("block_server_id")));
                topContact.setConDistId(cursor.getInt(cursor.getColumnIndex("dis_server_id")));
                topContact.setConDivId(cursor.getInt(cursor.getColumnIndex("div_server_id")));
                topContact.setConDeptId(cursor.getInt(cursor.getColumnIndex("dept_server_id")));
                deptCon.add(topContact);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        Log.e("List Size in getContactByBlock", "" + deptCon.size());
        return deptCon;
    }

    /**
     * Removes every row from top_contact. A null where clause matches all rows, and any DTOs built
     * earlier from those rows stay in memory.
     */
    public void deleteAllTopContact() {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SQLiteDatabase db = new DBHelper(context, null, null, version).getWritableDatabase();
        // The table itself and its schema are kept. Only its rows go, so addTopContact can refill
        // it straight away.
        db.delete("top_contact", null, null);
        db.close();
    }

    /**
     * Clears table_local_dept_contacts entirely, the counterpart of addDeptContact.
     * getDeptContactCount returns 0 afterwards.
     */
    public void deleteAllDeptContact() {
        Log.e("in delete all dept contact", "in delete all dept contact");
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SQLiteDatabase db = new DBHelper(context, null, null, version).getWritableDatabase();
        db.delete("table_local_dept_contacts", null, null);
        db.close();
    }


    /**
     * Deletes every row of contact, so each getAllContactBy... method returns an empty list until
     * addContact is called again.
     */
    public void deleteAllContact() {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SQLiteDatabase db = new DBHelper(context, null, null, version).getWritableDatabase();
        // The value from delete is only logged, prefixed with "Yes". Callers get no indication of
        // how many rows went.
        long result = db.delete("contact", null, null);
        Log.e("Deleted Contact", "Yes" + result);
        db.close();

    }


}
