/*
 * Sends heartratemodeupdate with btime, etime, mode and heartrateopen, all strings passed through
 * without parsing. It declares no reply type of its own.
 */
package com.selravan.kids.network.socket.request;

public class HeartRateModeUpdateParams extends BasicParams {
    private String channel = "RS-Jelly";
    private String userkey;
    private String terminalid;
    private String btime;
    private String etime;
    private String mode;
    private String heartrateopen;

    public HeartRateModeUpdateParams(String userkey, String terminalid, String btime, String etime, String mode, String heartrateopen) {
        super("heartratemodeupdate");
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.btime = btime;
        this.etime = etime;
        this.mode = mode;
        this.heartrateopen = heartrateopen;
    }
}
