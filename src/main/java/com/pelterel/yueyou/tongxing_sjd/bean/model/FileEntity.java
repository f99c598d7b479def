package com.pelterel.yueyou.tongxing_sjd.bean.model;

import java.io.InputStream;

/**
 * A file part of an upload: its form name, file name, type and content (a stream or bytes).
 */
public class FileEntity {
    private String parameterName;
    private String filname;
    private String contentType;
    private InputStream inStream;
    private byte[] data;

    public String getParameterName() {
        return parameterName;
    }

    public String getFilname() {
        return filname;
    }

    public String getContentType() {
        return contentType;
    }

    public InputStream getInStream() {
        return inStream;
    }

    public byte[] getData() {
        return data;
    }
}
