/*
 * Holds one shared logger, reached through jLog(), that writes info messages to the platform log
 * under a fixed tag.
 */
package common.utils;

import android.util.Log;

import com.selravan.kids.BuildConfig;

/** Logs only when BuildConfig.LogDebug is on. */
public class MyLogger {

	private static final String TAG = "kids";
	private static final MyLogger jLog = new MyLogger();

	public static MyLogger jLog() {
		return jLog;
	}

	public void i(String msg) {
		if (BuildConfig.LogDebug) {
			Log.i(TAG, msg);
		}
	}
}
