/*
 * Shows the employees linked to the signed-in account and lets the user invite, edit or delete
 * them. The list is reloaded from the server in every onResume and after each deletion. Results
 * are parsed with Gson into the one empolyers list that the adapter also holds, so refilling it in
 * place and notifying the adapter refreshes the rows. Taps and long presses on the row whose
 * mobile equals the signed-in user's phone only show a toast. Other rows open ChooseJobActivity or
 * a delete confirmation.
 */
package com.cynora.yp.module.company.ui.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.company.adapter.EmployerAdapter;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.callback.DialogHandler;

import java.util.ArrayList;
import java.util.List;

public class EmployerListActivity extends BaseActivity {
    @Bind(R.id.list_content)
    ListView mLvContent;
    @Bind(R.id.tv_add)
    TextView mTvAdd;

    private AccountController accountController;
    private EmployerAdapter employerAdapter;

    /**
     * Shared with EmployerAdapter and only refilled in place, never reassigned, so the adapter
     * keeps seeing the current rows.
     */
    private List<Empolyer> empolyers = new ArrayList<>();
    /**
     * Phone of the signed-in user, used to recognise that user's own row.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_list);
        // Views must be bound before initViews, which installs the adapter and listeners on
        // mLvContent.
        ButterKnife.bind(this);

        accountController = new AccountController(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list when returning from ChooseJobActivity or the add flow.
        getAllEmpInfoByCompanyId();
    }

    private void initViews() {
        setTitle("账号协同管理");

        phone = YPApplication.getInstance().getUserInfo().getPhone();

        employerAdapter = new EmployerAdapter(this, empolyers);
        mLvContent.setAdapter(employerAdapter);

        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header views, so the header count is subtracted to
                // index empolyers; with one header, position 3 maps to index 2.
                int count = mLvContent.getHeaderViewsCount();
                Empolyer empolyer = empolyers.get(position - count);
                if (empolyer.getMobile().equals(phone)) {
                    ToastUtils.show(EmployerListActivity.this, "您不能操作该账号");
                } else {
                    Intent intent = new Intent(EmployerListActivity.this, ChooseJobActivity.class);
                    intent.putExtra("phone", empolyer.getMobile());
                    // Unlike the add flow, an existing employee's job ids are passed along with
                    // the phone.
                    intent.putExtra("ids", empolyer.getListJobIds());
                    startActivity(intent);
                }
            }
        });

        mLvContent.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int count = mLvContent.getHeaderViewsCount();
                final Empolyer empolyer = empolyers.get(position - count);
                if (empolyer.getMobile().equals(phone)) {
                    ToastUtils.show(EmployerListActivity.this, "您不能操作该账号");
                } else {
                    CommonDialogActivity.show(EmployerListActivity.this,
                            "删除" + empolyer.getName() + "后，对方将无法继续协助您招聘相关人才，是否确认删除？", "确定", new DialogHandler() {
                                @Override
                                public void onRight() {
                                    super.onRight();
                                    deleteEmployee(empolyer.getID());
                                }
                            });
                }
                // Returning true consumes the long press, so the row's click listener does not
                // fire as well.
                return true;
            }
        });
    }

    //获取员工名字手机
    private void getAllEmpInfoByCompanyId() {
        accountController.GetAllEmpInfoByCompanyId(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                Gson gson = new Gson();
                // The response data is a JSON array; the TypeToken supplies the generic
                // List<Empolyer> type that Gson cannot take from a plain class literal.
                List<Empolyer> tempEmploers = gson.fromJson(result.getData(), new TypeToken<List<Empolyer>>() {
                }.getType());
                empolyers.clear();
                empolyers.addAll(tempEmploers);
                employerAdapter.notifyDataSetChanged();
            }
        });
    }

    //删除协同招聘账号
    private void deleteEmployee(long empid) {
        UserInfo userInfo = YPApplication.getInstance().getUserInfo();
        accountController.DeleteEmployee(empid, userInfo.getUserKey(), new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The server's message is shown and the list is reloaded whatever the outcome, so
                // the rows are refreshed from the server after each delete attempt.
                ToastUtils.show(EmployerListActivity.this, result.getMessage());
                getAllEmpInfoByCompanyId();
            }
        });
    }

    @OnClick(R.id.tv_add)
    void add() {
        // The entered number goes straight to ChooseJobActivity as the phone extra, with no ids
        // extra.
        InputDialogActivity.show(this, 0, "新增邀请", "请输入手机号码", "确定", new InputDialogActivity.ClickCallBack() {
            @Override
            public void callback(String text) {
                Intent intent = new Intent(EmployerListActivity.this, ChooseJobActivity.class);
                intent.putExtra("phone", text);
                startActivity(intent);
            }
        });
    }

    private void setAddLayoutStatics(){

        for(Empolyer empolyer : empolyers) {
           if(empolyer.getMobile().equals(phone)) {
               mTvAdd.setVisibility(View.GONE);
               break;
           }
        }

    }
}
