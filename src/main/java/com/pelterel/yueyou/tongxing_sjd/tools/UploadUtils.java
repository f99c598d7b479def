/*
 * Sends multipart/form-data POST requests built by hand over HttpURLConnection and reports the
 * outcome to an Android Handler. The public uploadFiles and uploadFiles2 each start a new thread
 * running an UploadRunnable or UploadRunnable2, whose run calls the private worker of the same
 * name and then sends a Message with what 0 and the response text as obj. Each worker writes the
 * text fields, then the file part or parts, then the closing boundary, and returns the body of a
 * 200 response or null. Both workers follow the same steps; uploadFiles2 handles one FileEntity
 * instead of a list.
 */
package com.pelterel.yueyou.tongxing_sjd.tools;

import android.os.Handler;
import android.os.Message;

import com.pelterel.yueyou.tongxing_sjd.bean.model.FileEntity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.UUID;

public class UploadUtils {
    /**
     * Applied to both connecting and reading, 30 000 ms each.
     */
    private final static int TIME_OUT = 30 * 1000;
    private final static String CHARSET = "utf-8";

    /**
     * Runs on the calling thread and blocks for the whole request; the public overload moves it
     * off the caller's thread. files must not be null, but an empty list yields a body with only
     * the text fields and the closing boundary.
     */
    private static String uploadFiles(String actionUrl, TreeMap<String, String> param, ArrayList<FileEntity> files) {
        String result = null;
        // A fresh random boundary per request keeps it from matching bytes inside a field or file;
        // the same value goes into the Content-Type header and every delimiter.
        String BOUNDARY = UUID.randomUUID().toString();
        String PREFIX = "--";
        String LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data";
        HttpURLConnection conn = null;
        ByteArrayOutputStream bos = null;
        try {
            StringBuffer textEntity = null;
            // A null or empty map produces no text parts at all.
            if (param != null && param.size() > 0) {
                textEntity = new StringBuffer();
                // TreeMap iterates in ascending key order, so fields are sent sorted by name; for
                // example, keys b and a go out as a then b.
                for (String key : param.keySet()) {
                    String value = param.get(key);
                    textEntity.append(PREFIX).append(BOUNDARY).append(LINE_END);
                    textEntity.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(LINE_END).append(LINE_END);
                    textEntity.append(value).append(LINE_END);
                }
            }
            // The closing delimiter adds two dashes after the boundary as well as before it,
            // marking that no part follows.
            byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
            URL url = new URL(actionUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true);
            // Output must be enabled before getOutputStream can be used to send the body.
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            // The server splits the body on this boundary, so it must equal the one written in
            // every delimiter below.
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            if (textEntity != null) {
                // Text fields are encoded as UTF-8; the part headers and the closing delimiter use
                // String.getBytes() with the platform default charset.
                byte[] text = textEntity.toString().getBytes(CHARSET);
                dos.write(text);
            }
            for (FileEntity file : files) {
                StringBuilder fileEntity = new StringBuilder();
                fileEntity.append(PREFIX).append(BOUNDARY).append(LINE_END);// 数据分隔线
                fileEntity.append("Content-Disposition: form-data;");// 数据头
                fileEntity.append("name=\"");
                fileEntity.append(file.getParameterName());
                fileEntity.append("\";");
                fileEntity.append("filename=\"");
                fileEntity.append(file.getFilname());
                fileEntity.append("\"");
                fileEntity.append(LINE_END);
                fileEntity.append("Content-Type: ");
                fileEntity.append(file.getContentType());
                fileEntity.append(LINE_END);
                fileEntity.append(LINE_END);
                dos.write(fileEntity.toString().getBytes());
                // An input stream takes precedence over a byte array; if the entity has neither,
                // the part is sent with an empty body. The stream is read in 1024-byte chunks
                // until read returns -1 and is closed here.
                if (file.getInStream() != null) {
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = file.getInStream().read(buffer, 0, 1024)) != -1) {
                        dos.write(buffer, 0, len);
                    }
                    file.getInStream().close();
                } else if (file.getData() != null) {
                    dos.write(file.getData(), 0, file.getData().length);
                }
                dos.write(LINE_END.getBytes());// 多个文件时，分隔文件时需要加换行，区分不同的文件。
            }
            dos.write(end_data);
            dos.flush();
            dos.close();
            // Asking for the status waits for the server's reply to the body just sent; a timeout
            // or network error here surfaces as an IOException.
            int res = conn.getResponseCode();
            // Only HTTP 200 counts as success; any other code, including other 2xx codes such as
            // 201, returns null without reading the body.
            if (res == HttpURLConnection.HTTP_OK) {
                bos = new ByteArrayOutputStream();
                InputStream is = conn.getInputStream();
                int len = 0;
                byte[] buffer = new byte[8192];
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                is.close();
                bos.flush();
                bos.close();
                // Decoded with the platform default charset.
                result = new String(bos.toByteArray());// 保存得到的结果
            } else {
                result = null;
            }
        } catch (IOException e) {
        } finally {
            // Runs on both success and failure; after an exception during the copy it still closes
            // the connection and any file streams left open. On the success path the buffer and
            // streams were already closed, so these calls close them a second time.
            try {
                if (bos != null) bos.close();
                if (conn != null) conn.disconnect();
                for (FileEntity file : files) {
                    if (file.getInStream() != null) file.getInStream().close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null in both failure cases, a caught IOException or a status other than 200; otherwise
        // the full response body.
        return result;
    }

    /**
     * Same request format and return rule as uploadFiles, for exactly one file; file must not be
     * null, since its getters are called without a check.
     */
    private static String uploadFiles2(String actionUrl, TreeMap<String, String> param, FileEntity file) {
        String result = null;
        String BOUNDARY = UUID.randomUUID().toString();
        String PREFIX = "--";
        String LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data";
        HttpURLConnection conn = null;
        ByteArrayOutputStream bos = null;
        try {
            StringBuffer textEntity = null;
            if (param != null && param.size() > 0) {
                textEntity = new StringBuffer();
                for (String key : param.keySet()) {
                    String value = param.get(key);
                    textEntity.append(PREFIX).append(BOUNDARY).append(LINE_END);
                    textEntity.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(LINE_END).append(LINE_END);
                    textEntity.append(value).append(LINE_END);
                }
            }
            byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
            URL url = new URL(actionUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            if (textEntity != null) {
                byte[] text = textEntity.toString().getBytes(CHARSET);
                dos.write(text);
            }

            StringBuilder fileEntity = new StringBuilder();
            fileEntity.append(PREFIX).append(BOUNDARY).append(LINE_END);// 数据分隔线
            fileEntity.append("Content-Disposition: form-data;");// 数据头
            fileEntity.append("name=\"");
            fileEntity.append(file.getParameterName());
            fileEntity.append("\";");
            fileEntity.append("filename=\"");
            fileEntity.append(file.getFilname());
            fileEntity.append("\"");
            fileEntity.append(LINE_END);
            fileEntity.append("Content-Type: ");
            fileEntity.append(file.getContentType());
            fileEntity.append(LINE_END);
            fileEntity.append(LINE_END);
            dos.write(fileEntity.toString().getBytes());
            if (file.getInStream() != null) {
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = file.getInStream().read(buffer, 0, 1024)) != -1) {
                    dos.write(buffer, 0, len);
                }
                file.getInStream().close();
            } else if (file.getData() != null) {
                dos.write(file.getData(), 0, file.getData().length);
            }
            dos.write(LINE_END.getBytes());

            dos.write(end_data);
            dos.flush();
            dos.close();
            int res = conn.getResponseCode();
            if (res == HttpURLConnection.HTTP_OK) {
                bos = new ByteArrayOutputStream();
                InputStream is = conn.getInputStream();
                int len = 0;
                byte[] buffer = new byte[8192];
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                is.close();
                bos.flush();
                bos.close();
                result = new String(bos.toByteArray());// 保存得到的结果
            } else {
                result = null;
            }
        } catch (IOException e) {
        } finally {
            try {
                if (bos != null) bos.close();
                if (conn != null) conn.disconnect();
                if (file.getInStream() != null) file.getInStream().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns at once; the result arrives later through uploadHandler. The argument order here,
     * files before param, differs from that of the private worker.
     */
    public static void uploadFiles(String actionUrl, ArrayList<FileEntity> files, TreeMap<String, String> param, Handler uploadHandler) {
        new Thread(new UploadRunnable(actionUrl, param, files, uploadHandler)).start();
    }

    /**
     * Single-file counterpart of the method above, running UploadRunnable2 on its own new thread.
     */
    public static void uploadFiles2(String actionUrl, FileEntity file, TreeMap<String, String> param, Handler uploadHandler) {
        new Thread(new UploadRunnable2(actionUrl, param, file, uploadHandler)).start();
    }

    /**
     * Carries the arguments of one single-file upload onto the worker thread.
     */
    private static class UploadRunnable2 implements Runnable {
        private final TreeMap<String, String> param;
        private final FileEntity file;
        private final Handler handler;
        private String url;

        public UploadRunnable2(String url, TreeMap<String, String> param, FileEntity file, Handler uploadHandler) {
            this.param = param;
            this.file = file;
            this.handler = uploadHandler;
            this.url = url;
        }

        @Override
        public void run() {
            //数据获取成功之后还有通知主线程
            String result = uploadFiles2(url, param, file);
            // what is 0 whether or not the upload succeeded, so the receiving Handler must check
            // obj for null to learn the outcome; the message is handled on the thread of the
            // Handler's looper.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    /**
     * Multi-file counterpart of UploadRunnable2, with the same message contract.
     */
    private static class UploadRunnable implements Runnable {
        private final TreeMap<String, String> param;
        private final ArrayList<FileEntity> files;
        private final Handler handler;
        private String url;

        public UploadRunnable(String url, TreeMap<String, String> param, ArrayList<FileEntity> files, Handler uploadHandler) {
            this.param = param;
            this.files = files;
            this.handler = uploadHandler;
            this.url = url;
        }

        @Override
        public void run() {
            //数据获取成功之后还有通知主线程
            String result = uploadFiles(url, param, files);
            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            // Delivered with what 0 and obj holding either null or the response text, as in
            // UploadRunnable2.
            handler.sendMessage(msg);
        }
    }
}
