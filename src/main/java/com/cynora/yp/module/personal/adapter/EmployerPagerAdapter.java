/*
 * Pager adapter that shows one page per employer, each with an avatar and one info line made from
 * the name and position. instantiateItem inflates a page, loads the head image or falls back to a
 * bundled default avatar, and adds the page to the container. destroyItem removes that same view,
 * and isViewFromObject matches pages by identity. The clickable field is only stored and returned.
 */
package com.cynora.yp.module.personal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.cynora.yp.util.AppStringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class EmployerPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    DisplayImageOptions options;
    /**
     * Replaced by the caller's list in the constructor and held by reference.
     */
    private List<Empolyer> empolyers = new ArrayList<Empolyer>();
    private int clickable=0;

    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public EmployerPagerAdapter(Context context, List<Empolyer> empolyers) {
        this.context = context;
        this.empolyers = empolyers;
        inflater = LayoutInflater.from(context);

        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).build();

    }

    @Override
    public int getCount() {
        // Unlike the banner adapter, there is no null check here, so the list passed in must not
        // be null.
        return empolyers.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View v, Object object) {
        return v == object;
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent. The addView call below attaches it to the pager.
        View view_child = inflater.inflate(R.layout.item_employer_pager, null);
        ImageView imageView = (ImageView) view_child.findViewById(R.id.iv_avatar);
        TextView infoTv = (TextView) view_child.findViewById(R.id.tv_info);

        Empolyer empolyer = empolyers.get(position);
        // A null or empty head-image URL shows the bundled default avatar without calling the
        // image loader.
        if(TextUtils.isEmpty(empolyer.getHeadImg())){
            imageView.setImageResource(R.drawable.avatar_default);
        }else {
            ImageLoader.getInstance().displayImage(empolyer.getHeadImg(), imageView, options,
                    animateFirstListener);
        }
        // The name and position are joined into one line by AppStringUtil.setInformation.
        List<String>strings=new ArrayList<>();
        strings.add(empolyer.getName());
        strings.add(empolyer.getPostionName());
        infoTv.setText(AppStringUtil.setInformation(strings));

        // The view added here is the object returned, which destroyItem and isViewFromObject rely
        // on.
        container.addView(view_child);
        return view_child;
    }
    
    public int getClickable() {
        return clickable;
    }

    public void setClickable(int clickable) {
        this.clickable = clickable;
    }
}
