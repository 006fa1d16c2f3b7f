/*
 * Holds a register request. It is filled either all at once by the four-argument constructor or
 * field by field through setters after the empty constructor.
 */
package com.selravan.kids.network.socket.request;

public class RegisterParams extends BasicParams{
	private String username;
	private String userpwd;
	private String validcode;
	private String country;
    private String channel = "RS-Jelly";
	/**
	 * Leaves every field except channel null until the setters run.
	 */
	public RegisterParams(){
		super("register");
	}
	public RegisterParams(String username,String userpwd,String validcode,String country){
		super("register");
		this.username = username;
		this.userpwd = userpwd;
		this.validcode = validcode;
        this.country=country;
	}
	
	
	public String getUsername() {
		return username;
	}
	public String getUserpwd() {
		return userpwd;
	}
	public String getValidcode() {
		return validcode;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setUserpwd(String userpwd) {
		this.userpwd = userpwd;
	}
	public void setValidcode(String validcode) {
		this.validcode = validcode;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
}
