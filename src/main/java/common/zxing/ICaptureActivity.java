package common.zxing;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;

import com.google.zxing.Result;

import common.zxing.camera.CameraManager;

/**
 * Implemented by an Activity that hosts a QR/barcode scanner.
 */
public interface ICaptureActivity {

	CameraManager getCameraManager();

	Handler getHandler();

	/**
	 * @return the scan area in screen pixels, or null to scan the whole frame
	 */
	Rect getCropRect();

	/**
	 * Called on the main thread when a code has been decoded.
	 */
	void handleDecode(Result rawResult, Bundle bundle);
}
