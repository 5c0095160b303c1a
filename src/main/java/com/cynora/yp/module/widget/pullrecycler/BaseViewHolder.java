package com.cynora.yp.module.widget.pullrecycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of a BaseListAdapter: binds by position and reports taps on the whole row.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public abstract void onBindViewHolder(int position);

    public abstract void onItemClick(View view, int position);

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            onItemClick(v, position);
        }
    }
}
