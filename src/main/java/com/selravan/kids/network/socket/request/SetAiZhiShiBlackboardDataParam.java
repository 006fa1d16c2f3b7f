/*
 * Sends askuserterminal with a type, currentnum and reward for one terminal. Every field, channel
 * included, is package-private and can be changed after construction.
 */
package com.selravan.kids.network.socket.request;

public class SetAiZhiShiBlackboardDataParam extends BasicParams {
    String channel = "RS-Jelly";
    String userid;
    String userkey;
    String terminalid;
    int type;
    int currentnum;
    String reward;

    public SetAiZhiShiBlackboardDataParam(String userid, String userkey, String terminalid, int type, int currentnum, String reward) {
        super("askuserterminal");
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.type = type;
        this.currentnum = currentnum;
        this.reward = reward;
    }
}
