/*
 * Reads the system's status bar height in pixels, or returns zero when the platform resource is
 * not found.
 */
package common.utils;

import android.content.Context;
import android.content.res.Resources;

public class PlatformUtil {

	public static int statusBarHeight(Context context) {
		Resources resources = context.getResources();
		int id = resources.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}
}
