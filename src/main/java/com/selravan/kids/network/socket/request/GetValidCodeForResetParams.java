/*
 * Requests getvalidcodeforreset for a phone and country; it has the same fields as
 * ForgetPassParams under a different command.
 */
package com.selravan.kids.network.socket.request;

public class GetValidCodeForResetParams extends BasicParams {
    private String channel = "RS-Jelly";
    private String phone;
    private String country;

    public GetValidCodeForResetParams(String phone, String country) {
        super("getvalidcodeforreset");
        this.phone = phone;
        this.country=country;
    }
}
