/*
 * Builds a mailregister request that is filled through setters after the no-argument constructor;
 * any field left unset stays null.
 */
package com.selravan.kids.network.socket.request;

public class EmailRegisterParams extends BasicParams{
	private String username;
	private String userpwd;
	private String validcode;
    private String channel = "RS-Jelly";
	
	public EmailRegisterParams(){
		super("mailregister");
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
	/**
	 * Writes the same validcode field as setValidcode, so whichever of the two runs last wins.
	 */
	public void setMailvalidcode(String validcode) {
		this.validcode = validcode;
	}
	public void setUserpwd(String userpwd) {
		this.userpwd = userpwd;
	}
	/**
	 * Has a setter but no getter.
	 */
	private String phone;
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setValidcode(String validcode) {
		this.validcode = validcode;
	}
}
