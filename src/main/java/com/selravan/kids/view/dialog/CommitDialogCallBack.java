/*
 * The choice made in a MyPromptDialog: onCommit for OK, onCancel for the cancel button.
 */
package com.selravan.kids.view.dialog;

public interface CommitDialogCallBack {
	void onCommit();

	void onCancel();
}
