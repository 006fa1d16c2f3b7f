/*
 * Robolectric tests of adding a watch. They cover choosing a model and entering a watch id or CID,
 * either typed or scanned from a QR code drawn into a fake camera frame. They also cover filling
 * in the watch's details, which end up in the user's terminal list on the test server, and the
 * input rules of the edit dialog.
 */
package com.selravan.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selravan.kids.activities.AddWatchActivity;
import com.selravan.kids.activities.AddWatchCidActivity_;
import com.selravan.kids.activities.AddWatchWidActivity_;
import com.selravan.kids.activities.FillWatchInfoActivity_;
import com.selravan.kids.mvp.terminalinfo.MyEditDialog;
import com.selravan.kids.network.socket.request.TerminalListParams;
import com.selravan.kids.network.socket.response.LoginResult;
import com.selravan.kids.network.socket.response.TerminallistResult;
import com.selravan.kids.view.dialog.AddDeviceDialog;
import com.selravan.kids.view.dialog.QRcodeDescDialog;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class AddWatchTest extends ServerTest {

	/**
	 * A 16-character CID that the screens accept, unlike the four-character entry and the URL used
	 * to test refusals.
	 */
	private static final String CID = "A1B2C3D4E5F6G7H8";

	/**
	 * Each call consumes one entry from the activity's record of started intents.
	 */
	private static String nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void modelListOpensTheAddScreenOfEachModel() {
		AddWatchActivity activity = Robolectric.buildActivity(AddWatchActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.listview);
		// Row 0 leads to the watch-id screen and row 1 to the CID screen.
		list.performItemClick(null, 0, list.getAdapter().getItemId(0));
		assertEquals(AddWatchWidActivity_.class.getName(), nextStarted(activity));
		list.performItemClick(null, 1, list.getAdapter().getItemId(1));
		assertEquals(AddWatchCidActivity_.class.getName(), nextStarted(activity));
	}

	@Test
	public void typedWatchIdOpensTheInfoScreenAndEmptyIsRefused() {
		AddWatchWidActivity_ activity = Robolectric.buildActivity(AddWatchWidActivity_.class).setup().get();
		activity.findViewById(R.id.next_btn).performClick();
		// An empty id starts nothing; otherwise the intent read later would be the wrong one.
		assertEquals(activity.getString(R.string.input_empty), ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.wid_et)).setText("W03ID0001");
		activity.findViewById(R.id.next_btn).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(FillWatchInfoActivity_.class.getName(), intent.getComponent().getClassName());
		// The typed id is passed on under the imei extra.
		assertEquals("W03ID0001", intent.getStringExtra("imei"));
	}

	/** An NV21 camera frame holding the QR code of text where the crop rect shows it. */
	private static byte[] frame(AddWatchCidActivity_ activity, String text) throws Exception {
		// Uses the activity's own crop rect and display metrics so the code lands where
		// CaptureActivityHandler reads the frame.
		int width = 640;
		int height = 480;
		Rect crop = activity.getCropRect();
		DisplayMetrics screen = activity.getResources().getDisplayMetrics();
		// Repeats the handler's screen-to-frame scaling, with Math.max standing in for its clamp
		// at the low end.
		int left = Math.max(0, crop.left * width / screen.widthPixels);
		int top = Math.max(0, crop.top * height / screen.heightPixels);
		// The code is a square sized to the smaller side of the scaled crop, so the whole square
		// fits inside the region that is read.
		int size = Math.min(crop.right * width / screen.widthPixels - left, crop.bottom * height / screen.heightPixels - top);
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
		// NV21 holds width*height luma bytes plus half as many chroma bytes: 640*480*3/2 = 460800.
		byte[] data = new byte[width * height * 3 / 2];
		// White luma everywhere, so only the dark modules written below are 0.
		Arrays.fill(data, (byte) 0xFF);
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				if (qr.get(x, y)) {
					// Row-major luma index: row top+y, column left+x.
					data[(top + y) * width + left + x] = 0;
				}
			}
		}
		// Chroma set to the neutral value 128, so the frame is greyscale.
		Arrays.fill(data, width * height, data.length, (byte) 128);
		return data;
	}

	@Test
	public void scannedCidOpensTheInfoScreenAndAnotherCodeIsRefused() throws Exception {
		AddWatchCidActivity_ activity = Robolectric.buildActivity(AddWatchCidActivity_.class).setup().get();
		SurfaceView preview = activity.findViewById(R.id.capture_preview);
		// Calling surfaceCreated directly is what opens the camera here. The test then reads
		// CameraManager's private field to push frames through the camera's shadow.
		activity.surfaceCreated(preview.getHolder());
		Camera camera = ReflectionHelpers.getField(activity.getCameraManager(), "camera");

		// A URL decodes as a QR code but is not a CID, so it is refused with the format-error
		// toast.
		shadowOf(camera).invokePreviewCallback(frame(activity, "http://example.com/x"));
		assertEquals(activity.getString(R.string.cid_format_error), waitFor(ShadowToast::getTextOfLatestToast));

		// Passes the 2-second restart delay so a new one-shot frame request is in place. Without
		// it, the next frame would be dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		shadowOf(camera).invokePreviewCallback(frame(activity, CID));
		// Decoding runs on the background thread, so the result reaches the main looper only
		// later.
		Intent intent = waitFor(() -> shadowOf(activity).getNextStartedActivity());
		assertEquals(FillWatchInfoActivity_.class.getName(), intent.getComponent().getClassName());
		assertEquals(CID, intent.getStringExtra("imei"));
	}

	@Test
	public void typedCidOpensTheInfoScreenAndTheQrCodeIsExplained() {
		AddWatchCidActivity_ activity = Robolectric.buildActivity(AddWatchCidActivity_.class).setup().get();
		activity.findViewById(R.id.show_qrcode_btn).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof QRcodeDescDialog);
		activity.findViewById(R.id.add_by_cid_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AddDeviceDialog);
		EditText cid = dialog.findViewById(R.id.myEdit);
		// Too short to pass the CID check; the same dialog and field are then reused for the valid
		// value.
		cid.setText("A1B2");
		dialog.findViewById(R.id.sureBtn).performClick();
		assertEquals(activity.getString(R.string.cid_format_error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		cid.setText(CID);
		dialog.findViewById(R.id.sureBtn).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(FillWatchInfoActivity_.class.getName(), intent.getComponent().getClassName());
		assertEquals(CID, intent.getStringExtra("imei"));
	}

	/**
	 * The confirm buttons of these dialogs are driven with a bare ACTION_UP touch at the origin
	 * rather than a click.
	 */
	private static void touchUp(Dialog dialog, int id) {
		dialog.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/**
	 * Opens the row's edit dialog, types the text into it and confirms.
	 */
	private static void fillRow(Activity activity, int row, String text) {
		activity.findViewById(row).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.myEdit)).setText(text);
		touchUp(dialog, R.id.sureBtn);
	}

	@Test
	public void filledInWatchIsAddedToTheUsersTerminals() throws Exception {
		// Logs in so that the added watch can be read back from this user's terminal list.
		startServer(41006);
		LoginResult.Data user = login("ann");
		Intent start = new Intent().putExtra("imei", CID);
		FillWatchInfoActivity_ activity = Robolectric.buildActivity(FillWatchInfoActivity_.class, start).setup().get();
		fillRow(activity, R.id.name_rl, "Tom");
		fillRow(activity, R.id.phone_rl, "13800000000");
		fillRow(activity, R.id.relation_rl, "Dad");
		assertEquals("Tom", ((TextView) activity.findViewById(R.id.name_tv)).getText().toString());
		activity.findViewById(R.id.submit_btn).performClick();
		// The screen finishing is taken as the submit being complete.
		waitFor(activity::isFinishing);
		TerminallistResult list = send(new TerminalListParams(user.userkey, user.userid));
		// The CID handed in as imei is what the server lists as the terminal id.
		assertEquals(CID, list.result.get(0).terminalid);
	}

	@Test
	public void editDialogFollowsItsTypesRules() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String[] given = new String[1];
		// The dialog built with type 4, here called phone, refuses empty input and a one-digit
		// number. In both cases it shows a toast and stays open.
		MyEditDialog phone = new MyEditDialog(activity, 4, "", content -> given[0] = content);
		phone.show();
		EditText edit = phone.findViewById(R.id.myEdit);
		touchUp(phone, R.id.sureBtn);
		assertEquals(activity.getString(R.string.input_empty), ShadowToast.getTextOfLatestToast());
		edit.setText("1");
		touchUp(phone, R.id.sureBtn);
		assertEquals(activity.getString(R.string.error_phonenumber_input), ShadowToast.getTextOfLatestToast());
		assertTrue(phone.isShowing());
		edit.setText(" +86 138 ");
		touchUp(phone, R.id.sureBtn);
		// A padded number is trimmed at both ends only, keeping the plus sign and the inner space;
		// the dialog then closes.
		assertEquals("+86 138", given[0]);
		assertFalse(phone.isShowing());

		// Type 3 is titled with the name string, starts with the given text and cuts input to 12
		// characters, so 16 letters become 12.
		MyEditDialog name = new MyEditDialog(activity, 3, "Tom", content -> given[0] = content);
		name.show();
		assertEquals(activity.getString(R.string.name), ((TextView) name.findViewById(R.id.titleText)).getText());
		edit = name.findViewById(R.id.myEdit);
		assertEquals("Tom", edit.getText().toString());
		edit.setText("abcdefghijklmnop");
		assertEquals(12, edit.getText().length());
	}
}
