/*
 * Keeps the server address that socket connections should use. It starts from a two-line config
 * file (IP, then port) or a built-in default, and is refreshed by asking a lookup server after
 * repeated timeouts. The constructor reads the file once. onSocketTimeout counts timeouts, and on
 * every fifth one it queries the lookup server, then swaps the in-memory address and rewrites the
 * file when the reply differs. File reads and writes lock on the class object, so instances
 * sharing the path do not interleave.
 */
package com.android.volley.socket;

import com.selravan.kids.BuildConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class SocketAddressSwitcher {

    private ServerAddress currentServerAddress;
    private String mConfigPath;
    private final AtomicInteger timeoutCount = new AtomicInteger();

    public SocketAddressSwitcher(String configPath) {
        mConfigPath = configPath;
        currentServerAddress = getServerAddressFromConfig();
    }

    /** 通讯超时会回调这个方法，每 5 次超时重新选择 socket 连接使用的地址 */
    public void onSocketTimeout() {
        // The counter only grows, so the refresh fires on the 5th, 10th, 15th and later timeouts,
        // not on five timeouts in a row.
        if (timeoutCount.incrementAndGet() % 5 == 0) {
            updateServerAddress();
        }
    }

    public ServerAddress getServerAddress() {
        return currentServerAddress;
    }

    /** 更新服务器地址 */
    private void updateServerAddress() {
        // 访问 DNS 获取服务器地址
        ServerAddress addressFromDNS = getServerAddressFromDNS();
        // A failed lookup returns null, so the current address stays in use and the counter keeps
        // running toward the next multiple of five.
        if (addressFromDNS == null) {
            return;
        }
        // 地址不变则不更新
        if (currentServerAddress.ip.equals(addressFromDNS.ip)
                && currentServerAddress.port == addressFromDNS.port) {
            return;
        }
        // 更新内存中地址
        this.currentServerAddress = addressFromDNS;
        // 更新本地保存的地址
        synchronized (SocketAddressSwitcher.class) {
            // Writes the same two-line layout that getServerAddressFromConfig parses. A write
            // failure is only printed, and the memory and the file stay different until the next
            // successful write.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(mConfigPath))) {
                writer.write(addressFromDNS.ip);
                writer.newLine();
                writer.write("" + addressFromDNS.port);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** 从配置文件中读取 IP 地址 */
    private ServerAddress getServerAddressFromConfig() {
        File configFile = new File(mConfigPath);
        ServerAddress serverAddress=null;

        if (configFile.exists()) {
            synchronized (SocketAddressSwitcher.class) {
                try (BufferedReader reader = new BufferedReader(new FileReader(configFile))) {
                    String ip = reader.readLine();
                    // A file with only one line makes readLine return null here. parseInt then
                    // throws NumberFormatException, which is caught like an I/O error and falls
                    // through to the default address.
                    int port = Integer.parseInt(reader.readLine());
                    serverAddress = new ServerAddress(ip, port);
                } catch (IOException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        if (serverAddress==null){
            serverAddress = new ServerAddress("server.example", 11645);
        }
        return serverAddress;
    }

    /** 请求 DNS 服务器获取地址，同步方式，需要放在工作线程中执行 */
    private ServerAddress getServerAddressFromDNS() {
        ServerAddress serverAddress = null;
        Socket socket = null;
        try {
            String getIpRequestJson = "{\"cmd\":\"getserviceip\",\"channel\":\"" + BuildConfig.CHANNEL + "\"}";
            byte[] getIpRequestData = getIpRequestJson.getBytes();
            socket = SocketStack.initSocket(new ServerAddress("server.example", 11645));
            SocketStack.send(socket, getIpRequestData);
            byte[] response = SocketStack.receive(socket);

            String resultJson = new String(response);
            JSONObject jResponse = new JSONObject(resultJson);
            // A reply without a "result" object yields null here, the next call throws, and the
            // catch returns null. A result missing "ip" or "port" gives an empty IP or port 0
            // instead, because the opt getters return those defaults.
            JSONObject jResult = jResponse.optJSONObject("result");
            String ip = jResult.optString("ip");
            int port = jResult.optInt("port");
            serverAddress = new ServerAddress(ip, port);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure, so the lookup connection is released before
            // returning.
            SocketStack.closeSocket(socket);
        }
        return serverAddress;
    }
}
