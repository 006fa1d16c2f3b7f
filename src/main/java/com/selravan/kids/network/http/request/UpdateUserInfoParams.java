package com.selravan.kids.network.http.request;

import java.io.File;

/**
 * HTTP request for "updateuserinfo", version 1.0. It can carry an avatar file along with the
 * profile fields.
 */
public class UpdateUserInfoParams extends BasicParams {
    private static final String CMD = "updateuserinfo";
    private static final String VERSION = "1.0";
    public String userid;
    public String userkey;
    public String syschannel = "RS-Jelly-海外环境";
    public String name;
    public String address;
    public String area;
    public String description;
    public String fileextraname;
    public int sex;
    public int age;
    public String filename;

    /**
     *
     * @param userid  用户ID
     * @param userkey 用户ID KEY
     * @param name    用户姓名
     * @param address 用户常住地址
     * @param area    区域编码
     * @param description 用户描述
     * @param sex   用户性别1为男 0为女
     * @param age 用户年龄
     * @param fileName 用户头像文件
     */
    public UpdateUserInfoParams(String userid, String userkey, String name, String address, String area, String description, int sex, int age, String fileName) {
        this.userid = userid;
        this.userkey = userkey;
        this.name = name;
        this.address = address;
        this.area = area;
        this.description = description;
        this.sex = sex;
        this.age = age;
        this.filename = fileName;
        // fileextraname is set only when a file is given, and it is always "png" whatever the
        // file's name.
        if(fileName!=null){
            this.fileextraname = "png";
        }
    }

    @Override
    public String getCmd() {
        return CMD;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public File getFile() {
        // With a null filename no file is attached. The path is not checked for existence here.
        return filename != null ? new File(filename) : null;
    }
}
