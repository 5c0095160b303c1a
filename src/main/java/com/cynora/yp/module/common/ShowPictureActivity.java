/*
 * Shows one or more images full screen in a swipeable pager with an "n/total" counter. onCreate
 * binds the views and then calls initView, which reads the intent extras. "isImageList" chooses
 * between a string list and a single string, both under the "path" key, and "isFilePath" is passed
 * to the adapter and also hides the counter. If no path is left, a toast is shown and the activity
 * closes. Otherwise initViewPage installs the adapter, which closes the viewer on a tap, and a
 * page listener that keeps the counter current.
 */
package com.cynora.yp.module.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseFullActivity;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.common.adapter.ShowBigPicAdapter;
import com.cynora.yp.module.widget.ViViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class ShowPictureActivity extends BaseFullActivity {

    @Bind(R.id.viewpager)
    ViViewPager mViewpager;

    @Bind(R.id.tv_pageindex)
    TextView mTvPageIndex;

    private ShowBigPicAdapter bannerAdapter;
    private boolean isImageList = false;
    private boolean isFilePath;
    /**
     * This starts as an empty list so the single-path branch can add to it. List mode replaces it
     * with the intent's list, which can be null.
     */
    private List<String> strUrls = new ArrayList<String>();
    protected DisplayImageOptions options1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_org_pic);
        // Binding must come before initView, because initView and initViewPage use mTvPageIndex
        // and mViewpager.
        ButterKnife.bind(this);
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defaultpic)
                .showImageForEmptyUri(R.drawable.defaultpic)
                .showImageOnFail(R.drawable.defaultpic).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true).build();
        initView();
    }

    public void initView() {
        isImageList = getIntent().getBooleanExtra("isImageList",false);
        isFilePath = getIntent().getBooleanExtra("isFilePath",false);
        if (isImageList) {
            // getStringArrayListExtra returns null when the extra is missing, and the null check
            // below handles that case.
            strUrls = getIntent().getStringArrayListExtra("path");
        } else {
            // A single image needs no counter.
            mTvPageIndex.setVisibility(View.GONE);
            String strUrl = getIntent().getStringExtra("path");
            // A null or empty path is not added, so the list stays empty and the activity
            // finishes.
            if(!TextUtils.isEmpty(strUrl)){
                strUrls.add(strUrl);
            }
        }
        if (strUrls != null && strUrls.size() > 0) {
            initViewPage();
        } else {
            // Shows a "no picture" toast before closing.
            ToastUtils.show(this, "暂无图片");
            finish();
        }
    }

    private void initViewPage() {
        if(isFilePath){
            mTvPageIndex.setVisibility(View.GONE);
        }
        // The label is set by hand for the first page because onPageSelected does not run for the
        // initial page. With 3 URLs it reads "1/3".
        mTvPageIndex.setText("1/" + strUrls.size());
        bannerAdapter = new ShowBigPicAdapter(this, strUrls,isFilePath,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap on any page closes the viewer.
                        finish();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
        mViewpager.setAdapter(bannerAdapter);
        mViewpager.setOnPageChangeListener(new ViewPageChangeListener(strUrls.size()));
    }

    private class ViewPageChangeListener implements ViewPager.OnPageChangeListener {
        private int size;

        public ViewPageChangeListener(int size) {
            this.size = size;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // position is zero-based. With size 3, selecting position 2 shows "3/3".
            mTvPageIndex.setText((position + 1) + "/" + size);
        }
    }
}
