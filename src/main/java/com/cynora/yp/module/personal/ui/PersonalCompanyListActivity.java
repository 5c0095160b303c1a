/*
 * Hosts a PersonalCompanyListFragment. onCreate inflates the layout, binds views, sets the title,
 * and puts a new fragment into fragment_content.
 */
package com.cynora.yp.module.personal.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseActivity;

public class PersonalCompanyListActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_personal_interview);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitle("企业");
        // This runs on every onCreate and places a fresh fragment each time;
        // commitAllowingStateLoss lets the commit proceed even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace
                        (R.id.fragment_content, new PersonalCompanyListFragment()).commitAllowingStateLoss();
    }
}
