/*
 * Sends heartratemodequery with only userkey and terminalid, with no userid, and reads the reply
 * as HeartRateModeQueryResult.
 */
package com.selravan.kids.network.socket.request;

import com.selravan.kids.network.socket.response.HeartRateModeQueryResult;

import java.lang.reflect.Type;

public class HeartRateModeQueryParams extends BasicParams {

    private String channel = "RS-Jelly";
    private String userkey;
    private String terminalid;

    public HeartRateModeQueryParams(String userkey, String terminalid) {
        super("heartratemodequery");
        this.userkey = userkey;
        this.terminalid = terminalid;
    }

    @Override
    public Type getResponsePojo() {
        return HeartRateModeQueryResult.class;
    }
}
