/*
 * Sends heartrateactive for a terminal with the user's key and id, and reads the reply as
 * HeartRateActiveResult.
 */
package com.selravan.kids.network.socket.request;

import com.selravan.kids.network.socket.response.HeartRateActiveResult;

import java.lang.reflect.Type;

public class HeartRateActiveParams extends BasicParams {
    public HeartRateActiveParams(String userkey, String userid, String terminalid) {
        super("heartrateactive");
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
    }

    /**
     * Declared after the constructor, but its initializer runs before the constructor body.
     */
    private String channel = "RS-Jelly";
    private String userkey;
    private String userid;
    private String terminalid;

    @Override
    public Type getResponsePojo() {
        return HeartRateActiveResult.class;
    }
}
