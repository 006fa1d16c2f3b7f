/*
 * Builds the request for the "terminallist" command from a user key and user id, and names
 * TerminallistResult as the type its reply is read into.
 */
package com.selravan.kids.network.socket.request;

import com.selravan.kids.network.socket.response.TerminallistResult;

import java.lang.reflect.Type;

public class TerminalListParams extends BasicParams {
	private String userkey;
	private String userid;
	private String channel = "RS-Jelly";
	public TerminalListParams(String userkey, String userid) {
		super("terminallist");
		this.userkey = userkey;
		this.userid = userid;
	}
	@Override
	public Type getResponsePojo() {
		return TerminallistResult.class;
	}
}
