/*
 * Shows one red packet: the avatar, the "<name>'s red packet" line, the amount, a remark and a
 * hint that depends on the isHR extra. initView reads the RedBag from the "redbag" extra and fills
 * the views. It finishes the activity at once when no red bag was passed. The status bar and the
 * title bar are both set to the app's red colour.
 */
package com.cynora.yp.module.company.ui.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynora.yp.R;
import com.cynora.yp.bean.RedBag;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.util.AppStyleUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RedbagDetailActivity extends BaseActivity {
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @Bind(R.id.iv_avatar)
    CircleImageView mCiAvatar;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_remark)
    TextView mTvRemark;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_hint)
    TextView mTvHint;

    private RedBag redBag;
    private boolean isHR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redbag_detail);
        AppStyleUtil.setWindowStatusBarColor(this, R.color.app_red);
        // Binding must come after setContentView so the ids resolve, and before initView, which
        // writes to the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("云聘红包");
        mLayoutTitle.setBackgroundColor(getResources().getColor(R.color.app_red));
        redBag = (RedBag) getIntent().getSerializableExtra("redbag");
        isHR = getIntent().getBooleanExtra("isHR", false);
        // Without a red bag nothing can be shown, so the activity closes.
        if (redBag != null) {
            ImageLoader.getInstance().displayImage(redBag.getAvatar(), mCiAvatar);
            mTvName.setText(redBag.getName() + "的红包");
            // The amount is joined as text after the yuan sign, so a money value of 5 shows as
            // "¥5" in whatever form getMoney returns.
            mTvMoney.setText("¥" + redBag.getMoney());
            // A null or empty remark is replaced by a default greeting wishing good fortune.
            if (!TextUtils.isEmpty(redBag.getRemark())) {
                mTvRemark.setText(redBag.getRemark());
            } else {
                mTvRemark.setText("恭喜发财，大吉大利！");
            }
            // With isHR true the hint thanks the user because the other side has received the
            // packet; otherwise it says the money is in the account centre and can be withdrawn.
            if (isHR) {
                mTvHint.setText("对方已收到您的红包，感谢使用");
            } else {
                mTvHint.setText("已存入账户中心，可直接提现");
            }
        } else {
            finish();
        }
    }
}
