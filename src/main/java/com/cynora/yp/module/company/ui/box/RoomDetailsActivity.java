/*
 * Shows one video box's details and lets the user pick hourly slots on a chosen date, totals their
 * price and pays for them. The box info arrives serialized in the Intent or is fetched by boxID.
 * Either way, setData fills the header views and loadAppointmentsForDate asks the server for that
 * date's bookings, after which initData and initFlowLayout rebuild the slot tags. Selecting tags
 * updates tempTags, which initAppoint turns into videoBoxAppointInfos and totalPrice. onAppoint
 * opens the payment screen, and an EventBus event carrying an order ID then posts the chosen
 * appointments through setAppointment.
 */
package com.cynora.yp.module.company.ui.box;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.DateUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Tag;
import com.cynora.yp.bean.Taocan;
import com.cynora.yp.bean.VideoBoxAppointInfo;
import com.cynora.yp.bean.VideoBoxShareInfo;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.company.ui.account.PaywayActivity;
import com.cynora.yp.module.controller.AppointmentController;
import com.cynora.yp.module.sync.util.TimeUtil;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.FlowLayout;
import com.cynora.yp.module.widget.TagsTextView;
import com.cynora.yp.module.widget.TimerSelectActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.ActivityCollector;
import com.cynora.yp.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomDetailsActivity extends BaseActivity
{
    @Bind(R.id.iv_avatar)
    CircleImageView mIvHeadView;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_introduction)
    TextView mTvIntroduction;
    @Bind(R.id.tv_call)
    TextView mTvCall;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_week)
    TextView mTvWeek;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_totalprice)
    TextView mTvTotalPrice;
    @Bind(R.id.flowlayout_tag)
    FlowLayout mFlowLayout;

    /**
     * Must be non-null before setData, loadAppointmentsForDate or initAppoint runs, since each of
     * them dereferences it.
     */
    private VideoBoxShareInfo videoBoxShareInfo;
    private String boxID;
    private AppointmentController appointmentController;
    /**
     * The appointments built from the currently selected tags. The list is rebuilt from scratch on
     * every selection change and sent as-is by setAppointment.
     */
    private List<VideoBoxAppointInfo> videoBoxAppointInfos = new ArrayList<>();
    /**
     * Bookings the server returned for the shown date; null until the first response arrives.
     */
    private List<VideoBoxAppointInfo> ListAppointInfo;
    private int perPrice = 0;
    /**
     * perPrice times the number of selected slots; onAppoint refuses to proceed while it is zero.
     */
    private int totalPrice = 0;
    /**
     * mTags holds the twelve fixed hourly slots once initData has run; tempTags holds the ones
     * currently selected.
     */
    private List<Tag> mTags = new ArrayList<Tag>();
    private List<Tag> tempTags = new ArrayList<Tag>();
    /**
     * Captured once in initViews and never refreshed, so the same-day check in initFlowLayout uses
     * the hour at which the screen was created.
     */
    private int HOUR_OF_DAY;//当前小时
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roomdetails);
        // Registering here and unregistering in onDestroy keeps onEventMainThread receiving events
        // for the activity's whole life, including while the payment screen is on top.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        appointmentController = new AppointmentController(this);
        initViews();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void initViews() {
        setTitle("面试间详情");
        videoBoxShareInfo = (VideoBoxShareInfo) getIntent().getSerializableExtra("info");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Example: at 14:35 HOUR_OF_DAY is 14, so on today's date initFlowLayout gives slots 8
        // through 14 setIsChangeBg(false).
        HOUR_OF_DAY = calendar.get(Calendar.HOUR_OF_DAY);
        if(videoBoxShareInfo!=null) {
            // setData must run before loadAppointmentsForDate, because loadAppointmentsForDate reads the date that setData
            // writes into mTvDate.
            setData();
            loadAppointmentsForDate();
        }
        else
        {
            // Without serialized info, only the box ID is read. The views keep their layout
            // defaults until the asynchronous getData response arrives.
            boxID = getIntent().getStringExtra("boxID");
            getData(boxID);
        }
    }
    private void setData() {
        String avatarStr=videoBoxShareInfo.getHeadImg();
        if(TextUtils.isEmpty(avatarStr))
        {
            mIvHeadView.setImageResource(R.drawable.avatar_default);
        }else{
            ImageLoader.getInstance().displayImage(avatarStr,mIvHeadView);
        }
        String phoneStr=videoBoxShareInfo.getPhone();
        if(!TextUtils.isEmpty(phoneStr))
        {
            mTvPhone.setText(phoneStr);
            mTvCall.setText(phoneStr);
            mTvCall.setVisibility(View.VISIBLE);
        }
        else {
            mTvPhone.setText("电话未填写");
            mTvCall.setVisibility(View.GONE);
        }
        mTvName.setText(videoBoxShareInfo.getName());
        mTvAddress.setText(videoBoxShareInfo.getAddressInfo());
        mTvIntroduction.setText(videoBoxShareInfo.getBoxDes());
        // The later steps read the selected date back from this text rather than from a field. It
        // is the date used for loading bookings, checking slots and building appointments.
        mTvDate.setText(TimeUtil.getCurrentTime());
        mTvWeek.setText(DateUtil.parseWeek(mTvDate.getText().toString()));
        // The price arrives as a string; for example "50" becomes 50, which initAppoint later
        // multiplies by the number of selected slots.
        perPrice=Integer.parseInt(videoBoxShareInfo.getPerPrice());
        mTvPrice.setText("收费标准："+perPrice+"元／小时");
    }
    /**
     * Parses the response's Data array into box infos and takes the bookings of the first one.
     * Unlike loadAppointmentsForDate, it does not call initData, so mTags keeps whatever slots it
     * already held.
     */
    private void getAppoint(String boxID)
    {
        appointmentController.GetAppointVideoBoxInfoByBoxID(boxID, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    JSONObject obj  = null;
                    try {
                        obj = new JSONObject(result.getData());
                        Gson gson = new Gson();
                        if(obj.get("Data")!=null) {
                            List<VideoBoxShareInfo> mList = gson.fromJson(obj.get("Data").toString(), new TypeToken<List<VideoBoxShareInfo>>() {
                            }.getType());
                            if(mList!=null&&mList.size()>0) {
                                VideoBoxShareInfo videoBoxShareInfo = mList.get(0);
                                ListAppointInfo = videoBoxShareInfo.getListAppointInfo();
                                initFlowLayout();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    private void getData(String boxID)
    {
        appointmentController.GetVideBoxInfo(boxID,new ResponseListener(){
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    // Gson returns null for null or empty input. In that case the server's message
                    // is shown and the screen closes, since there is nothing to display.
                    videoBoxShareInfo = new Gson().fromJson(result.getData(),VideoBoxShareInfo.class);
                    if(videoBoxShareInfo!=null) {

                        setData();
                        loadAppointmentsForDate();
                    }
                    else {
                        ToastUtils.show(RoomDetailsActivity.this, result.getMessage());
                        finish();
                    }
                }
            }
        });
    }
    private void loadAppointmentsForDate()
    {
        // Concatenating with an empty string gives the string form of the box ID that the request
        // expects.
        final String boxid = ""+videoBoxShareInfo.getBoxID();
        // The displayed date is converted to the server's date format before the request is made.
        String date = DateUtil.ConvertDateToJSONDate(mTvDate.getText().toString());
        appointmentController.GetVideBoxAppointInfoByBoxID(boxid,date, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    // initData must run before initFlowLayout so the slots exist; mTags is empty
                    // until the first successful load.
                    ListAppointInfo = gson.fromJson(result.getData(), new TypeToken<List<VideoBoxAppointInfo>>(){}.getType());
                    initData();
                    initFlowLayout();
                }
            }
        });
    }

    private void initData()
    {
        mTags.clear();
        // Each tag's id is the slot's starting hour. initFlowLayout compares it with iTimeType and
        // HOUR_OF_DAY, and initAppoint sends it as iTimeType.
        mTags.add(new Tag(8, "08:00-09:00am", false));
        mTags.add(new Tag(9, "09:00-10:00am", false));
        mTags.add(new Tag(10, "10:00-11:00am", false));
        mTags.add(new Tag(11, "11:00-12:00am", false));
        mTags.add(new Tag(12, "12:00-13:00pm", false));
        mTags.add(new Tag(13, "13:00-14:00pm", false));
        mTags.add(new Tag(14, "14:00-15:00pm", false));
        mTags.add(new Tag(15, "15:00-16:00pm", false));
        mTags.add(new Tag(16, "16:00-17:00pm", false));
        mTags.add(new Tag(17, "17:00-18:00pm", false));
        mTags.add(new Tag(18, "18:00-19:00pm", false));
        mTags.add(new Tag(19, "19:00-20:00pm", false));
    }
    private void initFlowLayout()
    {
        // Clearing tempTags and calling initAppoint before redrawing resets the selection and the
        // total to zero, so choices made for a previous date never carry over.
        tempTags.clear();
        initAppoint();
        mFlowLayout.removeAllViews();
        for(int i=0;i<mTags.size();i++) {
            final Tag tag = mTags.get(i);
            TagsTextView view = new TagsTextView(this);
            // A slot whose id matches the iTimeType of any returned booking gets
            // setIsChangeBg(false); the loop stops at the first match.
            if(ListAppointInfo!=null&&ListAppointInfo.size()>0)
                for(VideoBoxAppointInfo info:ListAppointInfo)
                {
                    if(tag.getId().intValue()==info.getiTimeType()){
                        view.setIsChangeBg(false);
                        break;
                    }
                }
            // When isOverNow returns -1, every slot gets setIsChangeBg(false). When it returns 0,
            // only slots whose start hour is at or before HOUR_OF_DAY do: with HOUR_OF_DAY 14, tag
            // 14 is marked and tag 15 is not.
            if(DateUtil.isOverNow(mTvDate.getText().toString())==-1)
                view.setIsChangeBg(false);
            else if(DateUtil.isOverNow(mTvDate.getText().toString())==0&&tag.getId()<=HOUR_OF_DAY)
                view.setIsChangeBg(false);
            view.setText(tag);
            view.setOnCheckedListener(new TagsTextView.onCheckedListener() {
                @Override
                public void checked(TagsTextView tagsView, Tag m) {
                    // Keeps tempTags in step with each tag's selected state and recomputes the
                    // appointments and total on every toggle.
                    if (m.getSelected())
                        tempTags.add(m);
                    else
                        tempTags.remove(m);
                    initAppoint();
                }
            });
            mFlowLayout.addView(view);
        }
    }
    /**
     * Example: with perPrice 50 and two tags selected, two infos are built, totalPrice becomes 100
     * and the label reads "100元".
     */
    private void initAppoint()
    {
        videoBoxAppointInfos.clear();
        for(Tag tag:tempTags) {
            VideoBoxAppointInfo info = new VideoBoxAppointInfo();
            // Every info shares the shown date, box ID, paid flag and price string; only
            // iTimeType, the tag's start hour, differs.
            info.setAppointTime(DateUtil.ConvertDateToJSONDate(mTvDate.getText().toString()));
            info.setBoxID(videoBoxShareInfo.getBoxID());
            info.setIsPay(true);
            info.setPrice(videoBoxShareInfo.getPerPrice());
            info.setiTimeType(tag.getId());
            videoBoxAppointInfos.add(info);
        }
        totalPrice=perPrice*videoBoxAppointInfos.size();
        mTvTotalPrice.setText(totalPrice+"元");
    }
    @OnClick(R.id.layout_date)
    void onChangeDate() {
        // The field shown holds the selected date. If it is empty, the picker opens on the current
        // time.
        String birthday = mTvDate.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            birthday = TimeUtil.getCurrentTime();
        }
        TimerSelectActivity.show(this, birthday, false, true, new TimerSelectActivity.ChangeCallBack() {
            @Override
            public void callback(String date) {
                // Choosing a date rewrites the date and weekday, then reloads that date's
                // bookings. The reload clears any selected slots through initFlowLayout.
                mTvDate.setText(date);
                mTvWeek.setText(DateUtil.parseWeek(date));
                loadAppointmentsForDate();
            }
        });
    }
    @OnClick(R.id.tv_appoint)
    void onAppoint()
    {
        // totalPrice is zero when no slot is selected, and payment is then refused with a toast.
        if(totalPrice==0)
            ToastUtils.show(this,"请选择预约时间");
        else {
            // Only the product and the total go to the payment screen. The bookings themselves are
            // created later in setAppointment, once the order-ID event arrives.
            Taocan taocan = new Taocan();
            taocan.setID(12);
            taocan.setProductName("预约云聘间");
            taocan.setTotalPrice(""+totalPrice);
            Intent intent = new Intent(this, PaywayActivity.class);
            intent.putExtra("product", taocan);
            intent.putExtra("type", 3);
            startActivity(intent);
        }
    }
    @OnClick(R.id.tv_call)
    void onCall()
    {
        ToastUtils.show(this, "" + ActivityCollector.isActivityExist(YPBoxActivity.class)
        );
    }
    private void setAppointment(String OrderID)
    {
        // Sends the list initAppoint built together with the order ID. On success, an existing
        // YPBoxActivity is asked to refresh through an event; otherwise one is started on pager 1.
        // Either way this screen then finishes.
        appointmentController.CreateAppointVideBoxInfo(OrderID,videoBoxAppointInfos,new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                if(ActivityCollector.isActivityExist(YPBoxActivity.class))
                {
                    AppUtil.sendEvent(EventConstants.APPOINTMENT_REFRESH);
                }
                else {
                    Intent intent = new Intent(RoomDetailsActivity.this, YPBoxActivity.class);
                    intent.putExtra("selectPager", 1);
                    startActivity(intent);
                }
                finish();
            }
        });
    }
    /**
     * greenrobot EventBus calls onEventMainThread on the main thread for posted ObjectEvents. Only
     * event ID 20005 is handled, and its object is cast to String and used as the order ID.
     */
    public void onEventMainThread(ObjectEvent event) {
        if(event.getEventId().intValue()==20005)
        {
            String orderID=(String)event.getObject();
            setAppointment(orderID);
        }
    }
}
