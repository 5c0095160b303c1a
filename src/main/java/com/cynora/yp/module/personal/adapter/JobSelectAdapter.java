package com.cynora.yp.module.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.bean.ConstantTreeNode;

import java.util.List;

/**
 * 常量选择列表，每行显示一个值
 */
public class JobSelectAdapter extends BaseAdapter {
    private List<ConstantTreeNode> mList;
    private LayoutInflater mInflater;

    public JobSelectAdapter(Context context, List<ConstantTreeNode> list) {
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_simple_center, parent, false);
        }
        TextView mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
        mTvContent.setText(mList.get(position).getValue());
        return convertView;
    }
}
