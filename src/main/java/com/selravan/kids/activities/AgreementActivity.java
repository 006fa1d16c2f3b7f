/*
 * Shows the user agreement: onCreate sets the layout, titles the bar and loads the bundled
 * agreement.html asset into the WebView. Only the title bar's left icon gets this listener, so any
 * click finishes the screen.
 */
package com.selravan.kids.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selravan.kids.R;
import com.selravan.kids.base.BaseActivity;

/** The user agreement. */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		findViewById(R.id.title_bar_left_iv).setOnClickListener(this);
		((TextView) findViewById(R.id.title_bar_title_tv)).setText(R.string.about_agreement);
		((WebView) findViewById(R.id.agreement_webview)).loadUrl("file:///android_asset/agreement.html");
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
