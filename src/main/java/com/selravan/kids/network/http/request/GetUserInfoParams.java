/*
 * Describes the getuserinfo HTTP request at version 1.0, whose reply is read as GetUserInfoResult;
 * userid, userkey and syschannel are public fields.
 */
package com.selravan.kids.network.http.request;

import com.selravan.kids.network.http.response.GetUserInfoResult;

import java.lang.reflect.Type;

public class GetUserInfoParams extends BasicParams {
    private static final String CMD = "getuserinfo";
    private static final String VERSION = "1.0";
    public String userid;
    public String userkey;
    /**
     * A fixed default that the constructor never changes.
     */
    public String syschannel = "RS-Jelly-海外环境";

    /**
     * 获取用户详细信息  http  request的 参数
     * @param userid  用户ID
     * @param userkey 用户ID KEY码
     */
    public GetUserInfoParams(String userid, String userkey) {
        this.userid = userid;
        this.userkey = userkey;
    }

    @Override
    public String getCmd() {
        return CMD;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public Type getResponsePojo() {
        return GetUserInfoResult.class;
    }
}
