/*
 * A clickable label that shows one Tag and styles it by the tag's selected state. setText binds
 * the tag and must run before any click or setTextStatus call, because both read the tag field.
 * While background changes are on, a click flips the tag's selected flag, restyles the label and
 * then notifies the listener. While they are off, clicks do nothing and the label stays gray.
 */
package com.cynora.yp.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.bean.Tag;

public class TagsTextView extends LinearLayout {
    private TextView textview;
    private onCheckedListener listener;
    private Tag tag;
    private boolean isChangeBg = true;
    private int maxTags = -1;

    public TagsTextView(Context context) {
        super(context);
        init();
    }


    public TagsTextView(Context context, int maxTags) {
        super(context);
        this.maxTags = maxTags;
        init();
    }

    public TagsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_textviewshow_tag, this);
        textview = (TextView) view.findViewById(R.id.tag);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChangeBg) {
                    setTextStatus(!tag.getSelected());
                    if (listener != null)
                        listener.checked(TagsTextView.this, tag);
                }
            }
        });
    }

    /**
     * Call this before setText if the first styling should honour the flag, since only
     * setTextStatus reads it.
     */
    public void setIsChangeBg(boolean isbg) {
        isChangeBg = isbg;
    }

    public void setText(Tag t) {
        tag = t;
        setTextStatus(t.getSelected());
        textview.setText(tag.getText());
    }

    /**
     * With background changes off, the tag's flag is left untouched and the gray style is used
     * whatever value is passed. Otherwise the value is first written back into the tag, so it
     * stays the state that the next click flips.
     */
    public void setTextStatus(boolean selected) {
        if (!isChangeBg) {
            textview.setTextColor(getResources().getColor(R.color.black_light));
            textview.setBackgroundResource(R.drawable.rect4_s_gray);
        } else {
            tag.setSelected(selected);
            if (selected) {
                textview.setTextColor(getResources().getColor(R.color.white));
                textview.setBackgroundResource(R.drawable.rect4_s_appcolor);
            } else {
                textview.setTextColor(getResources().getColor(R.color.app_color));
                textview.setBackgroundResource(R.drawable.rect4_h_appcolor);
            }
        }
    }

    public void setOnCheckedListener(onCheckedListener l) {
        listener = l;
    }

    public interface onCheckedListener {
        void checked(TagsTextView t, Tag tag);
    }
}
