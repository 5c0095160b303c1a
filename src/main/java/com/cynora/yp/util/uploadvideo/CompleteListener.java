package com.cynora.yp.util.uploadvideo;

/**
 * Upload result callback; the download side uses LoadingCompleteListener with the same signature.
 */
public interface CompleteListener {

    /**
     * 上传结果回调
     * @param isFinish true表示上传成功
     * @param result 返回结果
     * @param file 文件名
     */
    void result(boolean isFinish, String result, String file);

}
