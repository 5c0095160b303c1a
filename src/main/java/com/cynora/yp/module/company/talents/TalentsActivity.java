/*
 * Hosts a TalentsFragment in one of two modes chosen by the intent's "type" extra: collected
 * talents, or a talent search built from filter extras. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy. While registered, a COLLECT_TALENTS event makes the
 * fragment reload, but only in collect mode, so the collected list stays current after adding or
 * removing a collected talent.
 */
package com.cynora.yp.module.company.talents;

import android.os.Bundle;

import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.BaseListFragment;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.constants.EventConstants;

import de.greenrobot.event.EventBus;

public class TalentsActivity extends BaseActivity {
    /**
     * 类型：收藏人才
     */
    public final static int TYPE_COLLECT = 0x00;
    /**
     * 类型：搜索人才
     */
    public final static int TYPE_SEARCH = 0x01;
    private BaseListFragment mFragment;
    /**
     * Read once in onCreate; -1 when the extra is absent, which matches neither mode.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case TYPE_COLLECT:
                setTitle("收藏的牛人");
                mFragment = TalentsFragment.newInstance(API.GetAllAttentedPerson, false);
                break;
            case TYPE_SEARCH:
                // String filters are null when their extra is missing; WorkExperienceTypeId
                // defaults to 0.
                String keyWords=getIntent().getStringExtra("keyWords");
                String Sex=getIntent().getStringExtra("Sex");
                String EducationTypeId=getIntent().getStringExtra("EducationTypeId");
                int WorkExperienceTypeId=getIntent().getIntExtra("WorkExperienceTypeId",0);
                String SalaryTypeId=getIntent().getStringExtra("SalaryTypeId");
                String ExpectedCity=getIntent().getStringExtra("ExpectedCity");
                String WorkIndustry=getIntent().getStringExtra("WorkIndustry");
                // The search keyword doubles as the screen title.
                setTitle(keyWords);
                mFragment = TalentsFragment.newInstance(keyWords, Sex, EducationTypeId, WorkExperienceTypeId, SalaryTypeId, ExpectedCity, WorkIndustry);
                break;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, mFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate, so events stop reaching the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus finds this method by its onEventMainThread name and calls it on the main
     * thread, so touching the fragment here is allowed.
     */
    public void onEventMainThread(ObjectEvent event) {
        switch (event.getEventId()) {
            case EventConstants.COLLECT_TALENTS:
                // In search mode collect events are ignored, since that list is not the collected
                // set.
                if (type == TYPE_COLLECT) {
                    //收藏/取消收藏牛人
                    mFragment.onLoading();
                }
        }
    }
}
