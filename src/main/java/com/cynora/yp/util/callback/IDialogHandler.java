/*
 * Callbacks invoked for a dialog's right and left buttons.
 */
package com.cynora.yp.util.callback;

/**
 * 对话框按钮回调
 **/
public interface IDialogHandler {

    public void onRight();

    public void onLeft();
}
