/*
 * Shows the job names passed in the "jobInfos" extra and reports the tapped job in a way chosen by
 * the "type" extra. Types 2 and 3 post an ObjectEvent carrying the job on the default EventBus,
 * tagged SELECT_JOB or SEARCH_SELECT_JOB, then finish. Any type other than 0, 2 or 3 returns the
 * job's id and name as a success result. Type 0 only sets a title: no list is loaded and taps do
 * nothing.
 */
package com.cynora.yp.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobSimpleInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SelectSimpleJobsActivity extends BaseActivity {

    private List<JobSimpleInfo> jobInfos;
    private Context context;
    private int type;

    /**
     * Reads type and jobInfos, both set in onCreate before this listener is attached.
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (type == 0) {

            } else if (type == 2 || type == 3) {
                ObjectEvent event = new ObjectEvent();
                event.setObject(jobInfos.get(position));
                if (type == 2) {
                    event.setEventId(EventConstants.SELECT_JOB);
                } else {
                    event.setEventId(EventConstants.SEARCH_SELECT_JOB);
                }
                EventBus.getDefault().post(event);
                finish();
            } else {
                Intent intent = new Intent();
                // The id is stored as a long, so a receiver must read it with getLongExtra;
                // getIntExtra on this key returns its default.
                intent.putExtra("Id", (long) jobInfos.get(position).getJobId());
                intent.putExtra("Value", jobInfos.get(position).getJobName());
                setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
                finish();
            }
        }
    };
    @Bind(R.id.listView)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_listview);
        ButterKnife.bind(this);
        context = this;
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            setTitle("选择面试方式");
        } else {
            if (type == 2) {
                setTitle("职位列表");
            } else if (type == 3) {
                setTitle("选择关联职位");
            } else {
                setTitle("选择面试职位");
            }
            // Not read for type 0, so jobInfos stays null in that mode.
            jobInfos = (List<JobSimpleInfo>) getIntent().getSerializableExtra("jobInfos");
            // With a null or empty list no adapter is set, so the list has no rows and no tap can
            // reach jobInfos.get.
            if (jobInfos != null && jobInfos.size() > 0) {
                setJobData(jobInfos);
            }
        }
        listView.setOnItemClickListener(listener);
    }

    private void setJobData(List<JobSimpleInfo> list) {
        if (list != null && list.size() > 0) {
            // Each row shows only the job name, in tv_content of list_item_simple.
            QuickAdapter<JobSimpleInfo> adapter = new QuickAdapter<JobSimpleInfo>(this, R.layout.list_item_simple) {
                @Override
                protected void convert(BaseAdapterHelper helper, JobSimpleInfo item) {
                    helper.setText(R.id.tv_content, item.getJobName());
                }
            };
            adapter.addAll(list);
            listView.setAdapter(adapter);
        }
    }

}
