/*
 * Displays a full-screen picture chosen by the "type" extra. Type 0 shows the plain picture view.
 * Type 1 shows a card with the image and title of the ScoreTask taken from the "scoreTask" extra.
 * Tapping either view closes the activity.
 */
package com.cynora.yp.module.personal.ui.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.yp.R;
import com.cynora.yp.bean.ScoreTask;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 查看优惠券图片详细
 */
public class ShowCardActivity extends Activity{
	
	@Bind(R.id.iv_pic)
	ImageView mIvPic;
	@Bind(R.id.layout_card)
	LinearLayout mLayoutCard;
	@Bind(R.id.iv_card)
	ImageView mIvCard;
	@Bind(R.id.tv_remarks)
	TextView mIvRemarks;
	
	
	private int type;//0从优惠券进来或者是页面，1从积分任务进入
	private ScoreTask scoreTask;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_picture);
		
		ButterKnife.bind(this);
		// A missing extra defaults to 0, which selects picture mode; any other value leaves both
		// views as the layout defines them.
		type=getIntent().getIntExtra("type", 0);
		initViews();
	}

	private void initViews() {
		switch (type) {
		case 0://优惠券类型
			mIvPic.setVisibility(View.VISIBLE);
			mLayoutCard.setVisibility(View.GONE);
			break;
		case 1://积分任务类型
			scoreTask = (ScoreTask) getIntent().getSerializableExtra("scoreTask");
			mIvPic.setVisibility(View.GONE);
			mLayoutCard.setVisibility(View.VISIBLE);
			// If the "scoreTask" extra is absent, the card is shown without text or image instead
			// of failing.
			if (scoreTask!=null) {
				mIvRemarks.setText(scoreTask.getTitle());
				ImageLoader.getInstance().displayImage(scoreTask.getImgUrl(), mIvCard);
			}
			break;
		default:
			break;
		}
		
	}

	@OnClick({ R.id.iv_pic,R.id.layout_card})
	void click(){
		finish();
	}

}
