/*
 * Holds one socket server's host and port, which SocketStack.initSocket connects to.
 */
package com.android.volley.socket;

public class ServerAddress {

    public final String ip;
    public final int port;

    public ServerAddress(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }
}
