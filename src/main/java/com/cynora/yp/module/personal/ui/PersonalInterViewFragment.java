/*
 * Hosts the screen of interviews the user took part in. It inflates its layout, then puts a new
 * PersonalCompanyListFragment into the nested fragment_content container.
 */
package com.cynora.yp.module.personal.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cynora.yp.R;

/**
 * 我参加的面试
 */
public class PersonalInterViewFragment extends Fragment {

    public PersonalInterViewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_personal_interview, container, false);
        ButterKnife.bind(this, mView);
        initViews();
        return mView;

    }


    public void initViews() {

        // The child fragment manager owns containers inside this fragment's view.
        // commitAllowingStateLoss lets the transaction run even after state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_content, new PersonalCompanyListFragment())
                .commitAllowingStateLoss();
    }

}
