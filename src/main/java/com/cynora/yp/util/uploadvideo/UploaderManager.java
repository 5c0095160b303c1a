package com.cynora.yp.util.uploadvideo;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 把文件以multipart表单（policy、signature、file）POST到存储服务的"地址/空间名"。
 * upload在调用线程上同步执行，进度和结果回调在主线程。
 * 存储服务的地址取系统属性yp.upload.url。
 */
public class UploaderManager {

    private static final String DEFAULT_URL = "http://v0.api.upyun.com/";
    /** policy的有效时长（秒） */
    private static final long EXPIRATION = 600;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Map<String, UploaderManager> instances = new HashMap<>();

    private final String bucket;
    private int connectTimeout = 15;
    private int responseTimeout = 30;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UploaderManager(String bucket) {
        this.bucket = bucket;
    }

    public static synchronized UploaderManager getInstance(String bucket) {
        UploaderManager manager = instances.get(bucket);
        if (manager == null) {
            manager = new UploaderManager(bucket);
            instances.put(bucket, manager);
        }
        return manager;
    }

    /**
     * @param seconds 连接超时（秒）
     */
    public void setConnectTimeout(int seconds) {
        connectTimeout = seconds;
    }

    /**
     * @param seconds 读取响应超时（秒）
     */
    public void setResponseTimeout(int seconds) {
        responseTimeout = seconds;
    }

    /**
     * 生成policy的参数：空间名、保存路径、过期时间和文件大小
     */
    public Map<String, Object> fetchFileInfoDictionaryWith(File file, String savePath) {
        Map<String, Object> params = new HashMap<>();
        params.put("bucket", bucket);
        params.put("save-key", savePath);
        params.put("expiration", System.currentTimeMillis() / 1000 + EXPIRATION);
        params.put("file_size", file.length());
        return params;
    }

    public void upload(String policy, String signature, File file,
                       final ProgressListener progressListener, final CompleteListener completeListener) {
        final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection conn = null;
        try {
            byte[] head = ("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"policy\"\r\n\r\n" + policy + "\r\n"
                    + "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"signature\"\r\n\r\n" + signature + "\r\n"
                    + "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes(UTF8);
            byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(UTF8);
            final long total = file.length();

            conn = (HttpURLConnection) new URL(System.getProperty("yp.upload.url", DEFAULT_URL) + bucket).openConnection();
            conn.setConnectTimeout(connectTimeout * 1000);
            conn.setReadTimeout(responseTimeout * 1000);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(head.length + total + tail.length);

            OutputStream out = conn.getOutputStream();
            out.write(head);
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[64 * 1024];
                long sent = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    sent += n;
                    final long transferred = sent;
                    if (progressListener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressListener.transferred(transferred, total);
                            }
                        });
                    }
                }
            } finally {
                in.close();
            }
            out.write(tail);
            out.flush();
            out.close();

            int status = conn.getResponseCode();
            InputStream body = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            final String response = body == null ? "" : read(body);
            final boolean ok = status == HttpURLConnection.HTTP_OK;
            final String error = ok ? null : "HTTP " + status;
            postResult(completeListener, ok, response, error);
        } catch (Exception e) {
            postResult(completeListener, false, null, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void postResult(final CompleteListener listener, final boolean ok, final String result, final String error) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.result(ok, result, error);
            }
        });
    }

    private static String read(InputStream in) throws java.io.IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, UTF8));
        try {
            StringBuilder sb = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                sb.append(line);
            }
            return sb.toString();
        } finally {
            reader.close();
        }
    }
}
