package com.cynora.yp.module.personal.ui.job;

import android.os.Bundle;

import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.network.constants.HttpConstants;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏的职位；职位详情里收藏或取消收藏（事件 11000）后重新加载
 */
public class CollectJobActivity extends JobRecordListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        init("收藏的职位", "还没有收藏职位");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadPage(int pageNo, ResponseListener listener) {
        Map<String, Object> map = new HashMap<String, Object>();
        PagerParams pagerParams = new PagerParams();
        pagerParams.setCurrentPageIndex(pageNo);
        pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("pagerParams", pagerParams);
        HttpRequest.getInstance().post(API.GetAllAttentedJob, map, listener);
    }

    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId().intValue() == EventConstants.COLLECT_JOB) {
            reload();
        }
    }
}
