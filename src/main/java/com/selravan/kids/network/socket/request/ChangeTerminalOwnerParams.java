/*
 * Holds the changeterminalowner request. The caller supplies the time string, whereas
 * AuthPhoneParams stamps its own.
 */
package com.selravan.kids.network.socket.request;

public class ChangeTerminalOwnerParams extends BasicParams {
    public ChangeTerminalOwnerParams(String userkey, String userid, String terminalid, String imei, String username, String time) {
        super("changeterminalowner");
        this.imei = imei;
        this.username = username;
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
        this.time = time;
    }
    /**
     * Declared after the constructor, yet this initializer still runs before the constructor body,
     * so channel is always set.
     */
    private String channel = "RS-Jelly";
    private String imei;
    private String username;
    private String userkey;
    private String userid;
    private String terminalid;
    private String time;
}
