/*
 * Hosts the job-management list screen. On creation it binds views, builds the status filter
 * choices and places a JobControlFragment in the content area. Clicking the title opens a
 * selection screen with those choices, and onActivityResult passes the returned id into the
 * fragment. The other click handlers open scan, account-binding or job-publishing screens,
 * depending on whether the user is an employer and whether the application is on the synchronous
 * platform.
 */
package com.cynora.yp.module.company.ui.job;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.SelectDataActivity;
import com.cynora.yp.module.company.job.control.JobControlFragment;
import com.cynora.yp.module.company.ui.CompanyAuthenticationActivity;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.user.BindAccountActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.RecordConstants;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.callback.DialogHandler;

import java.util.ArrayList;

public class PublishJobListActivity extends BaseActivity {
    /**
     * Set in initViews; onActivityResult skips the update while it is null.
     */
    private JobControlFragment publishJobListFragment;
    /**
     * Filter choices sent to SelectDataActivity; each node pairs a label with the id that
     * onActivityResult later reads back as "Id".
     */
    ArrayList<ConstantTreeNode> selectList = new ArrayList<ConstantTreeNode>();
    @Bind(R.id.tv_meun)
    TextView mTvMeun;
    @Bind(R.id.goto_pc_job)
    TextView mTvOnpc;
    @Bind(R.id.tv_jobname_title)
    TextView mTvJobname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_joblist);
        // Binding must precede initViews, which reads mTvMeun and mTvOnpc; those fields are null
        // until this call.
        ButterKnife.bind(this);
        initData();
        initViews();
    }
    private void initData() {
        // Ids are not in list order: the entry with id 4 sits second and is handled separately
        // when the result comes back.
        selectList.add(new ConstantTreeNode("全部职位", 0));
        selectList.add(new ConstantTreeNode("悬赏职位", 4));
        selectList.add(new ConstantTreeNode("发布中", 1));
        selectList.add(new ConstantTreeNode("已暂停", 2));
        selectList.add(new ConstantTreeNode("已过期", 3));
    }

    private void initViews() {
        setTitle("职位管理");
        if(YPApplication.getInstance().isSynchronousPlatform()){
            mTvMeun.setVisibility(View.VISIBLE);
            mTvMeun.setText("导入职位");
        }
        // Runs after the platform check, so for an employer the menu is hidden even when the
        // synchronous platform has just made it visible.
        if(AppUtil.isEmployer()){
            mTvOnpc.setVisibility(View.GONE);
            mTvMeun.setVisibility(View.GONE);
        }
        publishJobListFragment = new JobControlFragment();
        // replace rather than add, so any fragment already in fragment_content is swapped out.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, publishJobListFragment).commit();
    }

    @OnClick(R.id.goto_pc_job)
    public void publishToPC(){
        CommonController.AppAnalyse(RecordConstants.COMPANY_PUBLISH_PC);
        Intent intent = new Intent(this, ScanActivity.class);
        // The scan screen receives type 1 as an extra.
        intent.putExtra("type",1);
        startActivity(intent);
    }

    @OnClick(R.id.tv_jobname_title)
    public void changeJob() {
        Intent intent = new Intent(this, SelectDataActivity.class);
        intent.putExtra("list", selectList);
        // Request code 100 is the one onActivityResult matches to apply the chosen filter.
        startActivityForResult(intent, 100);
    }

	@OnClick(R.id.tv_meun)
	void addJobForOther(){
		Intent intent = new Intent(this, BindAccountActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.layout_publish)
	void addJob(){
		// Three outcomes: employers only get a toast; when getJobID() is 0 on the synchronous
		// platform, the user chooses between importing and manual publishing; otherwise the
		// publish screen opens directly.
		if(AppUtil.isEmployer()){
			ToastUtils.show(this, getResources().getString(R.string.employer_no_jurisdiction));
		}else{
			if(YPApplication.getInstance().getJobID()==0 && YPApplication.getInstance().isSynchronousPlatform()){
                initOperatingDialog();
			}else{
				Intent intent = new Intent(this, PublishJobActivity.class);
				startActivity(intent);
			}
		}

	}

	private void initOperatingDialog() {
		final String[] mItems = new String[]{"去导入","手动发布"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择第三方导入职位？");
		builder.setItems(mItems, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which is the index into mItems: 0 opens the same account-binding screen as the
				// menu, and 1 opens the publish screen.
				if (which == 0) {
					startActivity(new Intent(PublishJobListActivity.this, BindAccountActivity.class));
				}else if (which == 1) {
					Intent intent = new Intent(PublishJobListActivity.this, PublishJobActivity.class);
					startActivity(intent);
				}
			}
		});
		// A null listener means Cancel only dismisses the dialog.
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	private void getCompanyAuthenticated() {
		CompanyAccountController companyAccountController = new CompanyAccountController(this);
		companyAccountController.IsCompanyAuthenticated(new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				if (result.isSuccess()) {
					// -2 stays when getData() cannot be parsed as an integer, and initAuthDialog
					// shows nothing for it.
					int type = -2;
					try {
						type = Integer.parseInt(result.getData());
					} catch (Exception ex) {
					}
					initAuthDialog(type);
				}
			}
		});
	}

	private void initAuthDialog(int type) {
		// Only 0 and -1 prompt for the business licence upload; the right button opens
		// CompanyAuthenticationActivity.
		if(type == 0 || type == -1){
			CommonDialogActivity.show(this,"您发布的职位将无法通过审核，请先上传营业执照！", "去上传",new DialogHandler(){
				@Override
				public void onRight() {
					super.onRight();
					startActivity(new Intent(PublishJobListActivity.this, CompanyAuthenticationActivity.class));
				}
			});
		}
	}

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and request code 100 must match; other results are ignored.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS && requestCode == 100) {
            String str = data.getStringExtra("Value");
            mTvJobname.setText(str);
            if(publishJobListFragment != null){
                // Id 4 selects a different first argument: picking it calls update(1, "4"), while
                // picking id 2 calls update(0, "2"). A missing Id reads as 0.
                if(data.getIntExtra("Id",0) == 4){
                    publishJobListFragment.update(1, "4");
                }else {
                    publishJobListFragment.update(0, data.getIntExtra("Id",0)+"");
                }
            }
        }
    }
}
