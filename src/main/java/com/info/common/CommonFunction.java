package com.info.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.info.punchingapp.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens: message dialogs, the app folder on external storage,
 * image names, network and location checks and the date formats shown to the user.
 */
public class CommonFunction {

	/**
	 * Folder of the app on external storage. Files are read and written as <folder>/<name>.
	 */
	private static final String APP_FOLDER = "AttandanceApp";

	/**
	 * Message dialog titled R.string.alert; OK only dismisses it.
	 */
	public static void AboutBox(String message, Context con) {
		AboutBoxWithTitle(con.getResources().getString(R.string.alert), message, con);
	}

	/**
	 * Message dialog with the given title; OK only dismisses it.
	 */
	public static void AboutBoxWithTitle(String title, String message, Context con) {
		new AlertDialog.Builder(con)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(con.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.show();
	}

	/**
	 * Same as AboutBox.
	 */
	public static void AlertBox(String message, Context con) {
		AboutBox(message, con);
	}

	/**
	 * Message dialog whose OK finishes the activity. It cannot be closed with back.
	 */
	public static void AlertBoxWithFinishActivity(String message, final Activity act) {
		new AlertDialog.Builder(act)
			.setTitle(act.getResources().getString(R.string.alert))
			.setMessage(message)
			.setPositiveButton(act.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					act.finish();
				}
			})
			.show().setCancelable(false);
	}

	/**
	 * A new file name for a picture, from the current time, e.g. IMG_20180521_140500_123.jpg.
	 */
	public static String CreateImageName() {
		return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ENGLISH).format(new Date()) + ".jpg";
	}

	/**
	 * True when the string holds nothing usable: null, "", "null" or "(null)".
	 */
	public static boolean checkStringValidity(String string) {
		return ((string == null) || string.equalsIgnoreCase("")
				|| string.equalsIgnoreCase("null") || string.equalsIgnoreCase("(null)"));
	}

	/**
	 * Server date "yyyy-MM-dd" (the part before 'T') shown as "dd/MM/yyyy". Text in another
	 * format is returned as it is.
	 */
	public static String getConvertDate(String date) {
		return convert(date, "yyyy-MM-dd", "dd/MM/yyyy");
	}

	/**
	 * Server date "MM/dd/yyyy" (the part before ' ') shown as "dd/MM/yyyy". Text in another
	 * format is returned as it is.
	 */
	public static String getConvertDateNew(String date) {
		return convert(date, "MM/dd/yyyy", "dd/MM/yyyy");
	}

	/**
	 * Server time "HH:mm:ss" shown as "hh:mm a", e.g. "14:05:00" gives "02:05 PM". Text in another
	 * format is returned as it is.
	 */
	public static String getConvertTime(String time) {
		return convert(time, "HH:mm:ss", "hh:mm a");
	}

	/**
	 * Leave calendar date, "yyyy-MM-dd" with or without a time after 'T', shown as "dd/MM/yyyy".
	 */
	public static String getChangeDate(String date) {
		if (date == null) {
			return "";
		}
		return getConvertDate(date.split("T")[0]);
	}

	private static String convert(String value, String fromPattern, String toPattern) {
		if (value == null) {
			return "";
		}
		try {
			Date date = new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(value.trim());
			return new SimpleDateFormat(toPattern, Locale.ENGLISH).format(date);
		} catch (ParseException e) {
			Log.e("Date convert", value + " " + e.toString());
			return value;
		}
	}

	/**
	 * The file name inside the app folder on external storage; "" gives the folder itself. The
	 * folder is created when missing.
	 */
	public static File getFileLocation(Context context, String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), APP_FOLDER);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		if (name == null || name.equals("")) {
			return dir;
		}
		return new File(dir, name);
	}

	/**
	 * The folder AttandanceApp/<folder> on the SD card, or in the app's files when there is no SD
	 * card (as PlayVideoActivity reads it). Created when missing.
	 */
	public static File getFileLocationTutorial(Context context, String folder) {
		File base = isSdPresent() ? Environment.getExternalStorageDirectory() : context.getFilesDir();
		File dir = new File(new File(base, APP_FOLDER), folder);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * The folder of the downloaded tutorial videos, AttandanceApp/TutorialVideo.
	 */
	public static File getFileLocationOfVideos(Context context) {
		return getFileLocationTutorial(context, "TutorialVideo");
	}

	public static boolean haveInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isSdPresent() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Writes the bitmap as JPEG into getFileLocation(context, fileName).
	 */
	public static void saveBitmap(Bitmap bitmap, Context context, String fileName) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(getFileLocation(context, fileName));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (Exception e) {
			Log.e("Problem in saveBitmap", e.toString());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Closes the stream, if any, logging a failure to close instead of throwing it.
	 */
	public static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The answer to a screen's own READ_PHONE_STATE request: granted, the screen is created again,
	 * now past its permission check; refused, it closes, as the launcher does. An interrupted
	 * request (no results) changes nothing.
	 */
	public static void onPhoneStatePermissionResult(Activity screen, int[] grantResults) {
		if (grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				screen.recreate();
			} else {
				screen.finish();
			}
		}
	}

	/**
	 * True when GPS or network location is switched on.
	 */
	public static boolean IsLocationServiceOn(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			return false;
		}
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}
}
