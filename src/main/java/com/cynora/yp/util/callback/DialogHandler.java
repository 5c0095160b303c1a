/*
 * No-op IDialogHandler, letting callers override just one button.
 */
package com.cynora.yp.util.callback;

/**
 * 对话框按钮回调的空实现
 **/
public class DialogHandler implements IDialogHandler {

    public void onRight() {

    }

    public void onLeft() {

    }

}
