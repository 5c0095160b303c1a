package com.cynora.yp.module.common.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cynora.yp.R;
import com.cynora.yp.bean.ConstantCache;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.company.adapter.DataCommonAdapter;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a city from the cached province tree: first a province (or "全国"), then one of its
 * cities, or the province itself. Returns result 200 with a CityModel under "city".
 */
public class CityListActivity extends BaseActivity {
    private static final String NATIONWIDE = "全国";

    private ListView mLvCity;
    private DataCommonAdapter adapter;
    private final List<ConstantTreeNode> mList = new ArrayList<>();
    private List<ConstantTreeNode> mAllNodes = new ArrayList<>();
    /** The province whose cities are shown; null while the provinces are shown. */
    private ConstantTreeNode mProvince;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        mLvCity = (ListView) findViewById(R.id.lv_city);
        ConstantCache cache = YPApplication.getInstance().getConstantCache();
        if (cache != null && cache.getProvince() != null) {
            mAllNodes = cache.getProvince();
        }
        adapter = new DataCommonAdapter(this, mList);
        mLvCity.setAdapter(adapter);
        mLvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPick(mList.get(position));
            }
        });
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        showProvinces();
    }

    private void showProvinces() {
        mProvince = null;
        setTitle(getString(R.string.city_select));
        mList.clear();
        boolean hasNationwide = false;
        for (ConstantTreeNode node : mAllNodes) {
            if (node.getParentId() == 0) {
                mList.add(node);
                hasNationwide |= NATIONWIDE.equals(node.getValue());
            }
        }
        if (!hasNationwide) {
            ConstantTreeNode nationwide = new ConstantTreeNode();
            nationwide.setValue(NATIONWIDE);
            mList.add(0, nationwide);
        }
        adapter.notifyDataSetChanged();
        mLvCity.setSelection(0);
    }

    private void onPick(ConstantTreeNode node) {
        if (mProvince != null || NATIONWIDE.equals(node.getValue())) {
            finishWith(node.getValue());
            return;
        }
        List<ConstantTreeNode> cities = new ArrayList<>();
        for (ConstantTreeNode city : mAllNodes) {
            if (node.getId() != null && city.getParentId() == node.getId() && city.getParentId() != 0) {
                cities.add(city);
            }
        }
        if (cities.isEmpty()) {
            finishWith(node.getValue());
            return;
        }
        // The province itself heads its cities, for a choice of the whole province.
        mProvince = node;
        setTitle(node.getValue());
        mList.clear();
        mList.add(node);
        mList.addAll(cities);
        adapter.notifyDataSetChanged();
        mLvCity.setSelection(0);
    }

    private void finishWith(String cityName) {
        Intent intent = new Intent();
        intent.putExtra("city", new CityModel(cityName));
        setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mProvince != null) {
            showProvinces();
        } else {
            super.onBackPressed();
        }
    }
}
