/*
 * Sends the login command with username, password and country, and reads the reply as LoginResult;
 * EmailLoginParams uses the same command without a country.
 */
package com.selravan.kids.network.socket.request;

import com.selravan.kids.network.socket.response.LoginResult;

import java.lang.reflect.Type;

public class LoginParams extends BasicParams {

    private String channel = "RS-Jelly";
    private String username;
    private String userpwd;
    private String country;
	public LoginParams(String username,String userpwd,String country){
		super("login");
		this.username = username;
		this.userpwd = userpwd;
		this.country=country;
	}
	@Override
	public Type getResponsePojo() {
		return LoginResult.class;
	}
}
