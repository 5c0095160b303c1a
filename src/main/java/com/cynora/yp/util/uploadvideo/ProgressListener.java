package com.cynora.yp.util.uploadvideo;

/**
 * Upload progress callback, the counterpart of LoadingProgressListener for downloads.
 */
public interface ProgressListener {

    /**
     * 上传进度回调
     * @param bytesLoaded 已经上传的字节
     * @param totalBytes 总数
     */
    void transferred(long bytesLoaded, long totalBytes);

}
