/*
 * Dialog that asks for a watch CID in the shared edit layout. onCreate finds the edit field and
 * sends both buttons to onClick. Cancel dismisses the dialog and calls cancel. OK passes the
 * trimmed text to ok only when it matches the pattern; otherwise it toasts a format error and
 * stays open.
 */
package com.selravan.kids.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.selravan.kids.R;

import common.utils.PromptUtil;

/** Asks for a watch's CID: 16 letters or digits. */
public class AddDeviceDialog extends Dialog implements View.OnClickListener {

	private final AddDeviceDialogCallBack callBack;
	private EditText cidEdit;

	public AddDeviceDialog(Context context, boolean cancelable, AddDeviceDialogCallBack callBack) {
		super(context);
		// This governs back-button and outside-touch dismissal; a dialog dismissed that way calls
		// neither callback method.
		setCancelable(cancelable);
		this.callBack = callBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_myedit);
		((TextView) findViewById(R.id.titleText)).setText(R.string.cid_input_title);
		cidEdit = (EditText) findViewById(R.id.myEdit);
		findViewById(R.id.sureBtn).setOnClickListener(this);
		findViewById(R.id.cancelBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cancelBtn) {
			dismiss();
			// The dialog is dismissed before the callback, so the callback may open another
			// dialog.
			callBack.cancel();
			return;
		}
		String cid = cidEdit.getText().toString().trim();
		// matches needs the whole string to fit, and \w is letters, digits or underscore:
		// "ABCD1234EFGH5678" passes, while 15 characters or a hyphen fail.
		if (cid.matches("\\w{16}")) {
			dismiss();
			callBack.ok(cid);
		} else {
			PromptUtil.toast(getContext(), R.string.cid_format_error);
		}
	}
}
