package com.cynora.common;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ByteUtil {

    private ByteUtil() {
        throw new AssertionError();
    }

    /**
     * 图片转为JPEG字节
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
