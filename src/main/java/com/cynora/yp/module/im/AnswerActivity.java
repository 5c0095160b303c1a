/*
 * Shows a list of quick-reply phrases that the user can pick from, add to or delete from, and
 * returns the picked phrase to the caller. The intent extra "status" chooses the mode: 0 loads the
 * saved phrases for the current role, and any other value shows three fixed rejection reasons with
 * add and delete hidden. The list in strings is shared state, and every edit goes through
 * saveData, which writes it to preferences under a role-specific key and rebuilds the adapter
 * through initList. Picking an item sets RESULT_CODE_SUCCESS with the phrase under "Value" and
 * finishes.
 */
package com.cynora.yp.module.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

//快速回复页面
public class AnswerActivity extends Activity {
    // 标题
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    // 删除
    @Bind(R.id.tv_delete)
    TextView mTvDelete;
    // 增加
    @Bind(R.id.tv_add)
    TextView mTvAdd;
    // 内容显示
    @Bind(R.id.layout_content)
    LinearLayout mRlytContent;
    // 快速回复数据
    @Bind(R.id.list_select)
    ListView mLvSelect;

    /**
     * Phrases currently shown. Indexes here match adapter positions, and both the row delete
     * button and the item click depend on that.
     */
    private List<String> strings = new ArrayList<>();
    // 是否显示删除
    private boolean isShowDelete = false;

    /**
     * 0 selects the editable quick-reply mode; any other value read from the intent selects the
     * read-only rejection-reason mode.
     */
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        ButterKnife.bind(this);

        status = getIntent().getIntExtra("status", 0);
        if (status == 0) {
            initData();
        } else {
            mTvDelete.setVisibility(View.GONE);
            mTvAdd.setVisibility(View.GONE);
            mTvTitle.setText("请选择拒绝理由");
            strings.add("联系不上人才");
            strings.add("人才拒绝面试（已录用，不考虑等）");
            strings.add("其他原因");
            initList(strings);
        }

    }


    /**
     * Uses the stored list for the current role and falls back to four role-specific defaults only
     * when nothing is stored. It then calls saveData, so on first open the defaults are persisted
     * and the list is drawn.
     */
    private void initData() {
        //从SharePrefrence获取默认快速回复数据
        String content;

        if (AppUtil.isPersonal()) {
            content = PreferencesUtils.getString(this, "fast_reply_personal", "");
        } else {
            content = PreferencesUtils.getString(this, "fast_reply_company", "");
        }

        if (!TextUtils.isEmpty(content)) {
            // The stored value is the joined form written by AppStringUtil.listToString in
            // saveData, split back into items here.
            strings.addAll(AppStringUtil.stringToList(content));
        } else if (AppUtil.isPersonal()) {
            strings.add("我对此职位非常感兴趣，希望能与您尽快沟通！");
            strings.add("请问您在线吗？我想与您沟通下这个职位。");
            strings.add("什么时候方便我想面试下？");
            strings.add("我对此职位非常感兴趣，您看看我是否合适？");
        } else {
            strings.add("对不起，看了你的简历以后觉得不太合适，希望您早日找到工作！");
            strings.add("什么时候方便过来面试吗？");
            strings.add("方便发一份你的简历过来吗？");
            strings.add("您推荐的简历不合适");
        }

        //更新列表
        saveData();

    }


    @OnClick({R.id.view_listtop, R.id.tv_text})
    void onClickTop() {
        finish();
    }


    /**
     * Any touch that reaches the activity above the top edge of the content layout closes it, so a
     * tap in the area above the panel dismisses the screen. Every touch is reported as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();

        if (mRlytContent.getTop() > y) {
            finish();
        }

        return true;
    }

    /**
     * 显示编辑按钮
     */
    @OnClick(R.id.tv_delete)
    void onDelete() {
        // Toggles edit mode. Entering it changes the button to 完成, hides add and shows a delete
        // icon on each row; leaving it restores 删除 and the add button. The list is rebuilt so the
        // rows pick up the new isShowDelete.
        if (isShowDelete) {
            mTvDelete.setText("删除");
            mTvDelete.setTextColor(getResources().getColor(R.color.app_red));
            mTvAdd.setVisibility(View.VISIBLE);
            isShowDelete = false;
        } else {
            mTvDelete.setText("完成");
            mTvDelete.setTextColor(getResources().getColor(R.color.black_light));
            mTvAdd.setVisibility(View.GONE);
            isShowDelete = true;
        }

        initList(strings);
    }

    /**
     * 添加语句点击
     */
    @OnClick(R.id.tv_add)
    void onAdd() {
        // Opens InputActivity with action 35 under request code 100; the typed text comes back
        // through onActivityResult.
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("action", 35);
        startActivityForResult(intent, 100);
    }


    /**
     * 显示数据
     */
    private void initList(List<String> list) {
        // A null or empty list closes the screen, so deleting the last phrase also finishes the
        // activity.
        if (list != null && list.size() > 0) {
            // A new adapter is built on every call, so row visuals reflect the value of
            // isShowDelete at the time of the rebuild.
            QuickAdapter<String> adapter = new QuickAdapter<String>(this, R.layout.item_fast_answer) {
                @Override
                protected void convert(final BaseAdapterHelper helper, String item) {
                    final TextView mTvContent = helper.getView(R.id.tv_content);
                    // Rows are numbered from 1. For example, position 0 holding "A" shows "1，A".
                    mTvContent.setText(helper.getPosition() + 1 + "，" + item);

                    ImageView ivDelete = helper.getView(R.id.iv_delete);
                    if (isShowDelete) {
                        ivDelete.setVisibility(View.VISIBLE);
                    } else {
                        ivDelete.setVisibility(View.GONE);
                    }

                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the entry at the row's position from the shared list, then
                            // saveData persists the list and rebuilds the whole view.
                            strings.remove(helper.getPosition());
                            saveData();
                        }
                    });
                }
            };
            adapter.addAll(list);
            mLvSelect.setAdapter(adapter);
            // Item picks are disabled in edit mode, so tapping a row while deleting does not
            // return a phrase.
            if (isShowDelete) {
                mLvSelect.setOnItemClickListener(null);
            } else {
                mLvSelect.setOnItemClickListener(listener);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only a success result adds the returned "Value" text; any other result code
                // changes nothing.
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    strings.add(data.getStringExtra("Value"));
                    saveData();
                    ToastUtils.show(this, "保存成功!");
                }
                break;
        }
    }


    /**
     * 保存数据
     */
    private void saveData() {
        // The key is chosen by role from the same two keys that initData reads, so the saved list
        // is what the next open shows.
        UserInfo userInfo = YPApplication.getInstance().getUserInfo();
        if (userInfo.getRole() == AppConfig.ROLE_PERSON) {
            PreferencesUtils.putString(this, "fast_reply_personal", AppStringUtil.listToString(strings));
        } else {
            PreferencesUtils.putString(this, "fast_reply_company", AppStringUtil.listToString(strings));
        }

        // Redraws after every save; initList finishes the activity when the list has become empty.
        initList(strings);
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Subtracts the header rows so that position indexes into strings. Clicks on headers
            // give a negative index and are ignored.
            int count = mLvSelect.getHeaderViewsCount();
            position = position - count;
            if (position >= 0) {
                String s = strings.get(position);
                Intent intent = new Intent();
                intent.putExtra("Value", s);
                setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
                finish();
            }
        }
    };
}
