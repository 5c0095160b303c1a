package com.cynora.yp.module.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynora.common.NetworkUtils;
import com.cynora.yp.R;
import com.cynora.yp.module.widget.GifView;

/**
 * Like BaseFragment, but without an abstract onLoading: subclasses load in onCreate. layoutMain
 * overlays the content with the progress, network or no-data layout; the no-data layout can carry
 * a button.
 */
public abstract class Base2Fragment extends Fragment {
    protected Activity activity;
    private View mHomeView;
    public LinearLayout layoutContent;
    public LinearLayout mLayoutTitle;

    protected LinearLayout layoutMain;
    protected RelativeLayout layoutNetwork;
    protected RelativeLayout layoutProgress;
    protected RelativeLayout layoutData;
    private TextView nodataText;
    private TextView nodataBtn;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mHomeView = inflater.inflate(R.layout.fragment_base2, container, false);
        layoutMain = (LinearLayout) mHomeView.findViewById(R.id.layout_main);
        layoutNetwork = (RelativeLayout) mHomeView.findViewById(R.id.network_layout);
        layoutProgress = (RelativeLayout) mHomeView.findViewById(R.id.progress_layout);
        layoutData = (RelativeLayout) mHomeView.findViewById(R.id.data_layout);
        layoutContent = (LinearLayout) mHomeView.findViewById(R.id.content_layout);
        mLayoutTitle = (LinearLayout) mHomeView.findViewById(R.id.layout_title);
        nodataText = (TextView) mHomeView.findViewById(R.id.tv_data);
        nodataBtn = (TextView) mHomeView.findViewById(R.id.tv_nodata_btn);
        GifView gifLoading = (GifView) mHomeView.findViewById(R.id.gif_loading);
        gifLoading.setMovieResource(R.drawable.gif_loading);
        return mHomeView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onCreate();
    }

    /**
     * Called once the activity is created; subclasses add their views to layoutContent here.
     */
    protected abstract void onCreate();

    public void setNoDataText(String nodateText) {
        nodataText.setText(nodateText);
    }

    /**
     * Shows a button under the no-data text; it is seen when onError shows the no-data layout.
     */
    public void showNoDataBtn(String text, View.OnClickListener listener) {
        nodataBtn.setText(text);
        nodataBtn.setOnClickListener(listener);
        nodataBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the progress layout when online, the network layout when offline.
     */
    protected boolean onNetworkConnected() {
        layoutMain.setVisibility(View.VISIBLE);
        layoutData.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkConnected(activity)) {
            layoutProgress.setVisibility(View.VISIBLE);
            layoutNetwork.setVisibility(View.GONE);
            return true;
        }
        layoutProgress.setVisibility(View.GONE);
        layoutNetwork.setVisibility(View.VISIBLE);
        return false;
    }

    protected void showLoadingView() {
        layoutMain.setVisibility(View.VISIBLE);
        layoutProgress.setVisibility(View.VISIBLE);
        layoutNetwork.setVisibility(View.GONE);
        layoutData.setVisibility(View.GONE);
    }

    protected void onError() {
        layoutMain.setVisibility(View.VISIBLE);
        layoutProgress.setVisibility(View.GONE);
        layoutNetwork.setVisibility(View.GONE);
        layoutData.setVisibility(View.VISIBLE);
    }

    protected void onSuceess() {
        layoutMain.setVisibility(View.GONE);
    }
}
