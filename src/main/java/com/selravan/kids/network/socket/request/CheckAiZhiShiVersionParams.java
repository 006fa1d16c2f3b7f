/*
 * Builds the askversion socket request from userid, userkey and the fixed channel; its reply is
 * read as AiZhiShiVersionResult.
 */
package com.selravan.kids.network.socket.request;

import com.selravan.kids.network.socket.response.AiZhiShiVersionResult;

import java.lang.reflect.Type;

public class CheckAiZhiShiVersionParams extends BasicParams {

    private String channel = "RS-Jelly";
    private String userid;
    private String userkey;

    public CheckAiZhiShiVersionParams(String userid, String userkey) {
        super("askversion");
        this.userid = userid;
        this.userkey = userkey;
    }

    @Override
    public Type getResponsePojo() {
        return AiZhiShiVersionResult.class;
    }
}
