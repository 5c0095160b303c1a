package com.cynora.yp.module.user;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseActivity;

/**
 * 提醒设置：新消息通知的声音与振动（set_noticevoice，默认开启）
 */
public class RemindSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_setting);
        setTitle("提醒设置");
        CompoundButton mSwitchVoice = (CompoundButton) findViewById(R.id.switch_voice);
        mSwitchVoice.setChecked(PreferencesUtils.getBoolean(this, "set_noticevoice", true));
        mSwitchVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.putBoolean(RemindSettingActivity.this, "set_noticevoice", isChecked);
            }
        });
    }
}
