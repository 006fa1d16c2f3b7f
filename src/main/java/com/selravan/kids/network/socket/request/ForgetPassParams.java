/*
 * Sends forgetpass with a phone number, a country and the fixed channel.
 */
package com.selravan.kids.network.socket.request;

public class ForgetPassParams extends BasicParams {
    private String channel = "RS-Jelly";
    private String phone;
    private String country;

    public ForgetPassParams(String phone, String country) {
        super("forgetpass");
        this.phone = phone;
        this.country=country;
    }
}
