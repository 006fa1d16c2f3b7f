/*
 * Holds a login reply, whose result carries the user key, user id and products.
 */
package com.selravan.kids.network.socket.response;

public class LoginResult extends BasicResult {
	public static class Data {
		public String userkey;
		public String userid;
		public String products;
	}

	public Data result;
}
