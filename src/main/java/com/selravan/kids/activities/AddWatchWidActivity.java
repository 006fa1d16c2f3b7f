/*
 * Screen where the user types a watch id. Android Annotations injects the field and wires the
 * annotated click methods. Next refuses empty input with a toast; otherwise it opens
 * FillWatchInfoActivity_ with the id. The title bar's left icon closes the screen.
 */
package com.selravan.kids.activities;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selravan.kids.R;
import com.selravan.kids.base.BaseActivity;

import common.utils.PromptUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/** Adds a W03 by the id typed in. */
@EActivity(R.layout.activity_add_watch_wid)
public class AddWatchWidActivity extends BaseActivity {

	@ViewById(R.id.wid_et)
	EditText wid_et;

	@AfterViews
	void setupViews() {
		TextView title_bar_name = (TextView) findViewById(R.id.title_bar_title_tv);
		title_bar_name.setText(getString(R.string.add_watch_wid_title));
	}

	@Click(R.id.title_bar_left_iv)
	void finishActivity() {
		finish();
	}

	@Click(R.id.next_btn)
	void next() {
		// Trimming makes input of only spaces count as empty.
		String wid = wid_et.getText().toString().trim();
		if (wid.length() == 0) {
			PromptUtil.toast(this, R.string.input_empty);
			return;
		}
		Intent intent = new Intent(getApplicationContext(), FillWatchInfoActivity_.class);
		// This key must match the @Extra("imei") field in FillWatchInfoActivity, or the id arrives
		// as null.
		intent.putExtra("imei", wid);
		startActivity(intent);
	}
}
