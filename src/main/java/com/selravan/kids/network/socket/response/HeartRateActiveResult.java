/*
 * Heart-rate activation reply; the inherited code is all it keeps.
 */
package com.selravan.kids.network.socket.response;

public class HeartRateActiveResult extends BasicResult {
}
