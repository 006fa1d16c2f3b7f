package common.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the default camera (old android.hardware.Camera API), shows its
 * preview and hands out single preview frames.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

	private Camera camera;
	private boolean previewing;
	private int previewWidth;
	private int previewHeight;
	private Handler previewHandler;
	private int previewMessage;

	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera cam) {
			synchronized (CameraManager.this) {
				Handler handler = previewHandler;
				previewHandler = null;
				if (handler != null && data != null) {
					handler.obtainMessage(previewMessage, previewWidth,
							previewHeight, data).sendToTarget();
				}
			}
		}
	};

	/**
	 * @param context unused; kept for callers
	 */
	public CameraManager(Context context) {
	}

	/**
	 * Opens the camera, attaches the preview to the holder and starts it.
	 */
	public synchronized void openDriver(SurfaceHolder holder)
			throws IOException {
		if (camera == null) {
			Camera cam = Camera.open();
			if (cam == null) {
				throw new IOException("No back-facing camera");
			}
			try {
				cam.setPreviewDisplay(holder);
			} catch (IOException e) {
				cam.release();
				throw e;
			}
			camera = cam;
		}
		if (!previewing) {
			camera.startPreview();
			previewing = true;
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewWidth = size.width;
			previewHeight = size.height;
		}
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	/**
	 * Stops the preview and releases the camera.
	 */
	public synchronized void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Stops the preview; pending frame requests are dropped.
	 */
	public synchronized void stopPreview() {
		previewHandler = null;
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * Asks for one preview frame, delivered as
	 * {@code handler.obtainMessage(message, width, height, data)}.
	 */
	public synchronized void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewHandler = handler;
			previewMessage = message;
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}
}
