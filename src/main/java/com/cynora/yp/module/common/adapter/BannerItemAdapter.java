/*
 * Feeds banner images to a ViewPager as an endless carousel. getCount reports Integer.MAX_VALUE,
 * and instantiateItem maps each pager position onto the banner list by modulo, so the banners
 * repeat as the user scrolls. Each page inflates a new image view and loads the banner's image
 * through the universal image loader. A tap opens the company list when the image URL equals
 * HttpUtil.COMPANY_BANNER, opens the banner's link in WebViewActivity when it has one, and
 * otherwise does nothing.
 */
package com.cynora.yp.module.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynora.yp.R;
import com.cynora.yp.bean.Banner;
import com.cynora.yp.module.common.WebViewActivity;
import com.cynora.yp.module.personal.ui.PersonalCompanyListActivity;
import com.cynora.yp.network.api.HttpUtil;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图适配BannerItemAdapter
 *
 */
public class BannerItemAdapter extends PagerAdapter {
	private List<Banner> banners = new ArrayList<Banner>();
	private LayoutInflater inflater;
	private Context context;
	private int clickable=0;
	DisplayImageOptions options;
	/**
	 * One listener instance is shared by every page's image load.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public BannerItemAdapter(Context context, List<Banner> list) {
		this.context = context;
		this.banners = list;
		inflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		// A huge count lets the pager scroll on without reaching an end. Real items come from
		// position modulo the list size.
		return Integer.MAX_VALUE;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View v, Object object) {
		// Identity comparison works because the key object is the page view.
		return v == object;
	}

	@SuppressLint("InflateParams")
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
        // With 3 banners, position 7 maps to banner 1. An empty list makes the modulo divide by
        // zero and throw ArithmeticException.
        final Banner banner = banners.get(position %banners.size());
		// The view is inflated without a parent because it is added to the container explicitly
		// below.
		View childView = inflater.inflate(R.layout.item_banner_iamge, null);
		ImageView imageView = (ImageView) childView
				.findViewById(R.id.top_viewpager_imageview);
		ImageLoader.getInstance().displayImage(
                banner.getImgUrl(), imageView,
				options, animateFirstListener);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The special company banner is recognised by its image URL. A banner with no link
                // does nothing on a tap.
                if(banner.getImgUrl().equals(HttpUtil.COMPANY_BANNER)){
                    context.startActivity(new Intent(context, PersonalCompanyListActivity.class));
                }else if(!TextUtils.isEmpty(banner.getUrlHref())){
                    WebViewActivity.show(context,banner.getUrlHref(),banner.getTitle());
                }
			}
		});

		container.addView(childView);
		return childView;
	}

	public int getClickable() {
		return clickable;
	}

	public void setClickable(int clickable) {
		this.clickable = clickable;
	}
}
