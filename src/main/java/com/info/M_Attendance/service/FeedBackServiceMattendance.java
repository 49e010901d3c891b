/*
 * Runs as a started background service that drains a local queue of feedback records. A Timer
 * fires 30 seconds after creation and then every 60 seconds, and each run reads the queued records
 * from FeedBackDataBaseFunctionMattendance. For each record it first uploads every listed image
 * file and deletes each local file the server accepts, then posts the record's fields to the
 * department handler. A record is removed from the queue, and a notification shown, only when that
 * post answers with "ok". When a run finds the queue empty the service stops itself, and onDestroy
 * cancels the timer.
 */
package com.info.M_Attendance.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.info.common.CommonFunction;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.M_Attendance.Employee_PuhchAccessFunctionMattendance;
import com.info.database.M_Attendance.FeedBackDataBaseFunctionMattendance;
import com.info.dto.ImageDto;
import com.info.punchingapp.CommonStartScreenActivity;
import com.info.punchingapp.R;
import com.info.punchingapp.UploadFileFunction;
import com.info.service.CustomHttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedBackServiceMattendance extends Service {

	Timer timer;
	File file = null;
	File dir = null;
	String discription, contactInfo, name, PImgString, imageName;
	File root = null;
	Intent intent;
	public static Intent intent2;

	TelephonyManager tMgr;
	Employee_PuhchAccessFunctionMattendance employee_PuhchAccessFunction;

	ArrayList<NameValuePair> postParametersImage;
	String IMEINo = "", time1, date1, empDept = "";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
		// Timer runs its task on its own background thread, so the uploads and network posts stay
		// off the main thread.
		timer = new Timer("LeadFroge");
		try {
			timer.schedule(updateTask, 30000L, 60000L);
		} catch (Exception e) {
			Log.e("WebServicePolice", "Exception Hai");
		}
	}

	@Override
	public void onDestroy() {
		// Cancelling here stops further runs once the service ends, including after the stopSelf
		// call made when the queue is empty.
		timer.cancel();
		super.onDestroy();
	}

	/* setting url by department type name by using shared preference */
	public void SettingAppEnvornment() {
		Log.e("Employee Department at home", SharedPreference.getSharedPrefer(FeedBackServiceMattendance.this, SharedPreference.EMPLOYEE_DEPARTMENT));
		empDept = SharedPreference.getSharedPrefer(FeedBackServiceMattendance.this, SharedPreference.EMPLOYEE_DEPARTMENT);
		Log.e("Active URL..Before Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
		// Hands the stored department name to setUrlByDepartmentTypeName; the logs on either side
		// print CommonUtilities.ATTANDANCD_APP_ALL_URL to show the change.
		SharedPreference.setUrlByDepartmentTypeName(FeedBackServiceMattendance.this, empDept);
		Log.e("Active URL..After Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
	}

	private TimerTask updateTask = new TimerTask() {

		public void run() {
			// The lock taken here is the TimerTask itself, not the service.
			synchronized (this) {
				UploadImage();
			}

		}
	};


	private void UploadImage() {
		if (CommonFunction.isSdPresent()) {
			root = Environment.getExternalStorageDirectory();
		} else {
			root = getBaseContext().getFilesDir();
		}

		FeedBackDataBaseFunctionMattendance feedBackDataBaseFunction = new FeedBackDataBaseFunctionMattendance(getApplicationContext());

		ArrayList<ImageDto> highLowList = feedBackDataBaseFunction.ListCorp();
		Log.e("FEEDBACKDATABASEFUNCTION IMAGE List Size", "" + highLowList.size());
		// An empty queue ends the service; the size check below keeps the rest of the method from
		// doing anything in that case.
		if (highLowList.size() == 0) {
			stopSelf();
		}
		if (highLowList.size() > 0) {

			for (int i = 0; i < highLowList.size(); i++) {

				// An empty image name means the record has no attachments, so only the database
				// post below is made.
				if (!("".equalsIgnoreCase(highLowList.get(i).getImageName()))) {
					Log.e("ImageName", "Abc      " + highLowList.get(i).getImageName());
					File uploadDest1 = CommonFunction.getFileLocation(getApplicationContext(), "");

					// Image names are comma separated, so "a.jpg,b.jpg" uploads <dir>/a.jpg and
					// then <dir>/b.jpg, each in its own request.
					StringTokenizer tokens = new StringTokenizer(highLowList.get(i).getImageName(), ",");
					while (tokens.hasMoreTokens()) {
						String imgName = tokens.nextToken();
						Log.e("Image File HERE ", uploadDest1.toString());
						Log.e("Image Name 1 HERE ", imgName);
						Log.e("Pass Value To Upload Function ", uploadDest1.toString() + "/" + imgName);
						String response = UploadFileFunction.upload(CommonUtilities.ATTENDANCE_APP_UPLOAD_FEEDBACK_IMAGE_URL, uploadDest1.toString() + "/" + imgName);
						Log.e("Response from server for image feedback", response + "dfdf");
						// Any response containing "ok" in any letter case counts as success; after
						// any other response the file stays on disk.
						if (response.toLowerCase().contains("ok")) {
							File file = new File(uploadDest1.toString() + "/" + imgName);
							file.delete();
						}
					}
				}

				// data send to server
				String resp = SendMsgToServer(highLowList.get(i));
				// Without an "ok" the record stays in the database and is sent again on the next
				// timer run. A failed post returns an empty string, so that record is kept too.
				if (resp.toLowerCase().contains("ok")) {
					feedBackDataBaseFunction.DeleteCorp(highLowList.get(i).getId());

					// A random id from 0 to 99 lets successive notifications usually appear
					// separately; a repeated id replaces the earlier notification.
					int i1 = (int) (Math.random() * 100);
					displayRevertNotification(getApplicationContext(), "Your information delivered..", i1);
				}
			}
		}
	}


	@SuppressLint("MissingPermission")
	private String SendMsgToServer(ImageDto ob) {

		// The device id identifies the sender; when the telephony service gives null, the hardware
		// serial is used instead.
		IMEINo = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

		if (IMEINo == null) {
			// no IMEI available, fall back to the device serial number

			IMEINo = Build.SERIAL;
			Log.e("Build.serial", IMEINo);
		}

		employee_PuhchAccessFunction = new Employee_PuhchAccessFunctionMattendance(this);

		employee_PuhchAccessFunction.getEmployeeByIMEINoAnganwadi(IMEINo);
		ArrayList<NameValuePair> postParameters = new ArrayList<>();
		postParameters.add(new BasicNameValuePair("comment", ob.getDescription()));
		postParameters.add(new BasicNameValuePair("SendDate", ob.getCorpDate()));
		postParameters.add(new BasicNameValuePair("SendTime", ob.getCorpTime()));
		postParameters.add(new BasicNameValuePair("feedbackimage", ob.getImageName()));
		postParameters.add(new BasicNameValuePair(
				"DepartmentTypeId", ob.getDepartmentTypeId()));
		postParameters.add(new BasicNameValuePair(
				"FeedbackCategoryId", ob.getFeedsbackCategoryId()));
		postParameters.add(new BasicNameValuePair("imeiNo",
				IMEINo + ""));
		postParameters.add(new BasicNameValuePair("phone",
				ob.getContactInfo()));
		postParameters.add(new BasicNameValuePair("name",
				ob.getName()));
		Log.e("getDepartmentTypeId>>>>>>>>>>", ob.getDepartmentTypeId());
		Log.e("getFeedsbackCategoryId>>>>>>>>>>", ob.getFeedsbackCategoryId());

		// Key chooses the action the handler performs.
		postParameters.add(new BasicNameValuePair("Key", "FeedbackInsert"));
		Log.e("Full Name before send", ob.getName());
		// The handler base URL is read from preferences on every call, so a department change
		// takes effect on the next post.
		String url = SharedPreference.getSharedPrefer(FeedBackServiceMattendance.this, SharedPreference.Angadwadi_DEPARTMENT_HANDLER) + "AttendanceHandler.ashx";
		Log.e("url for post feedback", url + "?");
		String resp = "";
		try {
			resp = CustomHttpClient.executeHttpPost(url, postParameters);
			Log.e("ResPonce from server For data", resp + "");

		} catch (Exception e) {
			Log.e("Exception in sending feedback", e.toString());
		}
		Log.e("Responce", resp + "  " + ob.getLat() + "  "
				+ ob.getLongi());

		return resp;

	}

	/**
	 * Creating notification
	 */
	@SuppressWarnings("deprecation")
	private void displayRevertNotification(Context context, String revertMessage, int notificationID) {
		int icon = R.drawable.icon_new;
		String shortMessage = "";
		NotificationManager notificationManager =
				(NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
		String msg = context.getString(R.string.app_name);
		Notification notification = new Notification(icon, "Information Send!", System.currentTimeMillis());

		Intent notificationIntent = new Intent(this, CommonStartScreenActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// basic information put in message format
		notificationIntent.putExtra("revertMsg", revertMessage);

		// Messages over 30 characters are cut to their first 29 plus "...", so 40 characters
		// become 32. The 28-character delivery message above is shown whole.
		if (revertMessage.length() > 30) {
			shortMessage = revertMessage.substring(0, 29) + "...";
		} else {
			shortMessage = revertMessage;
		}

		// Using the notification id as the request code keeps each notification's PendingIntent
		// separate, and FLAG_ONE_SHOT lets it be used once.
		PendingIntent contentIntent = PendingIntent
				.getActivity(context, notificationID, notificationIntent,
						PendingIntent.FLAG_ONE_SHOT);
		// The title is the app name and the text is the shortened message, both set through extras
		// because the deprecated constructor takes neither.
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, msg);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, shortMessage);
		notification.contentIntent = contentIntent;

		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(notificationID, notification);
	}


}
