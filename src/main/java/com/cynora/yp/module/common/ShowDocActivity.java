/*
 * Shows a set of images, one per page, taken from a comma-separated "path" extra, with a
 * current/total counter. The activity registers with the default EventBus in onCreate and
 * unregisters in onDestroy; while registered it answers ObjectEvents that close it or move one
 * page. The page listener keeps index in step with the visible page, and onLast and onNext use it
 * to limit moves, showing a toast at either end. With no usable address it shows a toast and
 * finishes at once.
 */
package com.cynora.yp.module.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.common.adapter.ShowBigPicAdapter;
import com.cynora.yp.network.constants.EventConstants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShowDocActivity extends AppCompatActivity {

    protected DisplayImageOptions options1;
    private ShowBigPicAdapter bannerAdapter;

    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.tv_pageindex)
    TextView mTvPageIndex;

    private List<String> strUrls = new ArrayList<>();
    private int index = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_org_pic);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The app icon is shown while loading, for an empty address and on failure; images are
        // cached in memory and on disk.
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.app_icon)
                .showImageForEmptyUri(R.drawable.app_icon)
                .showImageOnFail(R.drawable.app_icon)
                .cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true).build();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void initView() {
        // For example, "a.jpg,,b.jpg" splits into three pieces; the empty middle one is dropped,
        // leaving two pages.
        String urls = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(urls)) {
            String[] urlArray = urls.split(",");
            for (String s : urlArray) {
                if (!TextUtils.isEmpty(s)) {
                    strUrls.add(s);
                }
            }
        }

        if (strUrls != null && strUrls.size() > 0) {
            initViewPage();
        } else {
            ToastUtils.show(this, "暂无图片");
            // Called from onCreate, so the screen closes without showing a page.
            finish();
        }


    }

    private void initViewPage() {
        // The counter starts at 1 because the pager opens on its first page; later values come
        // from onPageSelected.
        mTvPageIndex.setText("1/" + strUrls.size());
        bannerAdapter = new ShowBigPicAdapter(this, strUrls, false, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mViewpager.setAdapter(bannerAdapter);
        mViewpager.setOnPageChangeListener(new ViewPageChangeListener(strUrls.size()));
    }


    /**
     * A page change from setCurrentItem reaches onPageSelected, which updates index and the
     * counter, so this method never sets index itself.
     */
    void onLast() {
        if (index > 0) {
            mViewpager.setCurrentItem(index - 1);
        } else {
            ToastUtils.show(this, "已经在第一页了");
        }

    }

    /**
     * With three pages index runs 0 to 2; at index 2 the test 2 < 2 fails and the toast is shown.
     */
    void onNext() {
        if (index < strUrls.size() - 1) {
            mViewpager.setCurrentItem(index + 1);
        } else {
            ToastUtils.show(this, "已经到最后一页了");
        }

    }


    /**
     * EventBus calls this on the main thread for each posted ObjectEvent; ids other than these
     * three are ignored.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId() == EventConstants.DOC_FINISH) {
            finish();
        } else if (event.getEventId() == EventConstants.DOC_NEXT) {
            onNext();
        } else if (event.getEventId() == EventConstants.DOC_LAST) {
            onLast();
        }

    }


    /**
     * size is fixed at creation to the page count, so the counter's total stays constant.
     */
    private class ViewPageChangeListener implements ViewPager.OnPageChangeListener {
        private int size;

        public ViewPageChangeListener(int size) {
            this.size = size;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mTvPageIndex.setText((position + 1) + "/" + size);
            // Kept zero-based, while the counter shows position + 1.
            index = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


    }


}
