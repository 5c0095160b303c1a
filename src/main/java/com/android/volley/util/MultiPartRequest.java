/*
 * Declares how a request gathers named file parts and text parts and hands each back as a map
 * keyed by name.
 */
package com.android.volley.util;

import java.io.File;
import java.util.Map;

public interface MultiPartRequest {

    public void addFileUpload(String param, File file);

    public void addStringUpload(String param, String content);

    public Map<String, String> getStringUploads();

    public Map<String, File> getFileUploads();

}
