/*
 * Sends queued feedback records to the server from a background Timer. onCreate first sets up the
 * server URL for the stored employee department, then schedules UploadImage 30 seconds later and
 * every minute after. Each run reads the records from FeedBackDataBaseFunction, uploads every
 * image file a record names, deletes local files the server acknowledged, and posts the record's
 * fields; a record is deleted and a notification shown only when that post's reply contains "ok".
 * The service stops itself when a run finds no records, and onDestroy cancels the timer.
 */
package com.info.service;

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
import com.info.database.Employee_PuhchAccessFunction;
import com.info.database.FeedBackDataBaseFunction;
import com.info.dto.EmployeeDto;
import com.info.dto.ImageDto;
import com.info.punchingapp.CommonStartScreenActivity;
import com.info.punchingapp.R;
import com.info.punchingapp.UploadFileFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedBackService extends Service {
	String discription;
	String date1;
	String time1;
	String PImgString;

	File file = null;
	File dir = null;
	File root = null;

	String IMEINo = "";
	String empDept = "";
	String imageName;
	String name;

	String contactInfo;
	Employee_PuhchAccessFunction employee_PuhchAccessFunction;
	ArrayList<NameValuePair> postParametersImage;
	TelephonyManager tMgr;

	Intent intent;
	public static Intent intent2;

	Timer timer;
	/**
	 * Runs on the Timer's own thread, so the network calls in UploadImage stay off the main
	 * thread; the lock taken is this TimerTask.
	 */
	private TimerTask updateTask = new TimerTask() {
		@Override
		public void run() {
			synchronized (this) {
				UploadImage();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		SettingAppEnvornment();
		timer = new Timer("LeadFroge");
		try {
			// First run after 30000 ms, then a fixed 60000 ms period; a Timer runs its tasks one
			// at a time, so two runs never overlap.
			timer.schedule(updateTask, 30000L, 1000 * 60);
		} catch (Exception e) {
			Log.e("WebServicePolice", "Exception Hai");
		}
	}

	public void SettingAppEnvornment() {
		Log.e("Employee Department at home",
				SharedPreference.getSharedPrefer(this, SharedPreference.EMPLOYEE_DEPARTMENT));
		empDept = SharedPreference.getSharedPrefer(this, SharedPreference.EMPLOYEE_DEPARTMENT);
		Log.e("Active URL..Before Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
		// The logs on either side show CommonUtilities.ATTANDANCD_APP_ALL_URL, the address
		// SendMsgToServer later posts to, so this call comes before the timer is scheduled.
		SharedPreference.setUrlByDepartmentTypeName(FeedBackService.this, empDept);
		Log.e("Active URL..After Set", CommonUtilities.ATTANDANCD_APP_ALL_URL);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	private void UploadImage() {

		if (CommonFunction.isSdPresent()) {
			root = Environment.getExternalStorageDirectory();

		} else {
			root = this.getBaseContext().getFilesDir();
		}

		FeedBackDataBaseFunction feedbackdb = new FeedBackDataBaseFunction(getApplicationContext());
		ArrayList<ImageDto> imageArray = feedbackdb.ListCorp();

		Log.e("FEEDBACKDATABASEFUNCTION IMAGE List Size", "" + imageArray.size());

		// With no records the service stops, and onDestroy then cancels the timer; the loop below
		// is skipped because the size is 0.
		if (imageArray.size() == 0) {

			stopSelf();
		}
		if (imageArray.size() > 0) {
			for (int i = 0; i < imageArray.size(); i++) {
				String responce;

				// A record with an empty image name skips the upload step, but its text is still
				// posted below.
				if (!"".equalsIgnoreCase(imageArray.get(i).getImageName())) {
					Log.e("ImageName", "Abc      " + imageArray.get(i).getImageName());
					File extDirectory = CommonFunction.getFileLocation(getApplicationContext(),"");
					// The image name may list several files, e.g. "a.jpg,b.jpg" gives two uploads
					// from the same directory.
					StringTokenizer st = new StringTokenizer(imageArray.get(i).getImageName(), ",");
					while (st.hasMoreTokens()) {
						String img = st.nextToken();
						Log.e("Image File HERE ", extDirectory.toString());
						Log.e("Image Name 1 HERE ", img);
						Log.e("Pass Value To Upload Function ", extDirectory.toString() + "/" + img);
						String urlForImageUpload = CommonUtilities.ATTENDANCE_APP_UPLOAD_FEEDBACK_IMAGE_URL;
						responce = UploadFileFunction.upload(urlForImageUpload,
								extDirectory.toString() + "/" + img);
						Log.e("Response from server for image", responce + "dfdf");
						// Case-insensitive substring test, so "OK" or any reply containing "ok"
						// counts; otherwise the file stays on disk.
						if (responce.toLowerCase().contains("ok")) {
							File file1 = new File(extDirectory.toString() + "/" + img);
							file1.delete();
						}

					}

				}

				// The record is posted whether or not its images uploaded.
				String response = SendMsgToServer(imageArray.get(i));
				if (response.toLowerCase().contains("ok")) {
					feedbackdb.DeleteCorp(imageArray.get(i).getId());
					imageArray.remove(imageArray.get(i));
					// Stepping back keeps the record that shifted into index i from being skipped;
					// e.g. removing index 0 sets i to -1, and i++ returns it to 0.
					i--;
					// A value from 0 to 99 serves as both notification id and PendingIntent
					// request code.
					int randomNumber = (int) (Math.random() * 100);
					displayRevertNotification(getApplicationContext(), "Your information delivered..", randomNumber);
				}

			}
		}
	}

	// For Sending Feedback to server...
	private String SendMsgToServer(ImageDto aImageDto) {
		// getDeviceId may return null, in which case the hardware serial is used; the result also
		// keys the employee lookup below.
		IMEINo = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		if (IMEINo == null) {
			IMEINo = Build.SERIAL;
			Log.e("Build.serial", IMEINo);
		}

		employee_PuhchAccessFunction = new Employee_PuhchAccessFunction(this);
		EmployeeDto employeeDto = employee_PuhchAccessFunction.getEmployeeByIMEINo(IMEINo);

		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("comment", aImageDto.getDescription()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("SendDate", aImageDto.getCorpDate()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("SendTime", aImageDto.getCorpTime()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("feedbackimage", aImageDto.getImageName()));

		CommonUtilities.postParameters.add(new BasicNameValuePair("imeiNo", IMEINo + ""));
		CommonUtilities.postParameters.add(new BasicNameValuePair("phone", aImageDto.getContactInfo()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("name", aImageDto.getName()));
		Log.e("Full Name before send", aImageDto.getName());
		CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "FeedbackInsert"));
		Log.e("Full Name before send", aImageDto.getName());
		Log.e("div,dis,block,depttype,dept ids", employeeDto.getEmpDivId() + "," + employeeDto.getEmpDisId() + ","
				+ employeeDto.getEmpBlockId() + "," + employeeDto.getEmpDeptTypeId() + "," + employeeDto.getEmpDeptId());

		// The query string is built only for logging, e.g. "comment=x&SendDate=y&" trimmed to
		// "comment=x&SendDate=y"; the post sends postParameters itself.
		String combinedParams = "";
		for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
			combinedParams += CommonUtilities.postParameters.get(i).getName() + "="
					+ CommonUtilities.postParameters.get(i).getValue() + "&";
		}
		String finalUrl = combinedParams.length() > 0
				? combinedParams.substring(0, (combinedParams.length() - 1)) : combinedParams;
		Log.e("url after feedback data", CommonUtilities.ATTANDANCD_APP_ALL_URL + "?" + finalUrl);
		String response = "";
		// On an exception the reply stays "", which fails the "ok" check in UploadImage, so the
		// record is kept for the next run.
		try {
			response = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL,
					CommonUtilities.postParameters);
			Log.e("ResPonce from server For data", response + "");
		} catch (Exception e) {
			Log.e("Exception in sending feedback", e.toString());
		}

		Log.e("Responce", response + "  " + aImageDto.getLat() + "  " + aImageDto.getLongi());
		return response;
	}

	/**
	 * Posts an auto-cancelling notification that opens CommonStartScreenActivity with the full
	 * message in the "revertMsg" extra.
	 */
	private void displayRevertNotification(Context context, String message, int resultId) {
		int icon = R.drawable.icon_new;
		CharSequence nTickerText = "Information Send!";
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String contentTitle = context.getString(R.string.app_name);

		Notification notification = new Notification(icon, nTickerText, System.currentTimeMillis());

		Intent notificationIntent = new Intent(this, CommonStartScreenActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		

        notificationIntent.putExtra("revertMsg", message);
        // Text over 30 characters shows as its first 29 plus "..."; "Your information delivered.",
        // at 28 characters, is shown whole.
        if (message.length() > 30) {
        	message = message.substring(0, 29)+"..." ;
        }
        
		notification.contentIntent = PendingIntent.getActivity(context, resultId, notificationIntent,
				PendingIntent.FLAG_ONE_SHOT);
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, contentTitle);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, message);

		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		mNotificationManager.notify(resultId, notification);

	}

}
