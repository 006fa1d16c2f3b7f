package com.selravan.kids.network.http.request;

import com.selravan.kids.network.socket.response.BasicResult;

import java.io.File;
import java.lang.reflect.Type;

/** An HTTP request: each non-null field is posted as a form part beside cmd and version. */
public abstract class BasicParams {

    public abstract String getCmd();

    public abstract String getVersion();

    /** The type the reply is parsed into. */
    public Type getResponsePojo() {
        return BasicResult.class;
    }

    /** The file to post along, or null. */
    public File getFile() {
        return null;
    }
}
