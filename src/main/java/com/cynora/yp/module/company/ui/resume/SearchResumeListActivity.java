/*
 * Shows resume search results. It reads the keyWords and hopeCity intent extras, titles the screen
 * with the keywords, and puts a CompanyHomeFragment built from both values into the
 * fragment_content container.
 */
package com.cynora.yp.module.company.ui.resume;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.company.ui.CompanyHomeFragment;

public class SearchResumeListActivity extends BaseActivity {
    private String keyWords, hopeCity;
    private CompanyHomeFragment companyHomeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        ButterKnife.bind(this);
        keyWords = getIntent().getStringExtra("keyWords");
        hopeCity = getIntent().getStringExtra("hopeCity");
        setTitle(keyWords);
        companyHomeFragment = CompanyHomeFragment.newInstance(keyWords, hopeCity);
        // replace clears the container first, so it holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, companyHomeFragment).commit();
    }
}
