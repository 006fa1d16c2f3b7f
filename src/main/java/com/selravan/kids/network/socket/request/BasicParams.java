package com.selravan.kids.network.socket.request;

import com.selravan.kids.network.socket.response.BasicResult;

import java.lang.reflect.Type;

/** A socket request: Gson writes cmd along with the subclass's fields. */
public class BasicParams {
	private String cmd;

	public BasicParams(String cmd) {
		this.cmd = cmd;
	}

	/** The type the reply is parsed into. */
	public Type getResponsePojo() {
		return BasicResult.class;
	}
}
