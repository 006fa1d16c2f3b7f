/*
 * Carries out each Volley request over a new socket: connect to the address the switcher currently
 * gives, write the request body as one framed message, and wrap the one framed reply as the
 * response. A timeout is reported to the switcher before failing with TimeoutError. Other I/O
 * errors become NoConnectionError, and the socket is closed on every path.
 */
package com.android.volley.socket;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

/** Sends a request's body to the socket server and returns its one reply. */
public class SocketNetwork implements Network {

    private final SocketAddressSwitcher addressSwitcher;

    public SocketNetwork(String configPath) {
        addressSwitcher = new SocketAddressSwitcher(configPath);
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        Socket socket = null;
        try {
            // No connection is kept between requests, so each call pays for its own connect.
            socket = SocketStack.initSocket(addressSwitcher.getServerAddress());
            SocketStack.send(socket, request.getBody());
            return new NetworkResponse(SocketStack.receive(socket));
        } catch (SocketTimeoutException e) {
            addressSwitcher.onSocketTimeout();
            throw new TimeoutError();
        } catch (IOException e) {
            throw new NoConnectionError(e);
        } finally {
            // closeSocket accepts null, which covers a connect that failed before the socket was
            // assigned.
            SocketStack.closeSocket(socket);
        }
    }
}
