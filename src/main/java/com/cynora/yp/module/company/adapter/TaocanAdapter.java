/*
 * Adapts a list of Taocan packages for a list widget through BaseAdapter, showing each package's
 * name, detail, total price and image. getView reuses recycled rows through a ViewHolder stored in
 * the view's tag, then fills the row from the item at that position. Rows without an image URL
 * fall back to a green background instead of the loader's placeholder.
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
import com.cynora.yp.bean.Taocan;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class TaocanAdapter extends BaseAdapter {
    /**
     * Kept by reference and read directly by getCount, getItem and getView, so it must not be
     * null.
     */
    private List<Taocan> taocans;
    private Context context;
    private LayoutInflater mInflater;

    protected DisplayImageOptions options1;
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public TaocanAdapter(Context context, List<Taocan> taocans) {
        this.taocans = taocans;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defaultpic)
                .showImageForEmptyUri(R.drawable.defaultpic)
                .showImageOnFail(R.drawable.defaultpic)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public int getCount() {
        return taocans.size();
    }

    @Override
    public Object getItem(int position) {
        return taocans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and have their child views looked up; a recycled view gets
        // its holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_taocan_detail, null);
            holder = new ViewHolder();
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.mTvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.mIvBgPic = (ImageView) convertView.findViewById(R.id.iv_bgpic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Taocan taocan = taocans.get(position);
        holder.mTvName.setText(taocan.getProductName());
        holder.mTvContent.setText(taocan.getProductDetail());
        // The total price is shown with a yuan prefix, e.g. 199 becomes ¥199.
        holder.mTvMoney.setText("¥" + taocan.getTotalPrice());
        String profilePicture = taocan.getProductImg();
        if (!TextUtils.isEmpty(profilePicture)) {
            ImageLoader.getInstance().displayImage(profilePicture,
                    holder.mIvBgPic, options1, animateFirstListener);
        } else {
            // With no URL, any pending load for this recycled ImageView is cancelled so that a
            // late image cannot overwrite the row, the drawable is cleared, and the green
            // background shows instead.
            ImageLoader.getInstance().cancelDisplayTask(holder.mIvBgPic);
            holder.mIvBgPic.setImageDrawable(null);
            holder.mIvBgPic.setBackgroundResource(R.drawable.ic_taocan_greenbg);
        }
        return convertView;
    }

    /**
     * Holds the four child views found when a row is first inflated.
     */
    class ViewHolder {
        TextView mTvName;
        TextView mTvContent;
        TextView mTvMoney;
        ImageView mIvBgPic;
    }

}
