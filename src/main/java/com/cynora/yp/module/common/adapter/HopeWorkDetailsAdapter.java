package com.cynora.yp.module.common.adapter;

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
 * 职位类别二级列表：选中的一行高亮，第一行初始选中
 */
public class HopeWorkDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<ConstantTreeNode> mList;
    private int mSelect = 0;

    public HopeWorkDetailsAdapter(Context context, List<ConstantTreeNode> list) {
        this.context = context;
        this.mList = list;
    }

    public void setSeclect(int position) {
        mSelect = position;
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hopework_details, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_hopework_name);
        tvName.setText(mList.get(position).getValue());
        if (position == mSelect) {
            convertView.setBackgroundColor(0xFFFFFFFF);
            tvName.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            convertView.setBackgroundColor(0xFFF2F2F2);
            tvName.setTextColor(0xFF333333);
        }
        return convertView;
    }
}
