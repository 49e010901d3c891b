package com.info.common;

import org.apache.http.NameValuePair;

import java.util.ArrayList;

/**
 * Shared request body, server addresses and preference keys. The fields are not final:
 * SharedPreference.setUrlByDepartmentTypeName points the handler URLs at the department's own
 * handler. Until then they hold the attendance handler that the M_Attendance flows use.
 */
public class CommonUtilities {

	/**
	 * The form body of the next CustomHttpClient.executeHttpPost call. Callers rebuild it before
	 * every request, with the operation name under "Key" or "key".
	 */
	public static ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();

	// Host of the attendance handler (the address LoginActivityM_Attendance and
	// CommonStartScreenActivity store as the Anganwadi handler), over HTTPS, as the login sends the
	// password to it. The system property "attendance.handler" points it elsewhere, e.g. at a test server.
	public static String HANDLER_HOST = System.getProperty("attendance.handler", "https://attendance-portal.example/");
	// The survey handler, over HTTPS; the system property "survey.handler" points it elsewhere.
	public static String SURVEY_URL = System.getProperty("survey.handler", "https://app.example/") + "ESurvey.ashx";
	public static String ATTANDANCD_APP_BASE_URL = HANDLER_HOST + "AttendanceHandler.ashx";
	public static String ATTANDANCD_APP_ALL_URL = HANDLER_HOST + "AttendanceHandler.ashx";
	public static String ATTENDANCE_dIRECTORY_FOR_IMAGE = HANDLER_HOST;
	public static String ATTENDANCE_APP_UPLOAD_FEEDBACK_IMAGE_URL = HANDLER_HOST + "UploadFeedbackImage.ashx";
	public static String ATTENDANCE_APP_UPLOAD_GPF_IMAGE_HANDLER = HANDLER_HOST + "GpfDochandler.ashx";
	public static String ATTANDANCD_APP_UPLOAD_REGISTRATION_IMAGE_URL = HANDLER_HOST + "UploadEmployeeImageHandler.ashx";
	public static String ATTENDANCE_APP_DOWNLOAD_PASSPORT_IMAGE_URL = HANDLER_HOST + "id_card_image/";
	public static String ATTENDANCE_APP_DOWNLOAD_PASSPORT_IMAGE_URL_ANGANWADI = HANDLER_HOST + "id_card_image/";
	// Banner paths come with "~/" removed, so they follow the site root.
	public static String ATTENDANCE_DOWNLOAD_BANNER_URL = HANDLER_HOST;
	// News image names follow the site root.
	public static String IMAGEURL = HANDLER_HOST;

	// Values of punch_status, sent as AttendanceStatus.
	public static String PUNCH_ENTRY_STATUS = "enter";
	public static String PUNCH_EXIT_STATUS = "leave";

	// Preference keys.
	public static String TOP_CONTACT_VERSION = "top_contact_version";
	public static String IS_TOP_CONTACT_DOWNLOAD = "is_top_contact_download";
	public static String IS_DEPT_CONTACT_DOWNLOAD = "is_dept_contact_download";
	public static String IS_DIRECTORY_DOWNLOAD = "is_directory_download";
}
