/*
 * Requests heartratequery for one terminal and date and reads the reply as HeartRateQueryResult.
 */
package com.selravan.kids.network.socket.request;

import com.selravan.kids.network.socket.response.HeartRateQueryResult;

import java.lang.reflect.Type;

public class HeartRateQueryParams extends BasicParams {
    private String channel = "RS-Jelly";

    public HeartRateQueryParams(String userkey, String terminalid, String strdate) {
        super("heartratequery");
        this.userkey = userkey;
        this.terminalid = terminalid;
        // strdate is sent exactly as the caller formatted it; nothing here checks its shape.
        this.strdate = strdate;
    }

    private String userkey;
    private String terminalid;
    private String strdate;

    @Override
    public Type getResponsePojo() {
        return HeartRateQueryResult.class;
    }
}
