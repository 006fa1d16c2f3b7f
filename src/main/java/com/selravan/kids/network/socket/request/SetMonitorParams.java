package com.selravan.kids.network.socket.request;

import com.selravan.kids.network.socket.response.SetMonitorResult;

import java.lang.reflect.Type;

/**
 * "setmonitor" request: the watch calls the phone back so that the parent can listen in.
 */
public class SetMonitorParams extends BasicParams {
	private String channel = "RS-Jelly";
	private String userkey;
	private String userid;
	private String terminalid;
	private String phone;

	public SetMonitorParams(String userkey, String userid, String terminalid, String phone) {
		super("setmonitor");
		this.userkey = userkey;
		this.userid = userid;
		this.terminalid = terminalid;
		this.phone = phone;
	}

	@Override
	public Type getResponsePojo() {
		return SetMonitorResult.class;
	}
}
