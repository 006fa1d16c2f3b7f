/*
 * Result of AddDeviceDialog: ok gets a CID of 16 word characters, and cancel follows the cancel
 * button.
 */
package com.selravan.kids.view.dialog;

public interface AddDeviceDialogCallBack {
	void ok(String cid);

	void cancel();
}
