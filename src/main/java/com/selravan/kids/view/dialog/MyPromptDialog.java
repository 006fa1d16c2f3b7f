/*
 * The constructor stores the title, text and callback, and onCreate applies them once the prompt
 * layout is set. Both buttons share one listener, which dismisses first and then routes by view
 * id. Subclasses only supply strings and a callback.
 */
package com.selravan.kids.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selravan.kids.R;

/**
 * A title, a text and two buttons: OK calls onCommit, cancel onCancel; either closes it. With no
 * callback only OK shows.
 */
public class MyPromptDialog extends Dialog implements View.OnClickListener {

	private final String title;
	private final String content;
	private final CommitDialogCallBack callBack;

	public MyPromptDialog(Context context, String title, String content, CommitDialogCallBack callBack) {
		super(context);
		this.title = title;
		this.content = content;
		this.callBack = callBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_prompt);
		((TextView) findViewById(R.id.titleText)).setText(title);
		((TextView) findViewById(R.id.contentText)).setText(content);
		findViewById(R.id.sureBtn).setOnClickListener(this);
		findViewById(R.id.cancelBtn).setOnClickListener(this);
		// Cancel is hidden when there is no callback to report to.
		findViewById(R.id.cancelBtn).setVisibility(callBack == null ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// With no callback, OK only closes the dialog.
		if (callBack == null) {
			return;
		}
		if (v.getId() == R.id.sureBtn) {
			callBack.onCommit();
		} else {
			callBack.onCancel();
		}
	}
}
