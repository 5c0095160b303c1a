package com.cynora.yp.util.uploadvideo;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * 表单上传的policy与签名：policy为参数JSON的Base64，signature为md5(policy&secret)
 */
public class UpYunUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private UpYunUtils() {
    }

    public static String getPolicy(Map<String, Object> params) {
        String json = new JSONObject(params).toString();
        return Base64.encodeToString(json.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String getSignature(Map<String, Object> params, String formApiSecret) {
        return md5(getPolicy(params) + "&" + formApiSecret);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
