/*
 * Base for Robolectric tests that talk to a local WatchServer. startServer starts the server and
 * points the app's apiUrl preference at its HTTP port. send pushes socket or HTTP request params
 * through NetworkModel and blocks on a Reply listener. waitFor drives the main looper until that
 * reply arrives. login chains register and login through send, then stores the session in the
 * app_default preferences. startServer must run before any send, and stopServer closes the server
 * after each test.
 */
package com.selravan.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.selravan.kids.component.MyApplication;
import com.selravan.kids.mvp.NetworkModel;
import com.selravan.kids.network.HttpRequest;
import com.selravan.kids.network.NetworkListener;
import com.selravan.kids.network.SocketRequest;
import com.selravan.kids.network.socket.request.LoginParams;
import com.selravan.kids.network.socket.request.RegisterParams;
import com.selravan.kids.network.socket.response.LoginResult;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.WatchServer;

/** Runs the stand-in server on the app's default port and waits on the app's replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	protected WatchServer server;

	protected void startServer(int newestVersionCode) throws Exception {
		// HTTP port 0 lets the server bind any free port, and apiUrl() reports the port actually
		// bound, so the stored URL matches the running server.
		server = new WatchServer(newestVersionCode, 11645, 0);
		server.start();
		// commit() writes synchronously, so the URL is stored before the first request reads it.
		MyApplication.getInstance().getSharedPreferences("app_default", Context.MODE_PRIVATE).edit()
				.putString("apiUrl", server.apiUrl()).commit();
	}

	@After
	public void stopServer() {
		// Null when a test never called startServer.
		if (server != null) {
			server.stop();
		}
	}

	/** Loops the main looper until the condition holds. */
	public static <T> T waitFor(Callable<T> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		T value;
		// Both null and Boolean.FALSE mean not ready yet; any other value ends the loop and is
		// returned.
		while ((value = condition.call()) == null || Boolean.FALSE.equals(value)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Runs the tasks queued on Robolectric's main looper so that callbacks posted there
			// can fire while the test thread waits.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		return value;
	}

	public static class Reply<T> implements NetworkListener<T> {
		public T response;
		public VolleyError error;

		@Override
		public void onSuccess(T response) {
			this.response = response;
		}

		@Override
		public void onError(VolleyError error) {
			this.error = error;
		}

		Reply<T> await() throws Exception {
			waitFor(() -> response != null || error != null);
			return this;
		}
	}

	protected static <T> T send(com.selravan.kids.network.socket.request.BasicParams params) throws Exception {
		Reply<T> reply = new Reply<>();
		new NetworkModel().loadDataFromServer(new SocketRequest<>(params, reply));
		// Gives null when onError fired instead, since await also stops on an error. T is
		// unchecked, so a wrong type argument only fails where the caller uses the value.
		return reply.await().response;
	}

	protected static <T> T send(com.selravan.kids.network.http.request.BasicParams params) throws Exception {
		Reply<T> reply = new Reply<>();
		new NetworkModel().loadDataFromServer(new HttpRequest<>(params, reply));
		return reply.await().response;
	}

	/** Registers and logs in through the app's requests; keeps the user as the logged-in one. */
	protected static LoginResult.Data login(String username) throws Exception {
		assertEquals(0, ServerTest.<com.selravan.kids.network.socket.response.BasicResult>send(
				new RegisterParams(username, "secret", "1234", "86")).code);
		LoginResult login = send(new LoginParams(username, "secret", "86"));
		assertEquals(0, login.code);
		assertNotNull(login.result.userkey);
		MyApplication.getInstance().getSharedPreferences("app_default", Context.MODE_PRIVATE).edit()
				.putString("userid", login.result.userid).putString("userkey", login.result.userkey).commit();
		return login.result;
	}
}
