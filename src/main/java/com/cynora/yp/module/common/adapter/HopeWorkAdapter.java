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
 * 职位类别一级列表：每行是一级类别，下方列出它的二级类别
 */
public class HopeWorkAdapter extends BaseAdapter {
    private Context context;
    private List<ConstantTreeNode> mList;
    private List<List<ConstantTreeNode>> mChildLists;

    public HopeWorkAdapter(Context context, List<ConstantTreeNode> list, List<List<ConstantTreeNode>> childLists) {
        this.context = context;
        this.mList = list;
        this.mChildLists = childLists;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hopework, parent, false);
            holder = new ViewHolder();
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_hopework_name);
            holder.mTvChild = (TextView) convertView.findViewById(R.id.tv_hopework_child);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvName.setText(mList.get(position).getValue());
        // The child list at the same index holds this category's second level, e.g. "Java、PHP、…".
        StringBuilder sb = new StringBuilder();
        if (mChildLists != null && position < mChildLists.size()) {
            for (ConstantTreeNode node : mChildLists.get(position)) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(node.getValue());
            }
        }
        holder.mTvChild.setText(sb.toString());
        holder.mTvChild.setVisibility(sb.length() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static class ViewHolder {
        TextView mTvName;
        TextView mTvChild;
    }
}
