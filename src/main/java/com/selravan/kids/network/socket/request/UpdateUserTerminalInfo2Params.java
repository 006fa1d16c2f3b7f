/*
 * Holds the fields for the "updateuserterminalinfo2" command, which pairs a name and a relation
 * with a terminal for a user key. Both constructors pass the same command name, and only the
 * longer one sets phone and area code.
 */
package com.selravan.kids.network.socket.request;

public class UpdateUserTerminalInfo2Params extends BasicParams {
	private String userkey;
	private String terminalid;
	public String username;

	public String relation;
	
	private String phone;

	private String areacode;

	private String channel = "RS-Jelly";

	/**
	 * With this constructor phone and areacode stay null.
	 */
	public UpdateUserTerminalInfo2Params(String userkey,String terminalid,String username,String relation) {
		super("updateuserterminalinfo2");
		this.userkey = userkey;
		this.terminalid = terminalid;
		this.username = username;
		this.relation = relation;
	}

	public UpdateUserTerminalInfo2Params(String userkey,String terminalid,String username,String relation, String phone, String areacode) {
		super("updateuserterminalinfo2");
		this.userkey = userkey;
		this.terminalid = terminalid;
		this.username = username;
		this.relation = relation;
		this.phone = phone;
		this.areacode = areacode;
	}
}
