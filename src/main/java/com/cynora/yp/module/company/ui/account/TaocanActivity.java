/*
 * Shows a list of packages and sends the chosen one to PaywayActivity for payment. initViews reads
 * the optional boxID extra and picks one of two paths. Without it, getData loads the product list
 * from the server. With it, getPayStatus queries pay info for the part before '||', and initTCData
 * builds two fixed packages from the returned prices. Both paths fill the shared taocans list that
 * the adapter displays, then call onSuceess. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy; an event with id 12320 closes it, first sending a chat message when a
 * box key is present.
 */
package com.cynora.yp.module.company.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.PayResultInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Taocan;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnDataCallBack;
import com.cynora.yp.module.company.adapter.TaocanAdapter;
import com.cynora.yp.module.controller.AccountCenterControlller;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.video.CallDialogActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.ChatUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaocanActivity extends BaseActivity {
    @Bind(R.id.list_content)
    ListView mLvContent;
    @Bind(R.id.tv_topup)
    TextView mTvTopup;
    /**
     * Raw boxID extra, split on '||': part 0 is the pay key sent to PaywayActivity and
     * getPayStatus, and part 1 is the chat target in onEventMainThread.
     */
    String boxKey;

    /**
     * Passed to the adapter once in initViews, so the loaders change this list in place rather
     * than replacing it, then call notifyDataSetChanged.
     */
    private List<Taocan> taocans = new ArrayList<>();
    private TaocanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taocan);
        // Binding must come before initViews, which uses mLvContent and mTvTopup.
        ButterKnife.bind(this);
        // Registration enables onEventMainThread; it is undone in onDestroy so the bus does not
        // keep a finished activity.
        EventBus.getDefault().register(this);
        initViews();
        onBaseLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_topup)
    void topUp() {
       // Sends type 1 with no product, unlike list items, which send type 3 with the selected
       // package.
       startActivity(new Intent(this,PaywayActivity.class).putExtra("type",1));
    }

    private void initViews() {
        boxKey = getIntent().getStringExtra("boxID");
        adapter = new TaocanAdapter(this, taocans);
        mLvContent.setAdapter(adapter);

        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count any header rows, so the headers are subtracted to index taocans;
                // e.g. position 2 with one header selects taocans[1].
                final int index = position - mLvContent.getHeaderViewsCount();
                Intent intent=new Intent(TaocanActivity.this,PaywayActivity.class);
                // The cast selects the Serializable overload of putExtra, so the package travels
                // as a serialized extra.
                intent.putExtra("product", (Serializable) taocans.get(index));
                intent.putExtra("type",3);
                if (!TextUtils.isEmpty(boxKey)){
                    // For boxID 'A||B', only 'A' is forwarded as boxKey.
                    intent.putExtra("boxKey",boxKey.split("\\|\\|")[0]);
                }
                startActivity(intent);
            }
        });
        // An empty or missing boxID selects the product-list path; otherwise the top-up button is
        // hidden and the prices come from the pay-status query.
        if (TextUtils.isEmpty(boxKey)){
            setTitle("套餐充值");
            getData();
        }else {
            setTitle("云面宝充值");
            mTvTopup.setVisibility(View.GONE);
            getPayStatus();
        }
    }

    private void initData() {
        List<Taocan> tempTaocans = new ArrayList<>();
        taocans.addAll(tempTaocans);
        adapter.notifyDataSetChanged();
    }

    private void getData() {
        AccountCenterControlller.getInstance().GetListProduct(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    // Parses the data payload as a JSON array of Taocan; a null or empty result
                    // counts as an error, just like a failed request.
                    List<Taocan> tempTaocans = new Gson().fromJson(
                            result.getData(), new TypeToken<List<Taocan>>() {
                            }.getType());
                    if (tempTaocans != null && tempTaocans.size() > 0) {
                        // Appends to the list rather than replacing its contents.
                        taocans.addAll(tempTaocans);
                        adapter.notifyDataSetChanged();
                        onSuceess();
                    } else {
                        onError();
                    }
                } else {
                    onError();
                }
            }
        });
    }

    public void onEventMainThread(ObjectEvent event) {
        // Only event id 12320 is handled; all other events are ignored.
        if(event.getEventId().intValue()== 12320){
            if (!TextUtils.isEmpty(boxKey)){
                // With boxKey 'A||B', 'B' is the chat target that receives the PaySuccess text
                // along with the current user's key.
                String tid=boxKey.split("\\|\\|")[1];
                ChatUtil.sendVideoText(this,"PaySuccess",tid,
                        YPApplication.getInstance().getUserInfo().getUserKey());
            }
            // Finishes whether or not a message was sent.
            finish();
        }
    }

    private void getPayStatus(){
        String keyStr=boxKey.split("\\|\\|")[0];
        CompanyAccountController controller =new CompanyAccountController(TaocanActivity.this);
        controller.CheckPayResultInfo(keyStr, false, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if(result.isSuccess()){
                    PayResultInfo payResultInfo=new Gson().fromJson(result.getData(),PayResultInfo.class);
                    // A null parse result is treated as an error; both failure paths show a toast
                    // and close the screen, since there is nothing to list.
                    if(payResultInfo!=null){
                        initTCData(payResultInfo);
                    }else {
                        ToastUtils.show(TaocanActivity.this,"页面错误，请求失败");
                        finish();
                    }
                }else {
                    ToastUtils.show(TaocanActivity.this,result.getMessage());
                    finish();
                }
            }
        });
    }

    private void initTCData(PayResultInfo payResultInfo){
        // Builds two fixed packages, IDs 13 and 14, from the returned prices instead of a server
        // product list.
        Taocan taocan1 = new Taocan();
        taocan1.setID(13);
        // The three-month total is the daily price times 90; e.g. 2.0 per day gives '180.0'.
        taocan1.setTotalPrice((payResultInfo.getEveyDayMoney()*90.0)+"");
        taocan1.setProductName("云面宝套餐（三个月）");
        // The original daily price divides by getZheKou and multiplies by 10; e.g. daily 8.0 with
        // zheKou 8.0 gives 10.0.
        double p1=payResultInfo.getEveyDayMoney()/payResultInfo.getZheKou()*10.0;
        taocan1.setProductDetail("原价"+p1+"元/天");
        taocan1.setProductImg("http://files.example/Product/img_download@3x.png");

        Taocan taocan2 = new Taocan();
        taocan2.setID(14);
        taocan2.setTotalPrice(payResultInfo.getYearMoney()+"");
        taocan2.setProductName("云面宝套餐（包年）");
        // Applies the same formula to the yearly price: 300.0 with zheKou 6.0 gives 500.0.
        double p2=payResultInfo.getYearMoney()/payResultInfo.getZheKou()*10.0;
        taocan2.setProductDetail("原价"+p2+"元/年");
        taocan2.setProductImg("http://files.example/Product/img_message@3x.png");
        // Clearing first keeps a repeated query from duplicating the two entries.
        taocans.clear();
        taocans.add(taocan1);
        taocans.add(taocan2);
        adapter.notifyDataSetChanged();
        onSuceess();
    }

    /**
     * Asks for a quantity through CallDialogActivity, then opens PaywayActivity with a copy of the
     * package whose total is quantity times unit price; the original package is left unchanged.
     */
    private void showInput(final Taocan taocan) {
        CallDialogActivity.show(this, new OnDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                Taocan tc = new Taocan();
                tc.setProductDetail(taocan.getProductDetail());
                tc.setID(taocan.getID());
                tc.setProductImg(taocan.getProductImg());
                tc.setProductName(taocan.getProductName());
                String countStr = (String) object;
                // The dialog result is parsed as an integer count; e.g. '3' with a unit price of
                // '19.9' gives about 59.7, which is passed to AppStringUtil.formatDouble.
                int count = Integer.parseInt(countStr);
                double price = Double.parseDouble(taocan.getTotalPrice());
                tc.setTotalPrice("" + AppStringUtil.formatDouble(count * price));

                Intent intent=new Intent(TaocanActivity.this,PaywayActivity.class);
                intent.putExtra("product",tc);
                intent.putExtra("type",3);
                startActivity(intent);
            }

            @Override
            public void onFail() {

            }
        });
    }
}
