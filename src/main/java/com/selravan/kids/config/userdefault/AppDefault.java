/*
 * Reads app-wide settings from the private "app_default" preferences and serves bundled icons as
 * file paths. The preference getters fall back to false, null or the build's API url when nothing
 * is stored. Each static icon getter passes a drawable and a fixed file name to getIconPath, which
 * copies the drawable into the files folder once and returns that path. isPetCid tells pet
 * trackers apart by the CID prefix.
 */
package com.selravan.kids.config.userdefault;

import android.content.Context;
import android.content.SharedPreferences;

import com.selravan.kids.BuildConfig;
import com.selravan.kids.R;
import com.selravan.kids.component.MyApplication;

import common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The app's own settings, kept in its SharedPreferences. */
public class AppDefault {

	/** A pet tracker's CID begins with this. */
	public static final String PET_CID_PREFIX = "PET";

	/**
	 * Built per instance, so MyApplication.onCreate must have run first; before that getInstance
	 * is null and construction throws NullPointerException.
	 */
	private final SharedPreferences preferences = MyApplication.getInstance()
			.getSharedPreferences("app_default", Context.MODE_PRIVATE);

	public boolean isOldManMode() {
		return preferences.getBoolean("oldManMode", false);
	}

	public String getUserid() {
		// Null when no user is stored; FillWatchInfoActivity passes the value on as it is, as does
		// getUserkey.
		return preferences.getString("userid", null);
	}

	public String getUserkey() {
		return preferences.getString("userkey", null);
	}

	/** The HTTP API's url: BuildConfig.API_URL unless another is set. */
	public String getApiUrl() {
		return preferences.getString("apiUrl", BuildConfig.API_URL);
	}

	public int getWindowWidth() {
		// Read again on every call, so it follows the current display metrics in pixels rather
		// than a stored value.
		return MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
	}

	public static boolean isPetCid(String cid) {
		// Accepts null, and the check is case-sensitive: "PET01" is true while "pet01" and null
		// are false.
		return cid != null && cid.startsWith(PET_CID_PREFIX);
	}

	/**
	 * The dog, cat, pig, alpaca, rabbit, bird, article, normal and default getters are all the
	 * same call with a different drawable and file name.
	 */
	public static String getdogIconPath(Context context) {
		return getIconPath(context, R.drawable.icon_dog, "icon_dog.png");
	}

	public static String getcatIconPath(Context context) {
		return getIconPath(context, R.drawable.icon_cat, "icon_cat.png");
	}

	public static String getpigIconPath(Context context) {
		return getIconPath(context, R.drawable.icon_pig, "icon_pig.png");
	}

	public static String getalpacaIconPath(Context context) {
		return getIconPath(context, R.drawable.icon_alpaca, "icon_alpaca.png");
	}

	public static String getrabbitIconPath(Context context) {
		return getIconPath(context, R.drawable.icon_rabbit, "icon_rabbit.png");
	}

	public static String getbirdIconPath(Context context) {
		return getIconPath(context, R.drawable.icon_bird, "icon_bird.png");
	}

	public static String getarticleIconPath(Context context) {
		return getIconPath(context, R.drawable.icon_article, "icon_article.png");
	}

	public static String getnormalIconPath(Context context) {
		return getIconPath(context, R.drawable.icon_normal, "icon_normal.png");
	}

	public static String getDefaultIconPath(Context context) {
		return getIconPath(context, R.drawable.icon_default, "icon_default.png");
	}

	/**
	 * Boy and girl icons come in two sets, these and the OldMan ones below, each written to its
	 * own file.
	 */
	public static String getBoyIconPath(Context context) {
		return getIconPath(context, R.drawable.icon_boy, "icon_boy.png");
	}

	public static String getGirlIconPath(Context context) {
		return getIconPath(context, R.drawable.icon_girl, "icon_girl.png");
	}

	public static String getDefaultIconPathOldMan(Context context) {
		return getIconPath(context, R.drawable.icon_default_oldman, "icon_default_oldman.png");
	}

	public static String getBoyIconPathOldMan(Context context) {
		return getIconPath(context, R.drawable.icon_boy_oldman, "icon_boy_oldman.png");
	}

	public static String getGirlIconPathOldMan(Context context) {
		return getIconPath(context, R.drawable.icon_girl_oldman, "icon_girl_oldman.png");
	}

	/** The icon's file in the files folder, written from its drawable the first time. */
	private static String getIconPath(Context context, int resId, String fileName) {
		// getFilesDir is the app's internal storage, so the returned path is private to the app.
		File file = new File(context.getFilesDir(), fileName);
		// Once the file exists it is never rewritten: after icon_dog.png is first written, later
		// calls only return its path, even if the drawable changes.
		if (!file.exists()) {
			try {
				// On an IOException the trace is printed and the path below is still returned,
				// whether or not the file holds the icon.
				FileUtil.copy(context.getResources().openRawResource(resId), new FileOutputStream(file));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file.getPath();
	}
}
