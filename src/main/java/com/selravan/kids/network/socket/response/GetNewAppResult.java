package com.selravan.kids.network.socket.response;

public class GetNewAppResult extends BasicResult {
	/** url is null when no newer version is out. */
	public static class Data {
		public String url;
	}

	public Data result;
}
