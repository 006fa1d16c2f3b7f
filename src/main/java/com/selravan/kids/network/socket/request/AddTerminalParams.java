/*
 * Carries the addterminal socket request and names AddTerminalResult as its reply type. The
 * four-argument constructor fills only identity fields. The long one also sets relation, height,
 * weight, gender, time, pettype and areacode.
 */
package com.selravan.kids.network.socket.request;

import com.selravan.kids.network.socket.response.AddTerminalResult;

import java.lang.reflect.Type;

public class AddTerminalParams extends BasicParams {
    private String channel = "RS-Jelly";
    private String imei;
    private String cid;
    private String userid;
    private String userkey;
    private String mobile;
    private String terminalname;
    private String relation;
    private int height;
    private int weight;
    private int gender;
    private String time;
    private int pettype;
    /**
     * Package-private, unlike the other fields, so code in this package can set it directly.
     */
    String areacode;


    /**
     * Fixed at "99" by its initializer; no constructor parameter changes it.
     */
    private String authtype="99";
    public AddTerminalParams(String imei, String cid, String userid, String userkey) {
        super("addterminal");
        this.imei = imei;
        this.cid = cid;
        this.userid = userid;
        this.userkey = userkey;
        // mobile and terminalname become empty strings rather than null, while relation, time and
        // areacode stay null and the int fields stay 0.
        this.mobile = "";
        this.terminalname = "";
    }

    public AddTerminalParams(String imei, String cid, String userid, String userkey, String mobile, String terminalname, String relation, int height, int weight, int gender,
                             String time,int pettype,String areacode) {
        super("addterminal");
        this.imei = imei;
        this.cid = cid;
        this.userid = userid;
        this.userkey = userkey;
        this.mobile = mobile;
        this.terminalname = terminalname;
        this.relation = relation;
        this.height = height;
        this.weight = weight;
        this.gender = gender;
        this.time = time;
        this.pettype=pettype;
        this.areacode=areacode;
    }

    @Override
    public Type getResponsePojo() {
        return AddTerminalResult.class;
    }
}
