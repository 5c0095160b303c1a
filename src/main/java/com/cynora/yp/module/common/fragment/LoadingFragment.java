/*
 * Shows a loading screen: a fixed hint text above an animated GIF. onCreateView inflates the
 * layout, binds the two annotated views through ButterKnife, and only then sets the text and the
 * GIF resource, because the fields are null until binding.
 */
package com.cynora.yp.module.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.GifView;

public class LoadingFragment extends Fragment {


    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.gif_loading)
    GifView gifLoading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mView = inflater.inflate(R.layout.base_loading, container, false);
        ButterKnife.bind(this, mView);
        initViews();
        return mView;
    }

    private void initViews() {
        mTvHint.setText("正在获取消息列表...");
        gifLoading.setMovieResource(R.drawable.gif_loading);
    }


}
