/*
 * Sends getmailvalidcode with the given mail address and the fixed channel.
 */
package com.selravan.kids.network.socket.request;

public class EmailGetValidCodeParams extends BasicParams {
	public EmailGetValidCodeParams(String mail){
		super("getmailvalidcode");
		this.mail = mail;
	}
	private String channel = "RS-Jelly";
	private String mail;
}
