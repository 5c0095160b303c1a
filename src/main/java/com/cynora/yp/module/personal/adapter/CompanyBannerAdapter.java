/*
 * Pager adapter that shows one image page per banner URL, loaded through Universal Image Loader
 * with memory and disk caching. instantiateItem inflates a page, starts the image load and adds
 * the page to the container. destroyItem removes that same view, and isViewFromObject matches
 * pages by identity because the page view itself is the key object. Tapping any image opens the
 * picture screen with the full URL list. The clickable field is only stored and returned.
 */
package com.cynora.yp.module.personal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynora.yp.R;
import com.cynora.yp.module.common.ShowPictureActivity;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class CompanyBannerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    DisplayImageOptions options;
    /**
     * The constructor replaces this with the caller's list, held by reference, so the caller's
     * later changes to the list affect paging.
     */
    private List<String> bannerUrls = new ArrayList<String>();
    private int clickable = 0;

    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public CompanyBannerAdapter(Context context, List<String> bannerUrls) {
        this.context = context;
        this.bannerUrls = bannerUrls;
        inflater = LayoutInflater.from(context);

        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).build();

    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return bannerUrls == null ? 0 : bannerUrls.size();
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
        View view_child = inflater.inflate(R.layout.item_banner_iamge, null);
        ImageView imageView = (ImageView) view_child.findViewById(R.id.top_viewpager_imageview);
        ImageLoader.getInstance().displayImage(bannerUrls.get(position), imageView, options,
                animateFirstListener);
        // The view added here is the object returned, which isViewFromObject and destroyItem rely
        // on.
        container.addView(view_child);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowPictureActivity.class);
                intent.putExtra("isImageList", true);
                // The cast requires the list given to the constructor to be an ArrayList; any
                // other List type throws ClassCastException on the first tap.
                intent.putStringArrayListExtra("path", (ArrayList<String>) bannerUrls);
                context.startActivity(intent);
            }
        });
        return view_child;
    }

    public int getClickable() {
        return clickable;
    }

    public void setClickable(int clickable) {
        this.clickable = clickable;
    }
}
