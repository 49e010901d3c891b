package com.info.M_Attendance.Dto;

import android.graphics.Bitmap;

/**
 * One picture of a list: its bitmap, or a drawable id shown when there is none.
 */
public class ImgDto {

    private Bitmap imageBitMap;
    private int imagedrawable;

    public Bitmap getImageBitMap() {
        return imageBitMap;
    }

    public int getImagedrawable() {
        return imagedrawable;
    }
}
