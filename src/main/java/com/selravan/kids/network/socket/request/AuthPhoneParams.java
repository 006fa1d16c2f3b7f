/*
 * Builds the authphone socket request from the caller's userkey, userid, phone, imei, ispass and
 * logid, and stamps it with the current time.
 */
package com.selravan.kids.network.socket.request;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AuthPhoneParams extends BasicParams {
    private String channel = "RS-Jelly";
    private String userkey;
    private String userid;
    private String phone;
    private String imei;
    private int ispass;
    private String logid;
    private String time;

    public AuthPhoneParams(String userkey, String userid, String phone, String imei, int ispass, String logid) {
        super("authphone");
        // Device-local time with no zone, with ASCII digits whatever the locale.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        this.userkey = userkey;
        this.userid = userid;
        this.phone = phone;
        this.imei = imei;
        this.ispass = ispass;
        this.logid = logid;
        // Stamped when the object is built, not when it is sent, so an instance kept before
        // sending carries the earlier time.
        this.time = dateFormat.format(new Date());
    }
}
