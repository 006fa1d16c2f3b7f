/*
 * Collects a new watch's details and registers it with the socket server. It receives the watch id
 * as the "imei" extra. Each of the three rows opens a MyEditDialog whose result is written back
 * into that row's TextView, and submit reads those TextViews. Submit builds AddTerminalParams with
 * the stored user id and key and the current time, shows progress and queues a SocketRequest. The
 * listener hides progress and reacts to the reply code or the error.
 */
package com.selravan.kids.activities;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.selravan.kids.R;
import com.selravan.kids.base.BaseActivity;
import com.selravan.kids.config.userdefault.AppDefault;
import com.selravan.kids.mvp.NetworkModel;
import com.selravan.kids.mvp.terminalinfo.MyEditDialog;
import com.selravan.kids.mvp.terminalinfo.TerminalInfoCallBack;
import com.selravan.kids.network.NetworkListener;
import com.selravan.kids.network.SocketRequest;
import com.selravan.kids.network.socket.request.AddTerminalParams;
import com.selravan.kids.network.socket.response.AddTerminalResult;

import common.utils.PromptUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/** The new watch's name, its phone number and your relation to the wearer; submit adds it. */
@EActivity(R.layout.activity_fill_watch_info)
public class FillWatchInfoActivity extends BaseActivity {

	@Extra("imei")
	String imei;
	@ViewById(R.id.name_tv)
	TextView name_tv;
	@ViewById(R.id.phone_tv)
	TextView phone_tv;
	@ViewById(R.id.relation_tv)
	TextView relation_tv;

	/**
	 * NetworkModel keeps its queues in static fields, so this instance still shares the app-wide
	 * queues.
	 */
	NetworkModel networkModel = new NetworkModel();

	@AfterViews
	void setupViews() {
		TextView title_bar_name = (TextView) findViewById(R.id.title_bar_title_tv);
		title_bar_name.setText(getString(R.string.fill_watch_info_title));
	}

	@Click(R.id.title_bar_left_iv)
	void finishActivity() {
		finish();
	}

	@Click(R.id.name_rl)
	void editName() {
		edit(3, name_tv);
	}

	@Click(R.id.phone_rl)
	void editPhone() {
		edit(4, phone_tv);
	}

	@Click(R.id.relation_rl)
	void editRelation() {
		edit(1, relation_tv);
	}

	/**
	 * row is final so the anonymous callback can write the entered text back into it; the dialog
	 * opens preset with the row's current text.
	 */
	private void edit(int type, final TextView row) {
		new MyEditDialog(this, type, row.getText().toString(), new TerminalInfoCallBack() {

			@Override
			public void inputOver(String content) {
				row.setText(content);
			}
		}).show();
	}

	@Click(R.id.submit_btn)
	void submit() {
		AppDefault appDefault = new AppDefault();
		// Locale.US keeps the digits in "yyyy-MM-dd HH:mm:ss" ASCII whatever the device locale is.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		AddTerminalParams params = new AddTerminalParams(imei, imei, appDefault.getUserid(), appDefault.getUserkey(),
				phone_tv.getText().toString(), name_tv.getText().toString(), relation_tv.getText().toString(),
				0, 0, 0, time, 0, null);
		// showProgress creates a dialog only when none is showing, so a second tap does not stack
		// dialogs.
		showProgress();
		networkModel.loadDataFromServer(new SocketRequest<AddTerminalResult>(params,
				new NetworkListener<AddTerminalResult>() {

					@Override
					public void onSuccess(AddTerminalResult response) {
						// Progress is hidden on both the success and the error path, so the dialog
						// never outlives the request.
						hideProgress();
						// Per BasicResult, code 0 means the server added the watch; any other code
						// is shown as a failure and the screen stays open.
						if (response.code == 0) {
							// The application context keeps the toast valid after finish() closes
							// this screen.
							PromptUtil.toast(getApplicationContext(), R.string.add_watch_success);
							finish();
						} else {
							PromptUtil.toast(getApplicationContext(), R.string.add_watch_fail);
						}
					}

					@Override
					public void onError(VolleyError error) {
						hideProgress();
						PromptUtil.toast(getApplicationContext(), R.string.app_no_connection);
					}
				}));
	}
}
