/*
 * Uploads the job descriptions of cached source-type-1 jobs one by one, walking the list with the
 * index field. Jobs with no external ID or with a cached yunhire ID are skipped. For every other
 * job it GETs the 51job edit page, extracts the job body on a worker thread and posts it to the
 * main-looper handler, which calls BindController.winFromUploadJob. A successful upload stores a
 * copy with the returned ID in JobDataCache. A success, a failed upload or an empty page each
 * advance index and re-enter getEditJobHtml, while a failed page request stops the walk with
 * onFail.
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
import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.bean.RequestBean;
import com.cynora.yp.module.sync.bean.RequestCallBack;
import com.cynora.yp.module.sync.bean.ResponseData;
import com.cynora.yp.module.sync.bean.SyncCallBack;
import com.cynora.yp.module.sync.bean.SyncJob;
import com.cynora.yp.module.sync.task.VIAsyncTask;
import com.cynora.yp.module.sync.util.JobDataCache;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.network.api.ResponseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GetJobDetailUtil {

    private final static String TAG = "GetJobDetailUtil";
    private Context context;
    private SyncCallBack syncCallBack;
    /** 51job登录后得到的cookies */
    private Cookies mainCookies = new Cookies();
    /** 记录职位位置 */
    private int index = 0;

    /**
     * Read once in the constructor and then walked in order by index.
     */
    private List<SyncJob> jobs;

    /**
     * 构造函数
     *
     * @param context
     */
    public GetJobDetailUtil(Context context, Cookies mainCookies, SyncCallBack syncCallBack) {
        this.context = context;
        this.syncCallBack = syncCallBack;
        this.mainCookies = mainCookies;
        jobs = JobDataCache.getInstance(context).getAllJob(1);
        // The walk starts inside the constructor; results reach the caller only through
        // syncCallBack.
        getEditJobHtml();
    }

    /**
     * 获取编辑职位的html
     */
    private void getEditJobHtml() {
        // Once index reaches the list size, completion is reported, which happens at once for an
        // empty list; with 3 jobs, indexes 0 to 2 are processed and index 3 ends the walk.
        if (index >= jobs.size()) {
            SyncUtil.sendEvent("职位同步结束 ,共" + jobs.size() + "个职位");
            Log.e(TAG, "===同步结束 ,共" + jobs.size() + "个职位===");
            syncCallBack.onSuccess(null);
            return;
        }
        // 获取职位
        final SyncJob job = jobs.get(index);
        if (TextUtils.isEmpty(job.getJobid_ext())) {
            SyncUtil.sendEvent("同步失败,[" + job.getJob_name() + "] 信息不完整");
            Log.e(TAG, "第" + (index + 1) + "次同步失败,[" + job.getJob_name() + "] jobID 为空");
            index++;
            // A skipped job recurses straight into the next one on the same call stack, without
            // waiting for any request.
            getEditJobHtml();
            return;
        }
        // 从数据库里获取这个职位是否已经获取
        SyncJob job2 = JobDataCache.getInstance(context).getJobByExtID(job.getJobid_ext());
        // A cached record that already has a yunhire ID counts as uploaded, so the job is not sent
        // again.
        if (job2 != null && !TextUtils.isEmpty(job2.getJobid_yunhire())) {
            SyncUtil.sendEvent("［" + job.getJob_name() + "］" + "已存在");
            Log.e(TAG, "第" + (index + 1) + "次 ,[" + job.getJob_name() + "]已存在");
            index++;
            getEditJobHtml();
            return;
        }

        // 编辑url
        String urlEdit = "https://ehire.51job.com/Jobs/JobEdit.aspx?Mark=Edit&Relation=N&JobId="
                + job.getJobid_ext() + "&Flag=1&isProvidesalary=undefined";
        // Requests the job's edit form by its external ID, reusing the login cookies.
        RequestBean requestBean = new RequestBean();
        requestBean.setRequestMethod("GET");
        requestBean.setUrl(urlEdit);
        requestBean.setCookies(mainCookies.toString());
        RequestCallBack requestCallBack = new RequestCallBack() {
            @Override
            public void onFinish(ResponseData responseData) {
                super.onFinish(responseData);
                // 解析正文
                parseJobBody(job, responseData);
            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                // A failed page request stops the walk: index is not advanced and no next job is
                // requested.
                syncCallBack.onFail(responseData);
            }
        };
        VIAsyncTask task = new VIAsyncTask(requestCallBack);
        task.execute(requestBean);
    }

    /**
     * 解析编辑职位获取职位正文
     *
     * @param responseData
     */
    private void parseJobBody(final SyncJob job, final ResponseData responseData) {
        // Parsing runs on a new thread, and its result goes back through handler messages: what=1
        // with the job and the encoded HTML, what=2 for an empty response.
        new Thread() {
            public void run() {
                super.run();
                String dataStr = responseData.getData();
                if (TextUtils.isEmpty(dataStr)) {
                    Log.e(TAG, "第" + (index + 1) + "次 解析失败，数据为空");
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                    return;
                }

                // 获取职位正文
                String htmlStr = "";
                Document document = Jsoup.parse(dataStr);
                Elements elBody = document.getElementsByTag("tbody");
                // Of the tbody elements that contain an element with id trCompanyinfo, the one
                // with the shortest inner HTML is kept, which for nested tables is the innermost.
                // An outer match of 5000 characters and an inner one of 1200 both qualify, and the
                // 1200-character one wins.
                int bodyLength = Integer.MAX_VALUE;
                for (Element el : elBody) {
                    Elements es = el.getElementsByAttributeValue("id", "trCompanyinfo");
                    if (es.size() > 0
                            && el.html().length() < bodyLength) {
                        bodyLength = el.html().length();
                        htmlStr = el.html();
                    }
                }
                // If no tbody matched, htmlStr is still empty and a bare
                // <html><body></body></html> is uploaded.
                htmlStr = "<html><body>" + htmlStr + "</body></html>";
                try {
                    htmlStr = URLEncoder.encode(htmlStr, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                Message message = new Message();
                message.what = 1;
                Bundle b = new Bundle();
                // putSerializable takes a Serializable, so SyncJob has to implement it to travel
                // in the Bundle.
                b.putSerializable("job", job);
                b.putString("htmlStr", htmlStr);
                message.setData(b);
                handler.sendMessage(message);
            }

            ;
        }.start();
    }

    /**
     * 运行发布职位的接口
     *
     * @param htmlStr
     */
    private void winFromUploadJob(final SyncJob job, String htmlStr) {
        // Sends the encoded body with source type, status and external ID; on success the result
        // data is taken as the yunhire ID.
        BindController.winFromUploadJob(context, htmlStr, job.getSouceType(), job.getStatus(), job.getJobid_ext(), new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    final String myID = result.getData();
                    Log.e(TAG, "YunHireID=" + myID);
                    new Thread() {
                        public void run() {
                            super.run();
                            // A new SyncJob is built from the uploaded job's fields plus the
                            // returned ID and saved on a separate thread, so the cache write does
                            // not hold up the handler's thread.
                            SyncJob job1 = new SyncJob();
                            job1.setStatus(job.getStatus());
                            job1.setJob_status(job.getJob_status());
                            job1.setJob_name(job.getJob_name());
                            job1.setSouceType(job.getSouceType());
                            job1.setJobid_ext(job.getJobid_ext());
                            job1.setJobid_yunhire(myID);
                            Log.e(TAG, "第" + (index + 1) + "次同步完成,Jobname:" + job1.getJob_name() + ",JobID:"
                                    + job1.getJobid_ext() + ",YunHireID:" + job1.getJobid_yunhire());
                            SyncUtil.sendEvent("［" + job1.getJob_name() + "］" + "同步完成");
                            JobDataCache.getInstance(context).addJob(job1);
                        }
                    }.start();

                    // 执行下一个任务
                    index++;
                    // The next job starts right away, without waiting for the cache write above to
                    // finish.
                    getEditJobHtml();
                } else {
                    // A rejected upload is only logged; the walk moves on to the next job and no
                    // failure is sent through syncCallBack.
                    Log.e(TAG, "第" + (index + 1) + "次同步失败,[" + job.getJob_name() + "] 上传失败");
                    index++;
                    getEditJobHtml();
                }
            }
        });

    }


    /**
     * 消息通知器
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int w = msg.what;
            // what 1 carries a parsed body ready to upload; what 2 means the edit page was empty,
            // so that job is skipped.
            if (w == 1) {

                Bundle b = msg.getData();
                final SyncJob job = (SyncJob) b.getSerializable("job");
                final String htmlStr = b.getString("htmlStr");
                // The upload is always started from the main looper thread, not from the parsing
                // thread.
                winFromUploadJob(job, htmlStr);

            } else if (w == 2) {
                index++;
                getEditJobHtml();
            }
        }
    };
}
