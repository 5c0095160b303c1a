/*
 * Shows the job seeker's home screen: a job list filtered by intended position, city, salary,
 * experience and education. Creation shows a progress dialog and fetches the resume. Only on
 * success does initViews pick the position and city from that resume and create the child job list
 * fragment. Picker activities started with request codes 100 to 103 come back through
 * onActivityResult, while the popup list and the PERSON_HOPEWORK event change the position. Each
 * path writes the label text and the shared filter fields, then refreshes the child list; the
 * three type ids are 0 when no filter is chosen.
 */
package com.cynora.yp.module.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.PreferencesUtils;
import com.cynora.common.ViewHeightUtils;
import com.cynora.common.view.ListViewForScrollView;
import com.cynora.yp.R;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.WorkIntention;
import com.cynora.yp.module.common.SearchActivity;
import com.cynora.yp.module.common.city.CityListActivity;
import com.cynora.yp.module.common.city.CityModel;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.module.personal.adapter.HopeWorkSelectAdapter;
import com.cynora.yp.module.personal.job.PersonalJobListFragment;
import com.cynora.yp.module.personal.ui.job.JobSelectActivity;
import com.cynora.yp.module.personal.ui.resume.ExperienceListActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.DeviceUtil;
import com.cynora.yp.util.callback.DialogHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 求职者首页
 */
public class PersonalHomeFragment extends Fragment {

    /**
     * 薪资要求id
     */
    private int SalaryTypeId;
    /**
     * 工作经验要求id
     */
    private int WorkExperienceTypeId;
    /**
     * 学历
     */
    private int EducationTypeId;

    private PersonalJobListFragment personalJobListFragment;

    /**
     * An empty string means no position filter. Only initHopeWork sets it, and it travels with
     * cityName in every update call.
     */
    private String keyWords;//职位关键字

    /**
     * An empty string means nationwide. initHopeWork sets it, and the city picker result also
     * rewrites it in onActivityResult after formatting.
     */
    private String cityName;//城市名称

    @Bind(R.id.tv_salary)
    TextView mTvSalary;

    @Bind(R.id.tv_exp)
    TextView mTvExp;

    @Bind(R.id.tv_edu)
    TextView mTvEdu;

    @Bind(R.id.tv_cityname)
    TextView mTvCityname;

    @Bind(R.id.tv_hopeworkname)
    TextView mTvHopeWorkname;

    @Bind(R.id.layout_title)
    LinearLayout mLayoutTitle;

    @Bind(R.id.iv_arrow_pop)
    ImageView mIvArrow;

    private View mViewHome;


    private ResumeController resumeController;

    /**
     * Built lazily on the first show and then reused. A PERSON_HOPEWORK event sets it back to
     * null, so the next show rebuilds it from the current resume.
     */
    private PopupWindow popupWindow; // 自定义的pop对象
    private View view; // pop的view

    private HopeWorkSelectAdapter hopeWorkSelectAdapter;

    /**
     * Backs the popup rows, so PopListitemClick indexes into it by position. Both initHopeWork and
     * showPopupWindow reassign it from the resume.
     */
    private List<WorkIntention> workIntentions = new ArrayList<WorkIntention>();

    private ProgressDialogCustom progressDialog;

    public PersonalHomeFragment() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind needs the inflated view to find ids, and progressDialog must exist
        // before getData shows it.
        mViewHome = inflater.inflate(R.layout.fragment_personal_home, container, false);
        ButterKnife.bind(this, mViewHome);
        resumeController = new ResumeController(getActivity());
        progressDialog = new ProgressDialogCustom(getActivity());
        // personalJobListFragment is created only after GetResume succeeds, so every update() call
        // in this class checks for it first.
        getData();
        return mViewHome;
    }

    /**
     * Runs only from the successful resume response. initHopeWork must come before newInstance,
     * because newInstance receives the keyWords and cityName that initHopeWork sets.
     */
    private void initViews() {
        editWorkIntention();
        initHopeWork();
        personalJobListFragment = PersonalJobListFragment.newInstance(keyWords, cityName);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_content, personalJobListFragment).commit();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Repeats the intention check each time the screen returns. If the user comes back with
        // the intention list still empty, the prompt appears again.
        editWorkIntention();
    }

    /**
     * Does nothing until a resume is loaded. With a null or empty intention list it shows a prompt
     * whose right-hand button opens ExperienceListActivity with type 3, the same screen the
     * popup's edit row opens.
     */
    private void editWorkIntention() {
        if (YPApplication.getInstance().getResume() != null) {
            List<WorkIntention> workIntentions = YPApplication.getInstance().getResume().getWorkIntention();
            if (workIntentions == null || workIntentions.size() == 0) {
                CommonDialogActivity.show(getActivity(), "您的求职意向还没完善，为了您更准确的寻找工作，请先完善求职意向。",
                        new DialogHandler() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                Intent intent = new Intent(getActivity(), ExperienceListActivity.class);
                                intent.putExtra("type", 3);
                                startActivity(intent);
                            }
                        });
            }
        }
    }

    /**
     * Chooses the active position and city. The position saved under person_hopework wins when
     * some intention has exactly that position; otherwise the first intention is used. Example:
     * intentions [A in X, B in Y] with B saved give B and Y, and with C saved they give A and X.
     * When no position results, including an empty list or a first intention with a null or empty
     * position, the labels show all positions and nationwide, and both fields become empty
     * strings.
     */
    private void initHopeWork() {
        String keyWordsTemp = "";
        String cityNameTemp = "";
        workIntentions = YPApplication.getInstance().getResume().getWorkIntention();
        if (workIntentions != null && workIntentions.size() > 0) {
            String workname = PreferencesUtils.getString(YPApplication.getInstance().getApplicationContext(), "person_hopework");
            for (WorkIntention workIntention : workIntentions) {
                // A null position is skipped before equals. Calling equals on a non-null position
                // with a null saved value returns false, so nothing matches and the first
                // intention is used.
                if (workIntention.getPosition() != null && workIntention.getPosition().equals(workname)) {
                    keyWordsTemp = workname;
                    cityNameTemp = workIntention.getCity();
                    break;
                }

            }
            if (TextUtils.isEmpty(keyWordsTemp)) {
                keyWordsTemp = workIntentions.get(0).getPosition();
                cityNameTemp = workIntentions.get(0).getCity();
            }
        }
        if (TextUtils.isEmpty(keyWordsTemp)) {
            mTvHopeWorkname.setText("全部职位");
            mTvCityname.setText("全国");
            keyWords = "";
            cityName = "";
        } else {
            mTvHopeWorkname.setText(keyWordsTemp);
            mTvCityname.setText(cityNameTemp);
            keyWords = keyWordsTemp;
            cityName = cityNameTemp;
        }
    }

    /**
     * The dialog is dismissed in onFinish rather than inside the success branch. Without a
     * successful result initViews never runs, and no job list is added.
     */
    private void getData() {
        progressDialog.show(getActivity().getResources().getString(R.string.loading));
        ResumeController resumeController = new ResumeController(getActivity());
        resumeController.GetResume(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    initViews();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Request code 100 sends the picked city back to the first branch of onActivityResult.
     */
    @OnClick(R.id.tv_cityname)
    void onCityname() {
        Intent cityIntent = new Intent(getActivity(), CityListActivity.class);
        startActivityForResult(cityIntent, 100);

    }

    /**
     * Passes the current city filter to the search screen; the value is an empty string when
     * nationwide.
     */
    @OnClick(R.id.iv_search)
    void onSearch() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SearchActivity.class);
        intent.putExtra("hopeCity", cityName);
        intent.putExtra("type", 0);
        startActivity(intent);
    }


    /**
     * Request codes 101, 102 and 103 from these three pickers select the salary, experience and
     * education branches of onActivityResult. The three intents differ only in their type extra.
     */
    @OnClick(R.id.layout_salary)
    void onSelectSalary() {
        Intent intent = new Intent(getActivity(), JobSelectActivity.class);
        intent.putExtra("type", 20);
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.layout_exp)
    void onSelectExp() {
        Intent intent = new Intent(getActivity(), JobSelectActivity.class);
        intent.putExtra("type", 21);
        startActivityForResult(intent, 102);
    }

    @OnClick(R.id.layout_edu)
    void onSelectEdu() {
        Intent intent = new Intent(getActivity(), JobSelectActivity.class);
        intent.putExtra("type", 22);
        startActivityForResult(intent, 103);
    }

    @OnClick(R.id.tv_hopeworkname)
    void onHopeWorkName() {
        showPopupWindow();
    }

    /**
     * 薪资职位搜索
     *
     * @param constantTreeNode
     */
    private void onSearchSalary(ConstantTreeNode constantTreeNode) {

        // A null node resets the label and id to the unfiltered state. In either case onSelect
        // then resends all five filters.
        if (constantTreeNode != null) {
            mTvSalary.setText(constantTreeNode.getValue());
            SalaryTypeId = constantTreeNode.getId();
        } else {
            mTvSalary.setText("薪水");
            SalaryTypeId = 0;
        }
        onSelect();
    }

    /**
     * 经验职位搜索
     *
     * @param constantTreeNode
     */
    private void onSearchExp(ConstantTreeNode constantTreeNode) {

        if (constantTreeNode != null) {
            mTvExp.setText(constantTreeNode.getValue());
            WorkExperienceTypeId = constantTreeNode.getId();
        } else {
            mTvExp.setText("经验");
            WorkExperienceTypeId = 0;
        }
        onSelect();
    }

    /**
     * 学历搜索
     *
     * @param constantTreeNode
     */
    private void onSearchEdu(ConstantTreeNode constantTreeNode) {

        if (constantTreeNode != null) {
            mTvEdu.setText(constantTreeNode.getValue());
            EducationTypeId = constantTreeNode.getId();
        } else {
            mTvEdu.setText("学历");
            EducationTypeId = 0;
        }
        onSelect();
    }

    /**
     * EventBus delivers events to a method with this name on the main thread, so views can be
     * touched directly. The order matters: onDefault clears the three type filters, initHopeWork
     * recomputes position and city, and the list is then reloaded with those two values only.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId().intValue() == EventConstants.PERSON_HOPEWORK) {
            popupWindow = null;
            onDefault();
            initHopeWork();
            if (personalJobListFragment != null) {
                personalJobListFragment.update(keyWords, cityName);
            }
        }
    }

    private void onDefault() {
        mTvSalary.setText("薪水");
        SalaryTypeId = 0;
        mTvExp.setText("经验");
        WorkExperienceTypeId = 0;
        mTvEdu.setText("学历");
        EducationTypeId = 0;
    }

    /**
     * Sends position, city and all three type ids together, so changing salary keeps any
     * experience or education filter already chosen.
     */
    private void onSelect() {
        if (personalJobListFragment == null) {
            return;
        }
        personalJobListFragment.update(keyWords, cityName, SalaryTypeId, WorkExperienceTypeId, EducationTypeId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView, so events are received only while the fragment
        // has a view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    // 显示PopWindow
    private void showPopupWindow() {
        // Without a loaded resume there are no intentions to list, so no popup appears.
        if (YPApplication.getInstance().getResume() == null) {
            return;
        }
        if (popupWindow == null) {
            // 获取自定义布局文件的视图
            view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_change_hopework, null);

            ListViewForScrollView listViewForScrollView = (ListViewForScrollView) view.findViewById(R.id.list_hopework);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_edit_hopework);

            // A null intention list becomes an empty one so that the adapter and the height
            // calculation below still work.
            workIntentions = YPApplication.getInstance().getResume().getWorkIntention();
            if (workIntentions == null) {
                workIntentions = new ArrayList<WorkIntention>();
            }
            hopeWorkSelectAdapter = new HopeWorkSelectAdapter(getActivity(), keyWords, workIntentions);
            listViewForScrollView.setAdapter(hopeWorkSelectAdapter);

            listViewForScrollView.setOnItemClickListener(new PopListitemClick());
            linearLayout.setOnClickListener(new PopItemClick());
            ViewHeightUtils.setListViewHeightBasedOnChildren2(listViewForScrollView);

            // The width is two thirds of the screen, and the height is 48 dp per intention plus 56
            // dp. Example: three intentions give 3 × 48 + 56 = 200 dp.
            popupWindow = new PopupWindow(view,
                    DeviceUtil.getWidth(getActivity()) * 2 / 3, DeviceUtil.dip2px(getActivity(), workIntentions.size() * 48 + 56));
        }
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);

        // A background drawable is set because, on older platform versions, PopupWindow ignores
        // outside touches without one, and the popup would not dismiss.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 这里弹出的位置相对于标题栏居中
        int xPos = (mLayoutTitle.getWidth() / 2 - popupWindow.getWidth() / 2);
        // xPos centres the popup under the title bar. Example: a 1080 px title and a 720 px popup
        // give 540 − 360 = 180 px.
        popupWindow.showAsDropDown(mLayoutTitle, xPos, 0);
        mIvArrow.setVisibility(View.VISIBLE);
        // Hides the arrow again on any dismissal, whether by an item click, the edit row or an
        // outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mIvArrow.setVisibility(View.GONE);

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the success result code is handled; any other result leaves every filter unchanged.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
            if (requestCode == 100) {
                CityModel cityModel = (CityModel) data.getSerializableExtra("city");
                mTvCityname.setText(cityModel.getCityName());
                // cityName comes from the label text through formatCityName rather than directly
                // from the model. The type filters are then reset, and the list is reloaded with
                // only position and city.
                cityName = AppStringUtil.formatCityName(mTvCityname.getText().toString());
                onDefault();
                if (personalJobListFragment != null) {
                    personalJobListFragment.update(keyWords, cityName);
                }
            } else if (requestCode == 101) {
                ConstantTreeNode constantTreeNode = (ConstantTreeNode) data.getSerializableExtra("constant");
                onSearchSalary(constantTreeNode);
            } else if (requestCode == 102) {
                ConstantTreeNode constantTreeNode = (ConstantTreeNode) data.getSerializableExtra("constant");
                onSearchExp(constantTreeNode);
            } else if (requestCode == 103) {
                ConstantTreeNode constantTreeNode = (ConstantTreeNode) data.getSerializableExtra("constant");
                onSearchEdu(constantTreeNode);
            }
        }
    }


    /**
     * Saves the tapped position under person_hopework before calling initHopeWork. initHopeWork
     * then matches it and also switches cityName to that intention's city, so the update below
     * uses the new city. The type filters are not reset here.
     */
    class PopListitemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            popupWindow.dismiss();
            String workname = workIntentions.get(position).getPosition();
            PreferencesUtils.putString(getActivity(), "person_hopework", workname);
            initHopeWork();
            hopeWorkSelectAdapter.setHopeWork(workname);
            if (personalJobListFragment != null) {
                personalJobListFragment.update(workname, cityName);
            }
        }
    }


    /**
     * Only the edit row is registered with this listener. It closes the popup and opens
     * ExperienceListActivity with type 3, just as the empty-intention prompt does.
     */
    class PopItemClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_edit_hopework:
                    popupWindow.dismiss();
                    Intent intent = new Intent(getActivity(), ExperienceListActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }

    }

}
