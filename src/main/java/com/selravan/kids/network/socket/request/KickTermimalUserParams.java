/*
 * Sends kickterminaluser with a username, the caller's userkey and userid, a terminalid and a time
 * string supplied by the caller.
 */
package com.selravan.kids.network.socket.request;

public class KickTermimalUserParams extends BasicParams {

    private String channel = "RS-Jelly";
    private String username;
    private String userkey;
    private String userid;
    private String terminalid;
    private String time;

    public KickTermimalUserParams(String username, String userkey, String userid, String terminalid, String time) {
        super("kickterminaluser");
        this.username = username;
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
        this.time = time;
    }
}
