/*
 * Shows short toasts, either from plain text or from a string resource that is first resolved to
 * text.
 */
package common.utils;

import android.content.Context;
import android.widget.Toast;

public class PromptUtil {

	public static void toast(Context context, int resId) {
		toast(context, context.getString(resId));
	}

	public static void toast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
