package com.selravan.kids.view.dialog;

import android.content.Context;

import com.selravan.kids.R;

/** Says where the watch shows its QR code. */
public class QRcodeDescDialog extends MyPromptDialog {

	public QRcodeDescDialog(Context context) {
		super(context, context.getString(R.string.qrcode_desc_title), context.getString(R.string.qrcode_desc_content),
				null);
	}
}
