/*
 * The user info reply: the BasicResult code plus result, which Gson fills from the reply's
 * "result" object.
 */
package com.selravan.kids.network.http.response;

import com.selravan.kids.network.socket.response.BasicResult;

public class GetUserInfoResult extends BasicResult {
    /** The values UpdateUserInfoParams sends. */
    public static class Data {
        public String name;
        public String address;
        public String area;
        public String description;
        public int sex;
        public int age;
    }

    public Data result;
}
