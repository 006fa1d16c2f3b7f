/*
 * Tests of the network layer against the server that ServerTest starts. They cover socket login
 * and terminal requests with their parsed results, and parceling a terminal. They cover the
 * address switcher, which moves to a service address after repeated timeouts and saves it to its
 * config file. They also check that request time stamps keep ASCII digits under a Persian default
 * locale, that the monitor runnable reports its three outcomes, and that an HTTP update can carry
 * a file.
 */
package com.selravan.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import com.android.volley.socket.SocketAddressSwitcher;
import com.selravan.kids.base.MyHandler;
import com.selravan.kids.component.MyApplication;
import com.selravan.kids.network.SetMonitorRunnable;
import com.selravan.kids.network.SocketRequest;
import com.selravan.kids.network.http.request.GetUserInfoParams;
import com.selravan.kids.network.http.request.UpdateUserInfoParams;
import com.selravan.kids.network.http.response.GetUserInfoResult;
import com.selravan.kids.network.socket.request.AddTerminalParams;
import com.selravan.kids.network.socket.request.AuthPhoneParams;
import com.selravan.kids.network.socket.request.LoginParams;
import com.selravan.kids.network.socket.request.SetMonitorParams;
import com.selravan.kids.network.socket.request.TerminalListParams;
import com.selravan.kids.network.socket.response.BasicResult;
import com.selravan.kids.network.socket.response.LoginResult;
import com.selravan.kids.network.socket.response.Phone;
import com.selravan.kids.network.socket.response.TerminallistResult;

import java.io.File;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.util.Locale;

import org.junit.Test;

public class NetworkTest extends ServerTest {

	@Test
	public void loginGivesUserAndWrongPasswordACode() throws Exception {
		startServer(41006);
		LoginResult.Data user = login("ann");
		// assertNotEquals against null is simply a non-null check on the id.
		assertNotEquals(null, user.userid);
		// A wrong password still parses into a LoginResult, marked by a non-zero code rather than
		// an exception.
		LoginResult wrong = send(new LoginParams("ann", "wrong", "86"));
		assertNotEquals(0, wrong.code);
	}

	@Test
	public void terminalListIsParsedAndATerminalSurvivesAParcel() throws Exception {
		startServer(41006);
		LoginResult.Data user = login("ann");
		BasicResult added = send(new AddTerminalParams("W03A", "W03A", user.userid, user.userkey));
		assertEquals(0, added.code);
		// Adding the same terminal a second time is refused, so the list below holds exactly one
		// entry.
		BasicResult again = send(new AddTerminalParams("W03A", "W03A", user.userid, user.userkey));
		assertNotEquals(0, again.code);
		TerminallistResult list = send(new TerminalListParams(user.userkey, user.userid));
		assertEquals(1, list.result.size());
		TerminallistResult.Terminal terminal = list.result.get(0);
		assertEquals("W03A", terminal.terminalid);

		Parcel parcel = Parcel.obtain();
		terminal.writeToParcel(parcel, 0);
		// Rewinds to the start; otherwise createFromParcel would read past the written data.
		parcel.setDataPosition(0);
		TerminallistResult.Terminal copy = TerminallistResult.Terminal.CREATOR.createFromParcel(parcel);
		assertEquals(terminal.isowner, copy.isowner);
		assertEquals(terminal.terminalid, copy.terminalid);
		assertEquals(terminal.userterminalid, copy.userterminalid);
		// icon does not survive the round trip and comes back null.
		assertNull(copy.icon);
	}

	@Test
	public void everyFifthTimeoutMovesToTheServiceAddressAndKeepsIt() throws Exception {
		startServer(41006);
		File config = new File(MyApplication.getInstance().getFilesDir(), "server_config");
		// With an empty config file, the switcher falls back to its built-in host.
		config.createNewFile();
		assertEquals("server.example", new SocketAddressSwitcher(config.getPath()).getServerAddress().ip);
		FileWriter writer = new FileWriter(config);
		// Config lines are host then port. Port 1 makes the file's address easy to tell apart from
		// the service port.
		writer.write("127.0.0.1\n1\n");
		writer.close();
		SocketAddressSwitcher switcher = new SocketAddressSwitcher(config.getPath());
		// Four timeouts keep the address. The fifth switches to the service port, and a fresh
		// switcher on the same file sees it, so the switch was saved.
		for (int i = 0; i < 4; i++) {
			switcher.onSocketTimeout();
		}
		assertEquals(1, switcher.getServerAddress().port);
		switcher.onSocketTimeout();
		assertEquals(11645, switcher.getServerAddress().port);
		assertEquals(11645, new SocketAddressSwitcher(config.getPath()).getServerAddress().port);
	}

	@Test
	public void requestTimeHasAsciiDigitsInAnyLocale() throws Exception {
		Locale locale = Locale.getDefault();
		// With fa as the default locale, default number formatting can produce Persian digits,
		// which the time field must not contain.
		Locale.setDefault(new Locale("fa"));
		try {
			String body = new String(new SocketRequest<>(new AuthPhoneParams("key", "10001", "138", "W13B", 1, "1"),
					new Reply<BasicResult>()).getBody(), "UTF-8");
			// body doubles as the failure message, so a mismatch shows the actual text.
			assertTrue(body, body.matches(".*\"time\":\"\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\".*"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	/**
	 * Keeps a copy, because the dispatched message is recycled after handleMessage returns.
	 */
	static class Messages extends MyHandler {
		Message last;

		@Override
		public void handleMessage(Message msg) {
			last = Message.obtain(msg);
		}
	}

	private Message monitor(LoginResult.Data user, String terminalid, Phone phone) {
		Messages handler = new Messages();
		// run executes on the test thread; idling the main looper then delivers the posted result.
		new SetMonitorRunnable(handler, new SetMonitorParams(user.userkey, user.userid, terminalid, "138"), phone).run();
		shadowOf(Looper.getMainLooper()).idle();
		return handler.last;
	}

	@Test
	public void monitorReportsOkPowerOffAndError() throws Exception {
		startServer(41006);
		LoginResult.Data user = login("ann");
		send(new AddTerminalParams("W13B", "W13B", user.userid, user.userkey));
		Phone phone = new Phone();
		// OK returns the same Phone instance as obj. An unknown terminal gives POWER_OFF, and a
		// stopped server gives ERROR.
		Message ok = monitor(user, "W13B", phone);
		assertEquals(SetMonitorRunnable.OK, ok.what);
		assertSame(phone, ok.obj);
		assertEquals(SetMonitorRunnable.POWER_OFF, monitor(user, "UNKNOWN", phone).what);
		server.stop();
		assertEquals(SetMonitorRunnable.ERROR, monitor(user, "W13B", phone).what);
	}

	@Test
	public void userInfoIsPostedWithItsFileAndGivenBack() throws Exception {
		startServer(41006);
		File avatar = new File(MyApplication.getInstance().getFilesDir(), "avatar.png");
		// A 3000-byte file made by setLength is sent along with the update.
		new RandomAccessFile(avatar, "rw").setLength(3000);
		BasicResult updated = send(new UpdateUserInfoParams("10001", "key", "Ann", "1 Main St", "86", "mum", 2, 35,
				avatar.getPath()));
		assertEquals(0, updated.code);
		// Reading the info back shows each field as it was posted.
		GetUserInfoResult info = send(new GetUserInfoParams("10001", "key"));
		assertEquals("Ann", info.result.name);
		assertEquals("1 Main St", info.result.address);
		assertEquals("mum", info.result.description);
		assertEquals(2, info.result.sex);
		assertEquals(35, info.result.age);
	}
}
