/*
 * Fetches all jobs and gives the view their comma-joined IDs plus the first job's running time, or
 * reports that none are open. It keeps the candidate passed to setPersonInfo, formats the header
 * text from it, and turns the interview and jump buttons into status changes sent to the server.
 * Each successful change refreshes the list and sends a refresh note to the box through SuPinUtil.
 * Every network reply arrives in a ResponseListener callback, which then calls back into the view.
 */
package com.cynora.yp.module.company.meet.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cynora.common.DateUtil;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.JobInfoBean;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.company.meet.SuPinUtil;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.controller.MeetController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.VideoChatUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetHomePresenter implements MeetHomeContract.Presenter {
    private Context mContext;
    private MeetHomeContract.View mMeetView;
    private PersonInfo mPersonInfo;

    public MeetHomePresenter(Context context, MeetHomeContract.View view) {
        mContext = context;
        mMeetView = view;
    }

    @Override
    public void getMeetJobs() {
        // Success with at least one job opens the list; a failed request, a null parse or an empty
        // list all lead to noOpenJobs.
        JobController jobController = new JobController(mContext);
        jobController.GetALLJobs(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    JobInfoBean be = gson.fromJson(result.getData(), JobInfoBean.class);
                    if (be != null && be.getData() != null && be.getData().size() != 0) {
                        // Only the first job's update time drives the duration label.
                        setKeetTime(be.getData().get(0));
                        mMeetView.onOpenJobs(getIDs(be.getData()));
                    } else {
                        mMeetView.noOpenJobs();
                    }
                } else {
                    mMeetView.noOpenJobs();
                }
            }
        });
    }
    @Override
    public void endInterView(){
        MeetController meetController=new MeetController();
        meetController.ColseInterviewRoom(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The server's message is shown whether or not closing succeeded; the activity
                // closes and the box is told only on success.
                mMeetView.showMessage(result.getMessage());
                if(result.isSuccess()){
                    mMeetView.onRoomClose();
                    SuPinUtil.noticeBox(mContext, SuPinUtil.SUPIN_CLOSE, "");
                }
            }
        });
    }

    @Override
    public void setPersonInfo(PersonInfo personInfo) {
        mPersonInfo=personInfo;
        // null hides the header and leaves the buttons as they were; the stored value is replaced
        // either way.
        if(personInfo==null){
            mMeetView.setIsShowTitlePerson(false);
        }else{
            mMeetView.setIsShowTitlePerson(true);
            // 128: interview in progress
            if(personInfo.getStatus()==128){
                mMeetView.setIsBeginInterview(true);
            }else{
                mMeetView.setIsBeginInterview(false);
            }
            mMeetView.setTitleAvatar(personInfo.getProfilePicture());
            mMeetView.setTitleName(personInfo.getName());
            String work;
            // The position falls back from the hoped-for position to the last position, and then
            // to a fixed any-position text.
            if(TextUtils.isEmpty(personInfo.getHopeWorkPosition())){
                if(TextUtils.isEmpty(personInfo.getLastPosition())) {
                    work = "期望职位不限";
                }else {
                    work = personInfo.getLastPosition();
                }
            }else{
                work=personInfo.getHopeWorkPosition();
            }
            mMeetView.setTitleWork(work);
            String citys;
            if(!TextUtils.isEmpty(personInfo.getHopeWorkCity())){
                citys = personInfo.getHopeWorkCity();
            }else{
                citys = "全国";
            }
            String workYear="";
            if(!TextUtils.isEmpty(personInfo.getBeginWorkTime())){
                // The begin time arrives as a JSON date string and is converted before whole
                // working years are computed; for example, a result of 3 becomes "3年".
                int workY=DateUtil.getWorkYear(DateUtil.ConvertJSONDate(personInfo.getBeginWorkTime()));
                workYear=workY+"年";
            }
            String education="";
            if(!TextUtils.isEmpty(personInfo.getEducationalLevel())) {
                education = personInfo.getEducationalLevel();
            }
            String salary;
            if(TextUtils.isEmpty(personInfo.getHopeSalary())){
                salary="面议";
            }else{
                salary="¥"+personInfo.getHopeSalary();
            }
            // Example: empty city, no begin time, no education and salary 8000 give the nationwide
            // text, two empty fields separated by double spaces, then ¥8000 inside a red font tag
            // for the view to render.
            String information=citys+"  "+workYear+"  "+education+"  "+"<font color=\"red\">"+salary+"</font>";
            mMeetView.setTitleInformation(information);
        }
    }

    @Override
    public PersonInfo getPersonInfo() {
        return mPersonInfo;
    }

    private void changeResumStatus(int iStatus){
        MeetController meetController=new MeetController();
        // Sends the new status for the stored candidate's job resume; success reloads the list and
        // notifies the box, while failure only shows the server message.
        meetController.ChangeResumStatus(mContext,mPersonInfo.getJobResumeID(),iStatus,0,new ResponseListener(){
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if(result.isSuccess()){
                    mMeetView.updateTanlentsList();
                    SuPinUtil.noticeBox(mContext, SuPinUtil.SUPIN_REFRESH, "");
                }else{
                    mMeetView.showMessage(result.getMessage());
                }
            }
        });
    }
    @Override
    public void setInterViewStatus(){
        // 128: interview in progress, 1024: interview passed
        if(mPersonInfo.getStatus()==128){
            changeResumStatus(1024);
        }else{
            showCallDialog();
        }
    }

    @Override
    public void setInterViewFailStatus(){
        // 256: interview failed, 4: candidate skipped
        if(mPersonInfo.getStatus()==128){
            changeResumStatus(256);
        }else{
            changeResumStatus(4);
        }
    }

    /**
     * Either choice places the call, by phone through VideoChatUtil or by a call note to the box,
     * then marks the candidate as in interview; dismissing the dialog changes nothing.
     */
    public  void showCallDialog(){
        final String[] items = { "手机呼叫","盒子呼叫" };
        AlertDialog.Builder listDialog =new AlertDialog.Builder(mContext);
        listDialog.setTitle("视频呼叫");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which==0){
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(mPersonInfo.getTeamTalkId() + "");
                    VideoChatUtil.makeCall(mContext, 2, ids);
                }else if(which==1){
                    SuPinUtil.noticeBox(mContext,SuPinUtil.SUPIN_CALL,mPersonInfo.getTeamTalkId()+"");
                }
                changeResumStatus(128);
            }
        });
        listDialog.show();
    }

    private void setKeetTime(JobInfo info){
        // An empty update time leaves the label as it was.
        if(!TextUtils.isEmpty(info.getUpdateTime())){
            mMeetView.setKeepTime("持续时间：" + DateUtil.getPitchTime(info.getUpdateTime()));
        }
    }

    private String getIDs(List<JobInfo> info){
        // Each ID is followed by a comma, so jobs 3 and 7 give "3,7," with a trailing comma, and a
        // single job 3 gives "3,".
        String ids="";
        for(JobInfo j:info){
            ids+=j.getJobId()+",";
        }
        return ids;
    }

}
