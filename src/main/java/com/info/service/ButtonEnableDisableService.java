/*
 * Started service that, once onStart runs, schedules one delayed task to write a punch flag to
 * shared preferences and then stop itself; binding is refused.
 */
package com.info.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.info.common.SharedPreference;

public class ButtonEnableDisableService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		Log.e("onstart in service", "onstart in service");
		super.onStart(intent, startId);
		// The Handler attaches to the main thread's looper, where onStart runs, so the delayed
		// task also runs on the main thread.
		Handler handler = new Handler();
		// Re-enables punching three minutes after the service starts
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.e(" ButtonClickservice run method", " ButtonClickservice run method");
				SharedPreferences preference=getSharedPreferences("eattendance_file",Context.MODE_MULTI_PROCESS);  
				Editor editor=preference.edit();
				editor.putString(SharedPreference.IS_Enable_Punch,"yes");
				// commit writes synchronously, so the flag is saved before stopSelf ends the
				// service.
				editor.commit();
				stopSelf();
			}
		}, 180000);
	}

}
