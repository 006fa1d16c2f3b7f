/*
 * Sends savewhitelist for one terminal, with the number and name wrapped in a new Phone object
 * rather than sent as flat fields.
 */
package com.selravan.kids.network.socket.request;

import com.selravan.kids.network.socket.response.Phone;

public class SaveWhiteListParams extends BasicParams {
    private String channel = "RS-Jelly";
    private String userkey;
    private String userid;
    private String terminalid;
    private Phone phone;

    public SaveWhiteListParams(String userkey, String userid, String terminalid, String phonenumber, String phonename) {
        super("savewhitelist");
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
        this.phone = new Phone();
        this.phone.phonename = phonename;
        this.phone.phonenumber = phonenumber;
    }
}
