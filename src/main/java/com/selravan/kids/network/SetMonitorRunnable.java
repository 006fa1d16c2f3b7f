/*
 * Sends one set-monitor request over a new socket and reports the outcome to a MyHandler as OK,
 * POWER_OFF or ERROR. The constructor converts the params to JSON once. run then resolves the
 * server address, writes that JSON and reads replies until one has code 0. run blocks on network
 * reads and writes, so Android requires it to run on a worker thread.
 */
package com.selravan.kids.network;

import android.os.Message;

import com.android.volley.socket.ServerAddress;
import com.android.volley.socket.SocketAddressSwitcher;
import com.android.volley.socket.SocketStack;
import com.selravan.kids.base.MyHandler;
import com.selravan.kids.component.MyApplication;
import com.selravan.kids.network.socket.request.SetMonitorParams;
import com.selravan.kids.network.socket.response.Phone;
import com.selravan.kids.network.socket.response.SetMonitorResult;

import common.utils.GsonFactory;
import common.utils.MyLogger;

import java.io.IOException;
import java.net.Socket;

public class SetMonitorRunnable implements Runnable {
    /**
     * Message codes for the handler; only OK carries an obj, the Phone given to the constructor.
     */
    public static final int OK = 1;
    public static final int ERROR = 2;
    public static final int POWER_OFF = 3;
    private MyHandler handler;
    private String params;
    private Phone phone;

    public SetMonitorRunnable(MyHandler handler, SetMonitorParams params, Phone phone) {
        this.handler = handler;
        // Serialized at construction, so later changes to the params object do not change what is
        // sent.
        this.params = GsonFactory.newInstance().toJson(params);
        this.phone = phone;
    }

    @Override
    public void run() {
        Socket socket = null;
        try {
            // The address is read from the server_config file in the app's files directory on
            // every run.
            ServerAddress serverAddress = new SocketAddressSwitcher(
                MyApplication.getInstance().getFilesDir() + "/server_config")
                .getServerAddress();
            socket = new Socket(serverAddress.ip, serverAddress.port);
            // Each read waits at most 30 seconds; a timeout throws, which ends in ERROR.
            socket.setSoTimeout(30 * 1000);
            write(socket, params);
            while (true) {
                String result = read(socket);
                MyLogger.jLog().i(result);
                SetMonitorResult setMonitorResult = GsonFactory.newInstance().fromJson(result,
                    SetMonitorResult.class);
                // A reply with a nonzero code is skipped and another read follows, so the loop
                // ends only on a code-0 reply or an exception. For example, code 1 followed by
                // code 0 with state 2 yields POWER_OFF.
                if (setMonitorResult.code != 0) {
                    continue;
                }
                if (setMonitorResult.result.state == 0) {
                    Message msg = Message.obtain();
                    msg.what = OK;
                    msg.obj = phone;
                    this.handler.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.what = POWER_OFF;
                    this.handler.sendMessage(msg);
                }
                break;
            }
            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(ERROR);
        } finally {
            // Also runs after the explicit close; the isClosed check stops a second close.
            closeSocket(socket);
        }
    }

    private void closeSocket(Socket socket) {
        try {
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String read(Socket socket) throws IOException {
        byte[] receive = SocketStack.receive(socket);
        // Decoded with the platform default charset, while write encodes as UTF-8.
        return new String(receive);
    }

    private void write(Socket socket, String str) throws IOException {
        SocketStack.send(socket, str.getBytes("UTF-8"));
    }
}
