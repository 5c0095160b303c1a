package com.cynora.yp.module.widget.pullrecycler;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cynora.yp.R;
import com.cynora.yp.module.widget.pullrecycler.layoutmanager.ILayoutManager;

/**
 * A RecyclerView inside a SwipeRefreshLayout. Pulling down asks the listener for action 1
 * (refresh); scrolling to the end, when load-more is enabled, asks for action 2 (next page). The
 * owner calls onRefreshCompleted when the load ends.
 */
public class PullRecycler extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    public static final int ACTION_IDLE = 0;
    public static final int ACTION_PULL_TO_REFRESH = 1;
    public static final int ACTION_LOAD_MORE_REFRESH = 2;

    public interface OnRecyclerRefreshListener {
        void onRefresh(int action);
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ILayoutManager mLayoutManager;
    private BaseListAdapter adapter;
    private OnRecyclerRefreshListener listener;
    private int mCurrentState = ACTION_IDLE;
    private boolean isLoadMoreEnabled = false;

    public PullRecycler(Context context) {
        this(context, null);
    }

    public PullRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView();
    }

    private void setUpView() {
        mSwipeRefreshLayout = new SwipeRefreshLayout(getContext());
        TypedValue value = new TypedValue();
        if (getContext().getTheme().resolveAttribute(R.attr.colorPrimary, value, true)) {
            mSwipeRefreshLayout.setColorSchemeColors(value.data);
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mCurrentState == ACTION_IDLE && isLoadMoreEnabled && dy > 0 && checkIfNeedLoadMore()) {
                    mCurrentState = ACTION_LOAD_MORE_REFRESH;
                    mSwipeRefreshLayout.setEnabled(false);
                    // The footer is added after this scroll callback, as RecyclerView asks.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null && mCurrentState == ACTION_LOAD_MORE_REFRESH) {
                                adapter.onLoadMoreStateChanged(true);
                            }
                        }
                    });
                    if (listener != null) {
                        listener.onRefresh(ACTION_LOAD_MORE_REFRESH);
                    }
                }
            }
        });
    }

    private boolean checkIfNeedLoadMore() {
        if (mLayoutManager == null) {
            return false;
        }
        int lastVisibleItem = mLayoutManager.findLastVisiblePosition();
        int totalCount = mLayoutManager.getLayoutManager().getItemCount();
        return totalCount > 0 && lastVisibleItem >= totalCount - 2;
    }

    public void setOnRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    public void setLayoutManager(ILayoutManager manager) {
        this.mLayoutManager = manager;
        mRecyclerView.setLayoutManager(manager.getLayoutManager());
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        mRecyclerView.setAdapter(adapter);
        if (mLayoutManager != null) {
            mLayoutManager.setUpAdapter(adapter);
        }
    }

    public void enableLoadMore(boolean enable) {
        isLoadMoreEnabled = enable;
    }

    /**
     * Shows the refresh spinner and starts a refresh (action 1) at once.
     */
    public void setRefreshing() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentState == ACTION_PULL_TO_REFRESH) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (mCurrentState == ACTION_LOAD_MORE_REFRESH && adapter != null) {
            adapter.onLoadMoreStateChanged(false);
        }
        mCurrentState = ACTION_PULL_TO_REFRESH;
        mSwipeRefreshLayout.setEnabled(true);
        if (listener != null) {
            listener.onRefresh(ACTION_PULL_TO_REFRESH);
        }
    }

    /**
     * Ends the current refresh or load-more: hides the spinner or the footer.
     */
    public void onRefreshCompleted() {
        if (mCurrentState == ACTION_LOAD_MORE_REFRESH && adapter != null) {
            adapter.onLoadMoreStateChanged(false);
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        mCurrentState = ACTION_IDLE;
    }
}
