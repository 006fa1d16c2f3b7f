/*
 * Heart-rate mode reply: the code plus a result whose four string fields Gson fills, each null
 * when absent.
 */
package com.selravan.kids.network.socket.response;

public class HeartRateModeQueryResult extends BasicResult {
	/** The values HeartRateModeUpdateParams sends. */
	public static class Data {
		public String btime;
		public String etime;
		public String mode;
		public String heartrateopen;
	}

	public Data result;
}
