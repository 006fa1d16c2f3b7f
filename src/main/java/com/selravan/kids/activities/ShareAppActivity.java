/*
 * Shows the layout that holds the app's download QR code, titled with share_title. Only the title
 * bar's left icon gets this listener, so onClick finishes the screen without checking which view
 * fired.
 */
package com.selravan.kids.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selravan.kids.R;
import com.selravan.kids.base.BaseActivity;

/** The app's download QR code, for another phone to scan. */
public class ShareAppActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_app);
		findViewById(R.id.title_bar_left_iv).setOnClickListener(this);
		((TextView) findViewById(R.id.title_bar_title_tv)).setText(R.string.share_title);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
