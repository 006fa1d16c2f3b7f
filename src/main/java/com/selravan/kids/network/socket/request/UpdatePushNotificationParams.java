/*
 * Carries the fields for the "updatepushnotificationforgetui" command; the caller's client id goes
 * into user_id, while channel_id stays empty and system stays 1.
 */
package com.selravan.kids.network.socket.request;

public class UpdatePushNotificationParams extends BasicParams {
	private String userkey;
	private String userid;
	private String channel = "RS-Jelly";
	private String user_id;
	private String channel_id="";
	private int status;
	private int system = 1;

	public UpdatePushNotificationParams(String userkey, String userid,String clientid,int status) {
		super("updatepushnotificationforgetui");
		this.userkey = userkey;
		this.userid = userid;
		this.user_id = clientid;
		this.status = status;
	}
}
