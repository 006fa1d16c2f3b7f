/*
 * Builds the "updatewhitelist" request for one terminal, putting the given number and name in a
 * nested Phone object while phoneid is kept as its own field.
 */
package com.selravan.kids.network.socket.request;

import com.selravan.kids.network.socket.response.Phone;

public class UpdateWhiteListParams extends BasicParams {
	private String userkey;
	private String userid;
	private String terminalid;
	private Phone phone;
	private String phoneid;
	private String channel = "RS-Jelly";

	public UpdateWhiteListParams(String userkey,String userid,String terminalid,
								 String phonenumber,String phonename,String phoneid) {
		super("updatewhitelist");
		this.userkey = userkey;
		this.userid = userid;
		this.terminalid = terminalid;
		// A new Phone is made for each request, so the number and name land inside the nested
		// object instead of top-level fields.
		this.phone = new Phone();
		this.phone.phonename = phonename;
		this.phone.phonenumber = phonenumber;
		this.phoneid = phoneid;
	}
}
