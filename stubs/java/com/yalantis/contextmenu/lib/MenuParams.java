// Stand-in for yalantis Context-Menu.Android's MenuParams: the menu's rows, row size and whether a tap
// outside closes it.
package com.yalantis.contextmenu.lib;

import java.util.ArrayList;
import java.util.List;

public class MenuParams {

	private int actionBarSize;
	private List<MenuObject> menuObjects = new ArrayList<MenuObject>();
	private boolean closableOutside;

	/** The height of a row (and the icon's size), in pixels. */
	public void setActionBarSize(int actionBarSize) {
		this.actionBarSize = actionBarSize;
	}

	public int getActionBarSize() {
		return actionBarSize;
	}

	public void setMenuObjects(List<MenuObject> menuObjects) {
		this.menuObjects = menuObjects;
	}

	public List<MenuObject> getMenuObjects() {
		return menuObjects;
	}

	public void setClosableOutside(boolean closableOutside) {
		this.closableOutside = closableOutside;
	}

	public boolean isClosableOutside() {
		return closableOutside;
	}
}
