/*
 * A Volley request for the socket queue. The url is null because SocketNetwork picks the server,
 * and getBody serializes the params as UTF-8 JSON. parse decodes the reply bytes into the params'
 * type and is shared with HttpRequest. Results and errors go straight to the NetworkListener.
 */
package com.selravan.kids.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selravan.kids.network.socket.request.BasicParams;

import common.utils.GsonFactory;
import common.utils.MyLogger;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

/** Sends the params as Gson writes them; the reply is parsed into params.getResponsePojo(). */
public class SocketRequest<T> extends Request<T> {

	/**
	 * Package-visible so that HttpRequest encodes its parts with the same charset.
	 */
	static final Charset UTF_8 = Charset.forName("UTF-8");

	private final BasicParams params;
	private final NetworkListener<T> listener;

	public SocketRequest(BasicParams params, NetworkListener<T> listener) {
		// The url stays null; the address comes from SocketNetwork's switcher, not from the
		// request.
		super(Method.POST, null, null);
		this.params = params;
		this.listener = listener;
		// A cacheable request would wait for another in flight with the same key and share its reply.
		setShouldCache(false);
	}

	@Override
	public byte[] getBody() {
		return GsonFactory.newInstance().toJson(params).getBytes(UTF_8);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		return parse(response, params.getResponsePojo());
	}

	/**
	 * Any RuntimeException thrown while decoding, such as one from malformed JSON, becomes a
	 * ParseError, and Volley passes that to deliverError. The null cache entry means nothing is
	 * stored.
	 */
	static <T> Response<T> parse(NetworkResponse response, Type type) {
		try {
			String json = new String(response.data, UTF_8);
			// Logs every reply in full before it is parsed.
			MyLogger.jLog().i(json);
			// Gson returns null for an empty reply, which is then delivered as a successful null
			// result.
			T result = GsonFactory.newInstance().fromJson(json, type);
			return Response.success(result, null);
		} catch (RuntimeException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onSuccess(response);
	}

	@Override
	public void deliverError(VolleyError error) {
		listener.onError(error);
	}
}
