/*
 * Sends the same login command as LoginParams but sends no country, and puts the mail address into
 * username; the reply is read as LoginResult.
 */
package com.selravan.kids.network.socket.request;

import com.selravan.kids.network.socket.response.LoginResult;

import java.lang.reflect.Type;

public class EmailLoginParams extends BasicParams {
    private String channel = "RS-Jelly";
	public EmailLoginParams(String mail,String pwd){
		super("login");
		this.username = mail;
		this.userpwd = pwd;
	}
	private String username;
	private String userpwd;
	@Override
	public Type getResponsePojo() {
		return LoginResult.class;
	}
}
