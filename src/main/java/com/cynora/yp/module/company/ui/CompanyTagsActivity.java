package com.cynora.yp.module.company.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Tag;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.widget.FlowLayout;
import com.cynora.yp.module.widget.TagsTextView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签选择：点选已有标签或新增标签，保存后以 200 返回 Value = ArrayList&lt;Tag&gt;（含未选中的，调用方自行筛选）。
 * tags 的最后一项是“添加标签”格子，SaveTags 发送前会去掉最后一项。
 */
public class CompanyTagsActivity extends BaseActivity {
    private static final int REQUEST_ADD_TAG = 100;

    private FlowLayout mFlowLayout;
    private CommonController commonController;
    private ArrayList<Tag> tags = new ArrayList<>();
    private final Tag addTag = new Tag(-1, "+ 添加标签", false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_tags);
        setTitle("标签");
        mFlowLayout = (FlowLayout) findViewById(R.id.flowlayout_tag);
        mFlowLayout.setHorizontalSpacing(DeviceUtil.dip2px(this, 10));
        mFlowLayout.setVerticalSpacing(DeviceUtil.dip2px(this, 10));
        setMenuText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTags();
            }
        });
        commonController = new CommonController(this);
        getTags();
    }

    private void getTags() {
        commonController.GetTags(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                tags.clear();
                if (result.isSuccess() && !TextUtils.isEmpty(result.getData())) {
                    try {
                        List<Tag> list = new Gson().fromJson(result.getData(), new TypeToken<List<Tag>>() {
                        }.getType());
                        if (list != null) {
                            for (Tag tag : list) {
                                if (tag.getSelected() == null) {
                                    tag.setSelected(false);
                                }
                                tags.add(tag);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                tags.add(addTag);
                showTags();
            }
        });
    }

    private void showTags() {
        mFlowLayout.removeAllViews();
        for (Tag tag : tags) {
            TagsTextView view = new TagsTextView(this);
            if (tag == addTag) {
                view.setIsChangeBg(false);
                view.setText(tag);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CompanyTagsActivity.this, InputActivity.class);
                        intent.putExtra("action", 26);
                        startActivityForResult(intent, REQUEST_ADD_TAG);
                    }
                });
            } else {
                view.setText(tag);
            }
            mFlowLayout.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void saveTags() {
        // SaveTags drops the last element (the add cell) from the list it is given
        commonController.SaveTags(new ArrayList<>(tags), new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                ArrayList<Tag> value = new ArrayList<>(tags);
                value.remove(addTag);
                Intent intent = new Intent();
                intent.putExtra("Value", value);
                setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_TAG && resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS && data != null) {
            String text = data.getStringExtra("Value");
            if (!TextUtils.isEmpty(text)) {
                tags.add(tags.size() - 1, new Tag(0, text, true));
                showTags();
            }
        }
    }
}
