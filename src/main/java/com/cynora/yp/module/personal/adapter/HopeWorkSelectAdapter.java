package com.cynora.yp.module.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.bean.WorkIntention;

import java.util.List;

/**
 * 求职意向切换列表，当前选中的意向用主题色显示
 */
public class HopeWorkSelectAdapter extends BaseAdapter {
    private Context context;
    private String hopeWork;
    private List<WorkIntention> mList;

    public HopeWorkSelectAdapter(Context context, String hopeWork, List<WorkIntention> list) {
        this.context = context;
        this.hopeWork = hopeWork;
        this.mList = list;
    }

    public void setHopeWork(String hopeWork) {
        this.hopeWork = hopeWork;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_simple_center, parent, false);
        }
        TextView mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
        String positionName = mList.get(position).getPosition();
        mTvContent.setText(positionName);
        if (!TextUtils.isEmpty(positionName) && positionName.equals(hopeWork)) {
            mTvContent.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            mTvContent.setTextColor(context.getResources().getColor(R.color.black_common));
        }
        return convertView;
    }
}
