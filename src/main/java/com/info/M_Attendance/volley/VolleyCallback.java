/*
 * Callback with two success hooks, each receiving a single boolean result.
 */
package com.info.M_Attendance.volley;

public  interface VolleyCallback{
	public  void onSuccess(boolean argResult);
	public  void customOnSuccess(boolean argResult);
}
