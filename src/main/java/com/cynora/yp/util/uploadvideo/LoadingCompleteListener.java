package com.cynora.yp.util.uploadvideo;

/**
 * Download result callback, shaped exactly like CompleteListener for uploads.
 */
public interface LoadingCompleteListener {

    /**
     * 下载结果回调
     * @param isFinish true表示下载成功
     * @param result 返回结果
     * @param file 文件名
     */
    void result(boolean isFinish, String result, String file);

}
