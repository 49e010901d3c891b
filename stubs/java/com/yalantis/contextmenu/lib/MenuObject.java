// Stand-in for yalantis Context-Menu.Android's MenuObject: one menu row's title and icon (a drawable
// resource, a bitmap or a drawable).
package com.yalantis.contextmenu.lib;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class MenuObject {

	private final String title;
	private int resource;
	private Bitmap bitmap;
	private Drawable drawable;

	public MenuObject(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setResource(int resource) {
		this.resource = resource;
	}

	public int getResource() {
		return resource;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public Drawable getDrawable() {
		return drawable;
	}
}
