/*
 * Contract for a request that gathers named file parts and text parts and exposes each set as a
 * name-keyed map.
 */
package com.android.volley.http;

import java.io.File;
import java.util.Map;

public interface MultiPartRequest {

    public void addFileUpload(String param, File file);

    public void addStringUpload(String param, String content);

    public Map<String, String> getStringUploads();

    public Map<String, File> getFileUploads();

}
