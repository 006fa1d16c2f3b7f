/*
 * Heart-rate query reply, reduced to the inherited code.
 */
package com.selravan.kids.network.socket.response;

public class HeartRateQueryResult extends BasicResult {
}
