/*
 * One contact entry as Gson reads it from a reply: its name and number as strings.
 */
package com.selravan.kids.network.socket.response;

public class Phone {
	public String phonename;
	public String phonenumber;
}
