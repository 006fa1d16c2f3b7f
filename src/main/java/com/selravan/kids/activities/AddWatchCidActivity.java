/*
 * Camera QR scanner for adding a watch by a 16-character code, with a dialog for typing the code
 * instead. AndroidAnnotations injects the views into the generated AddWatchCidActivity_, and
 * setupViews prepares the beep helper and the animation step before onResume starts scanning.
 * startScan and stopScan pair with onResume and onPause and with the manual-entry dialog. The
 * camera opens only once a preview surface exists, either straight away or from surfaceCreated. A
 * valid decoded code stops scanning and opens the watch info screen with the code under "imei".
 */
package com.selravan.kids.activities;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravan.kids.R;
import com.selravan.kids.base.BaseActivity;
import com.selravan.kids.config.userdefault.AppDefault;
import com.selravan.kids.view.dialog.AddDeviceDialog;
import com.selravan.kids.view.dialog.AddDeviceDialogCallBack;
import com.selravan.kids.view.dialog.CommitDialogCallBack;
import com.selravan.kids.view.dialog.MyPromptDialog;
import com.selravan.kids.view.dialog.QRcodeDescDialog;
import com.google.zxing.Result;

import common.utils.DensityUtil;
import common.utils.PlatformUtil;
import common.utils.PromptUtil;
import common.zxing.ICaptureActivity;
import common.zxing.camera.CameraManager;
import common.zxing.utils.BeepManager;
import common.zxing.utils.CaptureActivityHandler;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_watch_cid)
public class AddWatchCidActivity extends BaseActivity implements ICaptureActivity, SurfaceHolder.Callback {

	@ViewById(R.id.capture_crop_view)
	View scanCropView;
	@ViewById(R.id.capture_scan_line)
	ImageView scanLine;
	@ViewById(R.id.capture_preview)
	SurfaceView scanPreview;
	@ViewById(R.id.add_by_cid_btn)
	Button add_by_cid_btn;

	/**
	 * True between startScan and stopScan; it makes repeated calls of either method do nothing.
	 */
	boolean started;

	private Rect mCropRect;
	private CaptureActivityHandler handler;
	private BeepManager beepManager;
	private int dp25;
	private ObjectAnimator animator;
	/**
	 * Tracks whether the preview surface currently exists; set in surfaceCreated and cleared in
	 * surfaceDestroyed.
	 */
	private boolean isHasSurface;
	private CameraManager cameraManager;

	@AfterViews
	void setupViews() {
		TextView title_bar_name = (TextView) findViewById(R.id.title_bar_title_tv);
		title_bar_name.setText(getString(R.string.scan_qrcode_title));
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		beepManager = new BeepManager(this);
		dp25 = DensityUtil.dip2px(this, 25);
		add_by_cid_btn.setText(getString(R.string.scan_input_cid));
	}

	@Click({ R.id.add_watch_notice_iv, R.id.title_bar_left_iv })
	public void finishActivity() {
		finish();
	}

	@Click(R.id.show_qrcode_btn)
	void showQrcodeDialog() {
		new QRcodeDescDialog(AddWatchCidActivity.this).show();
	}

	@Click(R.id.add_by_cid_btn)
	void addByCid() {
		// Scanning stops while the dialog is open. Cancel restarts it. Ok passes the typed code on
		// under the same "imei" extra as a scanned code, without restarting the scan.
		stopScan();
		new AddDeviceDialog(AddWatchCidActivity.this, false,
				new AddDeviceDialogCallBack() {

					@Override
					public void ok(String cid) {
						Intent intent = new Intent(getApplicationContext(),
								FillWatchInfoActivity_.class);
						intent.putExtra("imei", cid);
						startActivity(intent);
					}

					@Override
					public void cancel() {
						startScan();
					}
				}).show();
	}

	// ==============Camera=======================
	/**
	 * 停止扫描：关闭相机、解码线程和扫描线动画
	 */
	public void stopScan() {
		if (started) {
			started = false;
			if (handler != null) {
				// The decode handler is stopped before the camera driver closes, so no decoding
				// runs against a closed camera.
				handler.quitSynchronously(); // 同步
				handler = null;
			}
			beepManager.close();
			cameraManager.closeDriver();
			// Without a surface, the holder callback registered in startScan is still pending. It
			// is removed so it cannot open the camera after the pause.
			if (!isHasSurface) {
				scanPreview.getHolder().removeCallback(this);
			}
			animator.cancel();
		}
	}

	public void startScan() {
		if (!started) {
			started = true;
			// A new CameraManager is created on each start because stopScan closed the previous
			// one's driver.
			cameraManager = new CameraManager(getApplication());
			handler = null;
			if (isHasSurface) {
				initCamera(scanPreview.getHolder());
			} else {
				scanPreview.getHolder().addCallback(this);
			}
			// The scan line moves from 25 dp down to 175 dp and back every 4 seconds, repeating
			// forever. At 3 px per dp, that is 75 px to 525 px.
			animator = ObjectAnimator.ofFloat(scanLine, "translationY", dp25,
					7 * dp25, dp25);
			animator.setDuration(4000);
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		startScan();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopScan();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public CameraManager getCameraManager() {
		return cameraManager;
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	public Rect getCropRect() {
		// Null until initCrop runs after the camera first opens.
		return mCropRect;
	}

	@Override
	public void handleDecode(Result rawResult, Bundle bundle) {
		// The beep plays for every decode, including codes that fail the format check.
		beepManager.playBeepSoundAndVibrate();
		String cid = rawResult.getText();
		// Accepts exactly 16 letters, digits or underscores; anything else only shows a format
		// error.
		if (cid.matches("\\w{16}")) {
			stopScan();
			Intent intent = new Intent(getApplicationContext(),
					FillWatchInfoActivity_.class);
			intent.putExtra("imei", cid);
			startActivity(intent);
		} else {
			PromptUtil.toast(this, R.string.cid_format_error);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!isHasSurface) {
			isHasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		isHasSurface = false;
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// Both startScan and surfaceCreated can reach here, so a camera that is already open is
		// left as it is.
		if (cameraManager.isOpen()) {
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			if (handler == null) {
				handler = new CaptureActivityHandler(this, cameraManager,
						CaptureActivityHandler.DECODE_MODE_ALL);
			}
			initCrop();
		} catch (IOException ioe) {
			// I/O and runtime failures from opening the camera both end in the same error dialog.
			displayFrameworkBugMessageAndExit();
		} catch (RuntimeException e) {
			displayFrameworkBugMessageAndExit();
		}
	}

	/**
	 * 打开相机失败处理方法
	 */
	private void displayFrameworkBugMessageAndExit() {
		if (animator != null) {
			animator.cancel();
		}
		// Both dialog callbacks are empty, so dismissing the dialog leaves the user on this
		// screen.
		MyPromptDialog dialog = new MyPromptDialog(this,
				getString(R.string.cid_open_camera_error_title),
				getString(R.string.cid_open_camera_error_content_1)
						+ getString(R.string.app_name)
						+ getString(R.string.cid_open_camera_error_content_2),
				new CommitDialogCallBack() {

					@Override
					public void onCommit() {

					}

					@Override
					public void onCancel() {

					}
				});
		dialog.show();
	}

	private void initCrop() {
		int dp200 = DensityUtil.dip2px(this, 200);
		int[] location = new int[2];
		scanCropView.getLocationInWindow(location);
		// The view's window position includes the status bar, so the status bar height is
		// subtracted to measure from the content area.
		int cropTop = location[1] - PlatformUtil.statusBarHeight(this);
		int screenWidth = new AppDefault().getWindowWidth();
		// The crop square is 200 dp wide and centred on the screen width. Example: a 1080 px width
		// at 3 px per dp gives a 600 px square, so left is 240 and right is 840. A view top of 400
		// with a 75 px status bar gives top 325 and bottom 925.
		int cropLeft = (screenWidth - dp200) / 2;
		mCropRect = new Rect(cropLeft, cropTop, cropLeft + dp200, cropTop
				+ dp200);
	}
}
