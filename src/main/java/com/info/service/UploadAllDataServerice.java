/*
 * Uploads locally stored punches in batches on a repeating timer. onCreate reads the period in
 * minutes from preferences and schedules a Timer whose task hands off to the main thread, which
 * starts an AsyncTask that calls SendallPunch. SendallPunch packs the stored punches into a JSON
 * array, stopping once it passes 1800 characters, and when online uploadPunchRecordArray posts it;
 * each AttendanceLocal_Id in the JSON reply is deleted from the database, the outbox's static list
 * and adapter are rebuilt, and a broadcast goes to OutBoxActivity.OutBoxReciever. The service
 * stops when no punches remain, and onDestroy cancels the timer.
 */
package com.info.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.info.adapter.OutBoxPunchAdapter;
import com.info.common.CommonUtilities;
import com.info.common.SharedPreference;
import com.info.database.Employee_PuhchAccessFunction;
import com.info.dto.PunchDto;
import com.info.punchingapp.DashBoard;
import com.info.punchingapp.OutBoxActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class UploadAllDataServerice extends Service {

	/**
	 * Replaced by SendallPunch on each run; uploadPunchRecord indexes into it.
	 */
	ArrayList<PunchDto> punchList = new ArrayList<PunchDto>();
	Employee_PuhchAccessFunction dbAccessFunction;
	Timer timer;
	int delayTime;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("in service..", "inservice.. me");
		SharedPreferences preferences = getSharedPreferences("eattendance_file",
				Context.MODE_MULTI_PROCESS);
		// Minutes between runs; 10 when unset.
		delayTime = preferences.getInt(SharedPreference.DELAY_TIME_FOR_SERVICE, 10);
		callAsynchronousTask();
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

	public void callAsynchronousTask() {
		// Created in onCreate, so it posts to the main thread; each timer tick starts the
		// AsyncTask there instead of on the Timer thread.
		final Handler handler = new Handler();
		timer = new Timer();
		// With the default 10 the period is 10*60*1000 = 600000 ms and the first run is immediate;
		// the period must be positive, so a stored 0 or less makes schedule throw.
		TimerTask doAsynchronousTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@SuppressWarnings({ "unused", "unchecked" })
					public void run() {
						try {
							new sendPunchDataAsyncTask().execute("");
						} catch (Exception e) {
							Log.e("Exception ", "" + e.toString());
						}
					}
				});
			}
		};
		// execute every delayTime minutes
		timer.schedule(doAsynchronousTask, 0, delayTime * 60 * 1000);
	}

	/**
	 * SendallPunch always returns "", and neither hook adds work.
	 */
	class sendPunchDataAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			Log.e("send punch do in bg", "send punch do in bg");
			return SendallPunch();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	public String SendallPunch() {
		Log.e("in send all punch", "in send all punch");
		punchList.clear();
		dbAccessFunction = new Employee_PuhchAccessFunction(this);
		punchList = dbAccessFunction.getAllPunch();
		Log.e("Sendall Punch Records size", "" + punchList.size());
		if (punchList.size() > 0) {
			JSONArray js = new JSONArray();
			for (int i = 0; i < punchList.size(); i++) {
				try {
					PunchDto punch = punchList.get(i);
					JSONObject job = new JSONObject();
					job.accumulate("AttendanceLocal_Id", punchList.get(i).getPunchId());
					job.accumulate("AttendanceId", "0");
					job.accumulate("AttendanceMobileDateTime", punch.getPunchDateTime());
					job.accumulate("Lati", punch.getPunchLat());
					job.accumulate("Longti", punch.getPunchLng());
					job.accumulate("AttendanceStatus", punch.getPunchStatus() + "");
					job.accumulate("EmpId", punch.getPunchEmpId() + "");
					job.accumulate("ImeiNo", punch.getPunchIMEINo() + "");
					job.accumulate("DepartmentId", punch.getPunchEmpDeptId() + "");
					js.put(job);
					// The size check follows put, so the punch that pushes the text past 1800
					// characters is still sent; e.g. if one punch takes it from 1750 to 1890, that
					// punch is kept and the loop stops, and the rest go on a later tick.
					if (js.toString().length() < 1800) {
						Log.e("js", js.toString());
					} else {
						break;
					}
				} catch (Exception ex) {
				}
			}
			// Offline, nothing is posted and every punch waits for the next tick.
			boolean haveInternet = DashBoard.haveInternet(this);
			if (haveInternet) {
				uploadPunchRecordArray(js.toString());
			}
		}
		return "";
	}

	public String uploadPunchRecordArray(String punchStr) {
		String response = "";
		// Replaces the shared static list that other services also fill before posting.
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key", "InsertAttendanceJson"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("JsonString", punchStr));
		prepairURL();
		try {
			String empDept = SharedPreference.getSharedPrefer(this, SharedPreference.EMPLOYEE_DEPARTMENT);
			Log.e("Emp Dept at Upload punch service >L>>> ", "" + empDept);
			// The URL is logged right after this call and is then used for the post.
			SharedPreference.setUrlByDepartmentTypeName(this, empDept);
			Log.e("URL At Upload punch service >L>>> ", "" + CommonUtilities.ATTANDANCD_APP_ALL_URL);
			response = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL,
					CommonUtilities.postParameters);
			Log.e("ResPonce from server for punch ", "" + response);
			// stopSelf does not leave this method; parsing continues, and a reply that is not a
			// JSON array throws into the catch below, leaving every punch stored.
			if (response.contains("unavailable")) {
				stopSelf();
			}
			// Each object names one AttendanceLocal_Id the server accepted; only those punches are
			// deleted, so unlisted ones are resent later.
			JSONArray jsJsonArray = new JSONArray(response);
			for (int i = 0; i < jsJsonArray.length(); i++) {
				JSONObject jsJsonObject = jsJsonArray.getJSONObject(i);
				int id = jsJsonObject.getInt("AttendanceLocal_Id");
				dbAccessFunction.deletePunch(id);
				int punchCount = dbAccessFunction.getAllPunchCount();
				// The outbox list and adapter are static fields of OutBoxActivity, rebuilt after
				// every deletion from this background thread.
				OutBoxActivity.punchList = dbAccessFunction.getAllPunch();
				Log.e("OutBoxActivity.punchList size", "" + OutBoxActivity.punchList.size());
				OutBoxActivity.adapter = new OutBoxPunchAdapter(this, OutBoxActivity.punchList);
				OutBoxActivity.adapter.notifyDataSetChanged();
				Log.e("punch count", "punch count" + punchCount);
				// Explicit broadcast to OutBoxActivity.OutBoxReciever after each deletion.
				Intent intent = new Intent(UploadAllDataServerice.this, OutBoxActivity.OutBoxReciever.class);
				sendBroadcast(intent);
				// When the count reaches 0 the service stops and onDestroy cancels the timer.
				if (punchCount == 0) {
					Log.e("in stop service", "instop service");
					stopSelf();
				}
			}
		} catch (Exception e) {
			Log.e("exception", e.toString() + " Response " + response);
		}

		Log.e("Res", response);
		return response;
	}

	/**
	 * Builds the name=value query from the shared postParameters only to log it, e.g.
	 * "key=InsertAttendanceJson&JsonString=[...]" once the trailing "&" is cut.
	 */
	public void prepairURL() {
		String combinedParams = "";
		for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
			combinedParams += CommonUtilities.postParameters.get(i).getName() + "="
					+ CommonUtilities.postParameters.get(i).getValue() + "&";
		}
		String finalUrl = combinedParams.length() > 0
				? combinedParams.substring(0, (combinedParams.length() - 1)) : combinedParams;
		Log.e("url after punch data", CommonUtilities.ATTANDANCD_APP_ALL_URL + "?" + finalUrl);
	}

	/**
	 * Posts a single punch by index; needs dbAccessFunction and punchList already loaded by
	 * SendallPunch, and a position within punchList.
	 */
	public void uploadPunchRecord(int position) {
		PunchDto punch = punchList.get(position);
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		CommonUtilities.postParameters.add(new BasicNameValuePair("key", "InsertAttendance"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("AttendanceId", "0"));
		CommonUtilities.postParameters.add(new BasicNameValuePair("AttendanceMobileDateTime", punch.getPunchDateTime()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("Lati", punch.getPunchLat()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("Longti", punch.getPunchLng()));
		CommonUtilities.postParameters.add(new BasicNameValuePair("AttendanceStatus", punch.getPunchStatus() + ""));
		CommonUtilities.postParameters.add(new BasicNameValuePair("EmpId", punch.getPunchEmpId() + ""));
		CommonUtilities.postParameters.add(new BasicNameValuePair("ImeiNo", punch.getPunchIMEINo() + ""));
		CommonUtilities.postParameters.add(new BasicNameValuePair("DepartmentId", punch.getPunchEmpDeptId() + ""));

		String combinedParams = "";
		for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
			combinedParams += CommonUtilities.postParameters.get(i).getName() + "="
					+ CommonUtilities.postParameters.get(i).getValue() + "&";
		}
		String finalUrl = combinedParams.length() > 0
				? combinedParams.substring(0, (combinedParams.length() - 1)) : combinedParams;
		Log.e("url after punch data", CommonUtilities.ATTANDANCD_APP_ALL_URL + "?" + finalUrl);
		String response = "";
		try {
			response = CustomHttpClient.executeHttpPost(CommonUtilities.ATTANDANCD_APP_ALL_URL,
					CommonUtilities.postParameters);
			Log.e("ResPonce from server for punch ", "" + response);
		} catch (Exception e) {
			Log.e("exception", e.toString());
		}
		// Only a reply equal to "Ok" after trimming, ignoring case, counts; e.g. " ok\n" passes
		// but "ok done" does not. On failure the punch stays and only the outbox is refreshed.
		if (response.trim().equalsIgnoreCase("Ok")) {
			punchList.remove(position);
			dbAccessFunction.deletePunch(punch.getPunchId());
		}
		int punchCount = dbAccessFunction.getAllPunchCount();
		OutBoxActivity.punchList = dbAccessFunction.getAllPunch();
		Log.e("OutBoxActivity.punchList size", "" + OutBoxActivity.punchList.size());
		OutBoxActivity.adapter = new OutBoxPunchAdapter(this, OutBoxActivity.punchList);
		OutBoxActivity.adapter.notifyDataSetChanged();
		Log.e("punch count", "punch count" + punchCount);
		Intent intent = new Intent(UploadAllDataServerice.this, OutBoxActivity.OutBoxReciever.class);
		sendBroadcast(intent);
		if (punchCount == 0) {
			Log.e("in stop service", "instop service");
			stopSelf();
		}
	}
}
