/*
 * Listener for taps and long presses on an item, given its view and position.
 */
package com.cynora.yp.module.base;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int position);
    public void onItemLongClick(View view, int position);
}
