// Stand-in for the BugSense crash reporting SDK (com.bugsense.trace.BugSenseHandler): no crash
// reporting service is used, so the session calls do nothing.
package com.bugsense.trace;

import android.content.Context;

public class BugSenseHandler {

	public static void initAndStartSession(Context context, String apiKey) {
	}

	public static void startSession(Context context) {
	}

	public static void closeSession(Context context) {
	}
}
