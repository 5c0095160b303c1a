package com.cynora.yp.module.company.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.module.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 协同招聘账号列表：头像、姓名、职位、手机号
 */
public class EmployerAdapter extends BaseAdapter {
    private Context context;
    private List<Empolyer> empolyers;

    public EmployerAdapter(Context context, List<Empolyer> empolyers) {
        this.context = context;
        this.empolyers = empolyers;
    }

    @Override
    public int getCount() {
        return empolyers != null ? empolyers.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return empolyers.get(i);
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
            view = LayoutInflater.from(context).inflate(R.layout.item_employer, viewGroup, false);
            holder.mIvAvatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            holder.mTvName = (TextView) view.findViewById(R.id.tv_name);
            holder.mTvPosition = (TextView) view.findViewById(R.id.tv_position);
            holder.mTvPhone = (TextView) view.findViewById(R.id.tv_phone);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Empolyer empolyer = empolyers.get(i);
        holder.mTvName.setText(TextUtils.isEmpty(empolyer.getName()) ? "未填写姓名" : empolyer.getName());
        holder.mTvPosition.setText(empolyer.getPostionName());
        holder.mTvPhone.setText(empolyer.getMobile());
        if (!TextUtils.isEmpty(empolyer.getHeadImg())) {
            ImageLoader.getInstance().displayImage(empolyer.getHeadImg(), holder.mIvAvatar);
        } else {
            holder.mIvAvatar.setImageResource(R.drawable.avatar_default);
        }
        return view;
    }

    class ViewHolder {
        CircleImageView mIvAvatar;
        TextView mTvName;
        TextView mTvPosition;
        TextView mTvPhone;
    }
}
