/*
 * Base for the app's screens, giving one progress dialog at a time and a startActivity shortcut
 * that takes a class.
 */
package com.selravan.kids.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.selravan.kids.R;

public class BaseActivity extends Activity {

	/**
	 * A null value means no dialog is showing; showProgress and hideProgress keep it that way.
	 */
	private ProgressDialog progressDialog;

	public void showProgress() {
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
		}
	}

	public void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Cleared so the next showProgress builds a new dialog.
			progressDialog = null;
		}
	}

	public void startActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}
}
