/*
 * Robolectric tests of the about screen. They cover the version label and navigation, the version
 * notes that only appear after five quick taps, and the update check. The update check uses the
 * server that ServerTest starts and ends in one of four ways: a download opened for install, a
 * "none newer" toast, a no-connection toast or a no-storage toast.
 */
package com.selravan.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selravan.kids.activities.AboutActivity;
import com.selravan.kids.activities.AgreementActivity;
import com.selravan.kids.activities.ShareAppActivity;
import com.selravan.kids.component.DownloadAppIntentService;
import com.selravan.kids.view.dialog.MyUpdateCommitDialog;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AboutActivityTest extends ServerTest {

	private final AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void mountStorage() {
		// Mounted storage is the baseline, because the last test shows the update check refuses to
		// run when storage is removed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void showsVersionOpensAgreementAndShareAndBackCloses() {
		TextView version = activity.findViewById(R.id.version_tv);
		// The version text is fixed in the test, so this assertion must follow the app's version.
		assertEquals(activity.getString(R.string.version_prefix) + "4.1.6", version.getText().toString());
		activity.findViewById(R.id.about_agreement_layout).performClick();
		assertEquals(AgreementActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.scan_download_rl).performClick();
		assertEquals(ShareAppActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.title_bar_left_iv).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fiveTapsShowTheVersionNotes() {
		// Five taps spaced 300 ms apart must not open the notes, while five taps with no clock
		// time between them must.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			activity.findViewById(R.id.big_icon_iv).performClick();
		}
		assertNull(shadowOf(app).getLatestPopupWindow());
		for (int i = 0; i < 5; i++) {
			activity.findViewById(R.id.big_icon_iv).performClick();
		}
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		WebView notes = popup.getContentView().findViewById(R.id.agreement_webview);
		assertEquals("file:///android_asset/VsersionDesc.html", shadowOf(notes).getLastLoadedUrl());
	}

	@Test
	public void newerAppIsDownloadedAndOpenedForInstall() throws Exception {
		// Started with a different argument than the "none newer" test; with this one, the check
		// ends in an update offer.
		startServer(41007);
		activity.findViewById(R.id.check_update_rl).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyUpdateCommitDialog);
		// Confirming only records the service start, so the test then builds and runs the service
		// by hand.
		ShadowDialog.getLatestDialog().findViewById(R.id.sureBtn).performClick();
		Intent download = shadowOf(app).getNextStartedService();
		assertEquals(DownloadAppIntentService.class.getName(), download.getComponent().getClassName());

		Robolectric.buildService(DownloadAppIntentService.class, download).create().startCommand(0, 1);
		// The service ends by opening the downloaded APK for install, and that file must not be
		// empty on disk.
		Intent install = waitFor(() -> shadowOf(app).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void checkUpdateToastsNoneNewerNoConnectionAndNoStorage() throws Exception {
		startServer(41006);
		activity.findViewById(R.id.check_update_rl).performClick();
		assertEquals(activity.getString(R.string.about_have_update), waitFor(ShadowToast::getTextOfLatestToast));
		server.stop();
		// Clears the first toast so waitFor cannot return it again.
		ShadowToast.reset();
		activity.findViewById(R.id.check_update_rl).performClick();
		assertEquals(activity.getString(R.string.app_no_connection), waitFor(ShadowToast::getTextOfLatestToast));
		// This toast is expected at once, without waitFor, so the storage check happens before any
		// network call.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		activity.findViewById(R.id.check_update_rl).performClick();
		assertEquals(activity.getString(R.string.check_sdcard), ShadowToast.getTextOfLatestToast());
	}
}
