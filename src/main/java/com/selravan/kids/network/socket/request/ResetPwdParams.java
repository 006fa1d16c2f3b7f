/*
 * Builds the updateuserbyvalidcodehandler request from a phone, a validation code, a new password
 * and a country. The accessors keep register-style names but read and write differently named
 * fields.
 */
package com.selravan.kids.network.socket.request;

public class ResetPwdParams extends BasicParams{
	private String phone;
	private String validcode;
	private String newpwd;
	private String country;
	private String channel = "RS-Jelly";
	public ResetPwdParams(){
		super("updateuserbyvalidcodehandler");
	}
	/**
	 * username is stored in phone and userpwd in newpwd; getUsername and getUserpwd read those
	 * same fields back.
	 */
	public ResetPwdParams(String username,String userpwd,String validcode,String country){
		super("updateuserbyvalidcodehandler");
		this.phone = username;
		this.newpwd = userpwd;
		this.validcode = validcode;
		this.country=country;
	}
	
	
	public String getUsername() {
		return phone;
	}
	public String getUserpwd() {
		return newpwd;
	}
	public String getValidcode() {
		return validcode;
	}
	public void setUsername(String username) {
		this.phone = username;
	}
	public void setUserpwd(String userpwd) {
		this.newpwd = userpwd;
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
