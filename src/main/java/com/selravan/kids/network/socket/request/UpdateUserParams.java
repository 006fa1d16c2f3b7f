/*
 * Holds the user key, user id, name, current password and new password for the "updateuser"
 * command, with channel set to "RS-Jelly".
 */
package com.selravan.kids.network.socket.request;

public class UpdateUserParams extends BasicParams {
	private String userkey;
	private String userid;
	private String username;
	private String userpwd;
	private String newpwd;
	private String channel = "RS-Jelly";
	
	public UpdateUserParams(String userkey,String userid,String username,String userpwd, String  newpwd) {
		super("updateuser");
		this.userkey = userkey;
		this.userid = userid;
		this.username = username;
		this.userpwd = userpwd;
		this.newpwd = newpwd;
	}
}
