/*
 * Supplies a ListView with employer rows, each showing the name, an ID line built from
 * getTeamtalkID, the avatar and a check icon that reflects the entry's isSelect flag. getView
 * reuses a recycled row together with its ViewHolder, kept in the view's tag, so each row's child
 * views are looked up only once.
 */
package com.cynora.yp.module.company.adapter;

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
import com.cynora.yp.module.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BoxAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty list is replaced by the constructor argument, which may be null; getCount then
     * reports 0.
     */
    private List<Empolyer> empolyers=new ArrayList<>();

    public BoxAdapter(Context context, List<Empolyer> empolyers) {
        this.context = context;
        this.empolyers = empolyers;
    }

    @Override
    public int getCount() {
        return  empolyers != null ? empolyers.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return empolyers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the row position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its ViewHolder stored as the tag; a recycled row gets its
        // holder back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_box, null);
            holder.mTvName = (TextView) view.findViewById(R.id.tv_name);
            holder.mTvID = (TextView) view.findViewById(R.id.tv_id);
            holder.mIvAvatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            holder.mIvSelect = (ImageView) view.findViewById(R.id.iv_select);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Empolyer empolyer = empolyers.get(i);
        holder.mTvName.setText(empolyer.getName());
        holder.mTvID.setText("ID："+empolyer.getTeamtalkID());
        String avatar=empolyer.getHeadImg();
        // An empty or null avatar path shows the default avatar instead of loading an image.
        if(!TextUtils.isEmpty(avatar)) {
            ImageLoader.getInstance().displayImage(avatar, holder.mIvAvatar);
        }else    holder.mIvAvatar.setImageResource(R.drawable.avatar_default);

        // Both cases set the icon, so a recycled row never shows the previous employer's
        // selection.
        if(empolyer.isSelect()) holder.mIvSelect.setImageResource(R.drawable.ic_topup_success);
           else  holder.mIvSelect.setImageResource(R.drawable.cm_blue_check_uncheck);

        return view;
    }

    class ViewHolder {
        CircleImageView mIvAvatar;
        ImageView mIvSelect;

        TextView mTvName;
        TextView mTvID;
    }
}
