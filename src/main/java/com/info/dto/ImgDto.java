package com.info.dto;

import android.graphics.Bitmap;

/**
 * One attached picture: its thumbnail, or a drawable id shown when there is none.
 */
public class ImgDto {

	private Bitmap imageBitMap;
	private int imagedrawable;

	public Bitmap getImageBitMap() {
		return imageBitMap;
	}
	public void setImageBitMap(Bitmap imageBitMap) {
		this.imageBitMap = imageBitMap;
	}
	public int getImagedrawable() {
		return imagedrawable;
	}
	public void setImagedrawable(int imagedrawable) {
		this.imagedrawable = imagedrawable;
	}
}
