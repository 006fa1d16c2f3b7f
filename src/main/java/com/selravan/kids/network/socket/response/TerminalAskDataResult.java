/*
 * Reply with the code and a result holding type, current count and reward; absent numbers stay 0.
 */
package com.selravan.kids.network.socket.response;

public class TerminalAskDataResult extends BasicResult {
	/** The values SetAiZhiShiBlackboardDataParam sends. */
	public static class Data {
		public int type;
		public int currentnum;
		public String reward;
	}

	public Data result;
}
