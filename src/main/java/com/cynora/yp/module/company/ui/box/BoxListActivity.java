/*
 * Shows the employee list returned by the server and lets the user pick several entries for a
 * video call. onCreate binds the views, wires up the list, then starts the single fetch. Tapping a
 * row toggles it in selectedEmpolyers, which decides whether the call icon shows and is turned
 * into id strings by onCall. onCall needs camera and storage permission first and calls itself
 * again from onRequestPermissionsResult once both are granted. onCallOther instead asks for a
 * single id through a dialog, and a popup menu built on first use hangs off the right-hand title
 * icon.
 */
package com.cynora.yp.module.company.ui.box;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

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
import com.cynora.yp.module.base.OnDataCallBack;
import com.cynora.yp.module.company.adapter.BoxAdapter;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.module.video.CallDialogActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.DeviceUtil;
import com.cynora.yp.util.VideoChatUtil;

import java.util.ArrayList;
import java.util.List;

public class BoxListActivity extends BaseActivity {

    /**
     * Request code shared by the permission request in onCall and the matching branch in
     * onRequestPermissionsResult.
     */
    private final static int TAKE_PHOTO_REQUEST_CODE = 0x02;
    @Bind(R.id.lv_box)
    ListView mLvContent;
    @Bind(R.id.iv_righticon)
    ImageView mIvRight;
    @Bind(R.id.iv_call)
    ImageView mIvCall;
    private BoxAdapter adapter;
    /**
     * List handed to the adapter at construction; getData appends into it and the item listener
     * indexes it by row position.
     */
    private List<Empolyer> empolyers = new ArrayList<>();
    /**
     * Holds the selected Empolyer objects. They are turned into id strings only
     * when a call is placed.
     */
    private List<Empolyer> selectedEmpolyers = new ArrayList<>();
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boxlist);
        ButterKnife.bind(this);
        initViews();
        getData();
    }

    private void initViews() {
        setTitle("云聘盒子管理");
        // The right-hand icon starts hidden, so the popup opened from onRight cannot be reached
        // until something shows the icon again.
        mIvRight.setVisibility(View.GONE);
        adapter = new BoxAdapter(this, empolyers);
        mLvContent.setAdapter(adapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Empolyer empolyer = empolyers.get(position);
                UserInfo userInfo = YPApplication.getInstance().getUserInfo();
                // The user's getTeamTalkId value is compared with the row's id turned into a
                // string with + "", so a numeric id 42 matches "42". A match means the user tapped
                // their own entry, which is refused.
                if (userInfo.getTeamTalkId().equals(empolyer.getTeamtalkID() + "")) {
                    ToastUtils.show(BoxListActivity.this, "不能对自己操作");
                    return;
                }
                // Toggles both the row's select flag and its place in selectedEmpolyers, keeping
                // the two in step; the icon below is visible exactly when at least one row is
                // selected.
                if (empolyer.isSelect()) {
                    empolyer.setIsSelect(false);
                    selectedEmpolyers.remove(empolyer);
                } else {
                    empolyer.setIsSelect(true);
                    selectedEmpolyers.add(empolyer);
                }
                adapter.notifyDataSetChanged();
                if (selectedEmpolyers.size() > 0)
                    mIvCall.setVisibility(View.VISIBLE);
                else mIvCall.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.iv_righticon)
    void onRight() {
        showPopupWindow();
    }

    @OnClick(R.id.iv_call)
    void onCall() {
        // Both permissions must be granted before calling. Otherwise both are requested together,
        // and the result callback calls onCall again.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Ids keep selection order: picking rows with ids 7 then 3 yields ["7", "3"].
            ArrayList<String> ids = new ArrayList<>();
            for (Empolyer el : selectedEmpolyers) {
                ids.add(el.getTeamtalkID() + "");
            }
            VideoChatUtil.makeCall(this, 2, ids);
        } else
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    TAKE_PHOTO_REQUEST_CODE);
    }

    @OnClick(R.id.layout_callother)
    void onCallOther() {
        // The dialog hands back the entered value as an Object, which is cast to String and sent
        // as a one-element id list; onFail does nothing.
        CallDialogActivity.show(this, "呼叫", new OnDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                ArrayList<String> ids = new ArrayList<>();
                ids.add((String) o);
                VideoChatUtil.makeCall(BoxListActivity.this, 2, ids);
            }

            @Override
            public void onFail() {

            }
        });
    }

    private void getData() {
        new AccountController(this).GetListAllEmpInfo(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    // The TypeToken keeps the List<Empolyer> element type that erasure would lose,
                    // so Gson builds Empolyer objects rather than generic maps.
                    List<Empolyer> tempEmpolyers = gson.fromJson(result.getData(), new TypeToken<List<Empolyer>>() {
                    }.getType());
                    // A null or empty payload leaves the list and adapter untouched, and a
                    // non-empty one is appended rather than replacing earlier rows.
                    if (tempEmpolyers != null && tempEmpolyers.size() > 0) {
                        empolyers.addAll(tempEmpolyers);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void showPopupWindow() {
        // The window and its two listeners are built once and reused on later opens. Its size is
        // 120 by 96 dp, converted to pixels.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.pop_box_title, null);
            view.findViewById(R.id.layout_edit).setOnClickListener(new PopItemClick());
            view.findViewById(R.id.layout_exit).setOnClickListener(new PopItemClick());
            popupWindow = new PopupWindow(view, DeviceUtil.dip2px(this, 120), DeviceUtil.dip2px(this, 96));
        }
        // Focus, outside touch and a background drawable are set on every show; with a background
        // set, a tap outside the window dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(mIvRight);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE:
                // Indexes 0 and 1 follow the order CAMERA, WRITE_EXTERNAL_STORAGE used in the
                // request, and anything short of both grants shows a refusal toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    onCall();
                else ToastUtils.show(this, "您拒绝了相关权限");
                break;
        }
    }

    /**
     * Shared handler for the two popup rows; each row dismisses the window before showing its
     * toast.
     */
    class PopItemClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_edit://编辑
                    popupWindow.dismiss();
                    ToastUtils.show(BoxListActivity.this, "编辑");
                    break;
                case R.id.layout_exit://退出
                    popupWindow.dismiss();
                    ToastUtils.show(BoxListActivity.this, "退出");
                    break;
            }
        }
    }
}
