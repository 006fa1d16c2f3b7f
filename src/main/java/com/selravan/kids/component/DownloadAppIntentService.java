/*
 * Runs on the IntentService worker thread. It saves the "url" extra's content under the app's
 * external Downloads folder, named after the url's last path segment, and then starts an install
 * view of the file. A failed download only prints the trace and skips the install.
 */
package com.selravan.kids.component;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/** Downloads the app at the "url" extra into the Download folder, then opens it for install. */
public class DownloadAppIntentService extends IntentService {

	public DownloadAppIntentService() {
		super("DownloadAppIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String url = intent.getStringExtra("url");
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
				url.substring(url.lastIndexOf('/') + 1));
		try {
			FileUtil.copy(new URL(url).openStream(), new FileOutputStream(file));
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// A service has no task of its own, so starting an activity from it needs NEW_TASK.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(install);
	}
}
