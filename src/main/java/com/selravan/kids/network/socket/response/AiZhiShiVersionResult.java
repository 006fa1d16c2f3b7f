/*
 * Reply type that keeps only the inherited code; Gson skips any other fields in the reply.
 */
package com.selravan.kids.network.socket.response;

public class AiZhiShiVersionResult extends BasicResult {
}
