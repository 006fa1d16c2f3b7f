/*
 * Stores per-user-terminal settings in a private preferences file named "userterminal_" plus the
 * id, so each id gets its own file. It holds only the icon path.
 */
package com.selravan.kids.config.userdefault;

import android.content.Context;
import android.content.SharedPreferences;

import com.selravan.kids.component.MyApplication;

/** The settings a user keeps for one of the terminals. */
public class UserTerminalDefault {

	private final SharedPreferences preferences;

	public UserTerminalDefault(String userterminalid) {
		preferences = MyApplication.getInstance().getSharedPreferences("userterminal_" + userterminalid,
				Context.MODE_PRIVATE);
	}

	public String getIconPath() {
		// Null until setIconPath has stored a value for this id.
		return preferences.getString("iconPath", null);
	}

	public void setIconPath(String iconPath) {
		// apply writes to disk in the background, but getIconPath sees the new value at once.
		preferences.edit().putString("iconPath", iconPath).apply();
	}
}
