/*
 * Requests getvalidcode for a phone and country, the same shape as GetValidCodeForResetParams.
 */
package com.selravan.kids.network.socket.request;

public class GetValidCodeParams extends BasicParams {
    private String channel = "RS-Jelly";
    private String phone;
    private String country;

    public GetValidCodeParams(String phone, String country) {
        super("getvalidcode");
        this.phone = phone;
        this.country=country;
    }
}
