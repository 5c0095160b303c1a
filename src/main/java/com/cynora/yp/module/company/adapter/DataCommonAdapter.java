package com.cynora.yp.module.company.adapter;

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
 * 常量数据列表适配器，每行显示一个常量的值
 */
public class DataCommonAdapter extends BaseAdapter {
    private List<ConstantTreeNode> mList;
    private Context context;

    public DataCommonAdapter(Context context, List<ConstantTreeNode> list) {
        this.context = context;
        this.mList = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_data_common, parent, false);
        }
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_data_value);
        tvContent.setText(mList.get(position).getValue());
        return convertView;
    }
}
