package com.cynora.yp.module.sync.assist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.BindController;
import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.bean.RequestBean;
import com.cynora.yp.module.sync.bean.RequestCallBack;
import com.cynora.yp.module.sync.bean.ResponseData;
import com.cynora.yp.module.sync.bean.SyncCallBack;
import com.cynora.yp.module.sync.bean.SyncJob;
import com.cynora.yp.module.sync.bean.SyncResume;
import com.cynora.yp.module.sync.task.ImgAsyncTask;
import com.cynora.yp.module.sync.task.VIAsyncTask;
import com.cynora.yp.module.sync.util.JobDataCache;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.module.sync.util.TimeUtil;
import com.cynora.yp.network.api.ResponseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class NewResemeListUtil {

    private Context context;
    private SyncCallBack syncCallBack;
    private static final String TAG = "NewResemeListUtil";
    private String defaultAvatar = "http://file.resume-host.example/Resume/Image/Default.jpg";
    private Cookies mainCookies = new Cookies();//主cookie

    public NewResemeListUtil(Context context, Cookies mainCookies, SyncCallBack syncCallBack) {
        this.context = context;
        this.syncCallBack = syncCallBack;
        this.mainCookies = mainCookies;
        getNewResume();
    }

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {//跳转到解析简历
                getResumeDetail();
            } else if (msg.what == 2) {//上传简历到云猎
                Bundle b = msg.getData();
                String htmlStr = b.getString("htmlStr");
                String newUrl = b.getString("newUrl");
                SyncResume saveResume = (SyncResume) b.getSerializable("resume");
                if (TextUtils.isEmpty(htmlStr)){
                    uploadResume(newUrl,saveResume);
                }else{
                    get51Avatr(newUrl,htmlStr,saveResume);
                }

            } else if (msg.what == 3) {
                syncCallBack.onSuccess(null);
            }
        }
    };

    private void getNewResume() {
        Log.e(TAG, "获取最新简历列表");
        RequestBean requestBean = new RequestBean();
        requestBean.setRequestMethod("GET");
        requestBean.setUrl(System.getProperty("yp.site1.url", "http://ehire.51job.com") + "/Inbox/InboxRecentEngine.aspx?Style=1");
        requestBean.setCookies(mainCookies.toString());
        new VIAsyncTask(new RequestCallBack() {
            @Override
            public void onFinish(ResponseData responseData) {
                super.onFinish(responseData);
                if (responseData.getCode() == 200) {
                    parseResemeList(responseData);
                } else if (responseData.getCode() == 301 || responseData.getCode() == 302) {//未登陆，或者被踢下线
                    syncCallBack.onFail(responseData);
                }
            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                syncCallBack.onFail(responseData);
            }
        }).execute(requestBean);
    }


    int indexPage = 0;//当前页码
    int totalPage = 0;//总页码
    String postDataStr = "";
    List<SyncResume> mResumes = new ArrayList<>();

    private void parseResemeList(final ResponseData responseData) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                String dataStr = responseData.getData();
                if (TextUtils.isEmpty(dataStr)){
                    Log.e(TAG, "数据为空，简历列表解析失败");
                    syncCallBack.onFail(responseData);
                    return;
                }
                Document doc = Jsoup.parse(responseData.getData());
                Elements ListDiv = doc.getElementsByAttribute("value3");
                if (ListDiv == null || ListDiv.size() == 0) {
                    Log.e(TAG, "暂无新简历");
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                    return;
                }
                Log.e(TAG, "size = " + ListDiv.size());
                List<SyncResume> tempResumes = new ArrayList<>();
                for (int i = 0; i < ListDiv.size(); i++) {
                    SyncResume resume = new SyncResume();
                    String attri = ListDiv.get(i).attributes().toString();
                    Pattern pt = Pattern.compile("value=\"\\d{1,}\"");
                    Matcher mt = pt.matcher(attri);
                    if (mt.find()) {
                        String rid = mt.group().substring(7, mt.group().length() - 1);
                        resume.setId(rid);
                    }
                    Pattern pt2 = Pattern.compile("value2=\"\\d{1,}\"");
                    Matcher mt2 = pt2.matcher(attri);
                    if (mt2.find()) {
                        String extId = mt2.group().substring(8, mt2.group().length() - 1);
                        resume.setJobExtID(extId);
                    }
                    Log.e(TAG, "info->" + resume.toString());
                    tempResumes.add(resume);
                }

                Pattern p1 = Pattern.compile("\\d{1,3}/\\d{1,3}");
                Matcher m1 = p1.matcher(dataStr);
                if (m1.find()) {
                    String pageStr = m1.group();
                    indexPage = Integer.parseInt(pageStr.split("/")[0]);
                    totalPage = Integer.parseInt(pageStr.split("/")[1]);
                }

                Log.e(TAG, "加载第" + indexPage + "页，共" + totalPage + "页");


                String viewstateRx = "";
                Pattern pattern = Pattern.compile("id=\"__VIEWSTATE\" value=\".*?\"");

                Matcher m = pattern.matcher(dataStr);
                if (m.find()) {
                    viewstateRx = m.group();
                }
                if (!TextUtils.isEmpty(viewstateRx)) {
                    String qzxxData = viewstateRx.substring(24, viewstateRx.length() - 1);
                    try {
                        postDataStr = "__VIEWSTATE=" + URLEncoder.encode(qzxxData, "UTF-8") + "&pagerBottom%24txtGO=" + (indexPage + 1) + "&pagerTop%24nextButton=+";
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    mResumes.clear();
                    resumeIndex = 0;
                    mResumes.addAll(tempResumes);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    syncCallBack.onFail(responseData);
                }
            }
        }.start();
    }

    private void getNextResumeByJobid() {

        String url = System.getProperty("yp.site1.url", "http://ehire.51job.com") + "/Inbox/InboxRecentEngine.aspx?Style=1";
        RequestBean requestBean = new RequestBean();
        requestBean.setRequestMethod("POST");
        requestBean.setUrl(url);
        requestBean.setCookies(mainCookies.toString());
        requestBean.setParameter(postDataStr);
        new VIAsyncTask(new RequestCallBack() {
            @Override
            public void onFinish(ResponseData responseData) {
                super.onFinish(responseData);
                if (responseData.getCode() == 200) {
                    parseResemeList(responseData);
                }
            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                syncCallBack.onFail(responseData);
            }
        }).execute(requestBean);
    }

    int resumeIndex = 0;//当前解析的简历

    private void getResumeDetail() {


        if (resumeIndex >= mResumes.size()) {
            Log.e(TAG, "解析结束，该页面共" + mResumes.size() + "个简历");
            if (indexPage >= totalPage) {
                Log.e(TAG, "最后一页加载结束");
                syncCallBack.onSuccess(null);
            } else {
                getNextResumeByJobid();
            }

        } else {
            final SyncResume resume = mResumes.get(resumeIndex);
            String url = System.getProperty("yp.site1.url", "http://ehire.51job.com") + "/Candidate/ResumeViewFolder.aspx?hidSeqID=" + resume.getId()
                    + "&hidFolder=EMP&hidFilter=0";
            RequestBean requestBean = new RequestBean();
            requestBean.setRequestMethod("GET");
            requestBean.setUrl(url);
            requestBean.setCookies(mainCookies.toString());
            new VIAsyncTask(new RequestCallBack() {
                @Override
                public void onFinish(final ResponseData responseData) {
                    super.onFinish(responseData);
                    // 其他状态已由onFail回调
                    if (responseData.getCode() != 200) {
                        return;
                    }

                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            parseResumeDetail(responseData.getData(), resume.getId(), resume.getJobExtID());
                        }
                    }.start();

                }

                @Override
                public void onFail(ResponseData responseData) {
                    super.onFail(responseData);
                    syncCallBack.onFail(responseData);
                }
            }).execute(requestBean);
        }
    }

    private void parseResumeDetail(String htmlStr, String rid, String extID) {
        Document doc = Jsoup.parse(htmlStr);
        SyncResume saveResume =  new SyncResume();
        saveResume.setJobExtID(extID);
        saveResume.setId(rid);

        String phone = "";
        Pattern pattern = Pattern.compile(">1\\d{10}<");
        Matcher m = pattern.matcher(htmlStr);
        if (m.find()) {
            phone = m.group().substring(1, m.group().length() - 1);
            saveResume.setPhone(phone);
        }
        if (TextUtils.isEmpty(phone)) {
            resumeIndex++;
            getResumeDetail();
            return;
        } else {

            /**获取extID对应的云猎职位*/
            SyncJob jj = JobDataCache.getInstance(context).getJobByExtID(extID);
            if (jj == null || TextUtils.isEmpty(jj.getJobid_yunhire())) {//没有对应职位，跳过
                resumeIndex++;
                getResumeDetail();
                return;
            }
            String ypID = jj.getJobid_yunhire();
            saveResume.setJobID(ypID);

            Pattern namePattern = Pattern.compile("<td class=\"name\" colspan=\"3\">&nbsp;.*?<");
            Matcher nameMatcher = namePattern.matcher(htmlStr);
            if (nameMatcher.find()) {
                String nameCell = nameMatcher.group();
                String nameStr = nameCell.substring(nameCell.lastIndexOf(";") + 1, nameCell.length() - 1);

                Log.e(TAG, "name = " + nameStr);
                saveResume.setName(nameStr);
            }



            /**简历投递时间*/
            String tdStr = "";
            Pattern toudiPattern = Pattern.compile("投递时间：.*?</span>");
            Matcher toudiM = toudiPattern.matcher(htmlStr);
            if (toudiM.find()) {
                String toudiStr = toudiM.group();
                tdStr = toudiStr.substring(toudiStr.indexOf(">") + 1, toudiStr.lastIndexOf("<"));
            }

            /**简历更新时间*/
            String gxStr = "";
            Elements ListDiv = doc.getElementsByAttributeValue("id", "lblResumeUpdateTime");
            if (ListDiv != null && ListDiv.size() > 0) {
                gxStr = ListDiv.get(0).html();
            }

            //将biggerTime设定为当前简历时间
            String bigTimeStr = SyncUtil.getBigTime(tdStr, gxStr);
            String currentTime = TimeUtil.getCurrentTime();
            String biggerTime = !TextUtils.isEmpty(bigTimeStr) ? bigTimeStr : currentTime;
            saveResume.setTime(biggerTime);

            SyncResume tr = JobDataCache.getInstance(context).getResumeByPhone(phone);

            if (tr != null && !TextUtils.isEmpty(bigTimeStr) && !TextUtils.isEmpty(tr.getTime())
                    && SyncUtil.fristBig(tr.getTime(), bigTimeStr)){
                //cache中已存在该简历，且cache中的时间较新，跳过
                Log.e(TAG, resumeIndex + "--已经更新过最新简历了-->" + tr);
                resumeIndex++;
                getResumeDetail();
                return;
            }


            Log.i(TAG, "简历中最小时间：" + TimeUtil.getMiniTime(context, 1));
            Log.i(TAG, "投递时间：" + tdStr);

            /**当前简历投递时间比本地最小时间小，则不在步进**/
            if (!TextUtils.isEmpty(TimeUtil.getMiniTime(context, 1))
                    && !SyncUtil.fristBig(tdStr, TimeUtil.getMiniTime(context, 1))) {
                Log.i(TAG, "加载结束" + TimeUtil.getMiniTime(context, 1));
                syncCallBack.onSuccess(null);
                return;
            } else {

                Message message = new Message();
                message.what = 2;
                Bundle b = new Bundle();
                Elements elAvatar = doc.getElementsByAttributeValue("style", "background:#fff;");
                if (elAvatar != null && elAvatar.size() > 0) {
                    String avatarStr = elAvatar.get(0).attributes().toString();

                    String urlStr = avatarStr.substring(avatarStr.indexOf("..") + 2, avatarStr.indexOf("width") - 2);
                    if (urlStr.contains("man.png")){
                        Log.e(TAG,"不需要替换头像"+urlStr);
                        String newUrl = htmlStr.replace("http://img01.51jobcdn.com/imehire/ehire2007/default/image/resumedetails/man.png", defaultAvatar);
                        b.putString("newUrl", newUrl);
                        b.putSerializable("resume",saveResume);
                    }else{

                        b.putString("newUrl",System.getProperty("yp.site1.url", "http://ehire.51job.com")+urlStr);
                        b.putSerializable("resume",saveResume);
                        b.putString("htmlStr",htmlStr);
                    }

                } else {
                    Log.e(TAG,"不需要替换头像2");
                    if (htmlStr.contains("man.png")){
                        String newUrl = htmlStr.replace("http://img01.51jobcdn.com/imehire/ehire2007/default/image/resumedetails/man.png", defaultAvatar);
                        b.putString("newUrl", newUrl);
                        b.putSerializable("resume",saveResume);
                    } else {
                        b.putString("newUrl", htmlStr);
                        b.putSerializable("resume",saveResume);
                    }
                }
                message.setData(b);
                handler.sendMessage(message);

            }
        }

    }


    private void uploadResume(String htmlStr, final SyncResume resume) {

        BindController.AppUploadResume(context, htmlStr, resume.getJobID(), 1, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Log.i(TAG, resumeIndex + "保存简历到本地->" + resume.toString());
                    SyncUtil.sendEvent("［" + resume.getName() + "］同步成功");
                    JobDataCache.getInstance(context).addResume(resume);
                    resumeIndex++;
                    getResumeDetail();
                } else {
                    resumeIndex++;
                    getResumeDetail();
                }
            }
        });
    }

    private void get51Avatr(String url, final String htmlStr, final SyncResume resume) {

        RequestBean requestBean = new RequestBean();
        requestBean.setUrl(url);
        requestBean.setParameter(resume.getPhone());
        requestBean.setCookies(mainCookies.toString());

        new ImgAsyncTask(new RequestCallBack() {
            @Override
            public void onFinish(ResponseData responseData) {
                super.onFinish(responseData);
                String newUrl = "";
                if (responseData.getCode() == 200) {
                    try {
                        JSONObject obj = new JSONObject(responseData.getData());
                        String url = obj.getString("Data");
                        if (!TextUtils.isEmpty(url)) {
                            newUrl = url;
                        } else {
                            newUrl = defaultAvatar;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        newUrl = defaultAvatar;
                    }
                } else {
                    newUrl = defaultAvatar;
                }
                Log.e(TAG,"替换头像成功："+newUrl);
                uploadResume(SyncUtil.replaceUrl(htmlStr, newUrl), resume);
            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                Log.e(TAG, "获取51头像失败，启用默认：");
                uploadResume(SyncUtil.replaceUrl(htmlStr, defaultAvatar), resume);
            }
        }).execute(requestBean);

    }

}
