// Stand-in for javiersantos' AppUpdater library (com.github.javiersantos.appupdater.AppUpdater): the
// store check finds no newer version, so nothing is shown.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.util.Log;

public class AppUpdater {

	private final Context context;

	public AppUpdater(Context context) {
		this.context = context;
	}

	public void start() {
		Log.i("AppUpdater", "no update found for " + context.getPackageName());
	}
}
