/*
 * Callback the job list adapter fires with the row position after a job's checkbox is tapped.
 */
package com.cynora.yp.module.company.job;

public interface OnCheckClickListener {
    void onCheck(int position);
}
