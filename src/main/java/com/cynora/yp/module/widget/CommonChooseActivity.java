/*
 * Shows a list of strings as a chooser sheet that slides up from the bottom, and reports the index
 * of the tapped row. A caller uses a static show method, which stores the callback in a static
 * field and passes the strings in the Intent extras. onCreate reads the strings back and builds
 * the list. The inner adapter draws each row and, on a tap, finishes the activity and calls the
 * stored callback. Because the callback is static, each show call replaces the one that any open
 * chooser would call.
 */
package com.cynora.yp.module.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.util.DeviceUtil;

import java.util.ArrayList;

public class CommonChooseActivity extends Activity {
    private ArrayList<String> list = new ArrayList<String>();
    private static OnChooseListener listener;
    private TextView cancelText;
    private ListView listview;

    public static void show(Activity activity, ArrayList<String> list, OnChooseListener listener) {
        CommonChooseActivity.listener = listener;
        Intent intent = new Intent(activity, CommonChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list" , list);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * Copies the array into an ArrayList so it can go into the Bundle; the array must not be null,
     * since its length is read.
     */
    public static void show(Activity activity, String[] list, OnChooseListener listener) {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < list.length; i++) {
            items.add(list[i]);
        }
        show(activity, items, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_choose_layout);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the screen width and is
        // only as tall as its content.
        getWindow().setLayout(-1, -2);
        list = getIntent().getExtras().getStringArrayList("list");
        initView();
    }

    private void initView() {
        cancelText = (TextView) findViewById(R.id.cancel_text);
        listview = (ListView) findViewById(R.id.listview);
        // With four or more items the list gets a fixed height of 121 dp converted to pixels, e.g.
        // 242 px at density 2.0, so it scrolls instead of growing; with three or fewer it keeps
        // its layout height.
        if (list.size() > 3) {
            int padding = 5;
            ViewGroup.LayoutParams params = listview.getLayoutParams();
            params.width = -1;
            params.height = (int) (121 * DeviceUtil.getScreenDensity(this));
            listview.setPadding(padding, padding, padding, padding);
            listview.setLayoutParams(params);
        }
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling the listener, and push_bottom_out slides the sheet
                // down.
                finish();
                overridePendingTransition(0, R.anim.push_bottom_out);
            }
        });
        listview.setAdapter(new CommonChooseAdapter());
    }

    public interface OnChooseListener {
        void onChoose(int position);
    }

    class CommonChooseAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public CommonChooseAdapter() {
            inflater = LayoutInflater.from(CommonChooseActivity.this);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row rather than reusing convertView, so the background
            // and divider set below always start from the layout's defaults.
            View view = inflater.inflate(R.layout.common_choose_item, null);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.item_layout);
            View line = view.findViewById(R.id.line);
            TextView text = (TextView) view.findViewById(R.id.text);
            text.setText(list.get(position));
            // The background follows the row's place in the group. A single item gets the round
            // shape and no divider. With three items, row 0 is top with a divider, row 1 is mid
            // with a divider and row 2 is bottom without one, so the line is drawn only when
            // another row lies beneath.
            if (list.size() == 1) {
                line.setVisibility(View.GONE);
                layout.setBackgroundResource(R.drawable.choose_circle_dbg);
            } else if (position == 0) {
                line.setVisibility(View.VISIBLE);
                layout.setBackgroundResource(R.drawable.choose_top_dbg);
            } else if (position == (list.size() - 1)) {
                line.setVisibility(View.GONE);
                layout.setBackgroundResource(R.drawable.choose_bottom_dbg);
            } else{
                line.setVisibility(View.VISIBLE);
                layout.setBackgroundResource(R.drawable.choose_mid_dbg);
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity finishes before the listener runs; position is the row's index
                    // in the list given to show.
                    finish();
                    overridePendingTransition(0, R.anim.push_bottom_out);
                    if (listener != null) {
                        listener.onChoose(position);
                    }
                }
            });
            return view;
        }
    }
}
