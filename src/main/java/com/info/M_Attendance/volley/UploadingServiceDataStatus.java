/*
 * Callback contract that reports, per record primary key, whether a data upload or an image upload
 * succeeded.
 */
package com.info.M_Attendance.volley;

public interface UploadingServiceDataStatus {
	public  void updatingDataStatus(int argPrimaryKey,boolean argStatus);
	public  void uploadingImageStatus(int argPrimaryKey,boolean argStatus);
}
