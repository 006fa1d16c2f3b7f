package com.selravan.kids.network.socket.response;

public class SetMonitorResult extends BasicResult {
	/** state 0: the watch takes the call; any other: it is off. */
	public static class Data {
		public int state;
	}

	public Data result;
}
