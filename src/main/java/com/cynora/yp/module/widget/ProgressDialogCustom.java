/*
 * Shows a progress dialog and then sets its message, given as text or as a string resource id, and
 * always leaves it cancelable.
 */
package com.cynora.yp.module.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 作用： dialog控件
 */
public class ProgressDialogCustom extends ProgressDialog {
    private Context context;

    public ProgressDialogCustom(Context context) {
        super(context);
        this.context = context;
    }

    public void show(String text) {
        super.show();
        setMessage(text);
        setCancelable(true);
    }

    /**
     * The resource id is resolved through the context kept by the constructor.
     */
    public void show(int textId) {
        super.show();
        setMessage(context.getResources().getString(textId));
        setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
