package com.cynora.yp.module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynora.yp.R;

/**
 * One settings/form row: a title on the left, its value on the right and an arrow. The title comes
 * from the layout attribute lineTitle or from setTitle.
 */
public class LineControllerView extends LinearLayout {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvArrow;

    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getBackground() == null) {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
                setBackgroundResource(value.resourceId);
            }
        }
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int h = (int) (16 * getResources().getDisplayMetrics().density);
            int v = (int) (14 * getResources().getDisplayMetrics().density);
            setPadding(h, v, h, v);
        }
        LayoutInflater.from(context).inflate(R.layout.view_line_controller, this, true);
        mTvTitle = (TextView) findViewById(R.id.tv_line_title);
        mTvContent = (TextView) findViewById(R.id.tv_line_content);
        mTvArrow = (TextView) findViewById(R.id.tv_line_arrow);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineControllerView);
        try {
            mTvTitle.setText(ta.getString(R.styleable.LineControllerView_lineTitle));
            mTvContent.setText(ta.getString(R.styleable.LineControllerView_lineContent));
            mTvArrow.setVisibility(ta.getBoolean(R.styleable.LineControllerView_lineCanNav, true) ? VISIBLE : GONE);
        } finally {
            ta.recycle();
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public String getContent() {
        return mTvContent.getText().toString();
    }
}
