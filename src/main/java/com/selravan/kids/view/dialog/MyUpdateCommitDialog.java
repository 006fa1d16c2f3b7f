package com.selravan.kids.view.dialog;

import android.content.Context;

import com.selravan.kids.R;
import com.selravan.kids.network.socket.response.GetNewAppResult;

/** Says that a new version is ready: update calls onCommit, cancel onCancel. */
public class MyUpdateCommitDialog extends MyPromptDialog {

	public interface UpdateCommitDialogCallBack extends CommitDialogCallBack {
	}

	public MyUpdateCommitDialog(Context context, GetNewAppResult appInfo, UpdateCommitDialogCallBack callBack) {
		super(context, context.getString(R.string.update_title), context.getString(R.string.update_content),
				callBack);
	}
}
