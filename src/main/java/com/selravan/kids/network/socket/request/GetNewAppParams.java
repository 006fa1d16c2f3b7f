package com.selravan.kids.network.socket.request;

import com.selravan.kids.network.socket.response.GetNewAppResult;

import java.lang.reflect.Type;

/**
 * "getnewapp" request: the server answers with a url when a version newer than this one is out.
 */
public class GetNewAppParams extends BasicParams {
	private int system;
	private String version;
	private String channel;

	public GetNewAppParams(int system, String version, String channel) {
		super("getnewapp");
		this.system = system;
		this.version = version;
		this.channel = channel;
	}

	@Override
	public Type getResponsePojo() {
		return GetNewAppResult.class;
	}
}
