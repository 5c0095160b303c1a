package com.cynora.yp.module.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynora.yp.R;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ChatUtil;

/**
 * 主页底部tab
 */
public class HomeTabLayout extends LinearLayout implements
        View.OnClickListener {
    private LinearLayout mLayoutTab1;
    private LinearLayout mLayoutTab2;
    private LinearLayout mLayoutTab3;
    private LinearLayout mLayoutTab4;
    private TextView mTvTab1;
    private TextView mTvTab2;
    private TextView mTvTab3;
    private TextView mTvTab4;
    private Handler handler;
    private ImageView mIvTab1;
    private ImageView mIvTab2;
    private ImageView mIvTab3;
    private ImageView mIvTab4;
    private TextView numTv;

    private TextView reserveNumTv;
    private TextView resumeHint;
    private TextView mTvEmpty;

    public HomeTabLayout(Context context) {
        super(context);
        initview();
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initview();
    }

    /**
     * Inflates hometab_layout into this view, so every id looked up below must exist in that
     * layout, or the cast fields stay null.
     */
    private void initview() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hometab_layout, this);
        mLayoutTab1 = (LinearLayout) view.findViewById(R.id.home_tab1);
        mLayoutTab2 = (LinearLayout) view.findViewById(R.id.home_tab2);
        mLayoutTab3 = (LinearLayout) view.findViewById(R.id.home_tab3);
        mLayoutTab4 = (LinearLayout) view.findViewById(R.id.home_tab4);
        mTvTab1 = (TextView) view.findViewById(R.id.home_tab1_name);
        mTvTab2 = (TextView) view.findViewById(R.id.home_tab2_name);
        mTvTab3 = (TextView) view.findViewById(R.id.home_tab3_name);
        mTvTab4 = (TextView) view.findViewById(R.id.home_tab4_name);
        mIvTab1 = (ImageView) view.findViewById(R.id.home_tab1_icon);
        mIvTab2 = (ImageView) view.findViewById(R.id.home_tab2_icon);
        mIvTab3 = (ImageView) view.findViewById(R.id.home_tab3_icon);
        mIvTab4 = (ImageView) view.findViewById(R.id.home_tab4_icon);
        numTv = (TextView) view.findViewById(R.id.tv_messagenum);

        reserveNumTv = (TextView) view.findViewById(R.id.tv_point_hint);
        resumeHint = (TextView) view.findViewById(R.id.tv_resume_hint);

        mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);

        mLayoutTab1.setOnClickListener(this);
        mLayoutTab2.setOnClickListener(this);
        mLayoutTab3.setOnClickListener(this);
        mLayoutTab4.setOnClickListener(this);
    }

    /**
     * Must be set before any tab can be clicked, because onClick dispatches to it without a null
     * check.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setHomeTabText(String str) {
        mTvTab1.setText(str);
    }

    public void setMeetStatus(boolean isShow) {
        if (isShow){
            mTvEmpty.setVisibility(VISIBLE);
        } else {
            mTvEmpty.setVisibility(GONE);
        }
    }
    /**
     * 未读求职状态
     */
    public void setResumeStatic(){
        long number = ChatUtil.getUnReadNum("6");
        if (number > 0) {
            resumeHint.setVisibility(View.GONE);
        } else {
            resumeHint.setVisibility(View.GONE);
        }
    }

    /**
     * 友聘点
     */
    public void setPointStatic() {
        // A positive count shows a badge capped at two digits: 42 shows "42" and 150 shows "99+".
        // Zero or a negative count clears the text and hides the badge.
        long count = ChatUtil.getPointStatic();
        if (count > 0) {
            numTv.setText(count < 100 ? count + ""
                    : "99+");
            numTv.setVisibility(VISIBLE);
        } else {
            numTv.setText("");
            numTv.setVisibility(GONE);
        }
    }

    /**
     * Only the hint dot is toggled here; the count itself is never displayed.
     */
    public void setReserveNum(){
        long num = ChatUtil.getReserveNum();
        if (num>0){
            reserveNumTv.setVisibility(VISIBLE);
        }else{
            reserveNumTv.setVisibility(GONE);
        }
    }
    @Override
    public void onClick(View v) {
        // Tab ids map to indexes 0–3 in the order tab1 to tab4, the same indexes setDefaultView
        // takes. dispatchMessage runs the handler's handling on the click thread without queueing.
        Message msg = new Message();
        switch (v.getId()) {
            case R.id.home_tab1:
                msg.what = 0;
                break;
            case R.id.home_tab4:
                msg.what = 3;
                break;
            case R.id.home_tab2:
                msg.what = 1;
                break;
            case R.id.home_tab3:
                msg.what = 2;
                break;

            default:
                break;
        }
        handler.dispatchMessage(msg);
    }

    /**
     * All four tabs are reset to the unselected look first, then only the tab at index is
     * highlighted. An index outside 0–3 leaves every tab unselected.
     */
    public void setDefaultView(int index) {
        mTvTab1.setTextColor(getResources().getColor(R.color.black_light));
        mTvTab2.setTextColor(getResources().getColor(R.color.black_light));
        mTvTab3.setTextColor(getResources().getColor(R.color.black_light));
        mTvTab4.setTextColor(getResources().getColor(R.color.black_light));
        mIvTab1.setImageResource(R.drawable.home_tab1);
        mIvTab2.setImageResource(R.drawable.home_tab2);
        mIvTab3.setImageResource(R.drawable.home_tab3);
        // Labels for tabs 1 and 4 and tab 4's icon depend on the account type. The selected icon
        // for tab 4 below must follow the same isPersonal branch.
        if (AppUtil.isPersonal()){
            mTvTab1.setText("首页");
            mTvTab4.setText("速聘");
            mIvTab4.setImageResource(R.drawable.icon_hometable_sp);
        } else{
            mTvTab1.setText("人才");
            mTvTab4.setText("悬赏");
            mIvTab4.setImageResource(R.drawable.home_table_reward);
        }
        switch (index) {
            case 0:
                mTvTab1.setTextColor(getResources().getColor(R.color.app_color));
                mIvTab1.setImageResource(R.drawable.home_tab1s);
                break;
            case 1:
                mTvTab2.setTextColor(getResources().getColor(R.color.app_color));
                mIvTab2.setImageResource(R.drawable.home_tab2s);
                break;
            case 2:
                mTvTab3.setTextColor(getResources().getColor(R.color.app_color));
                mIvTab3.setImageResource(R.drawable.home_tab3s);
                break;
            case 3:
                mTvTab4.setTextColor(getResources().getColor(R.color.app_color));
                if (AppUtil.isPersonal()) {
                    mIvTab4.setImageResource(R.drawable.icon_hometable_sped);
                } else {
                    mIvTab4.setImageResource(R.drawable.home_table_rewards);
                }
                break;
            default:
                break;
        }
    }
}
