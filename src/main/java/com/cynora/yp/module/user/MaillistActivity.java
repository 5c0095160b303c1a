/*
 * Lists the user's email addresses, refetching them from BindController on every onResume so the
 * list refreshes after returning from AddMailActivity. Tapping an item opens AddMailActivity with
 * that Mail, while the menu text and the empty-state button open it with no extra.
 */
package com.cynora.yp.module.user;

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
import com.cynora.yp.bean.Mail;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.BindController;
import com.cynora.yp.module.user.adapter.MailListAdapter;
import com.cynora.yp.network.api.ResponseListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaillistActivity extends BaseActivity {

	@Bind(R.id.lv_content)
	ListView mLvContent;

	@Bind(R.id.tv_meun)
	TextView mTvMeun;

	private MailListAdapter adapter;
	/**
	 * The adapter holds this same list instance, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private List<Mail> mails = new ArrayList<Mail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mail_list);
		ButterKnife.bind(this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getData();
	}

	private void initViews() {
		setTitle("邮箱简历");
		mTvMeun.setText("添加邮箱");
		mTvMeun.setVisibility(View.VISIBLE);
		adapter = new MailListAdapter(this, mails);
		mLvContent.setAdapter(adapter);
		mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MaillistActivity.this,
						AddMailActivity.class);
				// position indexes mails directly, which matches the rows because the adapter
				// shares the list.
				intent.putExtra("mail", (Serializable) mails.get(position));
				startActivity(intent);
			}
		});
	}

	private void getData() {
		onBaseLoading();
		BindController.GetUserEmailList(new ResponseListener() {

			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				if (result.isSuccess()) {
					Gson gson = new Gson();
					List<Mail> tempMails = gson.fromJson(result.getData(),
							new TypeToken<List<Mail>>() {
							}.getType());
					// Clearing before the emptiness check means a null or empty result also
					// removes the old entries, and the no-data view then offers the same action as
					// the menu.
					mails.clear();
					if (tempMails != null && tempMails.size() > 0) {
						mails.addAll(tempMails);
						adapter.notifyDataSetChanged();
						onSuceess();
					} else {
						adapter.notifyDataSetChanged();
						setNoData("您还没有添加任何邮箱哦", "添加邮箱", new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								onMeun();
							}
						});
					}
				} else {
					// On failure the list keeps its previous contents; onError is called and the
					// server message is shown as a toast.
					onError();
					ToastUtils.show(MaillistActivity.this,
							result.getMessage());
				}
			}

		});
	}

	/**
	 * 点击菜单事件
	 */
	@OnClick(R.id.tv_meun)
	void onMeun() {
		startActivity(new Intent(MaillistActivity.this, AddMailActivity.class));
	}
}
