/*
 * Service with no behavior of its own; onBind returns null, so binding is refused.
 */
package com.info.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UploadRegistrationDataService extends Service {

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

}
