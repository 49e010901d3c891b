/*
 * Static helpers that each show a single-button alert with the given message, titled from string
 * resources. They differ in what OK does and in whether the dialog can be dismissed another way.
 * Some finish the calling Activity and one only dismisses. The first three call
 * setCancelable(false) on the shown dialog, so back-press cannot close them.
 */
package com.info.punchingapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CommanDialog {

	/**
	 * On OK, con is cast to Activity and finished, so callers must pass an Activity. An
	 * application context would fail the cast and also cannot host the dialog window.
	 */
	public static void AboutBox1(String message,final Context con) {
		new AlertDialog.Builder(con)
			.setTitle(con.getResources().getString(R.string.alert))
		    .setMessage(message)
		    .setPositiveButton(con.getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					((Activity)con).finish();
					
				}
			})
			.show().setCancelable(false);
	}


	/**
	 * OK only dismisses the dialog and con is never cast, so any Context able to show a dialog
	 * works.
	 */
	public static void AboutBoxWithoutActivityFinish(String message,Context con){
		new AlertDialog.Builder(con)
			.setTitle(con.getResources().getString(R.string.alert))
		    .setMessage(message)
		    .setPositiveButton(con.getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})		    
			.show().setCancelable(false);
	}
	
	/**
	 * Dismisses the dialog before finishing, so its window is closed before the Activity goes
	 * away.
	 */
	public static void AboutBoxWithoutActivityFinishActivity(String message,final Context con){
		new AlertDialog.Builder(con)
			.setTitle(con.getResources().getString(R.string.alert))
		    .setMessage(message)
			.setPositiveButton(con.getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					((Activity)con).finish();
				}

				})		    
			.show().setCancelable(false);
	}
	
	/**
	 * Left cancelable, so back-press closes the dialog without finishing the Activity; only OK
	 * finishes it.
	 */
	public static void AboutBoxWithFinishActivity(String message,final Context con){
		new AlertDialog.Builder(con)
			.setTitle(con.getResources().getString(R.string.alert))
		    .setMessage(message)
				.setPositiveButton(con.getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity)con).finish();
					}

				})
			.show();
	}
	
	/**
	 * Behaves like AboutBoxWithFinishActivity, but the title comes from the notification string
	 * instead of the alert string.
	 */
	public static void AboutBoxWithNotificationAndFinishActivity(String message,final Context con){
		new AlertDialog.Builder(con)
			.setTitle(con.getResources().getString(R.string.notification))
		    .setMessage(message)
				.setPositiveButton(con.getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity)con).finish();
					}

				})
			.show();
	}
	
}
