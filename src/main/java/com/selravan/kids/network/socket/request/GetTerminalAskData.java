/*
 * Queries getaskuserterminal for one terminal, passing the caller's int type through unchecked,
 * and reads the reply as TerminalAskDataResult.
 */
package com.selravan.kids.network.socket.request;

import com.selravan.kids.network.socket.response.TerminalAskDataResult;

import java.lang.reflect.Type;

public class GetTerminalAskData extends BasicParams {
    private String channel = "RS-Jelly";
    /**
     * The fields other than channel are package-private, so this package can change them after
     * construction.
     */
    String userid;
    String userkey;
    String terminalid;
    int type;

    public GetTerminalAskData(String userid, String userkey, String terminalid, int type) {
        super("getaskuserterminal");
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.type = type;
    }

    @Override
    public Type getResponsePojo() {
        return TerminalAskDataResult.class;
    }
}
