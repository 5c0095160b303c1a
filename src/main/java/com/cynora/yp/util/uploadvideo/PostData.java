/*
 * Plain holder for an upload: a file name, its raw bytes and string parameters.
 */
package com.cynora.yp.util.uploadvideo;

import java.util.Map;

public class PostData {
    public String fileName;
    public byte[] data;
    public Map<String,String> params;
}
