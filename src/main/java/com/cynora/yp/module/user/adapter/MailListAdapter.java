package com.cynora.yp.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.bean.Mail;

import java.util.List;

/**
 * 邮箱列表：每行显示一个邮箱账号
 */
public class MailListAdapter extends BaseAdapter {
    private Context context;
    private List<Mail> mList;

    public MailListAdapter(Context context, List<Mail> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mail, parent, false);
        }
        TextView tvAccount = (TextView) convertView.findViewById(R.id.tv_mail_account);
        tvAccount.setText(mList.get(position).getAccountName());
        return convertView;
    }
}
