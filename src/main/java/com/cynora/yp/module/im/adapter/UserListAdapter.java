package com.cynora.yp.module.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.module.im.bean.MessageUserInfo;
import com.cynora.yp.module.im.util.ConstantUserCache;
import com.cynora.yp.network.app.YPApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.TIMGroupMemberInfo;

import java.util.List;

/**
 * 群成员头像列表（聊天设置）
 */
public class UserListAdapter extends BaseAdapter {
    private Context context;
    private List<TIMGroupMemberInfo> members;

    public UserListAdapter(Context context, List<TIMGroupMemberInfo> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false);
        }
        ImageView ivAvatar = (ImageView) convertView.findViewById(R.id.iv_member_avatar);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_member_name);
        String id = members.get(position).getUser();
        String name = id;
        String avatar = null;
        // 先取群成员（雇主）缓存，再取联系人缓存
        Empolyer empolyer = YPApplication.getInstance().getEmpolyers(id);
        MessageUserInfo userInfo = ConstantUserCache.getInstance(context).getUserInfo(id);
        if (empolyer != null) {
            name = empolyer.getName();
            avatar = empolyer.getHeadImg();
        } else if (userInfo != null) {
            name = userInfo.getName();
            avatar = userInfo.getIcon();
        }
        tvName.setText(name);
        if (TextUtils.isEmpty(avatar)) {
            ivAvatar.setImageResource(R.drawable.avatar_default);
        } else {
            ImageLoader.getInstance().displayImage(avatar, ivAvatar);
        }
        return convertView;
    }
}
