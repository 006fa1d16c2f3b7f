/*
 * Frames messages over a plain TCP socket. initSocket connects within 10 seconds and sets a 30
 * second read limit. send writes the length and then the bytes. receive reads one length and then
 * exactly that many bytes. closeSocket closes without throwing. SocketNetwork calls them in that
 * order for each request.
 */
package com.android.volley.socket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Each message is a 4-byte big-endian length, then that many bytes. */
public class SocketStack {

    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    public static Socket initSocket(ServerAddress address) throws IOException {
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(address.ip, address.port), CONNECT_TIMEOUT);
        // With this set, a read that waits longer than 30 seconds throws SocketTimeoutException
        // instead of blocking forever.
        socket.setSoTimeout(READ_TIMEOUT);
        return socket;
    }

    public static void send(Socket socket, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        // For example, a 5-byte body goes out as 00 00 00 05 followed by the five bytes.
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }

    public static byte[] receive(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] data = new byte[in.readInt()];
        // readFully blocks until the whole declared length has arrived, and throws EOFException if
        // the stream ends first.
        in.readFully(data);
        return data;
    }

    public static void closeSocket(Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            // A failed close is only printed, so it never replaces the exception already leaving
            // performRequest.
            e.printStackTrace();
        }
    }
}
