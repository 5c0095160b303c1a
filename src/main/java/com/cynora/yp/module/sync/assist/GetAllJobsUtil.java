/*
 * Fetches the account's job list from the 51job ehire site one page at a time with the login
 * cookies, turns each page's HTML into SyncJob records and stores them in JobDataCache, reporting
 * the result through SyncCallBack. The constructor sends the first GET. parseNextPageData reads
 * the pager text and extracts the page's __VIEWSTATE value. It then posts that value back through
 * the main-looper handler as the POST for the next page, unless the load-all preference stops the
 * run after the first page. The jobs list is shared by all pages, so records build up until the
 * last page and are then saved in one call.
 */
package com.cynora.yp.module.sync.assist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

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
 * <p>
 * 功能:51job导入职位时获取所有的职位列表
 * </p>
 */
public class GetAllJobsUtil {

    private final static String TAG = "GetAllJobsUtil";
    private Context context;
    private SyncCallBack syncCallBack;
    /** 51job登录后得到的cookies */
    private Cookies mainCookies = new Cookies();
    /** 51job职位列表的url */
    private String urlAlljob = "https://ehire.51job.com/Jobs/JobSearchPost.aspx?IsHis=N";

    /**
     * Collects parsed jobs across all pages of one run; nothing here clears it, so one instance
     * serves one import.
     */
    private List<SyncJob> jobs = new ArrayList<SyncJob>();

    /**
     * 构造函数
     *
     * @param context
     * @param mainCookies
     */
    public GetAllJobsUtil(Context context, Cookies mainCookies, SyncCallBack syncCallBack) {
        this.context = context;
        this.syncCallBack = syncCallBack;

        this.mainCookies = mainCookies;
        // The fetch starts as soon as the object is built; the caller later gets onSuccess(null)
        // or onFail through the callback.
        getAlljob();
    }

    /**
     * 获取职位列表
     */
    private void getAlljob() {
        RequestBean requestBean = new RequestBean();
        requestBean.setRequestMethod("GET");
        requestBean.setUrl(urlAlljob);
        // The same login cookies go with this GET and with every later next-page POST.
        requestBean.setCookies(mainCookies.toString());
        RequestCallBack requestCallBack = new RequestCallBack() {
            @Override
            public void onFinish(ResponseData responseData) {
                super.onFinish(responseData);
                Log.e(TAG, "获取职位成功");
                SyncUtil.sendEvent("获取职位成功");
                // The first page is parsed on the thread that delivers onFinish, while later pages
                // are parsed on a new thread started in getOtherPageJobs.
                parseNextPageData(responseData);
            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                // A failed request ends the run; no further page is requested.
                syncCallBack.onFail(responseData);
            }
        };
        VIAsyncTask task = new VIAsyncTask(requestCallBack);
        task.execute(requestBean);
    }

    /**
     * 解析当前页数据
     *
     * @param responseData 　
     */

    private void parseNextPageData(ResponseData responseData) {
        // Jobs from this page are appended to jobs after the empty-response check runs.
        String dataStr = responseData.getData();
        // An empty body on any page ends the run with onFail before this page or earlier pages are
        // written to the cache.
        if (TextUtils.isEmpty(dataStr)) {
            Log.e(TAG, "导入职位失败");
            syncCallBack.onFail(responseData);
        } else {
            parseJobList(dataStr);
            // 解析当前页数
            Pattern p1 = Pattern.compile("\\d{1,3}/\\d{1,3}");
            // The first n/m match anywhere in the HTML, each side one to three digits, is taken as
            // the pager: "2/5" gives indexPage 2 and totalPage 5. With no match both stay 0, so
            // the last-page check below ends the run after this page.
            Matcher m1 = p1.matcher(dataStr);
            int indexPage = 0;
            int totalPage = 0;
            if (m1.find()) {
                String pageStr = m1.group();
                indexPage = Integer.parseInt(pageStr.split("/")[0]);
                totalPage = Integer.parseInt(pageStr.split("/")[1]);
            }
            Log.e(TAG, "======== 加载职位 第" + indexPage + "页，共" + totalPage + "页 ========");
            SyncUtil.sendEvent("加载职位第" + indexPage + "页，共" + totalPage + "页");

            // With the load-all preference set, only the first page is used: the run stops here
            // before any next-page request, even when totalPage is larger.
            if (SharePrefUtils.getLoadAllJobs(context)) {
                SyncUtil.sendEvent("职位获取完成");
                Log.e(TAG, "所有职位都在缓存中，仅加载第一页数据" + jobs.size());
                // 只添加尚未同步过的职位
                for (SyncJob jj : jobs) {
                    // A job is added only when the cache has no entry for its external ID or that
                    // entry has no yunhire ID yet, so jobs that were already synced keep their
                    // cached record.
                    SyncJob job1 = JobDataCache.getInstance(context).getJobByExtID(jj.getJobid_ext());
                    if (job1 == null || TextUtils.isEmpty(job1.getJobid_yunhire())) {
                        JobDataCache.getInstance(context).addJob(jj);
                    }
                }
                // Success carries null; the parsed jobs reach other code only through
                // JobDataCache.
                syncCallBack.onSuccess(null);
                return;
            }
            // 如果已经解析完成则退出函数
            if (indexPage >= totalPage) {
                // 添加到数据库中
                JobDataCache.getInstance(context).addJob(jobs);
                Log.e(TAG, "加载完成，共" + jobs.size() + "条职位");
                SyncUtil.sendEvent("加载完成，共" + jobs.size() + "条职位");
                syncCallBack.onSuccess(null);
                return;
            }

            // 获取加载下一页职位的　post 数据
            String viewstateRx = "";
            // The page's hidden __VIEWSTATE field is posted back with the pager's next-button
            // field to ask for the following page; the lazy .*? stops at the first quote after
            // value=.
            Pattern patternL = Pattern.compile("id=\"__VIEWSTATE\" value=\".*?\"");
            Matcher mL = patternL.matcher(dataStr);
            if (mL.find()) {
                viewstateRx = mL.group();
            }
            if (!TextUtils.isEmpty(viewstateRx)) {
                // Offset 24 is the length of the matched prefix id="__VIEWSTATE" value=" (4 + 11 +
                // 1 + 1 + 7 characters), and the final -1 drops the closing quote, leaving only
                // the raw value.
                String qzxxData = viewstateRx.substring(24, viewstateRx.length() - 1);
                String postDataStr = "";
                try {
                    // The value is URL-encoded because it is sent as form data;
                    // pagerTop%24nextButton is pagerTop$nextButton with the $ percent-encoded.
                    postDataStr = "__VIEWSTATE=" + URLEncoder.encode(qzxxData, "UTF-8")
                            + "&pagerTop%24nextButton=+";
                } catch (UnsupportedEncodingException e1) {
                    // Every Java platform must support UTF-8, so this branch is not expected to
                    // run; if it did, an empty body would be posted.
                    e1.printStackTrace();
                }
                // 获取其他页的信息
                Message message = new Message();
                message.obj = postDataStr;
                // The next request is sent from the main-looper handler rather than from this
                // thread, which for pages after the first is a worker thread.
                handler.sendMessage(message);
            }
        }

    }

    /**
     * 获取其他项职位
     *
     * @param data
     */
    private void getOtherPageJobs(String data) {
        // Posts the view-state form body to the same list URL; the response goes back into
        // parseNextPageData, which closes the page loop.
        RequestBean requestBean = new RequestBean();
        requestBean.setRequestMethod("POST");
        requestBean.setUrl(urlAlljob);
        requestBean.setCookies(mainCookies.toString());
        requestBean.setParameter(data);
        RequestCallBack requestCallBack = new RequestCallBack() {
            @Override
            public void onFinish(ResponseData responseData) {
                super.onFinish(responseData);
                // Later pages are parsed on a new thread, so the Jsoup and regex work does not run
                // on the thread that delivers the callback.
                new Thread() {
                    public void run() {
                        super.run();
                        parseNextPageData(responseData);
                    };
                }.start();

            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                syncCallBack.onFail(responseData);
            }
        };
        VIAsyncTask task = new VIAsyncTask(requestCallBack);
        task.execute(requestBean);
    }

    /**
     * 解析职位列表
     *
     * @param htmlStr
     */
    private void parseJobList(String htmlStr) {
        // Each element whose class attribute is exactly ehireGrid is treated as one job row; rows
        // without an external job ID are logged but not kept.
        Document document = Jsoup.parse(htmlStr);
        Elements ListDiv = document.getElementsByAttributeValue("class", "ehireGrid");
        // 遍历每一条记录
        for (int i = 0; i < ListDiv.size(); i++) {
            // 构建对象
            SyncJob job = new SyncJob();
            // Source type 1 is the value GetJobDetailUtil passes to getAllJob when it reads these
            // jobs back.
            job.setSouceType(1);
            Element element = ListDiv.get(i);
            // jobID
            Elements esID = element.getElementsByAttributeValue("class", "has_click a_see_resume");
            if (esID.size() > 0) {
                String hrefStr = esID.get(0).attr("href");
                // The ID is whatever follows the last '=' in the first resume link's href, so
                // ...?jobid=12345 gives 12345; an href with no '=' yields the whole href.
                job.setJobid_ext(hrefStr.substring(hrefStr.lastIndexOf("=") + 1, hrefStr.length()));
            }
            // jobstatus
            Elements esStatus = element.getElementsByTag("div");
            // Every div in the row is checked, so if several contain an align=center element, the
            // last one's inner HTML sets the status.
            for (Element element2 : esStatus) {
                Elements Els = element2.getElementsByAttributeValue("align", "center");
                if (Els.size() > 0) {
                    String statusStr = Els.get(0).html();
                    job.setJob_status(statusStr);
                    // Only the exact text 发布中 maps to status 1; any other text, including the same
                    // word with surrounding whitespace, maps to 2.
                    if(statusStr.equals("发布中")){
                        job.setStatus(1);
                    }else{
                        job.setStatus(2);
                    }
                }
            }
            // jobName
            Elements esName = element.getElementsByTag("a");
            if (esName.size() > 0) {
                // The name is the first anchor's inner HTML, so any entities or markup inside it
                // are kept as they are.
                job.setJob_name(esName.get(0).html());
            }

            Log.e(TAG, "获取职位->jobName=" + job.getJob_name() + ",jobID=" + job.getJobid_ext());
            if(!TextUtils.isEmpty(job.getJobid_ext())){
                jobs.add(job);
            }
        }
    }

    /**
     * Runs each next-page request on the main looper; msg.obj carries the encoded POST body built
     * in parseNextPageData.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String postDataStr = (String) msg.obj;
            getOtherPageJobs(postDataStr);

        }
    };

}
