package com.cynora.yp.util.uploadvideo;

/**
 * Download progress callback, the counterpart of ProgressListener for uploads.
 */
public interface LoadingProgressListener {

    /**
     * 下载进度回调
     * @param bytesLoaded 已经下载的字节
     * @param totalBytes 总数
     */
    void onProgress(long bytesLoaded, long totalBytes);

}
