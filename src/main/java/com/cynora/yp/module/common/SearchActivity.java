/*
 * Shows a search screen whose behaviour is chosen by the integer type extra. The keyword box feeds
 * two paths: while the user types, searchPrompt fills a hint list from the server; the IME search
 * action, the search button, a history row, a hint row and a tag chip all lead into onSearch.
 * onSearch records the keyword in ConstantUserCache, then either starts SearchJobListActivity and
 * closes (type 0) or swaps a result fragment into fragment_content. The suggestion area, the hint
 * list and the result content are shared visibility state. Once results show, typing stops
 * switching between them.
 */
package com.cynora.yp.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.CommonUtil;
import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobSimpleInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.city.CityListActivity;
import com.cynora.yp.module.common.city.CityModel;
import com.cynora.yp.module.company.home.TalentsHomeFragment;
import com.cynora.yp.module.company.talents.TalentsFragment;
import com.cynora.yp.module.company.ui.hrhelp.HRListFragment;
import com.cynora.yp.module.company.ui.reward.RewardListFragment;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.im.util.ConstantUserCache;
import com.cynora.yp.module.personal.adapter.SearchHistoryAdapter;
import com.cynora.yp.module.personal.job.PersonalJobListFragment;
import com.cynora.yp.module.personal.meet.MeetFragment;
import com.cynora.yp.module.personal.ui.SearchJobListActivity;
import com.cynora.yp.module.widget.FlowLayout;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.util.AppStringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Views are filled by ButterKnife.bind in onCreate, so no bound field may be used before that
 * call.
 */
public class SearchActivity extends BaseActivity {
    @Bind(R.id.tv_cityname)
    TextView mTvCityname;
    @Bind(R.id.tv_history_title)
    TextView mTvHistoryTitle;
    @Bind(R.id.tv_sugtitle)
    TextView mTvSugTitle;
    @Bind(R.id.keywords)
    EditText mEditKeywords;
    @Bind(R.id.flowlayout_tag)
    FlowLayout mFlowLayout;
    @Bind(R.id.lv_search_history)
    ListView mLvSearchHistory;
    @Bind(R.id.lv_search_hint)
    ListView mLvSearchHint;
    @Bind(R.id.layout_sug)
    LinearLayout mLayoutSug;
    @Bind(R.id.fragment_content)
    FrameLayout mLayoutContent;

    /**
     * History keywords shown in mLvSearchHistory; each initHistoryLv call replaces this list, and
     * history row positions index straight into it.
     */
    private List<String> keyWords;
    /**
     * Server hints for the current text; hintAdapter holds this same list object, so it is cleared
     * and refilled in place rather than reassigned.
     */
    private List<String> hints;

    private SearchHistoryAdapter historyAdapter;
    private SearchHistoryAdapter hintAdapter;
    private JobController jobController;
    private CommonController commonController;
    /**
     * Result fragment chosen by onSearch for types other than 0, then placed into
     * fragment_content.
     */
    private Fragment fragment;
    /**
     * Only sets the initial city label; searches read the label text instead, so a city picked
     * later takes effect.
     */
    private String cityName;
    /**
     * 0:搜索职位
     * 1:搜索人才
     * 2:悬赏搜索
     * 3:个人中心职位搜索
     * 4:个人中心人才搜索
     * 5:个人中心HR搜索
     * 6:个人中心投递搜索
     * 7:速聘
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_job);
        ButterKnife.bind(this);
        setHideTitle();
        jobController = new JobController(this);
        commonController = new CommonController(this);
        // Read after ButterKnife.bind and before initViews, because initViews uses both cityName
        // and type to fill the screen.
        cityName = getIntent().getStringExtra("hopeCity");
        type = getIntent().getIntExtra("type", 0);
        initViews();
    }

    private void initViews() {
        mEditKeywords.addTextChangedListener(textWatcher);
        mEditKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the IME search action is handled; returning false for other actions leaves
                // them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    CommonUtil.hideInput(SearchActivity.this);
                    onSearch(mEditKeywords.getText().toString());
                    flag = true;
                }
                return flag;
            }
        });
        initHistoryLv();
        initHintLv();
        // The footer is added once here, while initHistoryLv may run many times, so re-creating
        // the adapter adds no extra footers.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footerview_search_history, null);
        mLvSearchHistory.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores an empty string under the search_history preference, then rebuilds the
                // list from ConstantUserCache so the list and its title match the cache
                // afterwards.
                PreferencesUtils.putString(SearchActivity.this, "search_history", "");
                initHistoryLv();
            }
        });
        mLvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSearch(keyWords.get(position));
            }
        });

        // An empty or missing hopeCity shows 全国; onSearch later passes this label text through
        // AppStringUtil.formatCityName.
        if (TextUtils.isEmpty(cityName)) {
            mTvCityname.setText("全国");
        } else {
            mTvCityname.setText(cityName);
        }
        // Type 1 shows the user's published job names as tags and type 0 shows hot keywords; types
        // 2 to 5 and 7 only change the title and hint, and type 6 keeps the title from the layout.
        if (type == 1) {
            mTvSugTitle.setText("已发布职位");
            getJobSimpleInfos();
        } else if (type == 0) {
            mTvSugTitle.setText("为你推荐");
            getHotJobList();
        } else if (type == 2) {
            mTvSugTitle.setText("搜索悬赏职位");
            mEditKeywords.setHint("悬赏职位名称／公司名称");
        } else if (type == 3) {
            mTvSugTitle.setText("搜索职位");
        } else if (type == 4) {
            mTvSugTitle.setText("搜索人才");
        } else if (type == 5) {
            mTvSugTitle.setText("搜索HR大咖");
            mEditKeywords.setHint("HR名称/公司名称");
        } else if (type == 7) {
            mTvSugTitle.setText("搜索速聘职位");
            mEditKeywords.setHint("速聘职位名称／公司名称");
        }
    }

    private void initHintLv() {
        hints = new ArrayList<>();
        hintAdapter = new SearchHistoryAdapter(this, hints, true);
        mLvSearchHint.setAdapter(hintAdapter);
        // Starts in the suggestion state, with suggestions visible and the result content and hint
        // list hidden; the text watcher and onSearch move between these states.
        mLayoutSug.setVisibility(View.VISIBLE);
        mLayoutContent.setVisibility(View.GONE);
        mLvSearchHint.setVisibility(View.GONE);
        mLvSearchHint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header or footer is added to this list, so position indexes hints directly.
                onSearch(hints.get(position));
            }
        });
    }

    private void initHistoryLv() {
        keyWords = ConstantUserCache.getInstance(this).getKeyWords();
        // A null or empty cache result hides the history title and list, and an empty list is
        // swapped in so the adapter gets a list rather than null.
        if (keyWords != null && keyWords.size() != 0) {
            mTvHistoryTitle.setVisibility(View.VISIBLE);
            mLvSearchHistory.setVisibility(View.VISIBLE);
        } else {
            keyWords = new ArrayList<>();
            mTvHistoryTitle.setVisibility(View.GONE);
            mLvSearchHistory.setVisibility(View.GONE);
        }
        // A new adapter is made each time because keyWords may now be a different list object.
        historyAdapter = new SearchHistoryAdapter(this, keyWords);
        mLvSearchHistory.setAdapter(historyAdapter);
    }

    private void initFlowLayout(List<String> tags) {
        // Removes earlier tags first, so a repeated call replaces the tags instead of appending to
        // them.
        mFlowLayout.removeAllViews();
        mFlowLayout.setVerticalSpacing(16.0f);
        mFlowLayout.setHorizontalSpacing(16.0f);
        LayoutInflater mInflater = LayoutInflater.from(this);
        final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < tags.size(); i++) {
            // Captured as final so each chip's listener searches its own text.
            final String tag = tags.get(i);
            // Empty or null entries are skipped, so such a name adds no chip.
            if (!TextUtils.isEmpty(tag)) {
                View view = mInflater.inflate(R.layout.item_textviewshow_tag,
                        mFlowLayout, false);
                TextView tvTag = (TextView) view.findViewById(R.id.tag);
                tvTag.setText(tag);
                tvTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSearch(tag);
                    }
                });
                mFlowLayout.addView(view, lp);
            }
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // While results are showing, edits leave the layout alone. Otherwise empty text
            // returns to the suggestion area, and any other text hides it, shows the hint list and
            // requests hints for the whole current text.
            if (mLayoutContent.getVisibility() != View.VISIBLE) {
                if (TextUtils.isEmpty(s)) {
                    mLayoutSug.setVisibility(View.VISIBLE);
                    mLvSearchHint.setVisibility(View.GONE);
                } else {
                    mLayoutSug.setVisibility(View.GONE);
                    mLvSearchHint.setVisibility(View.VISIBLE);
                    searchPrompt(String.valueOf(s));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick(R.id.tv_cityname)
    void shangeCity() {
        Intent cityIntent = new Intent(this, CityListActivity.class);
        // Request code 100 is what onActivityResult checks to recognise the city picker's reply.
        startActivityForResult(cityIntent, 100);
    }

    @OnClick(R.id.tv_back)
    void cancel() {
        finish();
    }

    @OnClick(R.id.tv_search)
    void search() {
        //隐藏软键盘
        CommonUtil.hideInput(SearchActivity.this);
        onSearch(mEditKeywords.getText().toString());
    }

    private void onSearch(String keyword) {
        // Empty input shows a toast and records nothing.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show(this, getResources().getString(R.string.input_keywords_empty));
            return;
        } else {
            // The keyword is stored and the history rebuilt before navigating, so the history list
            // already includes it.
            ConstantUserCache.getInstance(this).addKeyWords(keyword);
            initHistoryLv();
            // Read from the label, not the cityName field, so a city chosen through the picker is
            // used.
            String cityName = AppStringUtil.formatCityName(mTvCityname.getText().toString());
            switch (type) {
                case 0:
                    // Type 0 hands off to SearchJobListActivity and closes this screen, so it
                    // creates no fragment.
                    Intent intent = new Intent(this, SearchJobListActivity.class);
                    intent.putExtra("keyWords", keyword);
                    intent.putExtra("hopeCity", cityName);
                    startActivity(intent);
                    finish();
                    break;
                case 1:
                    fragment = TalentsHomeFragment.newInstance(keyword, cityName);
                    break;
                case 2://搜索悬赏
                    fragment = RewardListFragment.newInstance(keyword, cityName);
                    break;
                case 3://个人中心搜索职位
                    fragment = PersonalJobListFragment.newInstance(keyword, cityName, false);
                    break;
                case 4://个人中心搜索人才
                    // Types 4 and 6 both use TalentsFragment, differing in the API value and
                    // boolean flag, with 0L in the same position.
                    fragment = TalentsFragment.newInstance(API.GetRecommendedResume, false, keyword, 0L, cityName);
                    break;
                case 5://个人中心搜索HR
                    fragment = HRListFragment.newInstance(keyword, cityName);
                    break;
                case 6:
                    //个人搜索已投递职位
                    fragment = TalentsFragment.newInstance(API.SearchMyResume, true, keyword, 0L, cityName);
                    break;
                case 7:
                    //搜索速聘职位
                    fragment = MeetFragment.newInstance(keyword);
                    break;
            }
            // For results shown on this screen, the box is set to the searched keyword, since a
            // history, hint or tag tap may differ from the typed text. The content area then
            // replaces suggestions and hints, and the new fragment replaces any earlier result.
            if (type != 0) {
                mEditKeywords.setText(keyword);
                mLayoutSug.setVisibility(View.GONE);
                mLayoutContent.setVisibility(View.VISIBLE);
                mLvSearchHint.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
            }
        }
    }

    /**
     * 搜索提示
     */
    private void searchPrompt(String keyWords) {
        // A request goes out for each text change with non-empty text; each response replaces the
        // whole hint list.
        commonController.SearchPrompt(keyWords, 0, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                Gson gson = new Gson();
                // The response data is parsed as a JSON array of strings; a null parse leaves the
                // hint list empty.
                List<String> tempHints = gson.fromJson(result.getData(), new TypeToken<List<String>>() {
                }.getType());
                // Cleared in place because hintAdapter holds this same list.
                hints.clear();
                if (tempHints != null) {
                    hints.addAll(tempHints);
                }
                hintAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取热门关键词
     */
    private void getHotJobList() {
        jobController.GetHotJobList(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // On failure the server message is shown as a toast and the tag area keeps its
                // earlier contents.
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    List<String> tempTags = gson.fromJson(result.getData(), new TypeToken<List<String>>() {
                    }.getType());
                    initFlowLayout(tempTags);
                } else {
                    ToastUtils.show(SearchActivity.this, result.getMessage());
                }
            }
        });
    }

    /**
     * 获取用户发布的职位
     */
    private void getJobSimpleInfos() {
        // Requests the user's published jobs with 10 as the first argument; only their job names
        // become tags.
        jobController.GetJobSimpleInfos(10, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    try {
                        // Here the job array sits one level deeper, as a string under the Data key
                        // of the response data object.
                        JSONObject data = new JSONObject(result.getData());
                        Gson gson = new Gson();
                        List<JobSimpleInfo> tempJobInfos = gson.fromJson(data.getString("Data"), new TypeToken<List<JobSimpleInfo>>() {
                        }.getType());
                        List<String> tags = new ArrayList<>();
                        for (JobSimpleInfo info : tempJobInfos) {
                            tags.add(info.getJobName());
                        }
                        initFlowLayout(tags);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker's success reply is handled. The chosen CityModel's name replaces
        // the label, and if a keyword is already typed, search() reruns it with the new city.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS && requestCode == 100) {
            CityModel city = (CityModel) data.getSerializableExtra("city");
            mTvCityname.setText(city.getCityName());
            if (!TextUtils.isEmpty(mEditKeywords.getText().toString())) {
                search();
            }
        }
    }
}
