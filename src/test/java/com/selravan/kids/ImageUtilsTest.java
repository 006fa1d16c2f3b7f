/*
 * Robolectric tests of picking a terminal's header icon. A pet tracker, recognised by the CID
 * prefix in its saved config, gets the cat icon, and a person gets the icon of its gender. A
 * custom picture is kept only while its file exists, and old-man mode has its own icons. A saved
 * default of the wrong kind is replaced, and the replacement is stored.
 */
package com.selravan.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.selravan.kids.config.userdefault.AppDefault;
import com.selravan.kids.config.userdefault.UserTerminalDefault;
import com.selravan.kids.view.ImageUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Writes the terminal's config JSON straight into its preferences file; the imei there decides
	 * pet or person.
	 */
	private void keepConfig(String terminalid, String imei) {
		context.getSharedPreferences("terminal_" + terminalid, Context.MODE_PRIVATE).edit()
				.putString("config", "{\"imei\":\"" + imei + "\"}").commit();
	}

	private String header(String userterminalid, int gender) {
		return ImageUtils.getHeader(context, "watch", userterminalid, gender, 1);
	}

	@Test
	public void petTrackerGetsItsTypesIconAndAnotherIsReplaced() {
		keepConfig("watch", AppDefault.PET_CID_PREFIX + "0000000000001");
		assertEquals(AppDefault.getcatIconPath(context), header("u1", 0));
		new UserTerminalDefault("u2").setIconPath(AppDefault.getdogIconPath(context));
		// A saved dog icon is replaced by the cat icon for this pet, and the cat path is written
		// back.
		assertEquals(AppDefault.getcatIconPath(context), header("u2", 0));
		assertEquals(AppDefault.getcatIconPath(context), new UserTerminalDefault("u2").getIconPath());
	}

	@Test
	public void personGetsTheIconOfItsGender() {
		keepConfig("watch", "W13A0000000000001");
		assertEquals(AppDefault.getBoyIconPath(context), header("u1", 1));
		assertEquals(AppDefault.getGirlIconPath(context), header("u1", 2));
		// Gender 0 falls back to the default icon.
		assertEquals(AppDefault.getDefaultIconPath(context), header("u1", 0));
		new UserTerminalDefault("u2").setIconPath(AppDefault.getGirlIconPath(context));
		// A saved girl icon is overridden for gender 1 and replaced in storage.
		assertEquals(AppDefault.getBoyIconPath(context), header("u2", 1));
		assertEquals(AppDefault.getBoyIconPath(context), new UserTerminalDefault("u2").getIconPath());
	}

	@Test
	public void customPictureIsKeptWhileItsFileExists() throws Exception {
		File custom = new File(context.getFilesDir(), "custom.png");
		custom.createNewFile();
		new UserTerminalDefault("u1").setIconPath(custom.getPath());
		assertEquals(custom.getPath(), header("u1", 2));
		custom.delete();
		// Once the file is deleted, the gender icon is used instead.
		assertEquals(AppDefault.getGirlIconPath(context), header("u1", 2));
	}

	@Test
	public void oldManModeGivesTheOldManIcons() {
		// Turns on old-man mode by writing the flag directly into the app_default preferences.
		context.getSharedPreferences("app_default", Context.MODE_PRIVATE).edit().putBoolean("oldManMode", true).commit();
		assertEquals(AppDefault.getGirlIconPathOldMan(context), header("u1", 2));
		assertEquals(AppDefault.getDefaultIconPathOldMan(context), header("u1", 0));
	}

	@Test
	public void imageBitmapIsTheDecodedIconOfItsGenderOrPet() {
		// Checks a decoded pixel, so the actual image content is tested and not just a path.
		assertEquals(0xFF1976D2, ImageUtils.getImageBitmap(context, "watch", "u1", 1, 0).getPixel(0, 0));
		keepConfig("watch", AppDefault.PET_CID_PREFIX + "0000000000001");
		// For a pet, the test only checks that some bitmap comes back.
		assertNotNull(ImageUtils.getImageBitmap(context, "watch", "u1", 0, 1));
	}
}
