package com.cynora.yp.module.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.VideoBoxAppointInfo;

import java.util.List;

/**
 * 云聘间预约时段：日期、一小时的时段、价格
 */
public class BoxAppointAdapter extends BaseAdapter {
    private Context context;
    private List<VideoBoxAppointInfo> appointInfos;

    public BoxAppointAdapter(Context context, List<VideoBoxAppointInfo> appointInfos) {
        this.context = context;
        this.appointInfos = appointInfos;
    }

    @Override
    public int getCount() {
        return appointInfos != null ? appointInfos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return appointInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_box_appoint, viewGroup, false);
            holder.mTvDate = (TextView) view.findViewById(R.id.tv_date);
            holder.mTvTime = (TextView) view.findViewById(R.id.tv_time);
            holder.mTvPrice = (TextView) view.findViewById(R.id.tv_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        VideoBoxAppointInfo info = appointInfos.get(i);
        holder.mTvDate.setText(DateUtil.ConvertJSONDateToStr(info.getAppointTime(), false));
        int time = info.getiTimeType();
        holder.mTvTime.setText(time + ":00-" + (time + 1) + ":00");
        holder.mTvPrice.setText(info.getPrice() + "元");
        return view;
    }

    class ViewHolder {
        TextView mTvDate;
        TextView mTvTime;
        TextView mTvPrice;
    }
}
