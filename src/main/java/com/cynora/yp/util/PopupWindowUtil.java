package com.cynora.yp.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynora.yp.bean.PopowInfo;

import java.util.List;

/**
 * 下拉菜单：每项为标题和可选的左侧图标，显示在anchor下方
 */
public class PopupWindowUtil extends PopupWindow {

    private Context context;
    private List<PopowInfo> items;
    private ListView listView;
    private int xOff = 0;
    private int yOff = 0;

    public PopupWindowUtil(Context context, List<PopowInfo> items) {
        super(context);
        this.context = context;
        this.items = items;
        listView = new ListView(context);
        listView.setAdapter(new ItemAdapter());
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * 相对anchor左下角的偏移（px）
     */
    public void setOff(int x, int y) {
        xOff = x;
        yOff = y;
    }

    public void show(View anchor) {
        showAsDropDown(anchor, xOff, yOff);
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            PopowInfo info = items.get(position);
            int padding = DeviceUtil.dip2px(context, 12);
            textView.setPadding(padding, 0, padding, 0);
            textView.setMinHeight(DeviceUtil.dip2px(context, 44));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.DKGRAY);
            textView.setText(info.getTitle());
            textView.setCompoundDrawablePadding(DeviceUtil.dip2px(context, 8));
            textView.setCompoundDrawablesWithIntrinsicBounds(info.getIconResId(), 0, 0, 0);
            return textView;
        }
    }
}
