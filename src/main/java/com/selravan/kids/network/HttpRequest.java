/*
 * Builds a POST to the url AppDefault gives, with caching turned off. getBody writes a cmd part, a
 * version part, one text part for each field Gson emits, an optional file part and the closing
 * boundary. Parsing reuses SocketRequest.parse, and each outcome goes to the NetworkListener.
 */
package com.selravan.kids.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.selravan.kids.config.userdefault.AppDefault;
import com.selravan.kids.network.http.request.BasicParams;

import common.utils.FileUtil;
import common.utils.GsonFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Posts the params to the API url as multipart/form-data: cmd, version, each non-null field and
 * the file, if any. The reply is parsed into params.getResponsePojo().
 */
public class HttpRequest<T> extends Request<T> {

	/**
	 * Parts are split on this string, so it must not occur inside any part's data.
	 */
	private static final String BOUNDARY = "----KidsFormBoundary7MA4YWxkTrZu0gW";

	private final BasicParams params;
	private final NetworkListener<T> listener;

	public HttpRequest(BasicParams params, NetworkListener<T> listener) {
		// The url is read from preferences at construction, so a changed apiUrl affects only
		// requests built afterwards.
		super(Method.POST, new AppDefault().getApiUrl(), null);
		this.params = params;
		this.listener = listener;
		// Keeps these POST replies out of the queue's disk cache.
		setShouldCache(false);
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + BOUNDARY;
	}

	@Override
	public byte[] getBody() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			writePart(out, "cmd", null, params.getCmd().getBytes(SocketRequest.UTF_8));
			writePart(out, "version", null, params.getVersion().getBytes(SocketRequest.UTF_8));
			// Gson omits null fields by default, which is why only non-null fields become parts.
			for (Map.Entry<String, JsonElement> field : GsonFactory.newInstance().toJsonTree(params)
					.getAsJsonObject().entrySet()) {
				// Each field must be a primitive or a string: getAsString throws for a nested
				// object, and that exception is not caught here.
				writePart(out, field.getKey(), null, field.getValue().getAsString().getBytes(SocketRequest.UTF_8));
			}
			File file = params.getFile();
			if (file != null) {
				writePart(out, "file", file.getName(), readFile(file));
			}
			// The final boundary gets two trailing dashes, as in "--" + BOUNDARY + "--", to end
			// the body.
			out.write(("--" + BOUNDARY + "--\r\n").getBytes(SocketRequest.UTF_8));
		} catch (IOException e) {
			// The dispatcher hands this on to the listener as a VolleyError.
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	private static void writePart(ByteArrayOutputStream out, String name, String fileName, byte[] data)
			throws IOException {
		// For name "cmd" this gives "--BOUNDARY", a line break, and then Content-Disposition:
		// form-data; name="cmd"; a blank line and the value follow.
		StringBuilder header = new StringBuilder("--").append(BOUNDARY).append("\r\n")
				.append("Content-Disposition: form-data; name=\"").append(name).append('"');
		if (fileName != null) {
			// The filename header ends its own line, so the Content-Type line follows it and the
			// shared "\r\n\r\n" below closes the headers.
			header.append("; filename=\"").append(fileName).append("\"\r\n")
					.append("Content-Type: application/octet-stream");
		}
		out.write(header.append("\r\n\r\n").toString().getBytes(SocketRequest.UTF_8));
		out.write(data);
		// The line break after each part's data comes before the next boundary line.
		out.write("\r\n".getBytes(SocketRequest.UTF_8));
	}

	private static byte[] readFile(File file) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The whole file is read into memory before the body is sent.
		FileUtil.copy(new FileInputStream(file), out);
		return out.toByteArray();
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		// Reuses SocketRequest's package-level parse, so both request kinds log and decode replies
		// the same way.
		return SocketRequest.parse(response, params.getResponsePojo());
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
