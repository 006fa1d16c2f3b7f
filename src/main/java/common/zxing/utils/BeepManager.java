package common.zxing.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Plays a short beep and vibration when a code has been scanned.
 */
public final class BeepManager {

	private static final int BEEP_MS = 150;
	private static final long VIBRATE_MS = 200;

	private final Context context;
	private ToneGenerator toneGenerator;

	public BeepManager(Activity activity) {
		context = activity.getApplicationContext();
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		toneGenerator = createToneGenerator();
	}

	/**
	 * Beeps and vibrates; the tone generator is recreated if
	 * {@link #close()} was called before.
	 */
	@SuppressWarnings("deprecation")
	public synchronized void playBeepSoundAndVibrate() {
		if (toneGenerator == null) {
			toneGenerator = createToneGenerator();
		}
		if (toneGenerator != null) {
			toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
		}
		Vibrator vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(VIBRATE_MS);
		}
	}

	/** Releases the tone generator. */
	public synchronized void close() {
		if (toneGenerator != null) {
			toneGenerator.release();
			toneGenerator = null;
		}
	}

	private static ToneGenerator createToneGenerator() {
		try {
			return new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
		} catch (RuntimeException e) {
			return null; // no audio on this device
		}
	}
}
