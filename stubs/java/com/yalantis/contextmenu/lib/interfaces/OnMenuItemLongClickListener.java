// Stand-in for yalantis Context-Menu.Android's OnMenuItemLongClickListener: told which menu row was
// long-pressed.
package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

public interface OnMenuItemLongClickListener {

	void onMenuItemLongClick(View clickedView, int position);
}
