/*
 * Shows one section of the user's resume as a list: work experience, project experience, education
 * or job intentions, chosen by the integer "type" extra (0 to 3) read in onCreate. On every
 * onResume, initViews rereads the resume from YPApplication, sets the title and add-button text,
 * fills the list through the matching init method and installs a click listener that opens that
 * section's editor with the tapped entry. The add button opens the same editor with no entry. Any
 * other type, including the default -1, leaves the title and list unset and makes the add button
 * do nothing.
 */
package com.cynora.yp.module.personal.ui.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.cynora.common.DateUtil;
import com.cynora.yp.R;
import com.cynora.yp.bean.EducationExperience;
import com.cynora.yp.bean.Resume;
import com.cynora.yp.bean.Resume_ProjectExperience;
import com.cynora.yp.bean.WorkExperience;
import com.cynora.yp.bean.WorkIntention;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.personal.adapter.ProjectExperienceAdapter;
import com.cynora.yp.module.personal.ui.EditIntentionActivity;
import com.cynora.yp.network.app.YPApplication;

import java.io.Serializable;
import java.util.List;

public class ExperienceListActivity extends BaseActivity {

    /**
     * Section selector taken from the intent: 0 work, 1 project, 2 education, 3 job intention. It
     * stays -1 when the extra is missing, and -1 matches no branch.
     */
    private int type = -1;
    /**
     * This is the resume read by the latest initViews call. The item click listeners index into
     * its lists at click time, not at bind time.
     */
    private Resume resume;

    @Bind(R.id.tv_add)
    TextView mTvAdd;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.list_content)
    ListView mLvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_experience);
        ButterKnife.bind(this);
        // type is read only once, while the views are filled in onResume.
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list, title and listener are rebuilt from the application's resume each time the
        // screen comes back to the foreground.
        initViews();
    }

    private void initViews() {
        // Reset to visible on every pass, because the type-3 branch may have hidden the button on
        // an earlier pass.
        mTvAdd.setVisibility(View.VISIBLE);
        resume = YPApplication.getInstance().getResume();
        if (resume == null) {
            // A fresh Resume is used when the application has none, so the getters below can be
            // called. The init methods then hide the list when they receive null or empty.
            resume = new Resume();
        }
        if (type == 0) {
            setTitle("工作经验");
            mTvAdd.setText(" + 添加工作经验");
            initWorkExperiences(resume.getWorkExperiences());
            // position indexes straight into the resume's list. This works because each adapter is
            // filled from that same list in the same order.
            mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(ExperienceListActivity.this, WorkExperienceActivity.class);
                    // The entry is cast to Serializable so that putExtra can carry it to the
                    // editor.
                    intent.putExtra("workExp", (Serializable) resume.getWorkExperiences().get(position));
                    startActivity(intent);
                }
            });

        } else if (type == 1) {
            setTitle("项目经验");
            mTvAdd.setText(" + 添加项目经验");
            initProjectExperience(resume.getResume_ProjectExperience());
            mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(ExperienceListActivity.this, EditProjectExpActivity.class);
                    intent.putExtra("projectExp", (Serializable) resume.getResume_ProjectExperience().get(position));
                    startActivity(intent);
                }
            });
        } else if (type == 2) {
            setTitle("教育经历");
            mTvAdd.setText(" + 添加教育经历");
            initEducationExperiences(resume.getEducationExperiences());
            mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(ExperienceListActivity.this, EditEducationExpActivity.class);
                    intent.putExtra("eduExp", (Serializable) resume.getEducationExperiences().get(position));
                    startActivity(intent);
                }
            });
        } else if (type == 3) {
            setTitle("求职意向");
            // Only this section changes the hint text.
            mTvHint.setText("编辑求职意向，帮您更好匹配职位");
            mTvAdd.setText(" + 添加求职意向");
            initHopeWork(resume.getWorkIntention());
            mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(ExperienceListActivity.this, EditIntentionActivity.class);
                    intent.putExtra("workIntention", (Serializable) resume.getWorkIntention().get(position));
                    startActivity(intent);
                }
            });
            // With three or more job intentions the add button is hidden. With two, it stays
            // visible from the reset at the top of initViews.
            if (resume.getWorkIntention() != null && resume.getWorkIntention().size() >= 3)
            {
                mTvAdd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the section's editor with no extra, unlike the item clicks, which pass the chosen
     * entry. For an unmatched type, nothing happens.
     */
    @OnClick(R.id.tv_add)
    void onAddWorkExperience() {
        if (type == 0) {
            Intent intent = new Intent(this, WorkExperienceActivity.class);
            startActivity(intent);
        } else if (type == 1) {
            Intent intent = new Intent(this, EditProjectExpActivity.class);
            startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(this, EditEducationExpActivity.class);
            startActivity(intent);
        } else if (type == 3) {
            Intent intent = new Intent(this, EditIntentionActivity.class);
            startActivity(intent);
        }
    }

    /**
     * A new adapter is built on each call. A null or empty list hides the ListView rather than
     * giving it an empty adapter.
     */
    private void initWorkExperiences(List<WorkExperience> list) {
        if (list != null && list.size() > 0) {
            mLvContent.setVisibility(View.VISIBLE);
            QuickAdapter<WorkExperience> adapter = new QuickAdapter<WorkExperience>(this, R.layout.item_workexp_edit) {
                @Override
                protected void convert(BaseAdapterHelper helper, WorkExperience item) {
                    String sTime = DateUtil.ConvertJSONDateToDate2(item.getStartWorkTime());
                    String eTime = DateUtil.ConvertJSONDateToDate2(item.getEndWorkTime());
                    // Each converted time keeps its first seven characters. For example,
                    // "2015-03-01" and "2016-07-15" give "2015-03-2016-07".
                    helper.setText(R.id.tv_time, sTime.substring(0, 7) + "-" + eTime.substring(0, 7));
                    // Html.fromHtml turns the stored duty markup into plain text, so tags and
                    // entities are not shown raw.
                    helper.setText(R.id.tv_duty, Html.fromHtml(item.getDuty()).toString());
                    helper.setText(R.id.tv_title, item.getPositionName() + " | " + item.getCompanyName());
                }
            };
            adapter.addAll(list);
            mLvContent.setAdapter(adapter);
        } else {
            mLvContent.setVisibility(View.GONE);
        }
    }

    private void initProjectExperience(List<Resume_ProjectExperience> list) {
        if (list != null && list.size() > 0) {
            mLvContent.setVisibility(View.VISIBLE);
            // The list is passed to the ProjectExperienceAdapter constructor instead of being
            // added with addAll as in the other sections.
            ProjectExperienceAdapter adapter = new ProjectExperienceAdapter(this, list,true);
            mLvContent.setAdapter(adapter);
        } else {
            mLvContent.setVisibility(View.GONE);
        }
    }

    private void initEducationExperiences(List<EducationExperience> list) {
        if (list != null && list.size() > 0) {
            mLvContent.setVisibility(View.VISIBLE);
            QuickAdapter<EducationExperience> adapter = new QuickAdapter<EducationExperience>(this, R.layout.item_eduexp_edit) {
                @Override
                protected void convert(BaseAdapterHelper helper, EducationExperience item) {
                    String sTime = DateUtil.ConvertJSONDateToDate2(item.getStartTime());
                    String eTime = DateUtil.ConvertJSONDateToDate2(item.getEndTime());
                    helper.setText(R.id.tv_schoolname, item.getSchoolName());
                    helper.setText(R.id.tv_time, sTime.substring(0, 7) + "-" + eTime.substring(0, 7));
                    helper.setText(R.id.tv_professional_name, item.getProfessionalName());
                    helper.setText(R.id.tv_education_type, item.getEducationType());
                    // The remark row is hidden when the remark is null or empty and shown
                    // otherwise. Both branches set visibility because a reused row may carry the
                    // previous item's state.
                    TextView textView = helper.getView(R.id.tv_reward);
                    if (TextUtils.isEmpty(item.getRemark())) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(item.getRemark());
                    }
                }
            };
            adapter.addAll(list);
            mLvContent.setAdapter(adapter);
        } else {
            mLvContent.setVisibility(View.GONE);
        }
    }

    private void initHopeWork(List<WorkIntention> list) {
        if (list != null && list.size() > 0) {
            mLvContent.setVisibility(View.VISIBLE);
            QuickAdapter<WorkIntention> adapter = new QuickAdapter<WorkIntention>(this, R.layout.item_hopework_edit) {
                @Override
                protected void convert(BaseAdapterHelper helper, WorkIntention item) {
                    // A city of "Paris" and a position of "Engineer" give "[Paris] Engineer".
                    // Salary and industry are joined by one space.
                    String titleInfo = "[" + item.getCity() + "] " + item.getPosition();
                    String hintInfo = item.getExpectedSalary() + " " + item.getIndustry();
                    helper.setText(R.id.tv_title_info, titleInfo);
                    helper.setText(R.id.tv_hint_info, hintInfo);
                }
            };
            adapter.addAll(list);
            mLvContent.setAdapter(adapter);
        } else {
            mLvContent.setVisibility(View.GONE);
        }
    }
}
