/*
 * Runs a scan loop that handles one frame at a time. The constructor starts a decode thread and
 * asks the camera for a single frame addressed to it. The frame is decoded there, and the outcome
 * is posted back to this main-thread handler. On success it reports the result and schedules a
 * restart after a pause; on failure it asks for the next frame at once. The volatile running flag
 * is read on both threads, and clearing it in quitSynchronously stops the loop. The decode mode
 * bits choose which barcode formats the reader looks for.
 */
package common.zxing.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import common.zxing.ICaptureActivity;
import common.zxing.camera.CameraManager;

/**
 * Drives scanning: preview frames are decoded on a background thread and
 * results are delivered to {@link ICaptureActivity#handleDecode} on the main
 * thread. Camera calls are made on the main thread only.
 */
public final class CaptureActivityHandler extends Handler {

	/** decodeMode bit: one-dimensional barcodes. */
	public static final int DECODE_MODE_ONE_D = 256;
	/** decodeMode bit: QR codes. */
	public static final int DECODE_MODE_QR = 512;
	/** decodeMode: one-dimensional barcodes and QR codes. */
	public static final int DECODE_MODE_ALL = DECODE_MODE_ONE_D | DECODE_MODE_QR;

	/**
	 * MSG_DECODE goes to the decode thread and carries the frame bytes, with width and height in
	 * arg1 and arg2; the other three codes go to this handler.
	 */
	private static final int MSG_DECODE = 1;
	private static final int MSG_DECODE_SUCCEEDED = 2;
	private static final int MSG_DECODE_FAILED = 3;
	private static final int MSG_RESTART = 4;

	/** Pause after a result before scanning again (if not stopped). */
	private static final long RESTART_DELAY_MS = 2000;
	/**
	 * Caps how long quitSynchronously blocks the main thread waiting for a decode in progress.
	 */
	private static final long JOIN_TIMEOUT_MS = 500;

	private final ICaptureActivity activity;
	private final CameraManager cameraManager;
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	private volatile boolean running = true;

	public CaptureActivityHandler(ICaptureActivity activity,
			CameraManager cameraManager, int decodeMode) {
		// Bound to the main looper whatever thread constructs it, so handleDecode and camera
		// requests run there.
		super(Looper.getMainLooper());
		this.activity = activity;
		this.cameraManager = cameraManager;
		decodeThread = new HandlerThread("zxing-decode");
		decodeThread.start();
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), decodeMode);
		// Starts the loop, but requestPreviewFrame does nothing unless the preview is already
		// running, and then no frame ever arrives.
		cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages queued before quitSynchronously can still be dispatched; this drops them.
		if (!running) {
			return;
		}
		switch (msg.what) {
		case MSG_DECODE_SUCCEEDED:
			activity.handleDecode((Result) msg.obj, new Bundle());
			// Rechecked because the loop may have been stopped while handleDecode ran.
			if (running) {
				sendEmptyMessageDelayed(MSG_RESTART, RESTART_DELAY_MS);
			}
			break;
		case MSG_DECODE_FAILED:
		// A failure asks for the next frame immediately, while a success waits RESTART_DELAY_MS (2
		// seconds) and then arrives here as MSG_RESTART.
		case MSG_RESTART:
			cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
			break;
		default:
			break;
		}
	}

	/**
	 * Stops the preview and the decode thread; no frames are requested or
	 * decoded afterwards. Call on the main thread.
	 */
	public void quitSynchronously() {
		running = false;
		// stopPreview also clears CameraManager's pending frame request, so no new MSG_DECODE
		// reaches the quitting thread.
		cameraManager.stopPreview();
		decodeThread.quit();
		try {
			decodeThread.join(JOIN_TIMEOUT_MS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// Drops results that the decode thread posted before it saw the flag.
		removeMessages(MSG_DECODE_SUCCEEDED);
		removeMessages(MSG_DECODE_FAILED);
		removeMessages(MSG_RESTART);
	}

	/**
	 * Turns mode bits into reader hints. For example, DECODE_MODE_ALL gives nine one-dimensional
	 * formats plus QR_CODE. A mode with neither bit set yields empty hints, which leaves the
	 * choice of formats to the reader's defaults.
	 */
	private static Map<DecodeHintType, Object> buildHints(int decodeMode) {
		Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
		if ((decodeMode & DECODE_MODE_ONE_D) != 0) {
			formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
					BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
					BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
					BarcodeFormat.CODE_128, BarcodeFormat.ITF,
					BarcodeFormat.CODABAR));
		}
		if ((decodeMode & DECODE_MODE_QR) != 0) {
			formats.add(BarcodeFormat.QR_CODE);
		}
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(
				DecodeHintType.class);
		if (!formats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		}
		return hints;
	}

	/** Runs on the decode thread. */
	private final class DecodeHandler extends Handler {

		private final MultiFormatReader reader = new MultiFormatReader();

		DecodeHandler(Looper looper, int decodeMode) {
			super(looper);
			reader.setHints(buildHints(decodeMode));
		}

		@Override
		public void handleMessage(Message msg) {
			if (!running || msg.what != MSG_DECODE) {
				return;
			}
			Result result = decode((byte[]) msg.obj, msg.arg1, msg.arg2);
			// Decoding can be slow, so the flag is checked again before anything is posted.
			if (!running) {
				return;
			}
			if (result != null) {
				CaptureActivityHandler.this.obtainMessage(MSG_DECODE_SUCCEEDED,
						result).sendToTarget();
			} else {
				CaptureActivityHandler.this.sendEmptyMessage(MSG_DECODE_FAILED);
			}
		}

		/** Decodes the NV21 frame under the crop rect; null if nothing found. */
		private Result decode(byte[] data, int width, int height) {
			// Defaults to the whole frame. This is kept when there is no crop rect, the screen
			// size is zero, or the scaled rect is empty.
			int left = 0;
			int top = 0;
			int right = width;
			int bottom = height;
			Rect crop = activity.getCropRect();
			if (crop != null) {
				DisplayMetrics dm = ((Context) activity).getResources()
						.getDisplayMetrics();
				int screenW = dm.widthPixels;
				int screenH = dm.heightPixels;
				if (screenW > 0 && screenH > 0) {
					// The screen-pixel crop is scaled linearly to frame pixels. For example, on a
					// 1080x1920 screen with a 640x480 frame, left 200 gives 200*640/1080 = 118 and
					// top 600 gives 600*480/1920 = 150.
					int l = clamp(crop.left * width / screenW, width);
					int t = clamp(crop.top * height / screenH, height);
					int r = clamp(crop.right * width / screenW, width);
					int b = clamp(crop.bottom * height / screenH, height);
					if (r > l && b > t) {
						left = l;
						top = t;
						right = r;
						bottom = b;
					}
				}
			}
			try {
				PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
						data, width, height, left, top, right - left,
						bottom - top, false);
				return reader.decodeWithState(new BinaryBitmap(
						new HybridBinarizer(source)));
			} catch (ReaderException e) {
				return null;
			} finally {
				// decodeWithState keeps state between calls, so it is reset after every attempt,
				// whether it succeeded or not.
				reader.reset();
			}
		}
	}

	/**
	 * Limits v to 0..max inclusive. max is allowed because right and bottom are exclusive edges.
	 */
	private static int clamp(int v, int max) {
		return v < 0 ? 0 : (v > max ? max : v);
	}
}
