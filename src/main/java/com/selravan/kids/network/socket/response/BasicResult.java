package com.selravan.kids.network.socket.response;

/** Every reply carries a code: 0 is success. */
public class BasicResult {
	public int code;
}
