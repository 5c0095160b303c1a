/*
 * Progress dialog for a byte transfer, with a custom layout that shows the percentage and the
 * megabytes done. setTotalBytes must be called before setProgressBytes, which derives both texts
 * and the bar position from the stored total. The views exist only after onCreate has run.
 */
package com.cynora.yp.module.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynora.common.ValueUtils;
import com.cynora.yp.R;

public class CustomProgressDialog extends ProgressDialog {
    private TextView tvTitle;
    private TextView tvProgress;
    private TextView tvSize;
    private ProgressBar progressBar;
    private long totalBytes;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        tvSize = (TextView) findViewById(R.id.tv_size);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        setCancelable(false);
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setProgressBytes(long transferedBytes) {
        // The first /1024 is integer division, so kilobytes are floored before conversion:
        // 1,500,000 bytes gives 1464, then 1.4296875 M.
        double total = totalBytes / 1024 / 1024.0;
        double pro = transferedBytes / 1024 / 1024.0;
        tvSize.setText(ValueUtils.formatPrice(pro) + " M / " + ValueUtils.formatPrice(total) + "M");
        // Percent is the transferred bytes over one hundredth of the total: 5,242,880 of
        // 10,485,760 gives 5242880 / 104857.6 = 50.0, shown as 50%.
        double progress = transferedBytes / (totalBytes * 0.01) * 1.0;
        tvProgress.setText((int)progress + "%");
        progressBar.setProgress((int) progress);
    }
}
