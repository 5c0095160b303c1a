/*
 * Imports the jobs listed in a logged-in recruiting site account into the app's own service, one
 * list page and one job at a time. A GET of the list page, and then POSTs of that page's
 * __VIEWSTATE with the next-button field, return HTML that is parsed into SyncJob entries. For
 * each entry not yet mapped in JobDataCache, the job's edit page is fetched, its company-info
 * table body is cut out and sent through BindController, and the returned ID is cached. Network
 * calls go through VIAsyncTask and parsing runs on plain threads. Parse results are posted as
 * numbered messages to a main-looper Handler, which drives the next step on the cursor fields
 * index, indexPage and totalPage.
 */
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
import com.cynora.yp.module.sync.LoginQCNewActivity;
import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.bean.RequestBean;
import com.cynora.yp.module.sync.bean.RequestCallBack;
import com.cynora.yp.module.sync.bean.ResponseData;
import com.cynora.yp.module.sync.bean.SyncCallBack;
import com.cynora.yp.module.sync.bean.SyncJob;
import com.cynora.yp.module.sync.task.VIAsyncTask;
import com.cynora.yp.module.sync.util.JobDataCache;
import com.cynora.yp.module.sync.util.SharePrefUtils;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.network.api.ResponseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Constructing an instance starts one run. All later progress comes from request callbacks and
 * handler messages.
 */
public class GetJobsListUtil {
    private static final String TAG = "GetAllJobsUtil";
    /**
     * Receives onFail when a list request or a detail request fails, or when a list page is
     * unusable. Receives onSuccess(null) when the run ends.
     */
    private SyncCallBack syncCallBack;
    /**
     * Used for the shared-preference flags, the company name and the JobDataCache singleton.
     */
    private Context context;

    public GetJobsListUtil(Context context, Cookies cookiesAPS, SyncCallBack syncCallBack) {
        this.context = context;
        this.syncCallBack = syncCallBack;
        // Field initializers such as urlAlljob and the default mainCookies run before this body,
        // even though they are declared below. So this assignment replaces the default Cookies,
        // and the request started next already sees the URL.
        mainCookies = cookiesAPS;
        getFristJobList();
    }

    /**
     * The host comes from the yp.site1.url system property, with a built-in default. Both the
     * first GET and the paging POSTs go to this same list URL.
     */
    private String urlAlljob = System.getProperty("yp.site1.url", "http://ehire.51job.com") + "/Jobs/JobSearchPost.aspx?IsHis=N";
    /**
     * Session cookies for the site, serialized with toString() into every request. The empty
     * default is replaced in the constructor.
     */
    private Cookies mainCookies = new Cookies();

    private void getFristJobList() {
        RequestBean requestBean = new RequestBean();
        requestBean.setRequestMethod("GET");
        requestBean.setUrl(urlAlljob);
        requestBean.setCookies(mainCookies.toString());
        requestBean.setReferer(LoginQCNewActivity.REFERER_URL);
        new VIAsyncTask(new RequestCallBack() {
            @Override
            public void onFinish(ResponseData responseData) {
                super.onFinish(responseData);
                Log.e(TAG, "获取职位成功");
                SyncUtil.sendEvent("获取职位成功");
                // First and following pages share this parser, so both go through the same pager
                // and view-state handling.
                parseListPageData(responseData);
            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                syncCallBack.onFail(responseData);
            }
        }).execute(requestBean);
    }

    private void parseListPageData(final ResponseData responseData) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // A null or empty list page fails the whole run, unlike an empty detail page,
                // which only skips one job.
                if (responseData == null || TextUtils.isEmpty(responseData.getData())) {
                    Log.e(TAG, "导入职位失败");
                    syncCallBack.onFail(responseData);
                } else {
                    String dataStr = responseData.getData();
                    // Takes the first text shaped like n/m (one to three digits each) as the
                    // pager, e.g. "2/5" gives indexPage 2 and totalPage 5. If nothing matches, the
                    // previous values stay. With the initial 0/0 the run then ends after this
                    // page, because indexPage >= totalPage.
                    Pattern p1 = Pattern.compile("\\d{1,3}/\\d{1,3}");
                    Matcher m1 = p1.matcher(dataStr);
                    if (m1.find()) {
                        String pageStr = m1.group();
                        indexPage = Integer.parseInt(pageStr.split("/")[0]);
                        totalPage = Integer.parseInt(pageStr.split("/")[1]);
                    }
                    Log.e(TAG, "======== 加载职位 第" + indexPage + "页，共" + totalPage + "页 ========");
                    SyncUtil.sendEvent("加载职位第" + indexPage + "页，共" + totalPage + "页");
                    String viewstateRx = "";
                    // The lazy match captures the hidden ASP.NET __VIEWSTATE input up to its
                    // closing quote. This token is needed to request the next page by POST.
                    Pattern pattern = Pattern.compile("id=\"__VIEWSTATE\" value=\".*?\"");
                    Matcher m = pattern.matcher(dataStr);
                    if (m.find()) {
                        viewstateRx = m.group();
                    }
                    if (!TextUtils.isEmpty(viewstateRx)) {
                        // The prefix id="__VIEWSTATE" value=" is 24 characters and the last
                        // character is the closing quote. So id="__VIEWSTATE" value="abc" yields
                        // abc.
                        String qzxxData = viewstateRx.substring(24, viewstateRx.length() - 1);
                        try {
                            // Builds the form body for the next page: the encoded view state plus
                            // the pager's next-button field (%24 is an encoded '$', + a space). It
                            // is sent only when handler message 14 calls getOtherPageJobs.
                            postDataStr = "__VIEWSTATE=" + URLEncoder.encode(qzxxData, "UTF-8") + "&pagerTop%24nextButton=+";
                        } catch (UnsupportedEncodingException e1) {
                            e1.printStackTrace();
                        }
                        // Each page restarts the per-job cursor and replaces the job list, so
                        // index always points into the current page.
                        index = 0;
                        mJobs.clear();
                        mJobs.addAll(parseJobList(responseData.getData()));
                        Message message = new Message();
                        message.what = 1;
                        // Message 1 makes the main-thread handler start the per-job loop in
                        // getEditJobHtml.
                        handler.sendMessage(message);
                    } else {
                        // 没有__VIEWSTATE，例如登录已失效返回了登录页
                        syncCallBack.onFail(responseData);
                    }
                }
            }
        }.start();
    }


    /**
     * Each element whose class attribute equals ehireGrid is one job row. The external ID is
     * whatever follows the last '=' in the href of the row's has_click a_see_resume link, e.g.
     * ...?JobId=123 gives 123; with no '=' the whole href is kept. Rows without an ID are dropped.
     */
    private List<SyncJob> parseJobList(String htmlStr) {
        Document doc = Jsoup.parse(htmlStr);
        List<SyncJob> syncJobs = new ArrayList<>();
        Elements ListDiv = doc.getElementsByAttributeValue("class", "ehireGrid");
        for (int i = 0; i < ListDiv.size(); i++) {
            SyncJob job = new SyncJob();
            // Source type 1 is passed unchanged to BindController with the upload.
            job.setSouceType(1);
            Element element = ListDiv.get(i);
            Elements esID = element.getElementsByAttributeValue("class", "has_click a_see_resume");
            if (esID.size() > 0) {
                String hrefStr = esID.get(0).attr("href");
                job.setJobid_ext(hrefStr.substring(hrefStr.lastIndexOf("=") + 1, hrefStr.length()));
            }
            // Every div in the row, at any depth, is checked. Each div with an align=center
            // descendant overwrites the status, so the last such div decides it.
            Elements esStatus = element.getElementsByTag("div");
            for (Element element1 : esStatus) {
                Elements els = element1.getElementsByAttributeValue("align", "center");
                if (els.size() > 0) {
                    String statusStr = els.get(0).html();
                    job.setJob_status(statusStr);
                    // Only the exact text 发布中 maps to status 1; any other label maps to 2.
                    if (statusStr.equals("发布中")) {
                        job.setStatus(1);
                    } else {
                        job.setStatus(2);
                    }
                }
            }
            Elements esName = element.getElementsByTag("a");
            if (esName.size() > 0) {
                // The name is the inner HTML of the row's first link, not its plain text.
                job.setJob_name(esName.get(0).html());
            }
            Log.e(TAG, "获取职位->jobName=" + job.getJob_name() + ",jobID=" + job.getJobid_ext());
            if (!TextUtils.isEmpty(job.getJobid_ext())) {
                syncJobs.add(job);
            }
        }
        return syncJobs;
    }

    /**
     * Both values are set only from the pager text in parseListPageData, and getEditJobHtml
     * compares them to decide whether another page is requested.
     */
    int indexPage = 0;//当前页
    int totalPage = 0;//总共页数

    /**
     * Requests the next list page by POSTing the saved view-state form to the same URL. The
     * response re-enters parseListPageData, which resets index and the job list for that page.
     */
    private void getOtherPageJobs(String data) {
        RequestBean requestBean = new RequestBean();
        requestBean.setRequestMethod("POST");
        requestBean.setUrl(urlAlljob);
        requestBean.setCookies(mainCookies.toString());
        requestBean.setParameter(data);
        requestBean.setReferer(LoginQCNewActivity.REFERER_URL);
        new VIAsyncTask(new RequestCallBack() {
            @Override
            public void onFinish(ResponseData responseData) {
                super.onFinish(responseData);
                parseListPageData(responseData);
            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                syncCallBack.onFail(responseData);
            }
        }).execute(requestBean);
    }


    /**
     * Holds the jobs of the current list page only; it is refilled for each page and walked by
     * index.
     */
    private List<SyncJob> mJobs = new ArrayList<>();

    /**
     * Decides the next step for the job at index on a worker thread and posts the choice to
     * handler. The codes are: 10 fetch details, 11 skip; once the page is used up, 12 finish, 13
     * stop after this page, 14 load the next page.
     */
    private void getEditJobHtml() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Page used up: if the pager says this is the last page, the run is complete (12).
                // Otherwise the load-all flag chooses between stopping (13) and paging on (14).
                if (index >= mJobs.size()) {
                    //加载页数部分
                    if (indexPage >= totalPage) {
                        Log.e(TAG, "加载完成");
                        Message message = new Message();
                        message.what = 12;
                        handler.sendMessage(message);
                    } else {
                        // The flag is set only after a run reached the last page (message 12).
                        // Later runs therefore process just the first page, then cache each listed
                        // job whose cache entry is missing or lacks a Jobid_yunhire.
                        if (SharePrefUtils.getLoadAllJobs(context)) {
                            SyncUtil.sendEvent("职位获取完成");
                            Log.e(TAG, "所有职加载完成，仅加载第一页数据" + mJobs.size());
                            for (SyncJob jj : mJobs) {
                                SyncJob job1 = JobDataCache.getInstance(context).getJobByExtID(jj.getJobid_ext());
                                if (job1 == null || TextUtils.isEmpty(job1.getJobid_yunhire())) {
                                    JobDataCache.getInstance(context).addJob(jj);
                                }
                            }
                            Message message = new Message();
                            message.what = 13;
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 14;
                            handler.sendMessage(message);
                        }
                    }
                } else {
                    final SyncJob job = mJobs.get(index);
                    // A job without an external ID cannot build a detail URL, so it is skipped
                    // with 11.
                    if (TextUtils.isEmpty(job.getJobid_ext())) {
                        SyncUtil.sendEvent("同步失败,[" + job.getJob_name() + "] 信息不完整");
                        Log.e(TAG, "第" + index + "次同步失败,[" + job.getJob_name() + "] jobID 为空");
                        Message message = new Message();
                        message.what = 11;
                        handler.sendMessage(message);
                    } else {
                        SyncJob tempJob = JobDataCache.getInstance(context).getJobByExtID(job.getJobid_ext());
                        // A cached entry with a Jobid_yunhire means an earlier upload succeeded,
                        // so the job is skipped. An entry without that ID, such as one added by
                        // the first-page-only branch, is uploaded again.
                        if (tempJob != null && !TextUtils.isEmpty(tempJob.getJobid_yunhire())) {
                            SyncUtil.sendEvent("［"+job.getJob_name() + "］已存在");
                            Log.e(TAG, "第" + index + "次 ,[" + job.getJob_name() + "]已存在");
                            Message message = new Message();
                            message.what = 11;
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 10;
                            handler.sendMessage(message);
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Cursor into mJobs, read on worker threads. It is advanced by handler messages 5 and 11 and
     * after each upload attempt.
     */
    private int index = 0;//当前访问到哪个职位了
    /**
     * Form body for the next list page, rebuilt from each parsed page's view state.
     */
    String postDataStr;

    /**
     * Bound to the main looper, so each numbered message is handled there one at a time. Codes 5
     * and 11 skip the current job, 6 uploads it and 10 fetches its details.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int flag = msg.what;
            if (flag == 1) {
                getEditJobHtml();
            } else if (flag == 5) {
                index++;
                getEditJobHtml();
            } else if (flag == 6) {
                // Message 6 carries the job and the encoded HTML from parseJobBody.
                Bundle b = msg.getData();
                SyncJob job = (SyncJob) b.getSerializable("job");
                String htmlStr = b.getString("htmlStr");
                winFromUploadJob(job, htmlStr);
            } else if (flag == 10) {
                getJobDetails();
            } else if (flag == 11) {
                //该职位跳过 加载下一个职位
                index++;
                getEditJobHtml();
            } else if (flag == 12) {
                SyncUtil.sendEvent("加载完成");
                // Marks that a full pass over all pages finished, which switches later runs to the
                // first-page-only path.
                SharePrefUtils.setLoadAllJobs(context);
                syncCallBack.onSuccess(null);
            } else if (flag == 13) {
                syncCallBack.onSuccess(null);
            } else if (flag == 14) {
                SyncUtil.sendEvent("本页同步结束 ,共" + mJobs.size() + "个职位");
                Log.e(TAG, "本页同步结束 ,共" + mJobs.size() + "个职位");
                // postDataStr comes from the page just finished, so the server returns the page
                // after it.
                getOtherPageJobs(postDataStr);
            }
        }
    };

    /**
     * Fetches the edit page of the job at index; the URL embeds its external ID.
     */
    private void getJobDetails() {
        final SyncJob job = mJobs.get(index);
        final String url = System.getProperty("yp.site1.url", "http://ehire.51job.com") + "/Jobs/JobEdit.aspx?Mark=Edit&Relation=N&JobId=" + job.getJobid_ext() + "&Flag=1&isProvidesalary=undefined";
        RequestBean requestBean = new RequestBean();
        requestBean.setRequestMethod("GET");
        requestBean.setUrl(url);
        requestBean.setCookies(mainCookies.toString());
        requestBean.setReferer(LoginQCNewActivity.REFERER_URL);
        new VIAsyncTask(new RequestCallBack() {
            @Override
            public void onFinish(ResponseData responseData) {
                super.onFinish(responseData);
                parseJobBody(job, responseData);
            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                // A failed detail request ends the whole run rather than skipping the job.
                syncCallBack.onFail(responseData);
            }
        }).execute(requestBean);
    }

    /**
     * Keeps the shortest tbody that contains an element with id trCompanyinfo. Outer tbody
     * elements that hold that row also match, and the shortest HTML belongs to the innermost one.
     * With no such tbody, an empty <html><body></body></html> is still encoded and uploaded.
     */
    private void parseJobBody(final SyncJob job, final ResponseData responseData) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (responseData == null || TextUtils.isEmpty(responseData.getData())) {
                    Log.e(TAG, "第" + index + "次 解析失败，数据为空");
                    Message message = new Message();
                    message.what = 5;
                    // An empty detail page only skips this job: message 5 advances index.
                    handler.sendMessage(message);
                } else {
                    String dataStr = responseData.getData();
                    String htmlStr = "";
                    int bodyLength = Integer.MAX_VALUE;
                    Elements elBody = Jsoup.parse(dataStr).getElementsByTag("tbody");
                    for (Element el : elBody) {
                        Elements es = el.getElementsByAttributeValue("id", "trCompanyinfo");
                        if (es.size() > 0) {
                            if (el.html().length() < bodyLength) {
                                bodyLength = el.html().length();
                                htmlStr = el.html();
                            }
                        }
                    }
                    htmlStr = "<html><body>" + htmlStr + "</body></html>";
                    try {
                        // The wrapped fragment is URL-encoded before it goes through the handler
                        // to BindController.
                        htmlStr = URLEncoder.encode(htmlStr, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Message message = new Message();
                    message.what = 6;
                    Bundle b = new Bundle();
                    b.putSerializable("job", job);
                    b.putString("htmlStr", htmlStr);
                    message.setData(b);
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * Uploads one job's HTML with its source type, status and external ID. On success, a fresh
     * SyncJob carrying the returned Jobid_yunhire and the saved company name is cached; later runs
     * check this to skip the job. On failure the job is skipped. Both paths advance index and call
     * getEditJobHtml directly.
     */
    private void winFromUploadJob(final SyncJob job, String htmlStr) {
        BindController.winFromUploadJob(context, htmlStr, job.getSouceType(), job.getStatus(),job.getJobid_ext(), new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    String myID = result.getData();
                    SyncJob job1 = new SyncJob();
                    job1.setStatus(job.getStatus());
                    job1.setJob_status(job.getJob_status());
                    job1.setJob_name(job.getJob_name());
                    job1.setSouceType(job.getSouceType());
                    job1.setJobid_ext(job.getJobid_ext());
                    job1.setJobid_yunhire(myID);
                    job1.setLoadCompany(SharePrefUtils.getQCCompanyName(context));
                    Log.e(TAG, "YunHireID=" + myID);
                    Log.e(TAG, "第" + index + "次同步完成,Job=" + job1);
                    SyncUtil.sendEvent("［" + job1.getJob_name() + "］同步完成");
                    //保存ID关系
                    JobDataCache.getInstance(context).addJob(job1);
                    index++;
                    getEditJobHtml();
                } else {
                    // index + 1 makes this log count from one, unlike the other log messages.
                    Log.e(TAG, "第" + (index + 1) + "次同步失败,[" + job.getJob_name() + "] 上传失败");
                    index++;
                    getEditJobHtml();
                }
            }
        });
    }
}
