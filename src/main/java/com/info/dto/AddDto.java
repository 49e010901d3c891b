/*
 * Mutable holder for one banner: id, link, title, image path and the decoded Bitmap, filled by
 * setters with no checks. Until setBitmap runs, getBitmap returns null, so a view must allow for
 * an image not yet loaded.
 */
package com.info.dto;

import android.graphics.Bitmap;

/**
 * One banner: its row position, link, title, image path and the downloaded image.
 */
public class AddDto {

	private int id;
	private String url;
	private String titel;
	private String imagUrl;
	private Bitmap bitmap;

	public void setId(int id) {
		this.id = id;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setTitel(String titel) {
		this.titel = titel;
	}
	public String getImagUrl() {
		return imagUrl;
	}
	public void setImagUrl(String imagUrl) {
		this.imagUrl = imagUrl;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
