package com.cynora.yp.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.callback.DateCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入提示：按输入的关键词向服务端取联想词，显示在输入框下方，选中后回调
 */
public class PopupInputHint extends PopupWindow {

    private Activity activity;
    private EditText anchor;
    private CommonController commonController;
    private List<String> hints = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private DateCallBack callBack;

    public PopupInputHint(Activity activity, EditText anchor) {
        super(activity);
        this.activity = activity;
        this.anchor = anchor;
        commonController = new CommonController(activity);
        ListView listView = new ListView(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, hints);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (callBack != null) {
                    callBack.callback(hints.get(position));
                }
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 不抢输入框的焦点，键盘保持打开
        setFocusable(false);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setItemClickListener(DateCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * @param type 联想词的类别，原样传给SearchPrompt
     */
    public void searchPrompt(final String key, int type) {
        if (TextUtils.isEmpty(key.trim())) {
            dismiss();
            return;
        }
        commonController.SearchPrompt(key, type, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                List<String> list = null;
                if (result.isSuccess() && !TextUtils.isEmpty(result.getData())) {
                    list = new Gson().fromJson(result.getData(), new TypeToken<List<String>>() {
                    }.getType());
                }
                hints.clear();
                if (list != null) {
                    hints.addAll(list);
                }
                adapter.notifyDataSetChanged();
                if (hints.isEmpty() || activity.isFinishing()) {
                    dismiss();
                } else if (!isShowing()) {
                    setWidth(anchor.getWidth());
                    showAsDropDown(anchor);
                }
            }
        });
    }
}
